package com.ibm.vmcontrol.rf.power.lifecycle.extension;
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
import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceReference;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgt.vsm.common.core.VSMCapabilityException;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageablecomponent.IManageableComponent;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.endpoint.Host;
import com.ibm.vmcontrol.rf.power.resources.ResourceUtils;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

@Copyright("\n\nLicensed Materials - Property of Sample Vendor\n\n(C) Copyright Sample Vendor Ltd. 2011, 2013 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nSample Vendor Ltd.\n\n\n")
public abstract class PowerVirtualHostExtensionCommon implements IVirtualHostI {
	private static String CLASSNAME = PowerVirtualHostExtensionCommon.class.getName();
	private static final CommonLogger logger =
		new CommonLogger(Logger.getLogger(CLASSNAME), "Power");

    /**
	 * Populates the capabilities to be used in creating the Modify Host wizard.
	 *
	 * @param rcs
	 *            resource caching service
	 * @param hostMEP
	 *            Manageable Endpoint Host
	 * @param capabilities
	 *            Capability to modify
	 */
    protected void getModifyHostCapabilities(ResourceCachingService rcs, IManageableEndpoint hostMEP, Capability capabilities)
            throws Exception {
        // The capability's known parameters are changed in place. The method throws if discovery
        // has not completed, if the host has no virtual servers, or if the memory, processor and
        // disk sections all come out empty with failures. Otherwise it returns normally, even when
        // some rows could not be built.
        final String MethodName = "getModifyHostCapabilities"; //$NON-NLS-1$
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, MethodName, new Object[] {hostMEP, capabilities});

		StringBuffer badMemLPARNames = new StringBuffer();
		StringBuffer badProcLPARNames = new StringBuffer();
		StringBuffer goodMemLPARNames = new StringBuffer();
		StringBuffer goodProcLPARNames = new StringBuffer();

		StringBuffer badViosNames = new StringBuffer();

		boolean noVIOSFound = false;
		boolean isVIOSActive = false;
		boolean isDPSMManaged = com.ibm.vmcontrol.rf.power.utilities.MEUtils.isDPSMManaged(hostMEP);
		boolean isHMCCompatible = false;

        // DPSM-managed hosts are always treated as HMC compatible. For other hosts the answer
        // comes from the host's platform manager endpoint. The flag is only passed through to the
        // row builders.
        if (isDPSMManaged) {
            isHMCCompatible = true;
        } else {
            IManageableEndpoint pmMEP = MEUtils.getPlatformManagerMEP(hostMEP);
            isHMCCompatible = com.ibm.vmcontrol.rf.power.utilities.MEUtils.isHMCMep(pmMEP);
        }

        String hostName = MEUtils.getMEName(hostMEP);

		// Check if memory and processor discovery have already been run for host.
		if (!ResourceUtils.checkResourcesDiscovered(rcs, null, hostMEP)) {
            String[] subs = { hostName };
			throw new VSMException(LogUtils.pMsgE("018", subs, "Virtual Resources discovery has not completed for host " + subs[0]), -20); //$NON-NLS-1$
		}

        ParameterList parmList = capabilities.getKnownParameterList();

        final List<IManageableComponent> allLparMEPs = Host.getLpars(hostMEP);
        if (allLparMEPs == null || allLparMEPs.isEmpty()) {
            String[] subs = { hostName };
			throw new VSMException(LogUtils.pMsgI("130", subs, "No virtual servers managed by the Host " + subs[0])); //$NON-NLS-1$
		}

        ResourceInstance[] pools = ResourceUtils.getResourcePoolsForHost(rcs, hostMEP);
        // Missing pools are only logged. Both row builders below require pools, so the memory and
        // processor tables get no rows and end up INACTIVE.
        if (pools == null || pools.length < 1)
            logger.logp(Level.WARNING, CLASSNAME, MethodName, "No ResourcePools found for Host " + hostName);

        /*
         * Memory for existing LPARs
         */
        ParameterTable memoryTableParams = getMemoryTableForEditHost(capabilities);
		Parameter[] memRow = null;
        Vector<ParameterList> memRows = new Vector<ParameterList>(allLparMEPs.size());

        /*
         * Processor for existing LPARs
         */
        ParameterTable procTableParams = getProcessorTableForEditHost(capabilities);
		Parameter[] procRow = null;
        Vector<ParameterList> procRows = new Vector<ParameterList>(allLparMEPs.size());

        /*
         * Disk (virtual disk) for existing LPAR
         */
        ParameterTable vDiskTableParams = getVDiskTableForEditHost(capabilities);
        Vector<ParameterList> vDiskRows = new Vector<ParameterList>();

        ParameterTable diskLocAndSizeTableParams = (ParameterTable) parmList.getParameter(67);
        Vector<ParameterList> diskLocAndSizeRows = new Vector<ParameterList>();

		// These values are declared outside the loop and reassigned for each virtual server. They
		// are only read after the first try block below has set them for the current one.
		String lparName = null;
		int lparEnvironment = -1;
		boolean isOS400 = false;
		boolean isActive = false;
        ResourceInstance[] rasds = null;

        for (int i = 0; i < allLparMEPs.size(); i++) {
            IManageableEndpoint lparMEP = null;
            // Components that are not endpoints are skipped without being added to any name list.
            // They never show up in a message and never count toward the final failure check.
            if (allLparMEPs.get(i) instanceof IManageableEndpoint) {
                lparMEP = (IManageableEndpoint) allLparMEPs.get(i);
            } else {
                logger.logp(Level.WARNING, CLASSNAME, MethodName, "ManageElement, " + allLparMEPs.get(i) + ", is not a instanceof IManageableEndpoint"); //$NON-NLS-1$
				continue;
			}

			// Get LPAR info common to memory and processor views.
			// If any error, then skip GUI text for both memory and processor
			try {
				lparName = MEUtils.getMEName(lparMEP);
				lparEnvironment = ResourceUtils.getLparEnvironment(rcs, lparMEP);

				// environment 4: the virtual server uses all the host system resources
				if (lparEnvironment == 4) {
                    logger.logp(Level.INFO, CLASSNAME, MethodName,
                            "The configuration of virtual server " + //$NON-NLS-1$
                                    lparName + " is configured to use all the host system resources. " + //$NON-NLS-1$
                                    " Edit host task will not show this virtual server for memory and processor configuration modification."); //$NON-NLS-1$
					// create a list of these so they can be displayed at the end
					goodMemLPARNames.append(lparName).append(' ');
					goodProcLPARNames.append(lparName).append(' ');
					continue;
				} else {
					isOS400 = lparEnvironment == 0 ? true : false;
					isActive = MEUtils.isLparActive(lparMEP);

                    rasds = ResourceUtils.getResourceAllocationsForLpar(rcs, lparMEP);

					if (logger.isLoggable(Level.FINEST)) {
                        logger.logp(Level.FINEST, CLASSNAME, MethodName, "LPAR env:" + //$NON-NLS-1$
								"HMC Compatible=" + Boolean.toString(isHMCCompatible) + //$NON-NLS-1$
								"i5OS=" + Boolean.toString(isOS400) + //$NON-NLS-1$
								"Active=" + Boolean.toString(isActive) + //$NON-NLS-1$
								"Host=" + MEUtils.getMEName(hostMEP)); //$NON-NLS-1$
					}
				}
			} catch (Exception ex) {
				// A failure in this shared step marks the virtual server bad for both memory and
				// processor, and both table rows are skipped.
				badMemLPARNames.append(lparName).append(' ');
				badProcLPARNames.append(lparName).append(' ');
                // When FINE is enabled the stack trace is attached. Either way the message is
                // logged at WARNING. The same pattern is used in every catch below.
                if (logger.isLoggable(Level.FINE)) {
                    logger.logp(
                            Level.WARNING,
                            CLASSNAME,
                            MethodName,
                            "Unable to get memory and processor information for Virtual server " + lparName + " due to exception: " + ex.getLocalizedMessage(), ex); //$NON-NLS-1$ //$NON-NLS-2$
				} else {
					logger.logp(Level.WARNING, CLASSNAME, MethodName,
                            "Unable to get memory and processor information for Virtual server " + lparName + " due to exception: " + ex.getLocalizedMessage()); //$NON-NLS-1$ //$NON-NLS-2$
				}
				continue;
			}

			// Build memory table parameters
			try {
                if (memoryTableParams != null && pools != null) {
                    memRow = fillMemoryParmsForLPAR(rcs, hostMEP, lparMEP, capabilities, pools, rasds, lparName, isActive,
                            isHMCCompatible, isOS400);
					// A null row means the configuration is not supported. The name is listed for
					// the info message and no row is added.
					if (memRow == null) {
						goodMemLPARNames.append(lparName).append(' ');
                    } else {
                        // An active virtual server whose column 3 is INACTIVE still gets a row. It
                        // is also listed, so the info message names it. Index 3 depends on the row
                        // layout returned by fillMemoryParmsForLPAR.
                        if (isActive && memRow[3].getVisibility() == Parameter.Visible.INACTIVE){
                            goodMemLPARNames.append(lparName).append(' ');
                        }
                        // add to the array of rows that will be displayed in the GUI
                        memRows.add(new ParameterList(memRow));
                    }
                }
            } catch (Exception ex) {
                badMemLPARNames.append(lparName).append(' ');
                if (logger.isLoggable(Level.FINE)) {
                    logger.logp(Level.WARNING, CLASSNAME, MethodName,
                            "Unable to get memory information for Virtual server, " + lparName + ", due to exception: " + ex.getLocalizedMessage(), ex); //$NON-NLS-1$
				} else {
                    logger.logp(Level.WARNING, CLASSNAME, MethodName, "Unable to get memory information for Virtual server, " + lparName + ", due to exception: " + ex.getLocalizedMessage()); //$NON-NLS-1$
				}
            }

			// Build processor table parameters
			try {
				if (procTableParams != null && pools != null) {
                    procRow = fillProcessorParmsForLPAR(rcs, hostMEP, lparMEP, capabilities, pools, rasds, lparName, isActive,
                            isHMCCompatible, isOS400);

					if (procRow == null){	//i.e. not supported
						goodProcLPARNames.append(lparName).append(' ');
                    } else {
                        // Same rule as memory, but processor rows use column 4. Indexes 4 and 6
                        // depend on the layout returned by fillProcessorParmsForLPAR.
                        if (isActive && procRow[4].getVisibility() == Parameter.Visible.INACTIVE)
							goodProcLPARNames.append(lparName).append(' ');

						// Rows with a CONSTANT column 6 are inserted at index 0. Several of them
						// end up in reverse discovery order, all above the editable rows.
						if(procRow[6].getVisibility() == Parameter.Visible.CONSTANT) {
								// show at the top of the table for pinned, non-editable view
								procRows.insertElementAt(new ParameterList(procRow), 0);
                        } else {
                            // add to the array of rows that will be displayed in the GUI
                            procRows.add(new ParameterList(procRow));
						}
					}
				}
			} catch (Exception ex) {
				badProcLPARNames.append(lparName).append(' ');
                if (logger.isLoggable(Level.FINE)) {
                    logger.logp(
                            Level.WARNING,
                            CLASSNAME,
                            MethodName,
                            "Unable to get processor information for Virtual server " + lparName + " due to exception: " + ex.getLocalizedMessage(), ex); //$NON-NLS-1$ //$NON-NLS-2$
				} else {
					logger.logp(Level.WARNING, CLASSNAME, MethodName,
                            "Unable to get processor information for Virtual server " + lparName + " due to exception: " + ex.getLocalizedMessage()); //$NON-NLS-1$ //$NON-NLS-2$
				}
            }
        }

		// Update capabilities with Memory section
		if (memoryTableParams != null) {
			// Options are set even when there are no rows, so an empty table replaces whatever
			// options were there before.
			memoryTableParams.setOptions(new ParameterList(memRows.toArray(new ParameterList[memRows.size()])));

			ParameterConstant validateButtonParm = (ParameterConstant) parmList
					.getParameter(61);
			if (validateButtonParm == null) {
				// This placeholder only keeps the visibility calls below from failing on null. It
				// is not put into parmList here.
				validateButtonParm = new ParameterConstant(-1, "", ""); //$NON-NLS-1$ //$NON-NLS-2$
			}

			// The validate button follows the memory table. It is hidden with the table when there
			// are no rows and shown as CONSTANT otherwise.
			if (memRows.size() == 0) {
				memoryTableParams.setVisibility(Parameter.Visible.INACTIVE);
				validateButtonParm.setVisibility(Parameter.Visible.INACTIVE);
			} else {
				memoryTableParams.setVisibility(Parameter.Visible.ACTIVE);
				validateButtonParm.setVisibility(Parameter.Visible.CONSTANT);
			}
		}

		//
		// Update capabilities with Memory error section
		//
		if (badMemLPARNames.length() > 0 || goodMemLPARNames.length() > 0) {
			// CONSTANT parm id's for error msgs start with ID 72
			ParameterConstantIdList memErrorParamList = (ParameterConstantIdList) (Object) parmList
					.getParameter(72);
			if (memErrorParamList == null) {
				memErrorParamList = new ParameterConstantIdList(-1,
                        "PARAM_HOST_MEMORY_ERROR",
                        "PARAM_HOST_MEMORY_ERROR");
			}

			memErrorParamList.setVisibility(Parameter.Visible.CONSTANT);

			String subs[] = null;
			String dftMsg = null, transMsg = null;

			SelectionList memErrMsgList = new SelectionList();

			// Only one message is set per section. Discovery failures take precedence, so
			// unsupported virtual servers are not mentioned when any failed.
			if (badMemLPARNames.length() > 0) {
                // there were a few LPARs that had a problem with the memory discovery
                // or profile
                subs = new String[]{hostName};
                dftMsg = "The virtual servers, " + badMemLPARNames.toString().trim() + ", managed by host, " //$NON-NLS-1$ //$NON-NLS-2$
                        + subs[0]
                        + ", could not be displayed because the associated resources have not been discovered successfully," //$NON-NLS-1$
                        + " or have been discovered but subsequently removed."; //$NON-NLS-1$

                transMsg = LogUtils.pMsgW("134", subs, dftMsg, CLASSNAME, MethodName);
				// The selection id is prefix + message number + severity letter. Here that is
				// "134" + "W", matching the pMsgW call above. The info branch pairs "133" with
				// "I".
				memErrMsgList.setSelections(new Selection(LogUtils.POWER_MSG_PREFIX + "134" + "W", transMsg)); //$NON-NLS-1$
			} else if (goodMemLPARNames.length() > 0) {
				subs = new String[] { hostName, LogUtils.getProductName(true) };

				// the LPARs are present but not compatible with the product
				dftMsg = "Memory allocations cannot be changed for the virtual servers, " //$NON-NLS-1$
                        + goodMemLPARNames.toString() + ", managed by host, " + subs[0] //$NON-NLS-1$
						+ ". The configurations of these virtual servers " //$NON-NLS-1$
						+ "are not supported by " + subs[1] + "."; //$NON-NLS-1$ //$NON-NLS-2$

                transMsg = LogUtils.pMsgI("133", subs, dftMsg, CLASSNAME, MethodName);
				memErrMsgList.setSelections(new Selection(LogUtils.POWER_MSG_PREFIX + "133" + "I", transMsg)); //$NON-NLS-1$
            }

			memErrorParamList.setIdList(memErrMsgList);
		}

		//
		// Update capabilities with Processor section
		//
		if (procTableParams != null) {
			procTableParams.setOptions(new ParameterList(procRows.toArray(new ParameterList[procRows.size()])));

			if (procRows.size() == 0) {
				procTableParams.setVisibility(Parameter.Visible.INACTIVE);
			} else {
				procTableParams.setVisibility(Parameter.Visible.ACTIVE);
			}
		}

		//
		// Update capabilities with Processor error section
		//
		if (goodProcLPARNames.length() > 0 || badProcLPARNames.length() > 0) {
			// CONSTANT parm id's for error msgs start with ID 72
			ParameterConstantIdList procErrorParamList = (ParameterConstantIdList) (Object) parmList
					.getParameter(73);
			if (procErrorParamList == null) {
				procErrorParamList = new ParameterConstantIdList(-1,
                        "PARAM_HOST_PROCESSOR_ERROR",
                        "PARAM_HOST_PROCESSOR_ERROR");
            }

			procErrorParamList.setVisibility(Parameter.Visible.CONSTANT);

			String subs[] = null;
			String dftMsg = null, transMsg = null;

			SelectionList procErrMsgList = new SelectionList();

			if (badProcLPARNames.length() > 0) {
				subs = new String[] { hostName };
                dftMsg = "The virtual servers, " + badProcLPARNames.toString().trim() + ", managed by host, " //$NON-NLS-1$ //$NON-NLS-2$
                        + subs[0]
                        + ", could not be displayed because the associated resources have not been discovered successfully," //$NON-NLS-1$
                        + " or have been discovered but subsequently removed."; //$NON-NLS-1$

                transMsg = LogUtils.pMsgW("134", subs, dftMsg, CLASSNAME, MethodName);
				procErrMsgList.setSelections(new Selection(LogUtils.POWER_MSG_PREFIX + "134" + "W", transMsg)); //$NON-NLS-1$
			} else if (goodProcLPARNames.length() > 0) {
				subs = new String[] { hostName, LogUtils.getProductName(true) };

				// the LPARs are present but not compatible with the product
				dftMsg = "Processor allocations cannot be changed for the virtual servers, " //$NON-NLS-1$
                        + goodProcLPARNames.toString() + ", managed by host, " + subs[0] //$NON-NLS-1$
						+ ". The configurations of these virtual servers " //$NON-NLS-1$
						+ "are not supported by " + subs[1] + "."; //$NON-NLS-1$ //$NON-NLS-2$

                transMsg = LogUtils.pMsgI("132", subs, dftMsg, CLASSNAME, MethodName);
				procErrMsgList.setSelections(new Selection(LogUtils.POWER_MSG_PREFIX + "132" + "I", transMsg)); //$NON-NLS-1$
            }

			procErrorParamList.setIdList(procErrMsgList);
		}

        /*
         * Disk
         */

        // get the VIOServer names and info first of all
        List<IManageableEndpoint> viosMEPs = null;

				// VIOS lookup happens only when both disk tables exist. Otherwise viosMEPs stays
				// null and noVIOSFound is set below, which disables the create button.
				try {
            if (vDiskTableParams != null && diskLocAndSizeTableParams != null) {
                viosMEPs = MEUtils.getVIOSServers(hostMEP);
				}
		} catch (Exception ex) {
			// continue; the capability exception is thrown at the end if nothing can be done
			noVIOSFound = true;
				if (logger.isLoggable(Level.FINE)) {
                    logger.logp(Level.WARNING, CLASSNAME, MethodName,
                            "Unable to get  VIOS Servers managed by host, " + hostName + " due to exception: " + ex.getLocalizedMessage(), ex); //$NON-NLS-1$ //$NON-NLS-2$
			} else {
                logger.logp(Level.WARNING, CLASSNAME, MethodName,
                        "Unable to get  VIOS Servers managed by host, " + hostName + " due to exception: " + ex.getLocalizedMessage()); //$NON-NLS-1$ //$NON-NLS-2$
			}
			}

		if (viosMEPs == null || viosMEPs.isEmpty()) {
            logger.logp(Level.INFO, CLASSNAME, MethodName, "No VIOS Servers found off Host " + hostName);
			// the VIOS managed by host are needed to add virtual disks
			noVIOSFound = true;
		}

        if (!noVIOSFound) {
            List<ResourceReference> stgVols = null;
            List<ResourceReference> stgPools = null;
            ArrayList<ResourceReference> logVols = null;
            ArrayList<ResourceReference> physVols = null;

            for (IManageableEndpoint viosMEP : viosMEPs) {
                String viosName = MEUtils.getMEName(viosMEP);
                Parameter[] vDiskRow = null;
                Parameter[] diskLocAndSizeRow = null;
                try {
                    // Powered-off VIOS are skipped without being marked bad. If none is active,
                    // noVIOSFound is set after the loop.
                    if (!com.ibm.vmcontrol.rf.power.utilities.MEUtils.isLparActive(viosMEP)) {
                        logger.logp(Level.INFO, CLASSNAME, MethodName, //$NON-NLS-1$
                                "Will not add virtual disk configuration of powered off VIOS, " + viosName + ", to Disk panel"); //$NON-NLS-1$
						continue;
					}

                    isVIOSActive = true;

                    // get the stg vols once per VIOS
                    stgVols = ResourceUtils.getStorageVolumeRefsForVIOS(rcs, viosMEP);
                    stgPools = ResourceUtils.getStoragePoolRefsForVIOS(rcs, viosMEP);
                    // Fresh lists for each VIOS keep one VIOS's volumes out of the next one's
                    // rows. sortStorageVolumeRefs splits the storage volumes between them. logVols
                    // feed virtual disk rows and physVols feed the location rows.
                    logVols = new ArrayList<ResourceReference>();
                    physVols = new ArrayList<ResourceReference>();
                    ResourceUtils.sortStorageVolumeRefs(rcs, stgPools, stgVols, logVols, physVols);
                } catch (Exception ex) {
                    badViosNames.append(viosName).append(' ');
                    if (logger.isLoggable(Level.FINE)) {
                        logger.logp(Level.WARNING, CLASSNAME, MethodName,
                                "Unable to process VIOS " + viosName + " due to exception: " + ex.getLocalizedMessage(), ex); //$NON-NLS-1$ //$NON-NLS-2$
                    } else {
                        logger.logp(Level.WARNING, CLASSNAME, MethodName,
                                "Unable to process VIOS " + viosName + " due to exception: " + ex.getLocalizedMessage()); //$NON-NLS-1$ //$NON-NLS-2$
                    }
                    // A VIOS whose storage could not be read contributes no rows at all.
                    // Continuing also avoids iterating lists left null or from a previous VIOS.
                    continue;
                }

                try {
                    for (int i = 0; i < logVols.size(); i++) {
                        if ((vDiskRow = fillVDiskParmsForVIOS(rcs, viosMEP, viosName, logVols.get(i))) != null) {
                            // add to the array of rows that will be displayed in the GUI
                            vDiskRows.add(new ParameterList(vDiskRow));
                        } else {
                            // Each null row appends the VIOS name again. A VIOS with three
                            // unreadable volumes appears three times in the message.
                            badViosNames.append(viosName).append(' ');
                        }
                    }
                } catch (Exception ex) {
                    badViosNames.append(viosName).append(' ');
                    if (logger.isLoggable(Level.FINE)) {
                        logger.logp(Level.WARNING, CLASSNAME, MethodName,
                                "Unable to process virtual disk  due to exception: " + ex.getLocalizedMessage(), ex); //$NON-NLS-1$
                    } else {
                        logger.logp(Level.WARNING, CLASSNAME, MethodName,
                                "Unable to process virtual disk  due to exception: " + ex.getLocalizedMessage()); //$NON-NLS-1$
                    }
                }

                try {
                    for (ResourceReference stgPool : stgPools) {
                        if ((diskLocAndSizeRow = fillDiskLocAndSizeForVIOS(rcs, viosMEP, viosName, stgPool, physVols)) != null) {
                            // add to the array of rows that will be displayed in the GUI
                            diskLocAndSizeRows.add(new ParameterList(diskLocAndSizeRow));
                        }
                    }
                } catch (Exception ex) {
                    // Storage pool failures are only logged. They do not mark the VIOS bad, so
                    // only the create button reflects them, through an empty location table.
                    if (logger.isLoggable(Level.FINE)) {
                        logger.logp(Level.WARNING, CLASSNAME, MethodName,
                                "Unable to process storage pool  due to exception: " + ex.getLocalizedMessage(), ex); //$NON-NLS-1$
                    } else {
                        logger.logp(Level.WARNING, CLASSNAME, MethodName,
                                "Unable to process storage pool  due to exception: " + ex.getLocalizedMessage()); //$NON-NLS-1$
                    }
                }

            }
			if (!isVIOSActive)
				noVIOSFound = true;
		}
        if (vDiskTableParams != null) {
            vDiskTableParams.setOptions(new ParameterList(vDiskRows.toArray(new ParameterList[vDiskRows.size()])));
			if (vDiskRows.size() == 0) {
                vDiskTableParams.setVisibility(Parameter.Visible.ACTIVE);
			} else {
                vDiskTableParams.setVisibility(Parameter.Visible.INACTIVE);
			}
		}

        ParameterText diskName = (ParameterText) parmList.getParameter(66);
		if (diskName != null) {
			diskName.setValidationRequired(true);
			// Validated names must be 1 to 15 characters long. The field starts empty.
			diskName.setMax(15);
			diskName.setMin(1);
			diskName.setValue("");
			diskName.setPropertyName("DisplayName");
			diskName.setPropertyType(1);
			// Each wizard build gets a new row resource ID, so a typed name is tied to a row that
			// does not exist yet.
			diskName.setResourceId(ResourceUtils.getNewRowResourceID());
			diskName.setResourceInstanceName(hostName);
			diskName.setResourceInstanceType("StorageVolume");

            diskName.setVisibility(Parameter.Visible.ACTIVE);
        }

        if (diskLocAndSizeTableParams != null) {
            diskLocAndSizeTableParams.setMin(0);
            // The table allows choosing from zero up to every location row built. With no rows the
            // maximum is 0 and the table is NOT_SUPPORTED.
            diskLocAndSizeTableParams.setMax(diskLocAndSizeRows.size());
            diskLocAndSizeTableParams.setPropertyName("");

            diskLocAndSizeTableParams.setOptions(new ParameterList(diskLocAndSizeRows
                    .toArray(new ParameterList[diskLocAndSizeRows.size()])));

            if (diskLocAndSizeRows.size() > 0)
                diskLocAndSizeTableParams.setVisibility(Parameter.Visible.CONSTANT);
            else
                diskLocAndSizeTableParams.setVisibility(Parameter.Visible.NOT_SUPPORTED);
        }

        //
        // Update capabilities with Create and Delete buttons
        //

        // set view of create virtual disk button

        ParameterConstant createvDiskButton = (ParameterConstant) parmList.getParameter(64);
        if (createvDiskButton != null) {
            // Creating a virtual disk needs an active VIOS and at least one location row to place
            // it on.
            if (noVIOSFound || diskLocAndSizeRows.size() == 0)
                createvDiskButton.setVisibility(Parameter.Visible.INACTIVE);
            else
                createvDiskButton.setVisibility(Parameter.Visible.ACTIVE);
        }

        // set view of delete virtual disk button
        ParameterConstant deletevDiskButton = (ParameterConstant) parmList.getParameter(65);
        // When present, the delete button is always shown as CONSTANT, whatever the disk rows are.
        if (deletevDiskButton != null)
            deletevDiskButton.setVisibility(Parameter.Visible.CONSTANT);

        if (noVIOSFound || badViosNames.length() > 0) {

            // CONSTANT parm id's for error msgs start with ID 72
            ParameterConstantIdList diskErrorParamList = (ParameterConstantIdList) (Object) parmList
                    .getParameter(74);
            if (diskErrorParamList == null) {
                diskErrorParamList = new ParameterConstantIdList(-1,
                        "PARAM_HOST_DISK_ERROR",
                        "PARAM_HOST_DISK_ERROR");
            }

            diskErrorParamList.setVisibility(Parameter.Visible.CONSTANT);

            String subs[] = null;
            String dftMsg = null, transMsg = null;

            SelectionList diskErrMsgList = new SelectionList();

            // Having no usable VIOS takes precedence over listing bad VIOS names. Only one disk
            // message is set.
            if (noVIOSFound) {
                subs = new String[] { hostName };
                dftMsg = "Virtual disk configuration cannot be performed, on host system, " + subs[0]; //$NON-NLS-1$

                transMsg = LogUtils.pMsgI("136", subs, dftMsg, CLASSNAME, MethodName);
                diskErrMsgList.setSelections(new Selection(LogUtils.POWER_MSG_PREFIX + "136" + "I", transMsg)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            } else if (badViosNames.length() > 0) {
                subs = new String[] { hostName };
                dftMsg = "The virtual disks, " + badViosNames.toString().trim() + ", could not be displayed because resources " + "associated with host, "
                        + subs[0] + ", have not been discovered successfully, or have " + "been discovered but subsequently removed.";
                transMsg = LogUtils.pMsgW("135", subs, dftMsg, CLASSNAME, MethodName);
                diskErrMsgList.setSelections(new Selection(LogUtils.POWER_MSG_PREFIX + "135" + "W", transMsg));
            }

            diskErrorParamList.setIdList(diskErrMsgList);
        }

        /*
         * throw final exception if nothing can be done
         */
		if (memRows.size() == 0 && (badMemLPARNames.length() > 0) && // no memory info
				procRows.size() == 0 && (badProcLPARNames.length() > 0) && // no processor info
                vDiskRows.size() == 0 && (badViosNames.length() > 0 || noVIOSFound)) { // no  virtual disk info
			String[] subs = { hostName };
			String dftMsg = "Edit host operation cannot be performed on system " + subs[0]; //$NON-NLS-1$
			throw new VSMCapabilityException(LogUtils.pMsgE("005", subs, dftMsg, CLASSNAME, MethodName)); //$NON-NLS-1$
		}

        // trace exit
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, MethodName);
        }
        return;
	}

}
