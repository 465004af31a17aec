package com.ibm.vmcontrol.rf.power.hmcivm.endpoint;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.dpsm.api.data.CECState;
import com.ibm.dpsm.api.data.LPARProfileType;
import com.ibm.dpsm.api.data.MemoryDeviceSelectionType;
import com.ibm.dpsm.api.data.MemoryDeviceUsageType;
import com.ibm.dpsm.api.data.MemoryMode;
import com.ibm.dpsm.api.data.PartitionState;
import com.ibm.dpsm.api.data.ProcSharingMode;
import com.ibm.dpsm.api.data.ProcessorType;
import com.ibm.dpsm.api.data.PropertyPair;
import com.ibm.dpsm.api.data.PropertySet;
import com.ibm.dpsm.api.data.VIOSlscmdFields;
import com.ibm.dpsm.api.data.VirtualServerPartitionType;
import com.ibm.dpsm.api.keys.CECProperty;
import com.ibm.dpsm.api.keys.CodBillingInfoProperty;
import com.ibm.dpsm.api.keys.HEALogicalPortProperty;
import com.ibm.dpsm.api.keys.HEAPhysicalPortProperty;
import com.ibm.dpsm.api.keys.IOSlotProperty;
import com.ibm.dpsm.api.keys.LPARMigrationSharedProcPoolProperty;
import com.ibm.dpsm.api.keys.LPARMigrationSystemProperty;
import com.ibm.dpsm.api.keys.LPARProfileProperty;
import com.ibm.dpsm.api.keys.LPARProperty;
import com.ibm.dpsm.api.keys.MemoryDeviceProperty;
import com.ibm.dpsm.api.keys.MemoryPoolProperty;
import com.ibm.dpsm.api.keys.ProcessorDataProperty;
import com.ibm.dpsm.api.keys.ProcessorPoolProperty;
import com.ibm.dpsm.api.keys.VIOSProperty;
import com.ibm.dpsm.api.keys.VirtualEthernetProperty;
import com.ibm.dpsm.api.keys.VirtualFCProperty;
import com.ibm.dpsm.api.keys.VirtualSCSIProperty;
import com.ibm.dpsm.api.keys.VirtualSerialProperty;
import com.ibm.dpsm.api.keys.VirtualVASIProperty;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageablecomponent.IManageableComponent;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.Constants;
import com.ibm.vmcontrol.rf.power.endpoint.EndpointData;
import com.ibm.vmcontrol.rf.power.endpoint.EndpointUtils;
import com.ibm.vmcontrol.rf.power.endpoint.Host;
import com.ibm.vmcontrol.rf.power.endpoint.data.MapBean;
import com.ibm.vmcontrol.rf.power.hmcivm.common.Utils;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.beans.MapBeanList;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.beans.PVViewBean;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.beans.VirtualEthernetBean;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.beans.VirtualFCBean;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.beans.VirtualScsiBean;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.BaseCommandCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.CommandCallException;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.CommandCallInvalidDataException;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.LsdevCmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.LshwresCmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.LslparmigrCmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.LslparutilCmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.LspvCmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.LsspCmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.LssyscfgCmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.LsvgCmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.util.CSVRecord;
import com.ibm.vmcontrol.rf.power.hmcivm.discovery.FormatParms;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Reads system, partition and virtual I/O data through the HMC/IVM command line and turns it into
 * API property sets. Each command's parsed output is cached in its own field and reused until a
 * getter is called with reset true. A null cache field means that command has not run yet for this
 * instance. Getters return their cached arrays as they are, so every caller shares the same
 * objects.
 */
public class CLIData extends EndpointData {

	public static String copyright()
	{
		return "\n\n"
				+"Licensed Materials - Property of Example Corp\n"
				+"Package: com.ibm.library.graphics\n"
				+"(C) Copyright Example Corp. 2007, 2012. All Rights Reserved.\n"
				+"US Government Users Restricted Rights - Use, duplication or\n"
				+"disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
	}

	private static String CLASSNAME = CLIData.class.getName();

	private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");

	public static final String TIME_DELTA_LOGGER = CLASSNAME;

	// virtual ethernet properties
	protected PropertySet<VirtualEthernetProperty>[] virtualEthernetProfileProperties = null;

	/**
	 * Built in initialize from the target endpoint. It supplies the -F field lists, and the isHMC
	 * and version values that decide which commands run.
	 */
	private FormatParms formatParms = null;

	// command callers that wrap the cli calls and parse their results
	private LssyscfgCmdCaller lssysCaller = null;
	private LslparutilCmdCaller lslparutilCaller = null;
	private LshwresCmdCaller lshwresCaller = null;
	private LslparmigrCmdCaller lslparmigrCaller = null;
	private LsspCmdCaller lsspCaller = null;
	private LsvgCmdCaller lsvgCaller = null;
	private LspvCmdCaller lspvCaller = null;
	private LsdevCmdCaller lsdevCaller = null;

	// authentication handle used to connect to the underlying platform.
	private SSHAuthHandle auth;

	// mapping from CLI to API variable names
	private java.util.Properties CLItoAPIMap = null;

	// command cache
	private List<?> lssyscfgData = null;
	private List<?> lslparutilData = null;
	private List<?> lssyscfgLparData = null;
	private List<?> lssyscfgProfData = null;
	private List<?> lshwresMemSysData = null;
	private List<?> lshwresProcSysData = null;
	private List<?> lshwresProcPoolData = null;
	private List<?> lshwresSharedProcPoolData = null;
	private List<?> lshwresProcLparData = null;
	private List<?> lshwresVirtSlotSlotData = null;
	private List<?> lshwresVirtScsiLparData = null;
	private List<?> lshwresVirtEthLparData = null;
	private List<?> lshwresVirtFCLparData = null;
	private List<?> lshwresMemLparData = null;
	private List<?> lshwresMemPoolData = null;
	private List<?> lshwresIOTaggedIOData = null;
	private List<?> lshwresIOSlotData = null;
	private List<?> lshwresHeaLogicalPortData = null;
	private List<?> lshwresHeaPhysPortData = null;
	private List<?> lshwresRsPoolRsDevData = null;
	private List<?> lslparmigrSysData = null;
	private List<?> lsspAllBackingDeviceData = null;
	private List<?> lsspAllLVPoolData = null;
	private List<?> lsspAllFBData = null;
	private List<?> lsvgLVData = null;
	private List<?> lsvgPVData = null;
	private List<?> lspvData = null;
	private List<?> lsvgInfoData = null;
	/**
	 * Volume group names taken from lssp; every lsvg query runs against this list.
	 */
	private String[] vgNames = null;

	// vios mapbean list cache, to avoid re-calling mapbeanlist code.
	private MapBeanList networkMapBeanList = null;
	private MapBeanList storageMapBeanList = null;
	private MapBeanList fcMapBeanList = null;
	private List<PVViewBean> pvBeanList = null;

	// seperator used in CLI to API variable mapping properties file
	private final String seperator = "|";

	// supported datatypes currently available for the cli to api mapping
	private enum apiDataType {
		/**
		 * Constant names must match the third '|' token of a mapping value exactly, because
		 * convertCLIDataToAPIData receives apiDataType.valueOf of that token; an unknown name
		 * throws IllegalArgumentException. Integer100 and Long100 hold the CLI number multiplied
		 * by 100.
		 */
		Boolean, CECState, Integer, Integer100, IntegerArray, Long, Long100, Short, ProcessorType, PartitionState, String,
		MemoryMode,	ProcSharingMode, LPARProfileType, MemoryDeviceSelectionType, MemoryDeviceUsageType
	};

	// supported API property set names currently available for the cli to api
	// mapping
	private final String CECPROPERTY = "CECProperty";
	/**
	 * mapCLItoAPI applies a mapping entry only when the first '|' token of its value equals one of
	 * these names.
	 */
	private final String LPARPROPERTY = "LPARProperty";
	private final String LPARPROFILEPROPERTY = "LPARProfileProperty";
	private final String PROCESSORPOOLPROPERTY = "ProcessorPoolProperty";
	private final String LPARMIGRATIONSYSTEMPROPERTY = "LPARMigrationSystemProperty";
	private final String IOSLOTPROPERTY = "IOSlotProperty";
	private final String HEALOGICALPORTPROPERTY = "HEALogicalPortProperty";
	private final String HEAPHYSICALPORTPROPERTY = "HEAPhysicalPortProperty";
	private final String LPARMIGRATIONSHAREDPROCPOOLPROPERTY = "LPARMigrationSharedProcPoolProperty";
	private final String MEMORYPOOLPROPERTY = "MemoryPoolProperty";
	private final String MEMORYDEVICEPROPERTY = "MemoryDeviceProperty";
	private final String VIRTUALETHERNETPROPERTY = "VirtualEthernetProperty";
	private final String VIRTUALFCPROPERTY = "VirtualFCProperty";

	// supported cli commands
	private final String LSHWRES = "lshwres";
	/**
	 * Command and type names form the first two '|' parts of a mapping key, as in
	 * lshwres|proclpar|<field>.
	 */
	private final String LSSYSCFG = "lssyscfg";
	private final String LSLPARMIGR = "lslparmigr";

	// supported CLI types
	private final String SYS = "sys";
	private final String MEMSYS = "memsys";
	private final String PROCSYS = "procsys";
	private final String PROCLPAR = "proclpar";
	private final String PROCPOOL = "procpool";
	private final String PROCSHAREDPOOL = "procsharedpool";
	private final String MEMLPAR = "memlpar";
	private final String MEMPOOL = "mempool";
	private final String LPAR = "lpar";
	private final String PROF = "prof";
	private final String IOSLOT = "ioslot";
	private final String HEALOGICALPORT = "healogicalport";
	private final String HEAPHYSPORT = "heaphysport";
	private final String IOTAGGEDIO = "iotaggedio";
	private final String RSPOOLRSDEV = "rspoolrsdev";
	private final String VIRTUALIOETHLPAR = "virtualioethlpar";
	private final String VIRTUALIOFCLPAR = "virtualiofclpar";

	// for mapping cli data
	private final String UNIQUE_KEY = "UNIQUE_KEY";
	/**
	 * Key names for the generic PropertyPair entries built in getPhysicalVolumes.
	 */
	private final String VIOSSLSFieldsProperty = "VIOSSLSFieldsProperty";
	/**
	 * isPowerPath matches this text anywhere in the lower-cased volume name.
	 */
	private final String POWER_PATH = "hdiskpower";

	//  for mapping utilization frequency
	private static final String UTILIZATION_FREQUENCY_CACHE_EXPIRATION_PROP = "com.ibm.vmcontrol.rf.power.utilizationFrequencyCacheExpirationMinutes";
	/**
	 * Minutes a cached sample rate stays valid. It is read once at class load from the system
	 * property, and is 60 when the property is unset or not a number.
	 */
	private static final Integer UTILIZATION_FREQUENCY = Integer.getInteger( UTILIZATION_FREQUENCY_CACHE_EXPIRATION_PROP, 60 );

	/**
	 * Static, so every CLIData instance for the same host endpoint shares one sample rate and the
	 * time it was read, in milliseconds from System.currentTimeMillis.
	 */
	private static Map<IManageableEndpoint,Long> utilizationFrequencyCacheAge = new HashMap<IManageableEndpoint,Long>();
	private static Map<IManageableEndpoint,Short> utilizationFrequencyCacheData = new HashMap<IManageableEndpoint,Short>();

	/**
	 * targetMEP and auth must be set before initialize, which builds formatParms from targetMEP
	 * and every command caller from auth.
	 */
	public CLIData(IManageableEndpoint targetMEP, SSHAuthHandle auth)
			throws VSMException {
		super();
		this.targetMEP = targetMEP;
		this.auth = auth;
		initialize();
	}

	/**
	 * Complete initialization of the object: creates the format parameters
	 * and the command callers.
	 *
	 * @throws VSMException thrown for any error
	 */
	@Override
	public void initialize() throws VSMException {
		// get cec and lpar element id
		super.initialize();

		// formatParms contains the version of host we are talking to
		this.formatParms = new FormatParms(this.targetMEP);

		// create command objects as they all broker cli calls
		lssysCaller = new LssyscfgCmdCaller(auth);
		// All callers share one auth handle. Each caller keeps its own exit value, which
		// checkCommandState reads right after that caller runs.
		lshwresCaller = new LshwresCmdCaller(auth);
		lslparmigrCaller = new LslparmigrCmdCaller(auth);
		lsspCaller = new LsspCmdCaller(auth);
		lsvgCaller = new LsvgCmdCaller(auth);
		lsdevCaller = new LsdevCmdCaller(auth);
		lspvCaller = new LspvCmdCaller(auth);
		lslparutilCaller = new LslparutilCmdCaller(auth);
	}


	/**
	 * Get the lsdev command caller
	 *
	 * @return LsdevCmdCaller a reference to the command
	 */
	public LsdevCmdCaller getLsDevCmdCaller(){
		return this.lsdevCaller;
	}


	/**
	 * Get cec migration related properties
	 *
	 * @param reset should all cached data be reset
	 * @return PropertySet<LPARMigrationSystemProperty> the cec migration properties
	 * @throws VSMException thrown for any error
	 */
	public PropertySet<LPARMigrationSystemProperty> getSysMigrationProperties(boolean reset) throws VSMException {
		final String METHODNAME = "getSysMigrationProperties";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}

		if ((this.cecMigProps == null) || (reset == true)) {
			this.cecMigProps = new PropertySet<LPARMigrationSystemProperty>();

			// The lslparmigr result can be empty when checkCommandStateIgnore has cleared an
			// ignored error. Mapping therefore runs only when a row exists, and otherwise the set
			// stays empty.
			if(getLsLparMigrSysData(null, reset).size() > 0){
				mapCLItoAPI(LSLPARMIGR, SYS,(Hashtable<String,String>) getLsLparMigrSysData(null, reset).get(0),this.cecMigProps, LPARMIGRATIONSYSTEMPROPERTY);
				// this property is handled separately from the mapping
				String firmMig = getValue(getLsLparMigrSysData(null, reset), null, null, "sys_firmware_num_active_migrations_supported");
				// A missing field gives "" and is skipped. Any other non-numeric value makes
				// Long.valueOf throw NumberFormatException.
				if ( !firmMig.equals(""))
					this.cecMigProps.add(LPARMigrationSystemProperty.PHYP_MAX_ACTIVE_MIGRATIONS, Long.valueOf(firmMig));
			}
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Sys Migration properties are: " + this.cecMigProps.toString());
			logger.exiting(CLASSNAME, METHODNAME);
		}

		return this.cecMigProps;
	}


	/**
	 * Return the cec properties
	 *
	 * @param reset true to reset all cached values or false otherwise
	 * @return PropertySet<CECProperty> cec properties
	 * @throws VSMException thrown for any error reading the properties
	 */
	public PropertySet<CECProperty> getCecProperties(boolean reset) throws VSMException {
		final String METHODNAME = "getCecProperties";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}

		if ((cecProps == null) || (reset == true)) {
			cecProps = new PropertySet<CECProperty>();

			// default the capability properties to false
			cecProps.add(CECProperty.PHYP_IS_AME_CAPABLE, Boolean.FALSE);
			cecProps.add(CECProperty.PHYP_IS_AME_SUPPORTED, Boolean.FALSE);
			cecProps.add(CECProperty.LPAR_POWER_MGMT_CAPABLE, Boolean.FALSE);

			// lssys interface/apis use same underlying lssys call
			mapCLItoAPI(LSSYSCFG, SYS,(Hashtable<String,String>) getLssyscfgData(formatParms.getLssyscfgParms(), reset).get(0),cecProps, CECPROPERTY);

			// CEC_STATE comes from the lssyscfg mapping above. The processor, memory, migration
			// and capability queries run only in Operating or Standby; in any other state the set
			// holds just the lssyscfg values and the false defaults.
			CECState state = (CECState) cecProps.getValue(CECProperty.CEC_STATE);

			if ( state.equals(CECState.STATE_OPERATING) || state.equals(CECState.STATE_STANDBY) ) {
				mapCLItoAPI(LSHWRES, PROCSYS,
						(Hashtable<String,String>) getLshwresProcSysData( formatParms.getLshwresProcSysParms(), reset).get(0),cecProps, CECPROPERTY);
				mapCLItoAPI(LSHWRES, MEMSYS,
						(Hashtable<String,String>) getLshwresMemSysData(formatParms.getLshwresMemSysParms(), reset).get(0),cecProps, CECPROPERTY);


				// set if support for OS400 mobility is supported or not
				// resetting of the cache, if needed, is done in the above calls
				if (getLsLparMigrSysData(null, reset).size() > 0){
					// Set to false first, so it stays false unless the lslparmigr mapping supplies
					// a value.
					cecProps.add(CECProperty.OS400_MOBILITY_CAPABLE, Boolean.FALSE);
					mapCLItoAPI(LSLPARMIGR, SYS, (Hashtable<String,String>) getLsLparMigrSysData(null, reset).get(0),cecProps, CECPROPERTY);
				}

				// Reads the lssyscfgData field directly; the getLssyscfgData call above has filled
				// it. A missing or non-numeric micro_lpar_capable makes parseInt throw
				// NumberFormatException. A non-HMC endpoint always gets shared pool support TRUE.
				// On an HMC it is FALSE when PHYP_MAX_PROCESSOR_POOLS is 1 or less or micro is 0;
				// for example, 64 pools with micro 0 gives FALSE.
				Integer micro = Integer.parseInt(getValue(lssyscfgData, null, null, "micro_lpar_capable"));

				// shared pool support: an HMC needs more than one pool and micro partitioning
				if ( formatParms.isHMC && ( ((Integer) cecProps.getValue(CECProperty.PHYP_MAX_PROCESSOR_POOLS)).intValue() <= 1 || micro.intValue() == 0 ) )
					cecProps.add(CECProperty.PHYP_SHARED_PROCESSOR_POOL_SUPPORTED, Boolean.FALSE);
				else
					cecProps.add(CECProperty.PHYP_SHARED_PROCESSOR_POOL_SUPPORTED, Boolean.TRUE);

				// ame is supported on the system
				String ameCapable = getValue(lssyscfgData, null, null, "active_mem_expansion_capable");
				// Any value other than "1", including a missing field, leaves both flags at the
				// false set before the mapping.
				if (( ameCapable != null ) && ( ameCapable.equals("1") ) ) {
					cecProps.add(CECProperty.PHYP_IS_AME_CAPABLE, Boolean.valueOf("true"));
					cecProps.add(CECProperty.PHYP_IS_AME_SUPPORTED, Boolean.valueOf("true"));
				}

			}
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "CEC properties are: " + cecProps.toString());
			logger.exiting(CLASSNAME, METHODNAME);
		}
		return cecProps;
	}

	/**
	 * Get the required min mem for the maximum value given
	 *
	 * @param type the partition type
	 * @param max the max value of memory
	 * @param isMemModeShared if the memory mode is shared
	 * @param hptRatio the hpt ratio to use in the calculating the min memory
	 * @return Long the min mem value
	 * @throws VSMException thrown for any error
	 */
	public Long getRequiredMinMemForMax(VirtualServerPartitionType type, long max, boolean isMemModeShared, short hptRatio) throws VSMException {
		final String METHODNAME = "getRequiredMinMemForMax";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME, new Object[] {type, Long.valueOf(max), Boolean.valueOf(isMemModeShared), Short.valueOf(hptRatio)});
		}
		Long reqMem = 0L;
		// the value is read from lshwres instead of being calculated
		this.lshwresMemSysData =  getLshwresMemSysData(formatParms.getLshwresMemSysParms(), false);
		// Only the RPA and OS400 types have a required minimum field; any other type throws. The
		// value comes from the lshwres memsys data, read with reset false, so an earlier cached
		// result is reused.
		if ( type.equals(VirtualServerPartitionType.LPAR_TYPE_RPA) ) {
			reqMem = Long.parseLong(getValue(lshwresMemSysData, null, null, "required_min_mem_aix_linux"));
		} else if (type.equals(VirtualServerPartitionType.LPAR_TYPE_OS400)) {
			reqMem = Long.parseLong(getValue(lshwresMemSysData, null, null, "required_min_mem_os400"));
		} else {
				throw new VSMException("Unknown virtual server partition type: " + type);
		}

		if (logger.isLoggable(Level.FINER)){
			logger.exiting(CLASSNAME, METHODNAME, reqMem);
		}
		return reqMem;
	}


	/**
	 * Get a list of values that can be set in the processor
	 * compatibility list for this hardware
	 *
	 * @return String with a list of values that can be set
	 * @throws VSMException thrown for any error
	 */
	public String getProcCompatModeValues() throws VSMException{
		final String METHODNAME = "getProcCompatModeValues";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}

		this.lssyscfgData = getLssyscfgData(null, false);
		// For example, "a,b,c" becomes "/a/b/c/". A single mode can then be found with
		// contains("/" + mode + "/") without matching inside a longer name. A missing field gives
		// "" and therefore "//".
		String procCompatModeValue = getValue(this.lssyscfgData, null, null, "lpar_proc_compat_modes");

		// separate the values with "/" and wrap the list in "/"
		procCompatModeValue = "/"+procCompatModeValue.replaceAll(",", "/")+"/";

		if (logger.isLoggable(Level.FINER)){
			logger.exiting(CLASSNAME, METHODNAME, procCompatModeValue);
		}
		return procCompatModeValue;
	}

	/**
	 * Get the current processor compatibility mode of the lpar
	 *
	 * @param lparProps the lpar properties
	 * @return String the requested proc compatibility mode
	 * @throws VSMException thrown for any error
	 */
	public String getProcCompatModeValue( PropertySet<LPARProperty> lparProps ) throws VSMException {
		final String METHODNAME = "getProcCompatModeValue";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}

		String procCompatModeValue = (String) lparProps.getValue(LPARProperty.CUR_LPAR_PROC_COMPAT_MODE);

		if (logger.isLoggable(Level.FINER)){
			logger.exiting(CLASSNAME, METHODNAME, procCompatModeValue);
		}
		return procCompatModeValue;
	}

	/**
	 * Get the processor compatibility mode of a profile
	 *
	 * @param profileProps the lpar profile properties
	 * @return String the requested proc compatibility mode
	 * @throws VSMException thrown for any error
	 */
	public String getProfileProcCompatModeValue( PropertySet<LPARProfileProperty> profileProps ) throws VSMException {
		final String METHODNAME = "getProcCompatModeValue";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}

		String procCompatModeValue = (String) profileProps.getValue(LPARProfileProperty.LPAR_PROC_COMPAT_MODE);

		if (logger.isLoggable(Level.FINER)){
			logger.exiting(CLASSNAME, METHODNAME, procCompatModeValue);
		}
		return procCompatModeValue;
	}


	/**
	 * Get the lpar ids for this host
	 *
	 * @return String[] array containing all of the lpar ids
	 * @throws VSMException thrown for any error accessing the lpar's ids
	 */
	private String[] getLparIDs() throws VSMException
	{
		final String METHODNAME = "getLparIDs";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}

		ArrayList<String> genLparIDs = new ArrayList<String>();

		// One VMID per lpar of the host endpoint, in the order Host.getLpars returns them.
		List<IManageableComponent> lpars = Host.getLpars(hostMEP);

		for ( IManageableComponent lpar: lpars  ) {
			genLparIDs.add(MEUtils.getMEPropertyString(lpar, "VMID"));
		}

		String[] lparIDs = genLparIDs.toArray(new String[genLparIDs.size()]);

		if (logger.isLoggable(Level.FINER)){
			logger.entering(CLASSNAME, METHODNAME, Arrays.toString(lparIDs));
		}

		return lparIDs;
	}

	/**
	 * Get array of PropertySet<LPARProperty> containing properties from an IVM.
	 *
	 * @param lparIDs lpar ids to get properties from
	 * @param reset true to reset all cached data
	 * @return PropertySet<LPARProperty>[] array of PropertySet<LPARProperty> with properties of lpar
	 * @throws VSMException thrown for any error reading the lpar properties
	 */
	public PropertySet<LPARProperty>[] getLparPropertiesFromCec(String[] lparIDs, boolean reset) throws VSMException
	{
		final String METHODNAME = "getLparPropertiesFromCec";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME, Arrays.toString(lparIDs));
		}

		if ((lparPropsArray == null) || (reset == true)) {
			ArrayList<PropertySet<LPARProperty>> results = new ArrayList<PropertySet<LPARProperty>>();
			// A null lparIDs stays null here, so the command queries below run without an id
			// filter and return rows for every lpar.
			int[] intLparIDs = convertStringArrayToIntArray(lparIDs);

			// returns all of the data in a list of hashtables, one per lpar.
			// parsing needs to be done to pull out specific lpars
			List<Hashtable<String, String>> lshwresPLD = (List<Hashtable<String, String>>) getLshwresProcLparData(null, intLparIDs, reset);
			List<Hashtable<String, String>> lshwresMLD = (List<Hashtable<String, String>>) getLshwresMemLparData(null, intLparIDs, reset);
			List<Hashtable<String, String>> lssyscfgLD = (List<Hashtable<String, String>>) getLssyscfgLparData(null,intLparIDs, reset);
			List<Hashtable<String, String>> lshwresTIOD = (List<Hashtable<String, String>>) getLshwresIOTaggedIOData(null, intLparIDs, reset);
			List<Hashtable<String, String>> lssyscfgFP = (List<Hashtable<String, String>>) getViosFastPathCap(intLparIDs,reset);
			// Null ids are replaced with the host's lpar VMIDs only after the queries, which have
			// already returned every lpar. Each id is then looked up in those rows.
			if ( lparIDs == null )
				lparIDs = getLparIDs();
			for ( String lparID : lparIDs ) {

				PropertySet<LPARProperty> lparProperties = new PropertySet<LPARProperty>();
				Hashtable<String,String> lshwresTIODtable = new Hashtable<String,String>();
				Hashtable<String,String> lssyscfgFPtable = new Hashtable<String,String>() ;

				//get the right hashtable
				Hashtable<String, String> lshwresPLDtable = getHashtable(lshwresPLD, "lpar_id", lparID);
				// getHashtable matches lpar_id by exact string comparison and returns an empty
				// table when no row matches. A missing lpar therefore maps no properties instead
				// of failing.
				Hashtable<String, String> lshwresMLDtable = getHashtable(lshwresMLD, "lpar_id", lparID);
				Hashtable<String, String> lssyscfgLDtable = getHashtable(lssyscfgLD, "lpar_id", lparID);

				// These two lists can be empty after an ignored error; the empty default tables
				// then stay in place.
				if (lssyscfgFP != null && !lssyscfgFP.isEmpty())
					lssyscfgFPtable = getHashtable(lssyscfgFP, "lpar_id", lparID);
				if (lshwresTIOD != null && !lshwresTIOD.isEmpty())
					lshwresTIODtable = getHashtable(lshwresTIOD, "lpar_id", lparID);

				// default to dedicated memory mode
				lparProperties.add(LPARProperty.MEM_MODE, MemoryMode.MEM_TYPE_DEDICATED);

				// create the lpar properties
				mapCLItoAPI(LSSYSCFG, LPAR, lssyscfgFPtable, lparProperties, LPARPROPERTY);
				// Both lssyscfg tables use the lssyscfg|lpar keys. The main lpar table is mapped
				// after the fast path table, so a field present in both is added again from
				// lssyscfgLDtable.
				mapCLItoAPI(LSHWRES, PROCLPAR,lshwresPLDtable,lparProperties, LPARPROPERTY);
				mapCLItoAPI(LSHWRES, MEMLPAR, lshwresMLDtable, lparProperties, LPARPROPERTY);
				mapCLItoAPI(LSSYSCFG,LPAR,lssyscfgLDtable,lparProperties, LPARPROPERTY);
				mapCLItoAPI(LSHWRES, IOTAGGEDIO, lshwresTIODtable,lparProperties, LPARPROPERTY);

				// lpars without lssyscfg data are left out of the results
				if (lssyscfgLDtable.size() != 0) {
					// setLparEnv throws for any lpar_env other than aixlinux, os400 or vioserver,
					// and a missing field gives "", which also throws. Lpars without lssyscfg rows
					// are dropped, so the result can be shorter than lparIDs and its positions
					// need not line up with it.
					setLparEnv(this.getValue(lssyscfgLDtable, "lpar_env"),lparProperties);
					results.add(lparProperties);
				}
			}
			// The array is cached whichever ids were asked for. A later call without reset returns
			// it regardless of the ids passed.
			this.lparPropsArray =  results.toArray(new PropertySet[results.size()]);
		}
			if (logger.isLoggable(Level.FINER)) {
				logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "LPAR properties are: " + Arrays.toString(lparPropsArray));
				logger.exiting(CLASSNAME, METHODNAME);
		}

		return this.lparPropsArray;
	}


	/**
	 * Returns if an IVM is Vios Manager server pass through capable.
	 *
	 * @param reset true to reset all cahced data
	 * @return boolean true if an IVM is Vios Manager server pass through capable or false otherwise
	 * @throws VSMException thrown for any error
	 */
	public boolean isViosMgrPassThroughCapable(boolean reset) throws VSMException {
		return false;
	}

	/**
	 * Returns if an IVM is Vios Manager server pass through capable.
	 *
	 * @param lparIDs the lpar ids of interest
	 * @param reset true to reset all cached data
	 * @return always null
	 * @throws VSMException thrown for any error
	 */
	public boolean[] isViosMgrPassThroughCapable(String[] lparIDs, boolean reset) throws VSMException{
			return null;
	}


	public PropertySet<VirtualEthernetProperty>[] getLparVethPropertiesFromCec(String[] lparIDs, boolean reset) throws VSMException {
		return null;
	}

	/**
	 * Get the IOSlot properties as an array of PropertySet<IOSlotProperty>
	 *
	 * @param reset if all cached data be reset
	 * @return PropertySet<IOSlotProperty>[] IOSlotProperty property set array
	 * @throws VSMException thrown for any error
	 */
	public PropertySet<IOSlotProperty>[] getIOSlotProperties(boolean reset) throws VSMException {
		final String METHODNAME = "getIOSlotProperties";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}

		if ((ioSlotProps == null) || (reset == true)) {
			ArrayList<PropertySet<IOSlotProperty>> results = new ArrayList<PropertySet<IOSlotProperty>>();
			// No lpar filter is applied: there is one property set per physical slot row of the
			// whole system, in command output order.
			List<Hashtable<String, String>> lshwresIOSD = (List<Hashtable<String, String>>) getLshwresIOSlotData(null, null, reset);

			for (Hashtable<String, String> iosData : lshwresIOSD) {
				PropertySet<IOSlotProperty> slot = new PropertySet<IOSlotProperty>();
				mapCLItoAPI(LSHWRES, IOSLOT, iosData, slot,IOSLOTPROPERTY);
				results.add(slot);
			}
			ioSlotProps = results.toArray(new PropertySet[results.size()]);
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "IO slot properties are: " + Arrays.toString(ioSlotProps));
			logger.exiting(CLASSNAME, METHODNAME);
		}

		return this.ioSlotProps;
	}

	/**
	 *
	 * Get a list of profile names for the default profile of an lpar
	 *
	 * @param reset
	 * @return String[] array of  profile names
	 * @throws VSMException
	 */
	public String[] getProfileNames(boolean reset) throws VSMException {
		final String METHODNAME = "getProfileNames";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}

		// Only the default profile of this lpar is named, so the array always has one element. Any
		// failure, including a missing DEFAULT_PROFILE, is logged and wrapped in a VSMException.
		if ((profileNames == null) || (reset == true))
		{
			try
			{
				// the default profile name of the lpar
				profileNames = new String[] {getLparPropertyFromCec().get(LPARProperty.DEFAULT_PROFILE).getValue().toString()};
			}
			catch (Exception e)
			{
				logger.logp(Level.SEVERE, CLASSNAME, METHODNAME,
								"Unable to retrieve default Lpar profile name. ", e);
				throw new VSMException(e);
			}
		}

		if (logger.isLoggable(Level.FINER))
		{
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
					"LPAR profile names are: " + Arrays.toString(profileNames));
			logger.exiting(CLASSNAME, METHODNAME);
		}

		return profileNames;
	}

	/**
	 * Get the IVM lpar profile properties as a unique
	 * partition property set.
	 *
	 * @param lparIDs
	 *            lparIDs to get properties from
	 * @param profFilter
	 *            filter of profile names
	 * @param reset
	 *            if all cached data should be reset
	 * @return PropertySet<LPARProfileProperty>[] array of property sets of each
	 *         lpar profile properties
	 * @throws VSMException
	 *             thrown for any error
	 */
	public PropertySet<LPARProfileProperty>[] getLparProfileProperties(String[] lparIDs, String[] profFilter, boolean reset) throws VSMException {
		final String METHODNAME = "getLparProfileProperties";
		if (logger.isLoggable(Level.FINER)){
			logger.entering(CLASSNAME, METHODNAME, new Object[] {Arrays.toString(lparIDs), Arrays.toString(profFilter)});
		}

		if ((lparProfilePropsArray == null) || (reset == true)) {

			try {
				ArrayList<PropertySet<LPARProfileProperty>> results = new ArrayList<PropertySet<LPARProfileProperty>>();
				// lparIDs and profFilter are read in parallel by index, so profFilter needs at
				// least as many entries as lparIDs. A shorter array throws
				// ArrayIndexOutOfBoundsException, which is wrapped below.
				for (int i = 0 ; i < lparIDs.length ; i++){
					PropertySet<LPARProfileProperty> profileProperties = new PropertySet<LPARProfileProperty>();

					// defaults for the memory mode and shared processor pool id
					profileProperties.add(LPARProfileProperty.MEM_MODE, MemoryMode.MEM_TYPE_DEDICATED);
					// Defaults are added before the mapping, so a profile without these fields
					// still reports dedicated memory and shared pool 0.
					profileProperties.add(LPARProfileProperty.SHARED_PROC_POOL_ID, Integer.valueOf(0));

					// The profile mapping and the three adapter lists below all read the first row
					// of the lssyscfg prof output for this id and profile name.
					mapCLItoAPI(LSSYSCFG, PROF,
							(Hashtable<String,String>) getLssyscfgProfData(null, Integer.valueOf(lparIDs[i]), profFilter[i], true).get(0),
							profileProperties, LPARPROFILEPROPERTY);

					profileProperties.add(LPARProfileProperty.VIRTUAL_ETH_ADAPTERS,
							getVirtEthAdapters((Hashtable<String, String>) getLssyscfgProfData(null,
									Integer.valueOf(lparIDs[i]).intValue(), profFilter[i], reset).get(0)));

					profileProperties.add(LPARProfileProperty.VIRTUAL_FC_ADAPTERS,
							getVirtFCAdapters((Hashtable<String, String>) getLssyscfgProfData(null,
									Integer.valueOf(lparIDs[i]).intValue(), profFilter[i], reset).get(0)));

					profileProperties.add(LPARProfileProperty.VIRTUAL_SCSI_ADAPTERS,
							getVirtSCSIAdapters((Hashtable<String, String>) getLssyscfgProfData(null,
									Integer.valueOf(lparIDs[i]).intValue(), profFilter[i], reset).get(0)));
					results.add(profileProperties);

				}
				lparProfilePropsArray = results.toArray(new PropertySet[results.size()]);
			} catch (Exception e) {
				// Every exception, VSMException included, is logged and rewrapped in a new
				// VSMException.
				logger.logp(Level.SEVERE, CLASSNAME, METHODNAME,
						"Unable to retrieve Lpar profile properties. ", e);
				throw new VSMException(e);
			}
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
					"LPAR profile properties are: " + Arrays.toString(lparProfilePropsArray));
			logger.exiting(CLASSNAME, METHODNAME);
		}

		return lparProfilePropsArray;
	}

	/**
	 * Get the VirtualFCProperties for the profile data represented by table.
	 * This method only works if the table contains the correct fields for the
	 * API properties.
	 *
	 * @param table
	 *            the profile data for an lpar
	 * @return PropertySet<VirtualFCProperty>[] virtual fc property set array
	 * @throws VSMException
	 *             thrown for any error
	 */
	private PropertySet<VirtualFCProperty>[] getVirtFCAdapters(Hashtable<String, String> table) throws VSMException {
		final String METHODNAME = "getVirtFCAdapters";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}

		ArrayList<PropertySet<VirtualFCProperty>> results = new ArrayList<PropertySet<VirtualFCProperty>>();

		String scsiAdaps = table.get("virtual_fc_adapters");
		String lparID = table.get("lpar_id");
		// Reads the profile row's virtual_fc_adapters list; null or "None" in any case yields no
		// adapters.
		ArrayList<VirtualFCBean> beans = getVirtualFCBeans(lparID, scsiAdaps);
		for (VirtualFCBean bean : beans)
		{
			PropertySet<VirtualFCProperty> vFC = new PropertySet<VirtualFCProperty>();
			vFC.add(VirtualFCProperty.SLOT_NUMBER, Integer.valueOf(bean.getSlotNum()));
			vFC.add(VirtualFCProperty.REMOTE_SLOT_NUMBER, Integer.valueOf(bean.getRemoteSlotNum()));
			vFC.add(VirtualFCProperty.REMOTE_PARTITION_ID, Long.valueOf(bean.getRemoteLparId()));
			// Profile data carries no slot or DRC names, so both are set to empty strings.
			vFC.add(VirtualFCProperty.SLOT_NAME, "");
			vFC.add(VirtualFCProperty.DRC_NAME, "");
			vFC.add(VirtualFCProperty.WWPNS, bean.getWWPNs().toString());
			if (logger.isLoggable(Level.FINEST)) {
				logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Creating virtual FC adapter property set " + vFC.toString());
			}
			results.add(vFC);
		}
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME);
		}
		return results.toArray(new PropertySet[results.size()]);
	}

	/**
	 * Get the VirtualSCSIProperties for the profile data represented by table.
	 * This method only works if the table contains the correct fields for the
	 * API properties.
	 *
	 * @param table
	 *            the data for an lpar
	 * @return virtual scsi property set array
	 */
	private PropertySet<VirtualSCSIProperty>[] getVirtSCSIAdapters(Hashtable<String, String> table) {
		final String METHODNAME = "getVirtSCSIAdapters";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}

		ArrayList<PropertySet<VirtualSCSIProperty>> results = new ArrayList<PropertySet<VirtualSCSIProperty>>();
		String scsiAdaps = table.get("virtual_scsi_adapters");
		String lparID = table.get("lpar_id");
		// lpar_id must be numeric, because getSlots parses it with Long.parseLong; a missing field
		// throws NumberFormatException. Adapter entries that fail to parse are skipped.
		ArrayList<VirtualScsiBean> beans = getSlots(lparID, scsiAdaps);
		for (VirtualScsiBean bean : beans)
		{
			PropertySet<VirtualSCSIProperty> vSCSI = new PropertySet<VirtualSCSIProperty>();
			// Fields the profile data does not carry are set to empty strings.
			vSCSI.add(VirtualSCSIProperty.SLOT_NAME, "");
			vSCSI.add(VirtualSCSIProperty.DRC_NAME, bean.getDrcName());
			vSCSI.add(VirtualSCSIProperty.CLIENT_DISKS, "");
			vSCSI.add(VirtualSCSIProperty.SLOT_NUMBER, Integer.valueOf(bean.getSlotNum()));
			vSCSI.add(VirtualSCSIProperty.SERVER_PARTITION_ID, Integer.valueOf((int) bean.getRemoteLparId()));
			vSCSI.add(VirtualSCSIProperty.SERVER_SLOT_NUMBER, Integer.valueOf(bean.getRemoteSlotNum()));
			vSCSI.add(VirtualSCSIProperty.SERVER_BACKING_DEVICE, "");
			vSCSI.add(VirtualSCSIProperty.SERVER_PARTITION_NAME, "");
			if (logger.isLoggable(Level.FINEST)) {
				logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Creating virtual SCSI adapter property set " + vSCSI.toString());
			}
			results.add(vSCSI);
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME);
		}
		return results.toArray(new PropertySet[results.size()]);
	}

	/**
	 * Get the virtual ethernet properties for the profile data represented by
	 * table. This method only works if the table contains the correct fields
	 * for the API properties.
	 *
	 * @param table
	 *            the data for an lpar
	 * @return PropertySet<VirtualEthernetProperty>[] virtual ethernet property set array
	 * @throws VSMException
	 *             thrown for any error
	 */
	private PropertySet<VirtualEthernetProperty>[] getVirtEthAdapters(Hashtable<String, String> table) throws VSMException {
		final String METHODNAME = "getVirtEthAdapters";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}

		ArrayList<PropertySet<VirtualEthernetProperty>> results = new ArrayList<PropertySet<VirtualEthernetProperty>>();
		String vethAdaps = table.get("virtual_eth_adapters");
		String lparName = table.get("lpar_name");
		// getVethInfo stamps every bean with this endpoint's own lpar id, not with an id from the
		// table; lpar_name only sets the bean's name.
		ArrayList<VirtualEthernetBean> beans = getVethInfo(lparName, vethAdaps);
		for (VirtualEthernetBean bean : beans)
		{
			PropertySet<VirtualEthernetProperty> vEth = new PropertySet<VirtualEthernetProperty>();
			vEth.add(VirtualEthernetProperty.TRUNK_PRIORITY, Short.valueOf((short) bean.getTrunkPriority()));
			vEth.add(VirtualEthernetProperty.TRUNK, Boolean.valueOf(bean.isTrunk()));
			vEth.add(VirtualEthernetProperty.IEEE_VIRTUAL_ETHERNET, Boolean.valueOf(bean.isIEEE()));
			vEth.add(VirtualEthernetProperty.PORT_VLAN_ID, Integer.valueOf(bean.getPortVlanId()));
			// Empty entries in the additional VLAN list are dropped; for example, {"", "10", "20"}
			// gives [10, 20].
			vEth.add(VirtualEthernetProperty.ADDITIONAL_VLAN_IDS, convertStringArrayToIntegerArray(bean.getAddlVlans().toArray(new String[bean.getAddlVlans().size()])));
			vEth.add(VirtualEthernetProperty.VSWITCH_NAME, bean.getVSwitch());
			vEth.add(VirtualEthernetProperty.SLOT_NUMBER, Integer.valueOf(bean.getSlotNum()));
			// The QoS priority is narrowed to a short, so values outside -32768..32767 wrap; for
			// example, 40000 becomes -25536.
			vEth.add(VirtualEthernetProperty.QOS_PRIORITY, Short.valueOf(new Integer(bean.getQoSPriority()).shortValue()));
			vEth.add(VirtualEthernetProperty.MAC_ADDRESS, bean.getMacAddr());
			if (logger.isLoggable(Level.FINEST)) {
				logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Creating virtual ethernet property set " + vEth.toString());
			}
			results.add(vEth);
		}
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME);
		}
		return results.toArray(new PropertySet[results.size()]);
	}

	public PropertySet<LPARProfileProperty>[] getProfileProperties(String[] keys, String[] profNames, boolean reset) throws VSMException {
		return null;
	}

	/**
	 * Returns the property set representing the processor pool. Note: this is
	 * not about Microparitioning limited pools. It is about the hypervisor
	 * processor pools.
	 *
	 * @param reset
	 * @return ProcessorPoolProperty with the processor pool properties
	 * @throws VSMException
	 */
	public PropertySet<ProcessorPoolProperty> getProcessorPoolProperties(boolean reset) throws VSMException {
		final String METHODNAME = "getProcessorPoolProperties";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}

		if ((procPoolProps == null) || (reset == true)) {
			procPoolProps = new PropertySet<ProcessorPoolProperty>();
			// Only the first row of the pool output is mapped. An empty result makes get(0) throw
			// IndexOutOfBoundsException.
			mapCLItoAPI(LSHWRES, PROCPOOL, (Hashtable<String, String>) getLshwresProcPoolData(null, reset).get(0), procPoolProps, PROCESSORPOOLPROPERTY);
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Processor pool properties are: " + procPoolProps.toString());
			logger.exiting(CLASSNAME, METHODNAME);
		}

		return procPoolProps;
	}

	/**
	 * Get the shared processor pool configuration as an array of
	 * PropertySet<LPARMigrationSharedProcPoolProperty>. This should only be
	 * called after checking for shared processor pool capability.
	 *
	 * @param reset
	 *            if all cached data should be reset
	 * @return PropertySet<LPARMigrationSharedProcPoolProperty>[] shared pool property set array
	 * @throws VSMException
	 *             thrown for any error
	 */
	public PropertySet<LPARMigrationSharedProcPoolProperty>[] getSharedProcPoolConfig(boolean reset) throws VSMException {

		final String METHODNAME = "getSharedProcPoolConfig";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}

		if ((sharedProcPoolPropsArray == null) || (reset == true)) {
			ArrayList<PropertySet<LPARMigrationSharedProcPoolProperty>> results = new ArrayList<PropertySet<LPARMigrationSharedProcPoolProperty>>();
			// When the shared pool query exits non-zero, getLshwresSharedProcPoolData falls back
			// to the processor pool query, and those rows are then mapped with the procsharedpool
			// keys.
			List<Hashtable<String, String>> lshwresSPPD = (List<Hashtable<String, String>>) getLshwresSharedProcPoolData(null, reset);

			for (Hashtable<String, String> sppData : lshwresSPPD) {
				PropertySet<LPARMigrationSharedProcPoolProperty> pool = new PropertySet<LPARMigrationSharedProcPoolProperty>();
				mapCLItoAPI(LSHWRES, PROCSHAREDPOOL, sppData, pool, LPARMIGRATIONSHAREDPROCPOOLPROPERTY);
				results.add(pool);
			}
			this.sharedProcPoolPropsArray = results.toArray(new PropertySet[results.size()]);
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Shared Processor pool properties are: " + Arrays.toString(sharedProcPoolPropsArray));
			logger.exiting(CLASSNAME, METHODNAME);
		}

		return this.sharedProcPoolPropsArray;
	}

	/**
	 * Get the modeled memory pool properties as a unique partition property
	 * array.
	 *
	 * @param reset
	 *            if all cached data should be reset
	 * @return MemoryPoolProperty[] containing the memory pool properties
	 * @throws VSMException
	 *             thrown for any error
	 */
	public PropertySet<MemoryPoolProperty>[] getMemoryPoolProperties(boolean reset) throws VSMException {
		final String METHODNAME = "getMemoryPoolProperties";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}

		if ((memPoolPropsArray == null) || (reset == true)) {
			ArrayList<PropertySet<MemoryPoolProperty>> results = new ArrayList<PropertySet<MemoryPoolProperty>>();
			List<Hashtable<String, String>> lshwresMPD = (List<Hashtable<String, String>>) getLshwresMemPoolData(null, reset);

			for (Hashtable<String, String> sppData : lshwresMPD) {
				PropertySet<MemoryPoolProperty> pool = new PropertySet<MemoryPoolProperty>();
				mapCLItoAPI(LSHWRES, MEMPOOL, sppData, pool, MEMORYPOOLPROPERTY);
				results.add(pool);
			}
			memPoolPropsArray = results.toArray(new PropertySet[results.size()]);
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Memory pool properties are: " + memPoolPropsArray.toString());
			logger.exiting(CLASSNAME, METHODNAME);
		}

		return memPoolPropsArray;
	}

	/** vios commands **/

	/**
	 * Get the processor data properties as a unique partition property
	 *
	 * @param reset
	 *            if all cached data should be reset
	 * @return always null
	 * @throws VSMException
	 *             thrown for any error
	 */
	public PropertySet<ProcessorDataProperty> getProcessorDataProperties(boolean reset) throws VSMException {
		return null;
	}

	/**
	 * Get a list of free physical volumes on a vios as an array of unique
	 * partition properties.
	 *
	 * @param vios_id vios partition id to get physical volumes from
	 * @param reset
	 *            if all cached data should be reset
	 * @return always null
	 * @throws VSMException  thrown for any error
	 */
	public PropertySet<VIOSProperty>[] getFreePhysicalVolumes(String vios_id, boolean reset) throws VSMException {
		return null;
	}

	/**
	 * Get the vios hardware disks and virtual device mappings on a vios.
	 *
	 * @param vios_id
	 *            vios id to get VSCSI mappings from
	 * @param reset
	 *            if all cached data should be reset
	 * @return always null
	 * @throws VSMException
	 *             thrown for any error
	 */
	public PropertySet<VIOSProperty>[] getDiskMappings(String vios_id, boolean reset) throws VSMException {
		return null;
	}

	/**
	 * Get the vios hardware disks and virtual device mappings on a vios.
	 *
	 * @param vios_id
	 *            vios id to get VSCSI mappings from
	 * @param reset
	 *            if all cached data should be reset
	 * @return always null
	 * @throws VSMException
	 *             thrown for any error
	 */
	public PropertySet<VIOSProperty>[] getVSCSIMappings(String vios_id, boolean reset) throws VSMException{
		return null;
	}

	/**
	 * Get information related to a virtual SCSI device on a vios given its
	 * physical location code(ploc).
	 *
	 * @param vios_id
	 *            vios id to get vscsi device info for
	 * @param ploc
	 *            ploc or name for vscsi device
	 * @param reset
	 *            if all cached data should be reset
	 * @return always null
	 * @throws VSMException
	 *             thrown for any error
	 */
	public PropertySet<VIOSProperty> getVSCSIDeviceMapping(String vios_id, String ploc, boolean reset) throws VSMException{
		return null;
	}

	/**
	 * Get all virtual adapters related to a server virtual scsi adapter
	 *
	 * @param vios_id
	 *            vios id of interest
	 * @param svsaName
	 *            name of the server virtual scsi adapter
	 * @param reset
	 *            if all cached data should be reset
	 * @return always null
	 * @throws VSMException
	 *             thrown for any errors
	 */
	public PropertySet<VIOSProperty>[] getSVSAChildren(String vios_id, String svsaName, boolean reset) throws VSMException{
		return null;
	}

	/**
	 * Gets a list of all VTD attached to SVSA
	 *
	 * @param vios_id
	 *            vios id of interest
	 * @param reset
	 *            if data should be re-read from system
	 *
	 * @return always null
	 * @throws VSMException
	 *             thrown for any errors
	 */
	public PropertySet<VIOSProperty>[] getSVSAVTDs(String vios_id, boolean reset) throws VSMException{
		return null;
	}

	/**
	 * Get the virtual scsi slots associated with this vios partition
	 *
	 * @param keys
	 *            class constants which indicate the properties to return
	 * @param slotFilter
	 *            filter of the slot name to look for or null if none
	 * @param reset
	 *            if all cached data should be reset
	 * @return PropertySet<VirtualSCSIProperty>[] array representing the virtual
	 *         scsi slots
	 * @throws VSMException
	 *             thrown for any error accessing the data
	 */
	public PropertySet<VirtualSCSIProperty>[] getVirtualSCSIProperties(VirtualSCSIProperty[] keys, String[] slotFilter, boolean reset) throws VSMException {
		final String METHODNAME = "getVirtualSCSIProperties";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}

		if ((this.viosVirtualSCSIProperties == null) || (reset == true)) {
			ArrayList<PropertySet<VirtualSCSIProperty>> results = new ArrayList<PropertySet<VirtualSCSIProperty>>();

			// Non-VIOS partitions build their slots from lshwres client adapter rows. A VIOS
			// builds them from the storage map beans, grouped by host name.
			if ( !MEUtils.isVIOS(targetMEP) ) {
				//lshwres -r virtualio --rsubtype scsi -F slot_num:adapter_type:remote_lpar_id:remote_lpar_name:remote_slot_num:topology
				List<Hashtable<String, String>> vscsis = (List<Hashtable<String, String>>) getLshwresVirtScsiLparData(formatParms.getLshwresVirtScsiLparParms(), new int[] {Integer.valueOf(getLparID())}, false);
				for (Hashtable<String,String> device : vscsis) {
					PropertySet<VirtualSCSIProperty> vSCSI = new PropertySet<VirtualSCSIProperty>();
					String topology = device.get("topology");
					String adapter = device.get("adapter_type");
					// Topology fields are added only for client adapters whose topology is neither
					// empty nor "unavailable" in any case. Other rows still get the numeric slot
					// fields.
					if (topology != null && !topology.equalsIgnoreCase("") && !topology.equalsIgnoreCase("unavailable") && adapter.equalsIgnoreCase("client")) {
						// Tokens are counted from 1 on '/'. SLOT_NAME is token 4 of the whole
						// topology. CLIENT_DISKS and SERVER_BACKING_DEVICE are tokens 1 and 6 of
						// each comma-separated entry, stored as the list's toString, for example
						// "[hdisk1, hdisk2]".
						vSCSI.add(VirtualSCSIProperty.SLOT_NAME, getTopologyToken(topology, 4, "/"));
						vSCSI.add(VirtualSCSIProperty.CLIENT_DISKS, getTokenArray(topology, 1, "/").toString());
						vSCSI.add(VirtualSCSIProperty.SERVER_BACKING_DEVICE, getTokenArray(topology, 6, "/").toString());
					}
					// slot_num, remote_slot_num and remote_lpar_id must be numeric. A missing or
					// non-numeric value makes Integer.valueOf throw NumberFormatException.
					vSCSI.add(VirtualSCSIProperty.SLOT_NUMBER, Integer.valueOf(device.get("slot_num")));
					vSCSI.add(VirtualSCSIProperty.SERVER_SLOT_NUMBER, Integer.valueOf(device.get("remote_slot_num")));
					vSCSI.add(VirtualSCSIProperty.SERVER_PARTITION_ID, Integer.valueOf(device.get("remote_lpar_id")));
					vSCSI.add(VirtualSCSIProperty.SERVER_PARTITION_NAME, device.get("remote_lpar_name"));
					results.add(vSCSI);
				}
			} else {
				Hashtable<String, ArrayList<MapBean>> hostHash = consolidateHostBeans(true);
				Enumeration<String> e = hostHash.keys();
				// Hashtable key order is unspecified, so the order of VIOS slot entries can change
				// between calls.
				while (e.hasMoreElements()) {
					ArrayList<MapBean> hostBeans = hostHash.get(e.nextElement());
					if (hostBeans.size() > 0) {
						// Only the first bean of each host is used, and a bean with no server slot
						// adds no entry at all.
						MapBean bean = hostBeans.get(0);
						PropertySet<VirtualSCSIProperty> vSCSI = new PropertySet<VirtualSCSIProperty>();
						vSCSI.add(VirtualSCSIProperty.SLOT_NAME, bean.getHostName());
						vSCSI.add(VirtualSCSIProperty.DRC_NAME, bean.getDrcName());
						vSCSI.add(VirtualSCSIProperty.SERVER_PARTITION_ID, Integer.valueOf(new Long(bean.getRemoteLparId()).intValue()));
						if (bean.getServerSlot() != null && bean.getServerSlot().length() > 0) {
							vSCSI.add(VirtualSCSIProperty.SLOT_NUMBER, Integer.valueOf(bean.getServerSlot()));
							// the client's slot, which the HMC lists for the VIOS's server adapter (lsmap does not)
							for (Hashtable<String,String> adapter : (List<Hashtable<String, String>>) getLshwresVirtScsiLparData(formatParms.getLshwresVirtScsiLparParms(), new int[] {Integer.valueOf(getLparID())}, false)) {
								if (bean.getServerSlot().equals(adapter.get("slot_num"))) {
									vSCSI.add(VirtualSCSIProperty.SERVER_SLOT_NUMBER, Integer.valueOf(adapter.get("remote_slot_num")));
								}
							}
							results.add(vSCSI);
						}
					}
				}
			}
			this.viosVirtualSCSIProperties = results.toArray(new PropertySet[results.size()]);
		}
		if (logger.isLoggable(Level.FINER)) {
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Virtual SCSI properties are: " + Arrays.toString(this.viosVirtualSCSIProperties));
			logger.exiting(CLASSNAME, METHODNAME);
		}
		return this.viosVirtualSCSIProperties;
	}




	/**
	 * Get the backing devices property set for the given vtscsi .
	 *
	 * @param adapter
	 *            Adapter number of the vscsi adapter. for example vtscsi0
	 * @param reset
	 *            if all cached data should be reset
	 * @return always null
	 * @throws VSMException
	 *             thrown for any error
	 */
	public PropertySet<VirtualSCSIProperty>[] getVirtualSCSIBackingDevices(String adapter, boolean reset) throws VSMException {
		return null;
	}

	/** end vios commands **/


	/** hmc commands **/
	/**
	 * Get the on/off COD processor billing information as a unique partition
	 * property
	 *
	 * @param reset
	 *            if all cached data should be reset
	 * @return always null
	 * @throws VSMException
	 *             thrown for any error
	 */
	public PropertySet<CodBillingInfoProperty> getOnoffCodProcBillingInfoProperties(boolean reset) throws VSMException {
		return null;
	}

	/**
	 * Get utilization frequency for this entity
	 *
	 * @param reset if all cached data be reset
	 * @return the utilization frequency for this entity
	 * @throws VSMException thrown for any error
	 */
	public Short getUtilizationFrequency(boolean reset) throws VSMException {
		final String METHODNAME = "getUtilizationFrequency";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}

		// Both maps are keyed by the host endpoint rather than the target, so all partitions of
		// one host share a rate.
		Long cachedDataAge = utilizationFrequencyCacheAge.get(hostMEP);
		Short cachedData = utilizationFrequencyCacheData.get(hostMEP);

		// With the default of 60 minutes this is 60 * 60 * 1000 = 3,600,000 ms.
		Long cacheExpiration = UTILIZATION_FREQUENCY.intValue() * 60L * 1000L;

		// A shared entry younger than the expiry wins over this instance's value, whatever reset
		// says.
		if (cachedDataAge != null && cachedData != null && System.currentTimeMillis() - cachedDataAge  < cacheExpiration ){
			this.utilizationFreq = cachedData;
			if (logger.isLoggable(Level.FINER)) {
				logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Using cached CEC utilization frequency, is " + this.utilizationFreq.toString());
				logger.exiting(CLASSNAME, METHODNAME);
			}
		} else {
			// After expiry the command runs only when this instance has no value yet or reset is
			// true. Otherwise this instance's earlier value is returned and the shared entry stays
			// expired.
			if ((utilizationFreq == null) || (reset == true)) {
				this.lslparutilData = getLslparutilData(new String[]{"sample_rate"}, reset);
				// A missing sample_rate gives "", and Short.valueOf then throws
				// NumberFormatException before the shared maps are updated.
				this.utilizationFreq = Short.valueOf(getValue(this.lslparutilData, null, null, "sample_rate"));
				utilizationFrequencyCacheAge.put(hostMEP, System.currentTimeMillis());
				utilizationFrequencyCacheData.put(hostMEP, this.utilizationFreq);
			}
			if (logger.isLoggable(Level.FINER)) {
				logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "CEC utilization frequency is " + this.utilizationFreq.toString());
				logger.exiting(CLASSNAME, METHODNAME);
			}
		}
		if (logger.isLoggable(Level.FINER)) {
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "CEC utilization frequency is " + this.utilizationFreq.toString());
			logger.exiting(CLASSNAME, METHODNAME);
		}

		return this.utilizationFreq;
	}

	/**
	 * Get the HEA physical ports properties as a unique partition
	 *
	 * @param reset
	 *            if all cached data should be reset
	 * @return HEAPhysicalPortProperty[] array of HEA physical port properties
	 * @throws VSMException
	 *             thrown for any error
	 */
	public PropertySet<HEAPhysicalPortProperty>[] getHEAPhysicalPortProperties(boolean reset)
			throws VSMException {
		final String METHODNAME = "getHEAPhysicalPortProperties";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}

		if ((heaPhyPortProps == null) || (reset == true)) {
			ArrayList<PropertySet<HEAPhysicalPortProperty>> results = new ArrayList<PropertySet<HEAPhysicalPortProperty>>();
			// An ignored error clears the cached list, so a system without HEA ports yields an
			// empty array.
			List<Hashtable<String, String>> lshwresHEAPPD = (List<Hashtable<String, String>>) getLshwresHEAPhysicalPortData(
					null, null, reset);

			for (Hashtable<String, String> heappData : lshwresHEAPPD) {
				PropertySet<HEAPhysicalPortProperty> physicalPort = new PropertySet<HEAPhysicalPortProperty>();
				mapCLItoAPI(LSHWRES, HEAPHYSPORT, heappData, physicalPort,
						HEAPHYSICALPORTPROPERTY);
				results.add(physicalPort);
			}

			this.heaPhyPortProps = results.toArray(new PropertySet[results
					.size()]);
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
					"HEA Physical Port properties are: "
							+ Arrays.toString(this.heaPhyPortProps));
			logger.exiting(CLASSNAME, METHODNAME);
		}

		return this.heaPhyPortProps;
	}

	/**
	 * Get the HEA logical ports properties as a unique partition property set
	 * array.
	 *
	 * @param reset
	 *            if all cached data should be reset
	 * @return HEALogicalPortProperty[] array of HEA logical port properties
	 * @throws VSMException
	 */
	public PropertySet<HEALogicalPortProperty>[] getHEALogicalPortProperties(
			boolean reset) throws VSMException {
		final String METHODNAME = "getHEALogicalPortProperties";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}

		if ((heaLogPortProps == null) || (reset == true)) {
			ArrayList<PropertySet<HEALogicalPortProperty>> results = new ArrayList<PropertySet<HEALogicalPortProperty>>();
			// As with physical ports, an ignored error leaves an empty list and so an empty array.
			List<Hashtable<String, String>> lshwresHEALPD = (List<Hashtable<String, String>>) getLshwresHEALogicalPortData(
					null, null, reset);

			for (Hashtable<String, String> healpData : lshwresHEALPD) {
				PropertySet<HEALogicalPortProperty> logicalPort = new PropertySet<HEALogicalPortProperty>();
				mapCLItoAPI(LSHWRES, HEALOGICALPORT, healpData, logicalPort,
						HEALOGICALPORTPROPERTY);
				results.add(logicalPort);
			}

			this.heaLogPortProps = results.toArray(new PropertySet[results
					.size()]);
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
					"HEA Logical Port properties are: "
							+ Arrays.toString(this.heaLogPortProps));
			logger.exiting(CLASSNAME, METHODNAME);
		}

		return this.heaLogPortProps;
	}

	/**
	 * Get the virtual ethernet properties as a unique partition property for
	 * devices associated with this partition
	 *
	 * @param reset
	 *            if all cached data should be reset
	 * @return VirtualEthernetProperty[] array of virtual ethernet properties
	 * @throws VSMException
	 *             thrown for any error
	 */
	public PropertySet<VirtualEthernetProperty>[] getVirtualEthernetProperties(
			boolean reset) throws VSMException {
		final String METHODNAME = "getVirtualEthernetProperties";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}

		if ((this.virtualEthernetProperties == null) || (reset == true)) {
			//lshwres -r virtualio --rsubtype eth --level lpar -F slot_num:is_trunk:is_ieee:port_vlan_id:"vswitch_id:null":addl_vlan_ids:vswitch

			ArrayList<PropertySet<VirtualEthernetProperty>> results = new ArrayList<PropertySet<VirtualEthernetProperty>>();
			// the format parameters depend on the virtual switch capability
			String vswitchCapable = getValue(getLssyscfgData(formatParms.getLssyscfgParms(), false), null, null, "virtual_switch_capable");
			// Read with reset false, so a reset only rebuilds the property sets from the cached
			// lshwres output.
			List<Hashtable<String, String>> eths = (List<Hashtable<String, String>>) getLshwresVirtEthLparData(formatParms.getLshwresVirtEthLparParms(vswitchCapable), new int[] {Integer.valueOf(getLparID())}, false);
			for (Hashtable<String,String> data : eths) {
				PropertySet<VirtualEthernetProperty> eth = new PropertySet<VirtualEthernetProperty>();
				mapCLItoAPI(LSHWRES, VIRTUALIOETHLPAR, data, eth, VIRTUALETHERNETPROPERTY);
				results.add(eth);
			}
			// On a VIOS, each host's first map bean adds slot, backing device location and shared
			// adapter to the first eth set whose PORT_VLAN_ID equals the bean's PVID. Beans with
			// no matching set are dropped.
			if (MEUtils.isVIOS(targetMEP)) {
				Hashtable<String, ArrayList<MapBean>> hostHash = consolidateHostBeans(false);
				Enumeration<String> e = hostHash.keys();
				while (e.hasMoreElements()) {
					ArrayList<MapBean> hostBeans = hostHash.get(e.nextElement());
					if (hostBeans.size() > 0) {
						MapBean bean = hostBeans.get(0);
						PropertySet<VirtualEthernetProperty> match = null;
						for (PropertySet<VirtualEthernetProperty> veth : results) {
							// Every mapped eth row needs PORT_VLAN_ID, because intValue is called
							// on it.
							Integer portID = (Integer) veth.getValue(VirtualEthernetProperty.PORT_VLAN_ID);
							if (bean.getPvId() == portID.intValue()) {
								match = veth;
								break;
							}
						}
						if (match != null) {
							match.add(VirtualEthernetProperty.SLOT_NUMBER, Integer.valueOf(bean.getServerSlot()));
							match.add(VirtualEthernetProperty.BACKING_DEVICE_LOCATION, bean.getDrcName());
							match.add(VirtualEthernetProperty.SHARED_ADAPTER, bean.getVirtualDeviceName());
						}
					}
				}
			}
			this.virtualEthernetProperties = results.toArray(new PropertySet[results.size()]);
		}
		if (logger.isLoggable(Level.FINER)) {
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Virtual Ethernet properties are: " + Arrays.toString(this.virtualEthernetProperties));
			logger.exiting(CLASSNAME, METHODNAME);
		}
		return this.virtualEthernetProperties;
	}

	// parses the virtual ethernet adapter list of an lpar into beans
	public ArrayList<VirtualEthernetBean> getVethInfo(String lparName, String vethAdaps ) throws VSMException{
		final String METHODNAME = "getVethInfo";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME, new Object[] {lparName,vethAdaps});
		}

		// convert it to an arraylist of Veth beans
		ArrayList aList = new ArrayList();
		// null or "none" in any case means no adapters. Entries are split on ',' and then each on
		// '/'. An entry the bean rejects with CommandCallInvalidDataException is skipped and
		// logged only at FINEST.
		if (( vethAdaps != null) && (!("none").equalsIgnoreCase(vethAdaps))){
			CSVRecord vethCSVs = new CSVRecord(vethAdaps, true, ",");
			Object[] vethStrs = vethCSVs.toArray();
			for ( int i = 0; i < vethStrs.length; i++ ) {
				// The lpar id comes from this endpoint's getLparID, not from lparName. A
				// non-numeric id throws NumberFormatException, which is not caught here.
				try {
					// create a Veth bean from a single adapter entry
					VirtualEthernetBean vethBean = new VirtualEthernetBean(Long.valueOf(getLparID()).longValue(),
							new CSVRecord( (String) vethStrs[i], true, "/"), 0);
					vethBean.setLparName(lparName);
					aList.add(vethBean);
				}
				catch(CommandCallInvalidDataException ccivde){
					if (logger.isLoggable(Level.FINEST)) {
						logger.logp(Level.FINEST, CLASSNAME, "getVethInfo", ccivde.getLocalizedMessage());
					}
				}
			}
		}
		if (logger.isLoggable(Level.FINER)) {
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Virtual Ethernet info: " + aList);
			logger.exiting(CLASSNAME, METHODNAME);
		}
		return aList;
	}

	/**
	 * Parses virtual SCSI entries the same way as getVethInfo. lparId must be numeric for
	 * Long.parseLong, and rejected entries are skipped.
	 */
	public ArrayList<VirtualScsiBean> getSlots(String lparId, String scsiAdaps ) {
		final String METHODNAME = "getSlots";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME, new Object[] {lparId,scsiAdaps});
		}

		// convert it to an arraylist of AdapterSlot beans
		ArrayList beans = new ArrayList();
		if (( scsiAdaps != null) && (!("none").equalsIgnoreCase(scsiAdaps))){
			CSVRecord scsiCSVs = new CSVRecord(scsiAdaps, true, ",");
			Object[] scsiStrs = scsiCSVs.toArray();
			for ( int i = 0; i < scsiStrs.length; i++ ) {
				try {
					// create a Scsi bean from a single scsi adapter
					VirtualScsiBean scsiBean = new VirtualScsiBean(Long.parseLong(lparId),
							new CSVRecord( (String) scsiStrs[i], true, "/"));
					beans.add(scsiBean);
				}
				catch(CommandCallInvalidDataException ccivde){
					if (logger.isLoggable(Level.FINEST)) {
						logger.logp(Level.FINEST, CLASSNAME, "getSlots", ccivde.getLocalizedMessage());
					}
				}
			}
		}
		if (logger.isLoggable(Level.FINER)) {
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Slot beans: " + beans);
			logger.exiting(CLASSNAME, METHODNAME);
		}
		return beans;
	}

	// parses the virtual fc adapter list of an lpar into beans
	public static ArrayList<VirtualFCBean> getVirtualFCBeans(String lparID, String vfcAdaps) throws VSMException {

		final String METHODNAME = "getVirtualFCBeans";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME, new Object[] { lparID, vfcAdaps });
		}

		ArrayList<VirtualFCBean> vfcClientBeans = new ArrayList<VirtualFCBean>(1);

		// The test is against "None" ignoring case, so "none" is skipped as well.
		if ((vfcAdaps != null) && (!("None").equalsIgnoreCase(vfcAdaps)))
		{
			CSVRecord vfcCSVs = new CSVRecord(vfcAdaps, true, ",");
			Object[] vfcStrs = vfcCSVs.toArray();
			for (int i = 0; i < vfcStrs.length; i++)
			{
				// The '/' split happens outside the try, so only the bean constructor's
				// CommandCallInvalidDataException drops an entry.
				CSVRecord adapCSV = new CSVRecord((String) vfcStrs[i], true, "/");
				try
				{
					VirtualFCBean vfcBean = new VirtualFCBean(Long.valueOf(lparID).longValue(), adapCSV);
					vfcClientBeans.add(vfcBean);
				}
				catch (CommandCallInvalidDataException e)
				{
					if (logger.isLoggable(Level.FINEST)) {
						logger.logp(Level.FINEST, CLASSNAME, "getVirtualFCBeans", e.getLocalizedMessage());
					}
				}
			}
		}

		if (logger.isLoggable(Level.FINER))
		{
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "FC beans: " + vfcClientBeans);
			logger.exiting(CLASSNAME, METHODNAME);
		}

		return vfcClientBeans;
	}


	/**
	 * Get the virtual fc slots associated with this vios partition
	 *
	 * @param slotFilter
	 *            filter of the slot name to look for or null if none
	 * @param reset
	 *            if all cached data should be reset
	 * @return PropertySet<VirtualFCProperty>[] array representing the virtual fc slots
	 * @throws VSMException
	 *             thrown for any error accessing the data
	 */
	public PropertySet<VirtualFCProperty>[] getVirtualFCProperties( String[] slotFilter, boolean reset) throws VSMException{
		final String METHODNAME = "getVirtualFCProperties";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}

		if ((this.vsVirtualFCProperties == null) || (reset == true)) {
			ArrayList<PropertySet<VirtualFCProperty>> results = new ArrayList<PropertySet<VirtualFCProperty>>();

			//lshwres -r virtualio --rsubtype fc --level lpar -F slot_num:adapter_type:remote_lpar_id:remote_lpar_name:remote_slot_num:wwpns:topology
			List<Hashtable<String, String>> vfcs = (List<Hashtable<String, String>>) getLshwresVirtFCLparData(formatParms.getLshwresVirtFcLparParms(), new int[] {Integer.valueOf(getLparID())}, false);
			for (Hashtable<String,String> device : vfcs) {
				PropertySet<VirtualFCProperty> vFC = new PropertySet<VirtualFCProperty>();

				String topology = device.get("topology");
				String adapter = device.get("adapter_type");
				// Unlike the SCSI path, the adapter type is not checked here, so any adapter with
				// a topology gets SLOT_NAME.
				if (topology != null && !topology.equalsIgnoreCase("") && !topology.equalsIgnoreCase("unavailable")) {
					vFC.add(VirtualFCProperty.SLOT_NAME, getTopologyToken(topology, 4, "/"));
				}

				vFC.add(VirtualFCProperty.DRC_NAME, "");
				vFC.add(VirtualFCProperty.WWPNS, device.get("wwpns"));
				vFC.add(VirtualFCProperty.SLOT_NUMBER, Integer.valueOf(device.get("slot_num")));
				vFC.add(VirtualFCProperty.REMOTE_SLOT_NUMBER, Integer.valueOf(device.get("remote_slot_num")));
				vFC.add(VirtualFCProperty.REMOTE_PARTITION_ID, Integer.valueOf(device.get("remote_lpar_id")));
				results.add(vFC);
			}
			this.vsVirtualFCProperties = results.toArray(new PropertySet[results.size()]);
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Virtual FC properties are: " + Arrays.toString(this.vsVirtualFCProperties));
			logger.exiting(CLASSNAME, METHODNAME);
		}

		return this.vsVirtualFCProperties;
	}

	/**
	 * Get the virtual fc adapter data as a unique partition
	 *
	 * @param reset
	 *            if all cached data should be reset
	 * @return always null
	 * @throws VSMException
	 *             thrown for any error
	 */
	public PropertySet<VIOSProperty>[] getFcAdapterData(boolean reset)
			throws VSMException {
		return null;
	}

	/**
	 * Get the physical volumes for this vios as a PropertySet<VIOSProperty>
	 * array.
	 *
	 * @param reset should all cached data be reset
	 * @return PropertySet<VIOSProperty>[] object
	 *         containing a physical volume/hdisk data
	 * @throws VSMException thrown for any error
	 */
	public PropertySet<VIOSProperty>[] getPhysicalVolumes(boolean reset) throws VSMException {
		final String METHODNAME = "getPhysicalVolumes";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}

		if ( (viosPhysicalVolumes == null) || (reset) ) {
			List<PropertySet<VIOSProperty>> apiReturnValues = new ArrayList<PropertySet<VIOSProperty>>();

			List<PVViewBean> pvBeans = getPhysicalVolumeBeans(reset);

			for ( PVViewBean pv : pvBeans ) {
				// A raw PropertySet of PropertyPairs keyed by the lspv field names. Each volume is
				// wrapped under VIOSSLSFieldsProperty, with its pv name as UNIQUE_KEY.
				PropertySet fields = new PropertySet();
				fields.add( new PropertyPair(VIOSlscmdFields.FIELD_LSPV.NAME.toString(), pv.getPvName()));
				fields.add( new PropertyPair(VIOSlscmdFields.FIELD_LSPV.SIZE.toString(), Long.toString(pv.getPvSize()) ));
				fields.add( new PropertyPair(VIOSlscmdFields.FIELD_LSPV.PHYSLOC.toString(), pv.getPloc()));

				PropertyPair uniqueKey = new PropertyPair(UNIQUE_KEY, pv.getPvName());
				PropertyPair viosSLSFields = new PropertyPair(VIOSSLSFieldsProperty, fields);

				PropertySet<VIOSProperty> viosProperty = new PropertySet<VIOSProperty>();
				viosProperty.add(uniqueKey);
				viosProperty.add(viosSLSFields);

				apiReturnValues.add(viosProperty);
			}

			viosPhysicalVolumes = apiReturnValues.toArray(new PropertySet[apiReturnValues.size()]);
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Physical volumes for " + lparElementID.getInternalID() + " are: " + Arrays.toString(viosPhysicalVolumes));
			logger.exiting(CLASSNAME, METHODNAME);
		}

		return viosPhysicalVolumes;
	}

	/**
	 * Get the physical volumes for this vios as a list of PVViewBeans
	 *
	 * @param reset
	 *            if the data should reset and reloaded from the system
	 * @return List<PVViewBean> object containing a physical volume/hdisk data
	 * @throws VSMException
	 *             thrown for any error
	 */
	public List<PVViewBean> getPhysicalVolumeBeans( boolean reset) throws VSMException {
		final String METHODNAME = "getPhysicalVolumeBeans";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}

		if( (pvBeanList == null) || (reset) ) {
			// The list is assigned before it is filled, so an exception part way through leaves a
			// partial list cached for later calls without reset.
			pvBeanList = new ArrayList<PVViewBean>();
			ArrayList<Hashtable<String,String>> pvResult = new ArrayList<Hashtable<String, String>>();

			// lsvg -pv with additional data from lsvg-type command
			// both of these commands return Hashtables with string key-value pairs
			final List pvInfo = getLsvgPVData(false);
			// Both lsvg reads use reset false; a reset here rebuilds the beans from cached lsvg
			// output.
			final List vgInfo = getLsvgInfoData(false);

			// iterate over data from lsvg -pv and add the data of the
			// matching volume group to the pv set.
			for (Iterator pvli = pvInfo.iterator(); pvli.hasNext();) {
				final Hashtable pvTable = (Hashtable) pvli.next();
				// Matching is case-insensitive. A pv whose volume group has no lsvg info row is
				// left out here, and can only come back through lspv below.
				final String vgName = (String) pvTable.get("vgname");

				// find the corresponding vgname section for this pv
				for (int i = 0; i < vgInfo.size(); i++) {
					final Hashtable vgTab = (Hashtable) vgInfo.get(i);
					// putAll writes the vg fields into the cached lsvg -pv row itself, so later
					// readers of lsvgPVData see the merged row. A key present in both takes the vg
					// value.
					final String spName = (String) vgTab.get("vgname");

					// is this the right vg we should be combining with?
					if (vgName.equalsIgnoreCase(spName)) {
						// combine the 2 hashtables data
						pvTable.putAll(vgTab);

						// add data to main collection for this specific pv
						pvResult.add(pvTable);
						break;
					}
				}
			}

			// convert the pvResult data into pv_name bean format, for further processing/data transfer
			String attr;
			for (ListIterator<Hashtable<String,String>> li = pvResult.listIterator(); li.hasNext();) {
				Hashtable<String,String> record = li.next();
				Hashtable<String,String> pvRecord = new Hashtable<String,String>();

				// populate the pv bean based on various fields from lsvg processing for each VG
				attr = record.get("vgname");
				// A row missing any of the seven fields is dropped. Fields are renamed for the
				// bean: totalpps to size, freepps to free and stalepps to stale.
				if (attr == null)
					continue;
				pvRecord.put("vgname", attr);

				attr = record.get("pvname");
				if (attr == null)
					continue;
				pvRecord.put("pvname", attr);

				attr = record.get("totalpps");
				if (attr == null)
					continue;
				pvRecord.put("size", attr);

				attr = record.get("freepps");
				if (attr == null)
					continue;
				pvRecord.put("free", attr);

				attr = record.get("pvstate");
				if (attr == null)
					continue;
				pvRecord.put("pvstate", attr);

				attr = record.get("ppsize");
				if (attr == null)
					continue;
				pvRecord.put("ppsize", attr);

				attr = record.get("stalepps");
				if (attr == null)
					continue;
				pvRecord.put("stale", attr);

				final PVViewBean pvBean = new PVViewBean();
				// Rows the bean cannot parse are dropped without logging.
				try {
					// populate the pv bean based on various fields from lsvg processing for each VG
					pvBean.updatePVProperties(pvRecord);
				} catch (CommandCallInvalidDataException ccive) {
					continue;
				} catch (CommandCallException cce) {
					continue;
				}

				pvBeanList.add(pvBean);
			}

			// collect info from lspv and lsdev
			final List lspvInfo = getLspvData(false);


			// With pruning on, names containing hdiskpower are never added from lspv. Pvs already
			// added through lsvg are not affected.
			boolean prunePowerPath = Utils.prunePowerPathDisks;
			// convert the lspv data into pv_name bean format, for further processing/data transfer
			for( int i=0; i< lspvInfo.size();i++) {
				Hashtable<String,String> pvRecord =  (Hashtable) lspvInfo.get(i);
				String name = pvRecord.get("name");
				if (prunePowerPath && isPowerPath(name)) {
					if (logger.isLoggable(Level.FINEST)) {
						logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Ignoring powerpath physical volume " + name);
					}
					continue;
				}

				// Disks already added from lsvg are matched ignoring case and are not added twice.
				// The rest become beans whose vgname is their own disk name.
				boolean found=false;

				for( int a=0; a<pvBeanList.size();a++){
					if( pvBeanList.get(a).getPvName().equalsIgnoreCase(name)){
						found=true;
						break;
					}
				}


				if( !found ) {
					PVViewBean pvBean = new  PVViewBean();
					// Writing vgname also changes the cached lspv row.
					try{
						// populate the pv bean based on various fields from lspv processing for the name
						pvRecord.put("vgname", name);
						pvBean.updatePV(pvRecord);
					} catch ( CommandCallInvalidDataException ccive){
						continue;
					} catch ( CommandCallException cce){
						continue;
					}
					pvBeanList.add(pvBean);
				}
			}

			// construct a String[] from hdisk names
			String[] plocArray = new String[pvBeanList.size()];
			for (int a = 0; a < pvBeanList.size(); a++) {
				plocArray[a] = pvBeanList.get(a).getPvName();
			}

			// get the ploc of every hdisk with a single lsdev call
			List<?> lsDevResults = lsdevCaller.getPLocForDev(plocArray);
			// One lsdev call gets the location of every disk, and its exit code is checked before
			// any record is used.
			checkCommandState(lsdevCaller, lsDevResults);
			for ( ListIterator li = lsDevResults.listIterator() ; li.hasNext(); ) {
				final Hashtable theRecord = (Hashtable) li.next();
				final String thePVName = (String) theRecord.get("name");

				// now based on the results, give the different hdisk beans their corresponding data, ploc and other attr info
				for ( int a = 0; a < pvBeanList.size(); a++ ) {
					PVViewBean pv = pvBeanList.get(a);
					// This match is case-sensitive, unlike the lspv check. A record whose name
					// matches no bean is ignored.
					if ( pv.getPvName().equals(thePVName)) {
						// add ploc and other info to the corresponding hdisk bean

						try {
							// Each matched disk costs one more lsdev call for its attributes. Only
							// the first returned row is used, and any parse failure ends the whole
							// method with a VSMException.
							List l = this.lsdevCaller.getAllAttributesForDevice(thePVName);
							checkCommandState(lsdevCaller, l);
							pv.updateAttr((Hashtable)l.get(0));
							pv.updatePloc(theRecord);
						} catch (CommandCallInvalidDataException e) {
							throw new VSMException(e);
						} catch (CommandCallException e) {
							throw new VSMException (e);
						}

						break;
					}
				}
			}

		}

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME);
		}
		return pvBeanList;
	}


	/**
	 * Get the virtual serial slots associated with this vios partition
	 *
	 * @param slotFilter
	 *            filter of the slot name to look for or null if none
	 * @param reset
	 *            if all cached data should be reset
	 * @return always null
	 * @throws VSMException
	 *             thrown for any error accessing the data
	 */
	public PropertySet<VirtualSerialProperty>[] getVirtualSerialProperties(String[] slotFilter, boolean reset) throws VSMException{
		return null;
	}

	/**
	 * Get the virtual VASI slots associated with this vios partition
	 *
	 * @param slotFilter
	 *            filter of the slot name to look for or null if none
	 * @param reset
	 *            if all cached data should be reset
	 * @return always null
	 * @throws VSMException
	 *             thrown for any error accessing the data
	 */
	public PropertySet<VirtualVASIProperty>[] getVirtualVASIProperties( String[] slotFilter, boolean reset) throws VSMException{
		return null;
	}

	/** end hmc commands **/

	/** command caller methods **/

	/**
	 * Gets data returned from lssyscfg -r sys
	 *
	 * @param formatParms
	 *            String representing format -F options, can be null
	 * @return List of results
	 * @exception VSMException
	 *                thrown for any error
	 */
	public List<?> getLssyscfgData(String[] formatParms, boolean reset) throws VSMException {
		final String METHODNAME = "getLssyscfgData";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}

		// formatParms and ids matter only when the command actually runs. In this and every getter
		// below, a cached result from a call with other fields or ids is returned unchanged.
		if ((this.lssyscfgData == null) || (reset == true)) {
			long startTime = EndpointUtils.startClock();
			this.lssyscfgData = lssysCaller.getSystemInfo(formatParms);
			checkCommandState(lssysCaller, lssyscfgData);
			// Timing is recorded only when the command runs.
			EndpointUtils.stopClock(this.cecElementID.toString(), METHODNAME, startTime);
		}
		if (logger.isLoggable(Level.FINER)) {
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME, lssysCaller.toString() + " properties are: "
					+ this.lssyscfgData.toString());
			logger.exiting(CLASSNAME, METHODNAME);
		}

		return this.lssyscfgData;
	}

	/**
	 * Gets data returned from lslparutil -r config. This command is for cec
	 * utilization metric only
	 *
	 * @param formatParms
	 *            String representing format -F options, can be null
	 * @return List of results
	 * @exception VSMException
	 *                thrown for any error
	 */
	public List<?> getLslparutilData(String[] formatParms, boolean reset) throws VSMException {
		final String METHODNAME = "getLslparutilData";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}

		if ((this.lslparutilData == null) || (reset == true)) {
			long startTime = EndpointUtils.startClock();
			this.lslparutilData = lslparutilCaller.getConfigInfo(formatParms);
			checkCommandState(lslparutilCaller, lslparutilData);
			EndpointUtils.stopClock(this.cecElementID.toString(), METHODNAME, startTime);
		}
		if (logger.isLoggable(Level.FINER)) {
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME, lslparutilCaller.toString() + " properties are: "
					+ this.lslparutilData.toString());
			logger.exiting(CLASSNAME, METHODNAME);
		}

		return this.lslparutilData;
	}

	/**
	 * Returns data from lshwres -r proc --level sys
	 *
	 * @param formatParms
	 *            if string is null, all properties will be returned. Otherwise,
	 *            give list of field names to specific query
	 * @param reset true to reset all cached data
	 * @return List of lshwres -r proc --level sys data
	 * @exception VSMException
	 *                thrown for any errors
	 */
	public List<?> getLshwresProcSysData(String[] formatParms, boolean reset) throws VSMException {
		final String METHODNAME = "getLshwresProcSysData";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}

		if ((this.lshwresProcSysData == null) || (reset == true)) {
			final long startTime = EndpointUtils.startClock();
			this.lshwresProcSysData = lshwresCaller.getProcSysInfo(formatParms);

			// If lshwres fails on max_recommended_sys_virtual_procs,
			// the parameter is removed and the command re-issued.
			if (this.lshwresCaller.getExitValue() != 0
					&& this.lshwresProcSysData != null
					&& this.lshwresProcSysData.size() > 0
					&& this.lshwresProcSysData.get(0) instanceof String) {
				// Only the first element is inspected, and only when it is a String carrying the
				// error text.
				final String error = (String) this.lshwresProcSysData.get(0);
				if (error.contains("max_recommended_sys_virtual_procs")) {
					final ArrayList<String> tempParms = new ArrayList<String>();
					// Retried once without the field. checkCommandState below checks only the
					// retried result.
					tempParms.addAll(Arrays.asList(formatParms));
					tempParms.remove("max_recommended_sys_virtual_procs");
					formatParms = tempParms.toArray(new String[tempParms.size()]);

					if (logger.isLoggable(Level.FINEST)) {
						logger.logp(
										Level.FINEST,
										CLASSNAME,
										METHODNAME,
										"lshwres command failed. "
												+ error
												+ " Your server firmware must be at version 760 to query this property. Retrying command without the property.");
					}
					this.lshwresProcSysData = lshwresCaller.getProcSysInfo(formatParms);
				}
			}
			checkCommandState(lshwresCaller, lshwresProcSysData);

			EndpointUtils.stopClock(this.cecElementID.toString(), METHODNAME,startTime);
		}
		if (logger.isLoggable(Level.FINER)) {
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME, lshwresCaller.toString() + " properties are: "
					+ this.lshwresProcSysData.toString());
			logger.exiting(CLASSNAME, METHODNAME);
		}

		return this.lshwresProcSysData;
	}

	/**
	 * Returns the data from lshwres -r proc --level pool
	 *
	 * @param formatParms
	 *            if string is null, all properties will be returned. Otherwise,
	 *            give list of field names to specific query
	 * @param reset true to reset all cached data
	 * @return List of lshwres -r proc --level pool data
	 * @exception VSMException
	 *                thrown for any errors
	 */
	public List<?> getLshwresProcPoolData(String[] formatParms, boolean reset)
			throws VSMException {
		final String METHODNAME = "getLshwresProcPoolData";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}

		if ((this.lshwresProcPoolData == null) || (reset == true)) {
			long startTime = EndpointUtils.startClock();
			this.lshwresProcPoolData = lshwresCaller
					.getProcPoolInfo(formatParms);
			checkCommandState(lshwresCaller, lshwresProcPoolData);
			EndpointUtils.stopClock(this.cecElementID.toString(), METHODNAME,
					startTime);
		}
		if (logger.isLoggable(Level.FINER)) {
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME, lshwresCaller
					.toString()
					+ " properties are: " + this.lshwresProcPoolData.toString());
			logger.exiting(CLASSNAME, METHODNAME);
		}

		return this.lshwresProcPoolData;
	}

	/**
	 * Returns the data from lshwres -r proc --level lpar
	 *
	 * @param formatParms
	 *            if string is null, all properties will be returned. Otherwise,
	 *            give list of field names to specific query
	 * @param lpar_ids lpar ids to get data from
	 * @param reset true to reset all cached data
	 * @return List of lshwres -r proc --level lpar data
	 * @exception VSMException
	 *                thrown for any errors
	 */
	public List<?> getLshwresProcLparData(String[] formatParms, int[] lpar_ids, boolean reset) throws VSMException {
		final String METHODNAME = "getLshwresProcLparData";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}

		if ((this.lshwresProcLparData == null) || (reset == true)) {
			long startTime = EndpointUtils.startClock();
			this.lshwresProcLparData = lshwresCaller.getProcLparInfo(formatParms, lpar_ids);
			checkCommandState(lshwresCaller, lshwresProcLparData);
			EndpointUtils.stopClock(this.cecElementID.toString(), METHODNAME, startTime);
		}
		if (logger.isLoggable(Level.FINER)) {
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME, lshwresCaller + " properties are: "
					+ this.lshwresProcLparData.toString());
			logger.exiting(CLASSNAME, METHODNAME);
		}

		return this.lshwresProcLparData;
	}

	/**
	 * Returns the data from: lshwres -r virtualio --rsubtype slot --level slot
	 *
	 * @param formatParms
	 *            if string is null, all properties will be returned. Otherwise,
	 *            give list of field names to specific query
	 * @param lpar_ids lpar ids to get data from, set to null if they are not to be used
	 * @param reset true to reset all cached data
	 * @return List of lshwres -r virtualio --rsubtype slot --level slot data
	 * @exception VSMException
	 *                thrown for any errors
	 */
	public List<?> getLshwresVirtSlotSlotData(String[] formatParms, int[] lpar_ids, boolean reset) throws VSMException {
		final String METHODNAME = "getLshwresVirtSlotSlotData";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}

		if ((this.lshwresVirtSlotSlotData == null) || (reset == true)) {
			long startTime = EndpointUtils.startClock();
			this.lshwresVirtSlotSlotData = lshwresCaller.getGeneralSlotInfo(formatParms, lpar_ids);
			checkCommandState(lshwresCaller, lshwresVirtSlotSlotData);
			EndpointUtils.stopClock(this.cecElementID.toString(), METHODNAME, startTime);
		}
		if (logger.isLoggable(Level.FINER))
		{
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME, lshwresCaller
					+ " properties are: " + this.lshwresVirtSlotSlotData.toString());
			logger.exiting(CLASSNAME, METHODNAME);
		}

		return this.lshwresVirtSlotSlotData;
	}

	/**
	 * Returns the data from: lshwres -r virtualio --rsubtype scsi
	 *
	 * @param formatParms
	 *            if string is null, all properties will be returned. Otherwise,
	 *            give list of field names to specific query
	 * @param lpar_ids lpar ids to get data from, set to null if they are not to be used
	 * @return List of lshwres -r virtualio --rsubtype scsi data
	 * @param reset true to reset all cached data
	 * @exception VSMException
	 *                thrown for any errors
	 */
	public List<?> getLshwresVirtScsiLparData(String[] formatParms, int[] lpar_ids,boolean reset)
			throws VSMException {
		final String METHODNAME = "getLshwresVirtScsiLparData";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}

		if ((lshwresVirtScsiLparData == null) || (reset == true)) {
			final long startTime = EndpointUtils.startClock();
			this.lshwresVirtScsiLparData = lshwresCaller
							.getLparVSCSISlotInfo(formatParms, lpar_ids);
			checkCommandState(lshwresCaller, lshwresVirtScsiLparData);
			EndpointUtils.stopClock(this.cecElementID.toString(),
					METHODNAME, startTime);
		}
		if (logger.isLoggable(Level.FINER))
		{
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME, lshwresCaller
					+ " properties are: "
					+ this.lshwresVirtScsiLparData.toString());
			logger.exiting(CLASSNAME, METHODNAME);
		}

		return this.lshwresVirtScsiLparData;
	}

	/**
	 * Returns the data from: lshwres -r virtualio --rsubtype fc
	 *
	 * @param formatParms
	 *            if string is null, all properties will be returned. Otherwise,
	 *            give list of field names to specific query
	 * @param lpar_ids lpar ids to get data from, set to null if they are not to be used
	 * @param reset true to reset all cached data
	 * @return List of lshwres -r virtualio --rsubtype fc data
	 * @exception VSMException
	 *                thrown for any errors
	 */
	public List<?> getLshwresVirtFCLparData(String[] formatParms, int[] lpar_ids, boolean reset)
			throws VSMException {
		final String METHODNAME = "getLshwresVirtFCLparData";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}

		if ((lshwresVirtFCLparData == null) || (reset == true)) {
			final long startTime = EndpointUtils.startClock();
			this.lshwresVirtFCLparData = lshwresCaller.getLparFCSlotInfo(formatParms, lpar_ids);
			// A single-message error containing HSCLA4C0 is treated as an empty result instead of
			// being thrown.
			checkCommandStateIgnore(lshwresCaller, lshwresVirtFCLparData, new String[] {"HSCLA4C0"} );
			EndpointUtils.stopClock(this.cecElementID.toString(), METHODNAME, startTime);
		}
		if (logger.isLoggable(Level.FINER))
		{
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME, lshwresCaller
					+ " properties are: "
					+ this.lshwresVirtFCLparData.toString());
			logger.exiting(CLASSNAME, METHODNAME);
		}

		return this.lshwresVirtFCLparData;
	}

	/**
	 * Returns the data from lshwres -r mem --level lpar
	 *
	 * @param formatParms
	 *            if string is null, all properties will be returned. Otherwise,
	 *            give list of field names to specific query
	 * @param lpar_ids lpar ids to get data from, set to null if they are not to be used
	 * @param reset true to reset all cached data
	 * @return List of lshwres -r mem --level lpar data
	 * @exception VSMException
	 *                thrown for any errors
	 */
	public List<?> getLshwresMemLparData(String[] formatParms, int[] lpar_ids, boolean reset)
			throws VSMException {
		final String METHODNAME = "getLshwresMemLparData";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}

		if ((this.lshwresMemLparData == null) || (reset == true)) {
			long startTime = EndpointUtils.startClock();
			this.lshwresMemLparData = lshwresCaller.getMemLparInfo(formatParms, lpar_ids);
			checkCommandState(lshwresCaller,lshwresMemLparData);
			EndpointUtils.stopClock(this.cecElementID.toString(), METHODNAME, startTime);
		}
		if (logger.isLoggable(Level.FINER)) {
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME, lshwresCaller.toString() + " properties are: "
					+ this.lshwresMemLparData.toString());
			logger.exiting(CLASSNAME, METHODNAME);
		}

		return this.lshwresMemLparData;
	}

	/**
	 * Returns the tagged I/O data from lshwres
	 *
	 * @param formatParms
	 *            if string is null, all properties will be returned. Otherwise,
	 *            give list of field names to specific query
	 * @param lpar_ids lpar ids to get data from, set to null if they are not to be used
	 * @param reset true to reset all cached data
	 * @return List of tagged I/O data
	 * @exception VSMException
	 *                thrown for any errors
	 */
	public List<?> getLshwresIOTaggedIOData(String[] formatParms, int[] lpar_ids, boolean reset)
	throws VSMException {
		final String METHODNAME = "getLshwresIOTaggedIOData";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}

		if ((this.lshwresIOTaggedIOData == null) || (reset == true)) {
			long startTime = EndpointUtils.startClock();
			this.lshwresIOTaggedIOData = lshwresCaller.getTaggedIOInfo(formatParms, lpar_ids);
			checkCommandState(lshwresCaller,lshwresIOTaggedIOData);
			EndpointUtils.stopClock(this.cecElementID.toString(), METHODNAME, startTime);
		}
		if (logger.isLoggable(Level.FINER)) {
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME, lshwresCaller.toString() + " properties are: "
					+ this.lshwresIOTaggedIOData.toString());
			logger.exiting(CLASSNAME, METHODNAME);
		}

		return this.lshwresIOTaggedIOData;
	}

	/**
	 * Returns the data from: lshwres -r virtualio --rsubtype eth --level lpar
	 *
	 * @param formatParms
	 *            if string is null, all properties will be returned. Otherwise,
	 *            give list of field names to specific query
	 * @param lpar_ids lpar ids to get data from, set to null if they are not to be used
	 * @param reset true to reset all cached data
	 * @return List of lshwres -r virtualio --rsubtype eth --level lpar data
	 * @exception VSMException
	 *                thrown for any errors
	 */
	public List<?> getLshwresVirtEthLparData(String[] formatParms, int[] lpar_ids, boolean reset)
			throws VSMException {
		final String METHODNAME = "getLshwresVirtEthLparData";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}

		if ((this.lshwresVirtEthLparData == null) || (reset == true)) {
			long startTime = EndpointUtils.startClock();
			this.lshwresVirtEthLparData = lshwresCaller.getLparVethSlotInfo(formatParms, lpar_ids);
			checkCommandState(lshwresCaller,lshwresVirtEthLparData);
			EndpointUtils.stopClock(this.cecElementID.toString(), METHODNAME, startTime);
		}
		if (logger.isLoggable(Level.FINER))
		{
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME, lshwresCaller + " properties are: "
					+ this.lshwresVirtEthLparData.toString());
			logger.exiting(CLASSNAME, METHODNAME);
		}

		return this.lshwresVirtEthLparData;
	}

	/**
	 * Returns the data from lssyscfg -r lpar
	 *
	 * @param formatParms
	 *            if string is null, all properties will be returned. Otherwise,
	 *            give list of field names to specific query
	 * @param lpar_ids lpar ids to get data from, set to null if they are not to be used
	 * @param reset true to reset all cached data
	 * @return List of lssyscfg -r lpar data
	 * @exception VSMException
	 *                thrown for any errors
	 */
	public List<?> getLssyscfgLparData(String[] formatParms, int[] lpar_ids, boolean reset)
			throws VSMException {
		final String METHODNAME = "getLssyscfgLparData";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}

		if ((this.lssyscfgLparData == null) || (reset == true)) {
			long startTime = EndpointUtils.startClock();
			this.lssyscfgLparData = lssysCaller.getLparInfo(formatParms, lpar_ids);
			checkCommandState(lssysCaller,lssyscfgLparData);
			EndpointUtils.stopClock(this.cecElementID.toString(), METHODNAME, startTime);
		}
		if (logger.isLoggable(Level.FINER))	{
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME, lssysCaller.toString() + " properties are: "
					+ this.lssyscfgLparData.toString());
			logger.exiting(CLASSNAME, METHODNAME);
		}

		return this.lssyscfgLparData;
	}


	/**
	 * Returns the vios manager pass through capability, rmc state and state of
	 * the lpars from lssyscfg -r lpar. The result is not cached.
	 *
	 * @param lpar_ids lpar ids to get data from
	 * @param reset not used
	 * @return List of lssyscfg -r lpar data
	 * @exception VSMException thrown for any errors
	 */
	public List<?> getViosFastPathCap (int[] lpar_ids, boolean reset) throws VSMException {
		final String METHODNAME = "getLssyscfgLparData";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}
		List<?> results = null;
		long startTime = EndpointUtils.startClock();

		// Always runs with these four fields and is never cached, so reset has no effect.
		String [] parms = new String [] {"lpar_id", "viosmgr_pass_through_capable", "rmc_state","state" };

		results =  this.lssysCaller.getLparInfo(parms, lpar_ids);

		// A matching ignored error leaves an empty list, which getLparPropertiesFromCec treats as
		// no fast path data.
		checkCommandStateIgnore(lssysCaller,results, new String[] {"VIOSE01040180-0024" });
		EndpointUtils.stopClock(this.cecElementID.toString(), METHODNAME, startTime);

		if (logger.isLoggable(Level.FINER))
		{
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME, lssysCaller.toString() + " properties are: "
					+ results.toString());
			logger.exiting(CLASSNAME, METHODNAME);
		}

		return results;
	}


	/**
	 *
	 * Returns the data from lssyscfg -r prof
	 *
	 * @param formatParms
	 *            if string is null, all properties will be returned. Otherwise,
	 *            give list of field names to specific query
	 * @param lpar_id lpar id to get profile from
	 * @param profileName profile name of the lpar to get
	 * @param reset true to reset all cached data
	 * @return List of lssyscfg -r prof data
	 * @exception VSMException
	 *                thrown for any errors
	 */
	public List<?> getLssyscfgProfData(String[] formatParms, int lpar_id, String profileName, boolean reset)
			throws VSMException {
		final String METHODNAME = "getLssyscfgProfData";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME, new Object[] {Integer.valueOf(lpar_id),profileName});
		}

		if ((this.lssyscfgProfData == null) || (reset == true)) {
			long startTime = EndpointUtils.startClock();
			// The cache holds one result; lpar_id and profileName are used only when the command
			// runs.
			this.lssyscfgProfData = lssysCaller.getProfileInfo(formatParms, lpar_id, profileName);
			checkCommandState(lssysCaller,lssyscfgProfData);
			EndpointUtils.stopClock(this.cecElementID.toString(), METHODNAME, startTime);
		}
		if (logger.isLoggable(Level.FINER)) {
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME, lssysCaller.toString() + " properties are: "
					+ this.lssyscfgProfData.toString());
			logger.exiting(CLASSNAME, METHODNAME);
		}

		return this.lssyscfgProfData;
	}

	/**
	 * Returns the data from lshwres -r mem --level sys
	 *
	 * @param formatParms
	 *            if string is null, all properties will be returned. Otherwise,
	 *            give list of field names to specific query
	 * @param reset true to reset all cached data
	 * @return List of lshwres -r mem --level sys data
	 * @exception VSMException
	 *                thrown for any errors
	 */
	public List<?> getLshwresMemSysData(String[] formatParms, boolean reset)
			throws VSMException {
		final String METHODNAME = "getLshwresMemSysData";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}

		if ((this.lshwresMemSysData == null) || (reset == true)) {
			long startTime = EndpointUtils.startClock();
			// The first call, with region size 0, serves only to learn mem_region_size; the second
			// call with that size replaces the result. A missing or non-numeric field makes
			// parseLong throw NumberFormatException after the first call.
			this.lshwresMemSysData = lshwresCaller.getMemSysInfo(formatParms,0L);
			checkCommandState(lshwresCaller,lshwresMemSysData);

			// get region size, rerun with the region size parm
			long regionSize = Long.parseLong(getValue(lshwresMemSysData, null, null, "mem_region_size")) ;
			this.lshwresMemSysData = lshwresCaller.getMemSysInfo( formatParms, regionSize);
			checkCommandState(lshwresCaller,lshwresMemSysData);

			EndpointUtils.stopClock(this.cecElementID.toString(), METHODNAME, startTime);
		}
		if (logger.isLoggable(Level.FINER)) {
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME, lshwresCaller.toString() + " properties are: "
					+ this.lshwresMemSysData.toString());
			logger.exiting(CLASSNAME, METHODNAME);
		}

		return this.lshwresMemSysData;
	}

	/**
	 * Returns the data from lshwres -r io --rsubtype slot
	 *
	 * @param formatParms
	 *            if string is null, all properties will be returned. Otherwise,
	 *            give list of field names to specific query
	 * @param lpar_ids lpar ids to get data from, set to null if they are not to be used
	 * @param reset true to reset all cached data
	 * @return List of lshwres -r io --rsubtype slot data
	 * @exception VSMException
	 *                thrown for any errors
	 */
	private List<?> getLshwresIOSlotData(String[] formatParms, int[] lpar_ids, boolean reset)
	throws VSMException {
		final String METHODNAME = "getLshwresIOSlotData";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}

		if ((this.lshwresIOSlotData == null) || (reset == true)) {
			long startTime = EndpointUtils.startClock();
			this.lshwresIOSlotData = lshwresCaller.getPhysicalSlotInfo(formatParms, lpar_ids);
			checkCommandState(lshwresCaller, lshwresIOSlotData);
			EndpointUtils.stopClock(this.cecElementID.toString(), METHODNAME, startTime);
		}
		if (logger.isLoggable(Level.FINER))
		{
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME, lshwresCaller
					+ " properties are: " + this.lshwresIOSlotData.toString());
			logger.exiting(CLASSNAME, METHODNAME);
		}

		return this.lshwresIOSlotData;
	}

	/**
	 * Returns the data from lshwres -r procpool --all
	 *
	 * @param formatParms if string is null, all properties will be returned.
	 *                    Otherwise, give list of field names to specific query
	 * @param reset true to reset all cached data
	 * @return List of shared processor pool data
	 * @exception VSMException
	 *                thrown for any errors
	 */
	private List<?> getLshwresSharedProcPoolData(String[] formatParms, boolean reset)
	throws VSMException {
		final String METHODNAME = "getLshwresSharedProcPoolData";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}

		if ((this.lshwresSharedProcPoolData == null) || (reset == true)) {
			long startTime = EndpointUtils.startClock();
			// getExitValue reflects the last command run, so after the fallback, checkCommandState
			// judges only the processor pool query.
			this.lshwresSharedProcPoolData = lshwresCaller.getSharedProcPoolInfo(formatParms);
			// if the shared pool query fails, fall back to the processor pool query
			if (this.lshwresCaller.getExitValue() != 0) {
				this.lshwresSharedProcPoolData = lshwresCaller.getProcPoolInfo(formatParms);
			}
			checkCommandState(lshwresCaller, lshwresSharedProcPoolData);
			EndpointUtils.stopClock(this.cecElementID.toString(), METHODNAME, startTime);
		}
		if (logger.isLoggable(Level.FINER)) {
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME, lshwresCaller.toString() + " properties are: "
					+ this.lshwresSharedProcPoolData.toString());
			logger.exiting(CLASSNAME, METHODNAME);
		}

		return this.lshwresSharedProcPoolData;
	}

	/**
	 * Returns the data from lshwres -r mempool --all
	 *
	 * @param formatParms
	 *            if string is null, all properties will be returned. Otherwise,
	 *            give list of field names to specific query
	 * @param reset true to reset all data
	 * @return List of lshwres -r mempool data
	 * @exception VSMException
	 *            thrown for any errors
	 */
	private List<?> getLshwresMemPoolData(String[] formatParms, boolean reset)
	throws VSMException {
		final String METHODNAME = "getLshwresMemPoolData";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}

		if ((this.lshwresMemPoolData == null) || (reset == true)) {
			long startTime = EndpointUtils.startClock();
			this.lshwresMemPoolData = lshwresCaller.getMemSysPoolInfo(formatParms);
			checkCommandState(lshwresCaller, lshwresMemPoolData);
			EndpointUtils.stopClock(this.cecElementID.toString(), METHODNAME, startTime);
		}
		if (logger.isLoggable(Level.FINER)) {
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME, lshwresCaller.toString() + " properties are: "
					+ this.lshwresMemPoolData.toString());
			logger.exiting(CLASSNAME, METHODNAME);
		}

		return this.lshwresMemPoolData;
	}


	/**
	 * Returns the data from lshwres -r rspoolrsdev --rs_type sys
	 *
	 * @param formatParms
	 *            if string is null, all properties will be returned. Otherwise,
	 *            give list of field names to specific query
	 * @param reset true to reset all data
	 * @return List of resource pool resource device data
	 * @exception VSMException
	 *            thrown for any errors
	 */
	private List<?> getLshwresRsPoolRsDevData(String[] formatParms, boolean reset)
	throws VSMException {
		final String METHODNAME = "getLshwresRsPoolRsDevData";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}

		if ((this.lshwresRsPoolRsDevData == null) || (reset == true)) {
			long startTime = EndpointUtils.startClock();
			// Other endpoints get an empty list without running any command.
			if ( this.formatParms.isHMC && Utils.isSupportedVersion(this.formatParms.version,"V7R7.6.0",this.formatParms.isHMC)) {
				this.lshwresRsPoolRsDevData = lshwresCaller.getSysReservedStorageDeviceInfo(formatParms);
			} else {
				this.lshwresRsPoolRsDevData = new ArrayList<Object>();
			}
			checkCommandStateIgnore(lshwresCaller, lshwresRsPoolRsDevData, new String[] {"HSCLA910"});
			EndpointUtils.stopClock(this.cecElementID.toString(), METHODNAME, startTime);
		}
		if (logger.isLoggable(Level.FINER)) {
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME, lshwresCaller.toString() + " properties are: "
					+ this.lshwresRsPoolRsDevData.toString());
			logger.exiting(CLASSNAME, METHODNAME);
		}

		return this.lshwresRsPoolRsDevData;
	}

	/**
	 *  Get the lslparmigr -r sys data but does not process it.
	 *
	 * @param formatParms format parameters for lslparmigr command, must be valid for the specified format
	 * @param reset true to reset all data
	 * @return List of lslparmigr -r sys data
	 * @exception VSMException  thrown for any errors
	 */
	private List<?> getLsLparMigrSysData(String[] formatParms, boolean reset)  throws VSMException {
		final String METHODNAME = "getLdLparMigrSysData";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}

		if ((this.lslparmigrSysData == null) || (reset == true)) {
			long startTime = EndpointUtils.startClock();
			this.lslparmigrSysData = lslparmigrCaller.getSystemInfo(formatParms);
			// An ignored error clears the list, which is why callers test size() before get(0).
			checkCommandStateIgnore(lslparmigrCaller, lslparmigrSysData,new String[] {"HSCL029A","VIOSE01042046-0314"});
			EndpointUtils.stopClock(this.cecElementID.toString(), METHODNAME, startTime);
		}
		if (logger.isLoggable(Level.FINER)) {
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME, lslparmigrCaller.toString() + " properties are: "
					+ this.lslparmigrSysData.toString());
			logger.exiting(CLASSNAME, METHODNAME);
		}

		return this.lslparmigrSysData;
	}

	/**
	 *
	 * Get the physical HEA ports for this cec.
	 *
	 * @param formatParms
	 *            if string is null, all properties will be returned. Otherwise,
	 *            give list of field names to specific query
	 * @param lpar_ids not used
	 * @param reset true to reset all cached data
	 * @return List containing data from lshwres -r hea --rsubtype
	 *         physport
	 * @throws VSMException
	 */
	private List<?> getLshwresHEAPhysicalPortData(String[] formatParms, int[] lpar_ids, boolean reset) throws VSMException {
		final String METHODNAME = "getLshwresHEAPhysicalPortData";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}

		if ((this.lshwresHeaPhysPortData == null) || (reset == true)) {
			long startTime = EndpointUtils.startClock();
			this.lshwresHeaPhysPortData = (List<?>) lshwresCaller.getPhysPorts(formatParms);
			// system does not support hea or there are none.
			checkCommandStateIgnore(lshwresCaller, lshwresHeaPhysPortData, new String [] {"HSCL066B"});
			EndpointUtils.stopClock(this.cecElementID.toString(), METHODNAME, startTime);
		}
		if (logger.isLoggable(Level.FINER))  {
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME, lshwresCaller + " properties are: "
					+ this.lshwresHeaPhysPortData.toString());
			logger.exiting(CLASSNAME, METHODNAME);
		}

		return this.lshwresHeaPhysPortData;
	}

	/**
	 * Returns the data from: lshwres -r hea --rsubtype logport --level sys
	 *
	 * @param formatParms
	 *            if string is null, all properties will be returned. Otherwise,
	 *            give list of field names to specific query
	 * @param lpar_ids not used
	 * @param reset true to reset all cached data
	 * @return List of lshwres -r hea --rsubtype logport --level sys data
	 * @throws VSMException
	 */
	private List<?> getLshwresHEALogicalPortData(String[] formatParms, int[] lpar_ids, boolean reset) throws VSMException {
		final String METHODNAME = "getLshwresHEALogicalPortData";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}

		if ((this.lshwresHeaLogicalPortData == null) || (reset == true)) {
			long startTime = EndpointUtils.startClock();
			this.lshwresHeaLogicalPortData = (List<?>) lshwresCaller.getEthPorts(formatParms);
			// system does not support hea or there are none.
			checkCommandStateIgnore(lshwresCaller, lshwresHeaLogicalPortData, new String [] {"HSCL066B"});
			EndpointUtils.stopClock(this.cecElementID.toString(), METHODNAME, startTime);
		}
		if (logger.isLoggable(Level.FINER))  {
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME, lshwresCaller + " properties are: "
					+ this.lshwresHeaLogicalPortData.toString());
			logger.exiting(CLASSNAME, METHODNAME);
		}

		return this.lshwresHeaLogicalPortData;
	}


	/**
	 * get backing device pools for the vios.
	 *
	 * @param vgList string array of volume group names, may be null
	 * @param reset true to reset all cached data
	 * @return list of hash tables, one per section
	 * @exception VSMException thrown for any errors
	 */
	public List<?> getLsspAllBackingDeviceData(String[] vgList, boolean reset) throws VSMException {
		final String METHODNAME = "getLsspAllBackingDeviceData";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}

		if ((this.lsspAllBackingDeviceData == null) || (reset == true)) {
			long startTime = EndpointUtils.startClock();

			this.lsspAllBackingDeviceData = lsspCaller.getAllBDInfo(vgList, LsspCmdCaller.RECOMMENDED_FBPOOL_FILE_PROPERTIES_ATTRIBUTES);
			checkCommandState(lsspCaller, lsspAllBackingDeviceData);

			// VIOS timings are keyed by the auth handle's vios id instead of the cec element id.
			EndpointUtils.stopClock("Vios id: " + auth.getViosID(), METHODNAME, startTime);
		}

		if (logger.isLoggable(Level.FINER)) 	{
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME, lsspCaller + " properties are: "
					+ this.lsspAllBackingDeviceData.toString());
			logger.exiting(CLASSNAME, METHODNAME);
		}

		return this.lsspAllBackingDeviceData;
	}

	/**
	 * get logical volume pools for the vios.
	 *
	 * @param reset true to reset all cached data
	 * @return list of hash tables, one per section
	 * @exception VSMException thrown for any errors
	 */
	public List<?> getLsspAllLVPoolsData(boolean reset) throws VSMException {
		final String METHODNAME = "getLsspAllLVPoolsData";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}

		if ((this.lsspAllLVPoolData == null) || (reset == true)) {
			long startTime = EndpointUtils.startClock();

			this.lsspAllLVPoolData = lsspCaller.getAllLVPools(new String[]{"pool"});
			checkCommandState(lsspCaller, lsspAllLVPoolData);

			EndpointUtils.stopClock("Vios id: " + auth.getViosID(), METHODNAME, startTime);
		}

		if (logger.isLoggable(Level.FINER)) 	{
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME, lsspCaller + " properties are: " + this.lsspAllLVPoolData.toString());
			logger.exiting(CLASSNAME, METHODNAME);
		}

		return this.lsspAllLVPoolData;
	}

	/**
	 * get file backed storage pools for the vios.
	 * @param reset true to reset all cached data
	 * @return list of hash tables, one per section
	 * @exception VSMException thrown for any errors
	 */
	public List<?> getLsspAllFBData(boolean reset) throws VSMException {
		final String METHODNAME = "getLsspAllFBData";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}

		if ((this.lsspAllFBData == null) || (reset == true)) {
			long startTime = EndpointUtils.startClock();

			this.lsspAllFBData = lsspCaller.getAllFBInfo(LsspCmdCaller.RECOMMENDED_FBPOOL_PROPERTIES_ATTRIBUTES);
			checkCommandState(lsspCaller, lsspAllFBData);

			EndpointUtils.stopClock("Vios id: " + auth.getViosID(), METHODNAME, startTime);
		}

		if (logger.isLoggable(Level.FINER)) 	{
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME, lsspCaller + " properties are: " + this.lsspAllFBData.toString());
			logger.exiting(CLASSNAME, METHODNAME);
		}

		return this.lsspAllFBData;
	}


	/**
	 * Gets a list of logical volume (LV) data from the vios.
	 * @param reset true to reset the data
	 * @return list containing hash tables
	 * @exception VSMException thrown if there are errors running the commands
	 */
	public List<?> getLsvgLVData(boolean reset) throws VSMException {
		final String METHODNAME = "getLsvgLVData";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}

		if ((this.lsvgLVData == null) || (reset == true)) {
			long startTime = EndpointUtils.startClock();

			// lsvg -lv for all of the volume groups
			this.lsvgLVData = lsvgCaller.getVGInfo(getVGNames(reset),"-lv", formatParms.getLsvgLVParms());

			checkCommandState(lsvgCaller, lsvgLVData);
			EndpointUtils.stopClock("Vios id: " + this.auth.getViosID(), METHODNAME, startTime);
		}
		if (logger.isLoggable(Level.FINER)) {
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME, lsvgCaller + " properties are: "
					+ this.lsvgLVData.toString());
			logger.exiting(CLASSNAME, METHODNAME);
		}

		return this.lsvgLVData;

	}

	/**
	 * Get physical volume (PV) data for the vios
	 *
	 * @param reset true to reset the data
	 * @return list containing hash tables
	 * @exception VSMException
	 *                thrown if there are errors running the commands
	 */
	public List<?> getLsvgPVData(boolean reset) throws VSMException {
		final String METHODNAME = "getLsvgPVData";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);

		}

		if ((this.lsvgPVData == null) || (reset == true)) {
			long startTime = EndpointUtils.startClock();

			// get the output, stored in a list of hashtables
			this.lsvgPVData = lsvgCaller.getVGInfo(getVGNames(reset),"-pv", formatParms.getLsvgPVParms());
			checkCommandState(lsvgCaller, lsvgPVData);
			EndpointUtils.stopClock("Vios id: " + this.auth.getViosID(), METHODNAME, startTime);
		}
		if (logger.isLoggable(Level.FINER))	{
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME, lsvgCaller + " properties are: "
					+ this.lsvgPVData.toString());
			logger.exiting(CLASSNAME, METHODNAME);
		}

		return this.lsvgPVData;
	}


	/**
	 * get hdisks data using the lspv command
	 *
	 * @param reset true to reset all cached data
	 * @return list containing hash tables
	 * @exception VSMException thrown for any errors
	 */
	public List<?> getLspvData(boolean reset) throws VSMException {
		final String METHODNAME = "getLspvData";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}

		if ((this.lspvData == null) || (reset == true)) {
			long startTime = EndpointUtils.startClock();

			// The timeout is set on the caller before each run and stays set for later lspv calls
			// through this caller.
			this.lspvCaller.setTimeoutMS(Utils.lspvAvailCmdTimeout);
			this.lspvData = lspvCaller.getAvailPVInfo(formatParms.getLspvParms());
			checkCommandState(lspvCaller, lspvData);

			EndpointUtils.stopClock("Vios id: " + this.auth.getViosID(), METHODNAME, startTime);
		}
		if (logger.isLoggable(Level.FINER)) {
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME, lspvCaller + " properties are: "
					+ this.lspvData.toString());
			logger.exiting(CLASSNAME, METHODNAME);
		}

		return this.lspvData;
	}

	/**
	 * get volume group data using the lsvg command
	 *
	 * @param reset true to reset all cached data
	 * @return list containing hash tables
	 * @exception VSMException thrown for any errors
	 */
	public List<?> getLsvgInfoData(boolean reset) throws VSMException {
		final String METHODNAME = "getLsvgInfoData";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}

		if ((this.lsvgInfoData == null) || (reset == true)) {
			long startTime = EndpointUtils.startClock();
			// get all data for specific named volume groups
			this.lsvgInfoData = lsvgCaller.getVGInfo(getVGNames(reset), null, formatParms.getLsvgInfoParms());
			checkCommandState(lsvgCaller, lsvgInfoData);
			EndpointUtils.stopClock("Vios id: " + this.auth.getViosID(), METHODNAME, startTime);
		}
		if (logger.isLoggable(Level.FINER)) {
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME, lsvgCaller + " properties are: "
					+ this.lsvgInfoData.toString());
			logger.exiting(CLASSNAME, METHODNAME);
		}

		return this.lsvgInfoData;
	}

	/**
	 * get vios volume group names from the lssp command caller
	 *
	 * @param reset true to reset all cached data
	 * @return array of volume group names
	 */
	public String[] getVGNames(boolean reset) {
		final String METHODNAME = "getVGNames";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}

		if ((this.vgNames == null) || (reset == true)) {
			ArrayList<String> results = new ArrayList<String>();
			// Each row's "Pool" value becomes a name; a row without it adds null.
			List vNames = this.lsspCaller.getVGNames();

			for (int i=0; i<vNames.size(); i++) {
				Hashtable<String,String> hTab = (Hashtable) vNames.get(i);
				results.add(hTab.get("Pool"));
			}
			this.vgNames = results.toArray(new String [results.size()]);
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Volume group names are: "
					+ Arrays.toString(this.vgNames));
			logger.exiting(CLASSNAME, METHODNAME);
		}

		return this.vgNames;

	}



	/** end command caller methods **/

	/** Vios Devive commands **/

	/**
	 * Determine if this pvname, given by hdiskX, is a powerpath disk or not.
	 * @param pvName name of the physical volume to check
	 * @return boolean if this is a powerpath object
	 */
	private boolean isPowerPath ( String pvName ){
		final String METHODNAME = "isPowerPath";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME, pvName);
		}

		boolean isPowerPath = false;
		 // For example, "hdiskpower3" and "HDISKPOWER3" are powerpath and "hdisk3" is not. pvName
		 // must not be null.
		 if ( pvName.toLowerCase().indexOf(POWER_PATH) >= 0 ){
			 isPowerPath = true;
			 if (logger.isLoggable(Level.FINEST)) {
				 logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Physical Volume " + pvName + "is powerpath.");
			 }
		 }

		 if (logger.isLoggable(Level.FINER)) {
			 logger.exiting(CLASSNAME, METHODNAME, Boolean.valueOf(isPowerPath));
		 }
		 return isPowerPath;
	}

	/** end command caller commands **/

	/** utility commands **/

	/**
	 * Check the command caller for a rc of anything besides 0. If an error return code is present,
	 * it will convert it to a vsm exception. This method should be called right after calling the command caller. If
	 * this API is not called, it may not be detected that an error occurs.
	 *
	 * @param cmdCaller - cmd caller that had it's commands run, result is checked here
	 * @param data - list of result data returned from the command callers running the command.
	 * @throws VSMException -
	 */
	public void checkCommandState( BaseCommandCaller cmdCaller, List<?> data ) throws VSMException {
		final String METHODNAME = "checkCommandState";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}
		Integer rc = Integer.valueOf(cmdCaller.getExitValue());
		// A null data list is passed on to the handler even when the exit code is 0.
		if ( (rc.intValue() != 0) || (data == null) ) {
			Utils.handleCLIErrorRC( cmdCaller.toString(), (List) data, rc.intValue(), true );
		}
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME, rc);
		}
	}


	/**
	 * Check the command caller for a rc of anything besides 0. If an error
	 * return code is present, and the response data contains one of the given
	 * message codes, the error will be ignored and the data cleared.
	 *
	 * @param cmdCaller
	 *            cmd caller that had it's commands run, result is checked here
	 * @param data
	 *            list of result data returned from the command callers running
	 *            the command.
	 * @param tags
	 *            message codes of errors to ignore
	 *
	 * @throws VSMException
	 */

	public void checkCommandStateIgnore (BaseCommandCaller cmdCaller, List<?> data, String[] tags)
	throws VSMException {
		final String METHODNAME = "checkCommandStateIgnore";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}
		Integer rc = Integer.valueOf(cmdCaller.getExitValue());
		boolean skip = false;

		// check the data to see if we should really throw an error..
		// get the message code
		if ( (rc.intValue() != 0) && (tags != null) && (tags.length > 0) &&
				(data != null) && (data.size() == 1) && (data.get(0) instanceof String) ) {
			// An error is ignored only when the result is exactly one String element containing
			// one of the tags. Multi-line output is never ignored.
			String error = (String) data.get(0);
			for ( String tag : tags ) {
				if ( error.contains(tag) ) {
					if (logger.isLoggable(Level.FINEST)) {
						logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Ignoring error: " + error);
					}
					// Clearing empties the caller's list in place, so the cached command result
					// becomes an empty list; the list must therefore support clear.
					skip = true;
					// clear the error out so that it just looks like empty data
					data.clear();
					break;
				}
			}
		}

		// A null data list always goes to the handler, even with exit code 0 or a matched tag.
		if ( (!skip && (rc.intValue() != 0)) || (data == null)) {
			Utils.handleCLIErrorRC( cmdCaller.toString(), (List) data, rc.intValue(), true );
		}
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME, rc);
		}
	}


	/**
	 * Return list of all data related to networking required data to map
	 * vscsi/veth/vfc to lpars/vios
	 *
	 * @param reset true to reset all cache data
	 * @return mapbean list object
	 */
	private MapBeanList getNetworkMapBeanList(boolean reset) throws VSMException {
		final String METHODNAME = "getNetworkMapBeanList";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}

		if ((this.networkMapBeanList == null) || (reset == true)) {
			// cache mapbean list
			this.networkMapBeanList = createMapBeanList(this.auth, this.auth.isHMC(), Utils.getHMCVersion(formatParms.version));

			try
			{
				// generateVLAN runs for this endpoint's lpar. A non-numeric lpar id and command
				// failures both surface as VSMException.
				this.networkMapBeanList.generateVLAN(Integer.valueOf(this.lparElementID.getLparID()));
			} catch (NumberFormatException e) {
				throw new VSMException(e);
			} catch (CommandCallException e) {
				throw new VSMException(e);
			}
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
					"MapBeanList");
			logger.exiting(CLASSNAME, METHODNAME);
		}

		return this.networkMapBeanList;
	}

	/**
	 * return list of all data related to scsi mapping
	 *
	 * @param reset true to reset all cached data
	 * @return mapbean list object
	 * @throws VSMException if the beans cannot be obtained
	 */
	public MapBeanList getStorageMapBeanList(boolean reset) throws VSMException {
		final String METHODNAME = "getStorageMapBeanList";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}

		if ((this.storageMapBeanList == null) || (reset == true)) {
			// cache mapbean list
			this.storageMapBeanList = createMapBeanList(this.auth, this.auth.isHMC(), Utils.getHMCVersion(this.formatParms.version));

			try
			{
				this.storageMapBeanList.generateSCSI(Integer.valueOf(this.lparElementID.getLparID()).intValue());
			} catch (NumberFormatException e) {
				throw new VSMException(e);
			} catch (CommandCallException e) {
				throw new VSMException(e);
			}
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
					"MapBeanList");
			logger.exiting(CLASSNAME, METHODNAME);
		}

		return this.storageMapBeanList;
	}

	/**
	 * return list of all data related to virtual fc mapping
	 *
	 * @param reset true to reset all cached data
	 * @return array of map beans
	 * @throws VSMException if the beans cannot be obtained
	 */
	public MapBean[] getFCMapBeans(boolean reset) throws VSMException {
		final String METHODNAME = "getFCMapBeanList";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}

		if ((this.fcMapBeanList == null) || (reset == true)) {
			// cache mapbean list
			this.fcMapBeanList = createMapBeanList(this.auth, this.auth.isHMC(), Utils.getHMCVersion(this.formatParms.version));

			try
			{
				this.fcMapBeanList.generateVFC(Integer.valueOf(this.lparElementID.getLparID()));

			} catch (NumberFormatException e) {
				throw new VSMException(e);
			} catch (CommandCallException e) {
				// HSCLA4C0 means no port names are available, so it is ignored
				List<String> messages = e.getErrorList();
				// Only the first message is checked for the tag. On a match the list keeps
				// whatever was generated and is cached as is; otherwise a VSMException is thrown.
				if ((messages != null) && (messages.size() != 0)
						&& (messages.get(0).contains("HSCLA4C0")))
				{
					// do not throw any error - there is no virtual fc
				} else {
					throw new VSMException(e);
				}
			}
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
					"MapBeanList");
			logger.exiting(CLASSNAME, METHODNAME);
		}

		// getAllMapBeans is called on the cached list, including one kept after an ignored error.
		return this.fcMapBeanList.getAllMapBeans();
	}

	/**
	 * Create map bean list object for version passed in
	 *
	 * @param viosAuth vios auth object
	 * @param isHMC is the endpoint an hmc
	 * @param version hmc/ivm version
	 * @return mapbean list from vios endpoint, null for an invalid or unsupported hmc version
	 * @throws VSMException thrown for any errors
	 */
	private MapBeanList createMapBeanList(SSHAuthHandle viosAuth, boolean isHMC, int[][] version) throws VSMException {
		final String METHODNAME = "createMapBeanList";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME, new Object[] {viosAuth.getAccessInfo(), Boolean.valueOf(isHMC), Arrays.toString(version)});
		}
		MapBeanList mapBeanList = new MapBeanList(viosAuth);
		mapBeanList.disableSCSIConsolidation();

		if ( isHMC ) {
			// version needs three rows, with three values in the first row, and only its first
			// number decides. For example, {{7,7,6},...} is accepted, while {{6,1,3},...} returns
			// null.
			if ( ( version == null ) || ( version .length!=3 ) || ( version[0].length != 3 ) ) {
				logger.finer("createMapBeanList: invalid version");
				return null;
			} else if ( version[0][0] < 7 ) {
				logger.warning("HMC version 5 or 6 is not supported for Inventory");
				return null;
			} else {
				// HMC versions below 7 have already returned null above
				mapBeanList.setPlatformVersion(MapBeanList.VERSION_UNKNOWN);
			}
		} else {
			// Non-HMC endpoints skip the version check entirely.
			mapBeanList.setPlatformVersion(MapBeanList.IVM);
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
					"Mapbeans");
			logger.exiting(CLASSNAME, METHODNAME);
		}

		return mapBeanList;
	}

	/**
	 * Consolidates the host beans into a single hashtable based on hostname.
	 *
	 * @param isVSCSI true if this for vscsi info, false for veth map beans
	 * @return hashtable of all host related beans
	 * @throws VSMException thrown for any errors
	 */
	private Hashtable<String,ArrayList<MapBean>> consolidateHostBeans(boolean isVSCSI) throws VSMException {
		final String METHODNAME = "consolidateHostBeans";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME, Boolean.valueOf(isVSCSI));
		}

		Hashtable<String,ArrayList<MapBean>> hostHash = new Hashtable<String,ArrayList<MapBean>>();

		MapBean[] beans = new MapBean[0];

		if ( isVSCSI ) {
			beans = getStorageMapBeanList(false).getAllMapBeans();
		} else {
			beans = getNetworkMapBeanList(false).getAllMapBeans();
		}

		// Beans with a null or empty host name are dropped. Within a host, beans keep their array
		// order.
		for (int i=0; i<beans.length; i++) {
			MapBean bean = beans[i];
			String host = bean.getHostName();

			if (( host!= null ) && (host.length() > 0)) {
				ArrayList<MapBean> beansForHost = hostHash.get(host);
				if (beansForHost == null)
					beansForHost = new ArrayList<MapBean>();
				beansForHost.add(bean);
				hostHash.put(host, beansForHost);
			}
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME, hostHash.toString());
			logger.exiting(CLASSNAME, METHODNAME);
		}
		return hostHash;
	}


	/**
	 * Returns the value of the 'property' in the given hashtable. This
	 * version is used for reading cmdLine outputs
	 *
	 * @param hashTable
	 * @param property
	 * @return string value for that property, or an empty string if it is not found
	 */
	private String getValue ( Hashtable<String,String> hashTable, String property ) throws VSMException {
		final String METHODNAME = "getValue(hash)";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME, property);
		}

		String value = "";
		// A missing key returns "" and logs a WARNING. Numeric callers then fail in their parse
		// with NumberFormatException.
		if ( hashTable.containsKey(property )) {
			value = hashTable.get(property);
		} else {
			logger.logp( Level.WARNING, CLASSNAME, METHODNAME, "Unable to find " + property + "in table " + hashTable.toString() );
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME , value);
		}
		return value;
	}


	/**
	 * Returns the value of the 'property' passed in. If the property does not
	 * exist, an empty string is returned. This method searches for a hashtable
	 * from the list of hashtables, based on 'listKey' = 'listValue',
	 *
	 * This is only used in this class.
	 *
	 * @param hashList
	 * @param listKey
	 * @param listValue
	 * @param property
	 * @return string value for that property, or an empty string if it is not found
	 */
	private String getValue (List<?> hashList, String listKey, String listValue, String property ) throws VSMException {
		final String METHODNAME = "getValue(list)";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME, property);
		}

		String value = "";

		// An empty listKey selects the first table of the list. With no table at all the value is
		// "" as well.
		Hashtable<String, String> myTable = getHashtable(hashList, listKey, listValue);
		value = getValue(myTable, property);
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME, value);
		}
		return value;
	}

	/**
	 * Look for the hashtable in hashlist, which has a value 'filterName=filterValue'.
	 * If filterName is null or empty, the first hashtable is returned. Return an
	 * empty hashtable if nothing was found, so that no null is returned.
	 *
	 * @param info - list of hashtables
	 * @param filterName - name of the value in the hashtable to compare to
	 * @param filterValue - value in the hashtable to compare to
	 * @return hashtable from info passed in or empty hashtable if none could be found. Null will never be returned.
	 * @throws VSMException
	 */
	private Hashtable<String,String> getHashtable( List<?> info, String filterName, String filterValue ) throws VSMException {
		final String METHODNAME = "getHashtable";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME, new Object[] {filterName, filterValue});
		}

		Hashtable<String,String> hTable = null;

		if (info != null) {
			Iterator<Hashtable<String, String>> li = (Iterator<Hashtable<String, String>>) info.iterator();

			while (li.hasNext()) {
				Hashtable<String, String> infoTable = li.next();

				//if the filtername is null or empty
				// return the first table
				if ( ( filterName == null ) || ( filterName.length() <= 0 ) ) {
					hTable = infoTable;
					break;
				}

				// The comparison is exact and case-sensitive. The first matching table wins, so
				// later tables with the same value are never seen.
				String filterOutput = infoTable.get(filterName);
				if ( (filterOutput != null) && (filterOutput.equals(filterValue) ) ) {
					hTable = infoTable;
					break;
				}
			}
		}
		// if the hashtable does not exist, return an empty table.
		if ( hTable == null ) {
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "(" + filterName + ":" + filterValue + ")" +
					"Unable to find hashtable in list: " + info.toString() );
			// The empty table is new and not part of info, so values put into it are lost.
			hTable = new Hashtable<String,String>();
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME, hTable.toString());
		}

		return hTable;
	}


	/**
	 * Set the lpar environment type properties (RPA, OS400 or IOSERVER)
	 *
	 * @param env
	 *            environment type
	 * @param properties
	 *            current property set
	 */
	private void setLparEnv(String env,PropertySet<LPARProperty> properties) throws VSMException {
		final String METHODNAME = "setLparEnv";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME, env);
		}

		// initialize all environment types to false
		properties.add(LPARProperty.IS_TYPE_RPA, Boolean.FALSE);
		// All three flags are set false first so that exactly one ends up TRUE. Names match
		// ignoring case; anything else, including "", throws after the flags have been set false.
		properties.add(LPARProperty.IS_TYPE_OS400, Boolean.FALSE);
		properties.add(LPARProperty.IS_TYPE_RPA_IOSERVER, Boolean.FALSE);

		// aix/linux
		if (env.equalsIgnoreCase("aixlinux")) {
			properties.add(LPARProperty.IS_TYPE_RPA, Boolean.TRUE);
		} else if (env.equalsIgnoreCase("os400")) {
			properties.add(LPARProperty.IS_TYPE_OS400, Boolean.TRUE);
		} else if (env.equalsIgnoreCase("vioserver")) {
			properties.add(LPARProperty.IS_TYPE_RPA_IOSERVER, Boolean.TRUE);
		} else {
			throw new VSMException("Unknown lpar environement type: " + env);
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME);
		}
	}

	/**
	 * Gets data from the CLItoAPIMap.properties file and attempts to map the
	 * CLI data to the API propert. If any mapping exist, the corresponding
	 * property will be set in the property set that was passed in.
	 * @param cmd cli cmd
	 * @param flags cli flags for the flags
	 * @param properties hash table of cli data, such as the output of a lssyscfg call.
	 * @param apiProperties the API property set to fill
	 * @param propertySetType - set to the api property set we are trying to support
	 */
	private void mapCLItoAPI( String cmd, String flags, Hashtable<String,String> properties, PropertySet<?> apiProperties, String propertySetType ) throws VSMException {
		final String METHODNAME = "mapCLItoAPI";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME, new Object[] {cmd, flags, propertySetType} );
		}

		// The map file is read once per instance, on first use. For example, a row {f=2} under
		// lshwres and proclpar looks up "lshwres|proclpar|f". A value "LPARProperty | name |
		// Integer" is trimmed to three tokens, and adds name with Integer 2 when propertySetType
		// is "LPARProperty".
		java.util.Properties map = getCLItoAPIMap();

		for ( String hashKey :  properties.keySet() ) {
			ArrayList<String> mapKeys = new ArrayList<String>();
			// The capabilities field is a comma list, and each capability gets its own key; for
			// example, "a,b" looks up cmd|flags|capabilities|a and cmd|flags|capabilities|b.
			if ( hashKey.equalsIgnoreCase("capabilities") ) {

				String[] capabilities = properties.get(hashKey).split(",");
				for ( int i=0; i < capabilities.length; i++ ) {
					mapKeys.add(cmd + seperator + flags  + seperator + hashKey + seperator + capabilities[i]);
				}
			} else {
				mapKeys.add(cmd + seperator + flags  + seperator + hashKey);
			}
			for ( String mapKey : mapKeys )
			{
				// Keys are looked up exactly as built, in the CLI field name's own case. Only the
				// value tokens are trimmed.
				if ( map.containsKey(mapKey) ) {
					String mapValue = (String) map.get(mapKey);
					// '|' is a regex metacharacter, so it is escaped before split. A value needs
					// at least three tokens: property set type, property name and apiDataType
					// name.
					String [] mapValueTokens = mapValue.split( "\\" + seperator);
					String [] mapKeyTokens = mapKey.split( "\\" + seperator);

					for ( int i=0; i < mapValueTokens.length; i++ ) {
						mapValueTokens[i] = mapValueTokens[i].trim();
					}

					// Entries naming another property set type are ignored, so one key feeds only
					// the set type named in its value.
					if ( mapValueTokens[0].equals(propertySetType) ) {
						if (logger.isLoggable(Level.FINEST)) {
							logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Found matching CLI to API property in map: "
											+ mapKey + "=" + mapValue);
						}

						if ( mapKeyTokens.length == 3 ) { // entry must have been mapping keys of type cmd|flags|key
							// A conversion failure, such as a bad number or an unknown state,
							// propagates and stops the whole mapping.
							apiProperties.add(mapValueTokens[1], convertCLIDataToAPIData(properties.get(hashKey), apiDataType.valueOf(mapValueTokens[2])));
						} else {// We are mapping capabilities{capability} entries
							// a listed capability is always set as "1"
							apiProperties.add(mapValueTokens[1], convertCLIDataToAPIData("1", apiDataType.valueOf(mapValueTokens[2])));
						}
					}
				}
			}
		}
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME);
		}
	}


	/**
	 * Gets the CLI to API mapping properties.
	 *
	 * @return Properties hash table
	 * @throws VSMException thrown for any error reading the mappings
	 */
	private java.util.Properties getCLItoAPIMap() throws VSMException {
		final String METHODNAME = "getCLItoAPIMap";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}

		String filename = "";
		// The Properties object is stored before loading, so after a failed load, later calls
		// return the empty or partial map without retrying.
		if (this.CLItoAPIMap == null) {
			this.CLItoAPIMap = new Properties();

			java.io.FileInputStream stream	= null;
			try {
				// VMC_DIRECTORY is concatenated directly, so it must end with a path separator.
				filename = Constants.VMC_DIRECTORY+"CLItoAPIMap.properties";
				stream = new java.io.FileInputStream(filename);
				this.CLItoAPIMap.load(stream);
			} catch ( java.io.FileNotFoundException fnfe) {
				throw new VSMException("Unable to find cli to api properties file " + filename, fnfe);
			} catch ( java.io.IOException ioe ) {
				throw new VSMException("Unable to read cli to api properties file " + filename, ioe);
			} finally {
				try	{
					if ( stream != null ) {
						stream.close();
					}
				} catch ( java.io.IOException ioe ) {
					// An exception thrown here in finally replaces any exception already thrown by
					// the load.
					throw new VSMException("Unable to close cli to api properties file " + filename, ioe);
				}
			}
			if (logger.isLoggable(Level.FINEST)) {
				logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "CLI to API mappings: "
						+ this.CLItoAPIMap.toString());
			}
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME);
		}

		return this.CLItoAPIMap;
	}


	/**
	 * Given a CLI data value, casts it to the an API property type
	 *
	 * @param cliPropValue
	 * @return the casted CLI value
	 * @throws VSMException thrown for any error accessing the data
	 */
	private java.io.Serializable convertCLIDataToAPIData(String cliPropValue, apiDataType apiPropType) throws VSMException {
		final String METHODNAME = "convertCLIDataToAPIData";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME, new Object[] {cliPropValue,apiPropType});
		}

		java.io.Serializable returnValue = null;

		switch (apiPropType) {
		case String:
			// String.valueOf turns null into the text "null".
			returnValue = String.valueOf(cliPropValue);
			break;
		case Integer:
			// For example, "None" in any case becomes -1 and "12" becomes 12; other text throws
			// NumberFormatException.
			if ( cliPropValue.equalsIgnoreCase("None") ) { // None is translated to -1
				returnValue = Integer.valueOf("-1");
			} else {
				returnValue = Integer.valueOf(cliPropValue);
			}
			break;
		case Integer100:
			// For example, "1.5" becomes 150 and "0.125" becomes 12, since the cast drops the
			// fraction after scaling.
			returnValue = Integer.valueOf((int) (Float.parseFloat(cliPropValue) * 100));
			break;
		case Long:
			// "auto" and "None", in any case, become 0L; other non-numeric text throws
			// NumberFormatException.
			if ( cliPropValue.equalsIgnoreCase("auto") || cliPropValue.equalsIgnoreCase("None") ) {
				cliPropValue = "0";
			}
			returnValue = Long.valueOf(cliPropValue);
			break;
		case Long100: // user percentage multiplied by hundred
			returnValue = Long.valueOf((long) (Float.parseFloat(cliPropValue) * 100));
			break;
		case Boolean:
			returnValue = Boolean.FALSE; //if we can't find the expressed value, assume they mean false
			// Only exactly "1" or "2" is true; "0", "true" and "" are all false.
			if ( cliPropValue.equals("1") || cliPropValue.equals("2") ) {
				returnValue = Boolean.TRUE;
			}
			break;
		case Short:
			// "null" becomes 0 and "unavailable" becomes -1, both ignoring case. Values outside
			// the short range throw NumberFormatException.
			if ( cliPropValue.equalsIgnoreCase("null") ) {
				cliPropValue = "0";
			}
			if (cliPropValue.equalsIgnoreCase("unavailable")) {
				cliPropValue = "-1";
			}
			returnValue = Short.valueOf(cliPropValue);
			break;
		case MemoryMode:
			// Case-sensitive: only "ded" is dedicated, and anything else, even "DED" or "", is
			// shared.
			if ( cliPropValue.equals("ded") ) {
				returnValue = MemoryMode.MEM_TYPE_DEDICATED;
			} else {
				returnValue = MemoryMode.MEM_TYPE_SHARED;
			}
			break;
		case ProcessorType:
			// Case-insensitive, and unlike memory mode, an unknown value throws.
			if ( cliPropValue.equalsIgnoreCase("ded") ) {
				returnValue = ProcessorType.PROC_TYPE_DEDICATED;
			} else if ( cliPropValue.equalsIgnoreCase("shared") ) {
				returnValue = ProcessorType.PROC_TYPE_SHARED;
			} else {
				throw new VSMException("Unknown processor type " + cliPropValue);
			}
			break;
		case ProcSharingMode:
			// Only the exact text "uncap" is uncapped; every other value is capped.
			if ( cliPropValue.equals("uncap") ) {
				returnValue = ProcSharingMode.PROC_SHARING_MODE_UNCAPPED;
			} else {
				returnValue = ProcSharingMode.PROC_SHARING_MODE_CAPPED;
			}
			break;
		case PartitionState:
			// Unknown states throw rather than default, so a new state text from the CLI ends the
			// whole mapping.
			if ( cliPropValue.equalsIgnoreCase("Running") ) {
				returnValue = PartitionState.STATE_RUNNING;
			} else if ( cliPropValue.equalsIgnoreCase("Open Firmware") ) {
				returnValue = PartitionState.STATE_OPEN_FIRMWARE;
			} else if ( cliPropValue.equalsIgnoreCase("Starting") ) {
				returnValue = PartitionState.STATE_STARTING;
			} else if ( cliPropValue.equalsIgnoreCase("Error") ) {
				returnValue = PartitionState.STATE_ERROR;
			} else if ( cliPropValue.equalsIgnoreCase("Hardware Discovery") ) {
				returnValue = PartitionState.STATE_HARDWARE_DISCOVERY;
			} else if ( cliPropValue.equalsIgnoreCase("Migrating Not Active") ) {
				returnValue = PartitionState.STATE_MIGRATING_NOT_ACTIVE;
			} else if ( cliPropValue.equalsIgnoreCase("Migrating - Running") ) {
				returnValue = PartitionState.STATE_MIGRATING_RUNNING;
			} else if ( cliPropValue.equalsIgnoreCase("Not Activated") ) {
				returnValue = PartitionState.STATE_NOT_ACTIVATED;
			} else if ( cliPropValue.equalsIgnoreCase("Not Available") ) {
				returnValue = PartitionState.STATE_NOT_AVAILABLE;
			} else if ( cliPropValue.equalsIgnoreCase("Resuming") ) {
				returnValue = PartitionState.STATE_RESUMING;
			} else if ( cliPropValue.equalsIgnoreCase("Shutting Down") ) {
				returnValue = PartitionState.STATE_SHUTTING_DOWN;
			} else if ( cliPropValue.equalsIgnoreCase("Suspended") ) {
				returnValue = PartitionState.STATE_SUSPENDED;
			} else if ( cliPropValue.equalsIgnoreCase("Suspending") ) {
				returnValue = PartitionState.STATE_SUSPENDING;
			} else {
				throw new VSMException("Unknown partition state " + cliPropValue);
			}
			break;
		case LPARProfileType:
			// "0" is a regular profile; every other value is full system.
			if ( cliPropValue.equals("0") ) {
				returnValue = LPARProfileType.REG_LPAR_PROFILE_TYPE;
			} else {
				returnValue = LPARProfileType.FULL_SYSTEM_LPAR_PROFILE_TYPE;
			}
			break;
		case CECState:
			// As with partition states, unknown CEC states throw instead of defaulting.
			if ( cliPropValue.equalsIgnoreCase("Error") ) {
				returnValue = CECState.STATE_ERROR;
			} else if ( cliPropValue.equalsIgnoreCase("Error - Dump in Progress") ) {
				returnValue = CECState.STATE_ERROR_DUMP_IN_PROGRESS;
			} else if ( cliPropValue.equalsIgnoreCase("Error - Terminated") ) {
				returnValue = CECState.STATE_ERROR_TERMINATED;
			} else if ( cliPropValue.equalsIgnoreCase("Failed Authentication") ) {
				returnValue = CECState.STATE_FAILED_AUTHENTICATION;
			} else if ( cliPropValue.equalsIgnoreCase("Incomplete") ) {
				returnValue = CECState.STATE_INCOMPLETE;
			} else if ( cliPropValue.equalsIgnoreCase("Initializing") ) {
				returnValue = CECState.STATE_INITIALIZING;
			} else if ( cliPropValue.equalsIgnoreCase("No Connection") ) {
				returnValue = CECState.STATE_NO_CONNECTION;
			} else if ( cliPropValue.equalsIgnoreCase("Operating") ) {
				returnValue = CECState.STATE_OPERATING;
			} else if ( cliPropValue.equalsIgnoreCase("Password Updates Required") ) {
				returnValue = CECState.STATE_PASSWORD_UPDATES_REQUIRES;
			} else if ( cliPropValue.equalsIgnoreCase("Pending Authentication") ) {
				returnValue = CECState.STATE_PENDING_AUTHENTICATION;
			} else if ( cliPropValue.equalsIgnoreCase("Power Off") ) {
				returnValue = CECState.STATE_POWER_OFF;
			} else if ( cliPropValue.equalsIgnoreCase("Power Off in Progress") ) {
				returnValue = CECState.STATE_POWER_OFF_IN_PROGRESS;
			} else if ( cliPropValue.equalsIgnoreCase("Recovery") ) {
				returnValue = CECState.STATE_RECOVERY;
			} else if ( cliPropValue.equalsIgnoreCase("Service Processor Failover") ) {
				returnValue = CECState.STATE_SERVICE_PROCESSOR_FAILOVER;
			} else if ( cliPropValue.equalsIgnoreCase("Standby") ) {
				returnValue = CECState.STATE_STANDBY;
			} else if ( cliPropValue.equalsIgnoreCase("Version Mismatch") ) {
				returnValue = CECState.STATE_VERSION_MISMATCH;
			} else {
				throw new VSMException("Unknown CEC state " + cliPropValue);
			}
			break;
		case IntegerArray:
			ArrayList<Integer> ints = new ArrayList<Integer>();
			// For example, "3,5" gives [3, 5]; null, "" and lowercase "none" give an empty array;
			// "None" throws NumberFormatException.
			if ( (cliPropValue != null) && (cliPropValue.length() > 0) && (!cliPropValue.equals("none")) ) {
				String[] lpars = cliPropValue.split(",");
				for ( String lpar : lpars ) {
					ints.add(Integer.valueOf( Integer.parseInt(lpar) ));
				}
			}
			returnValue = ints.toArray(new Integer[ints.size()]);

			break;
		case MemoryDeviceSelectionType:
			// Case-sensitive, and unknown text maps to UNKNOWN_SELECTION instead of throwing.
			if ( cliPropValue.equals("auto") ) {
				returnValue = MemoryDeviceSelectionType.AUTO_SELECTION;
			} else if ( cliPropValue.equals("manual") ) {
				returnValue = MemoryDeviceSelectionType.MANUAL_SELECTION;
			} else {
				returnValue = MemoryDeviceSelectionType.UNKNOWN_SELECTION;
			}
			break;
		case MemoryDeviceUsageType:
			// Case-sensitive, and unknown text maps to UNKNOWN_USAGE instead of throwing.
			if ( cliPropValue.equals("hibernate") ) {
				returnValue = MemoryDeviceUsageType.HIBERNATE_USAGE;
			} else if ( cliPropValue.equals("pager") ) {
				returnValue = MemoryDeviceUsageType.PAGER_USAGE;
			} else if ( cliPropValue.equals("remote_restart") ) {
				returnValue = MemoryDeviceUsageType.REMOTE_RESTART_USAGE;
			} else {
				returnValue = MemoryDeviceUsageType.UNKNOWN_USAGE;
			}
			break;
		default:
			throw new VSMException("Unknown API property type " + apiPropType);
		}

		if (logger.isLoggable(Level.FINER)) {
			if ( apiPropType.equals(apiDataType.IntegerArray) ) {
				logger.exiting(CLASSNAME, METHODNAME, Arrays.toString( (Integer[]) returnValue));
			} else {
				logger.exiting(CLASSNAME, METHODNAME, returnValue);
			}
		}

		return returnValue;
	}


	/**
	 * Code converts the string array to an int array
	 *
	 * @param sArray
	 *            string array
	 * @return int array of s Array or null if s Array does not exist
	 */
	private int[] convertStringArrayToIntArray( String[] sArray ) {
		// null stays null, so the command getters receive no id filter. A non-numeric id throws
		// NumberFormatException.
		int[] iArray = null;
		if (sArray != null) {
			iArray = new int[sArray.length];
			for (int i = 0; i < sArray.length; i++)
				iArray[i] = Integer.parseInt(sArray[i]);
		}
		return iArray;
	}

	/**
	 * Code converts the string array to an Integer array, skipping empty strings
	 *
	 * @param sArray
	 *            string array
	 * @return Integer array of s Array, empty if s Array does not exist
	 */
	private Integer[] convertStringArrayToIntegerArray(String[] sArray) {
		ArrayList<Integer> iArray = new ArrayList<Integer>();
		if (sArray != null) {

			for (int i = 0; i < sArray.length; i++) {
				// Empty strings are skipped; other non-numeric values throw NumberFormatException.
				if( sArray[i].equals("")){
					continue;
				}
				iArray.add(Integer.valueOf(sArray[i]));
			}
		}

		return iArray.toArray(new Integer[iArray.size()]);
	}

	/**
	 * Get the memory device properties as a unique partition property array.
	 *
	 * @param properties
	 *            to return
	 * @param poolsIDs
	 *            filter of get data only for these pools, null if all are
	 *            required
	 * @return MemoryDeviceProperty[] containing the memory device properties
	 * @throws VSMException
	 *             thrown for any error
	 */
	public PropertySet<MemoryDeviceProperty>[] getPagingDeviceProperties( String[] properties, String[] poolsIDs ) throws VSMException {
		return getPagingDeviceProperties(properties, poolsIDs, false);
	}

	/**
	 * Get the memory device properties as a unique partition property array.
	 *
	 * @param properties
	 *            to return
	 * @param poolsIDs
	 *            filter of get data only for these pools, null if all are
	 *            required
	 * @param reset
	 *            if all cached data should be reset
	 * @return MemoryDeviceProperty[] containing the memory device properties
	 * @throws VSMException
	 *             thrown for any error
	 */
	public PropertySet<MemoryDeviceProperty>[] getPagingDeviceProperties( String[] properties, String[] poolsIDs, boolean reset ) throws VSMException {
		final String METHODNAME = "getPagingDeviceProperties";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME, new Object[] {Arrays.toString(properties) ,Arrays.toString(poolsIDs)});
		}

		if ((this.memDevicePropsArray == null) || (reset == true)) {
			ArrayList<PropertySet<MemoryDeviceProperty>> results = new ArrayList<PropertySet<MemoryDeviceProperty>>();
			// On endpoints where the rspoolrsdev query does not run, the list is empty and so is
			// the result.
			List<Hashtable<String, String>> lshwresPoolDevData = (List<Hashtable<String, String>>) getLshwresRsPoolRsDevData(null, reset);

			for ( Hashtable<String,String> deviceData : lshwresPoolDevData) {
				String viosID = deviceData.get("vios_id");
				String redundantViosID = deviceData.get("redundant_vios_id");

				// get memory devices for this vios partition, as the primary or the redundant vios
				if (viosID != null && viosID.equals(getLparID())) {
					PropertySet<MemoryDeviceProperty> memDevice = new PropertySet<MemoryDeviceProperty>();
					memDevice.add(MemoryDeviceProperty.DEVICE_NAME, deviceData.get("device_name"));
					memDevice.add(MemoryDeviceProperty.PSP_ID, Integer.valueOf(viosID));
					memDevice.add(MemoryDeviceProperty.DEVICE_SELECTION_TYPE,
												convertCLIDataToAPIData(deviceData.get("device_selection_type"),
												apiDataType.MemoryDeviceSelectionType));
					results.add(memDevice);
				} else if(redundantViosID != null && redundantViosID.equals(getLparID())) {
					PropertySet<MemoryDeviceProperty> memDevice = new PropertySet<MemoryDeviceProperty>();
					memDevice.add(MemoryDeviceProperty.DEVICE_NAME, deviceData.get("redundant_device_name"));
					memDevice.add(MemoryDeviceProperty.REDUNDANT_PSP_ID, Integer.valueOf(redundantViosID));
					memDevice.add(MemoryDeviceProperty.DEVICE_SELECTION_TYPE,
												convertCLIDataToAPIData(deviceData.get("device_selection_type"),
												apiDataType.MemoryDeviceSelectionType));
					results.add(memDevice);
				}
			}
			memDevicePropsArray = results.toArray(new PropertySet[results.size()]);
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Memory device properties are: " + memDevicePropsArray.toString());
			logger.exiting(CLASSNAME, METHODNAME);
		}

		return memDevicePropsArray;
	}

	/**
	 * private topology token parser
	 */
	private String getTopologyToken(String str1, int place, String delim) {

		String[] aStr;
		String path = null;

		// The topology has the format
		// slotnumber/name/server_lpar_id/client_lpar_id/client_lpar_name//path/"ioname/port/WWN"
		// If the path contains a WWN like path/ioname/port/WWN, the token
		// "ioname*port*WWN" is returned

		// add a space in the path or slash so we can parse properly
		str1 = str1.replace("//", "/ /");

		// String.split drops trailing empty tokens, so a trailing '/' gets a space to keep the
		// last field; str1 must not be empty. For example, "5/vhost0/1/3/cli//hdisk2/" becomes
		// "5/vhost0/1/3/cli/ /hdisk2/ ", which splits into 5, vhost0, 1, 3, cli, " ", hdisk2 and "
		// ". Place 4 then gives "3", and place 6 gives "" because a lone space counts as empty.
		// The padding assumes delim is "/", and split treats delim as a regular expression.
		char last = str1.charAt(str1.length()-1);
		if (last == '/') {
			str1 = str1+" ";
		}

		aStr = str1.split(delim);
		// For place 6 with a quoted path, the result joins tokens 10 and 11 (indices 9 and 10)
		// with '*', stripping quotes from the second. This needs at least 11 tokens, and with
		// fewer it falls through to the plain case.
		if ( place == 6 && aStr.length >= 11 && aStr[place-1].contains("\"")) {
			path = aStr[10];
			path = path.replace("\"", "");
			return aStr[9] + "*" + path;
		} else if (aStr.length >= place && aStr[place-1] != null && !aStr[place-1].equals(" ")) {
			return  aStr[place-1];
		}
		return "";
	}

	/**
	 * topology token parser for a comma separated list of topologies
	 */
	public ArrayList<String> getTokenArray(String topology, int i, String delim)
	{
		// For example, "a/b,c/d" with i = 2 gives [b, d]. StringTokenizer skips empty entries
		// between commas.
		ArrayList<String> aList = new ArrayList<String>();
		StringTokenizer tok = new StringTokenizer(topology, ",");
		while (tok.hasMoreElements())
		{
			aList.add(getTopologyToken((String) tok.nextElement(), i, delim));
		}
		return aList;
	}

	/**
	 * check if the lpar is running or not
	 *
	 * @return true if the lpar is running
	 * @throws VSMException if the lpar state cannot be found
	 */
	public boolean isRunning() throws VSMException
	{
		// Reads the first row of the lssyscfg lpar output with reset false, so an earlier cached
		// result is reused; an empty result throws IndexOutOfBoundsException. Running, Open
		// Firmware and Starting count as running and are compared case-sensitively, while
		// convertCLIDataToAPIData compares them ignoring case.
		List<Hashtable<String, String>> table = (List<Hashtable<String, String>>) getLssyscfgLparData(null, new int[] {Integer.valueOf(getLparID())}, false);
		String state = table.get(0).get("state");
		if ( state != null && (state.equals("Running") || state.equals("Open Firmware") || state.equals("Starting")) ) {
			return true;
		}

		return false;
	}



	/**
	 * The virtual Ethernet adapters whose slot number is one of the keys (all with null keys).
	 */
	@Override
	public PropertySet<VirtualEthernetProperty>[] getVirtualEthernetProperties(boolean reset, String[] keys)
			throws VSMException {
		PropertySet<VirtualEthernetProperty>[] all = getVirtualEthernetProperties(reset);
		if (keys == null || all == null) {
			return all;
		}
		List<String> slots = Arrays.asList(keys);
		List<PropertySet<VirtualEthernetProperty>> kept = new ArrayList<PropertySet<VirtualEthernetProperty>>();
		for (PropertySet<VirtualEthernetProperty> eth : all) {
			if (slots.contains(String.valueOf(eth.getValue(VirtualEthernetProperty.SLOT_NUMBER)))) {
				kept.add(eth);
			}
		}
		return kept.toArray(Arrays.copyOf(all, 0));
	}
}
