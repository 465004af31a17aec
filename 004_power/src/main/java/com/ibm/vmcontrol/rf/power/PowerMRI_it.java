package com.ibm.vmcontrol.rf.power;

import java.util.ListResourceBundle;

/**
 * Italian-locale bundle: ResourceBundle.getBundle picks it by the _it suffix when the base name
 * com.ibm.vmcontrol.rf.power.PowerMRI is requested for an Italian locale. A key absent here is
 * looked up in the parent bundles of the chain. If no bundle in the chain has the key, getString
 * throws MissingResourceException rather than returning null. Every field below holds a string
 * equal to its own name, so the field is a compile-checked alias for a lookup key. A caller that
 * misspells the field fails to compile; one that misspells a literal key fails only at run time.
 */
public class PowerMRI_it extends ListResourceBundle
{

  //******************************************************************************
  // Class Constants
  //******************************************************************************
  public static final String COPYRIGHT = "Materiale su licenza - Propriet\u00e0 di Acme (C) COPYRIGHT 2007, 2012 Tutti i diritti riservati. Limitazioni dei diritti per gli Utenti del Governo degli Stati Uniti - L'uso, la duplicazione o la divulgazione sono limitati dal GSA ADP Schedule Contract con Acme.",
    CLASS_NAME = "com.ibm.vmcontrol.rf.power.PowerMRI_it",
    DNZVMP001E = "DNZVMP001E",
    DNZVMP002E = "DNZVMP002E",
    DNZVMP003E = "DNZVMP003E",
    DNZVMP004E = "DNZVMP004E",
    DNZVMP005E = "DNZVMP005E",
    DNZVMP006E = "DNZVMP006E",
    DNZVMP007E = "DNZVMP007E",
    DNZVMP008E = "DNZVMP008E",
    DNZVMP009I = "DNZVMP009I",
    DNZVMP010E = "DNZVMP010E",
    DNZVMP011E = "DNZVMP011E",
    DNZVMP012E = "DNZVMP012E",
    DNZVMP013E = "DNZVMP013E",
    DNZVMP015E = "DNZVMP015E",
    DNZVMP016E = "DNZVMP016E",
    DNZVMP017E = "DNZVMP017E",
    DNZVMP018E = "DNZVMP018E",
    DNZVMP019E = "DNZVMP019E",
    DNZVMP020E = "DNZVMP020E",
    DNZVMP021E = "DNZVMP021E",
    DNZVMP022E = "DNZVMP022E",
    DNZVMP023E = "DNZVMP023E",
    DNZVMP024E = "DNZVMP024E",
    DNZVMP025E = "DNZVMP025E",
    DNZVMP026E = "DNZVMP026E",
    DNZVMP050E = "DNZVMP050E",
    DNZVMP051E = "DNZVMP051E",
    DNZVMP052E = "DNZVMP052E",
    DNZVMP053E = "DNZVMP053E",
    DNZVMP054E = "DNZVMP054E",
    DNZVMP055E = "DNZVMP055E",
    DNZVMP056E = "DNZVMP056E",
    DNZVMP057E = "DNZVMP057E",
    DNZVMP058E = "DNZVMP058E",
    DNZVMP059E = "DNZVMP059E",
    DNZVMP060E = "DNZVMP060E",
    DNZVMP061E = "DNZVMP061E",
    DNZVMP062E = "DNZVMP062E",
    DNZVMP063E = "DNZVMP063E",
    DNZVMP064E = "DNZVMP064E",
    DNZVMP065E = "DNZVMP065E",
    DNZVMP066E = "DNZVMP066E",
    DNZVMP067E = "DNZVMP067E",
    DNZVMP068E = "DNZVMP068E",
    DNZVMP069E = "DNZVMP069E",
    DNZVMP070E = "DNZVMP070E",
    DNZVMP071E = "DNZVMP071E",
    DNZVMP072E = "DNZVMP072E",
    DNZVMP073E = "DNZVMP073E",
    DNZVMP074E = "DNZVMP074E",
    DNZVMP075E = "DNZVMP075E",
    DNZVMP076E = "DNZVMP076E",
    DNZVMP077E = "DNZVMP077E",
    DNZVMP078E = "DNZVMP078E",
    DNZVMP079E = "DNZVMP079E",
    DNZVMP080E = "DNZVMP080E",
    DNZVMP081E = "DNZVMP081E",
    DNZVMP082E = "DNZVMP082E",
    DNZVMP083E = "DNZVMP083E",
    DNZVMP084E = "DNZVMP084E",
    DNZVMP085E = "DNZVMP085E",
    DNZVMP086E = "DNZVMP086E",
    DNZVMP087E = "DNZVMP087E",
    DNZVMP088E = "DNZVMP088E",
    DNZVMP089E = "DNZVMP089E",
    DNZVMP090E = "DNZVMP090E",
    DNZVMP091E = "DNZVMP091E",
    DNZVMP092E = "DNZVMP092E",
    DNZVMP093E = "DNZVMP093E",
    DNZVMP094E = "DNZVMP094E",
    DNZVMP095E = "DNZVMP095E",
    DNZVMP096E = "DNZVMP096E",
    DNZVMP097E = "DNZVMP097E",
    DNZVMP098E = "DNZVMP098E",
    DNZVMP099E = "DNZVMP099E",
    DNZVMP100E = "DNZVMP100E",
    DNZVMP101E = "DNZVMP101E",
    DNZVMP102E = "DNZVMP102E",
    DNZVMP103E = "DNZVMP103E",
    DNZVMP104E = "DNZVMP104E",
    DNZVMP105E = "DNZVMP105E",
    DNZVMP106E = "DNZVMP106E",
    DNZVMP107E = "DNZVMP107E",
    DNZVMP108E = "DNZVMP108E",
    DNZVMP109E = "DNZVMP109E",
    DNZVMP110E = "DNZVMP110E",
    DNZVMP111E = "DNZVMP111E",
    DNZVMP112E = "DNZVMP112E",
    DNZVMP113E = "DNZVMP113E",
    DNZVMP114E = "DNZVMP114E",
    DNZVMP115E = "DNZVMP115E",
    DNZVMP116E = "DNZVMP116E",
    DNZVMP117E = "DNZVMP117E",
    DNZVMP118E = "DNZVMP118E",
    DNZVMP119E = "DNZVMP119E",
    DNZVMP120E = "DNZVMP120E",
    DNZVMP121E = "DNZVMP121E",
    DNZVMP122E = "DNZVMP122E",
    DNZVMP123I = "DNZVMP123I",
    DNZVMP124E = "DNZVMP124E",
    DNZVMP125E = "DNZVMP125E",
    DNZVMP126I = "DNZVMP126I",
    DNZVMP127I = "DNZVMP127I",
    DNZVMP128I = "DNZVMP128I",
    DNZVMP129I = "DNZVMP129I",
    DNZVMP130I = "DNZVMP130I",
    DNZVMP131I = "DNZVMP131I",
    DNZVMP132I = "DNZVMP132I",
    DNZVMP133I = "DNZVMP133I",
    DNZVMP134W = "DNZVMP134W",
    DNZVMP135W = "DNZVMP135W",
    DNZVMP136I = "DNZVMP136I",
    DNZVMP137E = "DNZVMP137E",
    DNZVMP138E = "DNZVMP138E",
    DNZVMP139E = "DNZVMP139E",
    DNZVMP140E = "DNZVMP140E",
    DNZVMP141E = "DNZVMP141E",
    DNZVMP142E = "DNZVMP142E",
    DNZVMP143E = "DNZVMP143E",
    DNZVMP144E = "DNZVMP144E",
    DNZVMP145E = "DNZVMP145E",
    DNZVMP146E = "DNZVMP146E",
    DNZVMP147E = "DNZVMP147E",
    DNZVMP148E = "DNZVMP148E",
    DNZVMP149E = "DNZVMP149E",
    DNZVMP150E = "DNZVMP150E",
    DNZVMP151E = "DNZVMP151E",
    DNZVMP152E = "DNZVMP152E",
 	DNZVMP170E = "DNZVMP170E",
    RMC_VS_NO_CONNECTION = "RMC_VS_NO_CONNECTION",
    RMC_HMC_NO_CONNECTION = "RMC_HMC_NO_CONNECTION",
    DNZVMP200I = "DNZVMP200I",
    DNZVMP201I = "DNZVMP201I",
    DNZVMP202I = "DNZVMP202I",
    NO_COMPAT_RR_DEVICES = "NO_COMPAT_RR_DEVICES",
    RR_PERFORM_MANUAL_CLEANUP = "RR_PERFORM_MANUAL_CLEANUP",
    RR_PERFORM_MANUAL_RECOVER = "RR_PERFORM_MANUAL_RECOVER",
    DNZVMP214I = "DNZVMP214I",
    DNZVMP215E = "DNZVMP215E",
    DNZVMP216E = "DNZVMP216E",
    RR_CLEANUP_FAILED = "RR_CLEANUP_FAILED",
    RR_RECOVER_FAILED = "RR_RECOVER_FAILED",
    DNZVMP222E = "DNZVMP222E",
    DNZVMP223I = "DNZVMP223I",
    DNZVMP224I = "DNZVMP224I",
    DNZVMP225I = "DNZVMP225I",
    DNZVMP226I = "DNZVMP226I",
    DNZVMP227I = "DNZVMP227I",
    DNZVMP228I = "DNZVMP228I",
    DNZVMP229I = "DNZVMP229I",
    DNZVMP230I = "DNZVMP230I",
    DNZVMP231I = "DNZVMP231I",
    DNZVMP232I = "DNZVMP232I",
    DNZVMP233I = "DNZVMP233I",
    DNZVMP234E = "DNZVMP234E",
    DNZVMP235I = "DNZVMP235I",
    DNZVMP236I = "DNZVMP236I",
    DNZVMP237I = "DNZVMP237I",
    DNZVMP238I = "DNZVMP238I",
    DNZVMP239I = "DNZVMP239I",
    DNZVMP240E = "DNZVMP240E",
    RR_SSH_TIMEOUT_ERROR = "RR_SSH_TIMEOUT_ERROR",
    DNZVMP480E = "DNZVMP480E",
    DNZVMP481E = "DNZVMP481E",
    DNZVMP482E = "DNZVMP482E",
    DNZVMP483E = "DNZVMP483E",
    DNZVMP500I = "DNZVMP500I",
    DNZVMP501I = "DNZVMP501I",
    DNZVMP502I = "DNZVMP502I",
    DNZVMP503I = "DNZVMP503I",
    DNZVMP504I = "DNZVMP504I",
    DNZVMP505I = "DNZVMP505I",
    DNZVMP506I = "DNZVMP506I",
    DNZVMP507E = "DNZVMP507E",
    DNZVMP508I = "DNZVMP508I",
    DNZVMP509I = "DNZVMP509I",
    DNZVMP510E = "DNZVMP510E",
    DNZVMP540E = "DNZVMP540E",
    DNZVMP541E = "DNZVMP541E",
    DNZVMP542E = "DNZVMP542E",
    DNZVMP543E = "DNZVMP543E",
    DNZVMP544E = "DNZVMP544E",
    DNZVMP545I = "DNZVMP545I",
    DNZVMP546I = "DNZVMP546I",
    DNZVMP547I = "DNZVMP547I",
    DNZVMP548I = "DNZVMP548I",
    DNZVMP549E = "DNZVMP549E",
    DNZVMP550E = "DNZVMP550E",
    DNZVMP551E = "DNZVMP551E",
    DNZVMP552E = "DNZVMP552E",
    DNZVMP553E = "DNZVMP553E",
    DNZVMP555E = "DNZVMP555E",
    DNZVMP560E = "DNZVMP560E",
    DNZVMP561E = "DNZVMP561E",
    DNZVMP562E = "DNZVMP562E",
    DNZVMP563E = "DNZVMP563E",
    DNZVMP564E = "DNZVMP564E",
    DNZVMP565E = "DNZVMP565E",
    DNZVMP566E = "DNZVMP566E",
    DNZVMP567E = "DNZVMP567E",
    DNZVMP511I = "DNZVMP511I",
    DNZVMP512I = "DNZVMP512I",
    DNZVMP513E = "DNZVMP513E",
    DNZVMP514E = "DNZVMP514E",
    DNZVMP515E = "DNZVMP515E",
    DNZVMP570I = "DNZVMP570I",
    DNZVMP571I = "DNZVMP571I",
    DNZVMP516I = "DNZVMP516I",
    DNZVMP517I = "DNZVMP517I",
    DNZVMP518E = "DNZVMP518E",
    DNZVMP519I = "DNZVMP519I",
    DNZVMP520I = "DNZVMP520I",
    DNZVMP521E = "DNZVMP521E",
    DNZVMP522I = "DNZVMP522I",
    DNZVMP523I = "DNZVMP523I",
    DNZVMP524E = "DNZVMP524E",
    DNZVMP525I = "DNZVMP525I",
    DNZVMP526I = "DNZVMP526I",
    DNZVMP527E = "DNZVMP527E",
    DNZVMP528I = "DNZVMP528I",
    DNZVMP529I = "DNZVMP529I",
    DNZVMP530E = "DNZVMP530E",
    DNZVMP531I = "DNZVMP531I",
    DNZVMP532I = "DNZVMP532I",
    DNZVMP533E = "DNZVMP533E",
    DNZVMP534I = "DNZVMP534I",
    DNZVMP535I = "DNZVMP535I",
    DNZVMP536E = "DNZVMP536E",
    DNZVMP537I = "DNZVMP537I",
    DNZVMP538I = "DNZVMP538I",
    DNZVMP539E = "DNZVMP539E",  
    DNZVMP568E = "DNZVMP568E",
    DNZVMP568W = "DNZVMP568W",
    DNZVMP569E = "DNZVMP569E",
    DNZVMP572E = "DNZVMP572E",
    DNZVMP651E = "DNZVMP651E",
    DNZVMP654E = "DNZVMP654E",
    DNZVMP655I = "DNZVMP655I",
    DNZVMP656E = "DNZVMP656E",
    DNZVMP657E = "DNZVMP657E",
    DNZVMP658E = "DNZVMP658E",
    DNZVMP659I = "DNZVMP659I",
    DNZVMP660E = "DNZVMP660E",
    DNZVMP661E = "DNZVMP661E",
    DNZVMP666I = "DNZVMP666I",
    DNZVMP667I = "DNZVMP667I",
    DNZVMP668I = "DNZVMP668I",
    DNZVMP669E = "DNZVMP669E",
    DNZVMP670E = "DNZVMP670E",
    DNZVMP671E = "DNZVMP671E",
    DNZVMP672E = "DNZVMP672E",
    DNZVMP673I = "DNZVMP673I",
    DNZVMP674E = "DNZVMP674E",
    DNZVMP675E = "DNZVMP675E",
    DNZVMP676E = "DNZVMP676E",
    DNZVMP677E = "DNZVMP677E",
    DNZVMP678W = "DNZVMP678W",
    DNZVMP679E = "DNZVMP679E",
    DNZVMP680E = "DNZVMP680E",
    DNZVMP681I = "DNZVMP681I",
    DNZVMP682W = "DNZVMP682W",
    DNZVMP683W = "DNZVMP683W",
    DNZVMP684E = "DNZVMP684E",
    DNZVMP685E = "DNZVMP685E",
    DNZVMP692W = "DNZVMP692W",
    DNZVMP693W = "DNZVMP693W",
    DNZVMP694E = "DNZVMP694E",
    DNZVMP700E = "DNZVMP700E",
    DNZVMP701E = "DNZVMP701E",
    DNZVMP702E = "DNZVMP702E",
    DNZVMP703E = "DNZVMP703E",
    DNZVMP704E = "DNZVMP704E",
    DNZVMP705E = "DNZVMP705E",
    DNZVMP706E = "DNZVMP706E",
    DNZVMP707E = "DNZVMP707E",
    DNZVMP708E = "DNZVMP708E",
    DNZVMP709E = "DNZVMP709E",
    DNZVMP710E = "DNZVMP710E",
    DNZVMP711E = "DNZVMP711E",
    DNZVMP712E = "DNZVMP712E",
    DNZVMP713E = "DNZVMP713E",
    MOVEVMD_CONFIG_FAIL = "MOVEVMD_CONFIG_FAIL",
    MOVEVMD_LPAR_STATE = "MOVEVMD_LPAR_STATE",
    MOVEVMD_UNCONFIG_FAIL = "MOVEVMD_UNCONFIG_FAIL",
    MOVEVMD_ROLLBACK_START = "MOVEVMD_ROLLBACK_START",
    MOVEVMD_ROLLBACK_SUCCESS = "MOVEVMD_ROLLBACK_SUCCESS",
    MOVEVMD_ROLLBACK_FAIL = "MOVEVMD_ROLLBACK_FAIL",
    MOVEVMD_INV_MISMATCH = "MOVEVMD_INV_MISMATCH",
    DNZVMP750E = "DNZVMP750E",
    DNZVMP751E = "DNZVMP751E",
    DNZVMP752E = "DNZVMP752E",
    DNZVMP753E = "DNZVMP753E",
    DNZVMP754E = "DNZVMP754E",
    DNZVMP755E = "DNZVMP755E";


	/**
	 * Each value must match the key in the contents table exactly, case included. Changing the
	 * string without changing the table entry makes every lookup through this field miss. Because
	 * each value equals its field name, and field names are unique within the class, no two fields
	 * can share a key.
	 */
	public static final String DNZVMP756E = "DNZVMP756E"; 
	/**
	 * These fields are public static final Strings initialized with literals, so they are
	 * compile-time constants and are copied into every class that uses them. Changing a value
	 * takes effect in a caller only after that caller is recompiled.
	 */
	public static final String DNZVMP757E = "DNZVMP757E"; 
	public static final String DNZVMP758E = "DNZVMP758E"; 
	public static final String DNZVMP759E = "DNZVMP759E"; 
	public static final String DNZVMP760E = "DNZVMP760E"; 
	public static final String DNZVMP761E = "DNZVMP761E"; 
	public static final String DNZVMP762E = "DNZVMP762E"; 
	public static final String DNZVMP763E = "DNZVMP763E";
	public static final String DNZVMP764E = "DNZVMP764E";
	public static final String DNZVMP765E = "DNZVMP765E"; 
	public static final String DNZVMP766E = "DNZVMP766E"; 
	public static final String DNZVMP767E = "DNZVMP767E"; 
	public static final String DNZVMP768E = "DNZVMP768E";
	/**
	 * The one-letter suffix is part of the key. DNZVMP769I and a DNZVMP769E would be two separate
	 * entries, so a lookup must use the exact suffix.
	 */
	public static final String DNZVMP769I = "DNZVMP769I"; 
	public static final String DNZVMP770I = "DNZVMP770I";
	public static final String DNZVMP771I = "DNZVMP771I"; 
	public static final String DNZVMP772E = "DNZVMP772E";
	public static final String DNZVMP773I = "DNZVMP773I";    
	public static final String DNZVMP774E = "DNZVMP774E"; 
	public static final String DNZVMP775E = "DNZVMP775E"; 
	
	// messages for EMC PowerPath
	public static final String EMC_POWERPATH_INVALID_CMD_RESPONSE = "EMC_POWERPATH_INVALID_CMD_RESPONSE"; 
	/**
	 * These keys are plain strings like the rest. Grouping them under a heading has no effect on
	 * lookup, which goes by key alone.
	 */
	public static final String EMC_POWERPATH_UNSUPPORTED_VERSION = "EMC_POWERPATH_UNSUPPORTED_VERSION"; 
	public static final String EMC_POWERPATH_NO_OS = "EMC_POWERPATH_NO_OS"; 
	public static final String EMC_POWERPATH_NO_CONNECTION = "EMC_POWERPATH_NO_CONNECTION";
	public static final String EMC_OLD_VIOS_VERSION = "EMC_OLD_VIOS_VERSION";  
	public static final String EMC_POWERPATH_NOT_INSTALLED = "EMC_POWERPATH_NOT_INSTALLED";
	public static final String EMC_POWERPATH_BAD_PATHS = "EMC_POWERPATH_BAD_PATHS";   
	
	
	/**
	 * Lookups on these keys return localized text that differs per locale. Comparing the returned
	 * text against a fixed word works in one locale only, so code that needs a yes/no decision
	 * should branch on its own data, not on the label text.
	 */
	public static final String YES_LABEL  = "YES_LABEL";
	public static final String NO_LABEL  = "NO_LABEL" ;
	public static final String UNKNOWN_LABEL = "UNKNOWN_LABEL"; 
	public static final String TRUE_LABEL  = "TRUE_LABEL" ;
	public static final String FALSE_LABEL  = "FALSE_LABEL" ;
    public static final String NA_LABEL = "NA_LABEL";
    
	public static final String SYSTEM_LABEL = "SYSTEM_LABEL";
    public static final String SELECT_LABEL = "SELECT_LABEL" ;
    public static final String DESCRIPTION_LABEL  = "DESCRIPTION_LABEL" ;
    public static final String PERMANENT_LABEL  = "PERMANENT_LABEL" ;
    public static final String SIZE_LABEL = "SIZE_LABEL"; 
    public static final String SIZE_MB_LABEL = "SIZE_MB_LABEL"; 
    public static final String LOC_LABEL = "LOC_LABEL"; 
	public static final String NAME_LABEL  = "NAME_LABEL" ;
	public static final String NONE_LABEL = "NONE_LABEL";
    public static final String POOL_LABEL = "POOL_LABEL";
    
    /**
     * The key string stays identical across every language bundle in the chain. Only the text
     * stored under it is translated.
     */
    public static final String SDNM_SDNC_FUNCTIONAL = "SDNM_SDNC_FUNCTIONAL";
    public static final String SDNC_NOT_INSTALLED = "SDNC_NOT_INSTALLED";
    public static final String NOT_IN_NETWORK_SYSTEM_POOL= "NOT_IN_NETWORK_SYSTEM_POOL";
    public static final String NM_RELOCATE_ERR_REASONS  = "NM_RELOCATE_ERR_REASONS";
	
	// Disk   
	public static final String DISK_VDISK_LABEL = "DISK_VDISK_LABEL" ;
	public static final String DISK_PHYSVOL_LABEL = "DISK_PHYSVOL_LABEL" ;
	public static final String DISK_STGVOL_LABEL = "DISK_STGVOL_LABEL" ;
	public static final String DISK_POOL_LABEL = "DISK_POOL_LABEL" ;
	public static final String DISK_STORAGE_SERVER_LABEL = "DISK_STORAGE_SERVER_LABEL" ;
	public static final String DISK_STORAGE_SERVERS_LABEL = "DISK_STORAGE_SERVERS_LABEL" ;
	public static final String DISK_STORAGE_SERVER_PATH_LABEL = "DISK_STORAGE_SERVER_PATH_LABEL" ;
	public static final String DISK_STORAGE_SERVER_PATHS_LABEL = "DISK_STORAGE_SERVER_PATHS_LABEL" ;
	public static final String DISK_STORAGE_SERVER_VIOS_PATHS_LABEL = "DISK_STORAGE_SERVER_VIOS_PATHS_LABEL" ;
	public static final String DISK_STORAGE_SERVER_PATH_COUNT_LABEL = "DISK_STORAGE_SERVER_PATH_COUNT_LABEL" ;
	public static final String DISK_STORAGE_SERVER_VIOS_COUNT_LABEL = "DISK_STORAGE_SERVER_VIOS_COUNT_LABEL" ;
	public static final String DISK_VDISK_STATUS_LABEL = "DISK_VDISK_STATUS_LABEL" ;
	public static final String DISK_FREESPACE_GB_LABEL = "DISK_FREESPACE_GB_LABEL" ;
	public static final String DISK_FREESPACE_MB_LABEL = "DISK_FREESPACE_MB_LABEL" ;
	public static final String DISK_PRIORITY_LABEL = "DISK_PRIORITY_LABEL" ;
	public static final String DISK_CLIENT_ADAPTER_ID_LABEL = "DISK_CLIENT_ADAPTER_ID_LABEL" ;
	public static final String DISK_SERVER_ADAPTER_ID_LABEL = "DISK_SERVER_ADAPTER_ID_LABEL" ;

	public static final String NET_VS_LABEL = "NET_VS_LABEL"  ;
	public static final String NET_VNET_LABEL = "NET_VNET_LABEL" ;
	public static final String NET_VSWITCH_LABEL = "NET_VSWITCH_LABEL" ;
	public static final String NET_BRIDGED_LABEL = "NET_BRIDGED_LABEL" ;
	public static final String NET_VSWITCH_VLAN_HEADER_LABEL = "NET_VSWITCH_VLAN_HEADER_LABEL" ;
	public static final String NET_VLAN_BRIDGE_NO_LABEL = "NET_VLAN_BRIDGE_NO_LABEL" ;
	public static final String NET_VLAN_BRIDGE_YES_LABEL = "NET_VLAN_BRIDGE_YES_LABEL" ;
	
	public static final String LOGICAL_NET_LABEL = "LOGICAL_NET_LABEL";
	public static final String NET_TYPE_LABEL = "NET_TYPE_LABEL";
	public static final String VLAN_ID_LABEL = "VLAN_ID_LABEL";
	
	public static final String PROF_NAME_LABEL = "PROF_NAME_LABEL";
	public static final String TEMPLATE_NAME_LABEL = "TEMPLATE_NAME_LABEL";
    /**
     * A key spelled with extra spaces around the assignment is unaffected, since only the
     * literal's characters form the key.
     */
    public static final  String DEPLOYMENT_STATE_LABEL =  "DEPLOYMENT_STATE_LABEL";
    public static final  String DEPLOYMENT_STATE_NEW_ON_HOST_LABEL = "DEPLOYMENT_STATE_NEW_ON_HOST_LABEL";
    public static final  String DEPLOYMENT_STATE_EXISTING_ON_HOST_LABEL = "DEPLOYMENT_STATE_EXISTING_ON_HOST_LABEL";
    public static final  String DEPLOYMENT_STATE_TEMPLATE_PROF_ONLY_LABEL =  "DEPLOYMENT_STATE_TEMPLATE_PROF_ONLY_LABEL";
	
	// Slot
	public static final String SLOT_PHYSICAL_SLOTS_LABEL = "SLOT_PHYSICAL_SLOTS_LABEL";
	public static final String SLOT_BUS_LABEL = "SLOT_BUS_LABEL";
	
	// Host
	public static final String HMC_LABEL = "HMC_LABEL";
	public static final String IVM_LABEL = "IVM_LABEL";
	public static final String DPSM_LABEL = "DPSM_LABEL";
	public static final String VENDOR_LABEL = "VENDOR_LABEL";
	public static final String VERSION_LABEL = "VERSION_LABEL";
	public static final String VSCOUNT_LABEL = "VSCOUNT_LABEL";
	public static final String HOST_TYPE_LABEL = "HOST_TYPE_LABEL";
	public static final String UTILITY_VIRTUAL_SERVER_LABEL = "UTILITY_VIRTUAL_SERVER_LABEL";
	
	public static final String ENVIRONMENT_LABEL = "ENVIRONMENT_LABEL";
	public static final String I5OS_LABEL = "I5OS_LABEL";
	public static final String AIX_LINUX_LABEL = "AIX_LINUX_LABEL";
	public static final String VIOS_LABEL = "VIOS_LABEL";
	
	// Processor
	public static final String PROC_MODE_LABEL = "PROC_MODE_LABEL";
	public static final String PROC_DEDICATED_LABEL = "PROC_DEDICATED_LABEL";
	public static final String PROC_SHARED_LABEL = "PROC_SHARED_LABEL";
	public static final String PROC_COMPATIBILITY_MODES_LABEL = "PROC_COMPATIBILITY_MODES_LABEL";
	public static final String PROC_AVAILABLE_LABEL = "PROC_AVAILABLE_LABEL";
	public static final String PROC_CONFIGURABLE_LABEL = "PROC_CONFIGURABLE_LABEL";
	public static final String PROC_COUNT_LABEL = "PROC_COUNT_LABEL";
	public static final String PROC_AVAILABLE_SHARES_LABEL = "PROC_AVAILABLE_SHARES_LABEL";
	public static final String PROC_CONFIGURABLE_SHARES_LABEL = "PROC_CONFIGURABLE_SHARES_LABEL";
	public static final String PROC_INSTALLED_SHARES_LABEL = "PROC_INSTALLED_SHARES_LABEL";
	public static final String PROC_DLPAR_LABEL = "PROC_DLPAR_LABEL";
	public static final String PROC_MIN_LABEL = "PROC_MIN_LABEL";
	public static final String PROC_ASSIGNED_LABEL = "PROC_ASSIGNED_LABEL";
	public static final String PROC_MAX_LABEL = "PROC_MAX_LABEL";
	public static final String PROC_MIN_SHARE_LABEL = "PROC_MIN_SHARE_LABEL";
	public static final String PROC_ASSIGNED_SHARE_LABEL = "PROC_ASSIGNED_SHARE_LABEL";
	public static final String PROC_MAX_SHARE_LABEL = "PROC_MAX_SHARE_LABEL";
	public static final String PROC_SHARED_POOL_LABEL = "PROC_SHARED_POOL_LABEL";
	public static final String PROC_SHARED_PRIORITY_LABEL = "PROC_SHARED_PRIORITY_LABEL";
	public static final String PROC_SHARED_PRIORITY_NONE_LABEL = "PROC_SHARED_PRIORITY_NONE_LABEL";
	public static final String PROC_SHARED_PRIORITY_LOW_LABEL = "PROC_SHARED_PRIORITY_LOW_LABEL";
	public static final String PROC_SHARED_PRIORITY_MEDIUM_LABEL = "PROC_SHARED_PRIORITY_MEDIUM_LABEL";
	public static final String PROC_SHARED_PRIORITY_HIGH_LABEL = "PROC_SHARED_PRIORITY_HIGH_LABEL";
	public static final String PROC_SHARED_PRIORITY_OTHER_LABEL = "PROC_SHARED_PRIORITY_OTHER_LABEL";
	
	// Memory
	public static final String MEM_BLOCK_SIZE_LABEL = "MEM_BLOCK_SIZE_LABEL";
	public static final String MEM_AVAILABLE_LABEL = "MEM_AVAILABLE_LABEL";
	public static final String MEM_CONFIGURABLE_LABEL = "MEM_CONFIGURABLE_LABEL";
	public static final String MEM_INSTALLED_LABEL = "MEM_INSTALLED_LABEL";
	public static final String MEM_DLPAR_LABEL = "MEM_DLPAR_LABEL";
	public static final String MEM_MIN_LABEL = "MEM_MIN_LABEL";
	public static final String MEM_ASSIGNED_LABEL = "MEM_ASSIGNED_LABEL";
	public static final String MEM_MAX_LABEL = "MEM_MAX_LABEL";
	public static final String AME_SUPPORT_LABEL = "AME_SUPPORT_LABEL";
	public static final String AME_FACTOR_LABEL = "AME_FACTOR_LABEL";
	
	// Server
	public final static String REMOTE_RESTART_LABEL = "REMOTE_RESTART_LABEL";
	public final static String SUSPEND_RESUME_LABEL = "SUSPEND_RESUME_LABEL";
	public final static String MAX_NUMBER_OF_SUSPEND_CAPABLE_LPARS_LABEL = "MAX_NUMBER_OF_SUSPEND_CAPABLE_LPARS_LABEL";
	public final static String MAX_NUMBER_OF_REMOTE_RESTART_CAPABLE_LPARS_LABEL = "MAX_NUMBER_OF_REMOTE_RESTART_CAPABLE_LPARS_LABEL";
	public static final String REMOTE_RESTART_STATUS_LABEL = "REMOTE_RESTART_STATUS_LABEL";
	public static final String REMOTE_RESTART_RESTART_INVALID_LABEL = "REMOTE_RESTART_RESTART_INVALID_LABEL";
	public static final String REMOTE_RESTART_SOURCE_REMOTE_RESTARTING_LABEL = "REMOTE_RESTART_SOURCE_REMOTE_RESTARTING_LABEL";
	public static final String REMOTE_RESTART_DESTINATION_REMOTE_RESTARTING_LABEL = "REMOTE_RESTART_DESTINATION_REMOTE_RESTARTING_LABEL";
	public static final String REMOTE_RESTART_REMOTE_RESTARTABLE_LABEL = "REMOTE_RESTART_REMOTE_RESTARTABLE_LABEL";
	public static final String REMOTE_RESTART_REMOTE_RESTARTED_LABEL = "REMOTE_RESTART_REMOTE_RESTARTED_LABEL";
	public static final String REMOTE_RESTART_RESERVE_STORAGE_DEVICE_UPDATE_FAILED_LABEL = "REMOTE_RESTART_RESERVE_STORAGE_DEVICE_UPDATE_FAILED_LABEL";
	public static final String REMOTE_RESTART_FORCE_SOURCE_SIDE_RESTART_LABEL = "REMOTE_RESTART_FORCE_SOURCE_SIDE_RESTART_LABEL";
	public static final String REMOTE_RESTART_PROFILE_RESTORED_LABEL = "REMOTE_RESTART_PROFILE_RESTORED_LABEL";
	public static final String REMOTE_RESTART_CLEANUP_FAILED_LABEL = "REMOTE_RESTART_CLEANUP_FAILED_LABEL";
	public static final String REMOTE_RESTART_RESERVE_STORAGE_DEVICE_UPDATE_FAILED_WITH_OVERRIDE_LABEL = "REMOTE_RESTART_RESERVE_STORAGE_DEVICE_UPDATE_FAILED_WITH_OVERRIDE_LABEL";
	
	// Processor CLI descriptions
	public final static String CLI_PROC_MIN_SHARED_DESC = "CLI_PROC_MIN_SHARED_DESC";
	/**
	 * Descriptions used by the command-line interface share one flat key space with the labels
	 * above. A new key must differ from every existing one, or two fields would return the same
	 * text.
	 */
	public final static String CLI_PROC_MIN_DEDICATED_DESC = "CLI_PROC_MIN_DEDICATED_DESC";
	public final static String CLI_PROC_INACTIVE_ASSIGNED_DESC = "CLI_PROC_INACTIVE_ASSIGNED_DESC";
	public final static String CLI_PROC_SHARED_ASSIGNED_DESC = "CLI_PROC_SHARED_ASSIGNED_DESC";
	public final static String CLI_PROC_DEDICATED_ASSIGNED_DESC = "CLI_PROC_DEDICATED_ASSIGNED_DESC";
	public final static String CLI_PROC_ACTIVE_ASSIGNED_DESC = "CLI_PROC_ACTIVE_ASSIGNED_DESC";
	public final static String CLI_PROC_MAX_SHARED_DESC = "CLI_PROC_MAX_SHARED_DESC";
	public final static String CLI_PROC_MAX_DEDICATED_DESC = "CLI_PROC_MAX_DEDICATED_DESC";
	public final static String CLI_PROC_UNIT_MIN_DESC = "CLI_PROC_UNIT_MIN_DESC";
    public final static String CLI_PROC_UNIT_INACTIVE_ASSIGNED_DESC = "CLI_PROC_UNIT_INACTIVE_ASSIGNED_DESC";
	public final static String CLI_PROC_UNIT_ACTIVE_ASSIGNED_DESC = "CLI_PROC_UNIT_ACTIVE_ASSIGNED_DESC";
	public final static String CLI_PROC_UNIT_MAX_DESC = "CLI_PROC_UNIT_MAX_DESC";
	public final static String CLI_PROC_SHRPRI_DESC = "CLI_PROC_SHRPRI_DESC";
	public final static String CLI_PROC_SHRMODE_DESC = "CLI_PROC_SHRMODE_DESC";
	
	// Memory CLI labels
	public static final String CLI_MEM_UNITS = "CLI_MEM_UNITS";
	public static final String CLI_MIN_MEM_UNITS = "CLI_MIN_MEM_UNITS";
	public static final String CLI_MAX_MEM_UNITS = "CLI_MAX_MEM_UNITS";
	public static final String CLI_MEM_ASSIGNED_MEM_UNITS = "CLI_MEM_ASSIGNED_MEM_UNITS";
	
	// Memory CLI descriptions
	public final static String CLI_MEM_MIN_DESC = "CLI_MEM_MIN_DESC";
	public final static String CLI_MEM_INACTIVE_ASSIGNED_DESC = "CLI_MEM_INACTIVE_ASSIGNED_DESC";
	public final static String CLI_MEM_ACTIVE_ASSIGNED_DESC = "CLI_MEM_ACTIVE_ASSIGNED_DESC";
	public final static String CLI_MEM_MAX_DESC = "CLI_MEM_MAX_DESC";
	
	// AME CLI labels
	public static final String CLI_AME_FACTOR = "CLI_AME_FACTOR";
	
	//  Disk CLI descriptions 
	public final static String CLI_DISK_PRIORITY_DESC = "CLI_DISK_PRIORITY_DESC";
	public final static String CLI_ADD_EXISTING_DISK_DESC = "CLI_ADD_EXISTING_DISK_DESC";
	public final static String CLI_ADD_DISK_LOCATION_DESC = "CLI_ADD_DISK_LOCATION_DESC";
	public final static String CLI_DISK_NAME_DESC = "CLI_DISK_NAME_DESC";
	public final static String CLI_DISK_SIZE_DESC = "CLI_DISK_SIZE_DESC";
    public final static String CLI_DISK_PHYSICAL_VOLUMES_TABLE = "CLI_DISK_PHYSICAL_VOLUMES_TABLE";
    public final static String CLI_DISK_VIRTUAL_DISKS_TABLE = "CLI_DISK_VIRTUAL_DISKS_TABLE";
    public final static String CLI_ASSIGNED_DISKS_TABLE_MODIFY = "CLI_ASSIGNED_DISKS_TABLE_MODIFY";
    public final static String CLI_ASSIGNED_DISKS_TABLE_CREATE = "CLI_ASSIGNED_DISKS_TABLE_CREATE";
    public final static String CLI_DISK_VIOS_NG_DISKS_TABLE = "CLI_DISK_VIOS_NG_DISKS_TABLE";
    public final static String CLI_DISK_NPIV_DISKS_TABLE = "CLI_DISK_NPIV_DISKS_TABLE";

// Italian message table: the CONTENTS array of key and text pairs that the bundle returns
// for its lookups.

  private static final Object[][] CONTENTS = {
    // Operation not performed because the system was not discovered.
    // Explanation: The managed object ID of the system was not found.
    // PARAMETER {0}: system's managed object ID.
    {
      "DNZVMP001E",
      "DNZVMP001E L''operazione non può essere eseguita perché il sistema con ID oggetto {0} non "
          + "è stato rilevato oppure è stato rilevato ma successivamente rimosso."
    },

    // Operation not supported for an account.
    // Explanation: A remote SSH account access point was used instead of the HMC or IVM access
    // point.
    {
      "DNZVMP002E",
      "DNZVMP002E L'operazione non può essere eseguita perché il punto di accesso del servizio "
          + "remoto SSH non è correlato ad un sistema di gestione IVM o HMC."
    },

    // Operation not supported on systems without VIOS.
    // Explanation: The managed object ID of the VIOS was not found.
    {
      "DNZVMP003E",
      "DNZVMP003E Impossibile eseguire l'operazione poiché il VIOS (Virtual I/O Server) "
          + "non è stato rilevato oppure è stato rilevato e successivamente rimosso."
    },

    // Operation not performed because the version of HMC or IVM is not supported.
    // Explanation: The version of the HMC or IVM is not supported.
    {
      "DNZVMP004E",
      "DNZVMP004E L'operazione non può essere eseguita perché la versione di HMC o IVM non è "
          + "supportata."
    },

    // Operation not performed because the system or one of its associated resources was not
    // discovered.
    // Explanation: The system or one of its associated resources was not found in the database.
    // PARAMETER {0}: system's or resource's managed object ID.
    {
      "DNZVMP005E",
      "DNZVMP005E Impossibile eseguire l''operazione poiché il sistema {0} "
          + "o una o più delle sue risorse associate, non sono stati rilevati, oppure sono stati "
          + "rilevati ma successivamente rimossi."
    },

    // Operation not performed because of SSH connection error to the system.
    // Explanation: An error occurred trying to connect to the host using the SSH access point
    // of this action.
    // PARAMETER {0}: human-readable string that describes the systems MORef.
    {
      "DNZVMP006E",
      "DNZVMP006E L''operazione non può essere eseguita per un errore di connessione SSH al "
          + "sistema {0}."
    },

    // Operation not performed because the specified user has the wrong password.
    // Explanation: The specified user has the incorrect password.
    // PARAMETER {0}: the username specified by the system action.
    // PARAMETER {1}: human-readable string that describes the systems MORef.
    {
      "DNZVMP007E",
      "DNZVMP007E L''operazione non può essere eseguita perché le credenziali per l''utente {0} "
          + "sul sistema {1} non corrispondono alle credenziali utilizzate per accedere al "
          + "sistema."
    },

    // Operation not performed because of a database error about an unknown or unsupported
    // property of the system.
    // PARAMETER {0}: database name.
    // PARAMETER {1}: human-readable string that describes the systems MORef.
    {
      "DNZVMP008E",
      "DNZVMP008E L''operazione non può essere eseguita per un errore nel database {0} "
          + "correlato ad una proprietà sconosciuta o non supportata per il sistema {1}."
    },

    // Operation not performed because the virtuality resources have not been discovered yet.
    // Explanation: The virtuality resources for the specified system have not been discovered.
    // Action: From Virtual Servers and Hosts view, run the Collect Inventory task on the HMC or
    // IVM host system.
    // PARAMETER {0}: human-readable string that describes the systems MORef.
    {
      "DNZVMP009I",
      "DNZVMP009I Impossibile eseguire l''operazione in questo momento poiché il rilevamento "
          + "delle risorse virtuali del sistema {0} non è stato completato. Eseguire "
          + "l''attività di raccolta inventario sul sistema host HMC o IVM come riportato "
          + "nella vista Server virtuali e host."
    },

    // Internal Virtuality Error during service connection.
    // PARAMETER {0}: name of the service.
    {
      "DNZVMP010E",
      "DNZVMP010E Errore interno durante la connessione al servizio {0}."
    },

    // Operation failed because the managed object ID is out of sync.
    // Explanation: The MORef of the system does not exist in the product database.
    // PARAMETER {0}: product name or service name.
    // PARAMETER {1}: human-readable string that describes the systems MORef.
    {
      "DNZVMP011E",
      "DNZVMP011E Errore interno di {0}. Impossibile eseguire l''operazione poiché l''ID oggetto "
          + "per il sistema {1} non esiste nel database del prodotto."
    },

    // Operation not performed because the operation is not a supported activity.
    // Explanation: The specified operation is not supported for this managed object ID as a
    // system's activity.
    // PARAMETER {0}: system's managed object ID.
    {
      "DNZVMP012E",
      "DNZVMP012E L''operazione non è un''attività supportata per il sistema con ID oggetto "
          + "{0}."
    },

    // Operation not performed because the operation is not a supported action.
    // Explanation: The specified operation is not supported for this managed object ID as a
    // system's action.
    // PARAMETER {0}: system's managed object ID.
    {
      "DNZVMP013E",
      "DNZVMP013E L''operazione non è un''azione supportata per il sistema {0}."
    },

    // Operation not performed because a user has not authority on the HMC or IVM.
    // Explanation: The user attempting to perform the operation does not have the necessary
    // authority.
    // PARAMETER {0}: user name
    {
      "DNZVMP015E",
      "DNZVMP015E Impossibile eseguire l''operazione poiché l''utente {0} non ha l''autorizzazione "
          + "necessaria sul sistema host HMC o IVM."
    },

    // Operation not performed because of internal application error.
    // Explanation: Internal error occurred while performing the operation.
    {
      "DNZVMP016E",
      "DNZVMP016E Errore interno dell'applicazione."
    },

    // Operation not performed because the system or one of its associated resources was not
    // discovered.
    // Explanation: The system or one of its associated resources was not found in the database.
    // PARAMETER {0}: system's or resource's managed object ID.
    {
      "DNZVMP017E",
      "DNZVMP017E Impossibile eseguire l''operazione poiché il sistema {0} "
          + "o una o più delle sue risorse associate, non sono stati rilevati, oppure sono stati "
          + "rilevati ma successivamente rimossi."
    },

    // Operation not performed because the virtuality resources have not been discovered yet.
    // Explanation: The virtuality resources for the specified system have not been discovered.
    // Action: From Virtual Servers and Hosts view, run the Collect Inventory task on the
    // system.
    // PARAMETER {0}: human-readable string that describes the systems MORef.
    {
      "DNZVMP018E",
      "DNZVMP018E Impossibile eseguire l''operazione in questo momento poiché il rilevamento "
          + "di risorse virtuali per il sistema {0} non è stato eseguito. Eseguire l''attività "
          + "di raccolta inventario sul sistema, "
          + "come riportato nella vista Server virtuali e host."
    },

    // Exception occurred while collecting logical network information.
    // Explanation: An exception occurred while finding virtual networks connected to the specified
    // system.
    // PARAMETER {0}: human-readable string that describes the systems MORef.
    // PARAMETER {1}: the error text.
    // PARAMETER {2}: additional information.
    {
      "DNZVMP019E",
      "DNZVMP019E Impossibile raccogliere informazioni sulla rete logica per il sistema {0} "
          + "a causa del seguente errore:\n{1}. {2} "
    },

    // Exception occurred while configuring a logical network.
    // Explanation: An exception occurred while configuring a connection between the specified
    // system and a virtual network.
    // PARAMETER {0}: the name of the logical network.
    // PARAMETER {1}: human-readable string that describes the systems MORef.
    // PARAMETER {2}: the error text.
    // PARAMETER {3}: additional information.
    {
      "DNZVMP020E",
      "DNZVMP020E Impossibile configurare la rete logica {0} per il sistema {1} "
          + "a causa del seguente errore:\n{2}. {3} "
    },

    // Exception occurred while trying to remove a connection.
    // Explanation: An exception occurred while removing a configured connection between a
    // virtual network and the system.
    // PARAMETER {0}: the name of the logical network.
    // PARAMETER {1}: human-readable string that describes the systems MORef.
    // PARAMETER {2}: the error text.
    // PARAMETER {3}: additional information.
    {
      "DNZVMP021E",
      "DNZVMP021E Impossibile rimuovere la configurazione sulla rete logica {0} per il sistema {1} "
          + "a causa del seguente errore:\n{2}. {3} "
    },

    // Exception occurred while trying to add a virtual server to network.
    // Explanation: An exception occurred while adding a virtual server to the virtual network.
    // PARAMETER {0}: human-readable string that describes the virtual machine MORef.
    // PARAMETER {1}: the name of the logical network.
    // PARAMETER {2}: human-readable string that describes the systems MORef.
    // PARAMETER {3}: the error text.
    // PARAMETER {4}: additional information.
    {
      "DNZVMP022E",
      "DNZVMP022E Impossibile aggiungere il server virtuale {0} alla rete logica {1} "
          + "per il sistema {2} a causa del seguente errore:\n{3}. {4} "
    },

    // Exception occurred while trying to remove a virtual server from network.
    // Explanation: An exception occurred while removing a virtual server from the virtual network.
    // PARAMETER {0}: human-readable string that describes the virtual machine MORef.
    // PARAMETER {1}: the name of the logical network.
    // PARAMETER {2}: human-readable string that describes the systems MORef.
    // PARAMETER {3}: the error text.
    // PARAMETER {4}: additional information.
    {
      "DNZVMP023E",
      "DNZVMP023E Impossibile rimuovere il server virtuale {0} dalla rete logica {1} "
          + "per il sistema {2} a causa del seguente errore:\n{3}. {4} "
    },

    // Operation not performed because the Network Virtualization service is unavailable.
    // Explanation: The Network Virtualization service is unavailable.
    // PARAMETER {0}: String that contains specific error information.
    {
      "DNZVMP024E",
      "DNZVMP024E L''operazione non può essere eseguita poiché il servizio Virtualizzazione rete "
          + "non è disponibile. {0} "
    },

    // Operation not performed because of an error.
    // Explanation: An unexpected error occurred while performing the operation.
    // PARAMETER {0}: the error text.
    // PARAMETER {1}: additional information.
    {
      "DNZVMP025E",
      "DNZVMP025E Impossibile eseguire l''operazione a causa del seguente errore:\n {0}. {1} "
    },

    // Operation not performed because LPAR ID was not found for host.
    // Explanation: A server with the LPAR ID was not found for the host in the database.
    // PARAMETER {0}: LPAR ID.
    // PARAMETER {1}: host.
    {
      "DNZVMP026E",
      "DNZVMP026E L''operazione non può essere eseguita in quanto un server con ID LPAR {0} "
          + "non è stato trovato per l''host {1} nel database."
    },

    // Operation will fail during attempt to conduct operation on system resources because of
    // PlatForm Manager internal error.
    // Explanation: A problem occurred trying to run the requested operation on the system
    // resource through the PlatForm Manager. The operation will not be performed.
    // PARAMETER {0}: the error message returned from the PlatForm Manager.
    // PARAMETER {1}: the operation attempted by the PlatForm Manager.
    {
      "DNZVMP050E",
      "DNZVMP050E L''operazione ha richiesto un errore dal gestore piattaforme di HMC, IVM "
          + "o FSM. L''errore, \"{0}\", è stato ricevuto quando il comando, \"{1}\", è stato "
          + "eseguito."
    },

    // Operation not supported by the selected operating system.
    // Explanation: Requested operation is not supported by the operating system of the virtual
    // server.
    {
      "DNZVMP051E",
      "DNZVMP051E Il sistema operativo selezionato non supporta la funzione di assegnazione dei "
          + "dischi o dei dispositivi ottici ad un server virtuale."
    },

    // A virtual disk could not be created on the selected resource.
    //
    // Explanation: An error occurred while creating a virtual disk on the selected resource.
    //
    // PARAMETER {0}: error text parsed from the XML error response.
    // PARAMETER {1}: the failed request.
    {
      "DNZVMP052E",
      "DNZVMP052E È stato ricevuto un errore durante la creazione di un disco virtuale. L''errore, "
          + "\"{0}\", è stato ricevuto quando il comando, \"{1}\", è stato eseguito."
    },

    // The DRC name of the physical I/O slot for the load source is required for IBM i virtual
    // servers.
    {
      "DNZVMP053E",
      "DNZVMP053E Un nome DRC dello slot I/O fisico per l'origine di caricamento è necessario "
          + "per i server virtuali IBM i."
    },

    // A new virtual server could not be created on the selected resource.
    // Explanation: An error occurred while creating a new virtual server on the selected
    // resource.
    // PARAMETER {0}: error text parsed from the XML error response.
    // PARAMETER {1}: the failed request.
    {
      "DNZVMP054E",
      "DNZVMP054E Impossibile creare il server virtuale. L''errore, \"{0}\", è stato ricevuto "
          + "quando il comando, \"{1}\", è stato eseguito."
    },

    // A virtual disk or an optical device could not be attached to a virtual server.
    // Explanation: An error occurred while attaching a virtual disk or an optical device to a
    // virtual server.
    // PARAMETER {0}: error text parsed from the XML error response.
    // PARAMETER {1}: the failed request
    {
      "DNZVMP055E",
      "DNZVMP055E Si è verificato un errore durante un tentativo di allocazione di un disco o di "
          + "una periferica ottica a un server virtuale. L''errore, \"{0}\", è stato ricevuto "
          + "quando il comando, \"{1}\", è stato eseguito.>"
    },

    // Operating-system image cannot be installed to a virtual server through a network.
    // Explanation: An error occurred while trying to install the operating-system image to a
    // virtual server through a network.
    // PARAMETER {0}: error text parsed from the XML error response.
    // PARAMETER {1}: the failed request.
    {
      "DNZVMP056E",
      "DNZVMP056E Si è verificato un errore durante un tentativo di installare l''immagine del "
          + "sistema operativo tramite un avvio da rete. L''errore, \"{0}\", è stato ricevuto "
          + "quando il comando, \"{1}\", è stato eseguito."
    },

    // A virtual disk could not be removed from the selected resource.
    // Explanation: An error occurred while trying to remove a virtual disk from the selected
    // resource.
    // PARAMETER {0}: error text parsed from the XML error response.
    // PARAMETER {1}: the failed request.
    {
      "DNZVMP057E",
      "DNZVMP057E Si è verificato un errore durante un tentativo di rimozione di un disco "
          + "virtuale. L''errore, \"{0}\", è stato ricevuto quando il comando, \"{1}\", è stato "
          + "eseguito."
    },

    // Operation not supported on VIOS.
    // Explanation: you attempted an operation that is not supported on the VIOS.
    {
      "DNZVMP058E",
      "DNZVMP058E L'operazione non è supportata sul VIOS (Virtual I/O Server)."
    },

    // Operation not performed because the virtual server is in running state.
    // Explanation: You cannot modify the resources of a running virtual server.
    {
      "DNZVMP059E",
      "DNZVMP059E L'operazione non è supportata sui server virtuali in esecuzione."
    },

    // Operation not performed because the operating system of the virtual server is IBM i.
    // Explanation: You cannot assign an exported disk or an exported optical device from VIOS to
    // a virtual server with the operating system IBM i.
    {
      "DNZVMP060E",
      "DNZVMP060E La funzione di allocazione di un disco esportato o di una periferica ottica da "
          + "un VIOS (Virtual I/O Server) in un server virtuale IBM i non è supportata."
    },

    // A virtual disk or an optical device could not be unassigned from a virtual server.
    // Explanation: An error occurred while unassigning a virtual disk or an optical device from
    // a virtual server.
    // PARAMETER {0}: error text parsed from the XML error response.
    // PARAMETER {1}: the failed request
    {
      "DNZVMP061E",
      "DNZVMP061E Si è verificato un errore durante il tentativo di annullamento dell''assegnazione "
          + "di un disco o di un dispositivo ottico da un server virtuale. L''errore, \"{0}\", è "
          + "stato ricevuto quando il comando, \"{1}\", è stato eseguito."
    },

    // An error occurred while updating the configuration profile of a virtual server.
    // Explanation: An error occurred while updating the configuration profile of the virtual
    // server on the host.
    // PARAMETER {0}: error text parsed from the XML error response.
    // PARAMETER {1}: the failed request.
    {
      "DNZVMP062E",
      "DNZVMP062E Si è verificato un errore durante un tentativo di aggiornare il profilo di "
          + "configurazione del server virtuale. L''errore, \"{0}\", è stato ricevuto quando il "
          + "comando, \"{1}\", è stato eseguito."
    },

    // A virtual server could not be removed from the selected resource.
    // Explanation: An error occurred while removing the virtual server from the selected
    // resource.
    // PARAMETER {0}: error text parsed from the XML error response.
    // PARAMETER {1}: the failed request.
    {
      "DNZVMP063E",
      "DNZVMP063E È stato rilevato un errore durante il tentativo di rimozione del server "
          + "virtuale. L''errore, \"{0}\", è stato ricevuto quando il comando, \"{1}\", è stato "
          + "eseguito."
    },

    // The physical I/O slot for the specified DRC name does not exist.
    {
      "DNZVMP064E",
      "DNZVMP064E Lo slot I/O fisico per il nome DRC specificato non esiste."
    },

    // The specified Virtual IO server does not have enough free slots for the disk and optical
    // drive assignments.
    // PARAMETER {0}: the LPAR ID of the VIOS.
    {
      "DNZVMP065E",
      "DNZVMP065E Il VIOS (Virtual I/O Server) con ID LPAR {0} non dispone di sufficienti slot "
          + "disponibili per eseguire le allocazioni di disco e unità ottica."
    },

    // Could not configure SCSI adapters.
    // Explanation: An error occurred while configuring virtual SCSI adapters.
    // PARAMETER {0}: error text parsed from the XML error response.
    // PARAMETER {1}: the failed request
    {
      "DNZVMP066E",
      "DNZVMP066E È stato ricevuto un errore durante un tentativo di configurare adattatori SCSI "
          + "virtuali. L''errore, \"{0}\", è stato ricevuto quando il comando, \"{1}\", è stato "
          + "eseguito."
    },

    // Could not configure the virtual host devices.
    // Explanation: An error occurred while configuring the virtual host devices.
    // PARAMETER {0}: error text parsed from the XML error response.
    // PARAMETER {1}: the failed request
    {
      "DNZVMP067E",
      "DNZVMP067E Si è verificato un errore durante il tentativo di configurazione dei dispositivi "
          + "host virtuali. L''errore, \"{0}\", è stato ricevuto quando il comando, \"{1}\", è stato "
          + "eseguito."
    },

    // The virtual server has run out of free slots for the disk and optical drive assignments.
    {
      "DNZVMP068E",
      "DNZVMP068E Il server virtual virtuale non dispone di sufficienti slot disponibili per "
          + "eseguire le allocazioni di disco e unità ottica."
    },

    // An error occurred while changing the active allocations of the virtual server.
    // PARAMETER {0}: error text parsed from the XML error response.
    // PARAMETER {1}: the failed request
    {
      "DNZVMP069E",
      "DNZVMP069E È stato rilevato un errore durante il tentativo di modifica delle allocazioni "
          + "attive del server virtuale. L''errore, \"{0}\", è stato ricevuto quando il comando, "
          + "\"{1}\", è stato eseguito."
    },

    // The maximum number of virtual servers for a host has been reached.
    // Explanation: The maximum number of virtual servers on a host has been reached. Thus, no
    // new virtual servers can be created on the host.
    {
      "DNZVMP070E",
      "DNZVMP070E L'host ha raggiunto il proprio numero massimo di server virtuali. Impossibile "
          + "creare un nuovo server virtuale sull'host."
    },

    // System layout cannot be generated, since the activity is not supported on IVM version 1.3.
    {
      "DNZVMP071E",
      "DNZVMP071E Impossibile generare il layout del sistema. Quest'attività non è supportata sulla "
          + "versione IVM 1.3."
    },

    // An error occurred while performing the operation on the host or its virtual server.
    {
      "DNZVMP072E",
      "DNZVMP072E Operazione non riuscita."
    },

    // The specified operating system is not supported.
    {
      "DNZVMP073E",
      "DNZVMP073E Sistema operativo specificato non supportato."
    },

    // An operation is being performed on a virtual server when it is not in the correct state.
    // Explanation: An operation is being performed on a virtual server when it is not in the
    // correct state.
    // PARAMETER {0}: name of the virtual server.
    // PARAMETER {1}: current state of the virtual server.
    {
      "DNZVMP074E",
      "DNZVMP074E Il server virtuale {0} si trova in uno stato errato per l''esecuzione da "
          + "eseguire. Lo stato corrente del server virtuale è: {1} "
    },

    // An error occurred while updating the memory allocation on the managed resource.
    {
      "DNZVMP075E",
      "DNZVMP075E Si è verificato un errore durante il tentativo di aggiornamento "
          + "dell'allocazione della memoria sulla risorsa gestita. Per i dettagli, vedere "
          + "il messaggio precedente."
    },

    // An error occurred while updating the memory info in the database.
    // PARAMETER {0}: the name of the database.
    {
      "DNZVMP076E",
      "DNZVMP076E Si è verificato un errore durante il tentativo di aggiornamento delle "
          + "informazioni sulla memoria nel database {0}."
    },

    // An error occurred while updating the processors on the managed resource.
    {
      "DNZVMP077E",
      "DNZVMP077E Si è verificato un errore durante un tentativo di aggiornare i processori "
          + "sulla risorsa gestita. Per i dettagli, vedere il messaggio precedente."
    },

    // An error occurred while updating the processor resource info in the database.
    // PARAMETER {0}: the name of the database.
    {
      "DNZVMP078E",
      "DNZVMP078E Si è verificato un errore durante il tentativo di aggiornamento delle "
          + "informazioni del processore nel database {0}."
    },

    // An error occurred while updating the storage resources on the managed resource.
    {
      "DNZVMP079E",
      "DNZVMP079E Si è verificato un errore durante il tentativo di aggiornamento delle risorse di "
          + "archiviazione sulla risorsa gestita. Per i dettagli, vedere il messaggio precedente."
    },

    // An error occurred while updating the storage resource info in the database.
    // PARAMETER {0}: the name of the database.
    {
      "DNZVMP080E",
      "DNZVMP080E Si è verificato un errore durante il tentativo di aggiornamento delle informazioni "
          +"della risorsa di archiviazione nel database {0}."
    },

    // An error occurred while updating the network settings on the managed resource.
    {
      "DNZVMP081E",
      "DNZVMP081E Si è verificato un errore durante il tentativo di aggiornamento delle impostazioni "
          +"di rete sulla risorsa gestita. Per i dettagli, vedere il messaggio precedente."
    },

    // An error occurred while updating the network setting resource info in the database.
    // PARAMETER {0}: the name of the database.
    {
      "DNZVMP082E",
      "DNZVMP082E Si è verificato un errore durante il tentativo di aggiornamento delle informazioni "
          +"delle impostazioni di rete nel database {0}."
    },

    // An error occurred while updating the slot allocations on the managed resource.
    {
      "DNZVMP083E",
      "DNZVMP083E Si è verificato un errore durante un tentativo di aggiornare le informazioni "
          + "sugli slot sulla risorsa gestita. Per i dettagli, vedere il messaggio precedente."
    },

    // An error occurred while updating the slot info in the database.
    // PARAMETER {0}: the name of the database.
    {
      "DNZVMP084E",
      "DNZVMP084E Si è verificato un errore durante il tentativo di aggiornamento delle informazioni "
          +"dello slot nel database {0}."
    },

    // Operation not performed because some attributes cannot be changed while the virtual
    // server is running: Minimum Memory, Maximum Memory, Minimum Number of Processors, Maximum
    // Number of Processors, Minimum Number of Processing Units, Maximum Number of Processing
    // Units and Sharing Priority (IVM).
    {
      "DNZVMP085E",
      "DNZVMP085E Impossibile eseguire l'operazione richiesta poiché non è possibile modificare i seguenti "
          + "attributi quando il server virtuale è in esecuzione: Memoria minima, Memoria massima, "
          + "Numero minimo processori, Numero massimo processori, Numero minimo unità di elaborazione, Numero "
          + "massimo unità di elaborazione e Priorità di condivisione (IVM)."
    },

    // An invalid command was issued.
    // PARAMETER {0}: the command.
    {
      "DNZVMP086E",
      "DNZVMP086E Il seguente comando non è valido: {0}."
    },

    // The parameters of the command are not valid.
    {
      "DNZVMP087E",
      "DNZVMP087E Parametri del comando non validi."
    },

    // An error occurred while executing command on host.
    // PARAMETER {0}: the name of the command executed on the host which failed.
    {
      "DNZVMP088E",
      "DNZVMP088E Si è verificato un errore durante un tentativo di esecuzione del seguente "
          + "comando {0}."
    },

    // Could not unassign a device from a virtual server because the adapter that accesses the
    // device is shared with other virtual servers.
    // PARAMETER {0}: the device.
    // PARAMETER {1}: the virtual servers sharing the adapter.
    {
      "DNZVMP089E",
      "DNZVMP089E L''assegnazione del dispositivo {0} al server virtuale non può essere annullata. "
          + "L''adattatore che accede al dispositivo è condiviso dai seguente server virtuali: {1} "
    },

    // An internal error occurred while processing the results of the commands sent to the HMC
    // or IVM.
    {
      "DNZVMP090E",
      "DNZVMP090E Si è verificato un errore interno durante l'elaborazione dei risultati dei comandi inviati a HMC o IVM."
    },

    // Virtual server name contains invalid characters.
    // Explanation: A name with invalid characters has been entered.
    // PARAMETER {0}: entered characters.
    // PARAMETER {1}: first unsupported character.
    {
      "DNZVMP091E",
      "DNZVMP091E Caratteri non supportati sono stati immessi per il nome del server virtuale. "
          + "Sono stati immessi i seguenti caratteri: \"{0}\". Il primo carattere non supportato "
          + "è il seguente: \"{1}\"."
    },

    // Virtual disk name contains invalid characters.
    // Explanation: A name with invalid characters has been entered.
    // PARAMETER {0}: entered characters.
    // PARAMETER {1}: first unsupported character.
    {
      "DNZVMP092E",
      "DNZVMP092E Caratteri non supportati sono stati immessi per il nome del disco virtuale. "
          + "Sono stati immessi i seguenti caratteri: \"{0}\". Il primo carattere non supportato "
          + "è il seguente: \"{1}\"."
    },

    // Operation not performed because some attributes cannot be changed for a virtual server
    // in dedicated processor mode.
    // Explanation: The attributes Minimum Processing Units, Maximum Processing Units and
    // Sharing Priority cannot be changed for a virtual server in dedicated processor mode.
    {
      "DNZVMP093E",
      "DNZVMP093E Impossibile eseguire l'operazione richiesta poiché non è possibile modificare "
          + "i seguenti attributi quando il server virtuale si trova in modalità processore "
          + "dedicata: Numero minimo unità di elaborazione, Numero massimo unità di elaborazione "
          + "e Priorità di condivisione."
    },

    // Operation not performed because the minimum processor value is out of range.
    // Explanation: An error occurred because of an invalid minimum processors value.
    // PARAMETER {0}: The minimum value.
    // PARAMETER {1}: The maximum value.
    {
      "DNZVMP094E",
      "DNZVMP094E L''operazione non può essere eseguita perché il valore specificato per "
          + "Processori minimi non è compreso nell''intervallo consentito tra {0} e {1}."
    },

    // Operation not performed because the assigned processor value is out of range.
    // Explanation: An error occurred because of an invalid assigned processors value.
    // PARAMETER {0}: The minimum value.
    // PARAMETER {1}: The maximum value.
    {
      "DNZVMP095E",
      "DNZVMP095E L''operazione non può essere eseguita perché il valore specificato per "
          + "Processori assegnati non è compreso nell''intervallo consentito tra {0} e {1}."
    },

    // Operation not performed because the maximum processor value is out of range.
    // Explanation: An error occurred because of an invalid maximum processors value.
    // PARAMETER {0}: The minimum value.
    // PARAMETER {1}: The maximum value.
    {
      "DNZVMP096E",
      "DNZVMP096E L''operazione non può essere eseguita perché il valore specificato per "
          + "Processori massimi non è compreso nell''intervallo consentito tra {0} e {1}."
    },

    // Operation not performed because the minimum processor units value is out of range.
    // Explanation: An error occurred because of an invalid minimum processor units value.
    // PARAMETER {0}: The minimum value.
    // PARAMETER {1}: The maximum value.
    {
      "DNZVMP097E",
      "DNZVMP097E L''operazione non può essere eseguita perché il valore specificato per "
          + "Unità di elaborazione minime non è compreso nell''intervallo consentito tra {0} e {1}."
    },

    // Operation not performed because the assigned processor units value is out of range.
    // Explanation: An error occurred because of an invalid assigned processor units value.
    // PARAMETER {0}: The minimum value.
    // PARAMETER {1}: The maximum value.
    {
      "DNZVMP098E",
      "DNZVMP098E L''operazione non può essere eseguita perché il valore specificato per "
          + "Unità di elaborazione assegnate non è compreso nell''intervallo consentito "
          + "tra {0} e {1}."
    },

    // Operation not performed because the maximum processor units value is out of range.
    // Explanation: An error occurred because of an invalid maximum processor units value.
    // PARAMETER {0}: The minimum value.
    // PARAMETER {1}: The maximum value.
    {
      "DNZVMP099E",
      "DNZVMP099E L''operazione non può essere eseguita perché il valore specificato per "
          + "Unità di elaborazione massime non è compreso nell''intervallo consentito "
          + "tra {0} e {1}."
    },

    // Operation not performed because the minimum memory value is out of range.
    // Explanation: An error occurred because of an invalid minimum memory value.
    // PARAMETER {0}: The minimum value.
    // PARAMETER {1}: The maximum value.
    {
      "DNZVMP100E",
      "DNZVMP100E L''operazione non può essere eseguita perché il valore specificato per "
          + "Memoria minima non è compreso nell''intervallo consentito tra {0} e {1}."
    },

    // Operation not performed because the assigned memory value is out of range.
    // Explanation: An error occurred because of an invalid assigned memory value.
    // PARAMETER {0}: The minimum value.
    // PARAMETER {1}: The maximum value.
    {
      "DNZVMP101E",
      "DNZVMP101E L''operazione non può essere eseguita perché il valore specificato per "
          + "Memoria assegnata non è compreso nell''intervallo consentito tra {0} e {1}."
    },

    // Operation not performed because the maximum memory value is out of range.
    // Explanation: An error occurred because of an invalid maximum memory value.
    // PARAMETER {0}: The minimum value.
    // PARAMETER {1}: The maximum value.
    {
      "DNZVMP102E",
      "DNZVMP102E L''operazione non può essere eseguita perché il valore specificato per "
          + "Memoria massima non è compreso nell''intervallo consentito tra {0} e {1}."
    },

    // Operation not performed because the sharing weight value is out of range.
    // Explanation: An error occurred because of an invalid sharing weight value.
    // PARAMETER {0}: The minimum value.
    // PARAMETER {1}: The maximum value.
    {
      "DNZVMP103E",
      "DNZVMP103E L''operazione non può essere eseguita perché il valore specificato per "
          + "Priorità condivisione non è compreso nell''intervallo consentito tra {0} e {1}."
    },

    // Operation not performed because the minimum memory value is greater than the assigned
    // memory value.
    // Explanation: An error occurred because of an invalid minimum and/or assigned memory
    // value(s).
    // PARAMETER {0}: The minimum value.
    // PARAMETER {1}: The assigned memory value.
    {
      "DNZVMP104E",
      "DNZVMP104E L''operazione non può essere eseguita perché il valore di Memoria minima "
          + "({0}) è maggiore del valore di Memoria assegnata {1}."
    },

    // Operation not performed because the assigned memory value is greater than the maximum
    // memory value.
    // Explanation: An error occurred because of an invalid assigned and/or maximum memory
    // value(s).
    // PARAMETER {0}: The assigned memory value.
    // PARAMETER {1}: The maximum memory value.
    {
      "DNZVMP105E",
      "DNZVMP105E Impossibile eseguire l''operazione poiché il valore di Assigned Memory ({0}) "
          + "è maggiore del valore di Memoria massima ({1})."
    },

    // Operation not performed because the minimum processor value is greater than the
    // assigned processor value.
    // Explanation: An error occurred because of an invalid minimum and/or assigned processor
    // value(s).
    // PARAMETER {0}: The minimum value.
    // PARAMETER {1}: The assigned value.
    {
      "DNZVMP106E",
      "DNZVMP106E Impossibile eseguire l''operazione poiché il valore di Processori minimi "
          + "({0}) è maggiore del valore di Assigned Processors ({1})."
    },

    // Operation not performed because the assigned processor value is greater than the
    // maximum processor value.
    // Explanation: An error occurred because of an invalid assigned and/or maximum processor
    // value(s).
    // PARAMETER {0}: The assigned value.
    // PARAMETER {1}: The maximum value.
    {
      "DNZVMP107E",
      "DNZVMP107E Impossibile eseguire l''operazione poiché il valore di Assigned Processors ({0}) "
          + "è maggiore del valore di Processori massimi ({1})."
    },

    // Operation not performed because the minimum processors value multiplied by the
    // given factor is greater than the minimum processing units value.
    // PARAMETER {0}: The minimum processor value.
    // PARAMETER {1}: The multiplying factor.
    // PARAMETER {2}: The minimum processing units value.
    {
      "DNZVMP108E",
      "DNZVMP108E Impossibile eseguire l''operazione poiché il valore di Processori minimi "
          + "({0}) moltiplicato per {1} è maggiore del valore di Unità di elaborazione minime "
          + "({2})."
    },

    // Operation not performed because the assigned processor value multiplied by the
    // given factor is greater than the assigned processing units value.
    // PARAMETER {0}: The assigned processor value.
    // PARAMETER {1}: The multiplying factor.
    // PARAMETER {2}: The assigned processing units value.
    {
      "DNZVMP109E",
      "DNZVMP109E Impossibile eseguire l''operazione poiché il valore di Assigned Processors ({0}) "
          + "moltiplicato per {1} è maggiore del valore di Assigned Processing Units ({2})."
    },

    // Operation not performed because the maximum processors value multiplied by the
    // given factor is greater than the maximum processing units value.
    // PARAMETER {0}: The maximum processor value.
    // PARAMETER {1}: The multiplying factor.
    // PARAMETER {2}: The maximum processing units value.
    {
      "DNZVMP110E",
      "DNZVMP110E Impossibile eseguire l''operazione poiché il valore di Processori massimi "
          + "({0}) moltiplicato per {1} è maggiore del valore di Unità di elaborazione massime "
          + "({2})."
    },

    // Operation not performed because the minimum processors value is less than the minimum
    // processing units value.
    // Explanation: An error occurred because of an invalid minimum processors value.
    // The minimum processors value is too low.
    // PARAMETER {0}: The minimum processor value.
    // PARAMETER {1}: The minimum processing units value.
    {
      "DNZVMP111E",
      "DNZVMP111E L''operazione non può essere eseguita perché il valore di Numero minimo di "
          + "processori ({0}) è minore del Numero minimo di unità di elaborazione ({1})."
    },

    // Operation not performed because the assigned processors value is less than the assigned
    // processing units value.
    // Explanation: An error occurred because of an invalid assigned processors value.
    // The assigned processors value is too low.
    // PARAMETER {0}: The assigned processor value.
    // PARAMETER {1}: The assigned processing units value.
    {
      "DNZVMP112E",
      "DNZVMP112E L''operazione non può essere eseguita perché il valore di Processori assegnati "
          + "({0}) è minore del Unità di elaborazione assegnate ({1})."
    },

    // Operation not performed because the maximum processors value is less than the maximum
    // processing units value.
    // Explanation: An error occurred because of an invalid maximum processors value.
    // The maximum processors value is too low.
    // PARAMETER {0}: The maximum processor value.
    // PARAMETER {1}: The maximum processing units value.
    {
      "DNZVMP113E",
      "DNZVMP113E L''operazione non può essere eseguita perché il valore di Numero massimo di "
          + "processori ({0}) è minore del Numero massimo di unità di elaborazione ({1})."
    },

    // Operation not performed because the minimum memory, assigned memory or maximum memory
    // values are supposed to be multiples of a factor.
    // PARAMETER {0}: The multiple factor.
    {
      "DNZVMP114E",
      "DNZVMP114E L''operazione non può essere eseguita perché il valore specificato per "
          + "Memoria minima o Memoria assegnata o Memoria massima non è un multiplo di {0}."
    },

    // Operation not performed because the minimum processors, assigned processors or maximum
    // processors values are supposed to be multiples of a factor.
    // PARAMETER {0}: The multiple factor.
    {
      "DNZVMP115E",
      "DNZVMP115E L''operazione non può essere eseguita perché il valore specificato per "
          + "Processori minimi o Processori assegnati o Processori massimi non è un multiplo "
          + "di {0}."
    },

    // Operation not performed because the minimum processing units, assigned processing
    // units or maximum processing units values are supposed to be multiples of a factor.
    // PARAMETER {0}: The multiplying factor.
    {
      "DNZVMP116E",
      "DNZVMP116E L''operazione non può essere eseguita perché il valore specificato per "
          + "Unità di elaborazione minime o Unità di elaborazione assegnate o Unità di "
          + "elaborazione massime non è un multiplo di {0}."
    },

    // The new virtual server name cannot be used, because a virtual server with the same
    // name exists.
    {
      "DNZVMP117E",
      "DNZVMP117E Il nome del server virtuale non può essere utilizzato perché un server "
          + "virtuale dello stesso nome esiste già."
    },

    // The new virtual disk name cannot be used, because a virtual disk or other device with
    // the same name exists.
    {
      "DNZVMP118E",
      "DNZVMP118E Il nome del disco virtuale non può essere utilizzato poiché "
          + "esiste già un disco virtuale o qualche altro dispositivo con lo stesso nome."
    },

    // Operation not performed because the specified virtual server is not on the host system
    // anymore.
    // Explanation: The virtual server ID was not found on the host system.
    {
      "DNZVMP119E",
      "DNZVMP119E L''operazione non può essere eseguita perché il server virtuale {0} non "
          + "è più presente sul sistema host."
    },

    // The selected disk is used by a virtual server, cannot be removed.
    // PARAMETER {0}: The name of the selected disk.
    // PARAMETER {1}: The name of the virtual server.
    {
      "DNZVMP120E",
      "DNZVMP120E Il disco virtuale {0} non può essere rimosso poiché è utilizzato dal "
          + "server virtuale {1}."
    },

    // Memory settings for a virtual server are invalid. Minimum memory is less than the amount
    // necessary to support a maximum memory setting.
    {
      "DNZVMP121E",
      "DNZVMP121E Le impostazioni della memoria per il server virtuale {0} non sono consentite. Il valore "
          + "di Memoria minima è inferiore alla quantità necessaria per supportare il valore "
          + "Memoria massima."
    },

    // The virtual server is configured to use all resources of the host system, so the Modify
    // virtual resources task is not supported for it.
    {
      "DNZVMP122E",
      "DNZVMP122E La configurazione del server virtuale {0} è impostata per utilizzare tutte le "
          + "risorse del sistema host. L''attività Modifica risorse virtuali non è supportata "
          + "per questo server virtuale."
    },

    // Completion indication for a memory-change-validation operation.
    {
      "DNZVMP123I",
      "DNZVMP123I Convalida memoria riuscita."
    },

    // Operation not performed because the minimum processing units value is greater than the
    // assigned processing units value.
    // Explanation: An error occurred because of an invalid minimum processing and/or assigned
    // processing units value(s).
    // PARAMETER {0}: The minimum value.
    // PARAMETER {1}: The assigned processing units value.
    {
      "DNZVMP124E",
      "DNZVMP124E Impossibile eseguire l''operazione poiché il valore di Unità di elaborazione minime "
          + "({0}) è maggiore del valore di Assigned Processing Units ({1})."
    },

    // Operation not performed because the assigned processing units value is greater than
    // the maximum processing units value.
    // Explanation: An error occurred because of an invalid assigned and/or maximum processing
    // units value(s).
    // PARAMETER {0}: The assigned processing units value.
    // PARAMETER {1}: The maximum processing units value.
    {
      "DNZVMP125E",
      "DNZVMP125E Impossibile eseguire l''operazione poiché il valore di Assigned Processing Units ({0}) "
          + "è maggiore del valore di Unità di elaborazione massime ({1})."
    },

    // Operation not performed because the virtual server is not configured to allow memory or
    // processor allocation changes when it is started.
    // PARAMETER {0}: Logical partition system name
    {
      "DNZVMP126I",
      "DNZVMP126I Impossibile eseguire l''attività poiché il server virtuale {0} non è "
          + "configurato per consentire modifiche all''allocazione della memoria o del "
          + "processore quando viene avviato."
    },

    // Operation not performed because the host system does not have enough available memory
    // to allocate to the virtual server.
    // PARAMETER {0}: Host system name
    {
      "DNZVMP127I",
      "DNZVMP127I L''attività non può essere eseguita perché il sistema host {0} non dispone "
          + "di memoria disponibile sufficiente da allocare al server virtuale."
    },

    // Operation not performed because the host system does not have enough available
    // processing units to allocate to the virtual server.
    // PARAMETER {0}: Host system name
    {
      "DNZVMP128I",
      "DNZVMP128I L''attività non può essere eseguita perché il sistema host {0} non dispone "
          + "di unità di elaborazione disponibili sufficienti da allocare al server virtuale."
    },

    // Resource assignment is not supported because none of the configurations of the virtual
    // server are supported by the provider type.
    // PARAMETER {0}: Virtual server.
    // PARAMETER {1}: provider type.
    {
      "DNZVMP129I",
      "DNZVMP129I L''attività non può essere eseguita poiché nessuna delle configurazioni del "
          + "server virtuale {0} è supportata da {1}."
    },

    // Operation not performed because Resource assignments not supported, as no Virtual
    // Servers exist on host.
    // PARAMETER {0}: host name
    {
      "DNZVMP130I",
      "DNZVMP130I L''attività non può essere eseguita poiché non esistono server virtuali "
          + "gestiti dall''host {0}."
    },

    // Acknowledgement sent but completion could not be tracked.
    // PARAMETER {0}: Virtual server name.
    // PARAMETER {1}: Host system name.
    {
      "DNZVMP131I",
      "DNZVMP131I Le modifiche di allocazione memoria e processore per il server virtuale {0} sono state inoltrate al "
          +"sistema host {1}, ma non è possibile determinare lo stato di completamento per tali modifiche."
    },

    // Processor allocations not supported as Virtual Servers' configurations found are not
    // supported by the provider type.
    // PARAMETER {0}: host name
    // PARAMETER {1}: provider type.
    {
      "DNZVMP132I",
      "DNZVMP132I Impossibile modificare le allocazioni dei processori per alcuni, o tutti, i server "
          + "virtuali gestiti dall''host, {0}. Le configurazioni di tali server virtuali non "
          + "sono supportate da {1}."
    },

    // Memory allocations not supported as Virtual Servers' configurations found are not
    // supported by the provider type.
    // PARAMETER {0}: host name
    // PARAMETER {1}: provider type.
    {
      "DNZVMP133I",
      "DNZVMP133I Impossibile modificare le allocazioni della memoria per alcuni, o tutti, i "
          + "server virtuali gestiti dall''host, {0}. Le configurazioni di tali server virtuali "
          + "non sono supportate da {1}."
    },

    // Some Virtual Servers could not be discovered on managed host.
    // PARAMETER {0}: host name
    {
      "DNZVMP134W",
      "DNZVMP134W Non è stato possibile visualizzare alcuni o tutti i server virtuali gestiti "
          + "dall''host {0} poiché le risorse associate non sono state rilevate correttamente o "
          + "sono state rilevate ma successivamente rimosse."
    },

    // Some Virtual Disks could not be displayed for the managed host.
    // PARAMETER {0}: host name
    {
      "DNZVMP135W",
      "DNZVMP135W Non è stato possibile visualizzare alcuni o tutti i dischi virtuali poiché le "
          + "risorse associate all''host {0} non sono state rilevate correttamente o sono state "
          + "rilevate ma successivamente rimosse."
    },

    // Virtual Disk configuration is not supported on system.
    // PARAMETER {0}: host name
    {
      "DNZVMP136I",
      "DNZVMP136I Non è possibile eseguire la configurazione del disco virtuale sul sistema "
          + "host {0}."
    },

    // Device is in use by another virtual server.
    // PARAMETER {0}: Device name.
    {
      "DNZVMP137E",
      "DNZVMP137E Non è possibile assegnare il dispositivo, {0}, al server virtuale. "
          + "Questo dispositivo attualmente è utilizzato da un altro server virtuale."
    },

    // Operation not performed because the VIOS version is not supported.
    // PARAMETER {0}: Version of the VIO.
    {
      "DNZVMP138E",
      "DNZVMP138E L''operazione non può essere eseguita perché la versione del VIOS {0} non è "
          + "supportata."
    },

    // Operation not performed because the sharing mode is not allowed.
    // PARAMETER {0}: The sharing mode value.
    {
      "DNZVMP139E",
      "DNZVMP139E L''operazione non può essere eseguita perché il valore di Modalità di condivisione "
          + "(\"{0}\") non è consentito."
    },

    // Operation not performed because the virtual server is configured to use shared memory.
    // PARAMETER {0}: The Virtual Server name.
    {
      "DNZVMP140E",
      "DNZVMP140E L''operazione non può essere eseguita poiché il server virtuale, {0}, è "
          + "configurato per l''utilizzo della memoria condivisa."
    },

    // Operation not performed, as Virtual Server is configured to uses non-default virtual
    // switch.
    // PARAMETER {0}: vm name
    {
      "DNZVMP141E",
      "DNZVMP141E L''operazione non può essere eseguita poiché il server virtuale, {0}, è configurato "
          +"per l''utilizzo di uno switch virtuale diverso da quello predefinito."
    },

    // The operation failed because Storage Manager Service is unavailable.
    {
      "DNZVMP142E",
      "DNZVMP142E L'operazione non può essere eseguita poiché il servizio Storage Manager non è disponibile."
    },

    // Could not remove a device because it is used by a virtual server.
    // PARAMETER {0}: the device.
    // PARAMETER {1}: the virtual server.
    {
      "DNZVMP143E",
      "DNZVMP143E Non è possibile rimuovere il dispositivo {0} poiché viene utilizzato dal "
          + "server virtuale {1}."
    },

    // The operation is not supported on IBM i virtual servers.
    {
      "DNZVMP144E",
      "DNZVMP144E L'operazione non è supportata sui server virtuali di tipo IBM i."
    },

    // Operation timed out.
    // PARAMETER {0}: timeout parameter.
    {
      "DNZVMP145E",
      "DNZVMP145E L''operazione non è stata completata nel tempo consentito di {0} minuti."
    },

    // The list of storage pools could not be retrieved.
    {
      "DNZVMP146E",
      "DNZVMP146E L''operazione non può essere eseguita a causa di un errore durante il richiamo dei "
          +"pool di archiviazione SAN. È stato ricevuto l''errore \"{0}\"."
    },

    // The load source could not be set for the IBM i operating system.
    {
      "DNZVMP147E",
      "DNZVMP147E Impossibile impostare l'origine del carico IBM i. Nessuno slot fisico o disco "
          +"virtuale selezionato come origine del carico."
    },

    // No virtual SCSI adapters can be located in the profile.
    {
      "DNZVMP148E",
      "DNZVMP148E Nessun adattatore SCSI virtuale trovato per il profilo {0}."
    },

    // No client adapters were saved.
    {
      "DNZVMP149E",
      "DNZVMP149E Nessun adattatore client salvato da {0}."
    },

    // No physical volumes were found.
    {
      "DNZVMP150E",
      "DNZVMP150E Nessun volume fisico per {0}."
    },

    // The operation cannot be performed because an invalid value was specified for AME factor.
    // PARAMETER {0}: No AME factor value.
    // PARAMETER {1}: minimum factor value.
    // PARAMETER {2}: maximum factor value.
    {
      "DNZVMP151E",
      "DNZVMP151E Impossibile eseguire l''operazione in quanto il valore specificato per il "
          + "fattore AME non era compreso nell''intervallo consentito {1} - {2}. "
          + "Il fattore AME può essere disabilitato impostandolo su un valore {0}."
    },

    // The disk cannot be created because an invalid size value was specified.
    // PARAMETER {0}: minimum size value.
    // PARAMETER {1}: maximum size value.
    {
      "DNZVMP152E",
      "DNZVMP152E Impossibile eseguire l''operazione in quanto il valore specificato per il "
          + "parametro disksize non era compreso nell''intervallo consentito "
          + "{0} - {1}."
    },

    // There is no RMC connection between the platform management console and the virtual
    // server.
    // PARAMETER {0}: Platform management console name.
    // PARAMETER {1}: Virtual server name.
    // PARAMETER {2}: Name of host.
    {
      "DNZVMP170E",
      "DNZVMP170E Al momento non è presente alcuna connessione RMC tra la console di gestione della "
          + "piattaforma {0} e il server virtuale {1} sull''host {2}. È possibile che il server "
          + "virtuale non sia nello stato avviato e in esecuzione oppure che un firewall o una "
          + "configurazione di rete errata impediscano a RMC di riconoscere il server virtuale. "
          + "Controllare la configurazione di rete del sistema."
    },

    // There is no current RMC connection between a virtual server and it's managed host.
    //
    // PARAMETER {0}: Virtual server name.
    // PARAMETER {1}: Host name.
    {
      "RMC_VS_NO_CONNECTION",
      "Al momento non esiste alcuna connessione RMC tra il server virtuale {0} e l''host {1}."
    },

    // There is no current RMC connection on the managed host.
    //
    // PARAMETER {1}: Host name.
    {
      "RMC_HMC_NO_CONNECTION",
      "Al momento non esiste alcuna connessione RMC sull''host {1}."
    },

    // This is the introduction message for retrieving the VIOS virtual server information.
    // The view is updated when the data becomes available.
    {
      "DNZVMP200I",
      "DNZVMP200I È in corso il richiamo delle informazioni sui server virtuali VIOS. "
          + "La vista sarà aggiornata quando i dati diventano disponibili."
    },

    // This message represents the progress of processing the VIOS virtual servers.
    // PARAMETER {0}: Number of items processed so far
    // PARAMETER {1}: Total number of VIOS entries to process.
    {
      "DNZVMP201I",
      "DNZVMP201I L''elaborazione è stata completata per {0} di {1} server virtuali VIOS."
    },

    // This is the ending message for retrieving the VIOS virtual server information.
    //
    {
      "DNZVMP202I",
      "DNZVMP202I Sono state richiamate tutte le informazioni sui server virtuali VIOS."
    },

    // No compatible reserved storage devices are available on the host.
    // PARAMETER {0}: Host name.
    // PARAMETER {1}: Required size in MB.
    {
      "NO_COMPAT_RR_DEVICES",
      "DNZVMP211E Al momento non sono presenti dispositivi di archiviazione riservati compatibile "
         + "sull''host {0}. Creare almeno un dispositivo di archiviazione riservato con {1} MB disponibili "
         + "e aggiungerlo al pool di dispositivi di archiviazione riservati degli host."
    },

    // The automatic remote restart cleanup failed. Perform the cleanup manually.
    // PARAMETER {0}: Host name.
    // PARAMETER: {1}: Virtual server name.
    {
      "RR_PERFORM_MANUAL_CLEANUP",
      "DNZVMP212E Impossibile eseguire il cleanup di riavvio remoto automatico per l''host {0} "
         + "con il server virtuale {1}."
    },

    // The automatic remote restart recover failed. Perform the recovery manually.
    // PARAMETER {0}: Host name.
    // PARAMETER: {1}: Virtual server name.
    {
      "RR_PERFORM_MANUAL_RECOVER",
      "DNZVMP213E Impossibile eseguire il recupero del riavvio remoto automatico per "
          + "l''host {0} con il server virtuale {1}."
    },

    // Success message for the remote restart activity.
    // PARAMETER: {0}: Virtual server name.
    // PARAMETER: {1}: Source host.
    // PARAMETER: {2}: Target host.
    {
      "DNZVMP214I",
      "DNZVMP214I Il riavvio remoto del server virtuale {0} da {1} a {2} è stato completato correttamente."
    },

    // Error message for the remote restart activity.
    // PARAMETER: {0}: Virtual server name.
    // PARAMETER: {1}: Source host.
    // PARAMETER: {2}: Target host.
    // PARAMETER: {3}: Error code.
    // PARAMETER: {4}: Error message.
    {
      "DNZVMP215E",
      "DNZVMP215E Il riavvio remoto del server virtuale {0} da {1} a {2} non è riuscito. "
          + "Il codice di errore è {3}. Il messaggio di errore è {4}."
    },

    // Error message (without error code) for the remote restart activity.
    // PARAMETER: {0}: Virtual server name.
    // PARAMETER: {1}: Source host.
    // PARAMETER: {2}: Target host.
    // PARAMETER: {3}: Error message.
    {
      "DNZVMP216E",
      "DNZVMP216E Il riavvio remoto del server virtuale {0} da {1} a {2} non è riuscito. Il messaggio di errore è {3}."
    },

    // Failure message for the remote restart cleanup.
    // PARAMETER: {0}: Host name.
    // PARAMETER: {1}: Virtual server name.
    {
      "RR_CLEANUP_FAILED",
      "DNZVMP220E Impossibile eseguire il cleanup di riavvio remoto automatico per l''host {0} "
          + "con il server virtuale {1}."
    },

    // Failure message for the remote restart recover.
    // PARAMETER: {0}: Host name.
    // PARAMETER: {1}: Virtual server name.
    {
      "RR_RECOVER_FAILED",
      "DNZVMP221E Impossibile eseguire il recupero di riavvio remoto automatico per l''host {0} "
          + "con il server virtuale {1}."
    },

    // Error message for the remote restart on the source host.
    // PARAMETER: {0}: Virtual server name.
    // PARAMETER: {1}: Source host.
    // PARAMETER: {2}: Error message.
    {
      "DNZVMP222E",
      "DNZVMP222E Il riavvio remoto del server virtuale {0} sull''host di origine {1} non è riuscito. Il messaggio di errore è {2}."
    },

    // Info message for the remote restart activity.
    // PARAMETER: {0}: Source host.
    // PARAMETER: {1}: Virtual server name.
    {
      "DNZVMP223I",
      "DNZVMP223I Avvio del riavvio remoto sull''host di origine {0} per il server virtuale {1}."
    },

    // Info message for the remote restart activity.
    // PARAMETER: {0}: Source host.
    // PARAMETER: {1}: Virtual server name.
    {
      "DNZVMP224I",
      "DNZVMP224I Riavvio remoto sull''host di origine {0} per il server virtuale {1} completato."
    },

    // Info message for the remote restart activity.
    // PARAMETER: {0}: Virtual server name.
    // PARAMETER: {1}: Target host.
    {
      "DNZVMP225I",
      "DNZVMP225I Avvio dello spostamento dei dischi virtuali per i server virtuali {0} sull''host di destinazione {1}."
    },

    // Info message for the remote restart activity.
    // PARAMETER: {0}: Virtual server name.
    // PARAMETER: {1}: Target host.
    {
      "DNZVMP226I",
      "DNZVMP226I Spostamento dei dischi virtuali per i server virtuali {0} sull''host di destinazione {1} completato."
    },

    // Info message for the remote restart activity.
    // PARAMETER: {0}: Virtual server name.
    // PARAMETER: {1}: Target host.
    {
      "DNZVMP227I",
      "DNZVMP227I Avvio dello spostamento del dispositivo di archiviazione riservato per il "
          + "server virtuale {0} sull''host di destinazione {1}."
    },

    // Info message for the remote restart activity.
    // PARAMETER: {0}: Virtual server name.
    // PARAMETER: {1}: Target host.
    {
      "DNZVMP228I",
      "DNZVMP228I Spostamento del dispositivo di archiviazione riservato per il server "
          + "virtuale {0} sull''host di destinazione {1} completato."
    },

    // Info message for the remote restart activity.
    // PARAMETER: {0}: Target host.
    // PARAMETER: {1}: Virtual server name.
    {
      "DNZVMP229I",
      "DNZVMP229I Avvio del riavvio remoto sull''host di destinazione {0} per il server virtuale {1}."
    },

    // Info message for the remote restart activity.
    // PARAMETER: {0}: Target host.
    // PARAMETER: {1}: Virtual server name.
    {
      "DNZVMP230I",
      "DNZVMP230I Riavvio remoto sull''host di destinazione {0} per il server virtuale {1} completato."
    },

    // Info message for the remote restart activity.
    // PARAMETER: {0}: Target host.
    {
      "DNZVMP231I",
      "DNZVMP231I Avvio dell''inventario sull''host di destinazione {0}."
    },

    // Info message for the remote restart activity.
    // PARAMETER: {0}: Target host.
    // PARAMETER: {1}: Virtual server name.
    {
      "DNZVMP232I",
      "DNZVMP232I Avvio dell''inventario sull''host di destinazione {0} per il server virtuale {1}."
    },

    // Info message for the remote restart activity.
    // PARAMETER: {0}: Target host.
    // PARAMETER: {1}: Virtual server name.
    {
      "DNZVMP233I",
      "DNZVMP233I Inventario sull''host di destinazione {0} per il server virtuale {1} completato."
    },

    // Error message for a failed inventory collection on the host.
    {
      "DNZVMP234E",
      "DNZVMP234E Errore durante la raccolta dell''inventario per l''host ''{0}''. "
          + "Il server virtuale ''{1}'' potrebbe non far parte di un carico di lavoro. "
          + "Raccogliere l''inventario sull''host ''{0}'' per correggere il problema."
    },

    // Info message for the remote restart activity.
    // PARAMETER: {0}: Source host.
    // PARAMETER: {1}: Virtual server name.
    {
      "DNZVMP235I",
      "DNZVMP235I Continuazione dell''esecuzione del riavvio remoto sull''host di origine {0} per il server virtuale {1}."
    },

    // Info message for the remote restart activity.
    // PARAMETER: {0}: Target host.
    // PARAMETER: {1}: Virtual server name.
    {
      "DNZVMP236I",
      "DNZVMP236I Continuazione dello spostamento dei dischi virtuali sull''host di destinazione {0} per il server virtuale {1}."
    },

    // Info message for the remote restart activity.
    // PARAMETER: {0}: Target host.
    // PARAMETER: {1}: Virtual server name.
    {
      "DNZVMP237I",
      "DNZVMP237I Continuazione dello spostamento del dispositivo di archiviazione riservato "
          + "sull''host di destinazione {0} per il server virtuale {1}."
    },

    // Info message for the remote restart activity.
    // PARAMETER: {0}: Target host.
    // PARAMETER: {1}: Virtual server name.
    {
      "DNZVMP238I",
      "DNZVMP238I Continuazione dell''esecuzione del riavvio remoto sull''host di destinazione {0} per il server virtuale {1}."
    },

    // Info message for the remote restart activity.
    // PARAMETER: {0}: Target host.
    // PARAMETER: {1}: Virtual server name.
    {
      "DNZVMP239I",
      "DNZVMP239I Continuazione dell''esecuzione dell''inventario sull''host di destinazione {0} per il server virtuale {1}."
    },

    // This is the message sent to the user when the reserved storage device cannot be
    // determined for the virtual server.
    // PARAMETER {0}: Virtual server name.
    {
      "DNZVMP240E",
      "DNZVMP240E Impossibile determinare le informazioni sul dispositivo di archiviazione "
          + "riservato per il server virtuale {0}. Questo problema indica un problema di "
          + "comunicazione tra il server virtuale e il VIOS o HMC. Verificare che RMC sia in "
          + "esecuzione sul VIOS. Quindi, raccogliere l''inventario prima sul VIOS e poi sul "
          + "server virtuale. Se il problema persiste, rivolgersi all''assistenza clienti."
    },

    // This is the message sent to the user when the action on the HMC does not complete in the
    // specified time.
    {
      "RR_SSH_TIMEOUT_ERROR",
      "Impossibile completare l'azione sull'HMC nel tempo specificato."
    },

    // Unable to find the device on the VIOS which matches the SAN volume.
    // PARAMETER: {0}: name of the SAN volume for which no matching disk could be found.
    // PARAMETER: {1}: name of the database.
    {
      "DNZVMP480E",
      "DNZVMP480E Si è verificato un errore durante la ricerca del dispositivo nel VIOS che "
          + "corrisponde al volume SAN {0}. Il database {1} non è stato aggiornato per questo "
          + "dispositivo VIOS."
    },

    // Unable to configure new Physical Volume devices on the VIOS for a newly allocated SAN LUNs.
    // PARAMETER: {0}: name of the VIOS.
    // PARAMETER: {1}: list of existing physical volumes.
    {
      "DNZVMP481E",
      "DNZVMP481E Impossibile configurare nuovi dispositivi di volumi fisici sul VIOS {0} per le "
          + "LUN SAN appena allocate. Ciò può essere dovuto a volumi fisici pre-esistenti con "
          + "gli stessi WWPN del programma di iniziazione, gli indirizzi LUN e i WWPN di "
          + "destinazione uguali ai volumi appena allocati. I seguenti volumi fisici esistono "
          + "già sul VIOS e possono impedire la configurazione di nuovi volumi: {1}. Se "
          + "questi volumi fisici non sono più sottoposti a backup da parte di una LUN SAN, "
          + "eliminarli dal VIOS e provare a eseguire di nuovo l''operazione."
    },

    // Unable to configure a new Physical Volume devices on the VIOS for a newly allocated SAN LUN.
    // PARAMETER: {0}: name of the VIOS.
    // PARAMETER: {1}: new LUN address.
    // PARAMETER: {2}: list of target WWPNs.
    {
      "DNZVMP482E",
      "DNZVMP482E Impossibile configurare un nuovo dispositivo di volume fisico sul VIOS {0} "
          + "per la LUN SAN appena allocata. Ciò può essere dovuto a volumi fisici "
          + "pre-esistenti con lo stesso WWPN del programma di iniziazione, "
          + "l''indirizzo LUN e i WWPN di destinazione uguali al volume appena allocato. Il "
          + "nuovo volume è stato creato ai seguenti indirizzi LUN: {1}. Di seguito sono i "
          + "WWPN di destinazione sul sottosistema di archiviazione: {2}. Verificare che un "
          + "volume fisico esista sul VIOS all''indirizzo LUN e WWPN di destinazione. Se "
          + "questo volume non è più sottoposto a backup da parte della LUN del sottosistema di "
          + "archiviazione, eliminare il volume dal VIOS e provare a eseguire di nuovo l''operazione."
    },

    // Unable to configure a new Physical Volume devices on the VIOS for a newly allocated SAN LUN.
    // PARAMETER: {0}: name of the VIOS.
    // PARAMETER: {1}: new LUN address.
    // PARAMETER: {2}: list of target WWPNs.
    {
      "DNZVMP483E",
      "DNZVMP483E Impossibile configurare un nuovo dispositivo di volume fisico sul VIOS {0} "
          + "per la LUN SAN appena allocata. Ciò può essere dovuto a volumi fisici "
          + "pre-esistenti con lo stesso WWPN del programma di iniziazione, "
          + "l''indirizzo LUN e i WWPN di destinazione uguali al volume appena allocato. Il "
          + "nuovo volume è stato creato ai seguenti indirizzi LUN: {1}. Di seguito sono i "
          + "WWPN di destinazione sul sottosistema di archiviazione: {2}. Verificare che un "
          + "volume fisico esista sul VIOS all''indirizzo LUN e WWPN di destinazione. Se "
          + "questo volume non è più sottoposto a backup da parte della LUN del sottosistema di "
          + "archiviazione, eliminare il volume dal VIOS e provare a eseguire di nuovo l''operazione. "
          + "Il volume potrebbe essere associato a un adattatore vscsi sul VIOS. "
          + "Se nessuna LPAR client utilizza l''adattatore vscsi, allora il volume deve "
          + "prima essere dissociato dall''adattatore."
    },

    // Update notifications for the managed resource.
    {
      "DNZVMP500I",
      "DNZVMP500I Nella risorsa gestita sono state aggiornate allocazioni di memoria."
    },
    {
      "DNZVMP501I",
      "DNZVMP501I Le allocazioni dei processori sono state aggiornate sulla risorsa gestita."
    },
    {
      "DNZVMP502I",
      "DNZVMP502I Le impostazioni di memorizzazione sono state aggiornate sulla risorsa gestita."
    },
    {
      "DNZVMP503I",
      "DNZVMP503I Le impostazioni di rete sono state aggiornate sulla risorsa gestita."
    },
    {
      "DNZVMP504I",
      "DNZVMP504I Le allocazioni degli slot sono state aggiornate sulla risorsa gestita."
    },

    // Modify virtual resources and Create virtual server requests.
    {
      "DNZVMP505I",
      "DNZVMP505I È stata avviata la richiesta Modifica risorse virtuali per il server virtuale, {0}."
    },
    {
      "DNZVMP506I",
      "DNZVMP506I È stata completata la richiesta Modifica risorse virtuali per il server virtuale, {0}."
    },
    {
      "DNZVMP507E",
      "DNZVMP507E La richiesta Modifica risorse virtuali per il server virtuale, {0}, non è riuscita."
    },
    {
      "DNZVMP508I",
      "DNZVMP508I È stata avviata la richiesta Crea server virtuale per l''host, {0}."
    },
    {
      "DNZVMP509I",
      "DNZVMP509I La richiesta Crea server virtuale per l''host, {0} è stata completata correttamente. {1} "
      +"potrebbe non visualizzare immediatamente il nuovo server virtuale. Potrebbero essere necessari alcuni "
      +"minuti prima che il server virtuale venga visualizzato."
    },
    {
      "DNZVMP510E",
      "DNZVMP510E La richiesta Crea server virtuale per l''host, {0}, non è riuscita."
    },

    // Required parameters for creating a new virtual server.
    {
      "DNZVMP540E",
      "DNZVMP540E La creazione di un server virtuale richiede un parametro del nome."
    },
    {
      "DNZVMP541E",
      "DNZVMP541E La creazione di un server virtuale richiede un parametro del sistema operativo."
    },
    {
      "DNZVMP542E",
      "DNZVMP542E La creazione di un server virtuale richiede un parametro della modalità processore."
    },
    {
      "DNZVMP543E",
      "DNZVMP543E La creazione di un server virtuale richiede un parametro del processore."
    },
    {
      "DNZVMP544E",
      "DNZVMP544E La creazione di un server virtuale richiede un parametro della memoria."
    },

    // Virtual server creation ends with multiple messages preceding the result
    // of the attempt.
    // - Disk representation and creation.
    {
      "DNZVMP545I",
      "DNZVMP545I Richiesta di creazione di un volume nel pool {0} in corso."
    },
    {
      "DNZVMP546I",
      "DNZVMP546I Il volume {0} è stato creato nel pool {1}."
    },

    // These messages are related to the process of rolling back
    // when a user request fails.
    {
      "DNZVMP547I",
      "DNZVMP547I È stato rilevato un errore durante l''elaborazione della richiesta Crea server virtuale, {0} "
          + "proverà ad eseguire il rollback della richiesta mediante la rimozione delle "
          + "risorse assegnate al server virtuale. "
          + "Le informazioni dettagliate relative al processo di rollback verranno scritte nel log degli errori."
    },
    {
      "DNZVMP548I",
      "DNZVMP548I L'elaborazione del rollback è stata completata correttamente,"
    },
    {
      "DNZVMP549E",
      "DNZVMP549E L''elaborazione di rollback ha ricevuto un errore durante l''eliminazione del "
          + "server virtuale {0}. Utilizzare la console di gestione (HMC, IVM, console di "
          + "gestione Systems Director o gestore sistema Flex) per eliminare il server virtuale. "
          + "Per i dettagli dell''errore, vedere il messaggio precedente."
    },
    {
      "DNZVMP550E",
      "DNZVMP550E L''elaborazione del rollback ha ricevuto un errore durante la rimozione degli "
          + "adattatori dei server VSCSI sul VIOS {0} che sono stati assegnati per il server "
          + "virtuale client. Utilizzare la console di gestione (HMC, IVM, console di gestione "
          + "Systems Director o gestore sistema Flex) per rimuovere tutti gli adattatori server "
          + "VSCSI assegnati per l''ID LPAR client {1}. Per i dettagli dell''errore, vedere il "
          + "messaggio precedente."
    },
    {
      "DNZVMP551E",
      "DNZVMP551E L''elaborazione di rollback ha ricevuto un errore durante la rimozione del volume "
          + "logico {0} sul VIOS {1}. Utilizzare la console di gestione (HMC, IVM, console di "
          + "gestione Systems Director o gestore sistema Flex) per rimuovere il volume logico "
          + "dalla VIOS. Per i dettagli dell''errore, vedere il messaggio precedente."
    },
    {
      "DNZVMP552E", "DNZVMP552E Il processo di rollback ha ricevuto un errore durante la rimozione "
          + "dei volumi SAN creati durante l''esecuzione dell''attività. "
          + "Nel seguente elenco sono riportati il nome volume e il nome del pool di "
          + "archiviazione per ogni volume SAN: {0}. "
          + "Questi volumi devono essere rimossi manualmente dal sottosistema di archiviazione. "
          + "Devono essere rimossi anche i volumi fisici corrispondenti sui sistemi VIOS "
          + "associati ai volumi di archiviazione SAN."
    },
    {
      "DNZVMP553E",
      "DNZVMP553E Il pool di archiviazione {0} non è più presente nel database {1}."
    },
    {
      "DNZVMP555E",
      "DNZVMP555E Rollback non riuscito"
    },

    // Virtual server creation parameter errors.
    // - Wrong length of virtual server name.
    {
      "DNZVMP560E",
      "DNZVMP560E La lunghezza del nome di un server virtuale deve essere compresa tra i {0} e i {1} "
          + "caratteri."
    },
    {
      "DNZVMP561E",
      "DNZVMP561E È stato fornito un valore non valido per la modalità processore."
    },
    {
      "DNZVMP562E",
      "DNZVMP562E Impossibile eseguire l''operazione poiché il valore specificato per la LAN virtuale non era "
          + "compreso nell''intervallo consentito che va da {0} a {1}."
    },
    {
      "DNZVMP563E",
      "DNZVMP563E Impossibile eseguire l''operazione poiché il valore {0} specificato per l''ID LAN virtuale è già "
          + "utilizzato."
    },
    {
      "DNZVMP564E",
      "DNZVMP564E Il seguente parametro di comando non è valido: {0} "
    },
    {
      "DNZVMP565E",
      "DNZVMP565E Il seguente parametro di comando è obbligatorio: {0} "
    },
    {
      "DNZVMP566E",
      "DNZVMP566E La seguente operazione di archiviazione non è stata eseguita in quanto uno "
          + "o più server VIOS associati alla richiesta non erano disponibili: "
          + "azione= {0} nome volume= {1} server di archiviazione VIOS non disponibili= {2} "
    },

    // This is a summary message, for errors preceding.
    {
      "DNZVMP567E",
      "DNZVMP567E Impossibile eseguire tutte le operazioni di archiviazione richieste a causa di "
          + "server VIOS non disponibili."
    },
    // Host Modify virtual resources requests.
    {
      "DNZVMP511I",
      "DNZVMP511I È stata avviata la richiesta Modifica risorse virtuali per l''host, {0}."
    },
    {
      "DNZVMP512I",
      "DNZVMP512I È stata completata la richiesta Modifica risorse virtuali per l''host, {0}."
    },
    {
      "DNZVMP513E",
      "DNZVMP513E La richiesta Modifica risorse virtuali per l''host, {0}, non è riuscita."
    },
    {
      "DNZVMP514E",
      "DNZVMP514E Si è verificato un errore durante il tentativo di aggiornamento delle "
          + "risorse di archiviazione sul sistema host."
    },
    {
      "DNZVMP515E",
      "DNZVMP515E Si è verificato un errore durante il tentativo di aggiornamento delle "
          + "risorse di archiviazione per l''host nel database {0}."
    },
    // Dynamic Resource Change operations.
    {
      "DNZVMP570I",
      "DNZVMP570I Sono stati avviati gli aggiornamenti del processore o della memoria per il server virtuale, {0}."
    },
    {
      "DNZVMP571I",
      "DNZVMP571I Sono stati avviati gli aggiornamenti della memorizzazione per l''host {0}."
    },
    // Power on host started.
    {
      "DNZVMP516I",
      "DNZVMP516I È stata avviata la richiesta di avvio per l''host {0}."
    },
    // Power on host completed successfully.
    {
      "DNZVMP517I",
      "DNZVMP517I La richiesta di avvio per l''host {0} è stata completata correttamente."
    },
    // Power on host failed.
    {
      "DNZVMP518E",
      "DNZVMP518E La richiesta di avvio per l''host {0} non è riuscita."
    },
    // Power off host started.
    {
      "DNZVMP519I",
      "DNZVMP519I Richiesta di spegnimento avviata per l''host {0}."
    },
    // Power off host completed successfully.
    {
      "DNZVMP520I",
      "DNZVMP520I La richiesta di spegnimento per l''host {0} è stata completata correttamente."
    },
    // Power off host failed.
    {
      "DNZVMP521E",
      "DNZVMP521E La richiesta di spegnimento per l''host {0} non è riuscita."
    },
    // Power on virtual server started.
    {
      "DNZVMP522I",
      "DNZVMP522I È stata avviata la richiesta di avvio per il server virtuale {0}."
    },
    // Power on virtual server completed successfully.
    {
      "DNZVMP523I",
      "DNZVMP523I La richiesta di avvio per il server virtuale {0} è stata completata correttamente."
    },
    // Power on virtual server failed.
    {
      "DNZVMP524E",
      "DNZVMP524E La richiesta di avvio per il server virtuale {0} non è riuscita."
    },
    // Power off virtual server started.
    {
      "DNZVMP525I",
      "DNZVMP525I Richiesta di spegnimento avviata per il server virtuale {0}."
    },
    // Power off virtual server completed successfully.
    {
      "DNZVMP526I",
      "DNZVMP526I La richiesta di spegnimento per il server virtuale {0} è stata completata correttamente."
    },
    // Power off virtual server failed.
    {
      "DNZVMP527E",
      "DNZVMP527E La richiesta di spegnimento per il server virtuale {0} non è riuscita."
    },
    // Restart virtual server started.
    {
      "DNZVMP528I",
      "DNZVMP528I È stata avviata la richiesta di riavvio per il server virtuale {0}."
    },
    // Restart virtual server completed successfully.
    {
      "DNZVMP529I",
      "DNZVMP529I La richiesta di riavvio per il server virtuale {0} è stata completata correttamente."
    },
    // Restart virtual server failed.
    {
      "DNZVMP530E",
      "DNZVMP530E La richiesta di riavvio per il server virtuale {0} non è riuscita."
    },
    // Power on virtual servers on host started.
    {
      "DNZVMP531I",
      "DNZVMP531I È stata avviata la richiesta Avvia tutto per l''host {0}."
    },
    // Power on virtual servers on host completed successfully.
    {
      "DNZVMP532I",
      "DNZVMP532I La richiesta di Avvia tutto per l''host {0} è stata completata correttamente."
    },
    // Power on virtual servers on host failed.
    {
      "DNZVMP533E",
      "DNZVMP533E La richiesta Avvia tutto per l''host {0} non è riuscita."
    },
    // Power off virtual servers on host started.
    {
      "DNZVMP534I",
      "DNZVMP534I Richiesta Spegni tutto avviata per l''host {0}."
    },
    // Power off virtual servers on host completed successfully.
    {
      "DNZVMP535I",
      "DNZVMP535I La richiesta Spegni tutto per l''host {0} è stata completata correttamente."
    },
    // Power off virtual servers on host failed.
    {
      "DNZVMP536E",
      "DNZVMP536E La richiesta Spegni tutto per l''host {0} non è riuscita."
    },
    // Delete virtual server started.
    {
      "DNZVMP537I",
      "DNZVMP537I La richiesta di eliminazione permanente è stata avviata per il server virtuale {0}."
    },
    // Delete virtual server completed successfully.
    {
      "DNZVMP538I",
      "DNZVMP538I La richiesta di eliminazione permanente per il server virtuale {0} è "
          + "stata completata correttamente."
    },
    // Delete virtual server failed.
    {
      "DNZVMP539E",
      "DNZVMP539E La richiesta di eliminazione permanente per il server virtuale {0} non è riuscita."
    },
    // Delete linked virtual disks is not possible because a VIOS is not running.
    {
      "DNZVMP568E",
      "DNZVMP568E L''operazione non può essere eseguita in quanto è stata selezionata "
          + "l''opzione per eliminare i dischi virtuali collegati "
          + "e il sistema VIOS {0} non è in esecuzione. Il VIOS contiene i seguenti "
          + "dischi virtuali collegati al server virtuale: {1}. Questi dischi virtuali "
          + "non possono essere eliminati. Accendere il VIOS, attenderne l''avvio ed "
          + "eseguire l''attività Raccogli inventario. Quindi provare a eseguire di nuovo "
          + "l''operazione Elimina definitivamente."
    },
    // Warning: Delete linked virtual disks is not possible because a VIOS is not running.
    {
      "DNZVMP568W",
      "DNZVMP568W L''operazione non può essere eseguita completamente in quanto è stata "
          + "selezionata l''opzione per eliminare i dischi virtuali collegati "
          + "e il sistema VIOS {0} non è in esecuzione. Il VIOS contiene i seguenti "
          + "dischi virtuali collegati al server virtuale: {1}. "
          + "Questi dischi virtuali devono essere eliminati manualmente."
    },
    // Failed to delete a linked virtual disk and its SAN volume.
    {
      "DNZVMP569E",
      "DNZVMP569E Si è verificato un errore durante l''operazione Elimina definitivamente "
          + "che ha impedito l''eliminazione dei dischi virtuali collegati al server virtuale. "
          + "I dischi virtuali sono stati scollegati dal server virtuale, il che ne ha impedito "
          + "l''eliminazione durante un tentativo di esecuzione dell''operazione Elimina "
          + "definitivamente. Il disco virtuale {0} sul sistema VIOS {1} deve essere eliminato "
          + "manualmente. Il disco virtuale è sottoposto a backup da parte del volume SAN {2} "
          + "sul sottosistema di archiviazione {3}, pool {4}. Il volume SAN deve essere "
          + "eliminato manualmente."
    },
    // Failed to delete a linked virtual disk; it must be deleted manually.
    {
      "DNZVMP572E",
      "DNZVMP572E Si è verificato un errore durante l''operazione Elimina definitivamente "
          + "che ha impedito l''eliminazione dei dischi virtuali collegati al server virtuale. "
          + "I dischi virtuali sono stati scollegati dal server virtuale. Questi non verranno "
          + "eliminati durante un tentativo di esecuzione dell''operazione Elimina definitivamente. "
          + "Il disco virtuale {0} sul sistema VIOS {1} deve essere eliminato manualmente."
    },

    // The virtual farm cannot be removed while it contains hosts.
    {
      "DNZVMP651E",
      "DNZVMP651E Impossibile rimuovere la farm virtuale poiché attualmente contiene uno o più host."
    },
    {
      "DNZVMP654E",
      "DNZVMP654E Il server virtuale {0} sta già per essere riposizionato da {1} a {2} "
    },
    {
      "DNZVMP655I",
      "DNZVMP655I Il riposizionamento del server virtuale {0} su {1} è stato completato correttamente."
    },
    {
      "DNZVMP656E",
      "DNZVMP656E Il riposizionamento del server virtuale {0} su {1} non è riuscito. Il codice di errore è {2}. Il messaggio di errore è {3}."
    },
    {
      "DNZVMP657E",
      "DNZVMP657E Lo stato dell''attività di trasferimento è sconosciuto. L''ID stato è {0}."
    },
    {
      "DNZVMP658E",
      "DNZVMP658E Si è verificato un errore sconosciuto durante l'attività di controllo trasferimento."
    },
    {
      "DNZVMP659I",
      "DNZVMP659I Sistema operativo migrato per il server virtuale {0}."
    },
    {
      "DNZVMP660E",
      "DNZVMP660E Errore durante la rimozione dell''unità ottica virtuale dal server virtuale {0}. "
          + "Il messaggio di errore è {1}."
    },
    {
      "DNZVMP661E",
      "DNZVMP661E Si è verificato un errore sconosciuto durante lo scambio di chiavi SSH tra due host."
    },
    /*
     * Virtual server relocation messages.
     */
    {
      "DNZVMP666I",
      "DNZVMP666I Convalida del riposizionamento del server virtuale {0} su {1}."
    },
    {
      "DNZVMP667I",
      "DNZVMP667I Avvio del riposizionamento del server virtuale {0} su {1}."
    },
    {
      "DNZVMP668I",
      "DNZVMP668I Nuovo tentativo di riposizionamento del server virtuale {0} su {1}. "
          + "Questo è il tentativo numero {2} di {3}."
    },
    {
      "DNZVMP669E",
      "DNZVMP669E Il trasferimento del server virtuale {0} su {1} non è riuscito con un errore imprevisto."
    },
    {
      "DNZVMP670E",
      "DNZVMP670E Il trasferimento del server virtuale {0} su {1} non è riuscito. {2} "
    },
    {
      "DNZVMP671E",
      "DNZVMP671E Il server virtuale {0} non è compatibile per il trasferimento."
    },
    {
      "DNZVMP672E",
      "DNZVMP672E Il server virtuale {0} non è compatibile per il trasferimento. {1} "
    },
    {
      "DNZVMP673I",
      "DNZVMP673I Il server virtuale {0} è compatibile per il trasferimento."
    },
    {
      "DNZVMP674E",
      "DNZVMP674E Nessun server virtuale è compatibile per il trasferimento."
    },
    {
      "DNZVMP675E",
      "DNZVMP675E Il server virtuale {0} non è acceso, quindi non può eseguire un trasferimento attivo."
    },
    {
      "DNZVMP676E",
      "DNZVMP676E L''accensione del server virtuale {0} non è riuscita. {1} "
    },
    {
      "DNZVMP677E",
      "DNZVMP677E Lo spegnimento del server virtuale {0} non è riuscito. {1} "
    },
    {
      "DNZVMP678W",
      "DNZVMP678W Il riposizionamento del server virtuale {0} con la rete logica {1} non è consigliato per il "
          + "seguente motivo:\n {2} "
    },
    {
      "DNZVMP679E",
      "DNZVMP679E Il riposizionamento del server virtuale {0} non è riuscito per il seguente motivo:\n {1}. {2} "
    },
    {
      "DNZVMP680E",
      "DNZVMP680E Il riposizionamento del server virtuale {0} con la rete logica {1} avrà esito negativo. {2} "
    },
    {
      "DNZVMP681I",
      "DNZVMP681I Impossibile collegare il disco al sistema di destinazione {0}."
    },
    {
      "DNZVMP682W",
      "DNZVMP682W Impossibile collegare il disco {0} al sistema di destinazione per il seguente motivo: {1} "
    },
    {
      "DNZVMP683W",
      "DNZVMP683W Impossibile collegare il disco {0} al sistema di destinazione a causa del timeout di {1} minuti."
    },
    {
      "DNZVMP684E",
      "DNZVMP684E Impossibile collegare il disco {0} al sistema host di destinazione. "
          + "L''inventario sul sistema host di destinazione non contiene le informazioni di creazione zona SAN "
          + "per nessuno dei sistemi VIOS. Eseguire l''attività di raccolta inventario sul sistema host di "
          + "destinazione, su tutti i sistemi VIOS gestiti dall''host e sul sistema switch della SAN."
    },
    {
      "DNZVMP685E",
      "DNZVMP685E Il server virtuale {0} non è compatibile per il riposizionamento in quanto è stato sospeso."
    },
    {
      "DNZVMP692W",
      "DNZVMP692W Impossibile collegare il disco {0} al server virtuale del sistema di destinazione {2} "
          + "per il seguente motivo: {1} "
    },
    {
      "DNZVMP693W",
      "DNZVMP693W Impossibile collegare il disco {0} al server virtuale del sistema di destinazione {2}. "
          + "L''errore è dovuto a un timeout di {1} minuti."
    },
    {
      "DNZVMP694E",
      "DNZVMP694E Impossibile collegare il disco {0} al server virtuale del sistema di destinazione {1}. "
          + "L''inventario sul sistema host di destinazione non contiene le informazioni di creazione zona SAN "
          + "per nessuno dei sistemi VIOS. Eseguire l''attività di raccolta inventario sul sistema host di "
          + "destinazione, su tutti i sistemi VIOS gestiti dall''host e sul sistema switch della SAN."
    },
    {
      "DNZVMP700E",
      "DNZVMP700E Con l''attività Crea server virtuale non è stato possibile creare {0} perché un "
          + "server virtuale con un ID LPAR identico esiste già nel database {1}. Cercare nella "
          + "vista Server virtuali e host un server virtuale nell''host di destinazione con LPAR {2}. "
          + "Rimuovere questo server virtuale e tentare di nuovo l''operazione."
    },
    {
      "DNZVMP701E",
      "DNZVMP701E L''attività non è riuscita durante l''applicazione dei dati di personalizzazione sul "
          + "server virtuale. I dati di personalizzazione sono applicati creando un disco ottico virtuale "
          + "nel repository di supporti virtuali di un server virtuale VIOS, caricando il disco ottico "
          + "virtuale nell''unità ottica virtuale e assegnando l''unità ottica virtuale al server virtuale. "
          + "Un pool di archiviazione con spazio libero {0} MB non è stato trovato per contenere il "
          + "repository di supporti virtuali su uno dei sistemi VIOS utilizzati dal server virtuale. "
          + "Per correggere questo problema, creare un pool di archiviazione mediante il comando mksp "
          + "oppure aumentare la dimensione di un pool di archiviazione, mediante il comando chsp, su uno "
          + "dei seguenti server virtuali VIOS: {1}. Quindi, raccogliere l''inventario sul sistema host per "
          + "il VIOS. Il sistema host è visualizzato nella vista Server virtuali e host."
    },
    {
      "DNZVMP702E",
      "DNZVMP702E L''attività non pu\u00f2 essere eseguita in quanto il sistema operativo per il server "
          + "virtuale {0} non \u00e8 stato rilevato in {1}. Eseguire l''attivit\u00e0 di rilevamento sistema, "
          + "immettendo l''indirizzo IP o il nome host del server virtuale, e raccogliere l''inventario "
          + "sulla risorsa del sistema operativo. Quindi, provare a eseguire di nuovo l''attivit\u00e0."
    },
    {
      "DNZVMP703E",
      "DNZVMP703E L''attivit\u00e0 Raggruppa come carico di lavoro non pu\u00f2 essere eseguita in questo "
          + "momento in quanto la raccolta dell''inventario non \u00e8 stata completata per i seguenti "
          + "sistemi membri del pool di sistema del server: {0}. Raccogliere l''inventario su questi sistemi "
          + "membri e sui relativi server virtuali, quindi provare a eseguire di nuovo l''attivit\u00e0 "
          + "Raggruppa come carico di lavoro."
    },
    {
      "DNZVMP704E",
      "DNZVMP704E L''attivit\u00e0 non \u00e8 riuscita durante l''applicazione dei dati di "
          + "personalizzazione sul server virtuale. L''errore, \"{0}\", \u00e8 stato ricevuto quando "
          + "il comando \"{1}\", \u00e8 stato eseguito sul server virtuale VIOS {2}. Tutte le "
          + "risorse ottiche virtuali create sul VIOS per questa attivit\u00e0 sono state rimosse. "
          + "Non \u00e8 necessario il cleanup del VIOS. Provare a eseguire di nuovo l''operazione "
          + "di distribuzione."
    },
    {
      "DNZVMP705E",
      "DNZVMP705E L''attivit\u00e0 non \u00e8 riuscita durante l''applicazione dei dati di "
          + "personalizzazione sul server virtuale. L''errore, \"{0}\", \u00e8 stato ricevuto quando "
          + "il comando \"{1}\", \u00e8 stato eseguito sul server virtuale VIOS {2}. {3} non \u00e8 "
          + "riuscito a rimuovere le risorse ottiche virtuali create sul VIOS per questa attivit\u00e0. "
          + "Il dispositivo ottico virtuale salvato dal file {4}, e il disco ottico virtuale {5}, "
          + "potrebbero essere rimossi manualmente sul VIOS utilizzando i comandi unloadopt, rmvdev "
          + "e rmvopt. Rimuovere queste risorse e provare a eseguire di nuovo l''attivit\u00e0."
    },
    {
      "DNZVMP706E",
      "DNZVMP706E L''errore, \"{0}\", \u00e8 stato ricevuto quando il comando \"{1}\", \u00e8 stato "
          + "eseguito sul server virtuale VIOS {2}. {3} non \u00e8 riuscito a rimuovere le risorse ottiche "
          + "virtuali create sul VIOS per il server virtuale. Il dispositivo ottico virtuale salvato dal file "
          + "{4}, e il disco ottico virtuale {5}, potrebbero essere rimossi manualmente sul VIOS utilizzando "
          + "i comandi unloadopt, rmvdev e rmvopt. Rimuovere queste risorse e provare a eseguire di nuovo "
          + "l''attivit\u00e0."
    },
    {
      "DNZVMP707E",
      "DNZVMP707E L''attivit\u00e0 non pu\u00f2 essere eseguita. L''errore \"{0}\", \u00e8 stato ricevuto "
          + "quando il comando \"{1}\", \u00e8 stato eseguito sul sistema {2}."
    },
    {
      "DNZVMP708E",
      "DNZVMP708E L''attivit\u00e0 non pu\u00f2 essere eseguita in quanto il sistema operativo non \u00e8 "
          + "stato rilevato per i seguenti server virtuali: {0}. Eseguire l''attivit\u00e0 di rilevamento "
          + "del sistema per i server virtuali riportati, immettendo l''indirizzo IP o il nome host del "
          + "server virtuale. Quindi, raccogliere l''inventario sulla risorsa del sistema operativo e "
          + "provare a eseguire di nuovo l''attivit\u00e0."
    },
    {
      "DNZVMP709E",
      "DNZVMP709E L''attivit\u00e0 non pu\u00f2 essere eseguita in quanto il sottosistema di archiviazione "
          + "cluster VIOS non \u00e8 stato rilevati per i seguenti sistemi operativi: {0}. Eseguire "
          + "l''attivit\u00e0 di raccolta inventario per i sistemi operativi riportati. Quindi, provare "
          + "a eseguire di nuovo l''attivit\u00e0."
    },
    {
      "DNZVMP710E",
      "DNZVMP710E Un''attivit\u00e0 non pu\u00f2 essere eseguita in quanto \u00e8 stato ricevuto un errore "
          + "durante l''esecuzione di un comando sul sistema operativo {0}. {1} ha provato a eseguire il "
          + "comando mediante il protocollo CAS, seguito da un tentativo di utilizzo del protocollo SSH. "
          + "L''errore \"{2}\", \u00e8 stato ricevuto durante l''utilizzo del protocollo CAS. L''errore "
          + "\"{3}\", \u00e8 stato ricevuto durante l''utilizzo del protocollo SSH. Per eseguire l''attivit\u00e0, "
          + "\u00e8 richiesto il protocollo SSH. Il protocollo CAS non \u00e8 richiesto. Controllare lo "
          + "stato di accesso per CAS nelle impostazioni di sicurezza per il sistema operativo. "
          + "Controllare lo stato di accesso per SSH nelle impostazioni di sicurezza per il server virtuale "
          + "del sistema operativo. Se questi stati di accesso sono buoni, allora il messaggio di errore "
          + "contiene ulteriori informazioni per risolvere il problema."
    },
    {
      "DNZVMP711E",
      "DNZVMP711E L''attivit\u00e0 Crea server virtuale non \u00e8 riuscita a trovare il server virtuale "
          + "{0} relativo all''host {3} con ID LPAR {2} nel database {1}."
    },
    {
      "DNZVMP712E",
      "DNZVMP712E Impossibile eseguire l''operazione in quanto il punto di accesso {0} al sistema {1} "
          + "non si trova in uno stato utilizzabile."
    },
    {
      "DNZVMP713E",
      "DNZVMP713E Il nuovo server virtuale {0} correlato all''host {1} non ha la propriet\u00e0 {2} impostata. "
          + "Impossibile continuare l''operazione."
    },
    {
      "MOVEVMD_CONFIG_FAIL",
      "DNZVMP714E È stato ricevuto il messaggio di errore \"{0}\" durante il tentativo di"
          + " riconfigurazione dell''associazione VSCSI del server virtuale sul sistema VIOS {1}. \n Il"
          + " comando in errore era \"{2}\". Correggere l''errore ed eseguire il comando per il "
          + "server virtuale in modo da accedere alla relativa memoria."
    },
    {
      "MOVEVMD_LPAR_STATE",
      "DNZVMP715E Impossibile eseguire l''operazione in quanto la LPAR {0} sul sistema {1} si trova "
         + "nello stato \"{2}\"."
    },
    {
      "MOVEVMD_INV_MISMATCH",
      "DNZVMP716E Impossibile eseguire l''operazione in quanto i dati dell''inventario non corrispondono "
          +"alla configurazione sul sistema VIOS {0}. \n Per il VIOS gestito da HMC o IVM, eseguire "
          + "l''attivit\u00e0 Raccogli inventario sul sistema host {1}. Per il VIOS gestito da FSM, eseguire "
          + "l''attivit\u00e0 Raccogli inventario sul sistema vios {2}."
    },
    {
      "MOVEVMD_UNCONFIG_FAIL",
      "DNZVMP717E È stato ricevuto il messaggio di errore \"{0}\" durante il tentativo di"
          + " annullamento della configurazione dell''associazione VSCSI del server virtuale sul sistema"
          + " VIOS {1}. \n Il comando in errore era \"{2}\". Correggere l''errore per completare"
          + " l''attivit\u00e0."
    },
    {
      "MOVEVMD_ROLLBACK_START",
      "DNZVMP718I Il rollback sta per essere avviato. Saranno riportati i messaggi di errore "
          + "per l'elaborazione del rollback."
    },
    {
      "MOVEVMD_ROLLBACK_SUCCESS",
      "DNZVMP718I Il rollback è riuscito correttamente."
    },
    {
      "MOVEVMD_ROLLBACK_FAIL",
      "DNZVMP718E Il rollback non è riuscito."
    },
    {
      "DNZVMP750E",
      "DNZVMP750E Impossibile ottenere i dati di monitoraggio per l''host {0}. L''host "
          + "potrebbe non essere stato avviato o non comunica. Verificare che lo stato "
          + "dell''host sia Avviato. Quindi, verificare che lo stato di comunicazione "
          + "del gestore piattaforme {1} sia Comunicazione OK."
    },
    {
      "DNZVMP751E",
      "DNZVMP751E Impossibile ottenere dati di monitoraggio validi per l''host {0}. "
          + "Verificare che il gestore piattaforma {1} sia configurato per raccogliere "
          + "i dati di utilizzo per l''host e che i dati vengano raccolti."
    },
    {
      "DNZVMP752E",
      "DNZVMP752E Impossibile ottenere i dati di monitoraggio per il server virtuale {0}. "
          + "Il server virtuale potrebbe non essere avviato o non comunica. Verificare "
          + "che lo stato del server virtuale sia Avviato, che lo stato dell''host {1} "
          + "sia Avviato e che lo stato di comunicazione del gestore piattaforma {2} sia "
          + "Comunicazione OK."
    },
    {
      "DNZVMP753E",
      "DNZVMP753E Impossibile ottenere dati di monitoraggio validi per il server "
          +"virtuale {0}. Verificare che il gestore piattaforma {1} sia configurato per "
          + "raccogliere i dati di utilizzo per l''host e che i dati vengano raccolti."
    },
    {
      "DNZVMP754E",
      "DNZVMP754E Impossibile ottenere i dati di monitoraggio per il pool di processori "
          + "condivisi {0}. Verificare che lo stato dell''host {1} sia Avviato. Quindi, "
          + "verificare che lo stato di comunicazione del gestore piattaforme {2} sia "
          + "Comunicazione OK."
    },
    {
      "DNZVMP755E",
      "DNZVMP755E Impossibile ottenere dati di monitoraggio validi per il pool di "
          + "processori condivisi {0}. Verificare che il gestore piattaforma {1} sia "
          + "configurato per raccogliere i dati di utilizzo per l''host e che i dati vengano "
          + "raccolti."
    },
    {
      "DNZVMP756E",
      "DNZVMP756E Impossibile ottenere i dati di monitoraggio per il pool di memoria "
          + "condivisa{0}. Verificare che lo stato dell''host {1} sia Avviato. Quindi, "
          + "verificare che lo stato di comunicazione del gestore piattaforme {2} sia "
          + "Comunicazione OK."
    },
    {
      "DNZVMP757E",
      "DNZVMP757E Impossibile ottenere dati di monitoraggio validi per il pool di "
          + "memoria condivisa{0}. Verificare che il gestore piattaforma {1} sia configurato "
          + "per raccogliere i dati di utilizzo per l''host e che i dati vengano raccolti."
    },
    {
      "DNZVMP758E",
      "DNZVMP758E Impossibile ottenere i dati di monitoraggio per la porta fisica {0}. "
          + "Verificare che lo stato dell''host {1} sia Avviato. Quindi, verificare che "
          + "lo stato di comunicazione del gestore piattaforme {2} sia Comunicazione OK."
    },
    {
      "DNZVMP759E",
      "DNZVMP759E Impossibile ottenere dati di monitoraggio validi per la porta fisica "
          + "{0}. Verificare che il gestore piattaforma {1} sia configurato per raccogliere "
          + "i dati di utilizzo per l''host e che i dati vengano raccolti."
    },
    {
      "DNZVMP760E",
      "DNZVMP760E Impossibile ottenere i dati di monitoraggio per la risorsa {0}. Il "
          + "monitoraggio richiesto non è supportato per il tipo di risorsa."
    },
    {
      "DNZVMP761E",
      "DNZVMP761E Impossibile ottenere i dati di monitoraggio per la risorsa {0}. Si è "
          + "verificato un errore sconosciuto. È possibile eseguire una o più azioni tra "
          + "quelle riportate e quindi provare a visualizzare di nuovo i dati di monitoraggio. "
          + "Rivedere i problemi recenti e lo stato della risorsa, raccogliere l''inventario "
          + "sull''host associato alla risorsa o riavviare il server di gestione."
    },
    {
      "DNZVMP762E",
      "DNZVMP762E Impossibile ottenere i dati di monitoraggio per il pool di processori "
          + "condivisi predefinito. Il monitor richiesto non è supportato per il pool di "
          + "processori condivisi predefinito."
    },
    {
      "DNZVMP763E",
      "DNZVMP763E Impossibile ottenere i dati di monitoraggio per il server virtuale {0}. "
          + "Il server virtuale è in modalità di processore dedicato. Aggiornare il gestore "
          + "piattaforma {2} a {3} o successiva per ottenere il supporto per il monitoraggio "
          + "per i server virtuali in esecuzione in modalità di processore dedicato."
    },
    {
      "DNZVMP764E",
      "DNZVMP764E Il monitor richiesto non è supportato."
    },
    {
      "DNZVMP765E",
      "DNZVMP765E Impossibile ottenere i dati di monitoraggio per la risorsa {0}. Si \u00e8 "
          + "verificato un errore sconosciuto. \u00c8 possibile eseguire una o pi\u00F9 azioni tra "
          + "quelle riportate e quindi provare a visualizzare di nuovo i dati di monitoraggio. "
          + "Rivedere i problemi recenti e lo stato della risorsa, raccogliere l''inventario "
          + "sull''host associato alla risorsa o riavviare il server di gestione."
    },
    {
      "DNZVMP766E",
      "DNZVMP766E I dati di monitoraggio richiesti non sono supportati per la versione "
          + "del gestore piattaforma. Aggiornare il gestore piattaforma {0} alla versione "
          + "{1} o più recente."
    },
    {
      "DNZVMP767E",
      "DNZVMP767E Impossibile ottenere i dati di monitoraggio per l''host {0} e i relativi "
          + "server virtuali e risorse. Il gestore piattaforma {1} non è configurato per "
          + "raccogliere i dati di utilizzo per l''host. Configurare il gestore piattaforma "
          + "per raccogliere i dati di utilizzo per l''host. Quindi, raccogliere di nuovo "
          + "l''inventario per l''host."
    },
    {
      "DNZVMP768E",
      "DNZVMP768E Impossibile eseguire l''operazione a causa di errori di comunicazione "
          + "con il sistema {0}."
    },
    {
      "DNZVMP769I",
      "DNZVMP769I Richiesta di sospensione avviata per il server, {0}."
    },
    {
      "DNZVMP770I",
      "DNZVMP770I Richiesta di ripresa avviata per il server, {0}."
    },
    {
      "DNZVMP771I",
      "DNZVMP771I Richiesta di sospensione completata correttamente per il server virtuale {0}."
    },
    {
      "DNZVMP772E",
      "DNZVMP772E Richiesta di ripristino non riuscita per il server virtuale {0}."
    },
    {
      "DNZVMP773I",
      "DNZVMP773I La richiesta di ripristino per il server virtuale {0} è stata completata correttamente."
    },
    {
      "DNZVMP774E",
      "DNZVMP774E La richiesta di ripristino per il server virtuale {0} non è riuscita."
    },
    {
      "DNZVMP775E",
      "DNZVMP775E Impossibile raccogliere le informazioni sull''archiviazione SAN per la memoria collegata "
          + "a VIOS {0}. Tra le cause possibili vi sono la SAN sovraccarica, i dischi che sono già stati "
          + "riservati o i dischi non disponibili. Verificare la presenza di eventuali errori nella memoria SAN "
          + "correlati a questi problemi. I log di errore che utilizzano il comando errpt sul VIOS possono "
          + "riportare informazioni sugli errori di I/O sulla SAN. Controllare i percorsi errati sul VIOS, "
          + "quindi rimuoverne il più possibile. I percorsi errati aumentano il tempo di esecuzione dei "
          + "comandi VIOS, il ch\u00e9 pu\u00f2 provocare deitimeout mentre vengono raccolte le "
          + "informazioni sulla memoria SAN."
    },
    // invalid command response from EMC PowerPath command
    // Explanation: The EMC PowerPath command returned invalid or unexpected output.
    // PARAMETER {0}: the unexpected output from EMC PowerPath command
    // PARAMETER {1}: EMC PowerPath command
    // PARAMETER {2}: system's managed object ID
    {
      "EMC_POWERPATH_INVALID_CMD_RESPONSE",
      "DNZVMP780E Impossibile eseguire l''operazione a causa di un output imprevisto \"{0}\" "
          + "ricevuto durante l''esecuzione del "
          + "comando EMC PowerPath \"{1}\" sul sistema {2}."
    },
    // EMC PowerPath is invalid version
    // Explanation: The EMC PowerPath fileset installed is lower version than required
    // PARAMETER {0}: the fileset name
    // PARAMETER {1}: system name
    // PARAMETER {2}: the EMC PowerPath fileset version required to support EMC PowerPath
    {
      "EMC_POWERPATH_UNSUPPORTED_VERSION",
      "DNZVMP781E Impossibile eseguire l''operazione poiché il fileset di EMC PowerPath "
          + "installato \"{0}\" sul sistema {1} non è della versione richiesta \"{2}\" "
          + "o successive."
    },
    // No OS is detected for the VM
    // Explanation: OS is required for EMC PowerPath support
    // PARAMETER {0}: the VM name
    {
      "EMC_POWERPATH_NO_OS",
      "DNZVMP782E Impossibile eseguire l''operazione poiché il sistema operativo non è "
          + "stato rilevato per il serve virtuale {0}. Il sistema operativo è richiesto "
          + "per il supporto di EMC PowerPath."
    },
    // No connection can be established to the OS
    // Explanation: Connection to OS is required for EMC PowerPath support
    // PARAMETER {0}: the OS name
    {
      "EMC_POWERPATH_NO_CONNECTION",
      "DNZVMP783E Impossibile eseguire l''operazione poiché non è possibile stabilire una connessione CAS o "
          + "SSH al sistema operativo {0}. È necessaria una connessione al sistema operativo per il supporto "
          + "EMC PowerPath."
    },
    // VIOS version is lower than required for EMC PowerPath
    // Explanation: The VIOS version is lower than required for EMC PowerPath
    // PARAMETER {0}: VIOS name
    // PARAMETER {1}: the VIOS version required for EMC PowerPath support
    {
      "EMC_OLD_VIOS_VERSION",
      "DNZVMP784E Impossibile eseguire l''operazione poiché uno o più sistemi non sono della versione "
          + "richiesta. Il sistema VIOS {0} deve essere della versione richiesta \"{1}\" o successiva. "
          +"Se si utilizza HMC, questo deve essere di una delle seguenti versioni o successive: \n "
          + "\n "
          + "V7R7.3.0 con PTF MH01257 \n "
          + "V7R7.3.0 SP 1 \n "
          + "V7R7.4.0 \n "
          + "Controllare le versioni dei sistemi HMC e VIOS. Tali versioni sono necessarie per il supporto "
          + "EMC."
    },
    // EMC PowerPath is not installed
    // Explanation: EMC PowerPath is not installed on the system
    // PARAMETER {0}: the EMC PowerPath disk name
    // PARAMETER {1}: the OS name
    {
      "EMC_POWERPATH_NOT_INSTALLED",
      "DNZVMP785E Impossibile reindirizzare l''operazione al disto di EMC PowerPath {0} sul sistema {1}. "
          + "EMC PowerPath non è installato sul sistema."
    },
    // All EMC PowerPath disk paths are not opened or available
    // Explanation: the EMC PowerPath disk paths are not opened or available
    // PARAMETER {0}: the EMC PowerPath disk name
    {
      "EMC_POWERPATH_BAD_PATHS",
      "DNZVMP786E Impossibile eseguire l''operazione poiché il disco di EMC PowerPath {0} "
          + "non dispone di percorsi in stato Attivo."
    },
    {
      "YES_LABEL",
      "Sì"
    },
    {
      "NO_LABEL",
      "No"
    },
    {
      "UNKNOWN_LABEL",
      "Sconosciuto"
    },
    {
      "TRUE_LABEL",
      "TRUE"
    },
    {
      "FALSE_LABEL",
      "FALSE"
    },
    {
      "NA_LABEL",
      "Non applicabile"
    },
    {
      "SYSTEM_LABEL",
      "Sistema"
    },
    {
      "SELECT_LABEL",
      "Seleziona"
    },
    {
      "DESCRIPTION_LABEL",
      "Descrizione"
    },
    {
      "PERMANENT_LABEL",
      "Rendi definitive queste modifiche"
    },
    {
      "SIZE_LABEL",
      "Dimensione"
    },
    {
      "SIZE_MB_LABEL",
      "Dimensione (MB)"
    },
    {
      "LOC_LABEL",
      "Ubicazione"
    },
    {
      "NAME_LABEL",
      "Nome"
    },
    {
      "NONE_LABEL",
      "Nessuna"
    },
    {
      "POOL_LABEL",
      "Pool"
    },
    {
      "SDNM_SDNC_FUNCTIONAL",
      "Verificare che IBM System Director Network Manager o IBM System Director Network Control sia installato "
          + "e che funzioni correttamente."
    },
    {
      "SDNC_NOT_INSTALLED",
      "IBM System Director Network Control non è installato o non funziona correttamente."
    },
    {
      "NOT_IN_NETWORK_SYSTEM_POOL",
      "L'host di origine o di destinazione non è un pool di sistema di rete."
    },
    {
      "NM_RELOCATE_ERR_REASONS",
      "Verificare che l'host di origine e di destinazione siano parte dello stesso pool di sistema di rete e "
          + "che i server virtuali di destinazione e di origine stiano utilizzando le reti logiche con ID VLAN corrispondenti."
    },
    // Disk view related labels
    {
      "DISK_VDISK_LABEL",
      "Dischi virtuali"
    },
    {
      "DISK_PHYSVOL_LABEL",
      "Volumi fisici"
    },
    {
      "DISK_STGVOL_LABEL",
      "Volumi di archiviazione"
    },
    {
      "DISK_POOL_LABEL",
      "Pool di dischi"
    },
    {
      "DISK_STORAGE_SERVER_LABEL",
      "Server di memorizzazione"
    },
    {
      "DISK_STORAGE_SERVERS_LABEL",
      "Server di archiviazione"
    },
    {
      "DISK_STORAGE_SERVER_PATH_LABEL",
      "Percorso server di archiviazione"
    },
    {
      "DISK_STORAGE_SERVER_PATHS_LABEL",
      "Percorsi server di archiviazione"
    },
    {
      "DISK_STORAGE_SERVER_VIOS_PATHS_LABEL",
      "Percorsi VIOS"
    },
    {
      "DISK_STORAGE_SERVER_PATH_COUNT_LABEL",
      "Conteggio percorsi"
    },
    {
      "DISK_STORAGE_SERVER_VIOS_COUNT_LABEL",
      "Conteggio VIOS"
    },
    {
      "DISK_VDISK_STATUS_LABEL",
      "Stato disco"
    },
    {
      "DISK_FREESPACE_GB_LABEL",
      "Spazio libero (GB)"
    },
    {
      "DISK_FREESPACE_MB_LABEL",
      "Spazio libero (MB)"
    },
    {
      "DISK_PRIORITY_LABEL",
      "Priorità disco"
    },
    {
      "DISK_CLIENT_ADAPTER_ID_LABEL",
      "ID adattatore client"
    },
    {
      "DISK_SERVER_ADAPTER_ID_LABEL",
      "ID adattatore server"
    },
    // Network view related labels...
    {
      "NET_VS_LABEL",
      "Server virtuali"
    },
    {
      "NET_VNET_LABEL",
      "Reti virtuali"
    },
    {
      "NET_VSWITCH_LABEL",
      "Switch virtuale"
    },
    {
      "NET_BRIDGED_LABEL",
      "Collegato"
    },
    {
      "NET_VSWITCH_VLAN_HEADER_LABEL",
      "Switch virtuale, LAN virtuale, Collegato"
    },
    {
      "NET_VLAN_BRIDGE_NO_LABEL",
      "LANV {0}, Non collegato"
    },
    {
      "NET_VLAN_BRIDGE_YES_LABEL",
      "LANV {0}, Collegato"
    },
    {
      "LOGICAL_NET_LABEL",
      "Rete logica"
    },
    {
      "NET_TYPE_LABEL",
      "Tipo di rete"
    },
    {
      "VLAN_ID_LABEL",
      "ID VLAN"
    },
    // Deploy related labels...
    {
      "PROF_NAME_LABEL",
      "Nome profilo"
    },
    {
      "TEMPLATE_NAME_LABEL",
      "Nome modello"
    },
    {
      "DEPLOYMENT_STATE_LABEL",
      "Stato di distribuzione"
    },
    {
      "DEPLOYMENT_STATE_NEW_ON_HOST_LABEL",
      "Nuovo sull'host"
    },
    {
      "DEPLOYMENT_STATE_EXISTING_ON_HOST_LABEL",
      "Esistente sull'host"
    },
    {
      "DEPLOYMENT_STATE_TEMPLATE_PROF_ONLY_LABEL",
      "Solo profilo modello"
    },
    // Slot preference labels.
    {
      "SLOT_PHYSICAL_SLOTS_LABEL",
      "Slot fisici"
    },
    {
      "SLOT_BUS_LABEL",
      "ID Bus"
    },
    {
      "HMC_LABEL",
      "HMC"
    },
    {
      "IVM_LABEL",
      "IVM"
    },
    {
      "DPSM_LABEL",
      "DPSM"
    },
    {
      "VENDOR_LABEL",
      "Fornitore"
    },
    {
      "VERSION_LABEL",
      "Versione"
    },
    {
      "VSCOUNT_LABEL",
      "Numero di server virtuali"
    },
    {
      "HOST_TYPE_LABEL",
      "Tipo di host"
    },
    {
      "UTILITY_VIRTUAL_SERVER_LABEL",
      "Server virtuale di utilità"
    },
    {
      "ENVIRONMENT_LABEL",
      "Ambiente"
    },
    {
      "I5OS_LABEL",
      "IBM i"
    },
    {
      "AIX_LINUX_LABEL",
      "AIX o Linux"
    },
    {
      "VIOS_LABEL",
      "VIOS"
    },
    {
      "PROC_MODE_LABEL",
      "Modalità elaborazione"
    },
    {
      "PROC_DEDICATED_LABEL",
      "Dedicato"
    },
    {
      "PROC_SHARED_LABEL",
      "Condiviso"
    },
    {
      "PROC_COMPATIBILITY_MODES_LABEL",
      "Modalità di compatibilità processore"
    },
    {
      "PROC_AVAILABLE_LABEL",
      "Processori fisici del sistema disponibili"
    },
    {
      "PROC_CONFIGURABLE_LABEL",
      "Processori fisici del sistema configurabili"
    },
    {
      "PROC_COUNT_LABEL",
      "Conteggio CPU fisiche"
    },
    {
      "PROC_AVAILABLE_SHARES_LABEL",
      "Unità di elaborazione del sistema disponibili"
    },
    {
      "PROC_CONFIGURABLE_SHARES_LABEL",
      "Unità di elaborazione del sistema configurabili"
    },
    {
      "PROC_INSTALLED_SHARES_LABEL",
      "Unità di elaborazione del sistema installate"
    },
    {
      "PROC_DLPAR_LABEL",
      "Con capacità di modifica del processore dinamico"
    },
    {
      "PROC_MIN_LABEL",
      "Processori minimi"
    },
    {
      "PROC_ASSIGNED_LABEL",
      "Processori assegnati"
    },
    {
      "PROC_MAX_LABEL",
      "Processori massimi"
    },
    {
      "PROC_MIN_SHARE_LABEL",
      "Unità di elaborazione minime"
    },
    {
      "PROC_ASSIGNED_SHARE_LABEL",
      "Unità di elaborazione assegnate"
    },
    {
      "PROC_MAX_SHARE_LABEL",
      "Unità di elaborazione massime"
    },
    {
      "PROC_SHARED_POOL_LABEL",
      "Pool di processori condiviso"
    },
    {
      "PROC_SHARED_PRIORITY_LABEL",
      "Priorità di condivisione assegnata"
    },
    {
      "PROC_SHARED_PRIORITY_NONE_LABEL",
      "Nessuna(Limitata)"
    },
    {
      "PROC_SHARED_PRIORITY_LOW_LABEL",
      "Bassa(64)"
    },
    {
      "PROC_SHARED_PRIORITY_MEDIUM_LABEL",
      "Media(128)"
    },
    {
      "PROC_SHARED_PRIORITY_HIGH_LABEL",
      "Alta(255)"
    },
    {
      "PROC_SHARED_PRIORITY_OTHER_LABEL",
      "Altro( {0} )"
    },
    {
      "MEM_BLOCK_SIZE_LABEL",
      "Dimensione blocco memoria (MB)"
    },
    {
      "MEM_AVAILABLE_LABEL",
      "Memoria disponibile (MB)"
    },
    {
      "MEM_CONFIGURABLE_LABEL",
      "Memoria configurabile (MB)"
    },
    {
      "MEM_INSTALLED_LABEL",
      "Dimensione memoria installata (MB)"
    },
    {
      "MEM_DLPAR_LABEL",
      "Con capacità di modifica della memoria dinamica"
    },
    {
      "MEM_MIN_LABEL",
      "Dimensione memoria minima (MB)"
    },
    {
      "MEM_ASSIGNED_LABEL",
      "Dimensione memoria assegnata (MB)"
    },
    {
      "MEM_MAX_LABEL",
      "Dimensione memoria massima (MB)"
    },
    {
      "AME_SUPPORT_LABEL",
      "Con capacità di eseguire AME (Active Memory Expansion)"
    },
    {
      "AME_FACTOR_LABEL",
      "Fattore AME"
    },
    {
      "REMOTE_RESTART_LABEL",
      "Con capacità di riavvio remoto"
    },
    {
      "SUSPEND_RESUME_LABEL",
      "Funzione di sospensione e ripresa"
    },
    {
      "MAX_NUMBER_OF_SUSPEND_CAPABLE_LPARS_LABEL",
      "Numero massimo di server virtuali con funzione di sospensione"
    },
    {
      "MAX_NUMBER_OF_REMOTE_RESTART_CAPABLE_LPARS_LABEL",
      "Numero massimo di server virtuali con funzione di riavvio remoto"
    },
    // Remote restart status
    {
      "REMOTE_RESTART_STATUS_LABEL",
      "Stato riavvio remoto"
    },
    {
      "REMOTE_RESTART_RESTART_INVALID_LABEL",
      "Riavvio remoto non valido"
    },
    {
      "REMOTE_RESTART_SOURCE_REMOTE_RESTARTING_LABEL",
      "Riavvio remoto dell'origine"
    },
    {
      "REMOTE_RESTART_DESTINATION_REMOTE_RESTARTING_LABEL",
      "Riavvio remoto della destinazione"
    },
    {
      "REMOTE_RESTART_REMOTE_RESTARTABLE_LABEL",
      "Riavviabile remoto"
    },
    {
      "REMOTE_RESTART_REMOTE_RESTARTED_LABEL",
      "Riavviato remoto"
    },
    {
      "REMOTE_RESTART_RESERVE_STORAGE_DEVICE_UPDATE_FAILED_LABEL",
      "Aggiornamento del dispositivo di archiviazione riservato non riuscito"
    },
    {
      "REMOTE_RESTART_FORCE_SOURCE_SIDE_RESTART_LABEL",
      "Forza riavvio remoto dal lato di origine"
    },
    {
      "REMOTE_RESTART_PROFILE_RESTORED_LABEL",
      "Profilo ripristinato"
    },
    {
      "REMOTE_RESTART_CLEANUP_FAILED_LABEL",
      "Cleanup non riuscito"
    },
    {
      "REMOTE_RESTART_RESERVE_STORAGE_DEVICE_UPDATE_FAILED_WITH_OVERRIDE_LABEL",
      "Aggiornamento del dispositivo di archiviazione riservato non riuscito con "
          + "la sovrascrittura"
    },
    // CLI help for proc mins:
    {
      "CLI_PROC_MIN_SHARED_DESC",
      "Il numero minimo di processori virtuali da assegnare al server virtuale. Questo parametro è valido soltanto se si utilizzano processori condivisi."
    },
    {
      "CLI_PROC_MIN_DEDICATED_DESC",
      "Il numero minimo di processori dedicati da assegnare al server virtuale. Questo parametro è valido soltanto se si utilizzano processori dedicati."
    },
    {
      "CLI_PROC_INACTIVE_ASSIGNED_DESC",
      "Il numero desiderato di processori dedicati o virtuali che possono essere assegnati al server virtuale."
    },
    {
      "CLI_PROC_SHARED_ASSIGNED_DESC",
      "Il numero di processori virtuali da assegnare al server virtuale. Questo parametro è valido soltanto se si utilizzano processori condivisi."
    },
    {
      "CLI_PROC_DEDICATED_ASSIGNED_DESC",
      "Il numero di processori dedicati da assegnare al server virtuale. Questo parametro è valido soltanto se si utilizzano processori dedicati."
    },
    {
      "CLI_PROC_ACTIVE_ASSIGNED_DESC",
      "L'allocazione corrente di processori virtuali o dedicati per il server virtuale attivo."
    },
    {
      "CLI_PROC_MAX_SHARED_DESC",
      "Il numero massimo di processori virtuali da assegnare al server virtuale. Questo parametro è valido soltanto se si utilizzano processori condivisi."
    },
    {
      "CLI_PROC_MAX_DEDICATED_DESC",
      "Il numero massimo di processori virtuali o dedicati da assegnare al server virtuale. Questo parametro è valido soltanto se si utilizzano processori dedicati."
    },
    {
      "CLI_PROC_UNIT_MIN_DESC",
      "Il numero minimo di unità di elaborazione da assegnare al server virtuale."
    },
    {
      "CLI_PROC_UNIT_INACTIVE_ASSIGNED_DESC",
      "Il numero di unità di elaborazione da assegnare al server virtuale."
    },
    {
      "CLI_PROC_UNIT_ACTIVE_ASSIGNED_DESC",
      "L'assegnazione corrente di unità di elaborazione al server virtuale attivo."
    },
    {
      "CLI_PROC_UNIT_MAX_DESC",
      "Il numero massimo di unità di elaborazione da assegnare al server virtuale."
    },
    {
      "CLI_PROC_SHRPRI_DESC",
      "La priorità del server virtuale confrontato rispetto ad altri server virtuali durante la determinazione della disponibilità delle unità di elaborazione nel pool di processori condivisi. Questa opzione è disponibile solo se la modalità di condivisione per le unità di elaborazione è impostata su Non limitato."
    },
    {
      "CLI_PROC_SHRMODE_DESC",
      "La modalità di condivisione per le unità di elaborazione disponibili per la l'assegnazione al server virtuale. Una partizione limitata non può superare il relativo diritto di capacità, mentre una partizione non limitata lo può superare."
    },
    {
      "CLI_MEM_UNITS",
      "Le unità di allocazione memoria da assegnare al server virtuale."
    },
    {
      "CLI_MIN_MEM_UNITS",
      "Le unità di allocazione memoria per la dimensione minima di memoria da assegnare al server virtuale."
    },
    {
      "CLI_MAX_MEM_UNITS",
      "Le unità di allocazione memoria per la dimensione massima di memoria da assegnare al server virtuale."
    },
    {
      "CLI_MEM_ASSIGNED_MEM_UNITS",
      "Le unità di allocazione memoria corrente per il server virtuale attivo."
    },
    {
      "CLI_MEM_MIN_DESC",
      "La quantità minima di memoria (MB) da assegnare al server virtuale."
    },
    {
      "CLI_MEM_INACTIVE_ASSIGNED_DESC",
      "La quantità di memoria (MB) da assegnare al server virtuale."
    },
    {
      "CLI_MEM_ACTIVE_ASSIGNED_DESC",
      "L'allocazione corrente di memoria (MB) per il server virtuale attivo."
    },
    {
      "CLI_MEM_MAX_DESC",
      "La quantità massima di memoria (MB) da assegnare al server virtuale."
    },
    {
      "CLI_AME_FACTOR",
      "Active Memory Expansion (AME) è una nuova tecnologia per l'espansione della capacità "
          + "di memoria effettiva di un sistema."
    },
    //
    // CLI help for disks
    //
    {
      "CLI_DISK_PRIORITY_DESC",
      "La priorità dell'ordine di avvio da assegnare a un disco esistente aggiunto alla "
          + "tabella assigneddisks. Di solito, diskpriority 1 è il disco di avvio. "
          + "Utilizzare numeri maggiori per i dischi di dati."
    },
    {
      "CLI_ADD_EXISTING_DISK_DESC",
      "Il tipo e la chiave della tabella disco di un disco esistente aggiunto alla tabella "
          + "assigneddisks. I tipi di tabelle di dischi validi sono disks, "
          + "diskphysicalvolumes, sharedstpooldisks o npivdisks."
    },
    {
      "CLI_ADD_DISK_LOCATION_DESC",
      "Il tipo di memoria e la chiave della memoria esistente per assegnare un nuovo disco stanno per essere "
          + "aggiunti alla tabella assigneddisks. Il tipo di memoria valido è storagepools."
    },
    {
      "CLI_DISK_NAME_DESC",
      "L'etichetta del disco per un nuovo disco sta per essere aggiunta alla tabella assigneddisks."
    },
    {
      "CLI_DISK_SIZE_DESC",
      "La dimensione del disco per un nuovo disco sta per essere aggiunta alla tabella assigneddisks."
    },
    {
      "CLI_DISK_PHYSICAL_VOLUMES_TABLE",
      "L'elenco di volumi di archiviazione fisici disponibili per il server virtuale. Utilizzato con la tabella "
          + "assigneddisks per allocare e collegare un nuovo disco al server virtuale."
    },
    {
      "CLI_DISK_VIRTUAL_DISKS_TABLE",
      "L'elenco di dischi esistenti disponibili per il server virtuale. Utilizzato con la tabella "
          + "assigneddisks per collegare un disco esistente al server virtuale."
    },
    {
      "CLI_ASSIGNED_DISKS_TABLE_MODIFY",
      "L'elenco corrente di dischi assegnati al server virtuale."
    },
    {
      "CLI_ASSIGNED_DISKS_TABLE_CREATE",
      "L'elenco corrente di dischi disponibili per l'assegnazione a un server virtuale."
    },
    {
      "CLI_DISK_VIOS_NG_DISKS_TABLE",
      "L'elenco di dischi del pool di archiviazione condiviso esistente disponibili sul server "
          + "virtuale. Utilizzato con la tabella assigneddisks per collegare un disco esistente al "
          + "server virtuale."
    },
    {
      "CLI_DISK_NPIV_DISKS_TABLE",
      "L'elenco di dischi esistenti con una connessione alla memoria NPIV disponibili per il server "
          + "virtuale. Utilizzato con la tabella assigneddisks per collegare un disco esistente "
          + "al server virtuale."
    },
    //
    // CLI help for devices
    //
    {
      "CLI_NETWORK_ETHERNET_NETWORKS",
      "L'elenco di adattatori Ethernet virtuali correntemente assegnati a questo server virtuale."
    },
    {
      "CLI_NETWORK_VIRTUAL_NETWORKS",
      "L'elenco di reti logiche disponibili per il collegamento al server virtuale."
    },
    {
      "CLI_DEVICES",
      "L'elenco di dispositivi disponibili per il server virtuale."
    },
    {
      "CLI_PHYSICAL_SLOTS",
      "L'elenco di slot di espansione da utilizzare con il server virtuale."
    },
    //
    // CLI help for utility parameters
    //
    {
      "CLI_MAKE_CHANGES_PERMANENT",
      "Indica se rendere o meno le modifiche permanenti. Se impostato su false, "
          + "gli aggiornamenti a processore e memoria ritorneranno ai valori "
          + "precedenti in seguito al riavvio del server virtuale."
    },
    //
    // CLI help for createvs
    //
    {
      "CLI_PROC_MODE_DESC",
      "Indica se il server virtuale utilizzerà processori fisici (dedicati) o virtuali (condivisi)."
    },
    {
      "CLI_NEW_VS_NAME_DESC",
      "Il nome del server virtuale da creare."
    },
    {
      "CLI_GOS_DESC",
      "Il tipo di sistema operativo (aix, linux o IBM i) che può essere installato sul server virtuale."
    },
    {
      "CLI_I5LOADSOURCE_DESC",
      "Il nome DRC dello slot di I/O fisico o l'ID adattatore client del disco assegnato da "
          + "utilizzare come origine del carico IBM i."
    },
    {
      "CLI_I5ALTRESTART_DESC",
      "Il nome DRC dello slot di I/O fisico o l'ID adattatore client del disco assegnato da "
          + "utilizzare come dispositivo di riavvio alternativo di IBM i. Questo è facoltativo."
    },
    {
      "CLI_STORAGE_POOLS_DESC",
      "I pool di archiviazione disponibili per l'allocazione del disco virtuale. Utilizzato "
          + "insieme al parametro storagemapping."
    },
    {
      "CLI_EXISTING_DISKS_DESC",
      "Un elenco di dischi esistenti disponibili per il server virtuale. Utilizzato insieme "
          + "al parametro storagemapping. La dimensione del disco scelto deve essere maggiore o "
          + "uguale alla dimensione dell'immagine allocata nella tabella storagemapping."
    },
    {
      "CLI_NPIV_STORAGE_POOLS_DESC",
      "L'elenco di volumi di archiviazione capaci di NPIV disponibili per il server virtuale. "
          + "Utilizzare con la tabella assigneddisks per allocare e collegare un nuovo disco al "
          + "server virtuale."
    },
    //
    // Host processor and memory allocations
    //
    {
      "CLI_HOST_PROCESSOR_ALLOCATION",
      "L'allocazione della CPU per i server virtuali su questo host."
    },
    {
      "CLI_HOST_MEMORY_ALLOCATION",
      "L'allocazione della memoria per i server virtuali su questo host."
    },
    //
    //EditVS wizard labels...
    //
    {
      "EDITVS_PROC_MODE_SHR_LABEL",
      "Utilizza processori condivisi"
    },
    {
      "EDITVS_PROC_MODE_DED_LABEL",
      "Utilizza processori dedicati"
    },
    {
      "EDITVS_PROC_PRI_NONE_LABEL",
      "Nessuna (Limitata)"
    },
    {
      "EDITVS_PROC_PRI_LOW_LABEL",
      "Bassa(64)"
    },
    {
      "EDITVS_PROC_PRI_MED_LABEL",
      "Media(128)"
    },
    {
      "EDITVS_PROC_PRI_HIGH_LABEL",
      "Alta(255)"
    },
    {
      "EDITVS_PROC_PRI_OTHER_LABEL",
      "Altro({0})"
    },
    {
      "EDITVS_NET_PVID_LABEL",
      "IDPV"
    },
    {
      "EDITVS_NET_VETH_LABEL",
      "Adattatore Ethernet virtuale"
    },
    {
      "EDITVS_NET_SLOT_LABEL",
      "Slot {0}"
    },
    //
    //CreateVS wizard labels...
    //
    {
      "CREATEVS_CAPPED_LABEL",
      "Limitato"
    },
    {
      "CREATEVS_UNCAPPED_LABEL",
      "Non limitato"
    },
    {
      "CREATEVS_MEM_UNIT_MB_LABEL",
      "MB"
    },
    {
      "CREATEVS_MEM_UNIT_GB_LABEL",
      "GB"
    },
    {
      "CREATEVS_DISKPOOL_FREE_SIZE_LABEL",
      "{0} ({1} liberi)"
    },
    {
      "CREATEVS_DISKPOOL_VIOS_LOCAL_LABEL",
      "Pool di volumi logici VIOS. I server virtuali che utilizzano questo pool non "
          + "possono essere riposizionati."
    },
    {
      "CREATEVS_DISKPOOL_SAN_LABEL",
      "Accesso al pool SAN mediante uno o più VIOS."
    },
    {
      "CREATEVS_DISKPOOL_SSP_LABEL",
      "Accesso al pool di sistema di archiviazione mediante uno o più VIOS."
    },
    {
      "CREATEVS_DISKPOOL_SAN_PATH_LABEL",
      "Da VIOS {0} al SAN {1} "
    },
    {
      "CREATEVS_DISKPOOL_SAN_NAME_LABEL",
      "SAN: {0} "
    },
    {
      "CREATEVS_DISKPOOL_VIOS_PATH_LABEL",
      "VIOS: {0} "
    },
    {
      "CLI_MINIMUM_DISK_SIZE",
      "La dimensione minima del disco perché sia un VIOS candidato:- {0} . byte"
    },
    {
      "CLI_NO_PHYSICAL_VOLUMES_FOUND",
      "Nessun volume fisico trovato"
    },
    // The storage system pool.
    {
      "CREATEVS_STORAGE_SYSTEM_POOL",
      "Pool di sistema di archiviazione"
    },
    //
    //EditHost wizard labels...
    //
    {
      "EDITHOST_VS_LABEL",
      "Server virtuale"
    },
    {
      "EDITHOST_SHARED_LABEL",
      "Condiviso"
    },
    {
      "EDITHOST_PROCESSORS_LABEL",
      "Processori"
    },
    {
      "EDITHOST_MIN_LABEL",
      "Minimo"
    },
    {
      "EDITHOST_ASSN_LABEL",
      "Assegnato"
    },
    {
      "EDITHOST_MAX_LABEL",
      "Massimo"
    },
    {
      "EDITHOST_SHARING_PRIORITY_LABEL",
      "Priorità condivisione"
    },
    {
      "EDITHOST_PROC_UNITS_LABEL",
      "Unità di elaborazione"
    },
    {
      "EDITHOST_MEM_LABEL",
      "Memoria (MB)"
    },
    {
      "EDITHOST_MEM_MIN_LABEL",
      "Minimo (MB)"
    },
    {
      "EDITHOST_MEM_ASSN_LABEL",
      "Assegnato (MB)"
    },
    {
      "EDITHOST_MEM_MAX_LABEL",
      "Massimo (MB)"
    },
    {
      "EDITHOST_PROC_MIN_LABEL",
      "Processori minimi"
    },
    {
      "EDITHOST_PROC_ASSN_LABEL",
      "Processori assegnati"
    },
    {
      "EDITHOST_PROC_MAX_LABEL",
      "Processori massimi"
    },
    {
      "EDITHOST_PROCUNITS_MIN_LABEL",
      "Unità di elaborazione minime"
    },
    {
      "EDITHOST_PROCUNITS_ASSN_LABEL",
      "Unità di elaborazione assegnate"
    },
    {
      "EDITHOST_PROCUNITS_MAX_LABEL",
      "Unità di elaborazione massime"
    },
    {
      "EDITHOST_DELETE_LABEL",
      "Elimina"
    },
    {
      "EDITHOST_STATUS_LABEL",
      "Stato"
    },
    {
      "EDITHOST_STATUS_ASSN_LABEL",
      "Assegnato"
    },
    {
      "EDITHOST_STATUS_NOT_ASSN_LABEL",
      "Non assegnato"
    },
    {
      "VIOS_NOT_AVAILABLE",
      "VIOS (Virtual I/O Service) non è disponibile."
    },
    {
      "VIOS_NOT_AVAILABLE_DESC",
      "Questo sistema potrebbe fornire della memorizzazione virtuale e dei servizi di rete ad "
          + "altri server. Potrebbe essere necessario attivare il sistema."
    },
    {
      "VERSION_NOT_SUPPORTED_HMC",
      "La versione dell'HMC non è supportata."
    },
    {
      "VERSION_NOT_SUPPORTED_IVM",
      "La versione dell'IVM non è supportata."
    },
    {
      "VERSION_NOT_SUPPORTED_VIOS",
      "La versione del VIOS non è supportata."
    },
    {
      "VERSION_NOT_SUPPORTED_DESC",
      "Le attività di virtualizzazione, la topologia e il monitoraggio delle risorse non sono "
          + "supportati per questa versione."
    },
    {
      "VERSION_UNKNOWN_HMC",
      "La versione dell'HMC è sconosciuta."
    },
    {
      "VERSION_UNKNOWN_IVM",
      "La versione dell'IVM è sconosciuta."
    },
    {
      "VERSION_UNKNOWN_VIOS",
      "La versione del VIOS è sconosciuta."
    },
    {
      "VIRTUAL_RESOURCES_ERROR",
      "Si è verificato un errore durante il rilevamento delle risorse virtuali."
    },
    {
      "VIRTUAL_RESOURCES_ERROR_DESC",
      "Impossibile rilevare alcune delle risorse virtuali. Il log degli errori contiene ulteriori "
          + "informazioni."
    },
    {
      "TOPOL_VIRTUAL_SCSI",
      "SCSI virtuale: Slot {0}"
    },
    {
      "TOPOL_VIRTUAL_ETH",
      "Ethernet virtuale: Slot {0}"
    },
    {
      "TOPOL_VLAN",
      "LAN virtuale {0}"
    },
    {
      "TOPOL_VSWITCH",
      "Switch virtuale {0}, LAN virtuale {1}"
    },
    {
      "TOPOL_VIOS",
      "Tipo di server virtuale: VIOS"
    },
    {
      "TOPOL_I5OS",
      "Tipo di server virtuale: IBM i"
    },
    {
      "TOPOL_AIXLINUX",
      "Tipo di server virtuale: AIXLINUX"
    },
    {
      "TOPOL_MEMDEFINED",
      "Allocazione memoria salvata"
    },
    {
      "TOPOL_MEMCURRENT",
      "Allocazione memoria attiva"
    },
    {
      "TOPOL_PROCDEFINED",
      "Assegnazione processore salvato"
    },
    {
      "TOPOL_PROCCURRENT",
      "Assegnazione processore attivo"
    },
    {
      "TOPOL_I5TAGGEDIO",
      "I/O di IBM i"
    },
    {
      "TOPOL_SYSMEMPOOL",
      "Pool di memoria del sistema"
    },
    {
      "TOPOL_SYSPROCPOOL",
      "Pool di processori del sistema"
    },
    {
      "TOPOL_SHAREDPROCPOOL",
      "Pool di processori condiviso {0}"
    },
    {
      "TOPOL_DEFAULTPROCPOOL",
      "Pool di processori predefinito"
    },
    {
      "TOPOL_SHAREDMEMPOOL",
      "Pool di memoria condiviso"
    },
    //
    // Virtuality specific errors
    //
    {
      "COMMAND_FAILED",
      "Il comando \"{0}\" ha ricevuto il messaggio di errore \"{1}\"."
    },
    //
    // CAS/SSH Messages
    //
    {
      "CAS_RSAP_NOT_AVAILABLE",
      "{0} non ha accesso a CAS sul sistema. Potrebbe essere "
          + "necessario rimuovere questo sistema e rilevarlo di nuovo."
    },
    {
      "SSH_RSAP_NOT_AVAILABLE",
      "{0} non ha accesso a SSH sul sistema. Potrebbe essere "
          + "necessario rimuovere questo sistema e rilevarlo di nuovo."
    },
    // NPIV specific stuff
    {
      "DISK_STORAGE_SERVER_VIOS_PATH_COUNT_LABEL",
      "Conteggi percorso VIOS"
    },
    {
      "DISK_STORAGE_SERVER_PATHS_TO_VIOS_COUNT_LABEL",
      "Percorsi per VIOS"
    },
    {
      "CREATEVS_DISKPOOL_STORAGE_SYSTEM_LOCATION_LABEL",
      "Sistema di archiviazione"
    },
    {
      "CREATEVS_DISKPOOL_SSP_LOCATION_LABEL",
      "SSP {0} "
    },
    // Multipath IO
    {
      "CREATEVS_GUI_MPIO_ALGORITHM_DESC",
      "Selezionare l'algoritmo da utilizzare per la distribuzione I/O nei server I/O virtuali "
          + "fornendo i percorsi al sistema di archiviazione SAN."
    },
    {
      "CREATEVS_GUI_MPIO_ALGORITHM_LABEL",
      "Algoritmo controllo percorso"
    },
    {
      "CREATEVS_GUI_MPIO_ALGORITHM_FAILOVER",
      "Fail-over"
    },
    {
      "CREATEVS_GUI_MPIO_ALGORITHM_ROUND_ROBIN",
      "Round Robin"
    },
    {
      "CLI_MPIO_ALGORITHM_DESC",
      "Determina la metodologia con cui gli accessi di I/O vengono distribuiti tra i percorsi "
          + "per i dischi virtuali. I valori consentiti sono il fail-over e round_robin."
    },
    {
      "CREATEVS_MPIO_PATH_PRIORITY",
      "Priorità percorso"
    },
    {
      "CLI_MPIO_PATH_PRIORITY_DESC",
      "Imposta le priorità dei server I/O virtuali nell'algoritmo di selezione del percorso."
    },
    // VIOS/SSP/SAN specific stuff
    {
      "CREATEVS_VIOS_LV_DESC",
      "Volume logico VIOS. I server virtuali che utilizzano questo volume non possono essere riposizionati."
    },
    {
      "CREATEVS_VIOS_LV_TYPE",
      "Volume logico VIOS"
    },
    {
      "CREATEVS_VIOS_PV_DESC",
      "Accesso ai volumi fisici VIOS mediante uno o più VIOS."
    },
    {
      "ERROR_LOOKUP_VERSION_EXCEPTION",
      "Errore di ricerca della versione di Power Extended Discovery {0}."
    },
    {
      "CREATEVS_VIOS_PV_TYPE",
      "Volume fisico VIOS"
    },
    {
      "CREATEVS_SAN_CLASSIC_VOL_DESC",
      "Accesso al volume SAN mediante uno o più VIOS."
    },
    {
      "CREATEVS_SAN_CLASSIC_VOL_TYPE",
      "Volume SAN"
    },
    {
      "CREATEVS_SAN_NPIV_VOL_DESC",
      "Accesso al volume SAN mediante una connessione a NPIV."
    },
    {
      "CREATEVS_SAN_NPIV_VOL_TYPE",
      "Volume NPIV"
    },
    {
      "CREATEVS_NG_LU_VOL_DESC",
      "Accesso al volume del pool di archiviazione condiviso mediante uno o più VIOS."
    },
    {
      "CREATEVS_NG_LU_VOL_TYPE",
      "Volume pool di archiviazione condiviso"
    },
    {
      "CREATEVS_NG_POOL_TYPE",
      "Pool di archiviazione condiviso"
    },
    {
      "CREATEVS_VOLUME_NAME_HDR",
      "Nome volume"
    },
    {
      "CREATEVS_STORAGE_POOL_HDR",
      "Pool di archiviazione"
    },
    {
      "CREATEVS_DISKPOOL_NG_NAME_LABEL",
      "Cluster VIOS: {0} "
    },
    {
      "CREATEVS_DISKPOOL_NG_DESC_LABEL",
      "Accesso al pool di archiviazione condiviso mediante uno o più VIOS."
    },
    {
      "CREATEVS_UNIQUE_DEVICE_ID_LABEL",
      "Identificativo univoco dispositivo"
    },
    {
      "CREATEVS_UDID_LABEL",
      "UDID"
    },
    {
      "TYPE_LABEL",
      "Tipo"
    },
    {
      "SIZE_GB_LABEL",
      "Dimensione (GB)"
    },
    {
      "RESERVE_POLICY",
      "Riposizionabile"
    },
    {
      "RR_INDEX_LABEL",
      "Indice"
    },
    {
      "RR_NAME_LABEL",
      "Nome dispositivo"
    },
    {
      "RR_SIZE",
      "Dimensione (MB)"
    },
    {
      "RR_PRIMARY_VIOS_LABEL",
      "VIOS primario"
    },
    {
      "RR_SECONDARY_VIOS_LABEL",
      "VIOS secondario"
    },
    {
      "RR_HOST_LABEL",
      "Host"
    },
    {
      "RR_PARTITION_LABEL",
      "Partizione utilizzata"
    },
    {
      "RR_PRIMARY_VIOS_ID_LABEL",
      "ID VIOS primario"
    },
    {
      "RR_SECONDARY_VIOS_ID_LABEL",
      "ID VIOS secondario"
    },
    {
      "RR_REASSIGN_RSD_LABEL",
      "Riassegna RSD"
    },
    {
      "RR_UUID_LABEL",
      "UUID dispositivo"
    },
    {
      "RR_SPACE_REQ",
      "{0} (MB)"
    },
    {
      "RR_TABLE_DESCRIPTION",
      "L'elenco di dispositivi disponibili consentiti per l'utilizzo come dispositivi di archiviazione riservati."
    },
    {
      "E2E_VIOS_LABEL",
      "Server VIOS"
    },
    {
      "E2E_VIOS_PORT_ADAPTER_LABEL",
      "Adattatore porta VIOS"
    },
    {
      "E2E_BACKING_DEVICE_LABEL",
      "Dispositivo di salvataggio"
    },
    {
      "E2E_PYSICAL_ADAPTER_LABEL",
      "Adattatore fisico"
    },
    {
      "E2E_VIOS_STORAGE_POOL_LABEL",
      "Pool di archiviazione VIOS"
    },
    {
      "E2E_CLIENT_PORT_ADAPTER_LABEL",
      "Adattatore porta client"
    },
    {
      "E2E_VIRTUAL_SCSI_DEVICE_LABEL",
      "Dispositivo SCSI virtuale"
    },
    {
      "E2E_CLIENT_SERVER_LABEL",
      "Server client"
    },
    {
      "E2E_SAN_VOLUME_LABEL",
      "Volume SAN"
    },
    {
      "E2E_SAN_POOL_LABEL",
      "Pool SAN"
    },
    {
      "E2E_STORAGE_SUBSYSTEM_LABEL",
      "Sottosistema di archiviazione"
    },
    {
      "E2E_FC_SWITCH_LABEL",
      "Switch FC"
    },
    {
      "E2E_CLIENT_VOLUME_LABEL",
      "Volume client"
    },
    {
      "E2E_UNIQUE_ID_LABEL",
      "ID univoco"
    },
    {
      "OR_LABEL",
      "o"
    },
    {
      "MAX_ALLOCATION_LABEL",
      "Allocazione massima (MB)"
    },
    {
      "RELOCATION_JOB_LOG_ERROR_MESSAGES",
      "Il riposizionamento ha restituito i seguenti errori:"
    },

    {
      "RELOCATION_JOB_LOG_DETAILED_MESSAGES",
      "Il riposizionamento ha restituito i seguenti messaggi dettagliati:"
    },

    {
      "RELOCATION_JOB_LOG_WARNING_MESSAGES",
      "Il riposizionamento ha restituito le seguenti avvertenze:"
    },

    {
      "REMOTE_RESTART_JOB_LOG_ERROR_MESSAGES",
      "Il riavvio remoto ha restituito i seguenti errori:"
    },

    {
      "REMOTE_RESTART_JOB_LOG_DETAILED_MESSAGES",
      "Il riavvio remoto ha restituito i seguenti messaggi dettagliati:"
    },

    {
      "REMOTE_RESTART_JOB_LOG_WARNING_MESSAGES",
      "Il riavvio remoto ha restituito le seguenti avvertenze:"
    },

    // Operation not performed because the remote connection (access point) is not usable.
    // Explanation: The remote connection could either not exist, be offline or have no access.
    // Action: Use the Security -> Configure Access on system task to check the access state of remote connection.
    // In case the remote connection does not exist, request access to the system.
    // In case the state is not accessed, request access to the system.
    // In case the state is offline, then perform the Security->Check Connection task on the system.
    // PARAMETER {0}: system's managed object ID.
    // PARAMETER {1}: human-readable string that describes the systems MORef.
    {
      "NO_USEABLE_ACCESS_POINT_LABEL",
      "DNZVMP712E Impossibile eseguire l''operazione in quanto il punto di accesso {0} al sistema {1} "
          + "non si trova in uno stato utilizzabile. \n Utilizzare l''attività Sicurezza -> "
          + "Configura accesso sul sistema per controllare lo stato di accesso del "
          + "punto di accesso. \nSe il punto di accesso non esiste, richiedere l''accesso al "
          + "sistema. \nSe lo stato è Nessun accesso, allora richiedere l''accesso al sistema. "
          + "\nSe lo stato è Offline, allora eseguire l''attività Sicurezza->Verifica "
          + "connessione sul sistema."
    }
  };

  @Override
  public Object[][] getContents() {
    return CONTENTS;
  }
}
