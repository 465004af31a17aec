/*
 * Implements the VSM virtual-utilities extensions for zMgr-managed hosts and their virtual
 * servers. validate checks wizard input according to the page it comes from, and raises
 * VSMCapabilityException with a localized message when a rule fails. getChildren,
 * getExtendedProperties and isCompatibleTarget look resources up through ZMgrRCSUtils and
 * ZMgrUtils to list hosted servers, build property lists and decide whether a target is a zMgr
 * host or virtual container. runCommand deletes a virtual server in a fixed order: undeploy the
 * disk group, delete the server through the locked zModel collection, detach and delete storage,
 * then remove the resource from the RCS store.
 */
package com.ibm.vmcontrol.rf.zmgr.lifecycle;

import com.ibm.director.im.common.dcm.ResourceManager;
import com.ibm.director.im.common.exceptions.ResourceNotFoundException;
import com.ibm.director.services.storage.virtualization.SVSException;
import com.ibm.director.systemz.zmgr.zmodel.ZMgrFailedRequestException;
import com.ibm.director.systemz.zmgr.zmodel.ZMgrUnexpectedResultsException;
import com.ibm.director.systemz.zmgr.zmodel.ZMgrUnknownErrorException;
import com.ibm.director.systemz.zmgr.zmodel.ZMgrUnreachableException;
import com.ibm.director.systemz.zmgr.zmodel.ibmz_VirtualServer;
import com.ibm.director.systemz.zmgr.zmodel.zMgrCollection;
import com.ibm.director.vsm.common.capabilities.Capability;
import com.ibm.director.vsm.common.capabilities.IParameterTableListener;
import com.ibm.director.vsm.common.capabilities.ParameterFloat;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterLong;
import com.ibm.director.vsm.common.capabilities.ParameterSelectionList;
import com.ibm.director.vsm.common.capabilities.ParameterTableEvent;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.director.vsm.common.capabilities.SelectionList;
import com.ibm.director.vsm.services.extensions.IVirtualUtilities;
import com.ibm.director.vsm.services.extensions.IVirtualUtilities2;
import com.ibm.sysmgmt.resource.caching.ResourceCachingException;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceReference;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgt.vsm.common.core.VSMCapabilityException;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageablecomponent.IManageableComponent;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.usmi.services.task.IActivationContext;
import com.ibm.vmcontrol.rf.zmgr.common.ZMgrCapabilityUtils;
import com.ibm.vmcontrol.rf.zmgr.common.ZMgrConstants;
import com.ibm.vmcontrol.rf.zmgr.common.ZMgrDiskGroup;
import com.ibm.vmcontrol.rf.zmgr.common.ZMgrExceptionUtils;
import com.ibm.vmcontrol.rf.zmgr.common.ZMgrRCSUtils;
import com.ibm.vmcontrol.rf.zmgr.common.ZMgrServices;
import com.ibm.vmcontrol.rf.zmgr.common.ZMgrStringFetcher;
import com.ibm.vmcontrol.rf.zmgr.common.ZMgrUtils;
import com.ibm.vmcontrol.rf.zmgr.common.ZMgrValidateUtils;
import com.ibm.vmcontrol.rf.zmgr.common.ZMgrZModelUtils;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;

/**
 * Holds no instance state, so each call works only from its arguments and the zMgr services it
 * looks up.
 */
@Copyright("Copyright Example Corp. All Rights Reserved.")
public class ZMgrVirtualUtilitiesExtension implements IVirtualUtilities,
		IVirtualUtilities2 {

	/**
	 * Fully qualified class name, used as the source class in every log record and also returned
	 * by getId as this extension's identifier.
	 */
	private static final String CLASSNAME = ZMgrVirtualUtilitiesExtension.class
			.getName();

	@Override
	public String getId() {
		final String m = "getId"; //$NON-NLS-1$

		if (Log.logger.isLoggable(Level.FINER)) {
			Log.logger.entering(CLASSNAME, m);
		}

		// The extension ID is the class name itself, so renaming or moving the class changes the
		// ID that callers see.
		return this.CLASSNAME;
	}

	@Override
	public void validate(long oid, Capability capability, Locale locale)
			throws VSMException {
		final String m = "validate"; //$NON-NLS-1$

		if (Log.logger.isLoggable(Level.FINER)) {
			Log.logger.entering(CLASSNAME, m);
		}

		// The page the request comes from selects which checks run; with no page parameter or no
		// page property, validation passes without any check.
		ParameterText requestePage = (ParameterText) capability
				.getKnownParameter(286);

		if (requestePage != null) {
			Property page = requestePage.getProperty();
			if (page != null) {
				// On the name page, the name is validated first and then must not already exist on
				// the host resolved from oid, so here oid is expected to identify the host.
				if (page.getValue().equals("NAME_PAGE")) {
					ParameterText vsNameParm = (ParameterText) capability
							.getKnownParameter(15);
					String vsName = null;
					if (vsNameParm != null) {
						// ZMgrValidateUtils.validateVSName supplies the name string that the
						// existence check below uses.
						vsName = ZMgrValidateUtils.validateVSName(vsNameParm
								.getProperty());

						ResourceInstance host = ZMgrRCSUtils.getResource(oid);
						// A missing host is logged and reported as server not found instead of
						// being passed on to the existence check.
						if (host == null) {
							Log.logger
									.logp(Level.WARNING,
											CLASSNAME,
											m,
											"Host resource not found, oid = " + oid);
							throw new VSMCapabilityException(ZMgrStringFetcher
									.getString("ZMGR_SERVER_NOT_FOUND_ERR_MSG", 
											ZMgrUtils.getLocale(),
											Long.valueOf(oid)));
						}

						if (ZMgrRCSUtils.virtualServerExists(host, vsName)) {
							String hostName = ResourceManager
									.getDisplayableName(host);
							throw new VSMCapabilityException(ZMgrStringFetcher
									.getString("ZMGR_SERVER_ALREADY_EXISTS_ERR_MSG", 
											ZMgrUtils.getLocale(),
											new String[] { vsName, hostName }));
						}
					}
				}

				// Processor checks apply only to capability 1, and only when the server resolved
				// from oid is of POWER type; other server types skip them.
				if (page.getValue().equals("PROCESSOR_PAGE")) {
					if (capability.getId() == 1) {
						ResourceInstance serverRI = ZMgrRCSUtils
								.getResource(oid);
						if (serverRI != null) {
							ZMgrConstants.ServerType type = ZMgrRCSUtils
									.getZMgrVSType(serverRI);
							if (type == ZMgrConstants.ServerType.POWER) {
								ParameterLong procMin = (ParameterLong) capability
										.getKnownParameter(8);
								ParameterLong sharedProcAssigned = (ParameterLong) capability
										.getKnownParameter(9);
								ParameterLong procMax = (ParameterLong) capability
										.getKnownParameter(10);
								ParameterFloat sharedProcUnitsMin = (ParameterFloat) capability
										.getKnownParameter(11);
								ParameterFloat sharedProcUnitsAssigned = (ParameterFloat) capability
										.getKnownParameter(12);
								ParameterFloat sharedProcUnitsMax = (ParameterFloat) capability
										.getKnownParameter(13);

								// Each processor needs at least a tenth of a
								// processing unit.
								if ((procMin != null)
										&& (sharedProcUnitsMin != null)
										&& (sharedProcUnitsMin.getValue() * 10 < procMin
												.getValue())) {
									// Example: a minimum of 4 processors with 0.3 minimum units
									// gives 0.3 * 10 = 3 < 4, so this throws, while 0.5 units
									// gives 5 and passes. A null parameter on either side skips
									// that pair.
									throw new VSMCapabilityException(ZMgrStringFetcher
											.getString("ZMGR_NOT_ENOUGH_PROCESSOR_UNITS_ERR_MSG",
													ZMgrUtils.getLocale()));
								}
								// The same tenth-per-processor rule is applied to the assigned
								// values here and to the maximum values next, each pair checked
								// independently.
								if ((sharedProcUnitsAssigned != null)
										&& (sharedProcAssigned != null)
										&& (sharedProcUnitsAssigned.getValue() * 10 < sharedProcAssigned
												.getValue())) {
									throw new VSMCapabilityException(ZMgrStringFetcher
											.getString("ZMGR_NOT_ENOUGH_PROCESSOR_UNITS_ERR_MSG",
													ZMgrUtils.getLocale()));
								}
								if ((procMax != null)
										&& (sharedProcUnitsMax != null)
										&& (sharedProcUnitsMax.getValue() * 10 < procMax
												.getValue())) {
									throw new VSMCapabilityException(ZMgrStringFetcher
											.getString("ZMGR_NOT_ENOUGH_PROCESSOR_UNITS_ERR_MSG",
													ZMgrUtils.getLocale()));
								}
							}
						}
					}
				}
				
				// Boot device checks also apply only to capability 1 and only when the first boot
				// sequence parameter is present; the second and third are optional, and the third
				// is read only when the second exists.
				if (page.getValue().equals("BOOT_DEVICE_PAGE")) {
					if (capability.getId() == 1) {
						ParameterSelectionList bootSequence1 = (ParameterSelectionList) capability
								.getKnownParameter(209);
						ParameterSelectionList bootSequence2 = (ParameterSelectionList) capability
								.getKnownParameter(210);
						ParameterSelectionList bootSequence3 = (ParameterSelectionList) capability
								.getKnownParameter(211);
						if (bootSequence1 != null) {
							boolean hasDisks = ZMgrCapabilityUtils
									.hasDisks(capability);
							// hasDisks is judged from the capability alone, while hasNetworks also
							// uses the resource resolved from oid.
							ResourceInstance vsRI = ZMgrRCSUtils.getResource(oid);
							boolean hasNetworks = ZMgrCapabilityUtils.hasNetworks(
									capability, vsRI);
							String seq1 = null;
							String seq2 = null;
							String seq3 = null;
							SelectionList
									values = bootSequence1.getValues();
							// Only the first selection of each list is used as that slot's device
							// ID; a null value list leaves the slot null, which none of the later
							// checks match.
							if (values != null)
								seq1 = values.getSelections()[0].getId();
							if (bootSequence2 != null) {
								values = bootSequence2.getValues();
								if (values != null)
									seq2 = values.getSelections()[0]
											.getId();
								if (bootSequence3 != null) {
									values = bootSequence3.getValues();
									if (values != null)
										seq3 = values.getSelections()[0]
												.getId();
								}
								// The same boot device may not be chosen twice,
								// except for "empty".
								if (((seq1 != null && seq2 != null
										&& seq1.equalsIgnoreCase(seq2) && !seq1
										.equalsIgnoreCase("empty")) //$NON-NLS-1$
										|| (seq1 != null && seq3 != null
												&& seq1.equalsIgnoreCase(seq3) && !seq1
												.equalsIgnoreCase("empty")) //$NON-NLS-1$
										|| (seq2 != null && seq3 != null
												&& seq2.equalsIgnoreCase(seq3) && !seq2
												.equalsIgnoreCase("empty")))) { //$NON-NLS-1$
									// Example: seq1 "virtual-disk" with seq2 "VIRTUAL-DISK" throws
									// because the comparison ignores case, while seq1 and seq2
									// both "empty" pass. This duplicate check runs only when a
									// second sequence parameter exists.
									throw new VSMCapabilityException(
											ZMgrStringFetcher
													.getString("ZMGR_DUPE_BOOT_SEQUENCE_ERR_MSG",
															ZMgrUtils.getLocale()));
								}
									
							}
							// Unlike the duplicate check, these device comparisons are
							// case-sensitive; any slot choosing a virtual disk fails when the
							// capability defines no disks.
							if (((seq1 != null && seq1.equals("virtual-disk")) //$NON-NLS-1$
									|| (seq2 != null && seq2.equals("virtual-disk")) //$NON-NLS-1$
									|| (seq3 != null && seq3.equals("virtual-disk"))) && //$NON-NLS-1$
									!hasDisks) {
								throw new VSMCapabilityException(
										ZMgrStringFetcher
												.getString("ZMGR_VIRTUAL_DISK_BOOT_SEQUENCE_ERR_MSG",
														ZMgrUtils.getLocale()));
							}
							// Likewise, any slot choosing a network adapter fails when no network
							// is found for the capability and server.
							if (((seq1 != null && seq1.equals("network-adapter")) //$NON-NLS-1$
									|| (seq2 != null && seq2.equals("network-adapter")) //$NON-NLS-1$
									|| (seq3 != null && seq3.equals("network-adapter"))) && //$NON-NLS-1$
									!hasNetworks) {
								throw new VSMCapabilityException(
										ZMgrStringFetcher
												.getString("ZMGR_NETWORK_ADAPTER_BOOT_SEQUENCE_ERR_MSG",
														ZMgrUtils.getLocale()));
							}
						}
					}
				}
			}
		}
		if (Log.logger.isLoggable(Level.FINER)) {
			Log.logger.exiting(CLASSNAME, m);
		}
		return;
	}

	@Override
	public long[] getChildren(long hostOID, String role, boolean deepSearch,
			Locale locale) throws VSMException {
		/* Get the host MEP */
		IManageableEndpoint hostMEP = ZMgrUtils.getTargetMEP(hostOID);
		// Children are the OIDs of the virtual servers hosted on the endpoint for hostOID, in the
		// order ZMgrRCSUtils returns them; a null list yields an empty array rather than null.
		List<IManageableComponent> children = ZMgrRCSUtils.getHostedVSs(hostMEP);
		if (children != null) {
			long[] childOIDs = new long[children.size()];
			int index = 0;
			for (IManageableComponent child : children) {
				childOIDs[index++] = child.getObjectID();
			}
			return childOIDs;
		}
		return new long[0];
	}

	@Override
    public ParameterList getExtendedProperties(long oid, ParameterList commonProperties, Locale locale) throws VSMException
    {
        final String METHOD_NAME = "getExtendedProperties";
        if (Log.logger.isLoggable(Level.FINER))
            Log.logger.entering(CLASSNAME, METHOD_NAME);

        ParameterList virtualParms = null;
        try {
            // Both getServer and getTargetMEP can raise ResourceNotFoundException, which is
            // reported below as server not found using the caller's locale.
            ResourceInstance ri = ZMgrRCSUtils.getServer(oid);
            ZMgrUtils.setLocale(locale);
            ZMgrVirtualizationProperties virtualProps = new ZMgrVirtualizationProperties();

            IManageableEndpoint targetMEP = ZMgrUtils.getTargetMEP(oid);
            // A host platform gets host properties and a virtual container gets server properties;
            // a resource that is neither leaves the result null.
            if(ZMgrRCSUtils.isZMgrHostPlatform(ri))
                virtualParms = virtualProps.getHostProperties(targetMEP);
            else if(ZMgrRCSUtils.isZMgrVirtualContainer(ri))
                virtualParms = virtualProps.getVSProperties(targetMEP);
        } catch (ResourceNotFoundException rnfe){
            Log.logger.logp(Level.WARNING, CLASSNAME, METHOD_NAME, "Target MEP not found, oid= " + oid);
            throw new VSMCapabilityException(ZMgrStringFetcher.getString("ZMGR_SERVER_NOT_FOUND_ERR_MSG",
                    locale,
                    Long.valueOf(oid)));
        } 

        if (Log.logger.isLoggable(Level.FINER))
            Log.logger.exiting(CLASSNAME, METHOD_NAME);
        return virtualParms;
    }

	@Override
	public Property getMetricData(long oid, String arg1, int subElementIndex,
			boolean computeDelta, Locale arg4) throws VSMException {
		return null;
	}

	@Override
	public List<String> getSupportedMetrics(long oid,
			List<String> subElementIds, Locale arg2) throws VSMException {
		return null;
	}

	@Override
	public boolean isCompatibleTarget(long serverOid, int capabilityID) {
        final String METHOD_NAME = "isCompatibleTarget";

        if (Log.logger.isLoggable(Level.FINER))
            Log.logger.entering(CLASSNAME, METHOD_NAME);

        try {
            ResourceInstance server = ZMgrRCSUtils.getServer(serverOid);
            boolean isZmgrHost = ZMgrRCSUtils.isZMgrHostPlatform(server);
            boolean isZmgrVS = ZMgrRCSUtils.isZMgrVirtualContainer(server);
            // Both checks run because | does not short-circuit; the target is compatible when it
            // is either a zMgr host or a zMgr virtual container.
            return (isZmgrHost | isZmgrVS );
       } catch (ResourceNotFoundException rnfe) {
            Log.logger.logp(Level.WARNING, CLASSNAME, METHOD_NAME, "Target MEP not found, oid= " + serverOid);
            if (Log.logger.isLoggable(Level.FINER))
                Log.logger.exiting(CLASSNAME, METHOD_NAME);
            // An OID with no server resource is treated as incompatible rather than raised as an
            // error.
            return false;
        }
	}

	@Override
	public List<Property> runCommand(int cmdID, long targetObjectId,
			List<Property> data, IActivationContext context, Locale loc)
			throws VSMException {
		
		final String m = "runCommand";
		
		if (Log.logger.isLoggable(Level.FINER)) {
			Log.logger.entering(CLASSNAME, m);
		}

		// Sets the locale before any work, ahead of the message lookups below that read
		// ZMgrUtils.getLocale.
		ZMgrUtils.setLocale(loc);

		// Only command 11 is handled; every other command ID falls through, logs its exit and
		// returns null.
		if (cmdID == 11) {
			// Delete the virtual server together with its disks.
			boolean deleteStorage = false;
			if (data != null) {
				// Storage is deleted only when a STORAGE_OPTION property equals DELETE_ALL; if the
				// option appears more than once the last one wins, and null data keeps the flag
				// false.
				for (Property prop : data) {
					if (prop.getName().equals("STORAGE_OPTION")) {
						deleteStorage = prop.getValue().equals("DELETE_ALL");
					}
				}
			}
			
			IManageableElement targetHost = null;
			ResourceInstance targetHostRI = null;
			IManageableElement targetVS = null;
			ResourceInstance targetVSRI = null;
			try {
				// The server element, its resource instance, its host resource and the host
				// element are resolved in this order because each depends on the one before; any
				// failure aborts before anything is changed, as a not-found VSMException.
				targetVS = ZMgrServices.getMEService().getByID(targetObjectId);
				targetVSRI = ZMgrServices.getRCS().getResource(new ResourceReference(null, targetVS.getGUID(), targetVS.getResourceType()));
				targetHostRI = ZMgrRCSUtils.getHost(targetVSRI);
				targetHost = ZMgrServices.getMEService().getByID(ResourceManager.getOid(targetHostRI).longValue());
			} catch (Exception e) {
				Log.logger.logp(Level.WARNING, CLASSNAME, m, "Target MEP not found, oid= " + targetObjectId, e);
				throw new VSMException(ZMgrStringFetcher.getString("ZMGR_SERVER_NOT_FOUND_ERR_MSG", 
						ZMgrUtils.getLocale(), Long.valueOf(targetObjectId)));
			}
            //Undeploy the disks from the virtual server
            ZMgrDiskGroup diskGroup = ZMgrDiskGroup.getDiskGroupForVirtualServer(targetVSRI, context, loc);
            // Disks are undeployed before the server is deleted; a server with no disk group skips
            // both this step and the later detach and delete step.
            if (diskGroup != null) {
                try {
                    diskGroup.undeploy(targetVSRI);
                } catch (SVSException e1) {
                    throw ZMgrExceptionUtils.convertToVSMException(e1);
                }
            }

            // the target virtual server is removed from the zmgr collection
			zMgrCollection zMgrC = null;
			// The collection is locked around finding and deleting the server, and the finally
			// block releases the lock only if the collection was obtained.
			Object lock = null;
			try {
				zMgrC = ZMgrZModelUtils.getZMgrCollection(targetHost, loc);
				lock = zMgrC.lockCollection();
				// Find the target ibmz_VirtualServer object using zModel
				ibmz_VirtualServer virtServer = ZMgrZModelUtils.getLoadedVirtServer(zMgrC, targetVSRI, loc);
				try {
					virtServer.deleteVirtualServer();
				} catch (IllegalStateException ise) {
					VSMException vsme = new VSMException(ise);
					// An IllegalStateException from the delete is wrapped, recorded with FFDC,
					// then rethrown.
					ZMgrUtils.ffdcLog(vsme, ZMgrZModelUtils.class.getClass(), CLASSNAME, m, 230, 1, targetHost, targetVS);
					throw vsme;
				} catch (ZMgrUnreachableException e) {
					// An unreachable zMgr is converted without an FFDC record.
					throw ZMgrExceptionUtils.convertToVSMException(e);
				} catch (ZMgrFailedRequestException e1) {
					String msg = null;
					boolean ffdc = false;
					// HTTP status and reason code select a specific message; other combinations
					// keep msg null and also get an FFDC record. Example: status 409 with reason
					// code 2 gives the busy message without FFDC, while 409 with reason code 3
					// sets ffdc and passes a null message.
					switch (e1.getHTTPStatus()) {
					case 404 :
						msg = ZMgrStringFetcher.getString("ZMGR_VIRTUAL_SERVER_DOES_NOT_EXIST_ERR_MSG", 
							loc, new String[] { ZMgrUtils.getDisplayName(targetVS) });
						break;
					case 409 :
						switch (e1.getReasonCode()) {
						case 1 :
							msg = ZMgrStringFetcher.getString("ZMGR_STATUS_NOT_VALID_FOR_OPERATION_ERR_MSG", 
									loc, new String[] { ZMgrUtils.getDisplayName(targetVS) });
							break;
						case 2 :
							msg = ZMgrStringFetcher.getString("ZMGR_VIRTUAL_SERVER_BUSY_ERR_MSG", 
									loc, new String[] { ZMgrUtils.getDisplayName(targetVS) });
							break;
						default :
							ffdc = true;
						}
						break;
					default :
						ffdc = true;
					}
					VSMException vsme1 = ZMgrExceptionUtils.convertToVSMException(e1, msg);
					if (ffdc) {
					    ZMgrUtils.ffdcLog(vsme1, ZMgrZModelUtils.class.getClass(), CLASSNAME, m, 265, 1, targetHost, targetVS);
					}
					throw vsme1;
				} catch (ZMgrUnexpectedResultsException e1) {
                    // Unexpected results, like unknown errors below, are converted, recorded with
                    // FFDC and rethrown.
                    VSMException vsme1 = ZMgrExceptionUtils.convertToVSMException(e1);
                    ZMgrUtils.ffdcLog(vsme1, ZMgrZModelUtils.class.getClass(), CLASSNAME, m, 270, 1, targetHost, targetVS);
                    throw vsme1;

				} catch (ZMgrUnknownErrorException e1) {
					VSMException vsme1 = ZMgrExceptionUtils.convertToVSMException(e1);
					ZMgrUtils.ffdcLog(vsme1, ZMgrZModelUtils.class.getClass(), CLASSNAME, m, 275, 1, targetHost, targetVS);
					throw vsme1;
				}
			} finally {
				if (zMgrC != null)
					zMgrC.unlockCollection(lock);
			}
			
			//Detach and delete the disks
            if(diskGroup != null) {
                // Runs only after the server was deleted. Storage is detached from the host only
                // when it is to be deleted, and delete is called in either case with the same
                // flag.
                try {
                    if(deleteStorage)
                        diskGroup.detach(targetHostRI);
                    diskGroup.delete(deleteStorage);
                } catch (SVSException e) {
                    throw ZMgrExceptionUtils.convertToVSMException(e);
                }
            }
            
            //Remove the virtual server from RCS
            try {
                // Removal from the RCS store comes last; a failure here is only logged, so the
                // command still returns normally after the server was deleted.
                ZMgrServices.getRCS().removeResource(targetVSRI.getResourceReference());
            } catch (ResourceCachingException e) {
                Log.logger.logp(Level.WARNING, CLASSNAME, m,
                    "Failed to remove virtual server " + targetVSRI.getResourceName(), e);
            }

		}
		
		if (Log.logger.isLoggable(Level.FINER)) {
			Log.logger.exiting(CLASSNAME, m);
		}

		// Returns null for command 11 as well; failures surface only as exceptions.
		return null;
	}

	@Override
	public ParameterTableEvent getPagedParameterTable(Map<String, Property> arg0,
			Locale arg1, IParameterTableListener arg2) throws VSMException {
		return null;
	}

}
