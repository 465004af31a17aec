package com.ibm.vmcontrol.rf.power.lifecycle.extension;
import com.ibm.director.rf.power.common.ResourceUtils;
import com.ibm.director.rf.power.common.Utils;
import com.ibm.director.vsm.common.capabilities.Capability;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterConstant;
import com.ibm.director.vsm.common.capabilities.ParameterConstantIdList;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterTable;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.director.vsm.common.capabilities.Selection;
import com.ibm.director.vsm.common.capabilities.SelectionList;
import com.ibm.director.vsm.services.extensions.IVirtualHostI;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceReference;
import com.ibm.sysmgt.vsm.common.core.VSMCapabilityException;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageablecomponent.IManageableComponent;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Builds the Edit Host option tables for a Power host: memory, processor, virtual disk, and disk
 * location and size.
 */
public class VMCPowerVirtualHostExtension implements IVirtualHostI {
	private static String CLASSNAME = VMCPowerVirtualHostExtension.class
			.getName();
	private static Logger logger = Logger.getLogger(CLASSNAME);

	// Creates the option tables for host modification: memory table, processor table,
	// disk table, disk location and size table
	private void getModifyHostCapabilities(ResourceCachingService rcs,
			IManageableEndpoint hostMEP, Capability capabilities)
			throws Exception {
		final String MethodName = "getModifyHostCapabilities";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, MethodName, new Object[] { hostMEP,
					capabilities });

		// Names of all managed virtual servers for which memory information
		// could not be obtained on the managed host
		StringBuffer badMemLPARNames = new StringBuffer();

		// Names of all managed virtual servers for which processor information
		// could not be obtained on the managed host
		StringBuffer badProcLPARNames = new StringBuffer();

		// Names of all managed virtual servers for which memory information
		// cannot be changed
		StringBuffer goodMemLPARNames = new StringBuffer();

		// Names of all managed virtual servers for which processor information
		// cannot be changed
		StringBuffer goodProcLPARNames = new StringBuffer();

		// Names of all managed VIOS servers for which virtual disk information
		// could not be obtained
		StringBuffer badViosNames = new StringBuffer();

		boolean noVIOSFound = false; // no VIOS servers found on the managed host

		boolean isVIOSActive = false; // found started VIOS servers on the managed host

		IManageableEndpoint pmMEP = null; // Platform Manager MEP
		boolean isHMC = false; // HMC or IVM
		String hostName = null; // name of managed host in UI

		pmMEP = Utils.getPlatformManagerMEP(hostMEP);
		isHMC = Utils.isHMCMep(pmMEP);

		hostName = Utils.getMEPName(hostMEP);

		// The version check runs before the discovery check, and each throws at once. No table is
		// touched on an unsupported or undiscovered host.
		if (!Utils.isSupportedVersion(Utils.getPlatformManagerVersion(rcs,
				pmMEP), isHMC)) {
			throw new VSMException(Utils.pMsgE("004", null,
					"Unsupported HMC or IVM version"));
		}

		// Resource discovery is still in progress
		if (!ResourceUtils.checkResourcesDiscovered(rcs, null, hostMEP)) {
			final String msgParms[] = { hostName };
			throw new VSMException(Utils.pMsgI("009", msgParms,
					"Virtual Resources discovery has not completed for host "
							+ msgParms[0]));

		}

		ParameterList parmList = capabilities.getKnownParameterList();

		// MEPs of all LPARs on managed host. LPARS are in fact PAR on IVMs
		List<IManageableComponent> allLparMEPs = Utils.getLparsOffHost(hostMEP);

		// A host with no LPARs fails outright rather than showing empty tabs.
		if (allLparMEPs == null || allLparMEPs.isEmpty()) {
			// No LPARs on the host, so there is nothing to edit
			final String msgParms[] = { hostName };
			throw new VSMException(Utils.pMsgI("130", msgParms,
					"No virtual servers managed by the Host " + msgParms[0]));
		}

		// Get managed resource pools on the Host
		ResourceInstance[] pools = ResourceUtils.getResourcePoolsForHost(rcs,
				hostMEP);
		// Missing pools only cause a warning here. Their effect appears when no memory or
		// processor rows are built.
		if (pools == null || pools.length < 1) {
			logger.logp(Level.WARNING, CLASSNAME, MethodName,
					"No ResourcePools found for Host " + hostName);
		}

		// get the allocated memory table from the Capability object only
		ParameterTable memoryTableParams = getMemoryTableForEditHost(capabilities);

		// Capacity is sized to the LPAR count, the most rows either table can receive. The disk
		// tables have no such bound.
		Vector<ParameterList> memRows = new Vector<ParameterList>(allLparMEPs
				.size());

		// get the allocated processor table from the Capability object only
		ParameterTable procTableParams = getProcessorTableForEditHost(capabilities);

		Vector<ParameterList> procRows = new Vector<ParameterList>(allLparMEPs
				.size());

		// get the allocated virtual disk table from the Capability object only
		ParameterTable vDiskTableParams = getVDiskTableForEditHost(capabilities);

		Vector<ParameterList> vDiskRows = new Vector<ParameterList>();

		// Table of physical volume locations and sizes used for creating a virtual disk,
		// taken from the known parameter list
		ParameterTable diskLocAndSizeTableParams = (ParameterTable) (Object) parmList.getParameter(67);

		Vector<ParameterList> diskLocAndSizeRows = new Vector<ParameterList>();

		// name of the LPAR, PAR on IVM
		String lparName = null;

		// environment of LPAR
		int lparEnvironment = -1;

		// LPAR environment is OS400
		boolean isOS400 = false;

		// LPAR is active or not
		boolean isActive = false;

		// Resource allocations to the LPAR
		ResourceInstance[] rasds = null;

		// lparName, isOS400, isActive and rasds are declared outside the loop and reassigned each
		// pass. The fill calls below rely on the first try block having set them for the current
		// LPAR.
		for (int i = 0; i < allLparMEPs.size(); i++) {
			IManageableEndpoint lparMEP = null;

			// Components that are not endpoints get no row and no list entry, so no message ever
			// mentions them.
			if (allLparMEPs.get(i) instanceof IManageableEndpoint) {
				lparMEP = (IManageableEndpoint) allLparMEPs.get(i);
			} else {
				logger.logp(Level.WARNING, CLASSNAME, MethodName,
						"ManageElement, "
								+ lparMEP + ", is not a instanceof IManageableEndpoint");
				continue;
			}

			// Any failure reading the name, environment, state or allocations marks the LPAR
			// failed for both memory and processor. The LPAR is then skipped, because both fill
			// calls need these values.
			try {
				// Get LPAR environment
				lparName = Utils.getMEPName(lparMEP);
				lparEnvironment = ResourceUtils.getLparEnvironment(rcs, lparMEP);
				// LPARs that use all host resources get no rows and are listed as unsupported
				// (133I and 132I). They are kept off the failed lists.
				if (lparEnvironment == ResourceUtils.LPAR_ENV_ALL_RESOURCES) {
					// this LPAR is using all host system resources. It is
					// not displayed for memory and processor configuration
					// modification.
					logger.logp(Level.INFO, CLASSNAME, MethodName,
							"The configuration of virtual server "
									+ lparName
									+ " is configured to use all the host system resources. "
									+ " Edit host task will not show this virtual server for memory and processor configuration modification.");
					goodMemLPARNames.append(lparName).append(" ");
					goodProcLPARNames.append(lparName).append(" ");
					continue;
				}
				isOS400 = (lparEnvironment == ResourceUtils.LPAR_ENV_OS400);

				// Check whether LPAR is active or not
				isActive = Utils.isLparActive(rcs, lparMEP);

				// Get resource allocations for this LPAR
				rasds = ResourceUtils.getResourceAllocationsForLpar(rcs,
						lparMEP);

				if (logger.isLoggable(Level.FINEST))
					logger.logp(Level.FINEST, CLASSNAME, MethodName,
							"LPAR env:HMC=" + Boolean.toString(isHMC)
									+ "i5OS=" + Boolean.toString(isOS400)
									+ "Active=" + Boolean.toString(isActive)
									+ "Host=" + Utils.getMEPName(hostMEP));

			} catch (Exception ex) {
				badMemLPARNames.append(lparName).append(" ");
				badProcLPARNames.append(lparName).append(" ");
				if (logger.isLoggable(Level.FINE))
					logger
							.logp(
									Level.WARNING,
									CLASSNAME,
									MethodName,
									"Unbale to get memory and processor information for Virtual server "
											+ lparName
											+ " due to exception: "
											+ ex.getLocalizedMessage(), ex);
				else
					logger
							.logp(
									Level.WARNING,
									CLASSNAME,
									MethodName,
									"Unbale to get memory and processor information for Virtual server "
											+ lparName
											+ " due to exception: "
											+ ex.getLocalizedMessage());

				continue;
			}
			// Memory and processor use separate try blocks, so a memory failure still lets the
			// same LPAR get a processor row.
			try {
				// When the host has no resource pools, no LPAR gets a row and none is named in any
				// list. The memory and processor tables then end up empty and inactive with no
				// message.
				if (memoryTableParams != null && pools != null) {
					Parameter[] memRow = fillMemoryParmsForLPAR(rcs, hostMEP,
							lparMEP, capabilities, pools, rasds, lparName,
							isActive, isHMC, isOS400);

					if (memRow == null) {
						goodMemLPARNames.append(lparName).append(" ");
					} else {
						// if LPAR is active and required memory value is inactive
						// set in fillMemoryParmsforLPAR, then this LPAR does
						// not have enough memory to remove from LPAR
						if (isActive
								&& memRow[3]
										.getVisibility() == Parameter.Visible.INACTIVE)
							goodMemLPARNames.append(lparName).append(" ");

						// An active LPAR whose column 3 is inactive still gets a row. It can
						// therefore appear both in the table and in the 133I message.
						memRows.add(new ParameterList(memRow));
					}
				}

			} catch (Exception ex) {
				badMemLPARNames.append(lparName).append(" ");
				if (logger.isLoggable(Level.FINE))
					logger
							.logp(
									Level.WARNING,
									CLASSNAME,
									MethodName,
									"Unbale to get memory information for Virtual server, "
											+ lparName
											+ ", due to exception: "
											+ ex.getLocalizedMessage(), ex);
				else
					logger
							.logp(
									Level.WARNING,
									CLASSNAME,
									MethodName,
									"Unbale to get memory information for Virtual server, "
											+ lparName
											+ ", due to exception: "
											+ ex.getLocalizedMessage());

			}

			try {
				if (procTableParams != null && pools != null) {
					Parameter[] procRow = fillProcessorParmsForLPAR(rcs,
							hostMEP, lparMEP, capabilities, pools, rasds,
							lparName, isActive, isHMC, isOS400);

					// A null row means the processor allocation cannot be changed. Each row that
					// is not null has at least seven columns, because columns 4 and 6 are read.
					if (procRow == null) {
						goodProcLPARNames.append(lparName).append(" ");
						// This continue only skips adding the row, because the processor block is
						// the last step of the loop.
						continue;
					}

					// if LPAR is active and required processor value is inactive
					// set in fillProcessorParmsForLPAR, then the processor
					// allocation of this LPAR cannot be changed
					if (isActive
							&& procRow[4]
									.getVisibility() == Parameter.Visible.INACTIVE)
						goodProcLPARNames.append(lparName).append(" ");

					// rows with a constant sharing mode go to the top of the table
					if (procRow[6]
                    .getVisibility() == Parameter.Visible.CONSTANT)
						procRows.insertElementAt(new ParameterList(procRow), 0);
					else
						procRows.add(new ParameterList(procRow));
				}

			} catch (Exception ex) {
				badProcLPARNames.append(lparName).append(" ");
				if (logger.isLoggable(Level.FINE))
					logger
							.logp(
									Level.WARNING,
									CLASSNAME,
									MethodName,
									"Unbale to get processor information for Virtual server "
											+ lparName
											+ " due to exception: "
											+ ex.getLocalizedMessage(), ex);
				else
					logger
							.logp(
									Level.WARNING,
									CLASSNAME,
									MethodName,
									"Unbale to get processor information for Virtual server "
											+ lparName
											+ " due to exception: "
											+ ex.getLocalizedMessage());

			}
		}

		// The options are replaced completely. An empty table is set inactive together with its
		// validate button.
		if (memoryTableParams != null) {
			memoryTableParams.setOptions(new ParameterList(
					(ParameterList[]) memRows.toArray(new ParameterList[memRows
							.size()])));

			// When the known list lacks this parameter, a placeholder with id -1 takes the
			// visibility instead. It is not added to parmList here. The same pattern applies to
			// the error parameters 72, 73 and 74.
			final int EDIT_HOST_VALIDATE_MEM_BUTTON = 61;
			ParameterConstant validateButtonParm = (ParameterConstant) (Object) parmList
					.getParameter(EDIT_HOST_VALIDATE_MEM_BUTTON);
			if (validateButtonParm == null) {
				validateButtonParm = new ParameterConstant(
						-1, "", "");
			}

			// disable the memory tab if all LPARs to be managed have been eliminated
			if (memRows.size() == 0) {
				memoryTableParams.setVisibility(Parameter.Visible.INACTIVE);
				validateButtonParm.setVisibility(Parameter.Visible.INACTIVE);
			} else {
				memoryTableParams.setVisibility(Parameter.Visible.ACTIVE);
				validateButtonParm.setVisibility(Parameter.Visible.CONSTANT);
			}
		}

		// Each tab gets exactly one message. Failed LPARs (134W) take precedence, so LPARs that
		// are only unsupported go unreported whenever any LPAR failed.
		if (badMemLPARNames.length() > 0 || goodMemLPARNames.length() > 0) {
			final int EDIT_HOST_MEMORY_ERROR_PARM = 72;
			ParameterConstantIdList memErrorParamList = (ParameterConstantIdList) (Object) parmList
					.getParameter(EDIT_HOST_MEMORY_ERROR_PARM);
			if (memErrorParamList == null) {
				memErrorParamList = new ParameterConstantIdList(
						-1,
						"PARAM_HOST_MEMORY_ERROR",
						"PARAM_HOST_MEMORY_ERROR");
			}
			memErrorParamList.setVisibility(Parameter.Visible.CONSTANT);
			SelectionList memErrMsgList = new SelectionList();
			if (badMemLPARNames.length() > 0) {
				String[] msgParms;
				String dftMsg;
				String transMsg;

				msgParms = new String[1];
				msgParms[0] = hostName;

				dftMsg = "The virtual servers, "
						+ badMemLPARNames.toString().trim()
						+ ", managed by host, "
						+ msgParms[0]
						+ ", could not be displayed because the associated resources have not been discovered successfully,"
						+ " or have been discovered but subsequently removed.";

				transMsg = Utils.pMsgW("134", msgParms, dftMsg,
										CLASSNAME, MethodName);


				// The selection id is the message prefix, then the number, then a severity letter
				// matching the pMsg call: "134" + "W" for pMsgW, "133" + "I" for pMsgI.
				memErrMsgList.setSelections(new Selection(Utils.POWER_MSG_PREFIX
						+ "134" + "W", transMsg));
			} else if (goodMemLPARNames.length() > 0) {
				String[] msgParms;
				String dftMsg;
				String transMsg;
				msgParms = new String[2];

				msgParms[0] = hostName;
				msgParms[1] = Utils.getProductName(true);

				dftMsg = "Memory allocations cannot be changed for the virtual servers, "
						+ goodMemLPARNames.toString()
						+ ", managed by host, "
						+ msgParms[0]
						+ ". The configurations of these virtual servers "
						+ "are not supported by " + msgParms[1] + ".";

				transMsg = Utils.pMsgI("133", msgParms, dftMsg,
										CLASSNAME, MethodName);


				memErrMsgList.setSelections(new Selection(Utils.POWER_MSG_PREFIX
						+ "133" + "I", transMsg));
			}
			memErrorParamList.setIdList(memErrMsgList);
		}
		if (procTableParams != null) {
			procTableParams.setOptions(new ParameterList(
					(ParameterList[]) procRows
							.toArray(new ParameterList[procRows.size()])));

			if (procRows.size() == 0) {
				procTableParams.setVisibility(Parameter.Visible.INACTIVE);
			} else {
				procTableParams.setVisibility(Parameter.Visible.ACTIVE);
			}
		}

		if (goodProcLPARNames.length() > 0 || badProcLPARNames.length() > 0) {
			final int EDIT_HOST_PROCESSOR_ERROR_PARM = 73;
			ParameterConstantIdList procErrorParamList = (ParameterConstantIdList) (Object) parmList
					.getParameter(EDIT_HOST_PROCESSOR_ERROR_PARM);
			if (procErrorParamList == null) {
				procErrorParamList = new ParameterConstantIdList(
						-1,
						"PARAM_HOST_PROCESSOR_ERROR",
						"PARAM_HOST_PROCESSOR_ERROR");
			}
			procErrorParamList.setVisibility(Parameter.Visible.CONSTANT);
			SelectionList procErrMsgList = new SelectionList();
			if (badProcLPARNames.length() > 0) {
				String[] msgParms;
				String dftMsg;
				String transMsg;

				msgParms = new String[1];
				msgParms[0] = hostName;

				dftMsg = "The virtual servers, "
						+ badProcLPARNames.toString().trim()
						+ ", managed by host, "
						+ msgParms[0]
						+ ", could not be displayed because the associated resources have not been discovered successfully,"
						+ " or have been discovered but subsequently removed.";

				transMsg = Utils.pMsgW("134", msgParms, dftMsg,
										CLASSNAME, MethodName);


				procErrMsgList.setSelections(new Selection(Utils.POWER_MSG_PREFIX
						+ "134" + "W", transMsg));
			} else if (goodProcLPARNames.length() > 0) {
				String[] msgParms;
				String dftMsg;
				String transMsg;
				msgParms = new String[2];

				msgParms[0] = hostName;
				msgParms[1] = Utils.getProductName(true);

				dftMsg = "Processor allocations cannot be changed for the virtual servers, "
						+ goodProcLPARNames.toString()
						+ ", managed by host, "
						+ msgParms[0]
						+ ". The configurations of these virtual servers "
						+ "are not supported by " + msgParms[1] + ".";

				transMsg = Utils.pMsgI("132", msgParms, dftMsg,
										CLASSNAME, MethodName);


				procErrMsgList.setSelections(new Selection(Utils.POWER_MSG_PREFIX
						+ "132" + "I", transMsg));
			}
			procErrorParamList.setIdList(procErrMsgList);
		}

		boolean isNotAssignVol = false; // Volume that can be unassigned found

		List<IManageableEndpoint> viosMEPs = null; // List of VIOS servers
		// The VIOS list is fetched only when both disk tables are present. Otherwise viosMEPs
		// stays null and the host is handled as having no VIOS.
		try {
			if (vDiskTableParams != null && diskLocAndSizeTableParams != null) {
				viosMEPs = Utils.getVIOSServers(rcs, hostMEP);
			}
		} catch (Exception ex) {
			noVIOSFound = true;
			if (logger.isLoggable(Level.FINE))
				logger.logp(Level.WARNING, CLASSNAME, MethodName,
						"Unbale to get  VIOS Servers managed by host, "
								+ hostName + " due to exception: "
								+ ex.getLocalizedMessage(), ex);
			else
				logger.logp(Level.WARNING, CLASSNAME, MethodName,
						"Unbale to get  VIOS Servers managed by host, "
								+ hostName + " due to exception: "
								+ ex.getLocalizedMessage());

		}
		if (viosMEPs == null || viosMEPs.isEmpty()) {
			logger.logp(Level.INFO, CLASSNAME, MethodName,
					"No VIOS Servers found off Host " + hostName);
			noVIOSFound = true; // no VIOSes found
		}
		// By this point noVIOSFound is true if the VIOS lookup threw, returned nothing, or was
		// skipped because either disk table is missing. After the loop it is also set when no VIOS
		// was running, so the create button and the 136I message treat all these cases alike.
		if (!noVIOSFound) {
		for (IManageableEndpoint viosMEP : viosMEPs) {

			String viosName = Utils.getMEPName(viosMEP);
			try {
				// A powered-off VIOS is skipped without being marked failed. If every VIOS is off,
				// the check after the loop sets noVIOSFound.
				if (!Utils.isLparActive(rcs, viosMEP)) {
					logger
							.logp(
									Level.INFO,
									CLASSNAME,
									MethodName,
									"Will not add virtual disk configuration of powered off VIOS, "
											+ viosName + ", to Disk panel");
					continue;
				}

				// This is set before any storage query, so a running VIOS whose storage then fails
				// still counts as active. It then shows up through badViosNames and the 135W
				// message, not 136I.
				isVIOSActive = true;

				List<ResourceReference> stgVols = ResourceUtils
						.getStorageVolumeRefsForVIOS(rcs, viosMEP);

				List<ResourceReference> stgPools = ResourceUtils
						.getStoragePoolRefsForVIOS(rcs, viosMEP);

				ArrayList<ResourceReference> logVols = new ArrayList<ResourceReference>();
				ArrayList<ResourceReference> physVols = new ArrayList<ResourceReference>();
				// logVols and physVols start empty and are filled by this call. Logical volumes
				// become vDisk rows, and physical volumes are passed along with each storage pool.
				ResourceUtils.sortStorageVolumeRefs(stgPools, stgVols, logVols,
						physVols);

				// A thrown exception stops the remaining logical volumes of this VIOS, but rows
				// already added stay. Storage pools are still processed below.
				try {
					for (int i = 0; i < logVols.size(); i++) {
						Parameter[] vDiskRow = fillVDiskParmsForVIOS(rcs,
								viosMEP, viosName, logVols.get(i));

						// A null row marks the VIOS failed but goes on to its other volumes, so
						// one VIOS name can appear several times in the 135W message.
						if (vDiskRow == null) {
							badViosNames.append(viosName).append(" ");
							continue;
						}

						// A single row with column 1 active is enough to enable the delete button.
						if (!isNotAssignVol
								&& vDiskRow[1]
										.getVisibility() == Parameter.Visible.ACTIVE) {
							isNotAssignVol = true;
						}

						vDiskRows.add(new ParameterList(vDiskRow));
					}
				} catch (Exception ex) {
					badViosNames.append(viosName).append(" ");
					if (logger.isLoggable(Level.FINE))
						logger.logp(Level.WARNING, CLASSNAME, MethodName,
								"Unbale to process virtual disk  "
										+ "due to exception: "
										+ ex.getLocalizedMessage(), ex);
					else
						logger.logp(Level.WARNING, CLASSNAME, MethodName,
								"Unbale to process virtual disk  "
										+ "due to exception: "
										+ ex.getLocalizedMessage());

				}

				try {
					// Storage pool failures are only logged. They never add to badViosNames, so
					// they never cause the 135W message or block the final check.
					for (ResourceReference stgPool : stgPools) {
						Parameter[] diskLocAndSizeRow = fillDiskLocAndSizeForVIOS(rcs,
								viosMEP, viosName, stgPool, physVols);

						if (diskLocAndSizeRow == null) {
							continue;
						}

						diskLocAndSizeRows.add(new ParameterList(diskLocAndSizeRow));
					}

				} catch (Exception ex) {
					if (logger.isLoggable(Level.FINE))
						logger.logp(Level.WARNING, CLASSNAME, MethodName,
								"Unbale to process storage pool  "
										+ "due to exception: "
										+ ex.getLocalizedMessage(), ex);
					else
						logger.logp(Level.WARNING, CLASSNAME, MethodName,
								"Unbale to process storage pool  "
										+ "due to exception: "
										+ ex.getLocalizedMessage());
				}

			} catch (Exception ex) {
				badViosNames.append(viosName).append(" ");
				if (logger.isLoggable(Level.FINE))
					logger.logp(Level.WARNING, CLASSNAME, MethodName,
							"Unbale to process VIOS " + viosName
									+ " due to exception: "
									+ ex.getLocalizedMessage(), ex);
				else
					logger.logp(Level.WARNING, CLASSNAME, MethodName,
							"Unbale to process VIOS " + viosName
									+ " due to exception: "
									+ ex.getLocalizedMessage());


			}
		}
		if (!isVIOSActive) {
			noVIOSFound = true;
		}
		}

		if (vDiskTableParams != null) {
			vDiskTableParams.setOptions(new ParameterList(
					(ParameterList[]) vDiskRows
							.toArray(new ParameterList[vDiskRows.size()])));

			if (vDiskRows.size() == 0) {
				vDiskTableParams.setVisibility(Parameter.Visible.ACTIVE);
			} else {
				vDiskTableParams.setVisibility(Parameter.Visible.INACTIVE);
			}
		}

		// The new disk name must be 1 to 15 characters. It starts empty and is bound to a fresh
		// row resource id under the host's name.
		final int RESOURCE_NAME_PARM = 66;
		ParameterText diskName = (ParameterText) parmList
				.getParameter(RESOURCE_NAME_PARM);
		if (diskName != null) {
			diskName.setValidationRequired(true);
			diskName.setMax(15);
			diskName.setMin(1);
			diskName.setValue("");
			diskName.setPropertyName("DisplayName");
			diskName.setPropertyType(1);
			diskName.setResourceId(ResourceUtils.getNewRowResourceID());
			diskName.setResourceInstanceName(hostName);
			diskName.setResourceInstanceType("StorageVolume");
			diskName.setVisibility(Parameter.Visible.ACTIVE);
		}

		if (diskLocAndSizeTableParams != null) {
			diskLocAndSizeTableParams.setMin(0);
			// The table allows between 0 and the number of pool rows found, for example 0 to 3
			// when three pools produced rows.
			diskLocAndSizeTableParams.setMax(diskLocAndSizeRows.size());
			diskLocAndSizeTableParams.setPropertyName("");
			diskLocAndSizeTableParams.setOptions(new ParameterList(
					(ParameterList[]) diskLocAndSizeRows
							.toArray(new ParameterList[diskLocAndSizeRows.size()])));
			if (diskLocAndSizeRows.size() > 0) {
				diskLocAndSizeTableParams
						.setVisibility(Parameter.Visible.CONSTANT);
			} else {
				diskLocAndSizeTableParams
						.setVisibility(Parameter.Visible.NOT_SUPPORTED);
			}
		}

		final int CREATE_DISK_BUTTON_PARM = 64;
		ParameterConstant createvDiskButton = (ParameterConstant) (Object) parmList
				.getParameter(CREATE_DISK_BUTTON_PARM);
		if (createvDiskButton != null) {
			// Creating a disk needs a running VIOS and at least one pool row.
			if (noVIOSFound || diskLocAndSizeRows.size() == 0) {
				createvDiskButton
						.setVisibility(Parameter.Visible.INACTIVE);
			} else {
				createvDiskButton.setVisibility(Parameter.Visible.ACTIVE);
			}
		}

		final int DELETE_DISK_BUTTON_PARM = 65;
		ParameterConstant deletevDiskButton = (ParameterConstant) (Object) parmList
				.getParameter(DELETE_DISK_BUTTON_PARM);
		if (deletevDiskButton != null) {
			if (isNotAssignVol) {
				deletevDiskButton.setVisibility(Parameter.Visible.ACTIVE);
			} else {
				deletevDiskButton
						.setVisibility(Parameter.Visible.INACTIVE);
			}
		}

		if (noVIOSFound || badViosNames.length() > 0) {
			final int EDIT_HOST_DISK_ERROR_PARAM = 74;
			ParameterConstantIdList diskErrorParamList = (ParameterConstantIdList) (Object) parmList
					.getParameter(EDIT_HOST_DISK_ERROR_PARAM);
			if (diskErrorParamList == null) {
				diskErrorParamList = new ParameterConstantIdList(
						-1,
						"PARAM_HOST_DISK_ERROR",
						"PARAM_HOST_DISK_ERROR");
			}
			diskErrorParamList.setVisibility(Parameter.Visible.CONSTANT);
			SelectionList diskErrMsgList = new SelectionList();

			// The no-VIOS message (136I) outranks the per-VIOS warning (135W), because without a
			// usable VIOS the failed names add nothing.
			if (noVIOSFound) {
				String[] msgParms;
				String dftMsg;
				String transMsg;

				msgParms = new String[1];
				msgParms[0] = hostName;

				dftMsg = "Virtual disk configuration cannot be "
						+ "performed, on host system, " + msgParms[0];

				transMsg = Utils.pMsgI("136", msgParms, dftMsg,
										CLASSNAME, MethodName);


				diskErrMsgList.setSelections(new Selection(
						Utils.POWER_MSG_PREFIX + "136" + "I", transMsg));
			} else if (badViosNames.length() > 0) {
				String[] msgParms;
				String dftMsg;
				String transMsg;

				msgParms = new String[1];
				msgParms[0] = hostName;

				dftMsg = "The virtual disks, "
						+ badViosNames.toString().trim()
						+ ", could not be displayed because resources "
						+ "associated with host, "
						+ msgParms[0]
						+ ", have not been discovered successfully, or have "
						+ "been discovered but subsequently removed.";

				transMsg = Utils.pMsgW("135", msgParms, dftMsg,
										CLASSNAME, MethodName);


				diskErrMsgList.setSelections(new Selection(
						Utils.POWER_MSG_PREFIX + "135" + "W", transMsg));
			}
			diskErrorParamList.setIdList(diskErrMsgList);
		}

		// Can not tolerate this scenario.
		// If no memory/processor LPARs are found and virtual disk configuration is not possible
		// then user should be told Edit Host is not possible.
		if (memRows.size() == 0 && badMemLPARNames.length() > 0
				&& procRows.size() == 0 && badProcLPARNames.length() > 0
				&& vDiskRows.size() == 0
				&& (badViosNames.length() > 0 || noVIOSFound)) {
			String msgParms[] = new String[1];
			msgParms[0] = hostName;
			String dftMsg = "Edit host operation cannot be performed on system "
					+ msgParms[0];
			// This is thrown only after every tab has been filled, and only when all three tabs
			// are empty with a failure behind each. Memory and processor both need failed LPARs,
			// not just unsupported ones. If every LPAR was merely unsupported, the task still
			// opens, showing only the 133I and 132I messages.
			throw new VSMCapabilityException(Utils.pMsgE("005",
					msgParms, dftMsg, CLASSNAME, MethodName));
		}

		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, MethodName);

		return;
	}// get modify host capability

}
