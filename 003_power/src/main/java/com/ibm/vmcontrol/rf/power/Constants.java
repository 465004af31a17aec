/*
 * Holds the shared constants of the Power plug-ins: string values used as resource, relationship
 * and property names, volume types, and tunable defaults. Directory paths are built once, when the
 * class is first initialised. rootDirectory() supplies ROOT_DIRECTORY, and each later directory
 * appends to it or to another directory. Static fields are set in the order they are written, so
 * every derived path has to be declared below the field it reads.
 */
package com.ibm.vmcontrol.rf.power;

import java.io.File;
import java.math.BigInteger;

/**
 * Constants shared by the Power plug-ins: separators, the product's directories, volume types,
 * defaults of the tunables, and the resource, relationship and property names of the resource
 * model.
 */
public final class Constants {

    /**
     * The private constructor and the final class keep Constants from being instantiated or
     * extended; every member is static.
     */
    private Constants() {
    }

    // separators and short values
    public static final String NEWLINE = System.getProperty("line.separator");
    /**
     * Fields set from string literals are compile-time constants, so Java copies their values into
     * the classes that use them. A changed value reaches those classes only when they are
     * recompiled. NEWLINE and the directories are computed at run time and are not copied this
     * way.
     */
    public static final String EMPTY = "";
    public static final String SPACE = " ";
    public static final String COMMA = ",";
    public static final String SLASH = "/";
    public static final String ZERO = "0";
    public static final String ONE = "1";

    /**
     * The product's root directory: the setting vmcontrol.root, else the directory the classes
     * are loaded from (where the build copies each part's data files). Every directory below
     * ends with a separator, since callers append file names directly.
     */
    public static final String ROOT_DIRECTORY = rootDirectory();
    /**
     * This path must stay below ROOT_DIRECTORY, since static fields are initialised in textual
     * order. With a root of "/r/", the result is "/r/data/".
     */
    public static final String DATA_DIRECTORY = ROOT_DIRECTORY + "data" + File.separator;
    public static final String VMC_DIRECTORY = ROOT_DIRECTORY + "vmcontrol" + File.separator;
    /**
     * Builds on VMC_DIRECTORY rather than on the root, so with a root of "/r/" the result is
     * "/r/vmcontrol/plugins/".
     */
    public static final String VMC_PLUGINS_DIRECTORY = VMC_DIRECTORY + "plugins" + File.separator;
    /**
     * Joins four segments, each followed by File.separator, so a root of "/r/" gives
     * "/r/lwi/conf/overrides/".
     */
    public static final String LWI_CONF_OVERRIDES_DIRECTORY = ROOT_DIRECTORY + "lwi" + File.separator
            + "conf" + File.separator + "overrides" + File.separator;
    /**
     * This is only a file name with no directory; a caller must put one of the directories above
     * in front of it.
     */
    public static final String PROPERTIES_FILE = "VSMPower.properties";

    // volume types, the values of a disk's VolumeType
    public static final String VOLUME_TYPE_LV_NEW = "VIOS_LV_NEW";
    public static final String VOLUME_TYPE_LV_EXISTING = "VIOS_LV_EXISTING";
    public static final String VOLUME_TYPE_PV_NEW = "VIOS_PV_NEW";
    public static final String VOLUME_TYPE_PV_EXISTING = "VIOS_PV_EXISTING";
    public static final String VOLUME_TYPE_SAN_EXISTING = "SAN_VOLUME_EXISTING";
    public static final String VOLUME_TYPE_LU_NEW = "VIOS_LU_NEW";
    public static final String VOLUME_TYPE_LU_EXISTING = "VIOS_LU_EXISTING";
    public static final String VOLUME_TYPE_LU_EXISTING_CLONED = "VIOS_LU_EXISTING_CLONED";
    public static final String VOLUME_TYPE_NPIV_NEW = "NPIV_VOL_NEW";
    public static final String VOLUME_TYPE_NPIV_EXISTING = "NPIV_VOL_EXISTING";
    public static final String VOLUME_TYPE_UNKNOWN = "UNKNOWN";
    /**
     * MB and GB are the unit suffixes that go with a logical-volume size.
     */
    public static final String LV_MB_SIZE_UNIT = "MB";
    public static final String LV_GB_SIZE_UNIT = "GB";

    // defaults
    public static final BigInteger DEFAULT_BIGINTEGER_VALUE = BigInteger.ZERO;
    /**
     * These tunable defaults are Boolean objects rather than primitives, so each one refers to the
     * shared Boolean.TRUE or Boolean.FALSE instance.
     */
    public static final Boolean defaultForceSlowInventory = Boolean.FALSE;
    public static final Boolean defaultAllowSlowInventory = Boolean.TRUE;
    public static final Boolean defaultPrunePowerPathDisks = Boolean.TRUE;
    public static final Boolean defaultcollectLshwresTopology = Boolean.FALSE;

    // the oldest HMC version with active memory sharing
    public static final String HMC_VER_V7R340 = "V7R3.4.0";

    // resource types
    public static final String RSC_TYPE_SERVER = "Server";
    /**
     * Resource types are plain strings, so a caller that compares against a literal copy instead
     * of these fields gets no check from the compiler.
     */
    public static final String RSC_TYPE_GROUP = "Group";
    public static final String RSC_TYPE_SYSTEMPOOL = "SystemPool";
    public static final String RSC_TYPE_STORAGEPOOL = "StoragePool";
    public static final String RSC_TYPE_STORAGEVOLUME = "StorageVolume";
    public static final String RSC_TYPE_STORAGESUBSYSTEM = "StorageSubsystem";
    public static final String RSC_TYPE_PHYSICALVOLUME = "PhysicalVolume";
    public static final String RSC_TYPE_DISKGROUP = "DiskGroup";
    public static final String RSC_TYPE_PARALLELCONTROLLER = "ParallelController";
    public static final String RSC_TYPE_SCSIPROTOCOLENDPOINT = "SCSIProtocolEndpoint";
    public static final String RSC_TYPE_SPIPORT = "SPIPort";
    public static final String RSC_TYPE_NETWORKVLAN = "NetworkVLAN";
    public static final String RSC_TYPE_RESOURCEPOOL = "ResourcePool";
    public static final String RSC_TYPE_RESOURCEALLOCATIONSETTINGS = "ResourceAllocationSettings";
    public static final String RSC_TYPE_VIRTUALSYSTEMSETTINGS = "VirtualSystemSettings";
    public static final String RSC_TYPE_VLANENDPOINTSETTINGS = "VLANEndpointSettings";

    // names of the parameter tables
    public static final String RSC_NAME_VDISK_TABLE = "VirtualDiskTable";
    /**
     * These are the names of the parameter tables, kept separate from the resource types above.
     */
    public static final String RSC_NAME_PHYSVOL_TABLE = "PhysicalVolumesTable";
    public static final String RSC_NAME_DEVICES_TABLE = "DevicesTable";
    public static final String RSC_NAME_NETWORK_TABLE = "NetworkTable";
    public static final String RSC_NAME_SLOTS_TABLE = "SlotsTable";
    public static final String RSC_NAME_STORAGEPOOL_TABLE = "StoragePoolsTable";

    // relationship types
    public static final String REL_TYPE_ACCESSEDVIA = "AccessedVia";
    /**
     * These are the relationship type names that link two resources of the model.
     */
    public static final String REL_TYPE_ALLOCATEDFROM = "AllocatedFrom";
    public static final String REL_TYPE_BASEDON = "BasedOn";
    public static final String REL_TYPE_CONTAINS = "Contains";
    public static final String REL_TYPE_CONTROLLEDBY = "ControlledBy";
    public static final String REL_TYPE_DEFINEDUSING = "DefinedUsing";
    public static final String REL_TYPE_FEDERATES = "Federates";
    public static final String REL_TYPE_HOSTS = "Hosts";
    public static final String REL_TYPE_RELIESON = "ReliesOn";
    public static final String REL_TYPE_USES = "Uses";

    // property names
    public static final String PROP_NAME_ACCESSINFO = "AccessInfo";
    public static final String PROP_NAME_ALLOCATIONUNITS = "AllocationUnits";
    public static final String PROP_NAME_ALLVLANIDS = "AllVLANIds";
    public static final String PROP_NAME_AUTOMATICALLOCATION = "AutomaticAllocation";
    public static final String PROP_NAME_AUTOMATICDEALLOCATION = "AutomaticDeallocation";
    public static final String PROP_NAME_CHANGEABLETYPE = "ChangeableType";
    public static final String PROP_NAME_COLLECTIONID = "CollectionID";
    public static final String PROP_NAME_CONSUMERVISIBILITY = "ConsumerVisibility";
    public static final String PROP_NAME_DEVICEID = "DeviceID";
    public static final String PROP_NAME_DISKPOOL = "DiskPool";
    public static final String PROP_NAME_DISPLAYNAME = "DisplayName";
    public static final String PROP_NAME_EXTERNAL_UNIQUE_ID = "ExternalUniqueID";
    public static final String PROP_NAME_GROUPID = "GroupID";
    public static final String PROP_NAME_IEEE_VOLUME_NAME = "IEEEVolumeName";
    public static final String PROP_NAME_LIMIT = "Limit";
    public static final String PROP_NAME_LUN_IDENTIFIER = "LUNIdentifier";
    public static final String PROP_NAME_MAPPINGBEHAVIOR = "MappingBehavior";
    public static final String PROP_NAME_MAXALLOCATION = "MaxAllocation";
    public static final String PROP_NAME_MEMORYMAXUNITS = "MemoryMaxUnits";
    public static final String PROP_NAME_MEMORYMINUNITS = "MemoryMinUnits";
    public static final String PROP_NAME_MINIMUM = "Minimum";
    public static final String PROP_NAME_NAME = "Name";
    public static final String PROP_NAME_POOLID = "PoolID";
    public static final String PROP_NAME_PRIMORDIAL = "Primordial";
    public static final String PROP_NAME_PVID = "PVID";
    public static final String PROP_NAME_RESERVATION = "Reservation";
    public static final String PROP_NAME_RESOURCETYPE = "ResourceType";
    public static final String PROP_NAME_SCSI_IDENTIFIER = "SCSIIdentifier";
    public static final String PROP_NAME_SETTINGID = "SettingID";
    public static final String PROP_NAME_SHAREMODE = "ShareMode";
    public static final String PROP_NAME_SIZE = "Size";
    public static final String PROP_NAME_STORAGESERVER = "StorageServer";
    public static final String PROP_NAME_SUBSYSTEMWWN = "SubsystemWWN";
    public static final String PROP_NAME_UNITS = "Units";
    public static final String PROP_NAME_VIRTUALLIMIT = "VirtualLimit";
    public static final String PROP_NAME_VIRTUALMINIMUM = "VirtualMinimum";
    public static final String PROP_NAME_VIRTUALQUANTITY = "VirtualQuantity";
    public static final String PROP_NAME_VIRTUALSYSTEMIDENTIFIER = "VirtualSystemIdentifier";
    public static final String PROP_NAME_VIRTUALSYSTEMTYPE = "VirtualSystemType";
    public static final String PROP_NAME_VMID = "VMID";
    public static final String PROP_NAME_VOLUMENAMES = "VolumeNames";
    public static final String PROP_NAME_WEIGHT = "Weight";
    /**
     * The last two property names use the PROPNAME_ prefix, unlike the PROP_NAME_ fields above;
     * callers must use them exactly as written.
     */
    public static final String PROPNAME_INTEGRATOR_INFO = "POWERIntegratorInfo";
    public static final String PROPNAME_VALIDATEMEMORYSUCCESS = "ValidateMemorySuccessMessage";

    // property values
    public static final String PROP_VAL_ALLOCATIONUNITS_MB = "byte * 2^20";
    public static final String PROP_VAL_ALLOCATIONUNITS_PERCENT = "Percent";
    /**
     * The ChangeableType, ConsumerVisibility and MappingBehavior values are strings of digits,
     * while the ResourceType values further down are int. A comparison must use the matching form,
     * for example "2".equals(value) against value == 2.
     */
    public static final String PROP_VAL_CHANGEABLETYPE_CHANGEABLE_TRANSIENT = "1";
    public static final String PROP_VAL_CHANGEABLETYPE_CHANGEABLE_PERSISTENT = "2";
    public static final String PROP_VAL_CONSUMERVISIBILITY_PASSEDTHROUGH = "1";
    public static final String PROP_VAL_CONSUMERVISIBILITY_VIRTUALIZED = "2";
    public static final String PROP_VAL_MAPPINGBEHAVIOR_NOTSUPPORTED = "1";
    /**
     * The ResourceType values are ints, unlike the string codes just above.
     */
    public static final int PROP_VAL_RESOURCETYPE_PROCESSOR = 2;
    public static final int PROP_VAL_RESOURCETYPE_MEMORY = 3;
    /**
     * These are the environment strings for the three kinds of partition: AIX/Linux, i5/OS and
     * VIOS.
     */
    public static final String PROP_VAL_LPAR_ENV_AIXLINUX = "IBM Power - AIXLINUX";
    public static final String PROP_VAL_LPAR_ENV_OS400 = "IBM Power - i5/OS";
    public static final String PROP_VAL_LPAR_ENV_VIOS = "IBM Power - VIOS";
    /**
     * Defined and Missing are plain state values, separate from the numeric codes above.
     */
    public static final String PROP_VAL_DEFINED = "Defined";
    public static final String PROP_VAL_MISSING = "Missing";
    public static final String PROP_VAL_ETHERNET0 = "ETHERNET0";

    /**
     * Finds the root in three steps. It uses the vmcontrol.root system property if that is set.
     * Otherwise it uses the location of the classes, and if that lookup throws, it uses the
     * working directory. In every case the result ends with exactly one trailing separator.
     */
    private static String rootDirectory() {
        String root = System.getProperty("vmcontrol.root");
        if (root == null) {
            try {
                // Converting the location through toURI before making a File decodes escapes such
                // as %20, so a path with spaces comes out readable. When the class is loaded from
                // a jar, the location is the jar file itself, and the root becomes that file's
                // path.
                root = new File(Constants.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
            } catch (Exception e) {
                // A missing code source, which gives a NullPointerException, or a malformed
                // location both land here, so the class still initialises with the working
                // directory as its root.
                root = System.getProperty("user.dir");
            }
        }
        // The separator is added only when it is missing: "/opt/x" becomes "/opt/x/", and
        // "/opt/x/" stays as it is. This keeps the derived directories free of doubled separators.
        return root.endsWith(File.separator) ? root : root + File.separator;
    }
}
