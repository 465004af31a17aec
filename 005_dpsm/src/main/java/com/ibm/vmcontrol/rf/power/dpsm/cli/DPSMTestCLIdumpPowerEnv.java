/*
 * Prints a diagnostic dump of the Power environment to the CLI output. dumpPowerEnv parses the
 * options and stores the oid option in a field. Unless the common options end the run, runCommand
 * then prints the version block, an LPAR report, a host report and the system pool listing, in
 * that order, with both reports built from that one OID. Version data comes from properties files
 * and jar modification times, LPAR and host data from the managed endpoint the OID resolves to,
 * and pool data from the resource caching service. The LPAR and host reports are returned as
 * strings for the caller to print, while the pool section writes straight to the output.
 */
package com.ibm.vmcontrol.rf.power.dpsm.cli;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.sysmgmt.resource.collection.RelationshipFilter;
import com.ibm.sysmgmt.resource.collection.ResourceFilter;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.resource.collection.ResourceReference;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageablecomponent.IManageableComponent;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.Constants;
import com.ibm.vmcontrol.rf.power.Services;
import com.ibm.vmcontrol.rf.power.cli.PowerTestCLICommon;
import com.ibm.vmcontrol.rf.power.cli.ReturnCodeException;
import com.ibm.vmcontrol.rf.power.cli.VsmCLI;
import com.ibm.vmcontrol.rf.power.cli.VsmCLIUtilities;
import com.ibm.vmcontrol.rf.power.endpoint.Endpoint;
import com.ibm.vmcontrol.rf.power.endpoint.Host;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;
import com.ibm.vmcontrol.rf.power.utilities.RscUtils;
import com.ibm.vmcontrol.rf.power.utilities.SystemPoolUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/******************************************************************
 * 
 * DPSMTestCLIdumpPowerEnv prints version, LPAR, host and system pool
 * information of the Power environment
 * 
 */

public class DPSMTestCLIdumpPowerEnv extends PowerTestCLICommon {

	public static String copyright() {
		return "\n\nLicensed Materials - Property of Example Corp\nPackage: com.ibm.library.graphics\n(C) Copyright Example Corp. 2007, 2012. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
	}

	private static String CLASSNAME = DPSMTestCLIdumpPowerEnv.class.getName();

	private static final CommonLogger logger = new CommonLogger(Logger.getLogger(DPSMTestCLIdumpPowerEnv.CLASSNAME),
			"Power");

	/**
	 * Set by dumpPowerEnv from the o|oid option and read by runCommand for both the LPAR and the
	 * host report; while it is null, both reports come back as empty strings.
	 */
	private String oid = null;
	private String separator = "-------------------------------------------------------";
	/**
	 * Resolved once, when the instance is built, and used for the SystemPool query and the pool
	 * storage lookup.
	 */
	private ResourceCachingService rcs = Services.getRCS();

	/**
	 * 
	 * @param m
	 *            The CLI variable
	 * @param args
	 *            The command-line arguments
	 * @param fileBuffers
	 *            The file buffers (unused)
	 * @throws java.io.IOException
	 *             Exceptions generated while processing args
	 * @throws com.ibm.vmcontrol.rf.power.cli.ReturnCodeException
	 *             Generated to return a specific error code
	 */
	public void dumpPowerEnv(VsmCLI.VsmCLI_data m, String[] args, String[] fileBuffers) throws IOException,
			ReturnCodeException, VSMException {
		final String METHODNAME = "dumpPowerEnv";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}

		// The oid entry carries a trailing '=' and is the one read back below as a value.
		String[] usage = { "h|?", "help", "v|verbose", "o|oid=" };

		m.m_Util.getOpt_n_Arguments(m, usage, args, METHODNAME);

		// When commonOptions returns true the call is treated as handled and nothing is printed;
		// the oid option is still read into the field either way.
		boolean done = m.m_Util.commonOptions(m, METHODNAME);
		
		oid = m.m_Util.getOpt("o|oid", m, METHODNAME);

		if (!done) {
			// call command

			runCommand(m);
		}
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME);
		}
	}

	private void runCommand(VsmCLI.VsmCLI_data m) throws VSMException, ReturnCodeException {
		final String METHODNAME = "runCommand";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}

		// An empty LPAR or host report still prints a blank line, so the output always has those
		// two lines between the version block and the pools.
		versionReport(m);

		m.m_stdout.println(createLparReport(oid));

		m.m_stdout.println(createHostReport(oid));

		// Unlike the report builders, the pool section throws VSMException on failure, which ends
		// the command after the earlier sections have already been printed.
		getSystemPoolInfo(m);

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME);
		}
	}

	/* Add SystemPool info */
	private void getSystemPoolInfo(VsmCLI.VsmCLI_data m) throws VSMException {
		final String METHODNAME = "runCommand";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}

		try {
			// Generate SystemPool Resource Criteria
			ResourceListCriteria serverPoolCriteria = new ResourceListCriteria("SystemPool",
					null,
					"(SystemType=0) and ((ProxyType array-contains 'HMC') or (ProxyType array-contains 'IVM') or (ProxyType array-contains 'DPSM'))");

			// The query keeps pools whose SystemType is 0 and whose ProxyType array holds HMC, IVM
			// or DPSM; each match prints one block that ends with the separator.
			ResourceInstance[] serverSystemPools = rcs.getResources(serverPoolCriteria);

			// With no matching pools nothing is printed, not even the heading.
			if (serverSystemPools.length > 0) {
				m.m_stdout.println(separator);
				m.m_stdout.println("Server System Pools");
				m.m_stdout.println(separator);
				// Capture Info from SystemPool resource
				for (ResourceInstance systemPool : serverSystemPools) {
					// Member hosts are looked up by the pool's OID, while storage is looked up
					// through the pool's resource reference with the same caching service.
					Long poolOID = RscUtils.getTargetOID(systemPool);
					String poolName = systemPool.getResourceName(); // Resource name
					m.m_stdout.println("Name: " + poolName);

					m.m_stdout.println("Resilient: " + SystemPoolUtils.isResilient(systemPool));

					ResourceInstance[] memberHosts = SystemPoolUtils.getHostsFromSystemPool(poolOID); // Get members
					m.m_stdout.println("Members: " + generateCommaString(memberHosts));

					ResourceReference[] poolStorage = SystemPoolUtils.getStorageFromSystemPool(rcs, systemPool.getResourceReference()); // Get storage
					
					// Only the first storage entry is reported. A pool with no storage prints
					// "Storage: None".
					if (poolStorage.length == 0) {
						m.m_stdout.println("Storage: None");
					} else {
					String storageName = poolStorage[0].getResourceName();
					
					// Any first storage entry whose type is not exactly StoragePool gets the
					// storage system pool label.
					if (poolStorage[0].getResourceType().equals("StoragePool")) {
						m.m_stdout.println("Storage Pool: " + storageName);
					} else {
						m.m_stdout.println("Storage System Pool: " + storageName);
					}
					}

					m.m_stdout.println(separator);
				}
			}
		} catch (Exception e) {
			// Every failure in the loop is logged with its stack and rethrown as a VSMException
			// that carries only the localized message, so callers lose the original exception
			// type.
			logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Exception", e);
			throw new VSMException(e.getLocalizedMessage());
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME);
		}
	}

	/**
	 * Each value is a multi-line block; a key missing from its properties file prints as null,
	 * because getProperty returns null and string concatenation renders it that way.
	 */
	private void versionReport(VsmCLI.VsmCLI_data m) {
		m.m_stdout.println(getDirectorVersion());

		m.m_stdout.println(getVMCVersion());

		m.m_stdout.println(getPowerPatchDate());
	}
	
	public static String getDirectorVersion() {
		String result = "";
		// The component, version, level and date keys of version.srv under the root directory fill
		// this block.
		Properties props = VsmCLIUtilities.getFileProperties(Constants.ROOT_DIRECTORY + "version.srv");

		result = props.getProperty("component") + "\n" + "  Version: " + props.getProperty("version") + "\n"
				+ "  Level  : " + props.getProperty("level") + "\n" + "  Date   : " + props.getProperty("date");

		return result;
	}

	public static String getVMCVersion() {
		String result = "";
		Properties props = VsmCLIUtilities.getFileProperties(Constants.VMC_DIRECTORY + "VMControl.properties");

		result = "Virtual Management Control\n" + "  Version: " + props.getProperty("com.ibm.vmc.install.version") + "\n"
				+ "  Build #: " + props.getProperty("com.ibm.vmc.build.number") + "\n"
				+ "  Date   : " + props.getProperty("com.ibm.vmc.build.buildDate");

		return result;
	}

	public static String getPowerPatchDate() {
		String result = "";
		// Reads the same file as getVMCVersion, separately, to get the install version.
		Properties vmcVersion = VsmCLIUtilities.getFileProperties(Constants.VMC_DIRECTORY + "VMControl.properties");

		// The plugin folder embeds the install version V, giving VMC_PLUGINS_DIRECTORY +
		// com.ibm.vmcontrol.rf.power_V + separator + lib + separator, so the three jar dates come
		// from the installed release's folder.
		String libPath = Constants.VMC_PLUGINS_DIRECTORY + "com.ibm.vmcontrol.rf.power_"
				+ vmcVersion.getProperty("com.ibm.vmc.install.version") + File.separator + "lib" + File.separator;

		result = "Power Jars Last Updated\n" + "  power_common.jar : "
				+ VsmCLIUtilities.getFileLastModified(libPath + "power_common.jar") + "\n"
				+ "  power_dpsm.jar   : "
				+ VsmCLIUtilities.getFileLastModified(libPath + "power_dpsm.jar") + "\n"
				+ "  power_hmcivm.jar : "
				+ VsmCLIUtilities.getFileLastModified(libPath + "power_hmcivm.jar");

		return result;
	}

	/* Add LPAR Info */
	private String createLparReport(String lparOID) {
		String report = "";

		// A null OID skips the lookup and returns the empty string.
		if (lparOID != null) {
			try {
				
				// A non-numeric OID makes parseLong throw; that exception, like any from the
				// lookup or getLparProperties, is caught below and leaves the report empty,
				// because lines are appended only after all properties are gathered.
				IManageableEndpoint lpar = MEUtils.getTargetMEP(Long.parseLong(lparOID));

				// Output is built only for an LPAR endpoint; for a host OID this stays empty and
				// createHostReport produces the text instead.
				if (MEUtils.isLPAR(lpar, false)) {
					Properties props = getLparProperties(lpar);

					report += "LPAR Report: " + props.getProperty("Name") + "\n";
					report += "  Name     : " + props.getProperty("Name") + "\n";
					report += "  OID      : " + props.getProperty("OID") + "\n";
					report += "  VIOS     : " + props.getProperty("VIOS") + "\n";
					report += "  Host     : " + props.getProperty("Host") + "\n";
					report += "  Inventory: " + props.getProperty("Inventory") + "\n";
					report += "  Capture  : " + props.getProperty("Capture");

				}
				
			} catch (Exception e) {

			}
		}

		return report;
	}

	private Properties getLparProperties(IManageableEndpoint lpar) throws VSMException {
		Properties props = new Properties();
		// Any exception from these lookups, including the host lookup, propagates to
		// createLparReport, which returns an empty report.
		props.setProperty("Name", lpar.getProperty("DisplayName", Locale.getDefault()).getValue());
		props.setProperty("OID", lpar.getProperty("OID", Locale.getDefault()).getValue());
		props.setProperty("Inventory", Boolean.toString(VsmCLIUtilities.verifyInventory(lpar)));

		props.setProperty("VIOS", Boolean.toString(MEUtils.isVIOS(lpar)));
		props.setProperty("Host", MEUtils.getHostMEP(lpar).getProperty("DisplayName", Locale.getDefault())
				.getValue());
		// Building the Capture value runs checkCapture, which performs an endpoint data collection
		// as a side effect of the report.
		props.setProperty("Capture", checkCapture(lpar));

		return props;
	}

	/* Add Host Info */
	private String createHostReport(String hostOID) {
		String report = "";

		if (hostOID != null) {
			try {

				IManageableEndpoint host = MEUtils.getTargetMEP(Long.parseLong(hostOID));

				// Only a host endpoint produces output; an LPAR OID leaves this report empty.
				if (MEUtils.isHost(host, false)) {
					Properties props = getHostProperties(host);

					report += "Host Report  : " + props.getProperty("Name") + "\n";
					report += "  Name       : " + props.getProperty("Name") + "\n";
					report += "  OID        : " + props.getProperty("OID") + "\n";
					report += "  Inventory  : " + props.getProperty("Inventory") + "\n";
					// Prints null when getHostProperties found no compatibility modes, since that
					// key is then never set.
					report += "  CompatModes: " + props.getProperty("CompatibilityMode") + "\n";
				}
			} catch (Exception e) {

			}
		}

		return report;
	}

	private Properties getHostProperties(IManageableEndpoint host) throws VSMException {
		Properties props = new Properties();
		props.setProperty("Name", host.getProperty("DisplayName", Locale.getDefault()).getValue());
		props.setProperty("OID", host.getProperty("OID", Locale.getDefault()).getValue());
		props.setProperty("Inventory", Boolean.toString(VsmCLIUtilities.verifyInventory(host)));

		List<IManageableComponent> cap = Host.getCapabilities(host);
		// Only the first capability is read; an empty list throws, which createHostReport catches
		// by returning an empty report.
		String Expression = MEUtils.getMEPropertyString(cap.get(0), "Expression");
		// For an Expression of a=1,lparProcCompatModes=/default/power7/,b=2, the group captures
		// default/power7, which becomes DEFAULT, POWER7; matches() needs the whole string to fit,
		// else no mode is stored.
		Pattern p = Pattern.compile(".*lparProcCompatModes=/([^,]+)/.*");
		Matcher matcher = p.matcher(Expression);

		if (matcher.matches()) {
			props.setProperty("CompatibilityMode", matcher.group(1).replace("/", ", ").toUpperCase());
		}
		return props;
	}

	/*
	 * Collects the endpoint data with the capture filters
	 */
	private String checkCapture(IManageableEndpoint lpar) throws VSMException {
		// The returned text is fixed; the outcome of collectDB shows only through an exception it
		// throws.
		String report = "No issues detected.";
		Endpoint ep = new Endpoint();

		ep.collectDB(getCaptureResourceFilters(lpar), getCaptureRelationshipFilters(lpar));

		return report;
	}

	private ArrayList<RelationshipFilter> getCaptureRelationshipFilters(IManageableEndpoint lpar) {
		ArrayList<RelationshipFilter> filters = new ArrayList<RelationshipFilter>();

		return filters;
	}

	private ArrayList<ResourceFilter> getCaptureResourceFilters(IManageableEndpoint lpar) {
		ArrayList<ResourceFilter> filters = new ArrayList<ResourceFilter>();

		return filters;
	}
	
	// Helper Functions
	
	private String generateCommaString(ResourceInstance[] List) {
		// Joins resource names with ", ", so names a, b, c give "a, b, c"; an empty array gives
		// "None".
		StringBuffer commaString = new StringBuffer();
		
		if (List.length == 0) {
			commaString.append("None");
		} else {
			for (int i = 0; i < List.length; i++) {
				commaString.append(List[i].getResourceName());
				if (i != List.length - 1) {
					commaString.append(", ");
				}
			}
		}
		
		return commaString.toString();
	}

	private String generateCommaString(ResourceReference[] List) {
		// Same joining as the ResourceInstance overload, applied to resource references.
		StringBuffer commaString = new StringBuffer();
		
		if (List.length == 0) {
			commaString.append("None");
		} else {
			for (int i = 0; i < List.length; i++) {
				commaString.append(List[i].getResourceName());
				if (i != List.length - 1) {
					commaString.append(", ");
				}
			}
		}
		
		return commaString.toString();
	}
}
