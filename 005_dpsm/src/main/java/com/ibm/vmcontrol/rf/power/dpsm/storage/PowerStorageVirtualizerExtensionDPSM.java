/*
 * Implements the storage virtualizer contract for DPSM-managed hosts by handing each call to
 * VIOS-side helpers: NPIVStorageUtilsDPSM, StorageUtilsDPSM, VolumeMatcherDPSM and
 * MoveVMDSouthboundDPSM. Copying disks, file create and delete, resizing and setting disk order
 * are refused with SVSUnsupportedException. Most other calls follow one shape: optional FINER
 * entry tracing, one call into a helper, then any failure is wrapped in SVSException, often after
 * it is written to the job log of the activation context. createVirtualDisks carries the most
 * logic. It builds search filters from each SAN volume's properties, matches them against the
 * host's physical volumes, and picks a single error message when a volume is not found.
 */
package com.ibm.vmcontrol.rf.power.dpsm.storage;

import com.ibm.director.services.storage.virtualization.IStorageVirtualizer;
import com.ibm.director.services.storage.virtualization.SVSException;
import com.ibm.director.services.storage.virtualization.SVSUnsupportedException;
import com.ibm.director.services.storage.virtualization.parameter.SVSDeviceDetails;
import com.ibm.director.services.storage.virtualization.parameter.SVSExecutionContext;
import com.ibm.director.services.storage.virtualization.parameter.SVSSetVMDOrderSemanticsObject;
import com.ibm.director.services.storage.virtualization.parameter.SVSVirtualAdapterSemanticsObject;
import com.ibm.director.services.storage.virtualization.parameter.SVSVirtualDiskSemantics;
import com.ibm.director.services.storage.virtualization.parameter.SVSVirtualMultidiskReq;
import com.ibm.director.services.storage.virtualization.parameter.SVSVirtualizationTarget;
import com.ibm.director.services.storage.virtualization.parameter.SVSVolumeFilter;
import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.usmi.services.task.IActivationContext;
import com.ibm.vmcontrol.rf.power.Constants;
import com.ibm.vmcontrol.rf.power.resources.NPIVStorageResourceUtils;
import com.ibm.vmcontrol.rf.power.resources.ResourceUtils;
import com.ibm.vmcontrol.rf.power.storage.DeployHypervisorParmsCommon;
import com.ibm.vmcontrol.rf.power.storage.StorageUtilsCommon;
import com.ibm.vmcontrol.rf.power.utilities.JobLogUtils;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;
import com.ibm.vmcontrol.rf.power.utilities.RscUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Holds no instance fields; each call works only from its arguments, the static helpers and the
 * shared static logger.
 */
@Copyright("\n\nLicensed Materials - Property of Example Corp\n\n"
		+ "(C) Copyright Example Corp. 2011, 2012 All Rights Reserved.\n\n"
		+ "US Government Users Restricted Rights - Use, duplication or\n"
		+ "disclosure restricted by GSA ADP Schedule Contract with\n"
		+ "Example Corp.\n\n\n")
public class PowerStorageVirtualizerExtensionDPSM implements
		IStorageVirtualizer {
	/**
	 * Default text passed to LogUtils.pMsgE with message 016 by every refused operation.
	 */
	public static final String INTERNAL_ERROR_API_MSG = "Internal error.  API is not supported";

	/**
	 * Fully qualified class name, passed as the source class to every log call and message built
	 * here.
	 */
	private static String CLASSNAME = PowerStorageVirtualizerExtensionDPSM.class
			.getName();
	/**
	 * Shared by all instances; entry and exit tracing is guarded by isLoggable so nothing is built
	 * when FINER is off.
	 */
	private final static CommonLogger logger = new CommonLogger(
			Logger.getLogger(CLASSNAME), "Power");

	/**
	 * @see com.ibm.director.services.storage.virtualization.IStorageVirtualizer#copyVirtualDisk(com.ibm.director.services.storage.virtualization.parameter.SVSVirtualizationTarget,
	 *      com.ibm.sysmgmt.resource.collection.ResourceInstance,
	 *      com.ibm.sysmgmt.resource.collection.ResourceInstance,
	 *      com.ibm.director.services.storage.virtualization.parameter.SVSExecutionContext)
	 */
	@Override
	public void copyVirtualDisk(SVSVirtualizationTarget target,
			ResourceInstance sourceDisk, ResourceInstance targetDisk,
			SVSExecutionContext context) throws SVSException,
			SVSUnsupportedException {
		// Not currently supported
		throw new SVSUnsupportedException(LogUtils.pMsgE("016", null,
				INTERNAL_ERROR_API_MSG, CLASSNAME, "copyVirtualDisk"));
	}

	/**
	 * @see com.ibm.director.services.storage.virtualization.IStorageVirtualizer#createFile(com.ibm.director.services.storage.virtualization.parameter.SVSVirtualizationTarget,
	 *      com.ibm.director.services.storage.virtualization.parameter.SVSVirtualMultidiskReq,
	 *      com.ibm.sysmgmt.resource.collection.ResourceInstance,
	 *      com.ibm.director.services.storage.virtualization.parameter.SVSExecutionContext)
	 */
	@Override
	public ResourceInstance createFile(SVSVirtualizationTarget target,
			SVSVirtualMultidiskReq request, ResourceInstance volume,
			SVSExecutionContext context) throws SVSException,
			SVSUnsupportedException {
		// Refuses file creation with the same 016 message the other refused calls use.
		throw new SVSUnsupportedException(LogUtils.pMsgE("016", null,
				INTERNAL_ERROR_API_MSG, CLASSNAME, "createFile"));
	}

	/**
	 * @see com.ibm.director.services.storage.virtualization.IStorageVirtualizer#createVirtualAdapter(com.ibm.director.services.storage.virtualization.parameter.SVSVirtualAdapterSemanticsObject,
	 *      com.ibm.director.services.storage.virtualization.parameter.SVSExecutionContext)
	 */
	@Override
	public void createVirtualAdapter(
			SVSVirtualAdapterSemanticsObject virtualAdapterSemanticsObject,
			SVSExecutionContext context) throws SVSException,
			SVSUnsupportedException {
		final String METHODNAME = "createVirtualAdapter";
		// Entering flow
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}
		// Only the first virtual server is used and any others in the array are ignored; an empty
		// array raises ArrayIndexOutOfBoundsException before any work.
		IManageableEndpoint lparMEP = virtualAdapterSemanticsObject
				.getVirtualServers()[0];
		IManageableEndpoint viosMEPs[] = virtualAdapterSemanticsObject
				.getHypervisors();
		// Shared across all VIOS iterations and never reset, so a later VIOS whose ports all fail
		// does not undo an earlier success.
		boolean successfulConn = false;
		try {
			// A partition that is not virtual FC capable gets no adapter, and the method returns
			// normally without error.
			if (ResourceUtils.isVirtualFCCapable(lparMEP)) {
				for (IManageableEndpoint viosMEP : viosMEPs) {
					// Set once any VIOS gets an attachment. An empty VIOS array leaves it false,
					// and the call fails.
					ResourceInstance fcPorts[] = NPIVStorageResourceUtils
							.getNPIVEnabledPorts(viosMEP.getObjectID());
					logger.finer("FCPorts found " + fcPorts.length);
					// Build error up if no NPIV-capable FC Ports found
					if (fcPorts.length == 0) {
						// The message names the VIOS by its display name in the caller's locale;
						// throwing here ends the whole call even if an earlier VIOS already
						// attached.
						String errorStr = "No NPIV capable FCPorts with available ports on "
								+ viosMEP.getProperty(
										"DisplayName",
										context.getLocale());
						logger.severe(errorStr);
						throw new VSMException(LogUtils.pMsgE("016", null,
								errorStr, CLASSNAME, METHODNAME));
					}
					// Passed as false on every attach call made from this loop.
					boolean createClientAdapter = false;
					// Stop at the first FC port that attaches successfully
					for (ResourceInstance fcPortRI : fcPorts) {
						// A false return only moves on to the next port, while a VSMException from
						// the helper skips all remaining ports and VIOS and reaches the catch
						// below.
						boolean success = NPIVStorageUtilsDPSM.updateVIOSForClientAttach(lparMEP, viosMEP,
										fcPortRI, true, createClientAdapter, context);
						if (success) {
							successfulConn = true;
							break;
						}
					}
				} // End for all VIOS
				// True here only if no port on any VIOS returned success.
				if (!successfulConn) {
					logger
							.severe("No NPIV Adapters successfully created");
					throw new VSMException(LogUtils.pMsgE("016", null,
							"No NPIV Adapters successfully created", CLASSNAME,
							METHODNAME));
				}
			}
		} catch (VSMException vsm) {
			// Converts to the interface's checked SVSException by passing the VSMException itself
			// rather than just its message.
			throw new SVSException(vsm);
		}

	}

	/**
	 * @see com.ibm.director.services.storage.virtualization.IStorageVirtualizer#deleteVirtualAdapter(com.ibm.director.services.storage.virtualization.parameter.SVSVirtualAdapterSemanticsObject,
	 *      com.ibm.director.services.storage.virtualization.parameter.SVSExecutionContext)
	 */
	@Override
	public void deleteVirtualAdapter(
			SVSVirtualAdapterSemanticsObject virtualAdapterSemanticsObject,
			SVSExecutionContext context) throws SVSException,
			SVSUnsupportedException {

		// Same inputs as createVirtualAdapter, and again only the first virtual server counts.
		IManageableEndpoint lparMEP = virtualAdapterSemanticsObject
				.getVirtualServers()[0];
		IManageableEndpoint viosMEPs[] = virtualAdapterSemanticsObject
				.getHypervisors();
		// Unlike createVirtualAdapter, there is no capability check and no early exit: every VIOS
		// is visited and a detach is requested on every NPIV-enabled port it reports.
		for (IManageableEndpoint viosMEP : viosMEPs) {
			ResourceInstance fcPorts[] = NPIVStorageResourceUtils
					.getNPIVEnabledPorts(viosMEP.getObjectID());
			// The first VSMException stops the detach, leaving later ports and later VIOS
			// untouched.
			try {
			for (ResourceInstance fcPortRI : fcPorts) {
				RscUtils.getPropertyString(null, fcPortRI, "PortName");
				NPIVStorageUtilsDPSM.updateVIOSForClientDetach(lparMEP, viosMEP,
						fcPortRI, null, true, context);
			}
			} catch (VSMException vsm) {
				throw new SVSException(vsm);
			}
		}

	}

	/**
	 * @see com.ibm.director.services.storage.virtualization.IStorageVirtualizer#createVirtualDisks(com.ibm.director.services.storage.virtualization.parameter.SVSVirtualizationTarget,
	 *      com.ibm.director.services.storage.virtualization.parameter.SVSVirtualDiskSemantics,
	 *      com.ibm.sysmgmt.resource.collection.ResourceInstance[],
	 *      java.lang.String[],
	 *      com.ibm.director.services.storage.virtualization.parameter.SVSExecutionContext)
	 */
	@Override
	public ResourceInstance[] createVirtualDisks(
			SVSVirtualizationTarget targetData, SVSVirtualDiskSemantics semantics,
			ResourceInstance[] images, String[] Labels,
			SVSExecutionContext svsContext) throws SVSException,
			SVSUnsupportedException {
		final String METHODNAME = "createVirtualDisks";
		// Entering flow
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, "createVirtualDisks");
		}

		// Two phases: first build one SVSVolumeFilter per image, then let VolumeMatcherDPSM map
		// the filters to host physical volumes; a VSMException from either phase ends in the catch
		// at the bottom.
		try {
			// Get the information we need about the SAN volumes to
			// determine the physical volumes they map to on the VIOS.
			ArrayList<SVSVolumeFilter> volFilters = new ArrayList<SVSVolumeFilter>();
			for (ResourceInstance volume : images) {
				if (logger.isLoggable(Level.FINEST)) {
					logger.logp(Level.FINEST, CLASSNAME, "createVirtualDisks",
							"The StorageVolume=" + volume);
				}
				// Search criteria used to match this SAN volume to a
				// physical volume on the VIOS.
				ArrayList<String[]> volumeSearchCrit = new ArrayList<String[]>();

				// Build the filter information:
				SVSVolumeFilter volFilter = new SVSVolumeFilter();
				// Ties the filter back to the source volume resource.
				volFilter.volRI = volume;

				// The unique id falls back from StorageUtilsDPSM.UNIQUEID to ExternalUniqueID to
				// DeviceID, each tried only when the previous one is missing or null; for a volume
				// with only DeviceID set, unique_id and ieee_volname both get that same value.
				Property prop = volume.getProperty(StorageUtilsDPSM.UNIQUEID);
				if (prop == null || prop.getValue() == null) {
					prop = volume.getProperty("ExternalUniqueID");
				}
				if (prop == null || prop.getValue() == null) {
					prop = volume.getProperty("DeviceID");
				}
				// When none of the three has a value, no unique_id criterion is added and the
				// filter field is left unset.
				if (prop != null && prop.getValue() != null) {
					String attr[] = { "unique_id", prop.getValue() };
					volumeSearchCrit.add(attr);
					volFilter.unique_id = prop.getValue();
				}
				// Read again independently of the chain above, so DeviceID can feed two criteria.
				prop = volume.getProperty("DeviceID");
				if (prop != null && prop.getValue() != null) {
					String attr[] = { "ieee_volname", prop.getValue() };
					volumeSearchCrit.add(attr);
					volFilter.ieee_volname = prop.getValue();
				}
				// scsi_id prefers StorageUtilsDPSM.SCSIID and falls back to SCSIIdentifier.
				prop = volume.getProperty(StorageUtilsDPSM.SCSIID);
				if (prop == null || prop.getValue() == null) {
					prop = volume.getProperty("SCSIIdentifier");
				}
				if (prop != null && prop.getValue() != null) {
					String attr[] = { "scsi_id", prop.getValue() };
					volumeSearchCrit.add(attr);
					volFilter.scsi_id = prop.getValue();
				}
				prop = volume.getProperty("SubsystemWWN");
				// An empty value, or the literal text null in any case once surrounding spaces are
				// trimmed, counts as no WWN, so the database lookup below is used instead.
				if (prop != null
						&& prop.getValue() != null
						&& prop.getValue().length() > 0
						&& !prop.getValue().trim().equalsIgnoreCase("null")) {
					String attr[] = { "ww_name", prop.getValue() };
					volumeSearchCrit.add(attr);
					volFilter.ww_name = prop.getValue();
				} else {
					// No usable SubsystemWWN property, so fall back to the
					// subsystem WWNs stored in the database.
					String wwpns;
					// A failed database lookup only logs a warning; the volume gets no ww_name
					// criterion and matching goes on with the criteria it has.
					try {
						wwpns = StorageUtilsDPSM
								.getSubsystemWWNsFromDatabase(volume);

						String attr[] = { "ww_name", wwpns };
						volumeSearchCrit.add(attr);
						volFilter.ww_name = wwpns;
					} catch (VSMException e) {
						logger
								.logp(
										Level.WARNING,
										CLASSNAME,
										"createVirtualDisks",
										"Exception getting FCPorts for the StorageVolume {0}. Error is {1}: ",
										new Object[] { volume,
												e.getLocalizedMessage() });
					}
				}
				// Try the Lunids property first, then the LUN ID properties
				prop = volume.getProperty("Lunids");
				// The nested check means LUNIdentifier is read only when both Lunids and
				// StorageUtilsDPSM.LUNID are missing or null.
				if (prop == null || prop.getValue() == null) {
					prop = volume.getProperty(StorageUtilsDPSM.LUNID);
					if (prop == null || prop.getValue() == null) {
						prop = volume.getProperty("LUNIdentifier");
					}
				}
				if (prop != null && prop.getValue() != null) {
					String attr[] = { "lun_id", prop.getValue() };
					volumeSearchCrit.add(attr);
					volFilter.lun_id = prop.getValue();
				}
				// Defaults to unknown so vol_name is never null; the not-found path later compares
				// image names against it.
				volFilter.vol_name = "unknown";
				String name = volume.getResourceName();
				if (name != null) {
					volFilter.vol_name = name;
				}
				// Criteria always appear in the same order: unique_id, ieee_volname, scsi_id,
				// ww_name, lun_id. Each is present only when it had a value.
				volFilter.searchCrits = volumeSearchCrit;
				volFilters.add(volFilter);
			}
			String userName = null;
			// The user name stays null when there is no activation context or no user, and the
			// matcher receives it either way.
			if (svsContext.getActivationContext() != null && svsContext.getActivationContext().getUser() != null) {
				userName = svsContext.getActivationContext().getUser().getName();
			}

            /*
             * Find out where the volumes are being discovered on the host(s)
             * based on the search criteria. 
             */
            VolumeMatcherDPSM volumeMatcher = new VolumeMatcherDPSM(semantics, targetData.getHost(), userName, svsContext.getLocale());
            // The result array below is sized from the descriptors returned here, not from the
            // number of images.
            List<StorageUtilsCommon.VolumeDescriptor> volDescs = volumeMatcher.lookupVolumes(volFilters);

			/*
			 * Place results in result array. Throw an SVSException if any of
			 * them are not found.
			 */
            ResourceInstance result[] = new ResourceInstance[volDescs.size()];
            int ndex = 0;
            // Set when any descriptor lacks a pvname; it decides in the second loop whether
            // volumes are added to the DCM.
            boolean volNotFound = false;
            
            // Gather rc=80 details. They are returned from two different methods.
            StringBuffer stalePVs = new StringBuffer(); // These are the ones identified by the LUA
            List<String> rc80Messages = new ArrayList<String>(); // These ones are identified from LUNids/WWPNs
            // This first pass only gathers diagnostics for unmatched volumes, so the second pass
            // can choose one message for the whole batch.
            for (StorageUtilsCommon.VolumeDescriptor volDesc : volDescs) {
                if (volDesc.pvname == null) {
                    volNotFound = true;
                    if (volDesc.luaRecoveryErrorResult != null) {
                        String stalePV = volDesc.luaRecoveryErrorResult.getPvName();
                        // A stale PV name takes precedence, and the rc=80 branch is checked only
                        // when the recovery result has no PV name; results naming p1 and then p2
                        // give stalePVs p1,p2.
                        if (stalePV != null && !stalePV.isEmpty()) {
                            if (stalePVs.length() != 0) {
                                stalePVs.append(",");
                            } 
                            stalePVs.append(stalePV);
                        } else {
                            // Only status 80, with both LUN ids and WWPNs known, adds a message;
                            // other recovery results add nothing here.
                            if (volDesc.luaRecoveryErrorResult.getStatus() == 80 
                                && volDesc.sanLUNIds != null && !volDesc.sanLUNIds.isEmpty()
                                && volDesc.sanWWPNs != null && !volDesc.sanWWPNs.isEmpty()) {
                                // Message 483 takes the host name, the LUN ids converted to VIOS
                                // form by buildViosLUNIds, and the SAN WWPNs.
                                String[] subs = new String[] {MEUtils.getMEName(targetData.getHost()), 
                                                              buildViosLUNIds(volDesc),
                                                              volDesc.sanWWPNs};
                                String dft = "Possible rc=80 disk at " + subs[0] + " " + subs[1];
                                String trns = LogUtils.pMsgE("483", subs, dft, CLASSNAME, "createVirtualDisks");
                                rc80Messages.add(trns);
                            }
                        }
                    }
                }
            }
            
            // In this second pass, the first unmatched descriptor always throws. Checks run from
            // most to least specific: stale PVs (481), rc=80 (483), a possible stale disk from LUN
            // ids and WWPNs (482), then plain not found (480).
            for (StorageUtilsCommon.VolumeDescriptor volDesc : volDescs) {
                if (volDesc.pvname == null) {
                    ResourceInstance r = null;
                    // Finds the first image whose resource name equals the descriptor's vol_name,
                    // to log it and to borrow its DisplayName for message 480.
                    for (ResourceInstance v : images) {
                        if (v.getResourceName().equals(volDesc.vol_name)) {
                            r = v;
                            logger.logp(Level.SEVERE, CLASSNAME, "createVirtualDisks", "Unable to find hdisk for SAN volume" + v);
                            break;
                        }
                    }
                    // Determine whether there are any stale physical volumes. Message number should be 481 
                    if (stalePVs.length() > 0) {
                        String[] subs = new String[] {MEUtils.getMEName(targetData.getHost()), 
                                                      stalePVs.toString()};
                        String dft = "Stale physical volumes: " + subs[1];
                        String trns = LogUtils.pMsgE("481", subs, dft, CLASSNAME, "createVirtualDisks");
                        throw new SVSException(trns);
                    }
                    
                    // Determine if there might be an rc=80 issue. Message number is 483
                    if (!rc80Messages.isEmpty()) {
                        if (svsContext.getActivationContext() == null) {
                            // No activation context for the job log, so put all messages in the exception
                            StringBuffer msg = new StringBuffer();
                            for (String trns : rc80Messages) {
                                msg.append(trns).append(Constants.NEWLINE);
                            }
                            // All rc=80 messages are joined, each followed by Constants.NEWLINE,
                            // into one exception text.
                            throw new SVSException(msg.toString());
                        } else {
                            // Job-log all but the last message, which is thrown
                            for (int i=0; i<rc80Messages.size(); i++) {
                                if (i+1 == rc80Messages.size()) {
                                    // Thrown as VSMException so the catch at the bottom also
                                    // writes this last message to the job log before rethrowing it
                                    // as SVSException.
                                    throw new VSMException(rc80Messages.get(i));
                                } else {
                                    JobLogUtils.jobLog(svsContext.getActivationContext(), rc80Messages.get(i), 50, null);
                                }
                            }
                        }
                    }
                    
                    // Possible stale disk identified from the LUN IDs and WWPNs. Message number is 482
                    if (volDesc.sanLUNIds != null && !volDesc.sanLUNIds.isEmpty()
                        && volDesc.sanWWPNs != null && !volDesc.sanWWPNs.isEmpty()) {
                        // Reached only when no stale PV and no rc=80 message was found; the LUN
                        // ids are shown in VIOS form next to the SAN WWPNs.
                        String[] subs = new String[] {MEUtils.getMEName(targetData.getHost()), 
                                                      buildViosLUNIds(volDesc),
                                                      volDesc.sanWWPNs};
                        String dft = "Possible stale disk at " + subs[0] + " " + subs[1];
                        String trns = LogUtils.pMsgE("482", subs, dft, CLASSNAME, "createVirtualDisks");
                        throw new SVSException(trns);
                    }
                    
                    // Volume not found for any known reason. Message number is 480
                    String[] subs = null;
                    // Message 480 names the volume by the matching image's DisplayName when it has
                    // one, otherwise by the filter's vol_name, which may be unknown.
                    if (r != null && r.getProperty("DisplayName") != null 
                                  && r.getProperty("DisplayName").getValue() != null) {
                        subs = new String[] {r.getProperty("DisplayName").getValue(), LogUtils.getProductName(true)};
                    } else {
                        subs = new String[] {volDesc.vol_name, LogUtils.getProductName(true)};
                    }
                    String dft = "SAN volume " + subs[0] + " was not found after running cfgdev";
                    String trns = LogUtils.pMsgE("480", subs, dft, CLASSNAME, "createVirtualDisks");
                    throw new SVSException(trns);
                }
                // Any unmatched descriptor throws above, so volumes are added only when every
                // descriptor matched. Once volNotFound is set, matched descriptors before the
                // failing one are skipped and the DCM is not partly updated.
                if (!volNotFound) {
                    // ndex is the fill position; when all volumes match, it ends equal to
                    // result.length.
                    result[ndex++] = StorageUtilsDPSM.addPhysicalVolumeToDCM(targetData.getHost(), volDesc,
                            svsContext.getLocale());
                }
            }
            

			// Exiting flow
			if (logger.isLoggable(Level.FINER)) {
				logger.exiting(CLASSNAME, "createVirtualDisks");
			}
			return result;
		} catch (VSMException e) {
			// Every VSMException, the last rc=80 message included, is job-logged before becoming
			// an SVSException that carries only its localized message.
			JobLogUtils.jobLog(svsContext.getActivationContext(), e.getLocalizedMessage(),
					50, null);
			logger.logp(Level.WARNING, CLASSNAME, "createVirtualDisks",
					"Exception from createVirtualDisk", e);
			throw new SVSException(e.getLocalizedMessage());
		}

	}
	
	
	
	
	/**
	 * Build up the LUN IDs (hexadecimal values) as seen from the VIOS
	 * @param volDesc the volume descriptor holding the comma-separated SAN LUN IDs
	 * @return the comma-separated VIOS LUN IDs
	 */
	private String buildViosLUNIds(StorageUtilsCommon.VolumeDescriptor volDesc)
			throws VSMException {
		final String METHODNAME = "buildViosLUNIds";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, "buildViosLUNIds");
		}
		StringBuffer viosLUNIds = new StringBuffer();
		// Convert each SAN LUN ID to its VIOS form
		String sanLuns[] = volDesc.sanLUNIds.split(",");
		// Order is kept and entries are joined by commas without spaces: for sanLUNIds a,b the
		// result is the converted a, a comma, then the converted b. String.split drops trailing
		// empty entries, so a trailing comma adds nothing.
		for (int i=0; i<sanLuns.length; i++) {
			if (i > 0) {
				viosLUNIds.append(",");
			}
			viosLUNIds.append(StorageUtilsCommon.convertSANLunToVIOSLUN(sanLuns[i]));
		}
		String result = viosLUNIds.toString();
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, "buildViosLUNIds", result);
		}
		return result;
	}

	/**
	 * @see com.ibm.director.services.storage.virtualization.IStorageVirtualizer#deleteFile(com.ibm.usmi.services.manageableendpoint.IManageableEndpoint,
	 *      com.ibm.sysmgmt.resource.collection.ResourceInstance,
	 *      com.ibm.director.services.storage.virtualization.parameter.SVSExecutionContext)
	 */
	@Override
	public void deleteFile(IManageableEndpoint host,
			ResourceInstance storageMapping, SVSExecutionContext context)
			throws SVSException, SVSUnsupportedException {
		// Refused like file creation; no storage mapping is removed.
		throw new SVSUnsupportedException(LogUtils.pMsgE("016", null,
				INTERNAL_ERROR_API_MSG, CLASSNAME, "deleteFile"));
	}

	/**
	 * @see com.ibm.director.services.storage.virtualization.IStorageVirtualizer#deleteVirtualDisk(com.ibm.usmi.services.manageableendpoint.IManageableEndpoint,
	 *      com.ibm.sysmgmt.resource.collection.ResourceInstance[],
	 *      com.ibm.director.services.storage.virtualization.parameter.SVSExecutionContext)
	 */
	@Override
	public boolean deleteVirtualDisk(IManageableEndpoint host,
			ResourceInstance volumes[], SVSExecutionContext svsContext)
			throws SVSException, SVSUnsupportedException {
		final String METHODNAME = "deleteVirtualDisk";
		// Entering flow
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, "deleteVirtualDisk");
		}

		try {
			// The user name is found the same way as in createVirtualDisks and passed to
			// removePhysicalVolumes, which does all of the removal.
			String userName = null;
			if (svsContext.getActivationContext() != null && svsContext.getActivationContext().getUser() != null) {
				userName = svsContext.getActivationContext().getUser().getName();
			}
			// Remove the physical volumes
			StorageUtilsDPSM.removePhysicalVolumes(host, volumes, userName,
					svsContext.getLocale());
		} catch (VSMException e) {
			// The failure is job-logged first, then rethrown with only its localized message.
			JobLogUtils.jobLog(svsContext.getActivationContext(), e.getLocalizedMessage(),
					50, null);
			throw new SVSException(e.getLocalizedMessage());
		}
		// Exiting flow
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, "deleteVirtualDisk");
		}
		// Returns true whenever removePhysicalVolumes does not throw; failure is reported only by
		// exception.
		return true;
	}

	/**
	 * @see com.ibm.director.services.storage.virtualization.IStorageVirtualizer#deployVirtualDisks(com.ibm.director.services.storage.virtualization.parameter.SVSVirtualizationTarget,
	 *      com.ibm.sysmgmt.resource.collection.ResourceInstance[],
	 *      com.ibm.director.services.storage.virtualization.parameter.SVSExecutionContext)
	 */
	@Override
	public ResourceInstance[] deployVirtualDisks(
			SVSVirtualizationTarget targetData, ResourceInstance virtualDisk[],
			SVSExecutionContext context) throws SVSException,
			SVSUnsupportedException {

		// Delegates with no device details and no hypervisor parameters, so createClientAdapter
		// stays false and a null is cast.
		return deployVirtualDisks(targetData, null, virtualDisk, null, context);

	}

	/**
	 * @see com.ibm.director.services.storage.virtualization.IStorageVirtualizer#deployVirtualDisks(com.ibm.director.services.storage.virtualization.parameter.SVSVirtualizationTarget,
	 *      com.ibm.director.services.storage.virtualization.parameter.SVSDeviceDetails,
	 *      com.ibm.sysmgmt.resource.collection.ResourceInstance[],
	 *      java.lang.Object,
	 *      com.ibm.director.services.storage.virtualization.parameter.SVSExecutionContext)
	 */
	@Override
	public ResourceInstance[] deployVirtualDisks(
			SVSVirtualizationTarget targetData, SVSDeviceDetails details,
			ResourceInstance[] vmDisks, Object hypervisorSpecificParms,
			SVSExecutionContext svsContext) throws SVSException,
			SVSUnsupportedException {

		// Entering flow
		String METHODNAME = "deployVirtualDisks";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, "deployVirtualDisks");
		}

		try {

			// Defaults to false when the caller passes no device details.
			boolean createClientAdapter = false;
			if (details != null) {
				createClientAdapter = details.getCreateClientAdapter();
			}

			// hypervisorSpecificParms must be a DeployHypervisorParmsCommon or null; any other
			// type fails the cast and lands in the catch below like any other error.
			ResourceInstance result[] = StorageUtilsDPSM
					.updateVIOSForClientAttach(targetData.getTarget(),
							targetData.getHost(), vmDisks, true,
							createClientAdapter, (DeployHypervisorParmsCommon) hypervisorSpecificParms, svsContext);
			// Exiting flow
			if (logger.isLoggable(Level.FINER)) {
				logger.exiting(CLASSNAME, "deployVirtualDisks");
			}
			return result;
		} catch (Exception e) {
			// Catches every exception, SVSException included, job-logs it and rethrows a new
			// SVSException holding only the localized message.
			logger.logp(Level.WARNING, CLASSNAME, "deployVirtualDisks",
					"Exception in deployVirtualDisks", e);
			JobLogUtils.jobLog(svsContext.getActivationContext(), e.getLocalizedMessage(),
					50, null);
			throw new SVSException(e.getLocalizedMessage());
		}

	}

	/**
	 * @see com.ibm.director.services.storage.virtualization.IStorageVirtualizer#isCompatibleTarget(com.ibm.usmi.services.manageableendpoint.IManageableEndpoint)
	 */
	@Override
	public boolean isCompatibleTarget(IManageableEndpoint host) {

		String METHODNAME = "isCompatibleTarget";
		// Entering flow

		if (logger.isLoggable(Level.FINER)) {
			// host.toString() is evaluated only when FINER tracing is on.
			logger.entering(CLASSNAME, "isCompatibleTarget", host.toString());
		}

		boolean result = false;
		try {

			// Any exception from this check is logged as a warning and the host is reported as not
			// compatible, so callers only ever see a boolean.
			result = MEUtils.isDPSMManaged(host);

		} catch (Exception e) {

			logger.logp(Level.WARNING, CLASSNAME, "isCompatibleTarget",
					"Exception in isCompatibleTarget", e);

		}

		// Exiting flow
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, "isCompatibleTarget",
					Boolean.valueOf(result));
		}
		return result;

	}

	/**
	 * @see com.ibm.director.services.storage.virtualization.IStorageVirtualizer#removeVirtualDiskLocks(com.ibm.director.services.storage.virtualization.parameter.SVSVirtualizationTarget,
	 *      com.ibm.director.services.storage.virtualization.parameter.SVSDeviceDetails,
	 *      java.lang.Object, com.ibm.sysmgmt.resource.collection.ResourceInstance[],
	 *      com.ibm.director.services.storage.virtualization.parameter.SVSExecutionContext)
	 */
	@Override
	public Object removeVirtualDiskLocks(SVSVirtualizationTarget targetData,
			SVSDeviceDetails details, Object hypervisorParams,
			ResourceInstance[] vmDisks, SVSExecutionContext svsContext)
			throws SVSException, SVSUnsupportedException {
		final String METHODNAME = "removeVirtualDiskLocks";
		// Entering flow
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, "removeVirtualDiskLocks");
		}

		Object rtn = null;
		try {
			// Sets the locale LogUtils uses from the caller's execution context before any work
			// starts.
			LogUtils.setLocale(svsContext.getLocale());

			// Get the activation context and the user 
			IActivationContext context = svsContext.getActivationContext();
			String userName = null;
			if (context != null && context.getUser() != null) {
				userName = context.getUser().getName();
			}
			// Remove the locks on the virtual disks
			MoveVMDSouthboundDPSM moveVMD = new MoveVMDSouthboundDPSM(targetData.getHost(), vmDisks, userName, svsContext.getLocale(), context);
			// Whatever removeLocks returns is passed back to the caller unchanged.
			rtn = moveVMD.removeLocks();  
		} catch (Exception e) {
			logger.logp(Level.WARNING, CLASSNAME, "removeVirtualDiskLocks",
					"Exception in removeVirtualDiskLocks", e);
			throw new SVSException(e.getLocalizedMessage());
		}

		// Exiting flow
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, "removeVirtualDiskLocks");
		}
		return rtn;

	}

	/**
	 * @see com.ibm.director.services.storage.virtualization.IStorageVirtualizer#restoreVirtualDiskLocks(com.ibm.director.services.storage.virtualization.parameter.SVSVirtualizationTarget,
	 *      com.ibm.director.services.storage.virtualization.parameter.SVSDeviceDetails,
	 *      java.lang.Object, com.ibm.sysmgmt.resource.collection.ResourceInstance[],
	 *      com.ibm.director.services.storage.virtualization.parameter.SVSExecutionContext)
	 */
	@Override
	public Object restoreVirtualDiskLocks(SVSVirtualizationTarget targetData,
			SVSDeviceDetails details, Object hypervisorParms,
			ResourceInstance[] vmDisks, SVSExecutionContext svsContext)
			throws SVSException, SVSUnsupportedException {
		final String METHODNAME = "restoreVirtualDiskLocks";
		// Entering flow
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, "restoreVirtualDiskLocks");
		}

		try {
			LogUtils.setLocale(svsContext.getLocale());
			// Get the activation context and the user 
			IActivationContext context = svsContext.getActivationContext();
			String userName = null;
			if (context != null && context.getUser() != null) {
				userName = context.getUser().getName();
			}
			
			// Let's restore the locks
			MoveVMDSouthboundDPSM moveVMD = new MoveVMDSouthboundDPSM(targetData.getHost(), vmDisks, userName, svsContext.getLocale(), context);
			// hypervisorParms is handed straight to restoreLocks; this method returns null whether
			// or not anything was restored.
			moveVMD.restoreLocks(hypervisorParms); 

		} catch (Exception e) { 
			logger.logp(Level.WARNING, CLASSNAME, "restoreVirtualDiskLocks",
					"Exception in restoreVirtualDiskLocks", e);
			throw new SVSException(e.getLocalizedMessage());
		}

		// Exiting flow
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, "restoreVirtualDiskLocks");
		}
		return null;

	}

	/**
	 * @see com.ibm.director.services.storage.virtualization.IStorageVirtualizer#setVirtualMultiDiskOrder(com.ibm.director.services.storage.virtualization.parameter.SVSSetVMDOrderSemanticsObject,
	 * com.ibm.director.services.storage.virtualization.parameter.SVSExecutionContext)
	 */
	@Override
	public boolean setVirtualMultiDiskOrder(
			SVSSetVMDOrderSemanticsObject orderSemantics,
			SVSExecutionContext context) throws SVSException,
			SVSUnsupportedException {
		// Setting disk order is refused; reading it is available through getVSDiskOrder.
		throw new SVSUnsupportedException(LogUtils.pMsgE("016", null,
				INTERNAL_ERROR_API_MSG, CLASSNAME, "setVirtualMultiDiskOrder"));
	}

	/**
	 * @see com.ibm.director.services.storage.virtualization.IStorageVirtualizer#resizeVirtualDisk(com.ibm.director.services.storage.virtualization.parameter.SVSVirtualizationTarget,
	 * com.ibm.usmi.services.manageableelement.IManageableElement, long,
	 * com.ibm.director.services.storage.virtualization.parameter.SVSExecutionContext)
	 */
	@Override
	public IManageableElement resizeVirtualDisk(SVSVirtualizationTarget target,
			IManageableElement vdisk, long size, SVSExecutionContext context)
			throws SVSException, SVSUnsupportedException {
		// Resizing is refused for every disk and size.
		throw new SVSUnsupportedException(LogUtils.pMsgE("016", null,
				INTERNAL_ERROR_API_MSG, CLASSNAME, "resizeVirtualDisk"));
	}

	/**
	 * @see com.ibm.director.services.storage.virtualization.IStorageVirtualizer#getVSDiskOrder(com.ibm.sysmgmt.resource.collection.ResourceInstance,
	 *      com.ibm.sysmgmt.resource.collection.ResourceInstance[])
	 */
	@Override
	public ResourceInstance[] getVSDiskOrder(ResourceInstance serverRI,
			ResourceInstance[] storageVolumeRIs) throws SVSException,
			SVSUnsupportedException {
		final String METHODNAME = "getVSDiskOrder";
		// Entering flow
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, "getVSDiskOrder", serverRI);
		}
		ResourceInstance result[] = null;
		try {
			// The server's resource id is used as the GUID to look up its managed endpoint, which
			// sortVirtualServerVolumes needs.
			IManageableEndpoint lparMEP = RscUtils.getMepByGuid(serverRI
					.getResourceId());
			result = StorageUtilsCommon.sortVirtualServerVolumes(lparMEP,
					storageVolumeRIs);
		} catch (Exception e) {
			// Any failure becomes SVSException; unlike the deploy and undeploy paths, nothing is
			// written to the job log here.
			logger.logp(Level.WARNING, CLASSNAME, "getVSDiskOrder",
					"Exception in getVSDiskOrder", e);
			throw new SVSException(e.getLocalizedMessage());
		}

		// Exiting flow
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, "getVSDiskOrder");
		}
		return result;
	}

	/**
	 * Detaches the virtual disks from the target on the host.
	 * 
	 * @param targetData
	 *            The target and host the virtual disks are detached from
	 * @param vmDisks
	 *            The virtual disks to detach
	 * @param svsContext
	 *            The execution context
	 * @return The resource instance of vmDisks that were successfully
	 *         unassigned
	 * @throws SVSException
	 * 
	 * @see com.ibm.director.services.storage.virtualization.IStorageVirtualizer#undeployVirtualDisks
	 *      (com.ibm.director.services.storage.virtualization.parameter.SVSVirtualizationTarget,
	 *      com.ibm.sysmgmt.resource.collection.ResourceInstance[],
	 *      com.ibm.director.services.storage.virtualization.parameter.SVSExecutionContext)
	 */
	@Override
	public ResourceInstance[] undeployVirtualDisks(
			SVSVirtualizationTarget targetData, ResourceInstance[] vmDisks,
			SVSExecutionContext svsContext) throws SVSException,
			SVSUnsupportedException {

		// Entering flow
		final String METHODNAME = "undeployVirtualDisks";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, "undeployVirtualDisks");
		}

		try {
			// Detach goes through StorageUtilsDPSM with the same target, host and disks as a
			// deploy, and its return value is passed back unchanged.
			ResourceInstance result[] = StorageUtilsDPSM
					.updateVIOSForClientDetach(targetData.getTarget(),
							targetData.getHost(), vmDisks, true, svsContext);
			// Exiting flow
			if (logger.isLoggable(Level.FINER)) {
				logger.exiting(CLASSNAME, "undeployVirtualDisks");
			}
			return result;
		} catch (Exception e) {
			// Logged, job-logged and rethrown in the same way as deployVirtualDisks failures.
			logger.logp(Level.WARNING, CLASSNAME, "undeployVirtualDisks",
					"Exception in undeployVirtualDisks", e);
			JobLogUtils.jobLog(svsContext.getActivationContext(), e.getLocalizedMessage(),
					50, null);

			throw new SVSException(e.getLocalizedMessage());
		}

	}
}
