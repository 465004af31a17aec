package com.ibm.vmcontrol.rf.power.hmcivm.discovery;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.Services;
import com.ibm.vmcontrol.rf.power.hmcivm.common.Utils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The FormatParms class is essentially a storage area for the CLI parameters
 * used to query HMC and IVM managed systems. Based on the platform manager
 * type and version of the given endpoint, this class will supply an
 * appropriate array of parameters when requested.
 */
public class FormatParms
{
	public static String
	copyright()
	{
		return "\n\nLicensed Materials - Property of Example Corp\n" +
			"Package: com.ibm.library.graphics\n" +
			"(C) Copyright Example Corp. 2007, 2012. All Rights Reserved.\n" +
			"US Government Users Restricted Rights - Use, duplication or\n" +
			"disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
	}
	
	/**
	 * Log records from this class are written under the CLIData class name, not FormatParms, so
	 * filter on that name to find them.
	 */
	private static String CLASSNAME = com.ibm.vmcontrol.rf.power.hmcivm.endpoint.CLIData.class.getName();
	private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");
	
	private String[] lssyscfgParms = null;
	private String[] lshwresProcSysParms = null;
	private String[] lshwresMemSysParms = null;
	private String[] lshwresVirtFcLparParms = null;
	private String[] lshwresVirtScsiLparParms = null;
	private String[] lshwresVirtEthLparParms = null;
	private String[] lsvgLVParms = null;
	private String[] lsvgPVParms = null;
	private String[] lspvParms = null;
	private String[] lsvgInfoParms = null;
	private IManageableEndpoint targetMep = null;
	private IManageableEndpoint pmMep = null;
	public String version = null;
	public boolean isHMC = false;
	
	/**
	 * Constructor for FormatParms; determines the platform manager version
	 * and whether the endpoint is HMC managed.
	 */
	public FormatParms(IManageableEndpoint mep) throws VSMException
	{
		// The platform manager endpoint must be resolved before its version can be read. The
		// version and isHMC flag are computed once here, and every getter below relies on them.
		this.targetMep = mep;
		this.pmMep = MEUtils.getPlatformManagerMEP(targetMep);
		this.version = MEUtils.getPlatformManagerVersion(Services.getRCS(), pmMep);
		this.isHMC = MEUtils.isHMCManaged(targetMep);
		
	}
	
	/**
	 * Retrieves lssyscfg -r sys CLI parameters.
	 * @return String array of CLI parameters.
	 */
	public String[] getLssyscfgParms()
	{
		final String METHODNAME = "getLssyscfgParms";
		if (logger.isLoggable(Level.FINER))
		{
			logger.entering(CLASSNAME, METHODNAME);
		}
		// The list is built on the first call only. Later calls return the same array object, so a
		// caller that changes its elements changes what every later caller receives.
		if (lssyscfgParms == null)
		    {
			// If HMC is this version or higher, then add the property
			List<String> parms = new ArrayList<String>();
			//Always begin with a base set of strings
			parms.add("state");
			parms.add("os400_capable");
			parms.add("capabilities");
			parms.add("active_lpar_mobility_capable");
			parms.add("inactive_lpar_mobility_capable");
			parms.add("micro_lpar_capable");
			// Each version gate is tested on its own, so a version that passes several thresholds
			// gets every matching property. The order of the added properties is the order of the
			// resulting array.
			if(isHMC && Utils.isSupportedVersion(version, "V7R3.3.0", isHMC)) {
				parms.add("virtual_switch_capable");
			} 
			if(isHMC && Utils.isSupportedVersion(version, "V7R3.4.0M2", isHMC)) {
				parms.add("lpar_proc_compat_modes");
				parms.add("virtual_fc_capable");
			}
			if(isHMC && Utils.isSupportedVersion(version, "V7R7.1.0", isHMC)) {
				parms.add("active_mem_expansion_capable");
			}
			if(isHMC && Utils.isSupportedVersion(version, "V7R7.2.0", isHMC)) {
				parms.add("lpar_power_mgmt_capable");
			}
			if(isHMC && Utils.isSupportedVersion(version, "V7R7.6.0", isHMC)) {
				parms.add("lpar_remote_restart_capable");
				parms.add("powervm_lpar_remote_restart_capable");
			}
			// If IVM is this version or higher, then add the property
			if(!isHMC && Utils.isSupportedVersion(version, "1.5.2.1", isHMC)) {
				parms.add("virtual_fc_capable");
			}
			// If IVM is this version or higher, then add the property
			if(!isHMC && Utils.isSupportedVersion(version, "2.1.1.0", isHMC)) {
				parms.add("lpar_proc_compat_modes");
			}
			// The list becomes a fixed array and is cached in the field, so this branch never runs
			// again for this instance.
			lssyscfgParms = parms.toArray(new String[parms.size()]);
		    }
		if (logger.isLoggable(Level.FINER))
		{
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "lssyscfg -r sys parameters are: " + Arrays.toString(lssyscfgParms));
			logger.exiting(CLASSNAME, METHODNAME);
		}
		return lssyscfgParms;
	}
	
	/**
	 * Retrieves lshwres -r proc --level sys CLI parameters.
	 * @return String array of CLI parameters.
	 */
	public String[] getLshwresProcSysParms()
	{
		final String METHODNAME = "getLshwresProcSysParms";
		if (logger.isLoggable(Level.FINER))
		{
			logger.entering(CLASSNAME, METHODNAME);
		}
		if (lshwresProcSysParms == null)
		    {
			// If HMC is this version or higher, then add the property
			List<String> parms = new ArrayList<String>();
			parms.add("configurable_sys_proc_units");
			parms.add("installed_sys_proc_units");
			parms.add("min_proc_units_per_virtual_proc");
			parms.add("pend_avail_sys_proc_units");
			parms.add("max_shared_proc_pools");
			// Only HMC-managed systems can get this property. IVM systems never receive it,
			// whatever their version.
			if(isHMC && Utils.isSupportedVersion(version, "V7R7.6.0", isHMC)) {
				parms.add("max_recommended_sys_virtual_procs");
			}
			lshwresProcSysParms = parms.toArray(new String[parms.size()]);
		    }
		if (logger.isLoggable(Level.FINER))
		{
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "lshwres -r proc --level sys properties are: " + Arrays.toString(lshwresProcSysParms));
			logger.exiting(CLASSNAME, METHODNAME);
		}
		return lshwresProcSysParms;
	}

	/**
	 * Retrieves lshwres -r mem --level sys CLI parameters.
	 * @return String array of CLI parameters.
	 */
	public String[] getLshwresMemSysParms()
	{
		final String METHODNAME = "getLshwresMemSysParms";
		if (logger.isLoggable(Level.FINER))
		{
			logger.entering(CLASSNAME, METHODNAME);
		}
		if (lshwresMemSysParms == null)
		    {
			List<String> parms = new ArrayList<String>();
                        // The memory properties have no version gates, so HMC and IVM get the same
                        // list.
                        parms.add("configurable_sys_mem");
                        parms.add("installed_sys_mem");
                        parms.add("max_mem_pools");
                        parms.add("mem_region_size");
                        parms.add("pend_avail_sys_mem");
                        parms.add("sys_firmware_mem");
                        parms.add("required_min_mem_aix_linux");
                        parms.add("required_min_mem_os400");
			lshwresMemSysParms = parms.toArray(new String[parms.size()]);
		    }
		if (logger.isLoggable(Level.FINER))
		{
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "lshwres -r mem --level sys properties are: " + Arrays.toString(lshwresMemSysParms));
			logger.exiting(CLASSNAME, METHODNAME);
		}
		return lshwresMemSysParms;
	}

	/**
	 * Retrieves lshwres -r virtualio --rsubtype scsi --level lpar CLI parameters.
	 * @return String array of CLI parameters.
	 */
	public String[] getLshwresVirtScsiLparParms()
	{
		final String METHODNAME = "getLshwresVirtScsiLparParms";
		if (logger.isLoggable(Level.FINER))
		{
			logger.entering(CLASSNAME, METHODNAME);
		}
		if (lshwresVirtScsiLparParms == null)
		    {
			//Always begin with a base set of strings
			List<String> parms = new ArrayList<String>();
			parms.add("lpar_id");
			parms.add("slot_num");
			parms.add("is_required");
			parms.add("remote_lpar_name");
			parms.add("remote_lpar_id");
			parms.add("remote_slot_num");
			parms.add("adapter_type");
			// The SCSI topology property needs either the HMC threshold or the IVM threshold.
			// Below both, the array has only the seven base entries.
			if ((isHMC && Utils.isSupportedVersion(version, "V7R3.4.0M2", isHMC))
					|| (!isHMC && Utils.isSupportedVersion(version, "2.1.2.0", isHMC)))
			{
				parms.add("topology");
			}
			lshwresVirtScsiLparParms = parms.toArray(new String[parms.size()]);
		    }
		if (logger.isLoggable(Level.FINER))
		{
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "lshwres -r virutalio --rsubtype scsi --level lpar properties are: " + Arrays.toString(lshwresVirtScsiLparParms));
			logger.exiting(CLASSNAME, METHODNAME);
		}
		return lshwresVirtScsiLparParms;
	}
	
	
	/**
	 * Retrieves lshwres -r virtualio --rsubtype fc --level lpar CLI parameters.
	 * @return String array of CLI parameters.
	 */
	public String[] getLshwresVirtFcLparParms()
	{
		final String METHODNAME = "getLshwresVirtFcLparParms";
		if (logger.isLoggable(Level.FINER))
		{
			logger.entering(CLASSNAME, METHODNAME);
		}
		if (lshwresVirtFcLparParms == null)
		    {
			//Always begin with a base set of strings
			List<String> parms = new ArrayList<String>();
			parms.add("lpar_id");
			parms.add("slot_num");
			parms.add("remote_lpar_id");
			parms.add("remote_slot_num");
			parms.add("adapter_type");
			// topology and wwpns are added together under one condition, so they are either both
			// present or both absent.
			if ((isHMC && Utils.isSupportedVersion(version, "V7R3.4.0M2", isHMC))
					|| (!isHMC && Utils.isSupportedVersion(version, "2.1.2.0", isHMC)))
			{
				parms.add("topology");
				parms.add("wwpns");
			}
			
			lshwresVirtFcLparParms = parms.toArray(new String[parms.size()]);
		    }
		if (logger.isLoggable(Level.FINER))
		{
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "lshwres -r virutalio --rsubtype fc --level lpar properties are: " + Arrays.toString(lshwresVirtFcLparParms));
			logger.exiting(CLASSNAME, METHODNAME);
		}
		return lshwresVirtFcLparParms;
	}
	
	/**
	 * Retrieves lshwres -r virtualio --rsubtype eth --level lpar CLI parameters.
	 * @return String array of CLI parameters.
	 */
	public String[] getLshwresVirtEthLparParms(String vswitchCapable)
	{
		final String METHODNAME = "getLshwresVirtEthLparParms";
		if (logger.isLoggable(Level.FINER))
		{
			logger.entering(CLASSNAME, METHODNAME);
		}
		// vswitchCapable is only consulted on the first call. After that, the cached array is
		// returned whatever value is passed, so a later call with "1" will not add vswitch.
		if (lshwresVirtEthLparParms == null)
		    {
			//Always begin with a base set of strings
			List<String> parms = new ArrayList<String>();
			parms.add("lpar_name");
			parms.add("lpar_id");
			parms.add("slot_num");
			parms.add("state");
			parms.add("is_required");
			parms.add("is_trunk");
			parms.add("ieee_virtual_eth");
			parms.add("port_vlan_id");
			parms.add("addl_vlan_ids");
			parms.add("mac_addr");
			parms.add("trunk_priority");
			// vswitch is added only when the argument is exactly "1". A null or any other value
			// leaves it out, and IVM never gets it.
			if(isHMC && Utils.isSupportedVersion(version, "V7R3.3.0", isHMC) && ("1".equals(vswitchCapable))) {
				parms.add("vswitch");
			} 
			
			lshwresVirtEthLparParms = parms.toArray(new String[parms.size()]);
		    }
		if (logger.isLoggable(Level.FINER))
		{
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "lshwres -r virutalio --rsubtype eth --level lpar properties are: " + Arrays.toString(lshwresVirtEthLparParms));
			logger.exiting(CLASSNAME, METHODNAME);
		}
		return lshwresVirtEthLparParms;
	}
	
	/**
	 * Retrieves lsvg -lv CLI parameters.
	 * @return String array of CLI parameters.
	 */
	public String[] getLsvgLVParms()
	{
		final String METHODNAME = "getLsvgLVParms";
		if (logger.isLoggable(Level.FINER))
		{
			logger.entering(CLASSNAME, METHODNAME);
		}
		if (lsvgLVParms == null)
		{
                    // The volume group, physical volume and lspv lists below are fixed and do not
                    // depend on the version or the manager type.
                    List<String> parms = new ArrayList<String>();
                    parms.add("vgname");
                    parms.add("lvname");
                    parms.add("type");
                    parms.add("lps");
                    parms.add("pps");
                    parms.add("lvstate");
                    lsvgLVParms = parms.toArray(new String[parms.size()]);
		}
		if (logger.isLoggable(Level.FINER))
		{
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "lsvg LV parms: " + Arrays.toString(lsvgLVParms));
			logger.exiting(CLASSNAME, METHODNAME);
		}
		return lsvgLVParms;
	}
	
	/**
	 * Retrieves lsvg -pv CLI parameters.
	 * @return String array of CLI parameters.
	 */
	public String[] getLsvgPVParms()
	{
		final String METHODNAME = "getLsvgPVParms";
		if (logger.isLoggable(Level.FINER))
		{
			logger.entering(CLASSNAME, METHODNAME);
		}
		if (lsvgPVParms == null)
		{
		    List<String> parms = new ArrayList<String>();
		    parms.add("vgname");
		    parms.add("pvname");
		    parms.add("totalpps");
		    parms.add("freepps");
		    parms.add("pvstate");
		    lsvgPVParms = parms.toArray(new String[parms.size()]);
		}		
		if (logger.isLoggable(Level.FINER))
		{
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "lsvg PV parms: " + Arrays.toString(lsvgPVParms));
			logger.exiting(CLASSNAME, METHODNAME);
		}
		return lsvgPVParms;
	}
	
	/**
	 * Retrieves lspv CLI parameters.
	 * @return String array of CLI parameters.
	 */
	public String[] getLspvParms()
	{
		final String METHODNAME = "getLspvParms";
		if (logger.isLoggable(Level.FINER))
		{
			logger.entering(CLASSNAME, METHODNAME);
		}
		if (lspvParms == null)
			{
			List<String> parms = new ArrayList<String>();
			parms.add("name");
			parms.add("pvid");
			parms.add("size");
			lspvParms = parms.toArray(new String[parms.size()]);
		    }
		if (logger.isLoggable(Level.FINER))
		{
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "lspv parms: " + Arrays.toString(lspvParms));
			logger.exiting(CLASSNAME, METHODNAME);
		}
		return lspvParms;
	}
	
	/**
	 * Retrieves lsvg -<vgname> CLI parameters.
	 * @return String array of CLI parameters.
	 */
	public String[] getLsvgInfoParms()
	{
		final String METHODNAME = "getLsvgInfoParms";
		if (logger.isLoggable(Level.FINER))
		{
			logger.entering(CLASSNAME, METHODNAME);
		}
		if (lsvgInfoParms == null)
			{
			List<String> parms = new ArrayList<String>();
			parms.add("vgname");
			parms.add("ppsize");
			parms.add("stalepps");
			lsvgInfoParms = parms.toArray(new String[parms.size()]);
		    }
		if (logger.isLoggable(Level.FINER))
		{
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Parms: " + Arrays.toString(lsvgInfoParms));
			logger.exiting(CLASSNAME, METHODNAME);
		}
		return lsvgInfoParms;
	}
        
}
