/*
 * Reads a testcase properties file from the configuration overrides directory, resolves each
 * comma-separated WWPN in it to the single matching FCPort resource, and arranges those ports into
 * port groups. In best-practice mode the first line, and the second if present, each describe one
 * VIOS through a VIOSSpec, and the final groups are every pairing of a group from the first spec
 * with a group from the second. Otherwise only the first line is read and all its ports form one
 * group. getVioses builds on getPortGroups, and the file is parsed only on the first successful
 * call.
 */
package com.ibm.vmcontrol.rf.power.cli;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.caching.ResourceCachingException;
import com.ibm.sysmgmt.resource.collection.ResourceFilter;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.Constants;
import com.ibm.vmcontrol.rf.power.Services;
import com.ibm.vmcontrol.rf.power.storage.StorageUtilsCommon;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

@Copyright("\n\nLicensed Materials - Property of Example Vendor\n\n(C) Copyright Example Vendor 2013 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Vendor.\n\n\n")
public class PowerNPIVCreateAdapterCommon {
	
	private static String CLASSNAME = PowerNPIVCreateAdapterCommon.class.getName();
	private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");
	
	private VIOSSpec viosSpec1 = null;
	private VIOSSpec viosSpec2 = null;
	private List<ResourceInstance> fcPorts = null;
	private boolean isBestPractice = false;
	/**
	 * Set only at the end of a successful getPortGroups, so a failed read leaves it false and the
	 * next call reads the file again.
	 */
	private boolean parsedFile = false;

	
	public PowerNPIVCreateAdapterCommon(boolean isBestPractice) {
		this.isBestPractice = isBestPractice;
	}

	public boolean isBestPractice() {
		return isBestPractice;
	}
	
	public IManageableEndpoint[] getVioses() throws VSMException {
		// Calls getPortGroups, so this can trigger the file read and its lookups.
		List<Long> viosOids = StorageUtilsCommon.getVIOSOidsFromPortGroups(getPortGroups());
		List<IManageableEndpoint> result = new ArrayList<IManageableEndpoint>();
		for (Long viosOid : viosOids) {
			result.add(MEUtils.getTargetMEP(viosOid));
		}
		return result.toArray(new IManageableEndpoint[]{});
	}
	
	public List<List<ResourceInstance>> getPortGroups() throws VSMException {
		final String METHODNAME = "getPortGroups";
		if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, METHODNAME);
		List<List<ResourceInstance>> result = new ArrayList<List<ResourceInstance>>();
		
		if (isBestPractice) {
			if (!parsedFile) {
				readFileBestPractice();
			}
			// Example: spec 1 gives [[A,B]] and spec 2 gives [[C],[D]], so the result is
			// [[A,B,C],[A,B,D]]; with no second line each spec 1 group is added unchanged.
			for (List<ResourceInstance> portGroupForVIOS1 : viosSpec1.getPortGroups()) {
				logger.finest(portGroupForVIOS1.toString());
				if (viosSpec2 != null) {
					for (List<ResourceInstance> portGroupForVIOS2 : viosSpec2.getPortGroups()) {
						logger.finest(portGroupForVIOS2.toString());
						List<ResourceInstance> finalPortGroup = new ArrayList<ResourceInstance>();
						finalPortGroup.addAll(portGroupForVIOS1);
						finalPortGroup.addAll(portGroupForVIOS2); 
						result.add(finalPortGroup);
					}
				} else {
					result.add(portGroupForVIOS1);
				}
			}
		} else {
			if (!parsedFile) {
				readFileNotBestPractice();
			}
			// Adds the stored fcPorts list itself, so every call returns a group backed by that
			// same list.
			result.add(fcPorts);
		}
		
		parsedFile = true;
		if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, METHODNAME, result);
		return result;
	}
	
	

	private void readFileBestPractice() throws VSMException {
		final String METHODNAME = "readFileBestPractice";
		if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, METHODNAME);
		
		String filename = null;
		BufferedReader rdr = null;
		try {
			filename = Constants.LWI_CONF_OVERRIDES_DIRECTORY + "PowerNPIVCreateAdapter.properties";
			rdr = new BufferedReader(new FileReader(filename));

			String line = null;
			
			// An empty file gives a null line here, so the split in parseLineBestPractice throws
			// and the generic catch below turns it into a VSMException.
			line = rdr.readLine();
			viosSpec1 = parseLineBestPractice(line);
			
			line = rdr.readLine();
			// Only the first two lines are read; any later lines are ignored.
			if (line != null) {
				viosSpec2 = parseLineBestPractice(line);
			}
		} catch (FileNotFoundException fnfe) {
			throw new VSMException("Unable to find testcase properties file " + filename, fnfe);
		} catch (IOException ioe) {
			throw new VSMException("Unable to read testcase properties file " + filename, ioe);
		} catch (Exception e) {
			throw new VSMException(e.getLocalizedMessage());
		} finally {
			// An exception thrown from this finally block replaces any exception already thrown in
			// the try.
			try {
				if (rdr != null) {
					rdr.close();
				}
			} catch (IOException ioe) {
				throw new VSMException("Unable to close testcase properties file " + filename, ioe);
			}
		}
		if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, METHODNAME);
	}
	
	private void readFileNotBestPractice() throws VSMException {
		final String METHODNAME = "readFileNotBestPractice";
		if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, METHODNAME);
		
		String filename = null;
		BufferedReader rdr = null;
		try {
			filename = Constants.LWI_CONF_OVERRIDES_DIRECTORY + "PowerNPIVCreateAdapter.properties";
			rdr = new BufferedReader(new FileReader(filename));

			String line = null;
			
			line = rdr.readLine();
			fcPorts = parseLineNotBestPractice(line);
			
		} catch (FileNotFoundException fnfe) {
			throw new VSMException("Unable to find testcase properties file " + filename, fnfe);
		} catch (IOException ioe) {
			throw new VSMException("Unable to read testcase properties file " + filename, ioe);
		} catch (Exception e) {
			throw new VSMException(e.getLocalizedMessage());
		} finally {
			try {
				if (rdr != null) {
					rdr.close();
				}
			} catch (IOException ioe) {
				throw new VSMException("Unable to close testcase properties file " + filename, ioe);
			}
		}
		if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, METHODNAME);
	}

	// Line format: vfc1 WWPNs, optionally followed by '|' and vfc2 WWPNs; WWPNs are comma separated
	private VIOSSpec parseLineBestPractice(String line) throws Exception {
		// String.split drops trailing empty strings, so "A,B|" yields one segment. Three or more
		// segments fail the length check below, leaving vfc2 null and using only the first
		// segment.
		String[] groups = line.split("\\|");
		
		String[] vfc1WWPNs = groups[0].split(",");
		List<ResourceInstance> vfc1FCs = new ArrayList<ResourceInstance>();
		for (String vfc1WWPN : vfc1WWPNs) {
			// Tokens are used as written, without trimming, so a space becomes part of the address
			// searched for.
			vfc1FCs.add(getFCPortForWWPN(vfc1WWPN));
		}
		List<ResourceInstance> vfc2FCs = null;
		
		if (groups.length == 2) {
			String[] vfc2WWPNs = groups[1].split(",");
			vfc2FCs = new ArrayList<ResourceInstance>();
			for (String vfc2WWPN : vfc2WWPNs) {
				vfc2FCs.add(getFCPortForWWPN(vfc2WWPN));
			}
		}
		
		return new VIOSSpec(vfc1FCs, vfc2FCs);
	}
	
	private List<ResourceInstance> parseLineNotBestPractice(String line) throws Exception {
		List<ResourceInstance> result = new ArrayList<ResourceInstance>();
		
		String[] fcWWPNs = line.split(",");
		for (String fcWWPN : fcWWPNs) {
			result.add(getFCPortForWWPN(fcWWPN));
		}
		
		return result;
	}
	
	private ResourceInstance getFCPortForWWPN(String wwpn) throws VSMException {
		ResourceInstance result = null;
		ResourceFilter fcFilter = new ResourceFilter("FCPort");
		// Matches the WWPN exactly against the PermanentAddress property of FCPort resources.
		fcFilter.setFilterString("(PermanentAddress='" + wwpn +"')");
		
		ResourceListCriteria criteria = new ResourceListCriteria("FCPort");
		criteria.addResourceFilter(fcFilter);

		try {
			ResourceInstance[] fcPorts = Services.getRCS().getResources(criteria);
			// Zero matches and more than one match are both treated as failure, so each WWPN must
			// identify exactly one port.
			if (fcPorts.length != 1) {
				throw new VSMException("Unable to find FCPort for wwpn" + wwpn);
			}
			result = fcPorts[0];
		} catch (ResourceCachingException rce) {
			throw new VSMException(rce.getLocalizedMessage());
		}
		return result;
	}
	
	/**
	 * Holds the ports for one VIOS. The field initialisers are overwritten by the constructor, and
	 * vfc2Ports may be null when the line had no second segment.
	 */
	private static class VIOSSpec {
		private List<ResourceInstance> vfc1Ports = new ArrayList<ResourceInstance>();
		private List<ResourceInstance> vfc2Ports = new ArrayList<ResourceInstance>();
		
		public VIOSSpec(List<ResourceInstance> vfc1Ports, List<ResourceInstance> vfc2Ports) {
			this.vfc1Ports = vfc1Ports;
			this.vfc2Ports = vfc2Ports;
		}

		public List<List<ResourceInstance>> getPortGroups() throws VSMException {
			// Each list must hold one or two ports, so a spec yields at most four rows. Example:
			// vfc1 [A,B] and vfc2 [C,D] give [A,C],[A,D],[B,C],[B,D].
			if (vfc1Ports.isEmpty() || vfc1Ports.size() > 2) {
				throw new VSMException("Invalid VIOS spec for vfc1" + this.toString());
			}
			if (vfc2Ports != null && (vfc2Ports.isEmpty() || vfc2Ports.size() > 2)) {
				throw new VSMException("Invalid VIOS spec for vfc2" + this.toString());
			}
			List<List<ResourceInstance>> result = new ArrayList<List<ResourceInstance>>();
			for (ResourceInstance vfc1Port : vfc1Ports) {
				if (vfc2Ports != null) {
					for (ResourceInstance vfc2Port : vfc2Ports) {
						List<ResourceInstance> row = new ArrayList<ResourceInstance>();
						row.add(vfc1Port);
						row.add(vfc2Port);
						result.add(row);
					}
				} else {
					// With no vfc2 list, each vfc1 port forms a row of its own.
					List<ResourceInstance> row = new ArrayList<ResourceInstance>();
					row.add(vfc1Port);
					result.add(row);
				}
			}
			return result;
		}
		
		@Override
		public String toString() {
			return "VIOSSpec [vfc1Ports=" + vfc1Ports + ", vfc2Ports=" + vfc2Ports + "]";
		}
	}
}
