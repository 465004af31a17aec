/*
 * Holds the constant values that the zmgr code shares: a version string, bounds for names, VLAN
 * IDs and default memory, capability labels, property-name keys, model relationship and
 * resource-type strings, resource IDs, selection values, OVF identifiers, table column indices and
 * a server-type enum. The class has no methods and no instance state, so there is no call order to
 * keep. Every int, long and String field is static final and set from a constant expression, so
 * Java copies its value into each class that reads it at compile time. After changing a value,
 * recompile every user of it, or they keep the old value.
 */
package com.ibm.vmcontrol.rf.zmgr.common;

import com.ibm.sysmgmt.utils.Copyright;

/**
 * The annotation's text is built only from concatenated literals, which keeps it a compile-time
 * constant as annotation elements require. The class keeps Java's implicit public no-argument
 * constructor, but an instance would carry nothing, since all members are static.
 */
@Copyright(
		     "\n\n" +
		    "Licensed Materials - Property of Acme Ltd\n" +
		    "\n" + 
		    "(C) Copyright Acme Ltd 2012 All Rights Reserved.\n" +
		    "\n" + 
		    "US Government Users Restricted Rights - Use, duplication or\n" +
		    "disclosure restricted by GSA ADP Schedule Contract with\n" +
		    "Acme Ltd\n" +
			"\n\n")
public class ZMgrConstants {
	
	// vmcontrol version
    public static final String  VMCONTROL_VERSION = "2.4.2.0";
    // empty string
    public static final String EMPTY = "";
    // hidden
    public static final String HIDDEN = "hidden";
    // Min Virtual Server name length
    public static final int MIN_VS_NAME_LENGTH = 1;
    // Max Virtual Server name length
    public static final int MAX_VS_NAME_LENGTH = 64;
    // Min Network name length
    public static final int MIN_NETWORK_NAME_LENGTH = 1;
    // Max Network name length
    public static final int MAX_NETWORK_NAME_LENGTH = 32;
    // Min Virtual Lan ID value
    public static final long MIN_VLANID_VALUE = 10;
    // Max Virtual Lan ID value
    public static final long MAX_VLANID_VALUE = 1030;
    // Default Memory size
    public static final int DEFAULT_MEMORY_SIZE = 1024;
    // Resource ID prefix used for new resources to be created
    public static final String NEW_RESOURCE_ID_PREFIX = "NEW_RESOURCEID_";
    /**
     * Capability labels are short lowercase keys, unlike the capitalized PROP_NAME keys below. The
     * shared-processor labels give a minimum, a current value and a maximum for both processor
     * count and processing units, plus a sharing mode. The dedicated labels give counts only, and
     * memory gets size, maximum and minimum.
     */
    public static final String CAP_LABEL_CPUMODE = "cpumode";
    public static final String CAP_LABEL_PROCESSOR_SHARED_PROCESSORS = "cpushared";
	public static final String CAP_LABEL_PROCESSOR_SHARED_MIN_PROCESSORS = "cpushmin";
	public static final String CAP_LABEL_PROCESSOR_SHARED_MIN_PROCESSING_UNITS = "cpushminu";
	public static final String CAP_LABEL_PROCESSOR_SHARED_PROCESSING_UNITS = "cpushu";
	public static final String CAP_LABEL_PROCESSOR_SHARED_MAX_PROCESSORS = "cpushmax";
	public static final String CAP_LABEL_PROCESSOR_SHARED_MAX_PROCESSING_UNITS = "cpushmaxu";
	public static final String CAP_LABEL_PROCESSOR_SHARED_SHARING_MODE = "cpushmode";
	public static final String CAP_LABEL_PROCESSOR_DEDICATED_MIN_PROCESSORS = "cpudedmin";
	public static final String CAP_LABEL_PROCESSOR_DEDICATED_PROCESSORS = "cpudedicated";
	public static final String CAP_LABEL_PROCESSOR_DEDICATED_MAX_PROCESSORS = "cpudedmax";
	public static final String CAP_LABEL_MEMSIZE = "memsize";
	public static final String CAP_LABEL_MEMMAX  = "memmax";
	public static final String CAP_LABEL_MEMMIN  = "memmin";
    // Property names
    public static final String PROP_NAME_NAME = "Name";
    public static final String PROP_NAME_DISPLAYNAME = "DisplayName";
    public static final String PROP_NAME_DESCRIPTION = "Description";
    public static final String PROP_NAME_IDENTIFIER = "Identifier";
    public static final String PROP_NAME_PRIORITY = "Priority";
    public static final String PROP_NAME_ORIGINAL_PRIORITY = "OriginalPriority";
    public static final String PROP_NAME_CAPACITY = "Capacity";
    public static final String PROP_NAME_REALSIZE = "RealSize";
    public static final String PROP_NAME_LUN_ID = "LUNIdentifier";
    public static final String PROP_NAME_HOST_WWPN = "HostWWPN";
    public static final String PROP_NAME_PERMANENT_ADDRESS = "PermanentAddress";
    public static final String PROP_NAME_EXTERNAL_UNIQUE_ID = "ExternalUniqueID";
    public static final String PROP_NAME_SERIAL_NUMBER = "SerialNumber";
    public static final String PROP_NAME_INDEX_IN_DISK_GROUP = "IndexInDiskGroup";
    public static final String PROP_NAME_DEVICE_ID = "DeviceID";
    public static final String PROP_NAME_COLLECTIONID = "CollectionID";
    public static final String PROP_NAME_CONSUMERVISIBILITY = "ConsumerVisibility";
    public static final String PROP_NAME_DISKPOOL = "DiskPool";
    public static final String PROP_NAME_SIZE = "Size";
    public static final String PROP_NAME_STORAGE_RESOURCE_URI = "StorageResourceURI";
    public static final String PROP_NAME_STORAGE_RESOURCE_OID = "StorageResourceOID";
    public static final String PROP_NAME_DISK_EMULATION_MODE = "DiskEmulationMode";
    public static final String PROP_NAME_DISK_EMULATION_MODE_MODIFIED = "DiskEmulationModeModified";
    public static final String PROP_NAME_VLANID = "VLANid";
    public static final String PROP_NAME_VLAN_NAME = "VLANName";
    public static final String PROP_NAME_VLAN_EMULATION_MODE = "VLANEmulationMode";
    public static final String PROP_NAME_VLAN_ADAPTER_URI = "VLANAdapterURI";
    public static final String PROP_NAME_VIRTUAL_NETWORK_ROW_ID = "VirtualNetworkRowId";
	public static final String PROP_NAME_RESOURCE_TYPE = "ResourceType";
	public static final String PROP_NAME_RESOURCE_SUB_TYPE = "ResourceSubType";
	public static final String PROP_NAME_CAPABILITY_ID  =  "CapabilityID";
	/**
	 * Limit, Reservation and Minimum each have a Virtual form and a VirtualPct form, which makes
	 * three parallel triples. The three memory unit keys follow the same min, current, max order
	 * as the memory capability labels.
	 */
	public static final String PROP_NAME_LIMIT  =  "Limit";
	public static final String PROP_NAME_RESERVATION = "Reservation";
	public static final String PROP_NAME_MINIMUM = "Minimum";	
	public static final String PROP_NAME_VIRTUALLIMIT = "VirtualLimit";
	public static final String PROP_NAME_VIRTUALQUANTITY = "VirtualQuantity";
	public static final String PROP_NAME_VIRTUALMINIMUM = "VirtualMinimum";
	public static final String PROP_NAME_VIRTUALLIMITPCT = "VirtualLimitPct";
	public static final String PROP_NAME_VIRTUALQUANTITYPCT = "VirtualQuantityPct";
	public static final String PROP_NAME_VIRTUALMINIMUMPCT = "VirtualMinimumPct";
	public static final String PROP_NAME_MEMMINUNITS = "MemoryMinUnits";
	public static final String PROP_NAME_MEMUNITS = "MemoryUnits";
	public static final String PROP_NAME_MEMMAXUNITS = "MemoryMaxUnits";
    public static final String PROP_NAME_AUTO_START = "AutoStart";
    public static final String PROP_NAME_DLPAR_ENABLED = "DLPAREnabled";
    public static final String PROP_NAME_GPMP_ENABLED = "GPMPEnabled";
    public static final String PROP_NAME_CPU_PERF_MGMT_ENABLED = "CpuPerfMgmtEnabled";
    /**
     * These three keys begin with a lowercase letter, unlike their neighbours. String.equals is
     * case-sensitive, so a lookup with "InbandMonEnabled" would not match "inbandMonEnabled".
     */
    public static final String PROP_NAME_INBAND_MON_ENABLED = "inbandMonEnabled";
    public static final String PROP_NAME_KEYBOARD_LANG = "keyboardLang";
    public static final String PROP_NAME_URM_WORKLOAD = "urmWorkload";
	public static final String PROP_NAME_BOOT_MODE = "BootMode";
	/**
	 * The boot sequence has three numbered slots, each with its own constant. A fourth slot would
	 * need a new key here.
	 */
	public static final String PROP_NAME_BOOT_SEQUENCE1 = "BootSequence1";
	public static final String PROP_NAME_BOOT_SEQUENCE2 = "BootSequence2";
	public static final String PROP_NAME_BOOT_SEQUENCE3 = "BootSequence3";
	public static final String PROP_NAME_BOOT_NET_CLIENT_IP = "BootNetClientIP";
	public static final String PROP_NAME_BOOT_NET_SUBNET_IP = "BootNetSubnetIP";
	public static final String PROP_NAME_BOOT_NET_GATEWAY_IP = "BootNetGatewayIP";
	public static final String PROP_NAME_BOOT_NET_SERVER_IP = "BootNetServerIP";
    public static final String PROP_NAME_NUMBERENABLEDCORES = "NumberOfEnabledCores";
    public static final String PROP_NAME_AUTOMATICALLOCATION = "AutomaticAllocation";
    public static final String PROP_NAME_HYPE_SYS_ID = "HypervisorSystemId";
    public static final String PROP_NAME_SYS_ID = "SystemId";
    public static final String PROP_NAME_HYPERVISOR_PLATFORM_ROLE_SET = "HypervisorPlatformRoleSet";
    public static final String PROP_NAME_HYPERVISOR_PLATFORM_TYPE = "HypervisorPlatformType";
    public static final String PROP_NAME_HYPERVISOR_PLATFORM_VERSION = "HypervisorPlatformVersion";

    // internal names
    public static final String PROP_NAME_JUST_ADDED = "JustAdded";
    /**
     * These keys share their wording with the virtual disk table columns JUST_ADDED (276) and
     * SHOULD_REMOVE (277) further down. The two sets are separate constants, though, and nothing
     * here ties one to the other.
     */
    public static final String PROP_NAME_SHOULD_REMOVE = "ShouldRemove";
    public static final String PROP_NAME_CREATE_NEW = "CreateNew";
    public static final String PROP_NAME_ADD_EXISTING= "AddExisting";
    public static final String PROP_NAME_SOURCE_TOKENS = "SourceTokens";
    
    // Type of server
    public static final int HOST_PLATFORM = 6;
    /**
     * The server-type codes are plain ints with gaps (6, 7, 10, 11). The compiler accepts any int
     * where one of them is expected, which the ServerType enum at the end does not allow for its
     * own values.
     */
    public static final int VIRTUAL_CONTAINER = 7;
    public static final int KVM_ZMANAGER = 10;
    public static final int POWER_ZMANAGER = 11;
    
	public static final String BOOTPARMS_CAPABILITY = "BOOTPARMS";
	public static final String GUESTPARMS_CAPABILITY = "GUESTPARMS";
    /**
     * Each prefix ends in " = ", so appending a value yields a labelled string. For example,
     * EMULATION_MODE + "virtio" gives "EMULATION MODE = virtio". Code that strips the prefix to
     * read the value back needs this exact spacing.
     */
    public static final String EMULATION_MODE = "EMULATION MODE = ";
    public static final String NETWORK_URI = "NETWORK-URI = ";
    public static final String VIRTUAL_NETWORK_URI = "VIRTUAL-NETWORK-URI = ";
    
    /**
     * The four settings codes are distinct, so they can serve as case labels in one switch without
     * clashing.
     */
    public static final int PROCESSOR_SETTINGS = 2;
    public static final int MEMORY_SETTINGS = 3;
    public static final int ETHERNET_PORT_SETTINGS = 29;
    public static final int LOGICAL_DISK_SETTINGS = 30;
    
    // common constants
	public static final String SHARED_PROCESSOR = "shared";
	public static final String DEDICATED_PROCESSOR = "dedicated";
	/**
	 * Visibility codes pair with the processor mode strings above: "shared" with 3 and "dedicated"
	 * with 2. The pairing rests on naming only, since no code here maps one to the other.
	 */
	public static final int SHARED_VISIBILITY = 3;
	public static final int DEDICATED_VISIBILITY = 2;

    // Relationship Types of Model Objects
    public static final String REL_TYPE_HOSTS = "hosts";
    /**
     * Relationship names are lower camel case, while the resource types below are upper camel
     * case. Keep that casing when adding one, because the values are compared as exact strings.
     */
    public static final String REL_TYPE_RUNS_ON = "runsOn";
    public static final String REL_TYPE_CONTAINS = "contains";
    public static final String REL_TYPE_MEMBER_OF = "memberOf";
    public static final String REL_TYPE_BASED_ON = "basedOn";
    public static final String REL_TYPE_USES = "uses";
    public static final String REL_TYPE_DEFINED_USING = "definedUsing";
    public static final String REL_TYPE_ADVERTISES = "advertises";
    public static final String REL_TYPE_CONTROLLED_BY = "controlledBy";
    public static final String REL_TYPE_ALLOCATED_FROM = "allocatedFrom";
    public static final String REL_TYPE_ACCESSED_VIA = "accessedVia";
    public static final String REL_TYPE_CONNECTED_TO = "connectedTo";
    public static final String REL_TYPE_FEDERATES = "federates";
    
    // ResourceTypes of Model Objects
    public static final String RSC_TYPE_SERVER = "Server";
    public static final String RSC_TYPE_OPERATINGSYSTEM = "OperatingSystem";
    public static final String RSC_TYPE_DISKGROUP = "DiskGroup";
    public static final String RSC_TYPE_STORAGEPOOL = "StoragePool";
    public static final String RSC_TYPE_SYSSTORAGEPOOL = "SystemPool";
    public static final String RSC_TYPE_STORAGESUBSYSTEM = "StorageSubsystem";
    public static final String RSC_TYPE_STORAGEVOLUME = "StorageVolume";
    public static final String RSC_TYPE_LOGICALVOLUME = "LogicalVolume";
    public static final String RSC_TYPE_PHYSICALVOLUME = "PhysicalVolume";
    public static final String RSC_TYPE_PORT_CONTROLLER = "PortController";
    public static final String RSC_TYPE_FCPORT = "FCPort";
    public static final String RSC_TYPE_ETHERNETPORT = "EthernetPort";
    /**
     * These three use the prefix RCS_TYPE rather than RSC_TYPE, so a search for RSC_TYPE alone
     * will miss them.
     */
    public static final String RCS_TYPE_SCSIPROTOCOLENDPOINT = "SCSIProtocolEndpoint";
    public static final String RCS_TYPE_SWITCHPORT = "SwitchPort";
    public static final String RCS_TYPE_ZONEMEMBER = "ZoneMember";
    public static final String RCS_TYPE_ZONE = "Zone";
    public static final String RSC_TYPE_LOGICALNETWORK = "LogicalNetwork";
    public static final String RSC_TYPE_PROCESSOR = "Processor";
    public static final String RSC_TYPE_MEMORY = "Memory";
    public static final String RSC_TYPE_IMAGEREPOSITORY = "ImageRepository";
    public static final String RSC_TYPE_VIRTUALAPPLIANCE = "VirtualAppliance";
    public static final String RSC_TYPE_VIRTUAL_SYSTEM_SETTINGS = "VirtualSystemSettings";
    public static final String RSC_TYPE_RESOURCE_ALLOCATION_SETTINGS = "ResourceAllocationSettings";
    public static final String RSC_TYPE_VLANENDPOINTSETTINGS = "VLANEndpointSettings";
    public static final String RSC_TYPE_CAPABILITY = "Capability";
    public static final String RSC_TYPE_SYSTEMCHASSIS = "SystemChassis";
    public static final String RSC_TYPE_HYBRIDSYSTEM = "HybridSystem";
    

    // ResourceIDs of Model Objects
    public static final String RSC_ID_PROCESSOR_ALLOC = "ProcessorResourceAllocationSettings";
    /**
     * Resource IDs name fixed model objects. The two allocation IDs end with the same
     * "ResourceAllocationSettings" suffix that RSC_TYPE_RESOURCE_ALLOCATION_SETTINGS holds on its
     * own.
     */
    public static final String RSC_ID_MEMORY_ALLOC = "MemoryResourceAllocationSettings";
    public static final String RSC_ID_ASSIGNED_DISKS = "AssignedDisks";
    public static final String RSC_ID_AVAILABLE_NETWORKS = "AvailableNetworks";
    public static final String RSC_ID_GUEST_PARMS = "GuestParms";
    public static final String RSC_ID_BOOT_PARMS = "BootParms";
    
    // Constants for primary combo box selections 
    public static final String SELECT_E1000 = "e1000";
    /**
     * The constant's name and its value are spelled differently. Search by value "rtl8139" to find
     * uses in data, and by name to find uses in code.
     */
    public static final String SELECT_RT18139 = "rtl8139";
    public static final String SELECT_VIRTIO = "virtio";
    public static final String SELECT_IDE = "ide";
    public static final String SELECT_DISK = "virtual-disk";
    public static final String SELECT_NETWORK =	"network-adapter";
    public static final String SELECT_MEDIA = "virtual-media";
    public static final String SELECT_EMPTY = "empty";
    public static final String SELECT_NORMAL = "normal";
    public static final String SELECT_SMS_MENU = "sms";
    /**
     * Boot-mode selection values are lowercase and hyphenated, apart from "sms", "normal" and
     * "manual". They must match the selected value exactly.
     */
    public static final String SELECT_DIAGNOSTIC_DEFAULT = "diagnostic-default-boot-list";
    public static final String SELECT_DIAGNOSTIC_STORED = "diagnostic-stored-boot-list";
    public static final String SELECT_OPEN_FIRMWARE_PROMPT = "open-firmware-prompt";
    public static final String SELECT_MANUAL = "manual";
    
    // Constants for OVF handling
    public static final String OVF_POWER_DISK_FORMAT = "http://www.ibm.com/xmlns/ovf/diskformat/power.raw";
    /**
     * Each OVF constant comes in a Power form and a KVM form. Callers compare the whole literal,
     * so a disk-format value and its system-type value only agree if both are written from the
     * same pair.
     */
    public static final String OVF_KVM_DISK_FORMAT = "http://www.ibm.com/xmlns/ovf/diskformat/qemu.raw";
    public static final String OVF_SYSTEM_TYPE_POWER = "IBM:zENTERPRISE:POWER";
    public static final String OVF_SYSTEM_TYPE_KVM = "IBM:zENTERPRISE:KVM";
    public static final String ZMODEL_OPERATING = "operating";
    
    // Constants for table views
    public static final int    PARAM_NETWORK_TABLE_NAME                        =  0;
    /**
     * Network table columns run 0 to 6 in order, but the row ID sits far off at 314. Code that
     * sizes a row from the highest contiguous index would miss it.
     */
    public static final int    PARAM_NETWORK_TABLE_ID                            =  1;
    public static final int    PARAM_NETWORK_TABLE_MODE_DISPLAY                =  2;
    public static final int    PARAM_NETWORK_TABLE_SERVERS                        =  3;
    public static final int    PARAM_NETWORK_TABLE_CREATE_NEW                  =  4;
    public static final int    PARAM_NETWORK_TABLE_MODE                        =  5;
    public static final int    PARAM_NETWORK_TABLE_URI                            =  6;
    public static final int    PARAM_NETWORK_TABLE_ROW_ID                        =  314;
    /**
     * Virtual disk table columns are scattered (8, 9, 10, 25, 26, 248, 273 to 277). They are
     * lookup keys, not positions in a dense array.
     */
    public static final int    PARAM_VIRTUAL_DISK_TABLE_DISK_NAME                = 25;
    public static final int    PARAM_VIRTUAL_DISK_TABLE_DISK_ID                =  273;
    public static final int PARAM_VIRTUAL_DISK_TABLE_ORIGINAL_PRIORITY =  274;
    public static final int PARAM_VIRTUAL_DISK_TABLE_PRIORITY = 275;
    public static final int PARAM_VIRTUAL_DISK_TABLE_JUST_ADDED = 276;
    public static final int PARAM_VIRTUAL_DISK_TABLE_SHOULD_REMOVE = 277;
    /**
     * 248 is also PARAM_POOL_TABLE_POOL_NAME_GUI. One switch cannot list both as case labels,
     * since Java rejects duplicate case constants.
     */
    public static final int    PARAM_VIRTUAL_DISK_TABLE_POOL_NAME                = 248;
    public static final int    PARAM_VIRTUAL_DISK_TABLE_DISK_SIZE                = 26;    
    public static final int    PARAM_VIRTUAL_DISK_TABLE_DISK_OID                = 8;
    public static final int    PARAM_VIRTUAL_DISK_TABLE_EMULATION_MODE            = 9;
    public static final int    PARAM_VIRTUAL_DISK_TABLE_MODE_MODIFIED            = 10;
    public static final int    PARAM_POOL_TABLE_POOL_NAME_GUI                    = 248;
    public static final int    PARAM_POOL_TABLE_FREE_SPACE_MB_GUI                =  1;
    public static final int    PARAM_POOL_TABLE_POOL_DESCRIPTION                =  2;
    public static final int    PARAM_POOL_TABLE_POOL_OID                        =  3;
    public static final int    PARAM_POOL_TABLE_ROW_INDEX                         = 4;
    public static final int    PARAM_POOL_TABLE_XHYP_BLADE                        = 5;
    /**
     * Existing-disk columns are contiguous from 0 to 6. Size arrives twice, once in GB and once in
     * bytes (columns 1 and 3).
     */
    public static final int    PARAM_EXISTING_DISK_TABLE_VOL_NAME                 =  0;
    public static final int    PARAM_EXISTING_DISK_TABLE_VOL_SIZE_GB              =  1;
    public static final int    PARAM_EXISTING_DISK_TABLE_DESCRIPTION              =  2;
    public static final int    PARAM_EXISTING_DISK_TABLE_VOL_SIZE_BYTES           =  3;
    public static final int    PARAM_EXISTING_DISK_TABLE_VOL_OID                  =  4;
    public static final int    PARAM_EXISTING_DISK_TABLE_ROW_INDEX                =  5;
    public static final int    PARAM_EXISTING_DISK_TABLE_XHYP_BLADE               =  6;
    /**
     * Storage mapping columns are 0, 7, 8 and 9. Column 9 carries the same value as
     * PARAM_VIRTUAL_DISK_TABLE_EMULATION_MODE, so only the table in context tells them apart.
     */
    public static final int    PARAM_STORAGE_MAPPING_TABLE_ROW_INDEX              =  0;
    public static final int    PARAM_STORAGE_MAPPING_TABLE_MAPPED_OID             =  7;
    public static final int    PARAM_STORAGE_MAPPING_TABLE_IS_VOLUME_MAPPING      =  8;
    public static final int    PARAM_STORAGE_MAPPING_TABLE_EMULATION_MODE         =  9;
    
    /**
     * 1024*1024 is evaluated as int (1048576), which fits, and then widened to long. Since ONE_MB
     * is a long, 2048 * ONE_MB gives 2147483648 without the int overflow that 2048 * 1048576 would
     * hit.
     */
    public final static long ONE_MB = (1024*1024);			// size in bytes
    
    /**
     * ServerType values have ordinals POWER 0, SYSTEMX 1 and ALL 2. Reordering them changes
     * ordinal() and compareTo results, and adding one breaks any switch that assumes these three
     * are complete.
     */
    public enum ServerType {
    	POWER, 
    	SYSTEMX,
    	ALL
    }
}
