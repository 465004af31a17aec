/*
 * Supplies the French text for the power-management messages, labels and command help as a
 * java.util.ListResourceBundle. The static CONTENTS table pairs each key with its French value,
 * and getContents hands that table to the base class, which builds its key lookup from it the
 * first time a key is requested. The public String constants give compile-time names to part of
 * the keys: each constant's value is exactly its own name, and each names a key present in
 * CONTENTS. The DNZVMP message IDs and general labels such as YES_LABEL have no constant here.
 * Values containing {n} placeholders are written in java.text.MessageFormat pattern syntax, and
 * accented letters are stored as Unicode escapes so the source stays ASCII.
 */
package com.ibm.vmcontrol.rf.power;

import java.util.ListResourceBundle;

/**
 * French message resource bundle for the power management classes.
 */
public class PowerMRI_fr extends ListResourceBundle {
    /**
     * Key for the CLI help that describes the list of virtual Ethernet adapters currently assigned
     * to this virtual server. The value has no placeholder, so its single apostrophes need no
     * escaping and it can be shown exactly as stored.
     */
    public static final String CLI_NETWORK_ETHERNET_NETWORKS = "CLI_NETWORK_ETHERNET_NETWORKS";

    /**
     * Key for the CLI help that describes the logical networks that can still be connected to the
     * virtual server. It complements CLI_NETWORK_ETHERNET_NETWORKS, which covers adapters already
     * assigned, so the two texts describe different lists and should not be swapped.
     */
    public static final String CLI_NETWORK_VIRTUAL_NETWORKS = "CLI_NETWORK_VIRTUAL_NETWORKS";

    /**
     * Key for the CLI help that describes the list of devices available on the virtual server. The
     * value is plain text with no placeholder and no apostrophe, so it reads the same whether or
     * not it passes through a formatter.
     */
    public static final String CLI_DEVICES = "CLI_DEVICES";

    /**
     * Key for the CLI help that describes the adapter slots the virtual server can use. The short
     * column wording for physical slots is stored separately under SLOT_PHYSICAL_SLOTS_LABEL,
     * which has no constant in this class.
     */
    public static final String CLI_PHYSICAL_SLOTS = "CLI_PHYSICAL_SLOTS";

    /**
     * Key for the CLI help of the make-permanent option. The French text quotes the option value
     * false verbatim and states that, with false, the previous processor and memory values come
     * back after the virtual server restarts. The short label for the same option sits under
     * PERMANENT_LABEL.
     */
    public static final String CLI_MAKE_CHANGES_PERMANENT = "CLI_MAKE_CHANGES_PERMANENT";

    /**
     * Key for the short label that means storage system pool. It is declared among the CLI keys,
     * but its entry sits after CLI_NO_PHYSICAL_VOLUMES_FOUND in CONTENTS. That placement has no
     * effect, because ListResourceBundle finds values by key and not by position.
     */
    public static final String CREATEVS_STORAGE_SYSTEM_POOL = "CREATEVS_STORAGE_SYSTEM_POOL";

    /**
     * Key for the CLI help of the processor mode option, which explains dedicated as physical
     * processors and shared as virtual ones. The short choice words themselves are stored under
     * PROC_DEDICATED_LABEL and PROC_SHARED_LABEL.
     */
    public static final String CLI_PROC_MODE_DESC = "CLI_PROC_MODE_DESC";

    /**
     * Key for the one-sentence CLI help of the name option used when a virtual server is created.
     * It takes no argument, so the length bounds are reported by DNZVMP560E through its {0} and
     * {1}, and a name with disallowed characters is reported by DNZVMP091E.
     */
    public static final String CLI_NEW_VS_NAME_DESC = "CLI_NEW_VS_NAME_DESC";

    /**
     * Key for the CLI help of the guest operating system option. The French value lists the
     * accepted families, Aix, Linux and IBM i, inside parentheses as literal text, so a change to
     * the supported set needs an edit to this text as well.
     */
    public static final String CLI_GOS_DESC = "CLI_GOS_DESC";

    /**
     * Key for the CLI help of the IBM i load source option, which accepts either a physical I/O
     * slot name or the client adapter ID of an allocated disk. DNZVMP053E and DNZVMP147E hold the
     * French errors for a missing load source.
     */
    public static final String CLI_I5LOADSOURCE_DESC = "CLI_I5LOADSOURCE_DESC";

    /**
     * Key for the CLI help of the IBM i alternate restart device option. It accepts the same two
     * forms as CLI_I5LOADSOURCE_DESC, and it is the only one of the pair whose French wording
     * marks the parameter as optional.
     */
    public static final String CLI_I5ALTRESTART_DESC = "CLI_I5ALTRESTART_DESC";

    /**
     * Key for the CLI help of the storage pools list used for virtual disk allocation. The
     * parameter name storagemapping appears verbatim inside the French sentence and is not
     * translated.
     */
    public static final String CLI_STORAGE_POOLS_DESC = "CLI_STORAGE_POOLS_DESC";

    /**
     * Key for the CLI help of the existing-disks list. It adds a sizing rule: the chosen disk must
     * be at least as large as the image allocated in the storagemapping table. For example, a 20
     * GB image accepts a disk of 20 GB or larger and rejects a 10 GB disk.
     */
    public static final String CLI_EXISTING_DISKS_DESC = "CLI_EXISTING_DISKS_DESC";

    /**
     * Key for the CLI help of the NPIV-capable physical volume list. Unlike
     * CLI_STORAGE_POOLS_DESC, it refers to the assigneddisks table, where a new disk is allocated
     * and connected to the virtual server.
     */
    public static final String CLI_NPIV_STORAGE_POOLS_DESC = "CLI_NPIV_STORAGE_POOLS_DESC";

    /**
     * Key for the CLI help of the host-level processor allocation table, covering the virtual
     * servers hosted by this host. The French value abbreviates CPU as UC.
     */
    public static final String CLI_HOST_PROCESSOR_ALLOCATION = "CLI_HOST_PROCESSOR_ALLOCATION";

    /**
     * Key for the memory counterpart of CLI_HOST_PROCESSOR_ALLOCATION; it describes memory
     * allocation for the virtual servers hosted by this host and takes no argument.
     */
    public static final String CLI_HOST_MEMORY_ALLOCATION = "CLI_HOST_MEMORY_ALLOCATION";

    /**
     * Key for the edit-panel choice to use shared processors. Together with
     * EDITVS_PROC_MODE_DED_LABEL it forms the two processor-mode options, phrased as actions
     * rather than the bare adjectives stored under PROC_SHARED_LABEL and PROC_DEDICATED_LABEL.
     */
    public static final String EDITVS_PROC_MODE_SHR_LABEL = "EDITVS_PROC_MODE_SHR_LABEL";

    /**
     * Key for the edit-panel choice to use dedicated processors, the counterpart of
     * EDITVS_PROC_MODE_SHR_LABEL. DNZVMP093E lists the attributes that cannot be changed while a
     * virtual server is in dedicated mode.
     */
    public static final String EDITVS_PROC_MODE_DED_LABEL = "EDITVS_PROC_MODE_DED_LABEL";

    /**
     * Key for the lowest sharing-priority choice, whose French text reads as none (capped). It
     * stores the same text as PROC_SHARED_PRIORITY_NONE_LABEL, but under its own key, so the two
     * can be reworded separately.
     */
    public static final String EDITVS_PROC_PRI_NONE_LABEL = "EDITVS_PROC_PRI_NONE_LABEL";

    /**
     * Key for the low sharing-priority choice. The weight 64 is written into the French text
     * itself rather than passed as a placeholder, so a different weight requires editing this
     * value.
     */
    public static final String EDITVS_PROC_PRI_LOW_LABEL = "EDITVS_PROC_PRI_LOW_LABEL";

    /**
     * Key for the medium sharing-priority choice. Its weight 128 is fixed in the text in the same
     * way, twice the low tier's 64.
     */
    public static final String EDITVS_PROC_PRI_MED_LABEL = "EDITVS_PROC_PRI_MED_LABEL";

    /**
     * Key for the high sharing-priority choice. Its text fixes the weight at 255, the top of the
     * three named tiers: 64, 128 and 255.
     */
    public static final String EDITVS_PROC_PRI_HIGH_LABEL = "EDITVS_PROC_PRI_HIGH_LABEL";

    /**
     * Key for a sharing priority outside the named tiers, with the number passed as {0}.
     * Formatting an argument of 200 yields "Autre (200)". PROC_SHARED_PRIORITY_OTHER_LABEL stores
     * the same idea with spaces inside the parentheses.
     */
    public static final String EDITVS_PROC_PRI_OTHER_LABEL = "EDITVS_PROC_PRI_OTHER_LABEL";

    /**
     * Key for the port VLAN ID column of the edit panel's network section. VLAN_ID_LABEL, a
     * separate key, holds a fully translated wording for a VLAN ID.
     */
    public static final String EDITVS_NET_PVID_LABEL = "EDITVS_NET_PVID_LABEL";

    /**
     * Key for the Ethernet adapter column of the network section. The French value uses the same
     * adapter term as the CLI_NETWORK_ETHERNET_NETWORKS help.
     */
    public static final String EDITVS_NET_VETH_LABEL = "EDITVS_NET_VETH_LABEL";

    /**
     * Key for a slot label that takes the slot number as {0}; formatting 3 gives "Emplacement 3".
     * A numeric argument goes through MessageFormat's default number style, so 1000 or more picks
     * up the formatter locale's grouping separator, while a String argument passes through
     * unchanged.
     */
    public static final String EDITVS_NET_SLOT_LABEL = "EDITVS_NET_SLOT_LABEL";

    /**
     * Key for the capped processor-sharing choice. CLI_PROC_SHRMODE_DESC explains that a capped
     * partition cannot exceed its entitled capacity, while an uncapped one can.
     */
    public static final String CREATEVS_CAPPED_LABEL = "CREATEVS_CAPPED_LABEL";

    /**
     * Key for the uncapped processor-sharing choice, written as "Non" plus the capped word.
     * CLI_PROC_SHRPRI_DESC states that sharing priority applies only when this mode is chosen.
     */
    public static final String CREATEVS_UNCAPPED_LABEL = "CREATEVS_UNCAPPED_LABEL";

    /**
     * Key for the megabyte unit, written Mo in French. The same abbreviation is also embedded
     * directly in labels such as MEM_MIN_LABEL and EDITHOST_MEM_LABEL, so changing this value does
     * not change those texts.
     */
    public static final String CREATEVS_MEM_UNIT_MB_LABEL = "CREATEVS_MEM_UNIT_MB_LABEL";

    /**
     * Key for the gigabyte unit, written Go in French, the counterpart of
     * CREATEVS_MEM_UNIT_MB_LABEL in the memory-unit choice. SIZE_GB_LABEL also embeds Go directly
     * in its own text.
     */
    public static final String CREATEVS_MEM_UNIT_GB_LABEL = "CREATEVS_MEM_UNIT_GB_LABEL";

    /**
     * Key for a pool name followed by its free space: {0} is the name and {1} the free amount. The
     * pattern adds no unit of its own, so ("pool1", "50 Go") formats to "pool1 (50 Go
     * disponible)", and any unit must be part of the {1} argument.
     */
    public static final String CREATEVS_DISKPOOL_FREE_SIZE_LABEL = "CREATEVS_DISKPOOL_FREE_SIZE_LABEL";

    /**
     * Key for the description of a VIOS logical volume pool. It carries the warning that virtual
     * servers using the pool cannot be relocated, the same restriction CREATEVS_VIOS_LV_DESC
     * states for a single logical volume.
     */
    public static final String CREATEVS_DISKPOOL_VIOS_LOCAL_LABEL = "CREATEVS_DISKPOOL_VIOS_LOCAL_LABEL";

    /**
     * Key for the SAN pool description: a pool reached through one or more virtual I/O servers. It
     * has no placeholder, so the pool's own name comes from CREATEVS_DISKPOOL_SAN_NAME_LABEL.
     */
    public static final String CREATEVS_DISKPOOL_SAN_LABEL = "CREATEVS_DISKPOOL_SAN_LABEL";

    /**
     * Key for the storage system pool description. It follows the same sentence shape as
     * CREATEVS_DISKPOOL_SAN_LABEL and differs only in the kind of pool named.
     */
    public static final String CREATEVS_DISKPOOL_SSP_LABEL = "CREATEVS_DISKPOOL_SSP_LABEL";

    /**
     * Key for a path line, with the VIOS as {0} and the SAN as {1}. The apostrophe in the E-S
     * phrase is doubled because MessageFormat treats a single quote as a quoting character; after
     * formatting, one apostrophe remains. The value also ends with a space after {1}.
     */
    public static final String CREATEVS_DISKPOOL_SAN_PATH_LABEL = "CREATEVS_DISKPOOL_SAN_PATH_LABEL";

    /**
     * Key for a SAN name line: SAN, then a space-colon-space (French typography puts a space
     * before the colon), then {0}, then a trailing space that ends up in the formatted result.
     */
    public static final String CREATEVS_DISKPOOL_SAN_NAME_LABEL = "CREATEVS_DISKPOOL_SAN_NAME_LABEL";

    /**
     * Key for a VIOS name line. It shares the doubled apostrophe and trailing space of
     * CREATEVS_DISKPOOL_SAN_PATH_LABEL but takes only the single argument {0}.
     */
    public static final String CREATEVS_DISKPOOL_VIOS_PATH_LABEL = "CREATEVS_DISKPOOL_VIOS_PATH_LABEL";

    /**
     * Key for the minimum disk size notice, where {0} is a count of bytes (octets). MessageFormat
     * renders a numeric argument with the formatter locale's grouping separators, so a large byte
     * count appears grouped, while a pre-formatted String is inserted as given.
     */
    public static final String CLI_MINIMUM_DISK_SIZE = "CLI_MINIMUM_DISK_SIZE";

    /**
     * Key for the plain notice that no physical volume was found. It takes no argument, whereas
     * DNZVMP150E reports the same condition as an error that names its subject through {0}.
     */
    public static final String CLI_NO_PHYSICAL_VOLUMES_FOUND = "CLI_NO_PHYSICAL_VOLUMES_FOUND";

    /**
     * Key for the virtual server column heading of the host edit table. It opens the EDITHOST
     * group of headings and cell values that ends with EDITHOST_STATUS_NOT_ASSN_LABEL.
     */
    public static final String EDITHOST_VS_LABEL = "EDITHOST_VS_LABEL";

    /**
     * Key for the shared column heading. Its word matches PROC_SHARED_LABEL and
     * EDITHOST_SHARED_LABEL is kept as a separate key, so the host table wording can change
     * without affecting other screens.
     */
    public static final String EDITHOST_SHARED_LABEL = "EDITHOST_SHARED_LABEL";

    /**
     * Key for the processors group heading. The generic minimum, assigned and maximum sub-headings
     * are stored under EDITHOST_MIN_LABEL, EDITHOST_ASSN_LABEL and EDITHOST_MAX_LABEL.
     */
    public static final String EDITHOST_PROCESSORS_LABEL = "EDITHOST_PROCESSORS_LABEL";

    /**
     * Key for the generic "Minimum" sub-heading. It carries no unit, unlike
     * EDITHOST_MEM_MIN_LABEL, which appends (Mo) for megabytes.
     */
    public static final String EDITHOST_MIN_LABEL = "EDITHOST_MIN_LABEL";

    /**
     * Key for the generic assigned sub-heading. The memory version EDITHOST_MEM_ASSN_LABEL uses a
     * different French synonym for assigned, and EDITHOST_STATUS_ASSN_LABEL repeats this same word
     * as a status value.
     */
    public static final String EDITHOST_ASSN_LABEL = "EDITHOST_ASSN_LABEL";

    /**
     * Key for the generic "Maximum" sub-heading, the last of the Minimum, assigned and Maximum
     * trio and the only one of the three whose French and English spellings match.
     */
    public static final String EDITHOST_MAX_LABEL = "EDITHOST_MAX_LABEL";

    /**
     * Key for the sharing priority column heading. DNZVMP103E is the French error for a sharing
     * priority outside the range {0} to {1}, and DNZVMP085E lists sharing priority among
     * attributes that cannot change while running.
     */
    public static final String EDITHOST_SHARING_PRIORITY_LABEL = "EDITHOST_SHARING_PRIORITY_LABEL";

    /**
     * Key for the processing units heading. DNZVMP097E, DNZVMP098E and DNZVMP099E hold the range
     * errors for its minimum, assigned and maximum values, each taking the bounds as {0} and {1}.
     */
    public static final String EDITHOST_PROC_UNITS_LABEL = "EDITHOST_PROC_UNITS_LABEL";

    /**
     * Key for the memory heading, with the megabyte unit (Mo) fixed in the text, so memory figures
     * shown under this heading are expected to be in megabytes.
     */
    public static final String EDITHOST_MEM_LABEL = "EDITHOST_MEM_LABEL";

    /**
     * Key for the memory minimum sub-heading with the (Mo) unit. DNZVMP100E reports a minimum
     * outside its allowed range, and DNZVMP104E reports a minimum larger than the assigned size,
     * with the minimum as {0} and the assigned size as {1}.
     */
    public static final String EDITHOST_MEM_MIN_LABEL = "EDITHOST_MEM_MIN_LABEL";

    /**
     * Key for the assigned memory sub-heading. DNZVMP101E covers its range. DNZVMP105E reports it
     * above the maximum, but there the maximum is {0} and the assigned value is {1}, the reverse
     * of DNZVMP104E's argument order.
     */
    public static final String EDITHOST_MEM_ASSN_LABEL = "EDITHOST_MEM_ASSN_LABEL";

    /**
     * Key for the maximum memory sub-heading. DNZVMP114E requires all three memory values to be
     * multiples of {0}. With {0} = 128, 256 passes, while 300 fails because 300 / 128 leaves a
     * remainder of 44.
     */
    public static final String EDITHOST_MEM_MAX_LABEL = "EDITHOST_MEM_MAX_LABEL";

    /**
     * Key for the long-form minimum processors label, whose text matches PROC_MIN_LABEL under a
     * separate key. DNZVMP094E reports a value outside {0} to {1}.
     */
    public static final String EDITHOST_PROC_MIN_LABEL = "EDITHOST_PROC_MIN_LABEL";

    /**
     * Key for the long-form assigned processors label. DNZVMP106E and DNZVMP107E keep it ordered
     * as min <= assigned <= max. For example, 1, 2, 4 passes, while 3 assigned with a maximum of 2
     * triggers DNZVMP107E.
     */
    public static final String EDITHOST_PROC_ASSN_LABEL = "EDITHOST_PROC_ASSN_LABEL";

    /**
     * Key for the long-form maximum processors label. DNZVMP096E reports its range, and DNZVMP115E
     * requires the minimum, assigned and maximum processor counts to be multiples of {0}.
     */
    public static final String EDITHOST_PROC_MAX_LABEL = "EDITHOST_PROC_MAX_LABEL";

    /**
     * Key for the minimum processing units label. DNZVMP111E reports a minimum processor count
     * below the minimum processing units. For example, 1 processor with 2 units fails, while 2
     * processors with 1 unit passes that check.
     */
    public static final String EDITHOST_PROCUNITS_MIN_LABEL = "EDITHOST_PROCUNITS_MIN_LABEL";

    /**
     * Key for the assigned processing units label. DNZVMP124E reports a minimum above it, and
     * DNZVMP125E reports it above the maximum, with the maximum passed as {0} and the assigned
     * value as {1}.
     */
    public static final String EDITHOST_PROCUNITS_ASSN_LABEL = "EDITHOST_PROCUNITS_ASSN_LABEL";

    /**
     * Key for the maximum processing units label. DNZVMP113E compares it with the maximum
     * processor count, and DNZVMP116E requires the three unit values to be multiples of {0}. With
     * {0} = 0.1, 0.5 passes and 0.55 fails.
     */
    public static final String EDITHOST_PROCUNITS_MAX_LABEL = "EDITHOST_PROCUNITS_MAX_LABEL";

    /**
     * Key for the delete action label "Supprimer". It is a verb rather than a heading, and it
     * differs from the permanent-delete wording used by the DNZVMP537I to DNZVMP539E messages.
     */
    public static final String EDITHOST_DELETE_LABEL = "EDITHOST_DELETE_LABEL";

    /**
     * Key for the status column heading "Statut". The two possible status values are stored under
     * EDITHOST_STATUS_ASSN_LABEL and EDITHOST_STATUS_NOT_ASSN_LABEL.
     */
    public static final String EDITHOST_STATUS_LABEL = "EDITHOST_STATUS_LABEL";

    /**
     * Key for the assigned status value. Its text matches EDITHOST_ASSN_LABEL but is kept under a
     * separate key, so a heading and a status value can be reworded independently.
     */
    public static final String EDITHOST_STATUS_ASSN_LABEL = "EDITHOST_STATUS_ASSN_LABEL";

    /**
     * Key for the not-assigned status value, formed as "Non" plus the assigned word. This is the
     * same pattern that turns CREATEVS_CAPPED_LABEL into CREATEVS_UNCAPPED_LABEL.
     */
    public static final String EDITHOST_STATUS_NOT_ASSN_LABEL = "EDITHOST_STATUS_NOT_ASSN_LABEL";

    /**
     * Key for the headline that the virtual I/O service is unavailable. It has no placeholder and
     * keeps single apostrophes; its explanation is stored under VIOS_NOT_AVAILABLE_DESC.
     */
    public static final String VIOS_NOT_AVAILABLE = "VIOS_NOT_AVAILABLE";

    /**
     * Key for the detail text paired with VIOS_NOT_AVAILABLE. It states that the system can
     * provide virtual storage and network services to other servers and may need to be activated.
     */
    public static final String VIOS_NOT_AVAILABLE_DESC = "VIOS_NOT_AVAILABLE_DESC";

    /**
     * Key for the unsupported HMC version headline. With the IVM and VIOS variants it forms a set
     * of three, none of which has a placeholder, so the rejected version number is not part of the
     * text.
     */
    public static final String VERSION_NOT_SUPPORTED_HMC = "VERSION_NOT_SUPPORTED_HMC";

    /**
     * Key for the unsupported IVM version headline. DNZVMP004E is the operation-level error for an
     * unsupported HMC or IVM version and likewise takes no argument.
     */
    public static final String VERSION_NOT_SUPPORTED_IVM = "VERSION_NOT_SUPPORTED_IVM";

    /**
     * Key for the unsupported virtual I/O server version headline. DNZVMP138E is the
     * operation-level counterpart, and unlike this headline it names the version through {0}.
     */
    public static final String VERSION_NOT_SUPPORTED_VIOS = "VERSION_NOT_SUPPORTED_VIOS";

    /**
     * Key for the detail text for an unsupported version. It states that virtualization tasks,
     * topology and resource monitoring are not supported in this version, and it names no
     * management product, so it reads correctly after any of the three headlines.
     */
    public static final String VERSION_NOT_SUPPORTED_DESC = "VERSION_NOT_SUPPORTED_DESC";

    /**
     * Key for the unknown HMC version text. It covers a version that could not be determined, as
     * opposed to VERSION_NOT_SUPPORTED_HMC, where the version is known and rejected.
     */
    public static final String VERSION_UNKNOWN_HMC = "VERSION_UNKNOWN_HMC";

    /**
     * Key for the unknown IVM version text, the IVM member of the three VERSION_UNKNOWN keys. Like
     * the others, it carries no argument.
     */
    public static final String VERSION_UNKNOWN_IVM = "VERSION_UNKNOWN_IVM";

    /**
     * Key for the unknown virtual I/O server version text. The three VERSION_UNKNOWN keys have no
     * detail key of their own, unlike the VERSION_NOT_SUPPORTED set.
     */
    public static final String VERSION_UNKNOWN_VIOS = "VERSION_UNKNOWN_VIOS";

    /**
     * Key for the headline that an error occurred while discovering virtual resources. Its longer
     * explanation sits under VIRTUAL_RESOURCES_ERROR_DESC.
     */
    public static final String VIRTUAL_RESOURCES_ERROR = "VIRTUAL_RESOURCES_ERROR";

    /**
     * Key for the detail text stating that some virtual resources could not be discovered. It
     * points the reader to the error log for more information.
     */
    public static final String VIRTUAL_RESOURCES_ERROR_DESC = "VIRTUAL_RESOURCES_ERROR_DESC";

    /**
     * Key for a topology caption for a virtual SCSI adapter, with the slot as {0}; slot 5 formats
     * to a caption ending in "emplacement 5".
     */
    public static final String TOPOL_VIRTUAL_SCSI = "TOPOL_VIRTUAL_SCSI";

    /**
     * Key for the virtual Ethernet counterpart of TOPOL_VIRTUAL_SCSI. It takes the slot as {0} and
     * uses the same adapter-type, colon, slot layout.
     */
    public static final String TOPOL_VIRTUAL_ETH = "TOPOL_VIRTUAL_ETH";

    /**
     * Key for a VLAN caption: the French spelled-out term for virtual LAN followed by {0}, so an
     * argument of 10 ends the caption with "10".
     */
    public static final String TOPOL_VLAN = "TOPOL_VLAN";

    /**
     * Key for a virtual switch caption with two arguments in order: {0} is the switch and {1} the
     * VLAN. ("vs0", 1) formats to a caption naming switch vs0 first and VLAN 1 after the comma.
     */
    public static final String TOPOL_VSWITCH = "TOPOL_VSWITCH";

    /**
     * Key for the caption naming the virtual server type as VIOS. The three type captions share
     * the same French prefix meaning virtual server type followed by a colon.
     */
    public static final String TOPOL_VIOS = "TOPOL_VIOS";

    /**
     * Key for the IBM i type caption, with the same prefix as TOPOL_VIOS and "IBM i" as the type.
     */
    public static final String TOPOL_I5OS = "TOPOL_I5OS";

    /**
     * Key for the AIX or Linux type caption. It keeps the single token AIXLINUX, unlike
     * AIX_LINUX_LABEL, which spells out "AIX ou Linux".
     */
    public static final String TOPOL_AIXLINUX = "TOPOL_AIXLINUX";

    /**
     * Key for the saved (defined) memory allocation caption, paired with TOPOL_MEMCURRENT for the
     * active allocation.
     */
    public static final String TOPOL_MEMDEFINED = "TOPOL_MEMDEFINED";

    /**
     * Key for the active memory allocation caption, the running counterpart of the saved
     * allocation in TOPOL_MEMDEFINED.
     */
    public static final String TOPOL_MEMCURRENT = "TOPOL_MEMCURRENT";

    /**
     * Key for the saved processor allocation caption, following the same saved/active split as the
     * TOPOL_MEMDEFINED and TOPOL_MEMCURRENT pair.
     */
    public static final String TOPOL_PROCDEFINED = "TOPOL_PROCDEFINED";

    /**
     * Key for the active processor allocation caption, the running counterpart of
     * TOPOL_PROCDEFINED.
     */
    public static final String TOPOL_PROCCURRENT = "TOPOL_PROCCURRENT";

    /**
     * Key for the IBM i tagged I/O caption. It takes no argument, so no device name is carried in
     * this text.
     */
    public static final String TOPOL_I5TAGGEDIO = "TOPOL_I5TAGGEDIO";

    /**
     * Key for the system memory pool caption, the memory counterpart of TOPOL_SYSPROCPOOL. Unlike
     * TOPOL_SHAREDMEMPOOL, it refers to the system pool.
     */
    public static final String TOPOL_SYSMEMPOOL = "TOPOL_SYSMEMPOOL";

    /**
     * Key for the system processor pool caption. It carries no pool number, unlike
     * TOPOL_SHAREDPROCPOOL.
     */
    public static final String TOPOL_SYSPROCPOOL = "TOPOL_SYSPROCPOOL";

    /**
     * Key for a shared processor pool caption with the pool as {0}; an argument of 2 formats to
     * the shared-processing-pool phrase followed by "2".
     */
    public static final String TOPOL_SHAREDPROCPOOL = "TOPOL_SHAREDPROCPOOL";

    /**
     * Key for the default shared processor pool caption, which has no {0}. DNZVMP762E is the
     * monitoring error specific to this default pool.
     */
    public static final String TOPOL_DEFAULTPROCPOOL = "TOPOL_DEFAULTPROCPOOL";

    /**
     * Key for the shared memory pool caption. DNZVMP756E and DNZVMP757E are the monitoring errors
     * for such a pool, taking the pool as {0}.
     */
    public static final String TOPOL_SHAREDMEMPOOL = "TOPOL_SHAREDMEMPOOL";

    /**
     * Key for a generic command failure: {0} is the command and {1} the error message, both inside
     * escaped double quotes, with the elided apostrophe doubled for MessageFormat. For example,
     * ("lsvg", "timeout") puts lsvg in the first quoted slot and timeout in the second.
     */
    public static final String COMMAND_FAILED = "COMMAND_FAILED";

    /**
     * Key for the notice that {0} has no CAS access on the system, followed by advice to remove
     * and rediscover the system. {0} is the subject and comes first, and the apostrophe is doubled
     * because the value has a placeholder.
     */
    public static final String CAS_RSAP_NOT_AVAILABLE = "CAS_RSAP_NOT_AVAILABLE";

    /**
     * Key for the SSH counterpart of CAS_RSAP_NOT_AVAILABLE. It is identical apart from the
     * protocol and takes the same single argument {0} at the start.
     */
    public static final String SSH_RSAP_NOT_AVAILABLE = "SSH_RSAP_NOT_AVAILABLE";

    /**
     * Key for the count of virtual I/O servers that provide a path.
     * DISK_STORAGE_SERVER_VIOS_COUNT_LABEL, which has no constant, holds a plainer count of
     * virtual I/O servers.
     */
    public static final String DISK_STORAGE_SERVER_VIOS_PATH_COUNT_LABEL = "DISK_STORAGE_SERVER_VIOS_PATH_COUNT_LABEL";

    /**
     * Key for the label for paths to the virtual I/O servers.
     * DISK_STORAGE_SERVER_PATH_COUNT_LABEL, which has no constant, holds the number-of-paths
     * wording.
     */
    public static final String DISK_STORAGE_SERVER_PATHS_TO_VIOS_COUNT_LABEL = "DISK_STORAGE_SERVER_PATHS_TO_VIOS_COUNT_LABEL";

    /**
     * Key for the storage system location label. It takes no argument, whereas
     * CREATEVS_DISKPOOL_SSP_LOCATION_LABEL names its pool through {0}.
     */
    public static final String CREATEVS_DISKPOOL_STORAGE_SYSTEM_LOCATION_LABEL = "CREATEVS_DISKPOOL_STORAGE_SYSTEM_LOCATION_LABEL";

    /**
     * Key for an SSP location: the abbreviation SSP, then {0}, then a trailing space that remains
     * in the formatted result.
     */
    public static final String CREATEVS_DISKPOOL_SSP_LOCATION_LABEL = "CREATEVS_DISKPOOL_SSP_LOCATION_LABEL";

    /**
     * Key for the GUI hint asking the user to choose how I/O is spread across the virtual I/O
     * servers that reach SAN storage. The two choices are stored under
     * CREATEVS_GUI_MPIO_ALGORITHM_FAILOVER and CREATEVS_GUI_MPIO_ALGORITHM_ROUND_ROBIN.
     */
    public static final String CREATEVS_GUI_MPIO_ALGORITHM_DESC = "CREATEVS_GUI_MPIO_ALGORITHM_DESC";

    /**
     * Key for the heading of that algorithm choice, translated as path control algorithm.
     * CREATEVS_GUI_MPIO_ALGORITHM_DESC holds its longer hint.
     */
    public static final String CREATEVS_GUI_MPIO_ALGORITHM_LABEL = "CREATEVS_GUI_MPIO_ALGORITHM_LABEL";

    /**
     * Key for the failover choice, kept in the French bundle as the lowercase English word. It is
     * spelled the same as the failover value listed in CLI_MPIO_ALGORITHM_DESC.
     */
    public static final String CREATEVS_GUI_MPIO_ALGORITHM_FAILOVER = "CREATEVS_GUI_MPIO_ALGORITHM_FAILOVER";

    /**
     * Key for the round robin choice. Its display text contains a space, while
     * CLI_MPIO_ALGORITHM_DESC lists the accepted CLI value as round_robin with an underscore, so
     * the display text and the typed value are different strings.
     */
    public static final String CREATEVS_GUI_MPIO_ALGORITHM_ROUND_ROBIN = "CREATEVS_GUI_MPIO_ALGORITHM_ROUND_ROBIN";

    /**
     * Key for the CLI help on how I/O is distributed over virtual disk paths. The French text
     * names the allowed values failover and round_robin verbatim.
     */
    public static final String CLI_MPIO_ALGORITHM_DESC = "CLI_MPIO_ALGORITHM_DESC";

    /**
     * Key for the path priority heading shown with the MPIO choices. CLI_MPIO_PATH_PRIORITY_DESC
     * holds the matching CLI help.
     */
    public static final String CREATEVS_MPIO_PATH_PRIORITY = "CREATEVS_MPIO_PATH_PRIORITY";

    /**
     * Key for the CLI help stating that path priority defines the virtual I/O servers' properties
     * in the path selection algorithm. It takes no argument.
     */
    public static final String CLI_MPIO_PATH_PRIORITY_DESC = "CLI_MPIO_PATH_PRIORITY_DESC";

    /**
     * Key for the VIOS logical volume description, which carries the warning that virtual servers
     * using such a volume cannot be relocated. CREATEVS_VIOS_LV_TYPE is its short type name.
     */
    public static final String CREATEVS_VIOS_LV_DESC = "CREATEVS_VIOS_LV_DESC";

    /**
     * Key for the short type name of a VIOS logical volume, the type value paired with
     * CREATEVS_VIOS_LV_DESC.
     */
    public static final String CREATEVS_VIOS_LV_TYPE = "CREATEVS_VIOS_LV_TYPE";

    /**
     * Key for the VIOS physical volume description: access through one or more VIOS. The
     * parenthesised plural forms let one text cover one volume or many.
     */
    public static final String CREATEVS_VIOS_PV_DESC = "CREATEVS_VIOS_PV_DESC";

    /**
     * Key for the failure to look up a component's version, with {0} appended at the end of the
     * sentence. No apostrophe in it needs doubling.
     */
    public static final String ERROR_LOOKUP_VERSION_EXCEPTION = "ERROR_LOOKUP_VERSION_EXCEPTION";

    /**
     * Key for the short VIOS physical volume type name, paired with CREATEVS_VIOS_PV_DESC. It is
     * declared after ERROR_LOOKUP_VERSION_EXCEPTION, matching the entry order in CONTENTS,
     * although order does not affect lookup.
     */
    public static final String CREATEVS_VIOS_PV_TYPE = "CREATEVS_VIOS_PV_TYPE";

    /**
     * Key for the classic SAN volume description: a SAN volume reached through one or more VIOS.
     * CREATEVS_SAN_NPIV_VOL_DESC describes the NPIV alternative.
     */
    public static final String CREATEVS_SAN_CLASSIC_VOL_DESC = "CREATEVS_SAN_CLASSIC_VOL_DESC";

    /**
     * Key for the classic SAN volume type name. Its text matches E2E_SAN_VOLUME_LABEL but is kept
     * under a separate key.
     */
    public static final String CREATEVS_SAN_CLASSIC_VOL_TYPE = "CREATEVS_SAN_CLASSIC_VOL_TYPE";

    /**
     * Key for the NPIV SAN volume description: a SAN volume reached over an NPIV connection rather
     * than through one or more VIOS as in CREATEVS_SAN_CLASSIC_VOL_DESC.
     */
    public static final String CREATEVS_SAN_NPIV_VOL_DESC = "CREATEVS_SAN_NPIV_VOL_DESC";

    /**
     * Key for the NPIV volume type name, the short value paired with CREATEVS_SAN_NPIV_VOL_DESC.
     */
    public static final String CREATEVS_SAN_NPIV_VOL_TYPE = "CREATEVS_SAN_NPIV_VOL_TYPE";

    /**
     * Key for the shared storage pool volume description. Its text says access goes through one or
     * more virtual I/O servers.
     */
    public static final String CREATEVS_NG_LU_VOL_DESC = "CREATEVS_NG_LU_VOL_DESC";

    /**
     * Key for the shared storage pool volume type name, paired with CREATEVS_NG_LU_VOL_DESC.
     */
    public static final String CREATEVS_NG_LU_VOL_TYPE = "CREATEVS_NG_LU_VOL_TYPE";

    /**
     * Key for the shared storage pool type name. It names the pool, while CREATEVS_NG_LU_VOL_TYPE
     * names a volume inside it.
     */
    public static final String CREATEVS_NG_POOL_TYPE = "CREATEVS_NG_POOL_TYPE";

    /**
     * Key for the volume name column header. DNZVMP552E lists volume and storage pool names in the
     * same pairing inside its {0} argument.
     */
    public static final String CREATEVS_VOLUME_NAME_HDR = "CREATEVS_VOLUME_NAME_HDR";

    /**
     * Key for the storage pool column header, the second column beside CREATEVS_VOLUME_NAME_HDR.
     */
    public static final String CREATEVS_STORAGE_POOL_HDR = "CREATEVS_STORAGE_POOL_HDR";

    /**
     * Key for a VIOS cluster line: the cluster term, a space-colon-space, {0}, then a trailing
     * space kept in the formatted text.
     */
    public static final String CREATEVS_DISKPOOL_NG_NAME_LABEL = "CREATEVS_DISKPOOL_NG_NAME_LABEL";

    /**
     * Key for the shared storage pool description in the disk pool list. Its text matches
     * CREATEVS_NG_LU_VOL_DESC except that it describes the pool rather than a volume.
     */
    public static final String CREATEVS_DISKPOOL_NG_DESC_LABEL = "CREATEVS_DISKPOOL_NG_DESC_LABEL";

    /**
     * Key for the spelled-out unique device identifier label. CREATEVS_UDID_LABEL holds the
     * abbreviated form.
     */
    public static final String CREATEVS_UNIQUE_DEVICE_ID_LABEL = "CREATEVS_UNIQUE_DEVICE_ID_LABEL";

    /**
     * Key for the abbreviation UDID, left untranslated; it is the short form of
     * CREATEVS_UNIQUE_DEVICE_ID_LABEL.
     */
    public static final String CREATEVS_UDID_LABEL = "CREATEVS_UDID_LABEL";

    /**
     * Key for the generic "Type" label, which is spelled the same in French. It takes no argument.
     */
    public static final String TYPE_LABEL = "TYPE_LABEL";

    /**
     * Key for a size label in gigabytes, using the French abbreviation Go. SIZE_MB_LABEL, which
     * has no constant, is the megabyte form.
     */
    public static final String SIZE_GB_LABEL = "SIZE_GB_LABEL";

    /**
     * Key whose French value is the single adjective for movable or relocatable. It takes no
     * argument.
     */
    public static final String RESERVE_POLICY = "RESERVE_POLICY";

    /**
     * Key for the "Index" column of the reserved storage device table that RR_TABLE_DESCRIPTION
     * describes.
     */
    public static final String RR_INDEX_LABEL = "RR_INDEX_LABEL";

    /**
     * Key for the device name column of the reserved storage device table. Its apostrophe is
     * single because the value has no placeholder.
     */
    public static final String RR_NAME_LABEL = "RR_NAME_LABEL";

    /**
     * Key for the size column, fixed in megabytes (Mo). RR_SPACE_REQ formats a single value with
     * the same unit.
     */
    public static final String RR_SIZE = "RR_SIZE";

    /**
     * Key for the primary virtual I/O server column. RR_PRIMARY_VIOS_ID_LABEL holds the matching
     * ID column.
     */
    public static final String RR_PRIMARY_VIOS_LABEL = "RR_PRIMARY_VIOS_LABEL";

    /**
     * Key for the secondary virtual I/O server column, paired with RR_SECONDARY_VIOS_ID_LABEL for
     * its ID.
     */
    public static final String RR_SECONDARY_VIOS_LABEL = "RR_SECONDARY_VIOS_LABEL";

    /**
     * Key for the host column of the reserved storage device table.
     */
    public static final String RR_HOST_LABEL = "RR_HOST_LABEL";

    /**
     * Key for the column whose French text means partition in use.
     */
    public static final String RR_PARTITION_LABEL = "RR_PARTITION_LABEL";

    /**
     * Key for the primary VIOS ID column, the ID counterpart of RR_PRIMARY_VIOS_LABEL.
     */
    public static final String RR_PRIMARY_VIOS_ID_LABEL = "RR_PRIMARY_VIOS_ID_LABEL";

    /**
     * Key for the secondary VIOS ID column, the ID counterpart of RR_SECONDARY_VIOS_LABEL.
     */
    public static final String RR_SECONDARY_VIOS_ID_LABEL = "RR_SECONDARY_VIOS_ID_LABEL";

    /**
     * Key for the reassignment column; the abbreviation RSD is kept as it appears in the key.
     */
    public static final String RR_REASSIGN_RSD_LABEL = "RR_REASSIGN_RSD_LABEL";

    /**
     * Key for the device UUID column, spelled out in French as the universal unique identifier of
     * the device.
     */
    public static final String RR_UUID_LABEL = "RR_UUID_LABEL";

    /**
     * Key for a space requirement: {0} followed by (Mo), so 512 formats to "512 (Mo)".
     * NO_COMPAT_RR_DEVICES, which has no constant, takes the required megabytes as its {1}.
     */
    public static final String RR_SPACE_REQ = "RR_SPACE_REQ";

    /**
     * Key for the description of the list of available devices that can be used as reserved
     * storage devices.
     */
    public static final String RR_TABLE_DESCRIPTION = "RR_TABLE_DESCRIPTION";

    /**
     * Key for the VIOS server label, the first of the fourteen E2E keys, which ends with
     * E2E_UNIQUE_ID_LABEL.
     */
    public static final String E2E_VIOS_LABEL = "E2E_VIOS_LABEL";

    /**
     * Key for the VIOS-side port adapter label. E2E_CLIENT_PORT_ADAPTER_LABEL holds the
     * client-side counterpart.
     */
    public static final String E2E_VIOS_PORT_ADAPTER_LABEL = "E2E_VIOS_PORT_ADAPTER_LABEL";

    /**
     * Key for the backing device label in the E2E group.
     */
    public static final String E2E_BACKING_DEVICE_LABEL = "E2E_BACKING_DEVICE_LABEL";

    /**
     * Key for the physical adapter label. The key keeps the spelling PYSICAL, and a lookup must
     * use that exact string, because ListResourceBundle matches keys character for character.
     */
    public static final String E2E_PYSICAL_ADAPTER_LABEL = "E2E_PYSICAL_ADAPTER_LABEL";

    /**
     * Key for the VIOS storage pool label. E2E_SAN_POOL_LABEL holds the SAN-side pool.
     */
    public static final String E2E_VIOS_STORAGE_POOL_LABEL = "E2E_VIOS_STORAGE_POOL_LABEL";

    /**
     * Key for the client-side port adapter label, the counterpart of E2E_VIOS_PORT_ADAPTER_LABEL.
     */
    public static final String E2E_CLIENT_PORT_ADAPTER_LABEL = "E2E_CLIENT_PORT_ADAPTER_LABEL";

    /**
     * Key for the virtual SCSI device label in the E2E group.
     */
    public static final String E2E_VIRTUAL_SCSI_DEVICE_LABEL = "E2E_VIRTUAL_SCSI_DEVICE_LABEL";

    /**
     * Key for the client server label in the E2E group.
     */
    public static final String E2E_CLIENT_SERVER_LABEL = "E2E_CLIENT_SERVER_LABEL";

    /**
     * Key for the SAN volume label. Its text matches CREATEVS_SAN_CLASSIC_VOL_TYPE but is kept
     * under a separate key.
     */
    public static final String E2E_SAN_VOLUME_LABEL = "E2E_SAN_VOLUME_LABEL";

    /**
     * Key for the SAN pool label, the SAN counterpart of E2E_VIOS_STORAGE_POOL_LABEL.
     */
    public static final String E2E_SAN_POOL_LABEL = "E2E_SAN_POOL_LABEL";

    /**
     * Key for the storage subsystem label in the E2E group.
     */
    public static final String E2E_STORAGE_SUBSYSTEM_LABEL = "E2E_STORAGE_SUBSYSTEM_LABEL";

    /**
     * Key for the switch label; the abbreviation FC is kept untranslated.
     */
    public static final String E2E_FC_SWITCH_LABEL = "E2E_FC_SWITCH_LABEL";

    /**
     * Key for the client volume label in the E2E group.
     */
    public static final String E2E_CLIENT_VOLUME_LABEL = "E2E_CLIENT_VOLUME_LABEL";

    /**
     * Key for the short unique ID label, the last E2E key. CREATEVS_UNIQUE_DEVICE_ID_LABEL holds a
     * longer device-specific wording.
     */
    public static final String E2E_UNIQUE_ID_LABEL = "E2E_UNIQUE_ID_LABEL";

    /**
     * Key for the single conjunction "ou". The value carries no surrounding spaces, so any text
     * joined around it needs its own spacing.
     */
    public static final String OR_LABEL = "OR_LABEL";

    /**
     * Key for the maximum allocation label, with the megabyte unit (Mo) fixed in the text.
     */
    public static final String MAX_ALLOCATION_LABEL = "MAX_ALLOCATION_LABEL";

    /**
     * Key for the relocation job log heading that precedes error messages. It ends with a space
     * before the colon, as French typography requires, and its detailed and warning siblings share
     * that shape.
     */
    public static final String RELOCATION_JOB_LOG_ERROR_MESSAGES = "RELOCATION_JOB_LOG_ERROR_MESSAGES";

    /**
     * Key for the relocation job log heading that precedes detailed messages, the same shape as
     * RELOCATION_JOB_LOG_ERROR_MESSAGES.
     */
    public static final String RELOCATION_JOB_LOG_DETAILED_MESSAGES = "RELOCATION_JOB_LOG_DETAILED_MESSAGES";

    /**
     * Key for the relocation job log heading that precedes warnings, the third of the relocation
     * headings.
     */
    public static final String RELOCATION_JOB_LOG_WARNING_MESSAGES = "RELOCATION_JOB_LOG_WARNING_MESSAGES";

    /**
     * Key for the remote restart job log heading that precedes errors, built like the relocation
     * headings with the remote restart wording in their place.
     */
    public static final String REMOTE_RESTART_JOB_LOG_ERROR_MESSAGES = "REMOTE_RESTART_JOB_LOG_ERROR_MESSAGES";

    /**
     * Key for the remote restart job log heading that precedes detailed messages.
     */
    public static final String REMOTE_RESTART_JOB_LOG_DETAILED_MESSAGES = "REMOTE_RESTART_JOB_LOG_DETAILED_MESSAGES";

    /**
     * Key for the remote restart job log heading that precedes warnings.
     */
    public static final String REMOTE_RESTART_JOB_LOG_WARNING_MESSAGES = "REMOTE_RESTART_JOB_LOG_WARNING_MESSAGES";

    /**
     * Key whose value is a full error beginning with the ID DNZVMP712E. It repeats the first
     * sentence of the DNZVMP712E entry, with {0} the access point and {1} the system, then adds
     * guidance lines separated by newline escapes, with each apostrophe doubled for MessageFormat.
     */
    public static final String NO_USEABLE_ACCESS_POINT_LABEL = "NO_USEABLE_ACCESS_POINT_LABEL";

    /**
     * Returns the key/value pairs that ListResourceBundle loads into its lookup the first time a
     * key is needed. The base class throws NullPointerException if any pair has a null key or
     * value, so each row of CONTENTS must hold two non-null entries.
     */
    @Override
    public Object[][] getContents() {
        // CONTENTS is declared below this method, but static initialization finishes when the
        // class is initialized, before any instance exists, so the field is already set here. Each
        // call returns that same static array.
        return CONTENTS;
    }

	/** Translatable message keys and values. */
	private static final Object[][] CONTENTS =
	{

    { "DNZVMP001E", "DNZVMP001E L''op\u00e9ration ne peut pas \u00eatre ex\u00e9cut\u00e9e car le syst\u00e8me dont l''ID objet est {0} n''a pas \u00e9t\u00e9 reconnu ou, s''il l''a \u00e9t\u00e9, il a \u00e9t\u00e9 supprim\u00e9 ensuite." },
    { "DNZVMP002E", "DNZVMP002E L'op\u00e9ration ne peut pas \u00eatre ex\u00e9cut\u00e9e car le point d'acc\u00e8s au service distant SSH n'est pas li\u00e9 \u00e0 un syst\u00e8me de gestion IVM ou HMC." },
    { "DNZVMP003E", "DNZVMP003E L'op\u00e9ration ne peut pas \u00eatre ex\u00e9cut\u00e9e car le serveur d'E-S virtuel sur le syst\u00e8me h\u00f4te n'a pas \u00e9t\u00e9 reconnu ou, s'il l'a \u00e9t\u00e9, il a \u00e9t\u00e9 supprim\u00e9 ensuite." },
    { "DNZVMP004E", "DNZVMP004E L'op\u00e9ration ne peut pas \u00eatre ex\u00e9cut\u00e9e car la version du syst\u00e8me HMC ou IVM n'est pas prise en charge." },
    { "DNZVMP005E", "DNZVMP005E L''op\u00e9ration ne peut pas \u00eatre ex\u00e9cut\u00e9e car le syst\u00e8me {0}, ou une ou plusieurs des ressources associ\u00e9es, n''a pas \u00e9t\u00e9 reconnu ou, s''il l''a \u00e9t\u00e9, il a \u00e9t\u00e9 supprim\u00e9 ensuite." },
    { "DNZVMP006E", "DNZVMP006E L''op\u00e9ration ne peut pas \u00eatre ex\u00e9cut\u00e9e en raison d''une erreur de connexion SSH au syst\u00e8me {0}." },
    { "DNZVMP007E", "DNZVMP007E L''op\u00e9ration ne peut pas \u00eatre ex\u00e9cut\u00e9e car les donn\u00e9es d''identification de l''utilisateur {0} sur le syst\u00e8me {1} ne correspondent pas \u00e0 celles utilis\u00e9es pour acc\u00e9der au syst\u00e8me." },
    { "DNZVMP008E", "DNZVMP008E L''op\u00e9ration ne peut pas \u00eatre ex\u00e9cut\u00e9e en raison d''une erreur dans la base de donn\u00e9es {0} li\u00e9e \u00e0 une propri\u00e9t\u00e9 inconnue ou non prise en charge pour le syst\u00e8me {1}." },
    { "DNZVMP009I", "DNZVMP009I L''op\u00e9ration n''est pas r\u00e9alisable actuellement car la reconnaissance des ressources virtuelles du syst\u00e8me {0} n''est pas termin\u00e9e. Ex\u00e9cutez la t\u00e2che de collecte de l''inventaire sur la console HMC ou le syst\u00e8me h\u00f4te IVM, comme illustr\u00e9 dans la vue Serveurs virtuels et h\u00f4tes." },
    { "DNZVMP010E", "DNZVMP010E Erreur interne lors de la connexion au service {0}." },
    { "DNZVMP011E", "DNZVMP011E Erreur interne {0}. L''op\u00e9ration ne peut pas \u00eatre ex\u00e9cut\u00e9e car l''ID objet du syst\u00e8me {1} n''existe pas dans la base de donn\u00e9es du produit." },
    { "DNZVMP012E", "DNZVMP012E L''op\u00e9ration n''est pas prise en charge pour le syst\u00e8me dont l''ID objet est {0}." },
    { "DNZVMP013E", "DNZVMP013E L''op\u00e9ration n''est pas prise en charge pour le syst\u00e8me {0}." },
    { "DNZVMP015E", "DNZVMP015E L''op\u00e9ration ne peut pas \u00eatre ex\u00e9cut\u00e9e car l''utilisateur {0} ne dispose pas des droits d''acc\u00e8s n\u00e9cessaires sur la console HMC ou le syst\u00e8me h\u00f4te IVM." },
    { "DNZVMP016E", "DNZVMP016E Erreur li\u00e9e aux application internes." },
    { "DNZVMP017E", "DNZVMP017E L''op\u00e9ration ne peut pas \u00eatre ex\u00e9cut\u00e9e car le syst\u00e8me {0}, ou une ou plusieurs des ressources associ\u00e9es, n''a pas \u00e9t\u00e9 reconnu ou, s''il l''a \u00e9t\u00e9, il a \u00e9t\u00e9 supprim\u00e9 ensuite." },
    { "DNZVMP018E", "DNZVMP018E L''op\u00e9ration n''est pas r\u00e9alisable actuellement car la reconnaissance des ressources virtuelles du syst\u00e8me {0} n''a pas \u00e9t\u00e9 effectu\u00e9e. Ex\u00e9cutez la t\u00e2che de collecte de l''inventaire sur le syst\u00e8me, comme illustr\u00e9 dans la vue Serveurs virtuels et h\u00f4tes." },
    { "DNZVMP019E", "DNZVMP019E Impossible de collecter les informations de r\u00e9seau logique pour le syst\u00e8me {0} en raison de l''erreur suivante :\n{1}. {2} " },
    { "DNZVMP020E", "DNZVMP020E Impossible de configurer le r\u00e9seau logique {0} pour le syst\u00e8me {1} en raison de l''erreur suivante :\n{2}. {3} " },
    { "DNZVMP021E", "DNZVMP021E Impossible de supprimer la configuration du r\u00e9seau logique {0} pour le syst\u00e8me {1} en raison de l''erreur suivante :\n{2}. {3} " },
    { "DNZVMP022E", "DNZVMP022E Impossible d''ajouter le serveur virtuel {0} au r\u00e9seau logique {1} pour le syst\u00e8me {2} en raison de l''erreur suivante :\n{3}. {4} " },
    { "DNZVMP023E", "DNZVMP023E Impossible de supprimer le serveur virtuel {0} du r\u00e9seau logique {1} pour le syst\u00e8me {2} en raison de l''erreur suivante :\n{3}. {4} " },
    { "DNZVMP024E", "DNZVMP024E L''op\u00e9ration ne peut pas \u00eatre ex\u00e9cut\u00e9e car le service de virtualisation r\u00e9seau n''est pas disponible. {0} " },
    { "DNZVMP025E", "DNZVMP025E L''op\u00e9ration ne peut pas \u00eatre effectu\u00e9e en raison de l''erreur suivante :\n {0}. {1} "},
    { "DNZVMP026E", "DNZVMP026E L''op\u00e9ration ne peut pas \u00eatre ex\u00e9cut\u00e9e car aucun serveur avec l''ID LPAR (partition logique) {0} n''a \u00e9t\u00e9 trouv\u00e9 pour l''h\u00f4te {1} dans la base de donn\u00e9es." },
    { "DNZVMP050E", "DNZVMP050E L''op\u00e9ration a g\u00e9n\u00e9r\u00e9 une erreur de la console HMC, d''IVM ou du gestionnaire de plateforme FSM. L''erreur \"{0}\" a \u00e9t\u00e9 g\u00e9n\u00e9r\u00e9e par la commande \"{1}\"." },
    { "DNZVMP051E", "DNZVMP051E Le syst\u00e8me d'exploitation s\u00e9lectionn\u00e9 ne permet pas d'attribuer des disques ou des dispositifs optiques \u00e0 un serveur virtuel." },
    { "DNZVMP052E", "DNZVMP052E Une erreur a \u00e9t\u00e9 g\u00e9n\u00e9r\u00e9e lors de la cr\u00e9ation du disque virtuel. L''erreur \"{0}\" a \u00e9t\u00e9 g\u00e9n\u00e9r\u00e9e par la commande \"{1}\"." },
    { "DNZVMP053E", "DNZVMP053E Le nom d'un connecteur de reconfiguration dynamique d'emplacement d'E-S pour la source de chargement est requis pour les serveurs virtuels IBM i." },
    { "DNZVMP054E", "DNZVMP054E Le serveur virtuel ne peut pas \u00eatre cr\u00e9\u00e9. L''erreur \"{0}\" a \u00e9t\u00e9 g\u00e9n\u00e9r\u00e9e par la commande \"{1}\"." },
    { "DNZVMP055E", "DNZVMP055E Une erreur s''est produite lors de l''affectation d''un disque ou d''un lecteur de disque optique au serveur virtuel. L''erreur \"{0}\" a \u00e9t\u00e9 g\u00e9n\u00e9r\u00e9e par la commande \"{1}\"." },
    { "DNZVMP056E", "DNZVMP056E Une erreur est survenue lors de l''installation d''une image de syst\u00e8me d''exploitation \u00e0 partir d''un amor\u00e7age du r\u00e9seau. L''erreur \"{0}\" a \u00e9t\u00e9 g\u00e9n\u00e9r\u00e9e par la commande \"{1}\"." },
    { "DNZVMP057E", "DNZVMP057E Une erreur est survenue lors de la suppression d''un disque virtuel. L''erreur \"{0}\" a \u00e9t\u00e9 g\u00e9n\u00e9r\u00e9e par la commande \"{1}\"." },
    { "DNZVMP058E", "DNZVMP058E L'op\u00e9ration n'est pas prise en charge sur les serveurs d'E-S virtuels." },
    { "DNZVMP059E", "DNZVMP059E L'op\u00e9ration n'est pas prise en charge sur les serveurs virtuels d\u00e9marr\u00e9s." },
    { "DNZVMP060E", "DNZVMP060E Il est impossible d'attribuer un disque export\u00e9 ou un lecteur de disque optique \u00e0 un serveur virtuel IBM i \u00e0 partir d'un serveur d'entr\u00e9e-sortie virtuel." },
    { "DNZVMP061E", "DNZVMP061E Une erreur est survenue lors de l''annulation de l''affectation d''un disque ou d''un lecteur de disque optique \u00e0 un serveur virtuel. L''erreur \"{0}\" a \u00e9t\u00e9 g\u00e9n\u00e9r\u00e9e par la commande \"{1}\"." },
    { "DNZVMP062E", "DNZVMP062E Une erreur s''est produite lors de mise \u00e0 jour du profil de configuration du serveur virtuel. L''erreur \"{0}\" a \u00e9t\u00e9 g\u00e9n\u00e9r\u00e9e par la commande \"{1}\"." },
    { "DNZVMP063E", "DNZVMP063E Une erreur s''est produite lors de la tentative de suppression du serveur virtuel. L''erreur \"{0}\" a \u00e9t\u00e9 g\u00e9n\u00e9r\u00e9e par la commande \"{1}\"." },
    { "DNZVMP064E", "DNZVMP064E L'emplacement d'E-S physique associ\u00e9 au connecteur de reconfiguration dynamique (DRC) sp\u00e9cifi\u00e9 n'existe pas." },
    { "DNZVMP065E", "DNZVMP065E Le serveur d''E-S virtuel dont l''ID LPAR est {0} ne poss\u00e8de pas assez d''emplacements virtuels pour satisfaire les affectations de disque ou de lecteur de disque optique." },
    { "DNZVMP066E", "DNZVMP066E Une erreur a \u00e9t\u00e9 g\u00e9n\u00e9r\u00e9e lors de la configuration des adaptateurs SCSI virtuels. L''erreur \"{0}\" a \u00e9t\u00e9 g\u00e9n\u00e9r\u00e9e par la commande \"{1}\"." },
    { "DNZVMP067E", "DNZVMP067E Une erreur est survenue lors de la configuration des unit\u00e9s de l''h\u00f4te virtuel. L''erreur \"{0}\" a \u00e9t\u00e9 g\u00e9n\u00e9r\u00e9e par la commande \"{1}\"." },
    { "DNZVMP068E", "DNZVMP068E Le serveur virtuel ne poss\u00e8de pas assez d'emplacements virtuels pour satisfaire les affectations de disque ou de lecteur de disque optique." },
    { "DNZVMP069E", "DNZVMP069E Une erreur s''est produite lors de la modification des allocations actives du serveur virtuel. L''erreur \"{0}\" a \u00e9t\u00e9 g\u00e9n\u00e9r\u00e9e par la commande \"{1}\"." },
    { "DNZVMP070E", "DNZVMP070E L'h\u00f4te a atteint le nombre maximal de serveurs virtuels. Impossible de cr\u00e9er un serveur virtuel suppl\u00e9mentaire sur l'h\u00f4te." },
    { "DNZVMP071E", "DNZVMP071E Impossible de g\u00e9n\u00e9rer l'agencement du syst\u00e8me. Cette t\u00e2che n'est pas prise en charge dans IVM version 1.3." },
    { "DNZVMP072E", "DNZVMP072E L'op\u00e9ration a \u00e9chou\u00e9." },
    { "DNZVMP073E", "DNZVMP073E Le syst\u00e8me d'exploitation sp\u00e9cifi\u00e9 n'est pas pris en charge." },
        { "DNZVMP074E", "DNZVMP074E L''\u00e9tat du serveur virtuel {0} est incorrect pour l''op\u00e9ration demand\u00e9e. L''\u00e9tat actuel du serveur virtuel est : {1} " },
    { "DNZVMP075E", "DNZVMP075E Une erreur est survenue lors de la mise \u00e0 jour de l'allocation de m\u00e9moire sur la ressource g\u00e9r\u00e9e. Consultez le message pr\u00e9c\u00e9dent pour plus de d\u00e9tails." },
    { "DNZVMP076E", "DNZVMP076E Une erreur est survenue lors de la tentative de mise \u00e0 jour des donn\u00e9es de m\u00e9moire dans la base de donn\u00e9es de {0}." },
    { "DNZVMP077E", "DNZVMP077E Une erreur est survenue lors de la mise \u00e0 jour des processeurs sur la ressource g\u00e9r\u00e9e. Consultez le message pr\u00e9c\u00e9dent pour plus de d\u00e9tails." },
    { "DNZVMP078E", "DNZVMP078E Une erreur est survenue lors de la tentative de mise \u00e0 jour des donn\u00e9es de processeur dans la base de donn\u00e9es de {0}." },
    { "DNZVMP079E", "DNZVMP079E Une erreur est survenue lors de la mise \u00e0 jour des ressources de stockage processeurs sur la ressource g\u00e9r\u00e9e. Consultez le message pr\u00e9c\u00e9dent pour plus de d\u00e9tails." },
    { "DNZVMP080E", "DNZVMP080E Une erreur est survenue lors de la mise \u00e0 jour des donn\u00e9es relatives aux ressources de stockage dans la base de donn\u00e9es de {0}." },
    { "DNZVMP081E", "DNZVMP081E Une erreur est survenue lors de la mise \u00e0 jour des param\u00e8tres de r\u00e9seau sur la ressource g\u00e9r\u00e9e. Consultez le message pr\u00e9c\u00e9dent pour plus de d\u00e9tails." },
    { "DNZVMP082E", "DNZVMP082E Une erreur est survenue lors de la mise \u00e0 jour des param\u00e8tres de r\u00e9seau dans la base de donn\u00e9es de {0}." },
    { "DNZVMP083E", "DNZVMP083E Une erreur est survenue lors de la mise \u00e0 jour des informations d'emplacement sur la ressource g\u00e9r\u00e9e. Consultez le message pr\u00e9c\u00e9dent pour plus de d\u00e9tails." },
    { "DNZVMP084E", "DNZVMP084E Une erreur est survenue lors de la mise \u00e0 jour des informations d''emplacement dans la base de donn\u00e9es de {0}." },
    { "DNZVMP085E", "DNZVMP085E Impossible d'ex\u00e9cuter l'op\u00e9ration demand\u00e9e car les attributs suivants ne sont pas modifiables quand le serveur virtuel est en marche : Taille de m\u00e9moire minimale, Taille de m\u00e9moire maximale, Nombre minimal de processeurs, Nombre maximal de processeurs, Nombre minimal d'unit\u00e9s de traitement, Nombre maximal d'unit\u00e9s de traitement, Priorit\u00e9 de partage (IVM)." },
    { "DNZVMP086E", "DNZVMP086E Commande incorrecte : {0}." },
    { "DNZVMP087E", "DNZVMP087E Les param\u00e8tres de la commande sont incorrects." },
    { "DNZVMP088E", "DNZVMP088E Une erreur est survenue lors de l''ex\u00e9cution de la commande suivante : {0}." },
    { "DNZVMP089E", "DNZVMP089E La d\u00e9saffectation de l''unit\u00e9 {0} du serveur virtuel est impossible. L''adaptateur qui acc\u00e8de \u00e0 cette unit\u00e9 est partag\u00e9 par les serveurs virtuels suivants : {1} " },
    { "DNZVMP090E", "DNZVMP090E Une erreur interne est survenue lors du traitement des r\u00e9sultats des commandes envoy\u00e9es \u00e0 la console HMC ou IVM." },
    { "DNZVMP091E", "DNZVMP091E Le nom de serveur virtuel comporte des caract\u00e8res non admis. Les caract\u00e8res suivants ont \u00e9t\u00e9 saisis : \"{0}\". Le premier caract\u00e8re non pris en charge est le suivant : \"{1}\"." },
    { "DNZVMP092E", "DNZVMP092E Le nom du disque virtuel comporte des caract\u00e8res non admis. Les caract\u00e8res suivants ont \u00e9t\u00e9 saisis : \"{0}\". Le premier caract\u00e8re non pris en charge est le suivant : \"{1}\"." },
    { "DNZVMP093E", "DNZVMP093E Impossible d'ex\u00e9cuter l'op\u00e9ration demand\u00e9e car les attributs suivants ne sont pas modifiables quand le serveur virtuel est en mode processeur d\u00e9di\u00e9 :Nombre minimal d'unit\u00e9s de traitement, Nombre maximal d'unit\u00e9s de traitement, Priorit\u00e9 de partage." },
    { "DNZVMP094E", "DNZVMP094E L''op\u00e9ration ne peut pas \u00eatre ex\u00e9cut\u00e9e car la valeur du param\u00e8tre Nombre minimal de processeurs n''est pas comprise entre {0} et {1}." },
    { "DNZVMP095E", "DNZVMP095E L''op\u00e9ration ne peut pas \u00eatre ex\u00e9cut\u00e9e car la valeur du param\u00e8tre Nombre de processeurs affect\u00e9s n''est pas comprise entre {0} et {1}." },
    { "DNZVMP096E", "DNZVMP096E L''op\u00e9ration ne peut pas \u00eatre ex\u00e9cut\u00e9e car la valeur du param\u00e8tre Nombre maximal de processeurs n''est pas comprise entre {0} et {1}." },
    { "DNZVMP097E", "DNZVMP097E L''op\u00e9ration ne peut pas \u00eatre ex\u00e9cut\u00e9e car la valeur du param\u00e8tre Nombre minimal d''unit\u00e9s de traitement n''est pas comprise entre {0} et {1}." },
    { "DNZVMP098E", "DNZVMP098E L''op\u00e9ration ne peut pas \u00eatre ex\u00e9cut\u00e9e car la valeur du param\u00e8tre Nombre d''unit\u00e9s de traitement affect\u00e9es n''est pas comprise entre {0} et {1}." },
    { "DNZVMP099E", "DNZVMP099E L''op\u00e9ration ne peut pas \u00eatre ex\u00e9cut\u00e9e car la valeur du param\u00e8tre Nombre maximal d''unit\u00e9s de traitement n''est pas comprise entre {0} et {1}." },
    { "DNZVMP100E", "DNZVMP100E L''op\u00e9ration ne peut pas \u00eatre ex\u00e9cut\u00e9e car la valeur du param\u00e8tre Taille de m\u00e9moire minimale n''est pas comprise entre {0} et {1}." },
    { "DNZVMP101E", "DNZVMP101E L''op\u00e9ration ne peut pas \u00eatre ex\u00e9cut\u00e9e car la valeur du param\u00e8tre Taille de m\u00e9moire affect\u00e9e n''est pas comprise entre {0} et {1}." },
    { "DNZVMP102E", "DNZVMP102E L''op\u00e9ration ne peut pas \u00eatre ex\u00e9cut\u00e9e car la valeur du param\u00e8tre Taille de m\u00e9moire maximale n''est pas comprise entre {0} et {1}." },
    { "DNZVMP103E", "DNZVMP103E L''op\u00e9ration ne peut pas \u00eatre ex\u00e9cut\u00e9e car la valeur du param\u00e8tre Priorit\u00e9 de partage n''est pas comprise entre {0} et {1}." },
    { "DNZVMP104E", "DNZVMP104E L''op\u00e9ration ne peut pas \u00eatre ex\u00e9cut\u00e9e car la valeur du param\u00e8tre Taille minimale de m\u00e9moire ({0}) est sup\u00e9rieure \u00e0 celle indiqu\u00e9e pour le param\u00e8tre Taille de m\u00e9moire affect\u00e9e ({1})." },
    { "DNZVMP105E", "DNZVMP105E L''op\u00e9ration ne peut pas \u00eatre ex\u00e9cut\u00e9e car la valeur du param\u00e8tre Taille de m\u00e9moire affect\u00e9e ({1}) est sup\u00e9rieure \u00e0 celle du param\u00e8tre Taille maximale de m\u00e9moire ({0})." },
    { "DNZVMP106E", "DNZVMP106E L''op\u00e9ration ne peut pas \u00eatre ex\u00e9cut\u00e9e car la valeur du param\u00e8tre Nombre minimum de processeurs ({0}) est sup\u00e9rieure \u00e0 celle indiqu\u00e9e pour le param\u00e8tre Nombre de processeurs affect\u00e9s({1})." },
    { "DNZVMP107E", "DNZVMP107E L''op\u00e9ration ne peut pas \u00eatre ex\u00e9cut\u00e9e car la valeur du param\u00e8tre Nombre de processeurs affect\u00e9s ({1}) est sup\u00e9rieure \u00e0 celle du param\u00e8tre Nombre maximum de processeurs ({0})." },
    { "DNZVMP108E", "DNZVMP108E L''op\u00e9ration ne peut pas \u00eatre ex\u00e9cut\u00e9e car la valeur du param\u00e8tre Nombre minimum de processeurs ({0}) multipli\u00e9e par le param\u00e8tre{1} est sup\u00e9rieure \u00e0 celle indiqu\u00e9e pour le param\u00e8tre Nombre minimum d''unit\u00e9s de traitement({2})." },
    { "DNZVMP109E", "DNZVMP109E L''op\u00e9ration ne peut pas \u00eatre ex\u00e9cut\u00e9e car la valeur du param\u00e8tre Nombre de processeurs affect\u00e9s({0}) multipli\u00e9e par le param\u00e8tre {1} est sup\u00e9rieure \u00e0 celle indiqu\u00e9e pour le param\u00e8tre Nombre d''unit\u00e9s de traitement affect\u00e9es({2})." },
    { "DNZVMP110E", "DNZVMP110E L''op\u00e9ration ne peut pas \u00eatre ex\u00e9cut\u00e9e car la valeur du param\u00e8tre Nombre maximum de processeurs ({0}) multipli\u00e9e par le param\u00e8tre{1} est sup\u00e9rieure \u00e0 celle indiqu\u00e9e pour le param\u00e8tre Nombre maximum de processeurs ({2})." },
    { "DNZVMP111E", "DNZVMP111E L''op\u00e9ration ne peut pas \u00eatre ex\u00e9cut\u00e9e car la valeur du param\u00e8tre Nombre minimum de processeurs ({0}) est inf\u00e9rieure \u00e0 celle indiqu\u00e9e pour le param\u00e8tre Nombre minimum d''unit\u00e9s de traitement({1})." },
    { "DNZVMP112E", "DNZVMP112E L''op\u00e9ration ne peut pas \u00eatre ex\u00e9cut\u00e9e car la valeur du param\u00e8tre Nombre de processeurs affect\u00e9s({0}) est inf\u00e9rieure \u00e0 celle indiqu\u00e9e pour le param\u00e8tre Nombre d''unit\u00e9s de traitement affect\u00e9es ({1})." },
    { "DNZVMP113E", "DNZVMP113E L''op\u00e9ration ne peut pas \u00eatre ex\u00e9cut\u00e9e car la valeur du param\u00e8tre Nombre maximum de processeurs ({0}) est inf\u00e9rieure \u00e0 celle indiqu\u00e9e pour le param\u00e8tre Nombre maximum d''unit\u00e9s de traitement ({1})." },
    { "DNZVMP114E", "DNZVMP114E L''op\u00e9ration ne peut pas \u00eatre ex\u00e9cut\u00e9e car la valeur du param\u00e8tre Taille minimale de m\u00e9moire, Taille de m\u00e9moire affect\u00e9e ou Taille maximale de m\u00e9moire n''est pas un multiple de {0}." },
    { "DNZVMP115E", "DNZVMP115E L''op\u00e9ration ne peut pas \u00eatre ex\u00e9cut\u00e9e car la valeur du param\u00e8tre Nombre minimal de processeurs, Nombre de processeurs affect\u00e9s ou Nombre maximal de processeurs n''est pas un multiple de {0}." },
    { "DNZVMP116E", "DNZVMP116E L''op\u00e9ration ne peut pas \u00eatre ex\u00e9cut\u00e9e car la valeur du param\u00e8tre Nombre minimal d''unit\u00e9s de traitement, Nombre d''unit\u00e9s de traitement affect\u00e9es ou Nombre maximal d''unit\u00e9s de traitement n''est pas un multiple de {0}." },
    { "DNZVMP117E", "DNZVMP117E Le nom du serveur virtuel ne peut pas \u00eatre utilis\u00e9 car il existe d\u00e9j\u00e0 un serveur virtuel de ce nom." },
    { "DNZVMP118E", "DNZVMP118E Le nom du disque virtuel ne peut pas \u00eatre utilis\u00e9 car il existe d\u00e9j\u00e0 un disque virtuel de ce nom." },
    { "DNZVMP119E", "DNZVMP119E L''op\u00e9ration ne peut pas \u00eatre ex\u00e9cut\u00e9e car le serveur virtuel {0} n''existe plus sur le syst\u00e8me h\u00f4te." },
    { "DNZVMP120E", "DNZVMP120E Le disque virtuel {0} ne peut pas \u00eatre supprim\u00e9 car il est utilis\u00e9 par le serveur virtuel {1}." },
    { "DNZVMP121E", "DNZVMP121E Les param\u00e8tres de m\u00e9moire d\u00e9finis pour le serveur virtuel {0} ne sont pas admis. La m\u00e9moire minimum est inf\u00e9rieure \u00e0 la quantit\u00e9 requise pour prendre en charge la m\u00e9moire maximum." },
    { "DNZVMP122E", "DNZVMP122E La configuration du serveur virtuel {0} implique qu''il utilise toutes les ressources du syst\u00e8me h\u00f4te. La t\u00e2che de modification des ressources virtuelles n''est pas prise en charge pour ce serveur virtuel." },
    { "DNZVMP123I", "DNZVMP123I La validation de la m\u00e9moire a abouti." },
    { "DNZVMP124E", "DNZVMP124E L''op\u00e9ration ne peut pas \u00eatre ex\u00e9cut\u00e9e car la valeur du param\u00e8tre Nombre minimum d''unit\u00e9s de traitement({0}) est sup\u00e9rieure \u00e0 celle indiqu\u00e9e pour le param\u00e8tre Unit\u00e9s de traitement affect\u00e9es ({1})." },
    { "DNZVMP125E", "DNZVMP125E L''op\u00e9ration ne peut pas \u00eatre ex\u00e9cut\u00e9e car la valeur du param\u00e8tre Nombre d''unit\u00e9s de traitement affect\u00e9es ({1}) est sup\u00e9rieure \u00e0 celle du param\u00e8tre Nombre maximum d''unit\u00e9s de traitement ({0})." },
    { "DNZVMP126I", "DNZVMP126I L''op\u00e9ration ne peut pas \u00eatre ex\u00e9cut\u00e9e car le serveur virtuel {0} n''est pas configur\u00e9 pour autoriser la modification des affectations de m\u00e9moire ou de processeur quand il est en marche." },
    { "DNZVMP127I", "DNZVMP127I L''op\u00e9ration ne peut pas \u00eatre ex\u00e9cut\u00e9e car le syst\u00e8me h\u00f4te {0} n''a pas assez de m\u00e9moire pour en affecter au serveur virtuel." },
    { "DNZVMP128I", "DNZVMP128I L''op\u00e9ration ne peut pas \u00eatre ex\u00e9cut\u00e9e car le syst\u00e8me h\u00f4te {0} n''a pas assez d''unit\u00e9s de traitement disponibles pour en affecter au serveur virtuel." },
    { "DNZVMP129I", "DNZVMP129I L''op\u00e9ration ne peut pas \u00eatre ex\u00e9cut\u00e9e car aucune des configurations du serveur virtuel {0} n''est prise en charge par {1}." },
    { "DNZVMP130I", "DNZVMP130I La t\u00e2che n''est pas r\u00e9alisable car il n''existe aucun serveur virtuel g\u00e9r\u00e9 par l''h\u00f4te {0}." },
    { "DNZVMP131I", "DNZVMP131I Les modifications des allocations de m\u00e9moire et de processeur pour le serveur virtuel {0} ont \u00e9t\u00e9 soumises au syst\u00e8me h\u00f4te {1} mais l''\u00e9tat actuel de ces modifications est inconnu." },
    { "DNZVMP132I", "DNZVMP132I Les allocations de processeur ne sont pas modifiables pour un ou plusieurs serveurs virtuels g\u00e9r\u00e9s par l''h\u00f4te {0}. Les configurations de ces serveurs virtuels ne sont pas prises en charge par {1}." },
    { "DNZVMP133I", "DNZVMP133I Les allocations de m\u00e9moire ne sont pas modifiables pour un ou plusieurs serveurs virtuels g\u00e9r\u00e9s par l''h\u00f4te {0}. Les configurations de ces serveurs virtuels ne sont pas prises en charge par {1}." },
    { "DNZVMP134W", "DNZVMP134W Il est impossible d''afficher un ou plusieurs des serveurs virtuels g\u00e9r\u00e9s par l''h\u00f4te {0} car les ressources associ\u00e9es n''ont pas \u00e9t\u00e9 reconnues ou ont \u00e9t\u00e9 reconnues mais supprim\u00e9es ensuite." },
    { "DNZVMP135W", "DNZVMP135W Il est impossible d''afficher un ou plusieurs des disques virtuels g\u00e9r\u00e9s par l''h\u00f4te {0} car les ressources associ\u00e9es n''ont pas \u00e9t\u00e9 reconnues ou ont \u00e9t\u00e9 reconnues mais supprim\u00e9es ensuite." },
    { "DNZVMP136I", "DNZVMP136I La configuration de disque virtuel est impossible sur l''h\u00f4te {0}." },
    { "DNZVMP137E", "DNZVMP137E L''unit\u00e9, {0}, ne peut \u00eatre affect\u00e9e au serveur virtuel. Cette unit\u00e9 est d\u00e9j\u00e0 utilis\u00e9e par un autre serveur virtuel." },
    { "DNZVMP138E", "DNZVMP138E L''op\u00e9ration ne peut \u00eatre ex\u00e9cut\u00e9e car la version du Serveur d''E-S virtuel, {0}, n''est pas prise en charge." },
    { "DNZVMP139E", "DNZVMP139E L''op\u00e9ration ne peut pas \u00eatre ex\u00e9cut\u00e9e car la valeur du param\u00e8tre Mode de partage (\"{0}\") n''est pas autoris\u00e9e." },
    { "DNZVMP140E", "DNZVMP140E L''op\u00e9ration ne peut pas \u00eatre ex\u00e9cut\u00e9e car le serveur virtuel, {0}, est configur\u00e9 pour utiliser la m\u00e9thode partag\u00e9e." },
    { "DNZVMP141E", "DNZVMP141E L''op\u00e9ration ne peut pas \u00eatre ex\u00e9cut\u00e9e car le serveur virtuel, {0}, est configur\u00e9 pour utiliser un commutateur virtuel autre que celui par d\u00e9faut." },
    { "DNZVMP142E", "DNZVMP142E L'op\u00e9ration ne peut pas \u00eatre ex\u00e9cut\u00e9e car le service Gestionnaire de stockage n'est pas disponible." },
    { "DNZVMP143E", "DNZVMP143E L''unit\u00e9 {0} ne peut pas \u00eatre supprim\u00e9e car elle est utilis\u00e9e par le serveur virtuel {1}." },
    { "DNZVMP144E", "DNZVMP144E L'op\u00e9ration n'est pas prise en charge sur les serveurs virtuels de type IBM i." },
    { "DNZVMP145E", "DNZVMP145E L''op\u00e9ration ne s''est pas termin\u00e9e dans les d\u00e9lais autoris\u00e9s de {0} minutes." },
    { "DNZVMP146E", "DNZVMP146E L''op\u00e9ration ne peut pas \u00eatre ex\u00e9cut\u00e9e car une erreur a \u00e9t\u00e9 re\u00e7ue lors de l''extraction des pools de stockage SAN. L''erreur, \"{0}\", a \u00e9t\u00e9 re\u00e7ue." },
    { "DNZVMP147E", "DNZVMP147E Impossible de d\u00e9finir la source de chargement IBM i. Aucun emplacement physique ou disque virtuel n'a \u00e9t\u00e9 s\u00e9lectionn\u00e9 comme source de chargement." },
    { "DNZVMP148E", "DNZVMP148E Aucun adaptateur virtuel SCSI n''a \u00e9t\u00e9 trouv\u00e9 pour le profil {0}." },
    { "DNZVMP149E", "DNZVMP149E Aucun adaptateur client n''est sauvegard\u00e9 sur {0}." },
    { "DNZVMP150E", "DNZVMP150E Aucun volume physique n''a \u00e9t\u00e9 trouv\u00e9 pour {0}." },
    { "DNZVMP151E", "DNZVMP151E L''op\u00e9ration ne peut pas \u00eatre effectu\u00e9e car la valeur sp\u00e9cifi\u00e9e pour le facteur d''expansion de m\u00e9moire active (AME) n''est pas comprise entre {1} et {2}. Vous pouvez d\u00e9sactiver le facteur AME en l''associant \u00e0 la valeur {0}." },
    { "DNZVMP152E", "DNZVMP152E L''op\u00e9ration ne peut pas \u00eatre effectu\u00e9e car la valeur sp\u00e9cifi\u00e9e pour le param\u00e8tre de taille de disque n''est pas comprise entre {0} et {1}." },
    { "DNZVMP170E", "DNZVMP170E Aucune connexion RMC n''est actuellement \u00e9tablie entre la console de gestion de plateforme {0} et le serveur virtuel {1} sur l''h\u00f4te {2}. Cela est peut-\u00eatre d\u00fb au fait que le serveur virtuel n''est pas d\u00e9marr\u00e9 ni en cours de fonctionnement ou que RMC ne reconna\u00eet pas le serveur virtuel en raison d''un pare-feu ou d''une configuration de r\u00e9seau incorrecte. V\u00e9rifiez la configuration du r\u00e9seau syst\u00e8me." },
    { "RMC_VS_NO_CONNECTION", "Aucune connexion RMC n''est actuellement \u00e9tablie entre le serveur virtuel {0} et l''h\u00f4te {1}." },
    { "RMC_HMC_NO_CONNECTION", "Aucune connexion RMC n''est actuellement \u00e9tablie sur l''h\u00f4te {1}." },
    { "DNZVMP200I", "DNZVMP200I Les informations relatives aux serveurs virtuels VIOS sont en cours d'extraction. La vue sera mise \u00e0 jour lorsque les donn\u00e9es deviennent disponibles." },
    { "DNZVMP201I", "DNZVMP201I Traitement termin\u00e9 pour {0} serveurs virtuels VIOS sur {1}." },
    { "DNZVMP202I", "DNZVMP202I Toutes les informations relatives aux serveurs virtuels VIOS ont \u00e9t\u00e9 extraites." },
    { "NO_COMPAT_RR_DEVICES", "DNZVMP211E Aucune unit\u00e9 de stockage r\u00e9serv\u00e9e compatible n''a \u00e9t\u00e9 trouv\u00e9e sur l''h\u00f4te {0}. Cr\u00e9ez au moins une unit\u00e9 de stockage r\u00e9serv\u00e9e avec {1} Mo disponibles et ajoutez-la au pool d''unit\u00e9s de stockage r\u00e9serv\u00e9es des h\u00f4tes." },
    { "RR_PERFORM_MANUAL_CLEANUP", "DNZVMP212E Impossible d''effectuer le nettoyage de red\u00e9marrage distant automatique pour l''h\u00f4te {0} avec le serveur virtuel {1}." },
    { "RR_PERFORM_MANUAL_RECOVER", "DNZVMP213E Impossible d''effectuer la r\u00e9cup\u00e9ration de red\u00e9marrage distant automatique pour l''h\u00f4te {0} avec le serveur virtuel {1}." },
    { "DNZVMP214I", "DNZVMP214I Le red\u00e9marrage distant du serveur virtuel {0} \u00e0 partir de {1} vers {2} a abouti." },
    { "DNZVMP215E", "DNZVMP215E Le red\u00e9marrage distant du serveur virtuel {0} \u00e0 partir de {1} vers {2} a \u00e9chou\u00e9. Code d''erreur : {3}. Message d''erreur : {4}." },
    { "DNZVMP216E", "DNZVMP216E Le red\u00e9marrage distant du serveur virtuel {0} \u00e0 partir de {1} vers {2} a \u00e9chou\u00e9. Message d''erreur : {3}." },
    { "RR_CLEANUP_FAILED", "DNZVMP220E Impossible d''effectuer le nettoyage de red\u00e9marrage distant automatique pour l''h\u00f4te {0} avec le serveur virtuel {1}." },
    { "RR_RECOVER_FAILED", "DNZVMP221E Impossible d''effectuer la r\u00e9cup\u00e9ration de red\u00e9marrage distant automatique pour l''h\u00f4te {0} avec le serveur virtuel {1}." },
    { "DNZVMP222E", "DNZVMP222E Le red\u00e9marrage distant du serveur virtuel {0} sur l''h\u00f4te source {1} a \u00e9chou\u00e9. Message d''erreur : {2}." },
    { "DNZVMP223I", "DNZVMP223I D\u00e9but du red\u00e9marrage distant sur l''h\u00f4te source {0} du serveur virtuel {1}." },
    { "DNZVMP224I", "DNZVMP224I Le red\u00e9marrage distant sur l''h\u00f4te source {0} du serveur virtuel {1} est termin\u00e9." },
    { "DNZVMP225I", "DNZVMP225I D\u00e9but du d\u00e9placement des disques virtuels pour le serveur virtuel {0} vers l''h\u00f4te cible {1}." },
    { "DNZVMP226I", "DNZVMP226I D\u00e9placement des disques virtuels pour le serveur virtuel {0} vers l''h\u00f4te cible {1} termin\u00e9." },
    { "DNZVMP227I", "DNZVMP227I D\u00e9but du d\u00e9placement de l''unit\u00e9 de stockage r\u00e9serv\u00e9e pour le serveur virtuel {0} vers l''h\u00f4te cible {1}." },
    { "DNZVMP228I", "DNZVMP228I D\u00e9placement de l''unit\u00e9 de stockage r\u00e9serv\u00e9e pour le serveur virtuel {0} vers l''h\u00f4te cible {1} termin\u00e9." },
    { "DNZVMP229I", "DNZVMP229I D\u00e9but du red\u00e9marrage distant sur l''h\u00f4te cible {0} du serveur virtuel {1}." },
    { "DNZVMP230I", "DNZVMP230I Red\u00e9marrage distant sur l''h\u00f4te cible {0} du serveur virtuel {1} termin\u00e9." },
    { "DNZVMP231I", "DNZVMP231I D\u00e9but de l''inventaire sur l''h\u00f4te cible {0}." },
    { "DNZVMP232I", "DNZVMP232I D\u00e9but de l''inventaire sur l''h\u00f4te cible {0} du serveur virtuel {1}." },
    { "DNZVMP233I", "DNZVMP233I Inventaire sur l''h\u00f4te cible {0} du serveur virtuel {1} termin\u00e9." },
    { "DNZVMP234E", "DNZVMP234E Erreur lors de la collecte d''inventaire pour l''h\u00f4te ''{0}''. Le serveur virtuel ''{1}'' ne fait peut-\u00eatre pas partie d''une charge de travail. Collectez l''inventaire sur l''h\u00f4te ''{0}'' pour corriger le probl\u00e8me." },
    { "DNZVMP235I", "DNZVMP235I Poursuite de l''ex\u00e9cution du red\u00e9marrage distant sur l''h\u00f4te source {0} du serveur virtuel {1}." },
    { "DNZVMP236I", "DNZVMP236I Poursuite du d\u00e9placement des disques virtuels vers l''h\u00f4te cible {0} pour le serveur virtuel {1}." },
    { "DNZVMP237I", "DNZVMP237I Poursuite du d\u00e9placement de l''unit\u00e9 de stockage r\u00e9serv\u00e9e vers l''h\u00f4te cible {0} pour le serveur virtuel {1}." },
    { "DNZVMP238I", "DNZVMP238I Poursuite de l''ex\u00e9cution du red\u00e9marrage distant sur l''h\u00f4te cible {0} du serveur virtuel {1}." },
    { "DNZVMP239I", "DNZVMP239I Poursuite de l''ex\u00e9cution de l''inventaire sur l''h\u00f4te cible {0} du serveur virtuel {1}." },
    { "DNZVMP240E", "DNZVMP240E Impossible de d\u00e9terminer les informations d''unit\u00e9 de stockage r\u00e9serv\u00e9e pour le serveur virtuel {0}. Ce probl\u00e8me indique un probl\u00e8me de communication entre le serveur virtuel et le serveur virtuel d''E-S ou la console HMC. V\u00e9rifiez que RMC s''ex\u00e9cute sur le serveur virtuel d''E-S. Collectez ensuite l''inventaire sur le serveur virtuel d''E-S avant de collecter l''inventaire sur le serveur virtuel. Si le probl\u00e8me persiste, prenez contact avec le support." },
    { "RR_SSH_TIMEOUT_ERROR", "Impossible de terminer l'action sur la console HMC dans le d\u00e9lai imparti." },
    { "DNZVMP480E", "DNZVMP480E Une erreur est survenue lors de la recherche de l''unit\u00e9 sur le serveur d''E-S virtuel (VIOS) correspondant au volume SAN {0}. La base de donn\u00e9es {1} n''a pas \u00e9t\u00e9 mise \u00e0 jour pour cette unit\u00e9 de serveur d''E-S virtuel (VIOS)." },
    { "DNZVMP481E", "DNZVMP481E Impossible de configurer de nouvelles unit\u00e9s de volume physique sur le serveur VIOS {0} pour les nouvelles unit\u00e9s logiques SAN allou\u00e9es. Cela peut \u00eatre caus\u00e9 par des volumes physiques pr\u00e9existants dont les WWPN d''initiateur, les adresses d''unit\u00e9 logique et les WWPN cible sont identiques \u00e0 ceux des nouveaux volumes allou\u00e9s. Les volumes physiques suivants existent d\u00e9j\u00e0 sur le serveur VIOS et peuvent emp\u00eacher la configuration des nouveaux volumes : {1}. Si ces volumes physiques ne sont plus pris en charge par une unit\u00e9 logique SAN, supprimez-les du serveur VIOS et retentez l''op\u00e9ration." },
    { "DNZVMP482E", "DNZVMP482E Impossible de configurer une nouvelle unit\u00e9 de volume physique sur le serveur VIOS {0} pour la nouvelle unit\u00e9 logique SAN allou\u00e9e. Cela peut \u00eatre caus\u00e9 par un volume physiques pr\u00e9existants dont le WWPN d''initiateur, l''adresse d''unit\u00e9 logique et le WWPN cible sont identiques \u00e0 ceux du nouveau volume allou\u00e9. Le nouveau volume a \u00e9t\u00e9 cr\u00e9\u00e9 aux adresses d''unit\u00e9 logique suivantes : {1}. Les WWPN cible sur le sous-syst\u00e8me de stockage sont les suivants : {2}. V\u00e9rifiez s''il existe un volume physique sur le serveur VIOS au niveau du WWPN et de l''adresse unit\u00e9 logique cible. Si ce volume n''est plus pris en charge par une unit\u00e9 logique de sous-syst\u00e8me de stockage, supprimez-le du serveur VIOS et retentez l''op\u00e9ration." },
    { "DNZVMP483E", "DNZVMP483E Impossible de configurer une nouvelle unit\u00e9 de volume physique sur le serveur VIOS {0} pour la nouvelle unit\u00e9 logique SAN allou\u00e9e. Cela peut \u00eatre caus\u00e9 par un volume physiques pr\u00e9existants dont le WWPN d''initiateur, l''adresse d''unit\u00e9 logique et le WWPN cible sont identiques \u00e0 ceux du nouveau volume allou\u00e9. Le nouveau volume a \u00e9t\u00e9 cr\u00e9\u00e9 aux adresses d''unit\u00e9 logique suivantes : {1}. Les WWPN cible sur le sous-syst\u00e8me de stockage sont les suivants : {2}. V\u00e9rifiez s''il existe un volume physique sur le serveur VIOS au niveau du WWPN et de l''adresse unit\u00e9 logique cible. Si ce volume n''est plus pris en charge par une unit\u00e9 logique de sous-syst\u00e8me de stockage, supprimez-le du serveur VIOS et retentez l''op\u00e9ration. Le volume peut \u00eatre mapp\u00e9 sur un adaptateur vscsi sur le serveur VIOS. Si aucune partition logique client n''utilise l''adaptateur vscsi, le volume doit d''abord \u00eatre dissoci\u00e9 de l''adaptateur." },
    { "DNZVMP500I", "DNZVMP500I Les allocations de m\u00e9moire ont \u00e9t\u00e9 mises \u00e0 jour sur la ressource g\u00e9r\u00e9e." },
    { "DNZVMP501I", "DNZVMP501I Les allocations de processeur ont \u00e9t\u00e9 mises \u00e0 jour sur la ressource g\u00e9r\u00e9e." },
    { "DNZVMP502I", "DNZVMP502I Les param\u00e8tres de stockage ont \u00e9t\u00e9 mis \u00e0 jour sur la ressource g\u00e9r\u00e9e." },
    { "DNZVMP503I", "DNZVMP503I Les param\u00e8tres de r\u00e9seau ont \u00e9t\u00e9 mis \u00e0 jour sur la ressource g\u00e9r\u00e9e." },
    { "DNZVMP504I", "DNZVMP504I Les allocations d'emplacement ont \u00e9t\u00e9 mises \u00e0 jour sur la ressource g\u00e9r\u00e9e." },
    { "DNZVMP505I", "DNZVMP505I L''\u00e9dition des ressources virtuelles a commenc\u00e9 pour le serveur virtuel {0}." },
    { "DNZVMP506I", "DNZVMP506I L''\u00e9dition des ressources virtuelles a abouti pour le serveur virtuel {0}." },
    { "DNZVMP507E", "DNZVMP507E L''\u00e9dition des ressources virtuelles a \u00e9chou\u00e9 pour le serveur virtuel {0}." },
    { "DNZVMP508I", "DNZVMP508I La cr\u00e9ation du serveur virtuel a commenc\u00e9 pour l''h\u00f4te {0}." },
    { "DNZVMP509I", "DNZVMP509I La cr\u00e9ation du serveur virtuel a abouti pour l''h\u00f4te {0}. Il se peut que {1} n''affiche pas le nouveau serveur virtuel imm\u00e9diatement. L''affichage du nouveau serveur virtuel peut prendre quelques minutes." },
    { "DNZVMP510E", "DNZVMP510E La cr\u00e9ation du serveur virtuel a \u00e9chou\u00e9 pour l''h\u00f4te {0}." },
    { "DNZVMP540E", "DNZVMP540E Cr\u00e9er un serveur virtuel demande d'indiquer un param\u00e8tre de nom." },
    { "DNZVMP541E", "DNZVMP541E Cr\u00e9er un serveur virtuel demande d'indiquer un param\u00e8tre de syst\u00e8me d'exploitation." },
    { "DNZVMP542E", "DNZVMP542E Cr\u00e9er un serveur virtuel demande d'indiquer un param\u00e8tre de mode de processeur." },
    { "DNZVMP543E", "DNZVMP543E Cr\u00e9er un serveur virtuel demande d'indiquer un param\u00e8tre de processeur." },
    { "DNZVMP544E", "DNZVMP544E Cr\u00e9er un serveur virtuel demande d'indiquer un param\u00e8tre de m\u00e9moire." },
    { "DNZVMP545I", "DNZVMP545I Demande de cr\u00e9ation d''un volume dans le pool {0}." },
    { "DNZVMP546I", "DNZVMP546I Le volume {0} a \u00e9t\u00e9 cr\u00e9\u00e9 dans le pool {1}." },
    { "DNZVMP547I", "DNZVMP547I Une erreur a \u00e9t\u00e9 re\u00e7ue lors du traitement de la demande Cr\u00e9er un serveur virtuel ; {0} va tenter d''annuler la demande en supprimant les ressources allou\u00e9es au serveur virtuel. Des informations d\u00e9taill\u00e9es sur la proc\u00e9dure d''annulation seront consign\u00e9es dans le journal des erreurs." },
    { "DNZVMP548I", "DNZVMP548I La proc\u00e9dure d'annulation a abouti," },
    { "DNZVMP549E", "DNZVMP549E Le traitement de l''annulation a re\u00e7u une erreur lors de la suppression du serveur virtuel {0}. La console de gestion (HMC, IVM, Systems Director Management Console ou Flex System Manager) doit \u00eatre utilis\u00e9e pour supprimer le serveur virtuel. Consultez le message pr\u00e9c\u00e9dent pour plus de d\u00e9tails sur l''erreur." },
    { "DNZVMP550E", "DNZVMP550E Le traitement d''annulation a re\u00e7u une erreur lors de la suppression des adaptateurs de serveur VSCSI sur le serveur VIOS {0} qui \u00e9taient allou\u00e9s au serveur virtuel du client. La console de gestion (HMC, IVM, Systems Director Management Console ou Flex System Manager) doit \u00eatre utilis\u00e9e pour supprimer tous les adaptateurs de serveur VSCSI allou\u00e9s pour l''ID partition logique client {1}. Consultez le message pr\u00e9c\u00e9dent pour plus de d\u00e9tails sur l''erreur." },
    { "DNZVMP551E", "DNZVMP551E Le traitement d''annulation a re\u00e7u une erreur lors de la suppression du volume logique {0} sur le serveur VIOS {1}. La console de gestion (HMC, IVM, Systems Director Management Console ou Flex System Manager) doit \u00eatre utilis\u00e9e pour supprimer le volume logique de VIOS. Consultez le message pr\u00e9c\u00e9dent pour plus de d\u00e9tails sur l''erreur." },
    { "DNZVMP552E", "DNZVMP552E Le traitement d''annulation a re\u00e7u une erreur lors de la suppression des volumes de r\u00e9seau de stockage (SAN) cr\u00e9\u00e9s pendant l''ex\u00e9cution de la t\u00e2che. Dans la liste suivante, le nom de volume et le nom du pool de stockage pour chaque volume SAN sont indiqu\u00e9s : {0}. Vous devez supprimer ces volumes manuellement du sous-syst\u00e8me de stockage. Les volumes physiques correspondants sur les syst\u00e8mes VIOS, mapp\u00e9s sur les volumes de stockage SAN, doivent \u00e9galement \u00eatre supprim\u00e9s." },
    { "DNZVMP553E", "DNZVMP553E Le pool de stockage {0} n''existe plus dans la base de donn\u00e9es {1}." },
    { "DNZVMP555E", "DNZVMP555E Echec de l'annulation" },
    { "DNZVMP560E", "DNZVMP560E La longueur d''un nom de serveur virtuel doit \u00eatre comprise entre {0} et {1} caract\u00e8res." },
    { "DNZVMP561E", "DNZVMP561E La valeur saisie pour le mode processeur est incorrecte." },
    { "DNZVMP562E", "DNZVMP562E L''op\u00e9ration ne peut pas \u00eatre ex\u00e9cut\u00e9e car la valeur indiqu\u00e9e pour l''ID de r\u00e9seau local virtuel n''est pas comprise entre {0} et {1}." },
    { "DNZVMP563E", "DNZVMP563E L''op\u00e9ration ne peut pas \u00eatre ex\u00e9cut\u00e9e car la valeur du param\u00e8tre {0} est d\u00e9j\u00e0 utilis\u00e9e." },
    { "DNZVMP564E", "DNZVMP564E Param\u00e8tre de commande incorrect : {0} " },
    { "DNZVMP565E", "DNZVMP565E Le param\u00e8tre de commande suivant est requis : {0} " },
    { "DNZVMP566E", "DNZVMP566E L''op\u00e9ration de stockage suivante n''a pas pu \u00eatre effectu\u00e9e car un ou plusieurs serveurs VIOS associ\u00e9s \u00e0 la demande \u00e9taient indisponibles : Action= {0} Nom de volume= {1} Serveurs de stockage VIOS indisponibles= {2} " },
    { "DNZVMP567E", "DNZVMP567E Impossible d'effectuer toutes les op\u00e9rations de stockage demand\u00e9es car les serveurs VIOS sont indisponibles." },
    { "DNZVMP511I", "DNZVMP511I L''\u00e9dition des ressources virtuelles a commenc\u00e9 pour l''h\u00f4te {0}." },
    { "DNZVMP512I", "DNZVMP512I L''\u00e9dition des ressources virtuelles a abouti pour l''h\u00f4te {0}." },
    { "DNZVMP513E", "DNZVMP513E L''\u00e9dition des ressources virtuelles a \u00e9chou\u00e9 pour l''h\u00f4te {0}." },
    { "DNZVMP514E", "DNZVMP514E Une erreur est survenue lors de la mise \u00e0 jour des ressources de stockage processeurs sur le syst\u00e8me h\u00f4te." },
    { "DNZVMP515E", "DNZVMP515E Une erreur est survenue lors de la mise \u00e0 jour des ressources de stockage pour l''h\u00f4te dans la base de donn\u00e9es {0}." },
    { "DNZVMP570I", "DNZVMP570I Les mises \u00e0 jour du processeur ou de la m\u00e9moire ont d\u00e9marr\u00e9 pour le serveur virtuel, {0}." },
    { "DNZVMP571I", "DNZVMP571I Les mise \u00e0 jour du stockage ont d\u00e9marr\u00e9 pour l''h\u00f4te, {0}." },
    { "DNZVMP516I", "DNZVMP516I La mise sous tension a commenc\u00e9 pour l''h\u00f4te {0}." },
    { "DNZVMP517I", "DNZVMP517I La mise sous tension a abouti pour l''h\u00f4te {0}." },
    { "DNZVMP518E", "DNZVMP518E La mise sous tension a \u00e9chou\u00e9 pour l''h\u00f4te {0}." },
    { "DNZVMP519I", "DNZVMP519I La mise hors tension a commenc\u00e9 pour l''h\u00f4te {0}." },
    { "DNZVMP520I", "DNZVMP520I La mise hors tension est termin\u00e9e pour l''h\u00f4te {0}." },
    { "DNZVMP521E", "DNZVMP521E La mise hors tension a \u00e9chou\u00e9 pour l''h\u00f4te {0}." },
    { "DNZVMP522I", "DNZVMP522I La mise sous tension a commenc\u00e9 pour le serveur virtuel {0}." },
    { "DNZVMP523I", "DNZVMP523I La mise sous tension est termin\u00e9e pour le serveur virtuel {0}." },
    { "DNZVMP524E", "DNZVMP524E La mise sous tension a \u00e9chou\u00e9 pour le serveur virtuel {0}." },
    { "DNZVMP525I", "DNZVMP525I La mise hors tension a commenc\u00e9 pour le serveur virtuel {0}." },
    { "DNZVMP526I", "DNZVMP526I La mise hors tension est termin\u00e9e pour le serveur virtuel {0}." },
    { "DNZVMP527E", "DNZVMP527E La mise hors tension a \u00e9chou\u00e9 pour le serveur virtuel {0}." },
    { "DNZVMP528I", "DNZVMP528I Le red\u00e9marrage a commenc\u00e9 pour le serveur virtuel {0}." },
    { "DNZVMP529I", "DNZVMP529I Le red\u00e9marrage est termin\u00e9 pour le serveur virtuel {0}." },
    { "DNZVMP530E", "DNZVMP530E Le red\u00e9marrage a \u00e9chou\u00e9 pour le serveur virtuel {0}." },
    { "DNZVMP531I", "DNZVMP531I La mise sous tension g\u00e9n\u00e9rale a commenc\u00e9 pour l''h\u00f4te {0}." },
    { "DNZVMP532I", "DNZVMP532I La mise sous tension g\u00e9n\u00e9rale a abouti pour l''h\u00f4te {0}." },
    { "DNZVMP533E", "DNZVMP533E La mise sous tension g\u00e9n\u00e9rale a \u00e9chou\u00e9 pour l''h\u00f4te {0}." },
    { "DNZVMP534I", "DNZVMP534I La mise hors tension g\u00e9n\u00e9rale a commenc\u00e9 pour l''h\u00f4te {0}." },
    { "DNZVMP535I", "DNZVMP535I La mise hors tension g\u00e9n\u00e9rale est termin\u00e9e pour l''h\u00f4te {0}." },
    { "DNZVMP536E", "DNZVMP536E La mise hors tension g\u00e9n\u00e9rale a \u00e9chou\u00e9 pour l''h\u00f4te {0}." },
    { "DNZVMP537I", "DNZVMP537I La suppression d\u00e9finitive a commenc\u00e9 pour le serveur virtuel {0}." },
    { "DNZVMP538I", "DNZVMP538I La suppression d\u00e9finitive est termin\u00e9e pour le serveur virtuel {0}." },
    { "DNZVMP539E", "DNZVMP539E La suppression d\u00e9finitive a \u00e9chou\u00e9 pour le serveur virtuel {0}." },
    { "DNZVMP568E", "DNZVMP568E L''op\u00e9ration ne peut \u00eatre ex\u00e9cut\u00e9e car l''option a \u00e9t\u00e9 s\u00e9lectionn\u00e9e pour supprimer des disques virtuels connect\u00e9s et le syst\u00e8me VIOS {0} n''est pas en cours d''ex\u00e9cution. Le VIOS contient les disques virtuels suivants connect\u00e9s au serveur virtuel : {1}. Ces disques virtuels ne peuvent pas \u00eatre supprim\u00e9s. Mettez le syst\u00e8me VIOS sous tension, patientez jusqu''\u00e0 l''amor\u00e7age complet et effectuez la t\u00e2che de collecte d''inventaire sur le VIOS. Retentez l''op\u00e9ration Supprimer d\u00e9finitivement." },
    { "DNZVMP568W", "DNZVMP568W L''op\u00e9ration ne peut pas \u00eatre ex\u00e9cut\u00e9e compl\u00e8tement car l''option a \u00e9t\u00e9 s\u00e9lectionn\u00e9e pour supprimer des disques virtuels connect\u00e9s et le syst\u00e8me VIOS {0} n''est pas en cours d''ex\u00e9cution. Le VIOS contient les disques virtuels suivants connect\u00e9s au serveur virtuel : {1}. Ces disques virtuels doivent \u00eatre supprim\u00e9s manuellement." },
    { "DNZVMP569E", "DNZVMP569E Une erreur s''est produite pendant l''op\u00e9ration Supprimer d\u00e9finitivement et elle a emp\u00each\u00e9 la suppression des disques virtuels connect\u00e9s au serveur virtuel. Les disque virtuels ont \u00e9t\u00e9 d\u00e9connect\u00e9s du serveur virtuel, ce qui emp\u00eache leur suppression lors d''une nouvelle tentative de l''op\u00e9ration Supprimer d\u00e9finitivement. Le disque virtuel {0} sur le syst\u00e8me VIOS {1} doit \u00eatre supprim\u00e9 manuellement. Le disque virtuel est pris en charge par le volume SAN {2}, sur le sous-syst\u00e8me de stockage {3}, pool {4}. Le volume SAN doit \u00eatre supprim\u00e9 manuellement." },
    { "DNZVMP572E", "DNZVMP572E Une erreur s''est produite pendant l''op\u00e9ration Supprimer d\u00e9finitivement et elle a emp\u00each\u00e9 la suppression des disques virtuels connect\u00e9s au serveur virtuel. Les disques virtuels ont \u00e9t\u00e9 d\u00e9connect\u00e9s du serveur virtuel. Ils ne seront pas supprim\u00e9s lors d''une nouvelle tentative de l''op\u00e9ration Supprimer d\u00e9finitivement. Le disque virtuel {0} sur le syst\u00e8me VIOS {1} doit \u00eatre supprim\u00e9 manuellement." },
    { "DNZVMP651E", "DNZVMP651E Le parc de serveurs virtuels ne peut pas \u00eatre supprim\u00e9 car il contient un ou plusieurs h\u00f4tes." },
    { "DNZVMP654E", "DNZVMP654E Le serveur virtuel {0} est d\u00e9j\u00e0 r\u00e9allou\u00e9 de {1} vers {2} " },
    { "DNZVMP655I", "DNZVMP655I Le r\u00e9adressage du serveur virtuel {0} vers {1} a abouti." },
    { "DNZVMP656E", "DNZVMP656E Le r\u00e9adressage du serveur virtuel {0} vers {1} a \u00e9chou\u00e9. Code d''erreur : {2}. Message d''erreur : {3}." },
    { "DNZVMP657E", "DNZVMP657E L''\u00e9tat de la t\u00e2che de r\u00e9allocation est inconnu. ID de l''\u00e9tat : {0}." },
    { "DNZVMP658E", "DNZVMP658E Une erreur inconnue s'est produite lors du contr\u00f4le de la t\u00e2che de r\u00e9allocation." },
    { "DNZVMP659I", "DNZVMP659I Syst\u00e8me d''exploitation migr\u00e9 pour le serveur virtuel {0}." },
    { "DNZVMP660E", "DNZVMP660E Erreur lors de la suppression de l''unit\u00e9 de disque optique virtuelle du serveur virtuel {0}. Le message d''erreur est {1}." },
    { "DNZVMP661E", "DNZVMP661E Une erreur inconnue s'est produite lors de l'\u00e9change des cl\u00e9s SSH entre deux h\u00f4tes." },
    { "DNZVMP666I", "DNZVMP666I Validation du r\u00e9adressage du serveur virtuel {0} en {1}." },
    { "DNZVMP667I", "DNZVMP667I D\u00e9but de la r\u00e9allocation du serveur virtuel {0} en {1}." },
    { "DNZVMP668I", "DNZVMP668I Nouvelle tentative de r\u00e9allocation du serveur virtuel {0} vers {1}. Il s''agit de la tentative de relance {2} de {3}." },
    { "DNZVMP669E", "DNZVMP669E La r\u00e9allocation du serveur virtuel {0} en {1} a \u00e9chou\u00e9 avec une erreur impr\u00e9vue." },
    { "DNZVMP670E", "DNZVMP670E La r\u00e9allocation du serveur virtuel {0} en {1} a \u00e9chou\u00e9. {2} " },
    { "DNZVMP671E", "DNZVMP671E La r\u00e9allocation du serveur virtuel {0} est impossible." },
    { "DNZVMP672E", "DNZVMP672E La r\u00e9allocation du serveur virtuel {0} est impossible. {1} " },
    { "DNZVMP673I", "DNZVMP673I La r\u00e9allocation du serveur virtuel {0} est possible." },
    { "DNZVMP674E", "DNZVMP674E Aucun serveur virtuel ne peut \u00eatre relocalis\u00e9." },
    { "DNZVMP675E", "DNZVMP675E Le serveur virtuel {0} n''est pas allum\u00e9 et ne peut donc pas \u00eatre relocalis\u00e9." },
    { "DNZVMP676E", "DNZVMP676E La mise sous tension a \u00e9chou\u00e9 pour le serveur virtuel{0}. {1} " },
    { "DNZVMP677E", "DNZVMP677E La mise hors tension a \u00e9chou\u00e9 pour le serveur virtuel{0}. {1} " },
    { "DNZVMP678W", "DNZVMP678W Le r\u00e9adressage du serveur virtuel {0} avec le r\u00e9seau logique {1} n''est pas recommand\u00e9 pour la raison suivante :\n {2} " },
    { "DNZVMP679E", "DNZVMP679E Le r\u00e9adressage du serveur virtuel {0} a \u00e9chou\u00e9 pour la raison suivante :\n {1}. {2} " },
    { "DNZVMP680E", "DNZVMP680E Le r\u00e9adressage du serveur virtuel {0} avec le r\u00e9seau logique {1} \u00e9chouera. {2} " },
    { "DNZVMP681I", "DNZVMP681I Echec de la connexion du disque au syst\u00e8me de destination {0}." },
    { "DNZVMP682W", "DNZVMP682W Echec de la connexion du disque {0} au syst\u00e8me de destination pour la raison suivante : {1} " },
    { "DNZVMP683W", "DNZVMP683W Echec de la connexion du disque {0} au syst\u00e8me de destination car le d\u00e9lai d''attente de {1} minutes a \u00e9t\u00e9 d\u00e9pass\u00e9." },
    { "DNZVMP684E", "DNZVMP684E Echec de la connexion du disque {0} au syst\u00e8me h\u00f4te de destination. L''inventaire sur le syst\u00e8me h\u00f4te de destination ne contient pas d''informations de segmentation de r\u00e9seau de stockage SAN pour des syst\u00e8mes de serveurs virtuels d''entr\u00e9e-sortie. Ex\u00e9cutez la t\u00e2che de collecte de l''inventaire sur le syst\u00e8me h\u00f4te de destination, tous les syst\u00e8mes de serveurs virtuels d''entr\u00e9e-sortie g\u00e9r\u00e9s par cet h\u00f4te et le syst\u00e8me de commutation du r\u00e9seau de stockage SAN." },
    { "DNZVMP685E", "DNZVMP685E Le serveur virtuel {0} n''est pas compatible pour la r\u00e9allocation car il est suspendu." },
    { "DNZVMP692W", "DNZVMP692W Impossible d''associer le disque {0} au serveur virtuel h\u00e9bergeant le syst\u00e8me de destination {2} pour la raison suivante : {1} " },
    { "DNZVMP693W", "DNZVMP693W Echec de la connexion du disque {0} au serveur virtuel h\u00e9bergeant le syst\u00e8me de destination {2}. L''\u00e9chec est d\u00fb \u00e0 un d\u00e9lai d''attente de {1} minutes." },
    { "DNZVMP694E", "DNZVMP694E Echec de la connexion du disque {0} au serveur virtuel h\u00e9bergeant le syst\u00e8me de destination {1}. L''inventaire sur le syst\u00e8me h\u00f4te de destination ne contient pas d''informations de segmentation de r\u00e9seau de stockage SAN pour des syst\u00e8mes de serveurs virtuels d''entr\u00e9e-sortie. Ex\u00e9cutez la t\u00e2che de collecte de l''inventaire sur le syst\u00e8me h\u00f4te de destination, tous les syst\u00e8mes de serveurs virtuels d''entr\u00e9e-sortie g\u00e9r\u00e9s par cet h\u00f4te et le syst\u00e8me de commutation du r\u00e9seau de stockage SAN." },
    { "DNZVMP700E", "DNZVMP700E La t\u00e2che de cr\u00e9ation de serveur virtuel n''a pas r\u00e9ussi \u00e0 cr\u00e9er {0} car un serveur virtuel avec un ID LPAR identique existe d\u00e9j\u00e0 dans la base de donn\u00e9es {1}. Recherchez la vue Serveurs et h\u00f4tes virtuels d''un serveur virtuel sur l''h\u00f4te cible avec l''ID LPAR {2}. Supprimez ce serveur virtuel et r\u00e9ex\u00e9cutez la t\u00e2che." },
    { "DNZVMP701E", "DNZVMP701E La t\u00e2che n''a pas pu appliquer les donn\u00e9es de personnalisation au serveur virtuel. Les donn\u00e9es de personnalisation sont appliqu\u00e9es en cr\u00e9ant un disque optique virtuel dans le R\u00e9f\u00e9rentiel de supports virtuels d''un serveur virtuel du VIOS, en chargeant le disque optique virtuel dans un lecteur optique virtuel, puis en affectant le lecteur optique virtuel au serveur virtuel. Un pool de stockage contenant {0} Mo d''espace disque disponible est introuvable pour h\u00e9berger le r\u00e9f\u00e9rentiel de supports virtuels sur n''importe quel syst\u00e8me du VIOS utilis\u00e9 par le serveur virtuel. Pour rem\u00e9dier \u00e0 ce probl\u00e8me, cr\u00e9ez un pool de stockage en utilisant la commande mksp, ou augmentez la taille d''un pool de stockage \u00e0 l''aide de la commande chsp, sur l''un des serveurs virtuels du VIOS suivants : {1}. Puis, collectez le stock sur le syst\u00e8me h\u00f4te pour le VIOS. Le syst\u00e8me h\u00f4te est illustr\u00e9 dans la vue Serveurs virtuels et h\u00f4tes." },
    { "DNZVMP702E", "DNZVMP702E La t\u00e2che ne peut pas \u00eatre ex\u00e9cut\u00e9e car le syst\u00e8me d''exploitation du serveur virtuel {0} n''a pas \u00e9t\u00e9 d\u00e9couvert dans {1}. Ex\u00e9cutez la t\u00e2che de reconnaissance du syst\u00e8me en saisissant l''adresse IP ou le nom d''h\u00f4te dans le serveur virtuel. Collectez l''inventaire dans la ressource du syst\u00e8me d''exploitation. Renouvelez ensuite la t\u00e2che." },
    { "DNZVMP703E", "DNZVMP703E La t\u00e2che Grouper en tant que charge de travail ne peut pas \u00eatre r\u00e9alis\u00e9e pour le moment car la collecte d''inventaire ne s''est pas termin\u00e9e pour les syst\u00e8mes membres suivants du pool de syst\u00e8me de serveurs : {0}. Ex\u00e9cutez la t\u00e2che de collecte de l''inventaire sur ces syst\u00e8mes membres et leurs serveurs virtuels et relancez la t\u00e2che de regroupement dans une charge de travail." },
    { "DNZVMP704E", "DNZVMP704E La t\u00e2che n''a pas pu appliquer les donn\u00e9es de personnalisation au serveur virtuel. L''erreur, \"{0}\", a \u00e9t\u00e9 re\u00e7ue lorsque la commande \"{1}\" a \u00e9t\u00e9 ex\u00e9cut\u00e9e sur le serveur virtuel du VIOS {2}. Toutes les ressources optiques virtuelles cr\u00e9\u00e9es sur le VIOS pour cette t\u00e2che ont \u00e9t\u00e9 supprim\u00e9es. Aucun nettoyage du VIOS n''est requis. Ex\u00e9cutez \u00e0 nouveau l''op\u00e9ration de d\u00e9ploiement." },
    { "DNZVMP705E", "DNZVMP705E La t\u00e2che n''a pas pu appliquer les donn\u00e9es de personnalisation au serveur virtuel. L''erreur, \"{0}\", a \u00e9t\u00e9 re\u00e7ue lorsque la commande \"{1}\" a \u00e9t\u00e9 ex\u00e9cut\u00e9e sur le serveur virtuel du VIOS {2}. {3} n''a pas pu supprimer les ressources optiques virtuelles cr\u00e9\u00e9es sur le VIOS pour cette t\u00e2che. Le dispositif optique virtuel soutenu par un fichier {4}, et le disque optique virtuel {5} peuvent devoir \u00eatre supprim\u00e9s manuellement sur le VIOS \u00e0 l''aide des commandes unloadopt, rmvdev et rmvopt. Supprimez ces ressources et r\u00e9p\u00e9tez la t\u00e2che." },
    { "DNZVMP706E", "DNZVMP706E L''erreur, \"{0}\", a \u00e9t\u00e9 re\u00e7ue lorsque la commande \"{1}\" a \u00e9t\u00e9 ex\u00e9cut\u00e9e sur le serveur virtuel du VIOS {2}. {3} n''a pas pu supprimer les ressources optiques virtuelles cr\u00e9\u00e9es sur le VIOS pour le serveur virtuel. Le dispositif optique virtuel soutenu par un fichier {4}, et le disque optique virtuel {5} peuvent devoir \u00eatre supprim\u00e9s manuellement sur le VIOS \u00e0 l''aide des commandes unloadopt, rmvdev et rmvopt. Supprimez ces ressources et r\u00e9p\u00e9tez la t\u00e2che." },
    { "DNZVMP707E", "DNZVMP707E La t\u00e2che n''a pas pu \u00eatre r\u00e9alis\u00e9e. L''erreur, \"{0}\", a \u00e9t\u00e9 re\u00e7ue lorsque la commande \"{1}\" a \u00e9t\u00e9 ex\u00e9cut\u00e9e sur le syst\u00e8me {2}." },
    { "DNZVMP708E", "DNZVMP708E La t\u00e2che ne peut pas \u00eatre r\u00e9alis\u00e9e car le syst\u00e8me d''exploitation n''a pas \u00e9t\u00e9 d\u00e9tect\u00e9 pour l''un des serveurs virtuels suivants : {0}. Effectuez la t\u00e2che de reconnaissance du syst\u00e8me pour l''un ou l''autre des serveurs virtuels r\u00e9pertori\u00e9s, en saisissant l''adresse IP ou le nom d''h\u00f4te du serveur virtuel. Collectez ensuite l''inventaire sur la ressource du syst\u00e8me d''exploitation, puis r\u00e9p\u00e9tez la t\u00e2che." },
    { "DNZVMP709E", "DNZVMP709E La t\u00e2che ne peut pas \u00eatre r\u00e9alis\u00e9e car le sous-syst\u00e8me de stockage de clusters du VIOS n''a pas \u00e9t\u00e9 d\u00e9tect\u00e9 pour l''un des syst\u00e8mes d''exploitation suivants : {0}. Proc\u00e9dez \u00e0 la t\u00e2che de collecte d''inventaire pour l''un des syst\u00e8mes d''exploitation r\u00e9pertori\u00e9s. Puis, relancez la t\u00e2che." },
    { "DNZVMP710E", "DNZVMP710E La t\u00e2che ne peut pas \u00eatre r\u00e9alis\u00e9e car une erreur a \u00e9t\u00e9 re\u00e7ue lors de l''ex\u00e9cution d''une commande sur le syst\u00e8me d''exploitation {0}. {1} a tent\u00e9 d''ex\u00e9cuter la commande \u00e0 l''aide du protocole CAS, puis \u00e0 l''aide du protocole SSH. L''erreur, \"{2}\", a \u00e9t\u00e9 re\u00e7ue lors de l''utilisation du protocole CAS. L''erreur, \"{3}\", a \u00e9t\u00e9 re\u00e7ue lors de l''utilisation du protocole SSH. Le protocole SSH est n\u00e9cessaire pour l''ex\u00e9cution de la t\u00e2che. Le protocole CAS n''est pas requis. V\u00e9rifiez l''\u00e9tat d''acc\u00e8s pour CAS sous les param\u00e8tres S\u00e9curit\u00e9 pour le syst\u00e8me d''exploitation. V\u00e9rifiez l''\u00e9tat d''acc\u00e8s pour SSH sous les param\u00e8tres S\u00e9curit\u00e9 pour le serveur virtuel du syst\u00e8me d''exploitation. Si ces \u00e9tats d''acc\u00e8s sont bons, le message d''erreur contient d''autres informations permettant de r\u00e9soudre le probl\u00e8me." },
    { "DNZVMP711E", "DNZVMP711E La t\u00e2che de cr\u00e9ation de serveur virtuel n''a pas r\u00e9ussi \u00e0 trouver le serveur virtuel {0} li\u00e9 \u00e0 l''h\u00f4te {3} et dont l''ID de partition logique est {2} dans la base de donn\u00e9es {1}." },
    { "DNZVMP712E", "DNZVMP712E L''op\u00e9ration ne peut pas \u00eatre effectu\u00e9e car l''\u00e9tat du point d''acc\u00e8s {0} au syst\u00e8me {1} ne permet pas son utilisation." },
    { "DNZVMP713E", "DNZVMP713E La propri\u00e9t\u00e9 {2} n''est pas d\u00e9finie pour le nouveau serveur virtuel {0} li\u00e9 \u00e0 l''h\u00f4te {1}. L''op\u00e9ration ne peut pas continuer." },
    { "MOVEVMD_CONFIG_FAIL", "DNZVMP714E Le message d''erreur \"{0}\" a \u00e9t\u00e9 re\u00e7u lors de la tentative de reconfiguration du mappage VSCSI du serveur virtuel sur le syst\u00e8me VIOS {1}. \n La commande d\u00e9faillante est \"{2}\". L''erreur doit \u00eatre corrig\u00e9e et la commande ex\u00e9cut\u00e9e pour que le serveur virtuel acc\u00e8de \u00e0 son espace de stockage." },
    { "MOVEVMD_LPAR_STATE", "DNZVMP715E L''op\u00e9ration ne peut pas \u00eatre ex\u00e9cut\u00e9e car la partition logique {0} sur le syst\u00e8me {1} est \u00e0 l''\u00e9tat \"{2}\"." },
    { "MOVEVMD_UNCONFIG_FAIL", "DNZVMP717E Le message d''erreur \"{0}\" a \u00e9t\u00e9 re\u00e7u lors de la tentative d''annulation de la configuration du mappage VSCSI du serveur virtuel sur le syst\u00e8me VIOS {1}. \n La commande d\u00e9faillante est \"{2}\". L''erreur doit \u00eatre corrig\u00e9e pour que la t\u00e2che aboutisse." },
    { "MOVEVMD_ROLLBACK_START", "DNZVMP718I L'annulation d\u00e9marre. Les messages d'erreur pour la proc\u00e9dure d'annulation seront signal\u00e9s." },
    { "MOVEVMD_ROLLBACK_SUCCESS", "DNZVMP718I L'annulation a abouti." },
    { "MOVEVMD_ROLLBACK_FAIL", "DNZVMP718E L'annulation a \u00e9chou\u00e9." },
    { "MOVEVMD_INV_MISMATCH", "DNZVMP716E L''op\u00e9ration ne peut pas \u00eatre ex\u00e9cut\u00e9e car les donn\u00e9es d''inventaire ne correspondent pas \u00e0 la configuration sur le syst\u00e8me VIOS {0}. \n Pour les serveurs virtuels d''E-S g\u00e9r\u00e9s par HMC ou IVM, ex\u00e9cutez la t\u00e2che de collecte de l''inventaire sur le syst\u00e8me h\u00f4te {1}. Pour le serveur virtuel d''entr\u00e9e-sortie g\u00e9r\u00e9 par FSM, ex\u00e9cutez la t\u00e2che de collecte de l''inventaire sur le syst\u00e8me VIOS {2}." },
    { "DNZVMP750E", "DNZVMP750E Les donn\u00e9es de surveillance pour l''h\u00f4te {0} ne peuvent pas \u00eatre obtenues. Il se peut que l''h\u00f4te n''ait pas d\u00e9marr\u00e9 ou ne parvienne pas \u00e0 communiquer. V\u00e9rifiez que le statut de l''h\u00f4te est D\u00e9marr\u00e9. V\u00e9rifiez ensuite que le statut de communication du gestionnaire de plateforme {1} indique Communication OK." },
    { "DNZVMP751E", "DNZVMP751E Des donn\u00e9es de surveillance valides pour l''h\u00f4te {0} n''ont pas pu \u00eatre obtenues. V\u00e9rifiez que le gestionnaire de plateforme {1} est configur\u00e9 pour collecter les donn\u00e9es d''utilisation de l''h\u00f4te et que des donn\u00e9es sont collect\u00e9es." },
    { "DNZVMP752E", "DNZVMP752E Les donn\u00e9es de surveillance pour le serveur virtuel {0} ne peuvent pas \u00eatre obtenues. Il se peut que le serveur virtuel n''ait pas d\u00e9marr\u00e9 ou ne parvienne pas \u00e0 communiquer. V\u00e9rifiez que le statut du serveur virtuel indique D\u00e9marr\u00e9, quel le statut de l''h\u00f4te {1} indique D\u00e9marr\u00e9 et que le statut de communication du gestionnaire de plateforme {2} indique Communication OK." },
    { "DNZVMP753E", "DNZVMP753E Des donn\u00e9es de surveillance valides pour le serveur virtuel {0} ne peuvent pas \u00eatre obtenues. V\u00e9rifiez que le gestionnaire de plateforme {1} est configur\u00e9 pour collecter les donn\u00e9es d''utilisation de l''h\u00f4te et que des donn\u00e9es sont collect\u00e9es." },
    { "DNZVMP754E", "DNZVMP754E Les donn\u00e9es de surveillance pour le pool de traitement partag\u00e9 {0} ne peuvent pas \u00eatre obtenues. V\u00e9rifiez que le statut de l''h\u00f4te {1} est d\u00e9marr\u00e9. V\u00e9rifiez ensuite que le statut de communication du gestionnaire de plateforme {2} indique Communication OK." },
    { "DNZVMP755E", "DNZVMP755E Des donn\u00e9es de surveillance valides pour le pool de traitement partag\u00e9 {0} ne peuvent pas \u00eatre obtenues. V\u00e9rifiez que le gestionnaire de plateforme {1} est configur\u00e9 pour collecter les donn\u00e9es d''utilisation de l''h\u00f4te et que des donn\u00e9es sont collect\u00e9es." },
    { "DNZVMP756E", "DNZVMP756E Les donn\u00e9es de surveillance pour le pool de m\u00e9moire partag\u00e9e {0} ne peuvent pas \u00eatre obtenues. V\u00e9rifiez que le statut de l''h\u00f4te {1} est d\u00e9marr\u00e9. V\u00e9rifiez ensuite que le statut de communication du gestionnaire de plateforme {2} indique Communication OK." },
    { "DNZVMP757E", "DNZVMP757E Des donn\u00e9es de surveillance valides pour le pool de m\u00e9moire partag\u00e9e {0} ne peuvent pas \u00eatre obtenues. V\u00e9rifiez que le gestionnaire de plateforme {1} est configur\u00e9 pour collecter les donn\u00e9es d''utilisation de l''h\u00f4te et que des donn\u00e9es sont collect\u00e9es." },
    { "DNZVMP758E", "DNZVMP758E Des donn\u00e9es de surveillance pour le port physique {0} ne peuvent pas \u00eatre obtenues. V\u00e9rifiez que le statut de l''h\u00f4te {1} est d\u00e9marr\u00e9. V\u00e9rifiez ensuite que le statut de communication du gestionnaire de plateforme {2} indique Communication OK." },
    { "DNZVMP759E", "DNZVMP759E Des donn\u00e9es de surveillance valides pour le port physique {0} ne peuvent pas \u00eatre obtenues. V\u00e9rifiez que le gestionnaire de plateforme {1} est configur\u00e9 pour collecter les donn\u00e9es d''utilisation de l''h\u00f4te et que des donn\u00e9es sont collect\u00e9es." },
    { "DNZVMP760E", "DNZVMP760E Les donn\u00e9es de surveillance pour la ressource {0} ne peuvent pas \u00eatre obtenues. Le moniteur demand\u00e9 n''est pas pris en charge pour ce type de ressource." },
    { "DNZVMP761E", "DNZVMP761E Les donn\u00e9es de surveillance pour la ressource {0} ne peuvent pas \u00eatre obtenues. Une erreur inconnue s''est produite. Vous pouvez effectuer une ou plusieurs des actions suivantes, puis essayer \u00e0 nouveau de visualiser les donn\u00e9es de surveillance : Examiner les probl\u00e8mes r\u00e9cents et l''\u00e9tat de sant\u00e9 de la ressource, collecter l''inventaire sur l''h\u00f4te associ\u00e9 \u00e0 la ressource, ou encore red\u00e9marrer le serveur de gestion." },
    { "DNZVMP762E", "DNZVMP762E Les donn\u00e9es de surveillance pour le pool de traitement partag\u00e9 par d\u00e9faut ne peuvent pas \u00eatre obtenues. Le moniteur demand\u00e9 n'est pas pris en charge pour le pool de traitement partag\u00e9 par d\u00e9faut." },
    { "DNZVMP763E", "DNZVMP763E Les donn\u00e9es de surveillance pour le serveur virtuel {0} ne peuvent pas \u00eatre obtenues. Le serveur virtuel fonctionne en mode processeur d\u00e9di\u00e9. Mettez \u00e0 niveau le gestionnaire de plateforme {2} vers {3}, ou version ult\u00e9rieure, pour permettre la prise en charge de la surveillance pour les serveurs virtuels fonctionnant en mode processeur d\u00e9di\u00e9." },
    { "DNZVMP764E", "DNZVMP764E Le contr\u00f4leur demand\u00e9 n'est pas pris en charge." },
    { "DNZVMP765E", "DNZVMP765E Les donn\u00e9es de surveillance pour la ressource {0} ne peuvent pas \u00eatre obtenues. Une erreur inconnue s''est produite. Vous pouvez effectuer une ou plusieurs des actions suivantes, puis essayer \u00e0 nouveau de visualiser les donn\u00e9es de surveillance : Examiner les probl\u00e8mes r\u00e9cents et l''\u00e9tat de sant\u00e9 de la ressource, collecter l''inventaire sur l''h\u00f4te associ\u00e9 \u00e0 la ressource, ou encore red\u00e9marrer le serveur de gestion." },
    { "DNZVMP766E", "DNZVMP766E Les donn\u00e9es de surveillance demand\u00e9es ne sont pas prises en charge pour la version du gestionnaire de plateforme. Mettez \u00e0 niveau votre gestionnaire de plateforme {0} vers {1}, ou version ult\u00e9rieure." },
    { "DNZVMP767E", "DNZVMP767E Les donn\u00e9es de surveillance pour l''h\u00f4te {0} et ses serveurs virtuels et ressources ne peuvent pas \u00eatre obtenues. Le gestionnaire de plateforme {1} n''est pas configur\u00e9 pour collecter les donn\u00e9es d''utilisation de l''h\u00f4te. Configurez le gestionnaire de plateforme pour collecter les donn\u00e9es d''utilisation de l''h\u00f4te. Collectez ensuite \u00e0 nouveau l''inventaire pour l''h\u00f4te." },
    { "DNZVMP768E", "DNZVMP768E L''op\u00e9ration ne peut pas \u00eatre ex\u00e9cut\u00e9e en raison d''une erreur de communication avec le syst\u00e8me {0}." },
    { "DNZVMP769I", "DNZVMP769I Demande de suspension d\u00e9marr\u00e9e pour le serveur, {0}." },
    { "DNZVMP770I", "DNZVMP770I Demande de reprise d\u00e9marr\u00e9e pour le serveur, {0}." },
    { "DNZVMP771I", "DNZVMP771I La suspension est termin\u00e9e pour le serveur virtuel, {0}." },
    { "DNZVMP772E", "DNZVMP772E La suspension a \u00e9chou\u00e9 pour le serveur virtuel {0}." },
    { "DNZVMP773I", "DNZVMP773I La reprise est termin\u00e9e pour le serveur virtuel {0}." },
    { "DNZVMP774E", "DNZVMP774E La reprise a \u00e9chou\u00e9 pour le serveur virtuel, {0}." },
    { "DNZVMP775E", "DNZVMP775E Impossible de collecter des informations de r\u00e9seau de stockage SAN pour le stockage connect\u00e9 au serveur virtuel d''E-S {0}. Les causes possibles sont une surcharge du r\u00e9seau de stockage SAN, ou le fait que des disques soient d\u00e9j\u00e0 r\u00e9serv\u00e9s ou ne soient pas disponibles. Recherchez dans votre r\u00e9seau de stockage SAN les rapports d''erreur li\u00e9s \u00e0 ces probl\u00e8mes. Les journaux des erreurs utilisant la commande errpt sur le serveur virtuel d''E-S peut fournir des informations sur les erreurs d''E-S li\u00e9es au r\u00e9seau de stockage SAN. Recherchez les chemins en \u00e9chec sur le serveur virtuel d''E-S et supprimez le plus de chemins en \u00e9chec possible. Les chemins en \u00e9chec rallongent l''ex\u00e9cution des commandes de serveur virtuel d''E-S, ce qui peut entra\u00eener des d\u00e9passements de d\u00e9lai d''attente lors de la collecte des informations de r\u00e9seau de stockage SAN." },
    { "EMC_POWERPATH_INVALID_CMD_RESPONSE", "DNZVMP780E L''op\u00e9ration ne peut pas \u00eatre effectu\u00e9e car la sortie inattendue \"{0}\" a \u00e9t\u00e9 re\u00e7ue lors de l''ex\u00e9cution de la commande EMC PowerPath \"{1}\" sur le syst\u00e8me {2}." },    
    { "EMC_POWERPATH_UNSUPPORTED_VERSION", "DNZVMP781E L''op\u00e9ration ne peut pas \u00eatre effectu\u00e9e car l''ensemble de fichiers install\u00e9 d''EMC PowerPath \"{0}\" sur le syst\u00e8me {1} n''est pas au niveau de version requis \"{2}\" ou ult\u00e9rieure." },      
    { "EMC_POWERPATH_NO_OS", "DNZVMP782E L''op\u00e9ration ne peut pas \u00eatre ex\u00e9cut\u00e9e car le syst\u00e8me d''exploitation n''a pas \u00e9t\u00e9 reconnu pour le serveur virtuel {0}. Le syst\u00e8me d''exploitation est requis pour la prise en charge d''EMC PowerPath." },           
    { "EMC_POWERPATH_NO_CONNECTION", "DNZVMP783E L''op\u00e9ration ne peut pas \u00eatre ex\u00e9cut\u00e9e car il est impossible d''\u00e9tablir une connexion CAS ou SSH au syst\u00e8me d''exploitation {0}. Une connexion au syst\u00e8me d''exploitation est requise pour la prise en charge d''EMC PowerPath." },               
    { "EMC_OLD_VIOS_VERSION", "DNZVMP784E L''op\u00e9ration ne peut pas \u00eatre ex\u00e9cut\u00e9e car un ou plusieurs syst\u00e8mes ne sont pas au niveau de version requis. Le syst\u00e8me VIOS {0}. doit \u00eatre au niveau de version requis \"{1}\" ou ult\u00e9rieur. Si vous utilisez la console HMC, celle-ci doit \u00eatre \u00e0 l''un des niveaux de version suivants ou ult\u00e9rieurs : \n \n version 7.7.3.0 avec PTF MH01257 \n version 7.7.3.0 SP 1 \n version 7.7.4.0 \n V\u00e9rifiez les versions de la console HMC et des syst\u00e8mes VIOS. Ces versions sont n\u00e9cessaires \u00e0 la prise en charge d''EMC." },     
    { "EMC_POWERPATH_NOT_INSTALLED", "DNZVMP785E L''op\u00e9ration ne peut pas \u00eatre dirig\u00e9e vers le disque EMC PowerPath {0} sur le syst\u00e8me {1}. EMC PowerPath n''est pas install\u00e9 sur le syst\u00e8me." },               
    { "EMC_POWERPATH_BAD_PATHS", "DNZVMP786E L''op\u00e9ration ne peut pas \u00eatre ex\u00e9cut\u00e9e car le disque EMC PowerPath {0} ne comporte pas de chemin \u00e0 l''\u00e9tat actif." },               

    { "YES_LABEL", "Oui" }, 
    { "NO_LABEL", "Non" }, 
    { "UNKNOWN_LABEL", "Inconnu" }, 
    { "TRUE_LABEL", "TRUE" }, 
    { "FALSE_LABEL", "FALSE" }, 
    { "NA_LABEL", "Non applicable" }, 
    { "SYSTEM_LABEL", "Syst\u00e8me" }, 
    { "SELECT_LABEL", "S\u00e9lection" }, 
    { "DESCRIPTION_LABEL", "Description" }, 
    { "PERMANENT_LABEL", "Rendre les modifications permanentes" }, 
    { "SIZE_LABEL", "Taille" }, 
    { "SIZE_MB_LABEL", "Taille (Mo)" }, 
    { "LOC_LABEL", "Emplacement" }, 
    { "NAME_LABEL", "Nom" }, 
    { "NONE_LABEL", "Aucun" }, 
    { "POOL_LABEL", "Pool" },

    { "SDNM_SDNC_FUNCTIONAL", "V\u00e9rifiez qu'IBM System Director Network Manager ou IBM System Director Network Control est install\u00e9 et fonctionne correctement." },
    { "SDNC_NOT_INSTALLED", "IBM System Director Network Control n'est pas install\u00e9 ou ne fonctionne pas correctement." },
    { "NOT_IN_NETWORK_SYSTEM_POOL", "L'h\u00f4te source ou cible ne se trouve pas dans un pool syst\u00e8me r\u00e9seau." },    
    { "NM_RELOCATE_ERR_REASONS", "V\u00e9rifiez que les h\u00f4tes source et cible font partie du m\u00eame pool syst\u00e8me r\u00e9seau et que les serveurs virtuels source et cible utilisent des r\u00e9seaux logiques avec des ID r\u00e9seau local virtuel correspondants." }, 

    { "DISK_VDISK_LABEL", "Disques virtuels" }, 
    { "DISK_PHYSVOL_LABEL", "Volumes physiques" }, 
    { "DISK_STGVOL_LABEL", "Volumes de stockage" }, 
    { "DISK_POOL_LABEL", "Pool de disques" }, 
    { "DISK_STORAGE_SERVER_LABEL", "Serveur de stockage" }, 
    { "DISK_STORAGE_SERVERS_LABEL", "Serveurs de stockage" }, 
    { "DISK_STORAGE_SERVER_PATH_LABEL", "Chemin d'acc\u00e8s au serveur de stockage" },
    { "DISK_STORAGE_SERVER_PATHS_LABEL", "Chemins d'acc\u00e8s au serveur de stockage" },
    { "DISK_STORAGE_SERVER_VIOS_PATHS_LABEL", "Chemins d'acc\u00e8s au serveur d'E-S virtuel" },
    { "DISK_STORAGE_SERVER_PATH_COUNT_LABEL", "Nombre de chemins d'acc\u00e8s" },
    { "DISK_STORAGE_SERVER_VIOS_COUNT_LABEL", "Nombre de serveurs d'E-S virtuels" },
    { "DISK_VDISK_STATUS_LABEL", "Etat du disque" },
    { "DISK_FREESPACE_GB_LABEL", "Espace disque (Go)" }, 
    { "DISK_FREESPACE_MB_LABEL", "Espace disponible (Mo)" },
    { "DISK_PRIORITY_LABEL", "Priorit\u00e9 du disque" }, 
    { "DISK_CLIENT_ADAPTER_ID_LABEL", "ID adaptateur client"}, 
    { "DISK_SERVER_ADAPTER_ID_LABEL", "ID adaptateur de serveur"}, 

    { "NET_VS_LABEL", "Serveurs virtuels" }, 
    { "NET_VNET_LABEL", "R\u00e9seaux virtuels" }, 
    { "NET_VSWITCH_LABEL", "Commutateur virtuel" }, 
    { "NET_BRIDGED_LABEL", "Reli\u00e9" }, 
    { "NET_VSWITCH_VLAN_HEADER_LABEL", "Commutateur virtuel, r\u00e9seau local virtuel, reli\u00e9" }, 
    { "NET_VLAN_BRIDGE_NO_LABEL", "R\u00e9seau local virtuel {0}, non reli\u00e9" }, 
    { "NET_VLAN_BRIDGE_YES_LABEL", "R\u00e9seau local virtuel {0}, reli\u00e9" }, 
    { "LOGICAL_NET_LABEL", "R\u00e9seau logique" },
    { "NET_TYPE_LABEL", "Type de r\u00e9seau" },
    { "VLAN_ID_LABEL", "ID r\u00e9seau local virtuel" },

    { "PROF_NAME_LABEL", "Nom de profil"},
    { "TEMPLATE_NAME_LABEL", "Nom de mod\u00e8le"},
    { "DEPLOYMENT_STATE_LABEL", "Etat de d\u00e9ploiement"},
    
    { "DEPLOYMENT_STATE_NEW_ON_HOST_LABEL", "Nouveau sur l'h\u00f4te"}, 
    { "DEPLOYMENT_STATE_EXISTING_ON_HOST_LABEL", "Existant sur l'h\u00f4te"}, 
    { "DEPLOYMENT_STATE_TEMPLATE_PROF_ONLY_LABEL", "Profil de mod\u00e8le uniquement"}, 

    { "SLOT_PHYSICAL_SLOTS_LABEL", "Emplacements physiques" }, 
    { "SLOT_BUS_LABEL", "ID bus" }, 

    { "HMC_LABEL", "HMC" }, 
    { "IVM_LABEL", "IVM" }, 
    { "DPSM_LABEL", "DPSM"}, 
    { "VENDOR_LABEL", "Fournisseur" }, 
    { "VERSION_LABEL", "Version" }, 
    { "VSCOUNT_LABEL", "Nombre de serveurs virtuels" }, 
    { "HOST_TYPE_LABEL", "Type d'h\u00f4te" }, 
    { "UTILITY_VIRTUAL_SERVER_LABEL", "Serveur virtuel d'utilitaire" },
    
    { "ENVIRONMENT_LABEL", "Environnement" }, 
    { "I5OS_LABEL", "IBM i" }, 
    { "AIX_LINUX_LABEL", "AIX ou Linux" }, 
    { "VIOS_LABEL", "Serveur d'E-S virtuel (VIOS)" }, 

    { "PROC_MODE_LABEL", "Mode de traitement" }, 
    { "PROC_DEDICATED_LABEL", "D\u00e9di\u00e9" }, 
    { "PROC_SHARED_LABEL", "Partag\u00e9" }, 
    { "PROC_COMPATIBILITY_MODES_LABEL", "Modes de compatibilit\u00e9 processeur" },
    { "PROC_AVAILABLE_LABEL", "Processeurs physiques du syst\u00e8me disponibles" }, 
    { "PROC_CONFIGURABLE_LABEL", "Processeurs physiques du syst\u00e8me configurables" },
    { "PROC_COUNT_LABEL", "Nombre d'unit\u00e9s centrales physiques" }, 
    { "PROC_AVAILABLE_SHARES_LABEL", "Unit\u00e9s de traitement syst\u00e8me disponibles" }, 
    { "PROC_CONFIGURABLE_SHARES_LABEL", "Unit\u00e9s de traitement syst\u00e8me configurables" }, 
    { "PROC_INSTALLED_SHARES_LABEL", "Unit\u00e9s de traitement syst\u00e8me install\u00e9es" }, 
    { "PROC_DLPAR_LABEL", "Processeur modifiable dynamiquement" }, 
    { "PROC_MIN_LABEL", "Nombre minimal de processeurs" }, 
    { "PROC_ASSIGNED_LABEL", "Nombre de processeurs affect\u00e9s" }, 
    { "PROC_MAX_LABEL", "Nombre maximal de processeurs" }, 
    { "PROC_MIN_SHARE_LABEL", "Unit\u00e9s de traitement minimum" }, 
    { "PROC_ASSIGNED_SHARE_LABEL", "Unit\u00e9s de traitement affect\u00e9es" }, 
    { "PROC_MAX_SHARE_LABEL", "Unit\u00e9s de traitement maximum" }, 
    { "PROC_SHARED_POOL_LABEL", "Pool de traitement partag\u00e9" }, 
    { "PROC_SHARED_PRIORITY_LABEL", "Priorit\u00e9 de partage affect\u00e9e" }, 
    { "PROC_SHARED_PRIORITY_NONE_LABEL", "N\u00e9ant (brid\u00e9)" }, 
    { "PROC_SHARED_PRIORITY_LOW_LABEL", "Faible (64)" }, 
    { "PROC_SHARED_PRIORITY_MEDIUM_LABEL", "Moyen (128)" }, 
    { "PROC_SHARED_PRIORITY_HIGH_LABEL", "Elev\u00e9 (255)" }, 
    { "PROC_SHARED_PRIORITY_OTHER_LABEL", "Autre ( {0} )" }, 

    { "MEM_BLOCK_SIZE_LABEL", "Taille de bloc m\u00e9moire (Mo)" }, 
    { "MEM_AVAILABLE_LABEL", "M\u00e9moire disponible (Mo)" }, 
    { "MEM_CONFIGURABLE_LABEL", "M\u00e9moire configurable (Mo)" }, 
    { "MEM_INSTALLED_LABEL", "Taille de m\u00e9moire install\u00e9e (Mo)" }, 
    { "MEM_DLPAR_LABEL", "M\u00e9moire modifiable dynamiquement" }, 
    { "MEM_MIN_LABEL", "Taille de m\u00e9moire minimale (Mo)" }, 
    { "MEM_ASSIGNED_LABEL", "Taille de m\u00e9moire affect\u00e9e (Mo)" }, 
    { "MEM_MAX_LABEL", "Taille de m\u00e9moire maximale (Mo)" }, 
    
    { "AME_SUPPORT_LABEL", "Pouvant faire l'objet d'une extension de m\u00e9moire active" }, 
    { "AME_FACTOR_LABEL", "Facteur AME" }, 
    { "REMOTE_RESTART_LABEL", "Prise en charge du red\u00e9marrage distant" },
    { "SUSPEND_RESUME_LABEL", "Pouvant faire l'objet d'une suspension et reprise" },
    { "MAX_NUMBER_OF_SUSPEND_CAPABLE_LPARS_LABEL", "Nombre maximal de serveurs virtuels pouvant faire l'objet d'une suspension"}, 
    { "MAX_NUMBER_OF_REMOTE_RESTART_CAPABLE_LPARS_LABEL", "Nombre maximal de serveurs virtuels pouvant faire l'objet d'un red\u00e9marrage distant"},
    
    { "REMOTE_RESTART_STATUS_LABEL", "Statut du red\u00e9marrage \u00e0 distance" },
    { "REMOTE_RESTART_RESTART_INVALID_LABEL", "Red\u00e9marrage \u00e0 distance non valide" },
    { "REMOTE_RESTART_SOURCE_REMOTE_RESTARTING_LABEL", "Red\u00e9marrage \u00e0 distance source" },
    { "REMOTE_RESTART_DESTINATION_REMOTE_RESTARTING_LABEL", "Red\u00e9marrage \u00e0 distance cible" },
    { "REMOTE_RESTART_REMOTE_RESTARTABLE_LABEL", "Red\u00e9marrage \u00e0 distance possible" },
    { "REMOTE_RESTART_REMOTE_RESTARTED_LABEL", "Red\u00e9marr\u00e9 \u00e0 distance" },
    { "REMOTE_RESTART_RESERVE_STORAGE_DEVICE_UPDATE_FAILED_LABEL", "Echec de la mise \u00e0 jour de l'unit\u00e9 de stockage r\u00e9serv\u00e9e" },
    { "REMOTE_RESTART_FORCE_SOURCE_SIDE_RESTART_LABEL", "Forcer le red\u00e9marrage \u00e0 distance c\u00f4t\u00e9 source" },
    { "REMOTE_RESTART_PROFILE_RESTORED_LABEL", "Profil restaur\u00e9" },
    { "REMOTE_RESTART_CLEANUP_FAILED_LABEL", "Echec du nettoyage" },
    { "REMOTE_RESTART_RESERVE_STORAGE_DEVICE_UPDATE_FAILED_WITH_OVERRIDE_LABEL", "Echec de la mise \u00e0 jour avec remplacement de l'unit\u00e9 de stockage r\u00e9serv\u00e9e" },
    
    { "CLI_PROC_MIN_SHARED_DESC", "Nombre minimal de processeurs virtuels \u00e0 affecter au serveur virtuel. Ce param\u00e8tre est valide uniquement en cas d'utilisation de processeurs partag\u00e9s."}, 
    { "CLI_PROC_MIN_DEDICATED_DESC", "Nombre minimal de processeurs d\u00e9di\u00e9s \u00e0 affecter au serveur virtuel. Ce param\u00e8tre est valide uniquement en cas d'utilisation de processeurs d\u00e9di\u00e9s."}, 
    { "CLI_PROC_INACTIVE_ASSIGNED_DESC", "Nombre d\u00e9sir\u00e9 de processeurs virtuels ou d\u00e9di\u00e9s \u00e0 affecter \u00e0 un serveur virtuel."}, 
    { "CLI_PROC_SHARED_ASSIGNED_DESC", "Nombre de processeurs virtuels \u00e0 affecter au serveur virtuel. Ce param\u00e8tre est valide uniquement en cas d'utilisation de processeurs partag\u00e9s."}, 
    { "CLI_PROC_DEDICATED_ASSIGNED_DESC", "Nombre de processeurs d\u00e9di\u00e9s \u00e0 affecter au serveur virtuel. Ce param\u00e8tre est valide uniquement en cas d'utilisation de processeurs d\u00e9di\u00e9s."}, 
    { "CLI_PROC_ACTIVE_ASSIGNED_DESC", "Nombre actuel de processeurs virtuels ou d\u00e9di\u00e9s affect\u00e9s au serveur virtuel actif."}, 
    { "CLI_PROC_MAX_SHARED_DESC", "Nombre maximal de processeurs virtuels \u00e0 affecter au serveur virtuel. Ce param\u00e8tre est valide uniquement en cas d'utilisation de processeurs partag\u00e9s."}, 
    { "CLI_PROC_MAX_DEDICATED_DESC", "Nombre maximal de processeurs virtuels ou d\u00e9di\u00e9s \u00e0 affecter au serveur virtuel. Ce param\u00e8tre est valide uniquement en cas d'utilisation de processeurs d\u00e9di\u00e9s."}, 

    { "CLI_PROC_UNIT_MIN_DESC", "Nombre minimal d'unit\u00e9s de traitement \u00e0 affecter au serveur virtuel."}, 
    { "CLI_PROC_UNIT_INACTIVE_ASSIGNED_DESC", "Nombre d'unit\u00e9s de traitement \u00e0 affecter au serveur virtuel."}, 
    { "CLI_PROC_UNIT_ACTIVE_ASSIGNED_DESC", "Nombre actuel d'unit\u00e9s de traitement affect\u00e9es au serveur virtuel actif."}, 
    { "CLI_PROC_UNIT_MAX_DESC", "Nombre maximal d'unit\u00e9s de traitement \u00e0 affecter au serveur virtuel."}, 
    { "CLI_PROC_SHRPRI_DESC", "Priorit\u00e9 du serveur virtuel par rapport \u00e0 d'autres serveurs virtuels lors de la d\u00e9termination de la disponibilit\u00e9 des unit\u00e9s de traitement dans le pool de processeurs partag\u00e9s. Cette option est disponible uniquement lorsque le mode de partage des unit\u00e9s de traitement est d\u00e9fini sur Non brid\u00e9."},
    { "CLI_PROC_SHRMODE_DESC", "Mode de partage des unit\u00e9s de traitement pouvant \u00eatre affect\u00e9es au serveur virtuel. Une partition brid\u00e9e ne peut pas d\u00e9passer sa capacit\u00e9 autoris\u00e9e, contrairement \u00e0 une partition non brid\u00e9e."},

    { "CLI_MEM_UNITS", "Unit\u00e9s d'allocation de m\u00e9moire \u00e0 affecter au serveur virtuel."},
    { "CLI_MIN_MEM_UNITS", "Unit\u00e9s d'allocation de m\u00e9moire pour la taille de m\u00e9moire minimale \u00e0 affecter au serveur virtuel."},
    { "CLI_MAX_MEM_UNITS", "Unit\u00e9s d'allocation de m\u00e9moire pour la taille de m\u00e9moire maximale \u00e0 affecter au serveur virtuel."},
    { "CLI_MEM_ASSIGNED_MEM_UNITS", "Unit\u00e9s d'allocation de m\u00e9moire en cours pour le serveur virtuel actif."},
    { "CLI_MEM_MIN_DESC", "Quantit\u00e9 minimale de m\u00e9moire (en Mo) devant \u00eatre affect\u00e9e au serveur virtuel."},
    { "CLI_MEM_INACTIVE_ASSIGNED_DESC", "Quantit\u00e9 de m\u00e9moire (en Mo) devant \u00eatre affect\u00e9e au serveur virtuel."},
    { "CLI_MEM_ACTIVE_ASSIGNED_DESC", "Quantit\u00e9 actuelle de m\u00e9moire (en Mo) devant \u00eatre affect\u00e9e au serveur virtuel actif."},
    { "CLI_MEM_MAX_DESC", "Quantit\u00e9 maximale de m\u00e9moire (en Mo) devant \u00eatre affect\u00e9e au serveur virtuel."},
    
    { "CLI_AME_FACTOR", "L'expansion de m\u00e9moire active (AME) est une nouvelle technologie permettant d'\u00e9tendre la capacit\u00e9 de m\u00e9moire effective d'un syst\u00e8me."},

    { "CLI_DISK_PRIORITY_DESC", "Priorit\u00e9 d'ordre d'amor\u00e7age \u00e0 affecter \u00e0 un disque existant ajout\u00e9 \u00e0 la table assigneddisks. G\u00e9n\u00e9ralement, diskpriority 1 est le disque d'amor\u00e7age. utilisez des nombres sup\u00e9rieurs pour les disques de donn\u00e9es."},
    { "CLI_ADD_EXISTING_DISK_DESC", "Type et cl\u00e9 de la table de disque d'un disque existant ajout\u00e9 \u00e0 la table assigneddisks. Les types de table de disque valides sont disks, diskphysicalvolumes, sharedstpooldisks ou npivdisks."},
    { "CLI_ADD_DISK_LOCATION_DESC", "Type de stockage et cl\u00e9 d'un stockage existant pour l'allocation d'un nouveau disque ajout\u00e9 \u00e0 la table assigneddisks. Le type de stockage valide est storagepools."},
    { "CLI_DISK_NAME_DESC", "Libell\u00e9 du nouveau disque ajout\u00e9 \u00e0 la table assigneddisks."},
    { "CLI_DISK_SIZE_DESC", "Taille du nouveau disque ajout\u00e9 \u00e0 la table assigneddisks."},
    { "CLI_DISK_PHYSICAL_VOLUMES_TABLE", "Liste des volumes de stockage physiques disponibles pour le serveur virtuel. Utilis\u00e9e avec la table assigneddisks pour allouer et connecter un nouveau disque au serveur virtuel."},
    { "CLI_DISK_VIRTUAL_DISKS_TABLE", "Liste des disques existants disponibles sur le serveur virtuel. Utilis\u00e9e avec la table assigneddisks pour connecter un disque existant au serveur virtuel."},
    { "CLI_ASSIGNED_DISKS_TABLE_MODIFY", "Liste courante des disques affect\u00e9s au serveur virtuel."},
    { "CLI_ASSIGNED_DISKS_TABLE_CREATE", "Liste courante des disques disponibles pour \u00eatre affect\u00e9s \u00e0 un serveur virtuel."},
    { "CLI_DISK_VIOS_NG_DISKS_TABLE", "Liste des disques de pool de stockage partag\u00e9 existants, disponibles sur le serveur virtuel. Utilis\u00e9e avec la table assigneddisks pour connecter un disque existant au serveur virtuel."},
    { "CLI_DISK_NPIV_DISKS_TABLE", "Liste des disques existants avec une connexion de stockage NPIV disponible sur le serveur virtuel. Utilis\u00e9e avec la table assigneddisks pour connecter un disque existant au serveur virtuel."},

    { "CLI_NETWORK_ETHERNET_NETWORKS", "Liste des cartes Ethernet virtuelles actuellement affect\u00e9es \u00e0 ce serveur virtuel."},
    { "CLI_NETWORK_VIRTUAL_NETWORKS", "Liste des r\u00e9seaux logiques pouvant \u00eatre connect\u00e9s au serveur virtuel."},

    { "CLI_DEVICES", "Liste des unit\u00e9s disponibles sur le serveur virtuel."},
    { "CLI_PHYSICAL_SLOTS", "Liste des emplacements de carte pouvant \u00eatre utilis\u00e9s par le serveur virtuel."},
    
    { "CLI_MAKE_CHANGES_PERMANENT", "Indique si les modifications doivent \u00eatre d\u00e9finitives. Si la valeur est false, les valeurs pr\u00e9c\u00e9dentes des mises \u00e0 jour du processeur et de la m\u00e9moire sont r\u00e9tablies, apr\u00e8s le red\u00e9marrage du serveur virtuel."},
    { "CLI_PROC_MODE_DESC", "Indique si le serveur virtuel utilise des processeurs physiques (d\u00e9di\u00e9s) ou virtuels (partag\u00e9s)."},

    { "CLI_NEW_VS_NAME_DESC", "Nom du serveur virtuel \u00e0 cr\u00e9er."}, 
    { "CLI_GOS_DESC", "Type du syst\u00e8me d'exploitation (Aix, Linux ou IBM i) pouvant \u00eatre install\u00e9 sur le serveur virtuel."}, 
    { "CLI_I5LOADSOURCE_DESC", "Nom de l'emplacement d'entr\u00e9e-sortie physique ou ID adaptateur client du disque allou\u00e9 \u00e0 utiliser comme source de chargement IBM i."}, 
    { "CLI_I5ALTRESTART_DESC", "Nom de l'emplacement d'entr\u00e9e-sortie physique ou ID adaptateur client du disque allou\u00e9 \u00e0 utiliser comme unit\u00e9 de red\u00e9marrage alternative IBM i. Ce param\u00e8tre est facultatif."}, 
    { "CLI_STORAGE_POOLS_DESC", "Pools de stockage disponibles pour l'allocation de disque virtuel. Utilis\u00e9 avec le param\u00e8tre storagemapping."},
    { "CLI_EXISTING_DISKS_DESC", "Liste des disques existants disponibles sur le serveur virtuel. Utilis\u00e9 avec le param\u00e8tre storagemapping. La taille du disque choisie doit \u00eatre sup\u00e9rieure ou \u00e9gale \u00e0 la taille de l'image allou\u00e9e dans la table storagemapping."}, 
    { "CLI_NPIV_STORAGE_POOLS_DESC", "Liste des volumes de stockage physiques prenant en charge NPIV, disponibles pour le serveur virtuel. A utiliser avec la table assigneddisks pour allouer et connecter un nouveau disque au serveur virtuel."},
    { "CLI_HOST_PROCESSOR_ALLOCATION", "Allocation d'UC pour les serveurs virtuels h\u00e9berg\u00e9s par cet h\u00f4te."},
    { "CLI_HOST_MEMORY_ALLOCATION", "Allocation de m\u00e9moire pour les serveurs virtuels h\u00e9berg\u00e9s par cet h\u00f4te."},

    { "EDITVS_PROC_MODE_SHR_LABEL", "Utiliser les processeurs partag\u00e9s" }, 
    { "EDITVS_PROC_MODE_DED_LABEL", "Utiliser les processeurs d\u00e9di\u00e9s" }, 
    { "EDITVS_PROC_PRI_NONE_LABEL", "N\u00e9ant (brid\u00e9)" }, 
    { "EDITVS_PROC_PRI_LOW_LABEL", "Faible (64)" }, 
    { "EDITVS_PROC_PRI_MED_LABEL", "Moyen (128)" }, 
    { "EDITVS_PROC_PRI_HIGH_LABEL", "Elev\u00e9 (255)" }, 
    { "EDITVS_PROC_PRI_OTHER_LABEL", "Autre ({0})" },

    { "EDITVS_NET_PVID_LABEL", "ID Vlan du port"},
    { "EDITVS_NET_VETH_LABEL", "Carte de r\u00e9seau Ethernet"},
    { "EDITVS_NET_SLOT_LABEL", "Emplacement {0}"},

    { "CREATEVS_CAPPED_LABEL", "Brid\u00e9" }, 
    { "CREATEVS_UNCAPPED_LABEL", "Non brid\u00e9" }, 
    { "CREATEVS_MEM_UNIT_MB_LABEL", "Mo" }, 
    { "CREATEVS_MEM_UNIT_GB_LABEL", "Go" }, 
    { "CREATEVS_DISKPOOL_FREE_SIZE_LABEL", "{0} ({1} disponible)" }, 
    { "CREATEVS_DISKPOOL_VIOS_LOCAL_LABEL", "Pool de volumes logiques du r\u00e9seau d'E-S virtuel. Les serveurs virtuels utilisant ce pool ne peuvent pas \u00eatre r\u00e9allou\u00e9s." }, 
    { "CREATEVS_DISKPOOL_SAN_LABEL", "Pool de r\u00e9seau SAN auquel on acc\u00e8de via un ou plusieurs serveurs E-S virtuels." }, 
    { "CREATEVS_DISKPOOL_SSP_LABEL", "Pool syst\u00e8me de stockage auquel on acc\u00e8de via un ou plusieurs serveurs E-S virtuels." }, 
    { "CREATEVS_DISKPOOL_SAN_PATH_LABEL", "R\u00e9seau d''E-S virtuel (VIOS) {0} vers le r\u00e9seau SAN {1} " }, 
    { "CREATEVS_DISKPOOL_SAN_NAME_LABEL", "SAN : {0} " }, 
    { "CREATEVS_DISKPOOL_VIOS_PATH_LABEL", "R\u00e9seau d''E-S virtuel (VIOS) : {0} " }, 

    { "CLI_MINIMUM_DISK_SIZE", "Taille de disque minimale requise pour un candidat vios :- {0} octets"}, 
    { "CLI_NO_PHYSICAL_VOLUMES_FOUND", "Aucun volume physique trouv\u00e9"}, 
    { "CREATEVS_STORAGE_SYSTEM_POOL", "Pool syst\u00e8me de stockage" }, 

    { "EDITHOST_VS_LABEL", "Serveur virtuel" }, 
    { "EDITHOST_SHARED_LABEL", "Partag\u00e9" }, 
    { "EDITHOST_PROCESSORS_LABEL", "Processeurs" }, 
    { "EDITHOST_MIN_LABEL", "Minimum" }, 
    { "EDITHOST_ASSN_LABEL", "Attribu\u00e9" }, 
    { "EDITHOST_MAX_LABEL", "Maximum" }, 
    { "EDITHOST_SHARING_PRIORITY_LABEL", "Priorit\u00e9 de partage" }, 
    { "EDITHOST_PROC_UNITS_LABEL", "Unit\u00e9s de traitement" }, 
    { "EDITHOST_MEM_LABEL", "M\u00e9moire (Mo)" }, 
    { "EDITHOST_MEM_MIN_LABEL", "Minimum (Mo)" }, 
    { "EDITHOST_MEM_ASSN_LABEL", "Affect\u00e9 (Mo)" }, 
    { "EDITHOST_MEM_MAX_LABEL", "Maximum (Mo)" }, 
    { "EDITHOST_PROC_MIN_LABEL", "Nombre minimal de processeurs" }, 
    { "EDITHOST_PROC_ASSN_LABEL", "Nombre de processeurs affect\u00e9s" }, 
    { "EDITHOST_PROC_MAX_LABEL", "Nombre maximal de processeurs" }, 
    { "EDITHOST_PROCUNITS_MIN_LABEL", "Unit\u00e9s de traitement minimum" }, 
    { "EDITHOST_PROCUNITS_ASSN_LABEL", "Unit\u00e9s de traitement affect\u00e9es" }, 
    { "EDITHOST_PROCUNITS_MAX_LABEL", "Unit\u00e9s de traitement maximum" }, 
    { "EDITHOST_DELETE_LABEL", "Supprimer" }, 
    { "EDITHOST_STATUS_LABEL", "Statut" }, 
    { "EDITHOST_STATUS_ASSN_LABEL", "Attribu\u00e9" }, 
    { "EDITHOST_STATUS_NOT_ASSN_LABEL", "Non attribu\u00e9" }, 

    { "VIOS_NOT_AVAILABLE", "Le service d'E/S virtuel n'est pas disponible" }, 
    { "VIOS_NOT_AVAILABLE_DESC", "Ce syst\u00e8me peut fournir des services de stockage virtuel et de r\u00e9seau \u00e0 d'autres serveurs. Il peut s'av\u00e9rer n\u00e9cessaire de l'activer." }, 
    { "VERSION_NOT_SUPPORTED_HMC", "La version de HMC n'est pas prise en charge." }, 
    { "VERSION_NOT_SUPPORTED_IVM", "La version d'IVM n'est pas prise en charge." }, 
    { "VERSION_NOT_SUPPORTED_VIOS", "La version du serveur d'E-S virtuel n'est pas prise en charge." }, 
    { "VERSION_NOT_SUPPORTED_DESC", "Les t\u00e2ches de virtualisation, la topologie et le contr\u00f4le des ressources ne sont pas pris en charge dans cette version." }, 
    { "VERSION_UNKNOWN_HMC", "Version de HMC inconnue." }, 
    { "VERSION_UNKNOWN_IVM", "Version d'IVM inconnue." }, 
    { "VERSION_UNKNOWN_VIOS", "Version du serveur d'E-S virtuel inconnue." }, 
    { "VIRTUAL_RESOURCES_ERROR", "Une erreur est survenue lors de la reconnaissance des ressources virtuelles." }, 
    { "VIRTUAL_RESOURCES_ERROR_DESC", "Certaines des ressources virtuelles n'ont pas pu \u00eatre reconnues. Pour plus d'informations, reportez-vous au journal des erreurs." }, 

    { "TOPOL_VIRTUAL_SCSI", "SCSI virtuel : emplacement {0}" }, 
    { "TOPOL_VIRTUAL_ETH", "Ethernet virtuel : emplacement {0}" }, 
    { "TOPOL_VLAN", "R\u00e9seau local virtuel {0}" }, 
    { "TOPOL_VSWITCH", "Commutateur virtuel {0}, r\u00e9seau local virtuel {1}" }, 
    { "TOPOL_VIOS", "Type de serveur virtuel : VIOS" }, 
    { "TOPOL_I5OS", "Type de serveur virtuel : IBM i" }, 
    { "TOPOL_AIXLINUX", "Type de serveur virtuel : AIXLINUX" }, 
    { "TOPOL_MEMDEFINED", "Allocation de m\u00e9moire sauvegard\u00e9e" }, 
    { "TOPOL_MEMCURRENT", "Allocation de m\u00e9moire active" }, 
    { "TOPOL_PROCDEFINED", "Allocation de processeur sauvegard\u00e9e" }, 
    { "TOPOL_PROCCURRENT", "Allocation de processeur active" }, 
    { "TOPOL_I5TAGGEDIO", "E-S r\u00e9f\u00e9renc\u00e9e IBM i" }, 
    { "TOPOL_SYSMEMPOOL", "Pool m\u00e9moire syst\u00e8me" }, 
    { "TOPOL_SYSPROCPOOL", "Pool de traitement syst\u00e8me" }, 
    { "TOPOL_SHAREDPROCPOOL", "Pool de traitement partag\u00e9 {0}" }, 
    { "TOPOL_DEFAULTPROCPOOL", "Pool de processeurs partag\u00e9" }, 
    { "TOPOL_SHAREDMEMPOOL", "Pool de m\u00e9moire partag\u00e9e" }, 

    { "COMMAND_FAILED", "La commande \"{0}\" a re\u00e7u le message d''erreur \"{1}\"." }, 
    { "CAS_RSAP_NOT_AVAILABLE", "{0} ne dispose pas d''un acc\u00e8s au CAS sur le syst\u00e8me. Vous devrez peut-\u00eatre supprimer ce syst\u00e8me et le d\u00e9tecter \u00e0 nouveau." }, 
    { "SSH_RSAP_NOT_AVAILABLE", "{0} ne dispose pas d''un acc\u00e8s \u00e0 SSH sur le syst\u00e8me. Vous devrez peut-\u00eatre supprimer ce syst\u00e8me et le d\u00e9tecter \u00e0 nouveau." }, 

    { "DISK_STORAGE_SERVER_VIOS_PATH_COUNT_LABEL", "Nombre de serveurs d'E-S virtuels fournissant un chemin d'acc\u00e8s" },
    { "DISK_STORAGE_SERVER_PATHS_TO_VIOS_COUNT_LABEL", "Chemins d'acc\u00e8s aux serveurs d'E-S virtuels" },
    { "CREATEVS_DISKPOOL_STORAGE_SYSTEM_LOCATION_LABEL", "Syst\u00e8me de stockage" },
    { "CREATEVS_DISKPOOL_SSP_LOCATION_LABEL", "SSP {0} " },
    { "CREATEVS_GUI_MPIO_ALGORITHM_DESC", "S\u00e9lectionnez l'algorithme \u00e0 utiliser pour la r\u00e9partition des E-S entre les serveurs d'E-S virtuels qui fournissent des acc\u00e8s au syst\u00e8me de stockage SAN." },
    { "CREATEVS_GUI_MPIO_ALGORITHM_LABEL", "Algorithme du contr\u00f4le du chemin d'acc\u00e8s" },
    { "CREATEVS_GUI_MPIO_ALGORITHM_FAILOVER", "failover" },
    { "CREATEVS_GUI_MPIO_ALGORITHM_ROUND_ROBIN", "round robin" },
    { "CLI_MPIO_ALGORITHM_DESC", "D\u00e9termine la m\u00e9thodologie par laquelle les E-S sont r\u00e9parties sur les chemins d'acc\u00e8s aux disques virtuels. Les valeurs autoris\u00e9es sont failover et round_robin." },

    { "CREATEVS_MPIO_PATH_PRIORITY", "Priorit\u00e9 des chemins d'acc\u00e8s" },
    { "CLI_MPIO_PATH_PRIORITY_DESC", "D\u00e9finit les propri\u00e9t\u00e9s des serveurs d'E-S virtuels dans l'algorithme de s\u00e9lection du chemin d'acc\u00e8s." },

    { "CREATEVS_VIOS_LV_DESC", "Volume logique VIOS. Les serveurs virtuels utilisant ce volume ne peuvent pas \u00eatre r\u00e9allou\u00e9s." },
    { "CREATEVS_VIOS_LV_TYPE", "Volume logique du VIOS" },
    { "CREATEVS_VIOS_PV_DESC", "Acc\u00e8s au(x) volume(s) physique(s) VIOS via un ou plusieurs VIOS." },
    { "ERROR_LOOKUP_VERSION_EXCEPTION", "Echec de la recherche de la version de Power Extended Discovery {0}." },
    { "CREATEVS_VIOS_PV_TYPE", "Volume physique VIOS" },
    { "CREATEVS_SAN_CLASSIC_VOL_DESC", "Acc\u00e8s au volume SAN par un ou plusieurs VIOS." },
    { "CREATEVS_SAN_CLASSIC_VOL_TYPE", "Volume SAN" },
    { "CREATEVS_SAN_NPIV_VOL_DESC", "Volume de r\u00e9seau de stockage SAN accessible via une connexion NPIV." },
    { "CREATEVS_SAN_NPIV_VOL_TYPE", "Volume NPIV" },
    { "CREATEVS_NG_LU_VOL_DESC", "Volume de pool de stockage partag\u00e9 accessible via un ou plusieurs serveurs virtuels d'E-S." },
    { "CREATEVS_NG_LU_VOL_TYPE", "Volume du pool de stockage partag\u00e9" },
    { "CREATEVS_NG_POOL_TYPE", "Pool de stockage partag\u00e9" },
    { "CREATEVS_VOLUME_NAME_HDR", "Nom de volume" },
    { "CREATEVS_STORAGE_POOL_HDR", "Pool de stockage" },
    { "CREATEVS_DISKPOOL_NG_NAME_LABEL", "Cluster VIOS : {0} " },
    { "CREATEVS_DISKPOOL_NG_DESC_LABEL", "Pool de stockage partag\u00e9 accessible via un ou plusieurs serveurs virtuels d'E-S." },
    { "CREATEVS_UNIQUE_DEVICE_ID_LABEL", "Identifiant unique du dispositif" },
    { "CREATEVS_UDID_LABEL", "UDID" },
    { "TYPE_LABEL", "Type" },
    { "SIZE_GB_LABEL", "Taille (Go)" },
    { "RESERVE_POLICY", "D\u00e9pla\u00e7able" },

    { "RR_INDEX_LABEL", "Index" }, 
    { "RR_NAME_LABEL", "Nom d'unit\u00e9" },
    { "RR_SIZE", "Taille (Mo)" }, 
    { "RR_PRIMARY_VIOS_LABEL", "Serveur virtuel d'entr\u00e9e-sortie principal" },
    { "RR_SECONDARY_VIOS_LABEL", "Serveur virtuel d'entr\u00e9e-sortie secondaire" }, 
    { "RR_HOST_LABEL", "H\u00f4te" },
    { "RR_PARTITION_LABEL", "Partition utilis\u00e9e" }, 
    { "RR_PRIMARY_VIOS_ID_LABEL", "ID de serveur virtuel d'entr\u00e9e-sortie principal" },
    { "RR_SECONDARY_VIOS_ID_LABEL", "ID de serveur virtuel d'entr\u00e9e-sortie secondaire" },
    { "RR_REASSIGN_RSD_LABEL", "R\u00e9affectation RSD" }, 
    { "RR_UUID_LABEL", "Identificateur unique universel de l'unit\u00e9" },
    { "RR_SPACE_REQ", "{0} (Mo)"},
    { "RR_TABLE_DESCRIPTION", "Liste des unit\u00e9s disponibles pouvant \u00eatre utilis\u00e9es comme unit\u00e9s de stockage r\u00e9serv\u00e9es." },

    { "E2E_VIOS_LABEL", "Serveur VIOS" },
    { "E2E_VIOS_PORT_ADAPTER_LABEL", "Adaptateur de port du VIOS" },
    { "E2E_BACKING_DEVICE_LABEL", "Unit\u00e9 de support" },
    { "E2E_PYSICAL_ADAPTER_LABEL", "Adaptateur physique" },
    { "E2E_VIOS_STORAGE_POOL_LABEL", "Pool de stockage VIOS" },
    { "E2E_CLIENT_PORT_ADAPTER_LABEL", "Adaptateur de port du client" },
    { "E2E_VIRTUAL_SCSI_DEVICE_LABEL", "Unit\u00e9 SCSI virtuelle" },
    { "E2E_CLIENT_SERVER_LABEL", "Serveur client" },
    { "E2E_SAN_VOLUME_LABEL", "Volume SAN" },
    { "E2E_SAN_POOL_LABEL", "Pool SAN" },
    { "E2E_STORAGE_SUBSYSTEM_LABEL", "Sous-syst\u00e8me de stockage" },
    { "E2E_FC_SWITCH_LABEL", "Commutateur FC" },
    { "E2E_CLIENT_VOLUME_LABEL", "Volume client" },
    { "E2E_UNIQUE_ID_LABEL", "ID unique" },
    { "OR_LABEL", "ou" },
    { "MAX_ALLOCATION_LABEL", "Allocation maximale (Mo)" },
    { "RELOCATION_JOB_LOG_ERROR_MESSAGES", "La r\u00e9allocation a renvoy\u00e9 les erreurs suivantes :"},
    { "RELOCATION_JOB_LOG_DETAILED_MESSAGES", "La r\u00e9allocation a renvoy\u00e9 les messages d\u00e9taill\u00e9s suivants :"},
    { "RELOCATION_JOB_LOG_WARNING_MESSAGES", "La r\u00e9allocation a renvoy\u00e9 les avertissements suivants :"},

    { "REMOTE_RESTART_JOB_LOG_ERROR_MESSAGES", "Le red\u00e9marrage distant a renvoy\u00e9 les erreurs suivantes :"},
    { "REMOTE_RESTART_JOB_LOG_DETAILED_MESSAGES", "Le red\u00e9marrage distant a renvoy\u00e9 les messages d\u00e9taill\u00e9s suivants :"},
    { "REMOTE_RESTART_JOB_LOG_WARNING_MESSAGES", "Le red\u00e9marrage distant a renvoy\u00e9 les avertissements suivants :"},

    { "NO_USEABLE_ACCESS_POINT_LABEL", "DNZVMP712E L''op\u00e9ration ne peut pas \u00eatre effectu\u00e9e car l''\u00e9tat du point d''acc\u00e8s {0} au syst\u00e8me {1} ne permet pas son utilisation. \n Utilisez la t\u00e2che S\u00e9curit\u00e9->Configurer l''acc\u00e8s sur le syst\u00e8me pour v\u00e9rifier l''\u00e9tat d''acc\u00e8s du point d''acc\u00e8s. \nSi le point d''acc\u00e8s n''existe pas, demandez l''acc\u00e8s au syst\u00e8me. \nSi l''\u00e9tat est Pas d''acc\u00e8s, demandez l''acc\u00e8s au syst\u00e8me. \nSi l''\u00e9tat est Hors ligne, ex\u00e9cutez la t\u00e2che S\u00e9curit\u00e9->V\u00e9rifier la connexion sur le syst\u00e8me." },   
        }; //end of contents
} //end of class
