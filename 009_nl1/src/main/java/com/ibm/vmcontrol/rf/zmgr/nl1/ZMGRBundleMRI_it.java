package com.ibm.vmcontrol.rf.zmgr.nl1;

import java.util.ListResourceBundle;

/**
 * Italian message resource bundle for the ZMGR resource factory
 */
public class ZMGRBundleMRI_it extends ListResourceBundle {

    /**
     * The Copyright statement
     */
    public static final String COPYRIGHT = "Materiale su licenza - Proprietà di IBM (C) Copyright IBM Corp. 2012 Tutti i diritti riservati "
        + "Limitazioni previste per gli utenti del Governo degli Stati Uniti - L'uso, la duplicazione o la divulgazione sono limitati "
        + "dal GSA ADP Schedule Contract con la IBM Corp.";

    /**
     * The class name
     */
    public static final String CLASS_NAME = "com.ibm.vmcontrol.rf.zmgr.nl1.ZMGRBundleMRI_it";

    //Error Message Text Strings

    /**
     * Could not find the resource
     */
    public static final String ZMGR_RESOURCE_NOT_FOUND_ERR_MSG = "ZMGR_RESOURCE_NOT_FOUND_ERR_MSG";

    /**
     * Could not find the server
     */
    public static final String ZMGR_SERVER_NOT_FOUND_ERR_MSG = "ZMGR_SERVER_NOT_FOUND_ERR_MSG";

    /**
     * Could not find the operating system
     */
    public static final String ZMGR_OS_NOT_FOUND_ERR_MSG = "ZMGR_OS_NOT_FOUND_ERR_MSG";

    /**
     * Could not find repository
     */
    public static final String ZMGR_REPOSITORY_NOT_FOUND_ERR_MSG = "ZMGR_REPOSITORY_NOT_FOUND_ERR_MSG";

    /** The SAN Storage Volume could not be found. */
    public static final String ZMGR_SAN_STORAGE_VOLUME_NOT_FOUND_ERR_MSG = "ZMGR_SAN_STORAGE_VOLUME_NOT_FOUND_ERR_MSG";

    /** The virtual disk could not be found. */
    public static final String ZMGR_VIRTUAL_DISK_NOT_FOUND_ERR_MSG = "ZMGR_VIRTUAL_DISK_NOT_FOUND_ERR_MSG";

    /** The operating system running on the virtual server is not supported for capture. */
    public static final String ZMGR_UNSUPPORTED_OS_ERR_MSG = "ZMGR_UNSUPPORTED_OS_ERR_MSG";

    /** A required parameter is missing or in the wrong format. */
    public static final String ZMGR_BAD_PARAMETER_ERR_MSG = "ZMGR_BAD_PARAMETER_ERR_MSG";

    /** The specified repository is not a compatible repository. */
    public static final String ZMGR_INCOMPATIBLE_REPOSITORY_ERR_MSG = "ZMGR_INCOMPATIBLE_REPOSITORY_ERR_MSG";

    /** No disks were found for the virtual server. */
    public static final String ZMGR_NO_DISKS_ERR_MSG = "ZMGR_NO_DISKS_ERR_MSG";

    /** No virtual networks were found for the virtual server. */
    public static final String ZMGR_NO_NETWORKS_ERR_MSG = "ZMGR_NO_NETWORKS_ERR_MSG";

    /** An object of the given type and ID could not be obtained from the Hardware Management Console. */
    public static final String ZMGR_ZMODEL_OBJECT_LOAD_ERR_MSG = "ZMGR_ZMODEL_OBJECT_LOAD_ERR_MSG";

    /** The virtual disk could not be found in the virtual server. */
    public static final String ZMGR_VIRTUAL_DISK_NOT_FOUND_ON_VS_ERR_MSG = "ZMGR_VIRTUAL_DISK_NOT_FOUND_ON_VS_ERR_MSG";

    /** The virtual network could not be found in the virtual server. */
    public static final String ZMGR_VIRTUAL_NETWORK_NOT_FOUND_ON_VS_ERR_MSG = "ZMGR_VIRTUAL_NETWORK_NOT_FOUND_ON_VS_ERR_MSG";

    /** An unexpected error occurred while processing the capture request. */
    public static final String ZMGR_CAPTURE_UNEXPECTED_ERR_MSG = "ZMGR_CAPTURE_UNEXPECTED_ERR_MSG";

    /** Cannot capture the virtual server because no disk associated with it is selected for capture. */
    public static final String ZMGR_CAPTURE_NO_DISK_SELECTED_ERR_MSG = "ZMGR_CAPTURE_NO_DISK_SELECTED_ERR_MSG";

    /** Cannot store the virtual appliance in the repository. */
    public static final String ZMGR_CAPTURE_PUTVA_ERR_MSG = "ZMGR_CAPTURE_PUTVA_ERR_MSG";

    /** The host associated with the virtual server could not be found. */
    public static final String ZMGR_HOST_NOT_FOUND_ERR_MSG = "ZMGR_HOST_NOT_FOUND_ERR_MSG";

    /** An unexpected error occurred while processing the deploy request. */
    public static final String ZMGR_DEPLOY_UNEXPECTED_ERR_MSG = "ZMGR_DEPLOY_UNEXPECTED_ERR_MSG";

    /** The appliance contains a virtual server image that is not compatible with the server. */
    public static final String ZMGR_APPLIANCE_AND_SERVER_NOT_COMPATIBLE_ERR_MSG = "ZMGR_APPLIANCE_AND_SERVER_NOT_COMPATIBLE_ERR_MSG";

    /** \u58D6 Cannot connect to the Hardware Management Console. \u000B */
    public static final String ZMGR_CANNOT_CONNECT_TO_HMC_ERR_MSG = "ZMGR_CANNOT_CONNECT_TO_HMC_ERR_MSG";

    /** An unexpected error occurred while trying to get the capabilities for the server. */
    public static final String ZMGR_GET_CAPABILITIES_UNEXPECTED_ERR_MSG = "ZMGR_GET_CAPABILITIES_UNEXPECTED_ERR_MSG";

    /** Could not find any memory resources associated with the server. */
    public static final String ZMGR_FAILED_TO_GET_MEMORY_RESOURCES_ERR_MSG = "ZMGR_FAILED_TO_GET_MEMORY_RESOURCES_ERR_MSG";

    /** Could not find any processor resources associated with the server. */
    public static final String ZMGR_FAILED_TO_GET_PROCESSOR_RESOURCES_ERR_MSG = "ZMGR_FAILED_TO_GET_PROCESSOR_RESOURCES_ERR_MSG";

    /** Could not find any disk resources associated with the server. */
    public static final String ZMGR_FAILED_TO_GET_DISK_RESOURCES_ERR_MSG = "ZMGR_FAILED_TO_GET_DISK_RESOURCES_ERR_MSG";

    /** Could not find any network resources associated with the server. */
    public static final String ZMGR_FAILED_TO_GET_NETWORK_RESOURCES_ERR_MSG = "ZMGR_FAILED_TO_GET_NETWORK_RESOURCES_ERR_MSG";

    /** The new Virtual Network ID was not in range. */
    public static final String ZMGR_VLANID_NOT_IN_RANGE_ERR_MSG = "ZMGR_VLANID_NOT_IN_RANGE_ERR_MSG";

    /** The new Virtual Network ID is already in use. */
    public static final String ZMGR_VLANID_IN_USE_ERR_MSG = "ZMGR_VLANID_IN_USE_ERR_MSG";

    /**
     * The capabilities action {0} is not supported for server {1}.
     */
    public static final String ZMGR_GET_CAPABILITIES_UNSUPPORTED_ACTION_ERR_MSG = "ZMGR_GET_CAPABILITIES_UNSUPPORTED_ACTION_ERR_MSG";

    /**
     * \u58D6 Virtual server ''{0}'' already exists on host ''{1}''. \u000B
     */
    public static final String ZMGR_SERVER_ALREADY_EXISTS_ERR_MSG = "ZMGR_SERVER_ALREADY_EXISTS_ERR_MSG";

    /** \u58D6 The name for the new virtual server is a required parameter. \u000B */
    public static final String ZMGR_SERVER_REQUIRES_NAME_PARM_ERR_MSG = "ZMGR_SERVER_REQUIRES_NAME_PARM_ERR_MSG";

    /** \u58D6 The new virtual server name length must be between 1 and 64. \u000B */
    public static final String ZMGR_SERVER_INVALID_NAME_LENGTH_ERR_MSG = "ZMGR_SERVER_INVALID_NAME_LENGTH_ERR_MSG";

    /** The virtual server name must start with an alphabetic character and the rest of the characters can be alphanumeric characters, a space, or one of the following special
        characters: !@#$%^*()_+-=,.:;'~ */
    public static final String ZMGR_SERVER_NAME_INVALID_ERR_MSG = "ZMGR_SERVER_NAME_INVALID_ERR_MSG";

    /** \u58D6 The processor mode parameter must be either DEDICATED or SHARED. \u000B */
    public static final String ZMGR_PROCESSOR_MODE_INVALID_ERR_MSG = "ZMGR_PROCESSOR_MODE_INVALID_ERR_MSG";

    /** \u58D6 The processor mode parameter is required. \u000B */
    public static final String ZMGR_PROCESSOR_MODE_REQUIRED_ERR_MSG = "ZMGR_PROCESSOR_MODE_REQUIRED_ERR_MSG";

    /** \u58D6 Virtual server ''{0}'' has a status that is not valid to perform the requested action. \u000B */
    public static final String ZMGR_STATUS_NOT_VALID_FOR_OPERATION_ERR_MSG = "ZMGR_STATUS_NOT_VALID_FOR_OPERATION_ERR_MSG";

    /** \u58D6 Virtual server ''{0}'' was busy and the request timed out. \u000B */
    public static final String ZMGR_VIRTUAL_SERVER_BUSY_ERR_MSG = "ZMGR_VIRTUAL_SERVER_BUSY_ERR_MSG";

    /** \u58D6 Virtual server ''{0}'' does not exist. \u000B */
    public static final String ZMGR_VIRTUAL_SERVER_DOES_NOT_EXIST_ERR_MSG = "ZMGR_VIRTUAL_SERVER_DOES_NOT_EXIST_ERR_MSG";

    /** \u58D6 Virtual server ''{0}'' must be powered off. \u000B */
    public static final String ZMGR_SERVER_IS_STARTED_ERR_MSG = "ZMGR_SERVER_IS_STARTED_ERR_MSG";

    /** The virtual machines could not be captured or deployed to the image repository because its storage pool is not accessible to the specified host. */
    public static final String ZMGR_HOST_STORAGE_POOL_NOT_ACCESSABLE_ERR_MSG = "ZMGR_HOST_STORAGE_POOL_NOT_ACCESSABLE_ERR_MSG";

    /** The virtual machines could not be captured or deployed to the image repository using the specified virtual server. */
    public static final String ZMGR_VS_STORAGE_POOL_NOT_ACCESSABLE_ERR_MSG = "ZMGR_VS_STORAGE_POOL_NOT_ACCESSABLE_ERR_MSG";

    /** The storage pool associated with the specified image repository was not found. */
    public static final String ZMGR_REPOSITORY_STORAGE_POOL_NOT_FOUND_ERR_MSG = "ZMGR_REPOSITORY_STORAGE_POOL_NOT_FOUND_ERR_MSG";

    /** A request to the Hardware Management Console failed. */
    public static final String ZMGR_ZMODEL_FAILED_REQUEST_ERR_MSG = "ZMGR_ZMODEL_FAILED_REQUEST_ERR_MSG";

    /**
     * Unexpected data was received from the Hardware Management Console while processing a request.
     */
    public static final String ZMGR_ZMODEL_UNEXPECTED_ERR_MSG = "ZMGR_ZMODEL_UNEXPECTED_ERR_MSG";

    /**
     * An unknown error occurred while interacting with the Hardware Management Console. Message from Hardware Management Console is "{0}".
     */
    public static final String ZMGR_ZMODEL_UNKNOWN_ERR_MSG = "ZMGR_ZMODEL_UNKNOWN_ERR_MSG";
    
    /** A virtual machine can be deployed to only one virtual server at a time. */
    public static final String ZMGR_DEPLOY_EXISTING_TO_MULTIPLE_SERVERS_ERR_MSG = "ZMGR_DEPLOY_EXISTING_TO_MULTIPLE_SERVERS_ERR_MSG";
    
    /** The virtual network associated with specified network adapter could not be found. */
    public static final String ZMGR_VIRTUAL_NETWORK_NOT_FOUND_ERR_MSG = "ZMGR_VIRTUAL_NETWORK_NOT_FOUND_ERR_MSG";
    
    /** The virtual server lacks enough virtual Ethernet adapters with the needed emulation mode to satisfy the network mapping. */
    public static final String ZMGR_ERROR_CANNOT_DEPLOY_VS_NET_EMULATION = "ZMGR_ERROR_CANNOT_DEPLOY_VS_NET_EMULATION";
    
    /** The storage resource paths could not be generated for the host. */
    public static final String ZMGR_HOST_STORAGE_RESOURCE_PATH_ERR_MSG = "ZMGR_HOST_STORAGE_RESOURCE_PATH_ERR_MSG";
    
    /** An unexpected error occurred. */
    public static final String ZMGR_UNEXPECTED_ERR_MSG = "ZMGR_UNEXPECTED_ERR_MSG";
    
    public static final String ZMGR_NO_MAC_ADDRESS_ERR_MSG = "ZMGR_NO_MAC_ADDRESS_ERR_MSG";
    
    public static final String ZMGR_OVF_NETWORK_EMULATION_MODE_ERR_MSG = "ZMGR_OVF_NETWORK_EMULATION_MODE_ERR_MSG";
    
    public static final String ZMGR_OVF_DISK_EMULATION_MODE_ERR_MSG = "ZMGR_OVF_DISK_EMULATION_MODE_ERR_MSG";
    
    public static final String ZMGR_DEPLOY_DISK_EMULATION_MODE_ERR_MSG = "ZMGR_DEPLOY_DISK_EMULATION_MODE_ERR_MSG";
    
    public static final String ZMGR_INVALID_BOOT_SEQUENCE_ERR_MSG = "ZMGR_INVALID_BOOT_SEQUENCE_ERR_MSG";
    
    public static final String ZMGR_EXISTING_VOLUME_NOT_HOSTED_ERR_MSG = "ZMGR_EXISTING_VOLUME_NOT_HOSTED_ERR_MSG";
    
    public static final String ZMGR_EXISTING_VOLUME_COMPATIBLE_ERR_MSG = "ZMGR_EXISTING_VOLUME_COMPATIBLE_ERR_MSG";
    
    /**
     * ??The user does not have permission to do this action on the Hardware Management Console.??
     */
    public static final String ZMGR_NO_PERMISSION_ERR_MSG = "ZMGR_NO_PERMISSION_ERR_MSG";

    /**
     * ??The management enablment level for the ensemble does not allow this request.??
     */
    public static final String ZMGR_MGMT_ENABLEMENT_LEVEL_NOT_SET_ERR_MSG = "ZMGR_MGMT_ENABLEMENT_LEVEL_NOT_SET_ERR_MSG";

    /**
     * ??The virtualization host ''{0}'' does not exist on the Hardware Management Console.??
     */
    public static final String ZMGR_VIRT_HOST_DOES_NOT_EXIST_ERR_MSG = "ZMGR_VIRT_HOST_DOES_NOT_EXIST_ERR_MSG";

    /**
     * ??The Hardware Management Console is not communicating with needed services.??
     */
    public static final String ZMGR_HMC_NOT_COMM_WITH_SERVICES_ERR_MSG = "ZMGR_HMC_NOT_COMM_WITH_SERVICES_ERR_MSG";

    /**
     * ??The virtual network name ''{0}'' or network ID ''{1}'' already exists for the ensemble.??
     */
    public static final String ZMGR_VLAN_ALREADY_EXISTS_ERR_MSG = "ZMGR_VLAN_ALREADY_EXISTS_ERR_MSG";

    /**
     * ??The ensemble ''{0}'' does not exist on the Hardware Management Console.??
     */
    public static final String ZMGR_ENSEMBLE_DOES_NOT_EXIST_ERR_MSG = "ZMGR_ENSEMBLE_DOES_NOT_EXIST_ERR_MSG";

    /**
     * ??The virtual network ''{0}'' does not exist on the Hardware Management Console.??
     */
    public static final String ZMGR_VIRT_NETWORK_DOES_NOT_EXIST_ERR_MSG = "ZMGR_VIRT_NETWORK_DOES_NOT_EXIST_ERR_MSG";

    /**
     * ??The Resource Monitoring and Control network adapter ''{0}'' cannot be deleted.??
     */
    public static final String ZMGR_ADAPTER_IS_RSC_MONITORING_AND_CONTROL_ERR_MSG = "ZMGR_ADAPTER_IS_RSC_MONITORING_AND_CONTROL_ERR_MSG";
    
    public static final String ZMGR_NOT_ENOUGH_PROCESSOR_UNITS_ERR_MSG = "ZMGR_NOT_ENOUGH_PROCESSOR_UNITS_ERR_MSG";
    public static final String ZMGR_DUPE_BOOT_SEQUENCE_ERR_MSG = "ZMGR_DUPE_BOOT_SEQUENCE_ERR_MSG";
    public static final String ZMGR_VIRTUAL_SERVER_NAME_RESERVED_ERR_MSG = "ZMGR_VIRTUAL_SERVER_NAME_RESERVED_ERR_MSG";
    public static final String ZMGR_NETWORK_ADAPTER_BOOT_SEQUENCE_ERR_MSG = "ZMGR_NETWORK_ADAPTER_BOOT_SEQUENCE_ERR_MSG";
    public static final String ZMGR_VIRTUAL_DISK_BOOT_SEQUENCE_ERR_MSG = "ZMGR_VIRTUAL_DISK_BOOT_SEQUENCE_ERR_MSG";
    
    /** \u58D6 The Hardware Management Console storage resource was not created for host '{0}'. \u000B */
    public static final String ZMGR_HMC_STORAGE_RESOURCE_ERR_MSG = "ZMGR_HMC_STORAGE_RESOURCE_ERR_MSG";
    
    public static final String ZMGR_DISK_ALREADY_EXISTS_ERR_MSG = "ZMGR_DISK_ALREADY_EXISTS_ERR_MSG";
    
    public static final String ZMGR_VIRT_DISK_DOES_NOT_EXIST_ERR_MSG = "ZMGR_VIRT_DISK_DOES_NOT_EXIST_ERR_MSG";
    
    public static final String ZMGR_VIRTUAL_DISK_EMULATION_MODE_REQUIRED_ERR_MSG = "ZMGR_VIRTUAL_DISK_EMULATION_MODE_REQUIRED_ERR_MSG";
    
    public static final String ZMGR_WORKLOAD_DOES_NOT_EXIST_ERR_MSG = "ZMGR_WORKLOAD_DOES_NOT_EXIST_ERR_MSG";    
    public static final String ZMGR_WORKLOAD_IS_DEFAULT_ERR_MSG = "ZMGR_WORKLOAD_IS_DEFAULT_ERR_MSG";
    public static final String ZMGR_DISK_ALREADY_EXISTS_ON_HMC_ERR_MSG = "ZMGR_DISK_ALREADY_EXISTS_ON_HMC_ERR_MSG";
    public static final String ZMGR_STORAGE_RESOURCE_DOES_NOT_EXIST_ERR_MSG = "ZMGR_STORAGE_RESOURCE_DOES_NOT_EXIST_ERR_MSG";
    public static final String ZMGR_DISK_NOT_AVAILABLE_ERR_MSG = "ZMGR_DISK_NOT_AVAILABLE_ERR_MSG";
    
    ///////////////////////////////////////////////////////////////////////////
    //WARNING TEXT STRINGS
    /**
     * \u58D6 Virtual server {0} might be started. Before running the activity, the virtual server must be powered off, or the activity will fail. \u000B
     */
    public static final String ZMGR_SERVER_IS_STARTED_WARN_MSG = "ZMGR_SERVER_IS_STARTED_WARN_MSG";

    ///////////////////////////////////////////////////////////////////////////
    //INFO TEXT STRINGS

    /**
     * \u58D6 Capturing virtual server ''{0}'' to virtual machine ''{1}'' in repository ''{2}''. \u000B
     */
    public static final String ZMGR_CAPTURE_PARAM_INFO_MSG = "ZMGR_CAPTURE_PARAM_INFO_MSG";

    /**
     * \u58D6 Generating OVF for virtual machine ''{0}''. \u000B
     */
    public static final String ZMGR_CAPTURE_CREATING_OVF_INFO_MSG = "ZMGR_CAPTURE_CREATING_OVF_INFO_MSG";

    /**
     * \u58D6 Creating virtual machine ''{0}'' in repository ''{1}''. \u000B
     */
    public static final String ZMGR_CAPTURE_CREATING_VA_INFO_MSG = "ZMGR_CAPTURE_CREATING_VA_INFO_MSG";

    /**
     * \u58D6 Virtual machine ''{0}'' successfully captured. \u000B
     */
    public static final String ZMGR_CAPTURE_SUCCESSFUL_INFO_MSG = "ZMGR_CAPTURE_SUCCESSFUL_INFO_MSG";

    /**
     * \u58D6 Starting virtual server ''{0}''. \u000B
     */
    public static final String ZMGR_STARTING_SERVER_INFO_MSG = "ZMGR_STARTING_SERVER_INFO_MSG";

    /**
     * \u58D6 Deploying virtual machine ''{0}'' to host ''{1}''. \u000B
     */
    public static final String ZMGR_DEPLOY_NEW_PARAM_INFO_MSG = "ZMGR_DEPLOY_NEW_PARAM_INFO_MSG";

    /**
     * \u58D6 Deploying virtual machine ''{0}'' to virtual server ''{1}''. \u000B
     */
    public static final String ZMGR_DEPLOY_EXISTING_PARAM_INFO_MSG = "ZMGR_DEPLOY_EXISTING_PARAM_INFO_MSG";

    /**
     * \u58D6 Creating virtual server ''{0}'' from virtual machine ''{1}'' on host ''{2}''. \u000B
     */
    public static final String ZMGR_DEPLOY_CREATING_VS_INFO_MSG = "ZMGR_DEPLOY_CREATING_VS_INFO_MSG";

    /**
     * \u58D6 Configuring a virtual optical device on virtual server ''{0}'' for custom deployment options. \u000B
     */
    public static final String ZMGR_DEPLOY_DELIVERING_CUSTOMIZATION_INFO_MSG = "ZMGR_DEPLOY_DELIVERING_CUSTOMIZATION_INFO_MSG";

    /**
     * \u58D6 Creating storage for virtual server ''{0}'' on host ''{1}''. \u000B
     */
    public static final String ZMGR_CREATING_STORAGE_INFO_MSG = "ZMGR_CREATING_STORAGE_INFO_MSG";

    /**
     * \u58D6 Attaching storage to host ''{0}''. \u000B
     */
    public static final String ZMGR_ATTACHING_STORAGE_INFO_MSG = "ZMGR_ATTACHING_STORAGE_INFO_MSG";

    /**
     * \u58D6 Deploying storage for virtual server ''{0}'' on host ''{1}''. \u000B
     */
    public static final String ZMGR_DEPLOYING_STORAGE_INFO_MSG = "ZMGR_DEPLOYING_STORAGE_INFO_MSG";

    //Labels
    /**
     * \u000B " \u58D6 GB \u000B
     */
    public static final String ZMGR_GB_LABEL = "ZMGR_GB_LABEL";

    /**
     * \u000B " \u58D6 MB \u000B
     */
    public static final String ZMGR_MB_LABEL = "ZMGR_MB_LABEL";

    /**
     * \u000B " \u58D6 Intel E1000 \u000B
     */
    public static final String ZMGR_E1000_LABEL = "ZMGR_E1000_LABEL";

    /**
     * \u000B " \u58D6 Realtek 8139 \u000B
     */
    public static final String ZMGR_RTL8139_LABEL = "ZMGR_RTL8139_LABEL";

    /**
     * \u000B " \u58D6 RedHat virtio \u000B
     */
    public static final String ZMGR_VIRTIO_LABEL = "ZMGR_VIRTIO_LABEL";

    /**
     * \u000B " \u58D6 Virtual disk \u000B
     */
    public static final String ZMGR_DISK_BOOT_SEQ_LABEL = "ZMGR_DISK_BOOT_SEQ_LABEL";

    /**
     * \u000B " \u58D6 Network adapter \u000B
     */
    public static final String ZMGR_NETWORK_BOOT_SEQ_LABEL = "ZMGR_NETWORK_BOOT_SEQ_LABEL";

    /**
     * \u000B " \u58D6 Virtual media \u000B
     */
    public static final String ZMGR_MEDIA_BOOT_SEQ_LABEL = "ZMGR_MEDIA_BOOT_SEQ_LABEL";

    /**
     * \u000B " \u58D6 <empty> \u000B
     */
    public static final String ZMGR_EMPTY_BOOT_SEQ_LABEL = "ZMGR_EMPTY_BOOT_SEQ_LABEL";

    /**
     * \u000B " \u58D6 VIRTIO \u000B
     */
    public static final String ZMGR_DISK_VIRTIO_LABEL = "ZMGR_DISK_VIRTIO_LABEL";

    /**
     * \u000B " \u58D6 IDE \u000B
     */
    public static final String ZMGR_DISK_IDE_LABEL = "ZMGR_DISK_IDE_LABEL";

    /**
     * \u000B " \u58D6 Normal \u000B
     */
    public static final String ZMGR_NORMAL_BOOT_MODE_LABEL = "ZMGR_NORMAL_BOOT_MODE_LABEL";

    /**
     * \u000B " \u58D6 SMS (System Management Services) menu \u000B
     */
    public static final String ZMGR_SMS_BOOT_MODE_LABEL = "ZMGR_SMS_BOOT_MODE_LABEL";

    /**
     * \u000B " \u58D6 Diagnostic with default boot list \u000B
     */
    public static final String ZMGR_DIAGNOSTIC_DEFAULT_BOOT_MODE_LABEL = "ZMGR_DIAGNOSTIC_DEFAULT_BOOT_MODE_LABEL";

    /**
     * \u000B " \u58D6 Diagnostic with stored boot list \u000B
     */
    public static final String ZMGR_DIAGNOSTIC_STORED_BOOT_MODE_LABEL = "ZMGR_DIAGNOSTIC_STORED_BOOT_MODE_LABEL";

    /**
     * \u000B " \u58D6 Open firmware -OK- prompt \u000B
     */
    public static final String ZMGR_OPEN_FIRMWARE_PROMPT_BOOT_MODE_LABEL = "ZMGR_OPEN_FIRMWARE_PROMPT_BOOT_MODE_LABEL";

    /**
     * \u000B " \u58D6 Name of the virtual server \u000B
     */
    public static final String ZMGR_VIRTUAL_SERVER_NAME_DESC_LABEL = "ZMGR_VIRTUAL_SERVER_NAME_DESC_LABEL";

    /**
     * \u000B " \u58D6 Assigned memory \u000B
     */
    public static final String ZMGR_ASSIGNED_MEMORY_LABEL = "ZMGR_ASSIGNED_MEMORY_LABEL";

    /**
     * \u000B " \u58D6 Maximum memory \u000B
     */
    public static final String ZMGR_MAXIMUM_MEMORY_LABEL = "ZMGR_MAXIMUM_MEMORY_LABEL";

    /**
     * \u000B " \u58D6 Minimum memory \u000B
     */
    public static final String ZMGR_MINIMUM_MEMORY_LABEL = "ZMGR_MINIMUM_MEMORY_LABEL";

    /**
     * \u000B " \u58D6 Maximum memory units \u000B
     */
    public static final String ZMGR_MAXIMUM_MEMORY_UNITS_LABEL = "ZMGR_MAXIMUM_MEMORY_UNITS_LABEL";

    /**
     * \u000B " \u58D6 Memory units \u000B
     */
    public static final String ZMGR_MEMORY_UNITS_LABEL = "ZMGR_MEMORY_UNITS_LABEL";

    /**
     * \u000B " \u58D6 Minimum memory units \u000B
     */
    public static final String ZMGR_MINIMUM_MEMORY_UNITS_LABEL = "ZMGR_MINIMUM_MEMORY_UNITS_LABEL";

    /**
     * \u000B " \u58D6 Maximum processors \u000B
     */
    public static final String ZMGR_MAXIMUM_PROCESSORS_LABEL = "ZMGR_MAXIMUM_PROCESSORS_LABEL";

    /**
     * \u000B " \u58D6 Minimum processors \u000B
     */
    public static final String ZMGR_MINIMUM_PROCESSORS_LABEL = "ZMGR_MINIMUM_PROCESSORS_LABEL";

    /**
     * \u000B " \u58D6 Assigned processors \u000B
     */
    public static final String ZMGR_ASSIGNED_PROCESSORS_LABEL = "ZMGR_ASSIGNED_PROCESSORS_LABEL";

    /**
     * \u000B " \u58D6 Assigned virtual processors \u000B
     */
    public static final String ZMGR_ASSIGNED_VIRTUAL_PROCESSORS_LABEL = "ZMGR_ASSIGNED_VIRTUAL_PROCESSORS_LABEL";

    /**
     * \u000B " \u58D6 Assigned physical processors\u000B
     */
    public static final String ZMGR_ASSIGNED_PHYSICAL_PROCESSORS_LABEL = "ZMGR_ASSIGNED_PHYSICAL_PROCESSORS_LABEL";

    /**
     * \u000B " \u58D6 Assigned processing units \u000B
     */
    public static final String ZMGR_ASSIGNED_PROCESSORS_UNITS_LABEL = "ZMGR_ASSIGNED_PROCESSORS_UNITS_LABEL";

    /**
     * \u000B " \u58D6 Minimum processing units \u000B
     */
    public static final String ZMGR_MINIMUM_PROCESSORS_UNITS_LABEL = "ZMGR_MINIMUM_PROCESSORS_UNITS_LABEL";

    /**
     * \u000B " \u58D6 Maximum assigned processing units \u000B
     */
    public static final String ZMGR_MAXIMUM_PROCESSORS_UNITS_LABEL = "ZMGR_MAXIMUM_PROCESSORS_UNITS_LABEL";

    /**
     * \u000B " \u58D6 Virtual network \u000B
     */
    public static final String ZMGR_VLAN_NAME_LABEL = "ZMGR_VLAN_NAME_LABEL";

    /**
     * \u000B " \u58D6 Virtual network ID \u000B
     */
    public static final String ZMGR_VLANID_LABEL = "ZMGR_VLANID_LABEL";

    /**
     * \u000B " \u58D6 Virtual servers \u000B
     */
    public static final String ZMGR_VIRTUAL_SERVERS_LABEL = "ZMGR_VIRTUAL_SERVERS_LABEL";

    /**
     * \u000B " \u58D6 Processing mode \u000B
     */
    public static final String ZMGR_PROCESSING_MODE_LABEL = "ZMGR_PROCESSING_MODE_LABEL";

    /**
     * \u000B " \u58D6 Use shared processors \u000B
     */
    public static final String ZMGR_PROC_SHARED_LABEL = "ZMGR_PROC_SHARED_LABEL";

    /**
     * \u000B " \u58D6 Use dedicated processors \u000B
     */
    public static final String ZMGR_PROC_DEDICATED_LABEL = "ZMGR_PROC_DEDICATED_LABEL";

    /**
     * \u000B " \u58D6 Indicate whether the virtual server will use physical or virtual processors (dedicated or shared mode.) \u000B
     */
    public static final String ZMGR_CLI_PROC_MODE_DESC_LABEL = "ZMGR_CLI_PROC_MODE_DESC_LABEL";

    /**
     * \u000B " \u58D6 Storage resource \u000B
     */
    public static final String ZMGR_STORAGE_RESOURCE_LABEL = "ZMGR_STORAGE_RESOURCE_LABEL";

    /**
     * \u000B " \u58D6 Size (MB) \u000B
     */
    public static final String ZMGR_SIZE_MB_LABEL = "ZMGR_SIZE_MB_LABEL";

    /**
     * \u000B " \u58D6 Disk name \u000B
     */
    public static final String ZMGR_DISK_NAME_HEADER = "ZMGR_DISK_NAME_HEADER";

    /**
     * \u000B " \u58D6 Description \u000B
     */
    public static final String ZMGR_DESCRIPTION_HEADER = "ZMGR_DESCRIPTION_HEADER";

    /**
     * \u000B " \u58D6 Size (MB) \u000B
     */
    public static final String ZMGR_SIZE_MB_HEADER = "ZMGR_SIZE_MB_HEADER";

    /**
     * \u000B " \u58D6 Size (GB) \u000B
     */
    public static final String ZMGR_SIZE_GB_HEADER = "ZMGR_SIZE_GB_HEADER";

    /**
     * \u000B " \u58D6 Image \u000B
     */
    public static final String ZMGR_IMAGE_HEADER = "ZMGR_IMAGE_HEADER";

    /**
     * \u000B " \u58D6 Assigned storage \u000B
     */
    public static final String ZMGR_ASSIGNED_STORAGE_HEADER = "ZMGR_ASSIGNED_STORAGE_HEADER";
    
    /**
     * \u000B " ?Virtual Networks on Host?
     */
    public static final String ZMGR_VIRTUAL_NETWORKS_ON_HOST = "ZMGR_VIRTUAL_NETWORKS_ON_HOST";
    
    /**
     * \u000B " \u58D6 Network \u000B
     */
    public static final String ZMGR_NETWORK_HEADER = "ZMGR_NETWORK_HEADER";
    
    /**
     * \u000B " \u58D6 Captured from virtual server ''{0}'' linked to VLAN ''{1}'' on host ''{2}''
     */
    public static final String ZMGR_VIRTUAL_NETWORK_DESCRIPTION = "ZMGR_VIRTUAL_NETWORK_DESCRIPTION";
    
    /** \u58D6 Total : {0} MB \u000B */
    public static final String ZMGR_TOTAL_DISK_SPACE_MB = "ZMGR_TOTAL_DISK_SPACE_MB";
    
    /** \u58D6 Identifier : \u000B */
    public static final String ZMGR_IDENTIFIER = "ZMGR_IDENTIFIER";
    
    /** \u58D6 Original Priority : \u000B */
    public static final String ZMGR_ORIGINAL_PRIORITY = "ZMGR_ORIGINAL_PRIORITY";
    
    /** \u58D6 Disk Priority : \u000B */
    public static final String ZMGR_PRIORITY = "ZMGR_PRIORITY";
    
    /** \u58D6 Just Added \u000B */
    public static final String ZMGR_JUST_ADDED = "ZMGR_JUST_ADDED";
    
    /** \u58D6 Should Remove \u000B */
    public static final String ZMGR_SHOULD_REMOVE = "ZMGR_SHOULD_REMOVE";
    
    /**
     * \u000B " \u58D6 Storage Pool \u000B
     */
    public static final String ZMGR_STORAGE_POOL = "ZMGR_STORAGE_POOL";
    
    /**
     * \u000B " \u58D6 Disk size \u000B
     */
    public static final String ZMGR_DISK_SIZE = "ZMGR_DISK_SIZE";
    
    /**
     * \u000B " \u58D6 Emulation mode \u000B
     */
    public static final String ZMGR_EMULATION_MODE = "ZMGR_EMULATION_MODE";    
    
    /**
     * \u000B " \u58D6 Add existing disk \u000B
     */
    public static final String ZMGR_ADD_EXISTING_DISK = "ZMGR_ADD_EXISTING_DISK";
    
    /**
     * \u000B " \u58D6 Add disk location \u000B
     */
    public static final String ZMGR_ADD_DISK_LOCATION = "ZMGR_ADD_DISK_LOCATION";
        
    /**
     * \u000B " The storage pools to which the virtual disk can be assigned. \u000B
     */
    public static final String ZMGR_CLI_STORAGE_POOLS_DESC = "ZMGR_CLI_STORAGE_POOLS_DESC";
    
    /**
     * \u000B " \u58D6 Max Allocation (MB) \u000B
     */
    public static final String ZMGR_MAX_ALLOCATION_LABEL = "ZMGR_MAX_ALLOCATION_LABEL";
    
    /**
     * \u000B " \u58D6 Name\u000B
     */
    public static final String ZMGR_NAME = "ZMGR_NAME";

    /**
     * \u000B " \u58D6 The first boot device \u000B
     */
    public static final String ZMGR_BOOT_SEQUENCE_ONE_DESC = "ZMGR_BOOT_SEQUENCE_ONE_DESC";

    /**
     * \u000B " \u58D6 The second boot device \u000B
     */
    public static final String ZMGR_BOOT_SEQUENCE_TWO_DESC = "ZMGR_BOOT_SEQUENCE_TWO_DESC";

    /**
     * \u000B " \u58D6 The third boot device \u000B
     */
    public static final String ZMGR_BOOT_SEQUENCE_THREE_DESC = "ZMGR_BOOT_SEQUENCE_THREE_DESC";

    /**
     * \u000B " \u58D6 The auto start \u000B
     */
    public static final String ZMGR_AUTO_START_DESC = "ZMGR_AUTO_START_DESC";

    /**
     * \u000B " \u58D6 Guest platform management provider support \u000B
     */
    public static final String ZMGR_GPMP_ENABLED_DESC = "ZMGR_GPMP_ENABLED_DESC";

    /**
     * \u000B " \u58D6 Enable dynamic logical partitioning \u000B
     */
    public static final String ZMGR_DLPAR_ENABLED_DESC = "ZMGR_DLPAR_ENABLED_DESC";

    /**
     * \u000B " \u58D6 Enable processor performance management \u000B
     */
    public static final String ZMGR_CPU_PERF_ENABLED_DESC = "ZMGR_CPU_PERF_ENABLED_DESC";

    /**
     * \u000B " \u58D6 Enable inband monitoring \u000B
     */
    public static final String ZMGR_INBAND_MON_ENABLED_DESC = "ZMGR_INBAND_MON_ENABLED_DESC";

    /**
     * \u000B " \u58D6 Keyboard language \u000B
     */
    public static final String ZMGR_KEYBOARD_LANG_DESC = "ZMGR_KEYBOARD_LANG_DESC";

    /**
     * \u000B " \u58D6 URM workload \u000B
     */
    public static final String ZMGR_URM_WORKLOAD_DESC = "ZMGR_URM_WORKLOAD_DESC";

    /**
     * \u000B " \u58D6 Boot mode \u000B
     */
    public static final String ZMGR_BOOT_MODE_DESC = "ZMGR_BOOT_MODE_DESC";

    /**
     * \u000B " \u58D6 Network boot subnet mask \u000B
     */
    public static final String ZMGR_BOOT_NET_SUBNET_IP_DESC = "ZMGR_BOOT_NET_SUBNET_IP_DESC";

    /**
     * \u000B " \u58D6 Network boot virtual server IP address \u000B
     */
    public static final String ZMGR_BOOT_NET_CLIENT_IP_DESC = "ZMGR_BOOT_NET_CLIENT_IP_DESC";
    
    /**
     * \u000B " \u58D6 Network boot gateway IP address \u000B
     */
    public static final String ZMGR_BOOT_NET_GATEWAY_IP_DESC = "ZMGR_BOOT_NET_GATEWAY_IP_DESC";
    
    /**
     * \u000B " \u58D6 The IP address of the boot server where the boot disk source files reside \u000B
     */
    public static final String ZMGR_BOOT_NET_SERVER_IP_DESC = "ZMGR_BOOT_NET_SERVER_IP_DESC";
    
    /**
     * \u000B " \u58D6 Not available \u000B
     */
    public static final String ZMGR_NOT_AVAILABLE = "ZMGR_NOT_AVAILABLE";
    
    /**
     * \u000B " \u58D6 Vendor \u000B
     */
    public static final String ZMGR_VENDOR_LABEL = "ZMGR_VENDOR_LABEL";
    
    /**
     * \u000B " \u58D6 HMC System z \u000B
     */
    public static final String ZMGR_VENDOR_VALUE_LABEL = "ZMGR_VENDOR_VALUE_LABEL";
    
    /**
     * \u000B " \u58D6 Number of virtual servers \u000B
     */
    public static final String ZMGR_VS_COUNT_LABEL = "ZMGR_VS_COUNT_LABEL";
    
    /**
     * \u000B " \u58D6 Maximum allowed dedicated processors \u000B
     */
    public static final String ZMGR_MAX_DEDICATED_PROCS_LABEL = "ZMGR_MAX_DEDICATED_PROCS_LABEL";
    
    /**
     * \u000B " \u58D6 Maximum allowed virtual processors \u000B
     */
    public static final String ZMGR_MAX_VIRTUAL_PROCS_LABEL = "ZMGR_MAX_VIRTUAL_PROCS_LABEL";
        
    /**
     * \u000B " \u58D6 Maximum allowed processor units \u000B
     */
    public static final String ZMGR_MAX_PROCESSING_UNITS_LABEL = "ZMGR_MAX_PROCESSING_UNITS_LABEL";
    
    /**
     * \u000B " \u58D6 Virtual server memory increment \u000B
     */
    public static final String ZMGR_MEMORY_INCREMENT_LABEL = "ZMGR_MEMORY_INCREMENT_LABEL";
    
    /**
     * \u000B " \u58D6 Minimum allowed size of a virtual server's memory \u000B
     */
    public static final String ZMGR_MINIMUM_VIRTUAL_SERVER_MEMORY_LABEL = "ZMGR_MINIMUM_VIRTUAL_SERVER_MEMORY_LABEL";
    
    /**
     * \u000B " \u58D6 Maximum allowed size of a virtual server's memory \u000B
     */
    public static final String ZMGR_MAXIMUM_VIRTUAL_SERVER_MEMORY_LABEL = "ZMGR_MAXIMUM_VIRTUAL_SERVER_MEMORY_LABEL";
    
    /**
     * \u000B " \u58D6 Host type \u000B
     */
    public static final String ZMGR_HOST_TYPE_LABEL = "ZMGR_HOST_TYPE_LABEL";
    
    /**
     * \u000B " \u58D6 POWER-VM \u000B
     */
    public static final String ZMGR_POWER_LABEL = "ZMGR_POWER_LABEL";
    
    /**
     * \u000B " \u58D6 x-hyp \u000B
     */
    public static final String ZMGR_X_HYP_LABEL = "ZMGR_X_HYP_LABEL";
    
    /**
     * \u000B " \u58D6 Virtualization parent \u000B
     */
    public static final String ZMGR_VIRT_PARENT_LABEL = "ZMGR_VIRT_PARENT_LABEL";
    
    /**
     * \u000B " \u58D6 Shared processors \u000B
     */
    public static final String ZMGR_SHARED_PROCESSORS_LABEL = "ZMGR_SHARED_PROCESSORS_LABEL";
    
    /**
     * \u000B " \u58D6 Dedicated processors \u000B
     */
    public static final String ZMGR_DEDICATED_PROCESSORS_LABEL = "ZMGR_DEDICATED_PROCESSORS_LABEL";
    
    /**
     * \u000B " \u58D6 Processor mode \u000B
     */
    public static final String ZMGR_PROCESSOR_MODE_LABEL = "ZMGR_PROCESSOR_MODE_LABEL";    
        
    /**
     * \u000B " \u58D6 Minimum allowed virtual processors \u000B
     */
    public static final String ZMGR_MIN_VIRTUAL_PROCS_LABEL = "ZMGR_MIN_VIRTUAL_PROCS_LABEL";    
    
    /**
     * \u000B " \u58D6 Assigned virtual processors \u000B
     */
    public static final String ZMGR_ASSIGNED_VIRTUAL_PROCS_LABEL = "ZMGR_ASSIGNED_VIRTUAL_PROCS_LABEL"; 
    
    /**
     * \u000B " \u58D6 Minimum allowed dedicated processors \u000B
     */
    public static final String ZMGR_MIN_DEDICATED_PROCS_LABEL = "ZMGR_MIN_DEDICATED_PROCS_LABEL"; 
    
    /**
     * \u000B " \u58D6 Assigned dedicated processors \u000B
     */
    public static final String ZMGR_ASSIGNED_DEDICATED_PROCS_LABEL = "ZMGR_ASSIGNED_DEDICATED_PROCS_LABEL";
    
    /**
     * \u000B " \u58D6 Assigned memory size (MB) \u000B
     */
    public static final String ZMGR_ASSIGNED_MEMORY_SIZE_LABEL = "ZMGR_ASSIGNED_MEMORY_SIZE_LABEL";        
    
    /**
     * \u000B " \u58D6 Storage resource name \u000B
     */
    public static final String ZMGR_STORAGE_RESOURCE_NAME_LABEL = "ZMGR_STORAGE_RESOURCE_NAME_LABEL";
    
    /**
     * \u000B " \u58D6 Virtual disk name \u000B
     */
    public static final String ZMGR_VIRTUAL_DISK_NAME_LABEL = "ZMGR_VIRTUAL_DISK_NAME_LABEL";
    
    /**
     * \u000B " \u58D6 Virtual disk emulation mode \u000B
     */
    public static final String ZMGR_VIRTUAL_DISK_EMULATION_MODE_LABEL = "ZMGR_VIRTUAL_DISK_EMULATION_MODE_LABEL";
    
    /**
     * \u000B " \u58D6 Virtual disk priority \u000B
     */
    public static final String ZMGR_VIRTUAL_DISK_PRIORITY_LABEL = "ZMGR_VIRTUAL_DISK_PRIORITY_LABEL";
    
    /**
     * \u000B " \u58D6 Virtual disk type \u000B
     */
    public static final String ZMGR_VIRTUAL_DISK_TYPE_LABEL = "ZMGR_VIRTUAL_DISK_TYPE_LABEL";
    
    /**
     * \u000B " \u58D6 Disk size (MB) \u000B
     */
    public static final String ZMGR_DISK_SIZE_MB_LABEL = "ZMGR_DISK_SIZE_MB_LABEL";    
    
    /**
     * \u000B " \u58D6 Allocated from : \u000B
     */
    public static final String ZMGR_ALLOCATED_FROM_LABEL = "ZMGR_ALLOCATED_FROM_LABEL";

    private static final Object[][] CONTENTS = { {ZMGR_RESOURCE_NOT_FOUND_ERR_MSG, "DNZVMG100E Impossibile trovare la risorsa con tipo ''{0}'' e OID {1}."},
        {ZMGR_SERVER_NOT_FOUND_ERR_MSG, "DNZVMG101E Impossibile trovare il server con OID {0}."},
        {ZMGR_OS_NOT_FOUND_ERR_MSG, "DNZVMG102E Impossibile trovare il sistema operativo associato al server ''{0}''."},
        {ZMGR_REPOSITORY_NOT_FOUND_ERR_MSG, "DNZVMG103E Impossibile trovare il repository di immagini con OID {0}."},
        {ZMGR_SAN_STORAGE_VOLUME_NOT_FOUND_ERR_MSG,
            "DNZVMG104E Impossibile trovare il volume di archiviazione SAN associato al disco virtuale ''{0}''."},
        {ZMGR_VIRTUAL_DISK_NOT_FOUND_ERR_MSG, "DNZVMG105E Impossibile trovare il disco virtuale associato al volume di archiviazione SAN ''{0}''."},
        {ZMGR_UNSUPPORTED_OS_ERR_MSG,
            "DNZVMG106E Il sistema operativo ''{0}'' in esecuzione sul server virtuale ''{1}'' non \u00E8 supportato per la cattura. Il SO \u00E8 stato rilevato come ''{2}''."},
        {ZMGR_BAD_PARAMETER_ERR_MSG,
            "DNZVMG107E Un parametro obbligatorio manca o \u00E8 nel formato errato. Il nome del parametro \u00E8 ''{0}'' e il valore \u00E8 ''{1}''."},
        {ZMGR_INCOMPATIBLE_REPOSITORY_ERR_MSG, "DNZVMG108E Il repository di immagini ''{0}'' con ID oggetto ''{1}'' non \u00E8 un repository supportato."},
        {ZMGR_NO_DISKS_ERR_MSG, "DNZVMG109E Nessun disco virtuale trovato per il server ''{0}''."},
        {ZMGR_NO_NETWORKS_ERR_MSG, "DNZVMG110E Nessuna rete virtuale trovata per il server ''{0}''."},
        {ZMGR_ZMODEL_OBJECT_LOAD_ERR_MSG,
            "DNZVMG111E L''oggetto di tipo ''{0}'' e ID''{1}'' non pu\u00F2 essere ottenuto dall''HMC."},
        {ZMGR_VIRTUAL_DISK_NOT_FOUND_ON_VS_ERR_MSG,
            "DNZVMG112E Impossibile trovare il disco virtuale ''{0}'' per il server ''{1}''."},
        {ZMGR_VIRTUAL_NETWORK_NOT_FOUND_ON_VS_ERR_MSG,
            "DNZVMG113E Impossibile trovare la rete virtuale ''{0}'' per il server ''{1}''."},
        {ZMGR_CAPTURE_UNEXPECTED_ERR_MSG, "DNZVMG114E Si \u00E8 verificato un errore durante la richiesta di cattura."},
        {ZMGR_CAPTURE_NO_DISK_SELECTED_ERR_MSG,
            "DNZVMG115E Impossibile catturare il server virtuale. Nessuna immagine disco selezionata per la cattura nella macchina virtuale."},
        {ZMGR_CAPTURE_PUTVA_ERR_MSG, "DNZVMG116E Impossibile memorizzare la macchina virtuale ''{0}'' nel repository ''{1}''."},
        {ZMGR_HOST_NOT_FOUND_ERR_MSG, "DNZVMG117E Impossibile trovare l''host associato al server virtuale ''{0}''."},
        {ZMGR_DEPLOY_UNEXPECTED_ERR_MSG, "DNZVMG118E Si \u00E8 verificato un errore durante la richiesta di distribuzione."},
        {ZMGR_APPLIANCE_AND_SERVER_NOT_COMPATIBLE_ERR_MSG,
            "DNZVMG119E La macchina virtuale ''{0}'' contiene un''immagine del server virtuale che non \u00E8 compatibile con il server ''{1}''."},
        {ZMGR_CANNOT_CONNECT_TO_HMC_ERR_MSG, "DNZVMG120E Impossibile connettersi a Hardware Management Console."},
        {ZMGR_GET_CAPABILITIES_UNEXPECTED_ERR_MSG, "DNZVMG121E Impossibile ottenere le funzioni per il server ''{0}''."},
        {ZMGR_FAILED_TO_GET_MEMORY_RESOURCES_ERR_MSG, "DNZVMG122E Impossibile richiamare le risorse di memoria per il server ''{0}''."},
        {ZMGR_FAILED_TO_GET_PROCESSOR_RESOURCES_ERR_MSG,
            "DNZVMG123E Impossibile richiamare le risorse del processore per il server ''{0}''."},
        {ZMGR_FAILED_TO_GET_DISK_RESOURCES_ERR_MSG, "DNZVMG124E Impossibile richiamare le risorse del disco per il server ''{0}''."},
        {ZMGR_FAILED_TO_GET_NETWORK_RESOURCES_ERR_MSG, "DNZVMG125E Impossibile richiamare le risorse di rete per il server ''{0}''."},
        {ZMGR_VLANID_NOT_IN_RANGE_ERR_MSG,
            "DNZVMG126E Il nuovo ID di rete virtuale deve essere compreso nell''intervallo ''{0}'' - ''{1}''."},
        {ZMGR_VLANID_IN_USE_ERR_MSG, "DNZVMG127E Il nuovo ID di rete virtuale ''{0}'' \u00E8 gi\u00E0 utilizzato."},
        {ZMGR_GET_CAPABILITIES_UNSUPPORTED_ACTION_ERR_MSG,
            "DNZVMG128E Azione di richiamo funzioni ''{0}'' non supportata per il server ''{0}''."},
        {ZMGR_SERVER_ALREADY_EXISTS_ERR_MSG, "DNZVMG129E Il server virtuale ''{0}'' esiste gi\u00E0 sull''host ''{1}''."},
        {ZMGR_SERVER_REQUIRES_NAME_PARM_ERR_MSG, "DNZVMG130E Il nome del server virtuale \u00E8 obbligatorio."},
        {ZMGR_SERVER_INVALID_NAME_LENGTH_ERR_MSG, "DNZVMG131E La lunghezza del nome del server virtuale deve essere compresa tra 1 e 64."},
        {ZMGR_SERVER_NAME_INVALID_ERR_MSG,
            "DNZVMG132E Il nome del server virtuale deve iniziare con caratteri alfabetici e gli altri caratteri possono essere caratteri alfanumerici, uno spazio o uno dei seguenti caratteri speciali: !@#$%^*()_+-=,.:;'~."},
        {ZMGR_PROCESSOR_MODE_INVALID_ERR_MSG, "DNZVMG133E La modalit\u00E0 del processore deve essere DEDICATED o SHARED."},
        {ZMGR_PROCESSOR_MODE_REQUIRED_ERR_MSG, "DNZVMG134E Il parametro della modalit\u00E0 del processore \u00E8 obbligatorio."},
        {ZMGR_STATUS_NOT_VALID_FOR_OPERATION_ERR_MSG,
            "DNZVMG135E Il server virtuale ''{0}'' ha uno stato che non \u00E8 valido per eseguire la richiesta."},
        {ZMGR_VIRTUAL_SERVER_BUSY_ERR_MSG, "DNZVMG136E Il server virtuale ''{0}'' era occupato e la richiesta \u00E8 scaduta."},
        {ZMGR_VIRTUAL_SERVER_DOES_NOT_EXIST_ERR_MSG, "DNZVMG137E Il server virtuale ''{0}'' non esiste."},
        {ZMGR_SERVER_IS_STARTED_ERR_MSG, "DNZVMG138E Il server virtuale {0} deve essere spento."},
        {ZMGR_HOST_STORAGE_POOL_NOT_ACCESSABLE_ERR_MSG,
            "DNZVMG139E Impossibile catturare o distribuire le macchine virtuali nel repository di immagini ''{0}'' sui server virtuali sull''host ''{1}'' in quanto il pool di archiviazione''{2}'' non \u00E8 accessibile per l''host ''{1}''."},
        {ZMGR_VS_STORAGE_POOL_NOT_ACCESSABLE_ERR_MSG,
            "DNZVMG140E Impossibile catturare o distribuire le macchine virtuali nel repository di immagini ''{0}'' mediante il server virtuale ''{1}'' in quanto il pool di archiviazione del repository ''{2}'' non \u00E8 accessibile all''host del server virtuale."},
        {ZMGR_REPOSITORY_STORAGE_POOL_NOT_FOUND_ERR_MSG,
            "DNZVMG141E Impossibile trovare il pool di archiviazione associato al repository di immagini ''{0}''."},
        {ZMGR_ZMODEL_FAILED_REQUEST_ERR_MSG,
            "DNZVMG142E Una richiesta effettuata a Hardware Management Console non \u00E8 riuscita. Il messaggio di errore \u00E8 ''{0}''."},
        {ZMGR_ZMODEL_UNEXPECTED_ERR_MSG,
            "DNZVMG143E Dati non previsti ricevuti da Hardware Management Console . Il messaggio di errore \u00E8 ''{0}''."},
        {ZMGR_ZMODEL_UNKNOWN_ERR_MSG,
            "DNZVMG144E Si \u00E8 verificato un errore non previsto durante l''interazione con Hardware Management Console. Il messaggio di errore \u00E8 ''{0}''."},
        {ZMGR_DEPLOY_EXISTING_TO_MULTIPLE_SERVERS_ERR_MSG,
            "DNZVMG145E La distribuzione della macchina virtuale pu\u00F2 essere eseguita solo su un server virtuale alla volta."},
        {ZMGR_VIRTUAL_NETWORK_NOT_FOUND_ERR_MSG,
            "DNZVMG146E Impossibile trovare la rete virtuale associata all''adattatore di rete''{0}''."},
        {ZMGR_ERROR_CANNOT_DEPLOY_VS_NET_EMULATION,
            "DNZVMG147E Impossibile distribuire la macchine virtuali. L''associazione dalla rete di macchina virtuale {0} alla rete"
                + "{1} non pu\u00F2 essere soddisfatta. Il server virtuale non ha un numero sufficiente di adattatori Ethernet virtuali"
                + " sulla rete {1} con modalit\u00E0 di emulazione {2} che soddisfi l''associazione."},
        {ZMGR_HOST_STORAGE_RESOURCE_PATH_ERR_MSG,
            "DNZVMG148E Impossibile generare i percorsi delle risorse di archiviazione per l''host ''{0}''."},
        {ZMGR_UNEXPECTED_ERR_MSG, "DNZVMG149E Si \u00E8 verificato un errore imprevisto."},
        {ZMGR_NO_MAC_ADDRESS_ERR_MSG,
            "DNZVMG150E Impossibile richiamare l''indirizzo MAC per l''adattatore di rete''{0}'' sulla rete ''{1}'' sul server virtuale ''{2}''."},
        {ZMGR_OVF_NETWORK_EMULATION_MODE_ERR_MSG,
            "DNZVMG151E L''adattatore di rete OVF ha specificato una modalit\u00E0 di simulazione non corretta ''{0}''."},
        {ZMGR_OVF_DISK_EMULATION_MODE_ERR_MSG,
            "DNZVMG153E Il disco OVF ha specificato una modalit\u00E0 di simulazione non corretta''{0}''."},
        {ZMGR_DEPLOY_DISK_EMULATION_MODE_ERR_MSG,
            "DNZVMG154E Impossibile distribuire la macchine virtuali. Un disco specificato nell''OVF ha la modalit\u00E0 di simulazione ''{0}'' ma il disco del server virtuale esistente ha la modalit\u00E0 di simulazione ''{1}''."},
        {ZMGR_INVALID_BOOT_SEQUENCE_ERR_MSG,
            "DNZVMG155E La sequenza di avvio non \u00E8 corretta per il server virtuale ''{0}''. L''ordine non \u00E8 stato specificato correttamente oppure sono stati specificati dei valori non consentiti."},
        {ZMGR_EXISTING_VOLUME_NOT_HOSTED_ERR_MSG,
            "DNZVMG156E Il volume di archiviazione ''{0}'' al momento non \u00E8 presente su ''{1}''. Non pu\u00F2 essere utilizzato per la creazione del disco virtuale ''{2}''"},
        {ZMGR_EXISTING_VOLUME_COMPATIBLE_ERR_MSG,
            "DNZVMG157E Il volume di archiviazione ''{0}'' non pu\u00F2 essere utilizzato per la creazione del disco virtuale ''{1}''. \u00C8 utilizzato da un altro server virtuale o non \u00E8 del tipo e della dimensione corretta."},
        {ZMGR_NO_PERMISSION_ERR_MSG,
            "DNZVMG158E L'utente non ha l'autorizzazione per eseguire questa azione su Hardware Management Console."},
        {ZMGR_MGMT_ENABLEMENT_LEVEL_NOT_SET_ERR_MSG,
            "DNZVMG159E Il livello di abilitazione della gestione per l'assieme non consente questa richiesta."},
        {ZMGR_VIRT_HOST_DOES_NOT_EXIST_ERR_MSG,
            "DNZVMG160E L''host di virtualizzazione ''{0}'' non esiste su Hardware Management Console."},
        {ZMGR_HMC_NOT_COMM_WITH_SERVICES_ERR_MSG, "DNZVMG161E Hardware Management Console non sta comunicando i servizi richiesti."},
        {ZMGR_VLAN_ALREADY_EXISTS_ERR_MSG,
            "DNZVMG162E Il nome della rete virtuale ''{0}'' o l''ID rete ''{1}'' esiste gi\u00E0 nell''assieme."},
        {ZMGR_ENSEMBLE_DOES_NOT_EXIST_ERR_MSG, "DNZVMG163E L''assieme ''{0}'' non esiste su Hardware Management Console."},
        {ZMGR_VIRT_NETWORK_DOES_NOT_EXIST_ERR_MSG,
            "DNZVMG164E La rete virtuale ''{0}'' non esiste su Hardware Management Console."},
        {ZMGR_ADAPTER_IS_RSC_MONITORING_AND_CONTROL_ERR_MSG,
            "DNZVMG165E L''adattatore di rete Resource Monitoring and Control ''{0}'' non pu\u00F2 essere eliminato."},
        { ZMGR_NOT_ENOUGH_PROCESSOR_UNITS_ERR_MSG, "DNZVMG167E \u00C8 necessario avere almeno 0,1 unit\u00E0 di elaborazione per ciascun processore virtuale desiderato." },
        { ZMGR_DUPE_BOOT_SEQUENCE_ERR_MSG, "DNZVMG168E Dispositivi di avvio specificati duplicati." },
        { ZMGR_VIRTUAL_SERVER_NAME_RESERVED_ERR_MSG, "DNZVMG169E Il server virtuale ''{0}'' \u00E8 gi\u00E0 in fase di distribuzione sull''host ''{1}''." },
        {ZMGR_NETWORK_ADAPTER_BOOT_SEQUENCE_ERR_MSG,
            "DNZVMG170E Il valore del dispositivo di avvio non pu\u00F2 essere l'adattatore di rete quando non sono definiti adattatori di rete."},
        {ZMGR_VIRTUAL_DISK_BOOT_SEQUENCE_ERR_MSG,
            "DNZVMG171E Il valore del dispositivo di avvio non pu\u00F2 essere un disco virtuale se non \u00E8 definito alcun disco virtuale."},
        {ZMGR_HMC_STORAGE_RESOURCE_ERR_MSG,
            "DNZVMG172E La risorsa di archiviazione di Hardware Management Console non \u00E8 stata creata per l''host ''{0}''."},
        /*
         * error messages for disk devices
         */
        {ZMGR_DISK_ALREADY_EXISTS_ERR_MSG, "DNZVMG173E Il nome del disco ''{0}'' esiste gi\u00E0 per il server virtuale."},
        {ZMGR_VIRT_DISK_DOES_NOT_EXIST_ERR_MSG, "DNZVMG174E Il disco virtuale ''{0}'' non esiste su Hardware Management Console."},
        {ZMGR_VIRTUAL_DISK_EMULATION_MODE_REQUIRED_ERR_MSG,
            "DNZVMG175E Il parametro della modalit\u00E0 di simulazione del disco virtuale \u00E8 obbligatorio."},

        {ZMGR_WORKLOAD_DOES_NOT_EXIST_ERR_MSG, "DNZVMG176E Il carico di lavoro ''{0}'' non esiste su Hardware Management Console."},
        { ZMGR_WORKLOAD_IS_DEFAULT_ERR_MSG, "DNZVMG177E Il carico di lavoro ''{0}'' \u00E8 il carico di lavoro predefinito." },
        { ZMGR_DISK_ALREADY_EXISTS_ON_HMC_ERR_MSG, "DNZVMG178E Il nome disco ''{0}'' \u00E8 gi\u00E0 presente sull''Hardware Management Console." },
        { ZMGR_STORAGE_RESOURCE_DOES_NOT_EXIST_ERR_MSG, "DNZVMG179E La risorsa di archiviazione ''{0}'' associata all''host ''{1}'' non esiste sull''Hardware Management Console." },
        { ZMGR_DISK_NOT_AVAILABLE_ERR_MSG, "DNZVMG180E La risorsa di memoria con OID {0} non \u00E8 disponibile per il server virtuale." },
        //Warnings
        { ZMGR_SERVER_IS_STARTED_WARN_MSG, "DNZVMG400W Il server virtuale {0} potrebbe essere in esecuzione. Quando l''attivit\u00E0 inizia, il server virtuale deve essere spento altrimenti l''attivit\u00E0 non riuscir\u00E0." },

        //INFO
        { ZMGR_CAPTURE_PARAM_INFO_MSG, "DNZVMG700I Cattura del server virtuale ''{0}'' sulla macchina virtuale ''{1}'' nel repository ''{2}''." },
        { ZMGR_CAPTURE_CREATING_OVF_INFO_MSG, "DNZVMG701I Creazione dell''OVF per la macchina virtuale ''{0}''." },
        { ZMGR_CAPTURE_CREATING_VA_INFO_MSG, "DNZVMG703I Creazione della macchina virtuale ''{0}'' nel repository ''{1}''." },
        { ZMGR_CAPTURE_SUCCESSFUL_INFO_MSG, "DNZVMG704I La macchina virtuale ''{0}'' \u00E8 stata catturata correttamente." },
        { ZMGR_STARTING_SERVER_INFO_MSG, "DNZVMG705I Avvio del server virtuale ''{0}''." },
        { ZMGR_DEPLOY_NEW_PARAM_INFO_MSG, "DNZVMG706I Distribuzione della macchina virtuale ''{0}'' sull''host ''{1}''." },
        { ZMGR_DEPLOY_EXISTING_PARAM_INFO_MSG, "DNZVMG707I Distribuzione della macchina virtuale ''{0}'' sul server virtuale ''{1}''." },
        { ZMGR_DEPLOY_CREATING_VS_INFO_MSG, "DNZVMG708I Creazione del server virtuale ''{0}'' sulla macchina virtuale ''{1}'' sull''host ''{2}''." },
        {ZMGR_DEPLOY_DELIVERING_CUSTOMIZATION_INFO_MSG,
            "DNZVMG709I Configurazione di un dispositivo ottico virtuale sul server virtuale ''{0}'' per le opzioni di distribuzione personalizzate."},
        { ZMGR_CREATING_STORAGE_INFO_MSG, "DNZVMG710I Creazione della memoria per il server virtuale ''{0}'' sull''host ''{1}''." },
        { ZMGR_ATTACHING_STORAGE_INFO_MSG, "DNZVMG711I Collegamento della memoria all''host ''{0}''." },
        { ZMGR_DEPLOYING_STORAGE_INFO_MSG, "DNZVMG712I Distribuzione di memoria sul server virtuale ''{0}'' sull''host ''{1}''." },

        {ZMGR_GB_LABEL, "GB"}, {ZMGR_MB_LABEL, "MB"}, {ZMGR_E1000_LABEL, "Intel E1000"}, {ZMGR_RTL8139_LABEL, "Realtek 8139"}, {ZMGR_VIRTIO_LABEL, "RedHat virtio"},
        {ZMGR_DISK_BOOT_SEQ_LABEL, "Disco virtuale"}, {ZMGR_NETWORK_BOOT_SEQ_LABEL, "Adattatore di rete"}, {ZMGR_MEDIA_BOOT_SEQ_LABEL, "Supporto virtuale"},
        {ZMGR_EMPTY_BOOT_SEQ_LABEL, "<vuoto>"}, {ZMGR_DISK_VIRTIO_LABEL, "VIRTIO"}, {ZMGR_DISK_IDE_LABEL, "IDE"}, {ZMGR_NORMAL_BOOT_MODE_LABEL, "Normale"},
        {ZMGR_SMS_BOOT_MODE_LABEL, "Menu SMS (System Management Services)"},
        {ZMGR_DIAGNOSTIC_DEFAULT_BOOT_MODE_LABEL, "Diagnostica con elenco di avvio predefinito"},
        {ZMGR_DIAGNOSTIC_STORED_BOOT_MODE_LABEL, "Diagnostica con elenco di avvio memorizzato"},
        {ZMGR_OPEN_FIRMWARE_PROMPT_BOOT_MODE_LABEL, "Richiesta Apri firmware"}, {ZMGR_VIRTUAL_SERVER_NAME_DESC_LABEL, "Il nome del server virtuale"},
        {ZMGR_ASSIGNED_MEMORY_LABEL, "Memoria assegnata"}, {ZMGR_MAXIMUM_MEMORY_LABEL, "Memoria massima"}, {ZMGR_MINIMUM_MEMORY_LABEL, "Memoria minima"},
        {ZMGR_MAXIMUM_MEMORY_UNITS_LABEL, "Unit\u00E0 di memoria massima"}, {ZMGR_MEMORY_UNITS_LABEL, "Unit\u00E0 di memoria"},
        {ZMGR_MINIMUM_MEMORY_UNITS_LABEL, "Unit\u00E0 di memoria minima"}, {ZMGR_MAXIMUM_PROCESSORS_LABEL, "Processori massimi"},
        {ZMGR_MINIMUM_PROCESSORS_LABEL, "Processori minimi"}, {ZMGR_ASSIGNED_PROCESSORS_LABEL, "Processori assegnati"},
        {ZMGR_ASSIGNED_VIRTUAL_PROCESSORS_LABEL, "Processori virtuali assegnati"},
        {ZMGR_ASSIGNED_PHYSICAL_PROCESSORS_LABEL, "Processori fisici assegnati"},
        {ZMGR_ASSIGNED_PROCESSORS_UNITS_LABEL, "Unit\u00E0 di elaborazione assegnate"},
        {ZMGR_MINIMUM_PROCESSORS_UNITS_LABEL, "Unit\u00E0 di elaborazione minime"},
        {ZMGR_MAXIMUM_PROCESSORS_UNITS_LABEL, "Unit\u00E0 di elaborazione massime assegnate"},
        {ZMGR_VLAN_NAME_LABEL, "Rete virtuale"}, {ZMGR_VLANID_LABEL, "ID rete virtuale"}, {ZMGR_VIRTUAL_SERVERS_LABEL, "Server virtuali"},
        {ZMGR_PROCESSING_MODE_LABEL, "Modalit\u00E0 elaborazione"}, {ZMGR_PROC_SHARED_LABEL, "Utilizza processori condivisi"},
        {ZMGR_PROC_DEDICATED_LABEL, "Utilizza processori dedicati"},
        {ZMGR_CLI_PROC_MODE_DESC_LABEL,
            "Indica se il server virtuale utilizzer\u00E0 dei processori fisici o virtuali (modalit\u00E0 dedicata o condivisa)."},
        {ZMGR_STORAGE_RESOURCE_LABEL, "Risorsa di archiviazione"}, {ZMGR_SIZE_MB_LABEL, "Dimensione (MB)"}, {ZMGR_DISK_NAME_HEADER, "Nome disco"},
        {ZMGR_DESCRIPTION_HEADER, "Descrizione"}, {ZMGR_SIZE_MB_HEADER, "Dimensione (MB)"}, {ZMGR_SIZE_GB_HEADER, "Dimensione (GB)"}, {ZMGR_IMAGE_HEADER, "Immagine"},
        {ZMGR_ASSIGNED_STORAGE_HEADER, "Memoria assegnata"}, {ZMGR_VIRTUAL_NETWORKS_ON_HOST, "Reti virtuali sull'host"},
        {ZMGR_NETWORK_HEADER, "Rete"},
        {ZMGR_VIRTUAL_NETWORK_DESCRIPTION, "Catturato dal server virtuale ''{0}'' connesso alla VLAN ''{1}'' sull''host ''{2}''"},
        {ZMGR_TOTAL_DISK_SPACE_MB, "{0} MB"}, {ZMGR_IDENTIFIER, "Identificativo"}, {ZMGR_ORIGINAL_PRIORITY, "Priorit\u00E0 originale"},
        {ZMGR_PRIORITY, "Priorit\u00E0 disco"}, {ZMGR_JUST_ADDED, "Appena aggiunto"}, {ZMGR_SHOULD_REMOVE, "Da rimuovere"},
        {ZMGR_STORAGE_POOL, "Pool di archiviazione"}, {ZMGR_DISK_SIZE, "Dimensione disco"}, {ZMGR_EMULATION_MODE, "Modalit\u00E0 di simulazione"},
        {ZMGR_ADD_EXISTING_DISK, "Aggiungi disco esistente"}, {ZMGR_ADD_DISK_LOCATION, "Aggiungi percorso disco"},
        {ZMGR_CLI_STORAGE_POOLS_DESC, "I pool di archiviazione in cui \u00E8 possibile assegnare il disco virtuale."},
        {ZMGR_MAX_ALLOCATION_LABEL, "Allocazione massima (MB)"}, {ZMGR_NAME, "Nome"}, {ZMGR_BOOT_SEQUENCE_ONE_DESC, "Primo dispositivo di avvio"},
        {ZMGR_BOOT_SEQUENCE_TWO_DESC, "Secondo dispositivo di avvio"}, {ZMGR_BOOT_SEQUENCE_THREE_DESC, "Terzo dispositivo di avvio"},
        {ZMGR_AUTO_START_DESC, "Avvia server automaticamente"},
        {ZMGR_GPMP_ENABLED_DESC, "Abilita per il supporto del provider di gestione piattaforme guest"}, {ZMGR_DLPAR_ENABLED_DESC, "Abilita partizionamento logico dinamico"},
        {ZMGR_CPU_PERF_ENABLED_DESC, "Abilita gestione delle prestazioni del processore"}, {ZMGR_INBAND_MON_ENABLED_DESC, "Abilita monitoraggio in banda"},
        {ZMGR_KEYBOARD_LANG_DESC, "Lingua della tastiera"}, {ZMGR_URM_WORKLOAD_DESC, "Carico di lavoro URM"}, {ZMGR_BOOT_MODE_DESC, "Modalit\u00E0 di avvio"},
        {ZMGR_BOOT_NET_SUBNET_IP_DESC, "Subnet mask di avvio di rete"}, {ZMGR_BOOT_NET_CLIENT_IP_DESC, "Indirizzo IP server virtuale avvio di rete"},
        {ZMGR_BOOT_NET_GATEWAY_IP_DESC, "Indirizzo IP gateway avvio di rete"},
        {ZMGR_BOOT_NET_SERVER_IP_DESC, "L'indirizzo IP del server di avvio su cui si trovano i file di origine di avvio disco"},
        {ZMGR_NOT_AVAILABLE, "Non disponibile"}, {ZMGR_VENDOR_LABEL, "Fornitore"}, {ZMGR_VENDOR_VALUE_LABEL, "HMC System z"},
        {ZMGR_VS_COUNT_LABEL, "Numero di server virtuali"}, {ZMGR_MAX_DEDICATED_PROCS_LABEL, "Numero massimo processori dedicati"},
        {ZMGR_MAX_VIRTUAL_PROCS_LABEL, "Numero massimo processori virtuali"}, {ZMGR_MAX_PROCESSING_UNITS_LABEL, "Numero massimo unit\u00E0 processore"},
        {ZMGR_MEMORY_INCREMENT_LABEL, "Aumento memoria server virtuale"},
        {ZMGR_MINIMUM_VIRTUAL_SERVER_MEMORY_LABEL, "Memoria minima server virtuale"},
        {ZMGR_MAXIMUM_VIRTUAL_SERVER_MEMORY_LABEL, "Memoria massima server virtuale"}, {ZMGR_HOST_TYPE_LABEL, "Tipo di host"},
        {ZMGR_POWER_LABEL, "POWER-VM"}, {ZMGR_X_HYP_LABEL, "x-hyp"}, {ZMGR_VIRT_PARENT_LABEL, "Parent virtualizzazione"},
        {ZMGR_SHARED_PROCESSORS_LABEL, "Processori condivisi"}, {ZMGR_DEDICATED_PROCESSORS_LABEL, "Processori dedicati"},
        {ZMGR_PROCESSOR_MODE_LABEL, "Modalit\u00E0 processore"}, {ZMGR_MIN_VIRTUAL_PROCS_LABEL, "Numero minimo processori virtuali"},
        {ZMGR_ASSIGNED_VIRTUAL_PROCS_LABEL, "Processori virtuali assegnati"}, {ZMGR_MIN_DEDICATED_PROCS_LABEL, "Numero minimo processori dedicati"},
        {ZMGR_ASSIGNED_DEDICATED_PROCS_LABEL, "Processori dedicati assegnati"}, {ZMGR_ASSIGNED_MEMORY_SIZE_LABEL, "Dimensione memoria assegnata (MB)"},
        {ZMGR_STORAGE_RESOURCE_NAME_LABEL, "Nome risorsa di archiviazione"}, {ZMGR_VIRTUAL_DISK_NAME_LABEL, "Nome disco virtuale"},
        {ZMGR_VIRTUAL_DISK_EMULATION_MODE_LABEL, "Modalit\u00E0 di simulazione disco virtuale"},
        {ZMGR_VIRTUAL_DISK_PRIORITY_LABEL, "Priorit\u00E0 disco virtuale"}, {ZMGR_VIRTUAL_DISK_TYPE_LABEL, "Tipo di disco virtuale"},
        {ZMGR_DISK_SIZE_MB_LABEL, "Dimensione disco (MB)"}, {ZMGR_ALLOCATED_FROM_LABEL, "Allocato da"} };

    /**
     * Get all of the keys and values for the resource bundle.
     * 
     * @return - the keys and values
     */
    @Override
    public Object[][] getContents() {
        return CONTENTS;
    }

}
