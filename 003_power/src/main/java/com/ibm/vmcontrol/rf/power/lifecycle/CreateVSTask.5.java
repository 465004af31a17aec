package com.ibm.vmcontrol.rf.power.lifecycle;

import com.ibm.director.rf.power.common.Constants;
import com.ibm.director.rf.power.common.ResourceUtils;
import com.ibm.director.rf.power.common.Utils;
import com.ibm.director.rf.power.common.hmccli.SSHAuthHandle;
import com.ibm.director.rf.power.common.hmccli.ldw.cmdcall.GenericCLICmdCaller;
import com.ibm.director.rf.power.common.hmccli.lpm.beans.MapBean;
import com.ibm.director.rf.power.common.hmccli.lpm.beans.MapBeanList;
import com.ibm.director.rf.power.common.hmccli.lpm.cmdcall.CommandCallException;
import com.ibm.director.rf.power.common.hmccli.lpm.cmdcall.MkvdevCmdCaller;
import com.ibm.director.rf.power.common.hmccli.lpm.cmdcall.RmdevCmdCaller;
import com.ibm.director.rf.power.common.hmccli.lpm.util.CSVRecord;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgt.vsm.common.core.HMCIVMCommandInfo;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.common.VMCUtils;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This sets up VSCSI wiring for a new virtual server. It creates server adapters on the VIOS
 * serving the selected volumes, clears stale mappings of those volumes, and then maps them to the
 * vhosts.
 */
public class CreateVSTask {

	private static String CLASSNAME = CreateVSTask.class.getName();

	private static Logger logger = Logger.getLogger(CreateVSTask.CLASSNAME);

	private ResourceCachingService rcs = null;
	boolean isAIX = true;

	/**
	 * In order for volume information to be either the format of VolumeName or DisplayName.  
	 * DisplayName is not an acceptable format for the mkvdev command. The input volumes for 
	 * the storage/physical storage selected by the user must be saved.
	 */
	ArrayList<ResourceInstance> userInputStgVolumes = new ArrayList<ResourceInstance>();
	ArrayList<ResourceInstance> userInputPhysVolumes = new ArrayList<ResourceInstance>();

	private boolean viosServerAdapterCreated = false;

	/**
	 * This stays "-1" until the new LPAR id is set. It is parsed as a long when compared with
	 * mapping remote ids.
	 */
	String newLparId = "-1";

	/**
	 * This is the next client VSCSI slot to assign. It advances by one for each server adapter
	 * created.
	 */
	int nextClientSlot = -1;

	/** Save the MapBeans for each VIOS */
	Hashtable viosMaps = new Hashtable();
	MapBeanList.MapBeanListPreload mapPreload = null;

	/** Key is VIOS LparID, Value is Server VSCSI Adapter Slot Number. */
	Hashtable<String, String> serverAdapsCreated = new Hashtable<String, String>(1);

	/** Key is VIOS LparID, Value is Client VSCSI Adapter Slot Number. */
	Hashtable<String, String> clientAdapsCreated = new Hashtable<String, String>(1);

	/**
	 * Key is VIOS LparID, and the value is the vhost the volumes were mapped to.
	 */
	Hashtable<String, String> vhostsCreated = new Hashtable<String, String>(1);

	/* The vhosts to unmap */
	Vector<String> vhostsToUnmap = new Vector<String>();

	/** Key is the VIOS lparId; Value is a vector of vhostnames that were removed from that VIOS */
	Hashtable<String, Vector<String>> removedVhosts = new Hashtable<String, Vector<String>>();

	/*
	 * Get the Volume Name so it can be mapped to the client from one of the VIOS servers.
	 * If the volume has VolumeNames, the name at the position of this VIOS in the
	 * storage server list is used; otherwise the display name is used.
	 * 
	 *  @param sysName 			 the name of the system
	 *  @param viosMEP 			 the system to find the volume name for
	 * 	@param vol               the volume ResourceInstance for the specific VIOS
	 * 	
	 * 	@return String           the volume name that will be used on this VIOS for this client
	 * 
	 * 	@throws VSMException     thrown if there was an error retrieving the volume name
	 *  
	 */
	private String getVolumeNameForVIOS(String sysName, IManageableEndpoint viosMEP,
			ResourceInstance vol) throws VSMException {
		String METHODNAME = "getVolumeNameForVIOS";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME, viosMEP);
		}
		// This stays null when this VIOS is not among the volume's storage servers. Callers then
		// skip the mapping checks for it.
		String result = null;

		Property volNamesProp = vol.getProperty(Constants.PROP_NAME_VOLUMENAMES);
		if (volNamesProp != null) {
			// A VolumeNames property that is present but null or not a String[] is an error here.
			// Only an absent property falls back to the display name.
			if (volNamesProp.getValueObject() == null
					|| !(volNamesProp.getValueObject() instanceof String[])) {

				throw new VSMException(Utils.pMsgE("016", null,
						"VolumeNames has null data", CLASSNAME, METHODNAME));
			}

			if (logger.isLoggable(Level.FINEST)) {
				logger.finest(volNamesProp.toString());
			}
			String[] volNames = (String[]) volNamesProp.getValueObject();

			List<String> storageServers = buildStorageServersList(sysName, vol);

			String viosName = VMCUtils.getProgrammaticMEPName(viosMEP);

			for (int i = 0; i < storageServers.size(); i++) {
				if (storageServers.get(i).equalsIgnoreCase(viosName)) {
					// VolumeNames is parallel to the storage server list. For example, with
					// servers [viosA, viosB] and names [hdisk3, hdisk5], viosB gets hdisk5. A list
					// shorter than the matched index is an error, not a fallback.
					if ( volNames.length <= i) {
						throw new VSMException(Utils.pMsgE("016", null,
								"VolumeNames length mismatch to StorageServers", CLASSNAME, METHODNAME));
					} else {
						result = volNames[i];
					}
				} 
			}
		} else {
			// Without VolumeNames, every VIOS gets the same display name.
			result = Utils.getPropertyString(sysName, vol,
					Constants.PROP_NAME_DISPLAYNAME);
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME, result);
		}

		return result;
	}

	/**
	 * 
	 * @param auth
	 *            authorization info
	 * @param vol
	 *            the volume resource instance
	 * @param clientAdaps
	 *            client adapter records, keyed by VIOS LPAR id
	 * @param hostMEP
	 *            system endpoint
	 * @param pmMEP
	 *            endpoint passed on when adding the server adapter
	 * 
	 * @throws Exception
	 */
	private void makeVSCSIClient2Server(SSHAuthHandle auth, ResourceInstance vol,
			CSVRecord clientAdaps, IManageableEndpoint hostMEP, IManageableEndpoint pmMEP)
			throws Exception {
		String METHODNAME = "makeVSCSIClient2Server";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}

		String sysName = Utils.getMEPName(hostMEP);
		List<String> storageServers = buildStorageServersList(sysName, vol);

		List<IManageableEndpoint> viosMEPs = Utils.getVIOSServers(rcs, hostMEP);

		// Check to see if the VIO server needs a client adapter
		for (IManageableEndpoint viosMEP : viosMEPs) {
			for (String storageServer : storageServers) {
				if (storageServer.equalsIgnoreCase(VMCUtils
						.getProgrammaticMEPName(viosMEP))) {
					String viosID = ResourceUtils.getLparIDForLpar(viosMEP);
					// Later auth-based calls in this iteration act on this VIOS, so the id must be
					// set first.
					auth.setViosID(viosID);
					// viosMaps caches each VIOS's mappings for the whole task, so the cleanup
					// below runs only the first time a VIOS is seen, not once per volume.
					MapBeanList mapBeanList = (MapBeanList) viosMaps
							.get(viosID);

					// Mappings for this VIOS not loaded yet: load them and
					// clean up the VIOS for the new client.
					if (mapBeanList == null) {
						// One preload is shared by all VIOS. It is also non-null wherever
						// vscsiPreload is used later in this method, because a cached mapBeanList
						// implies it was loaded.
						if (mapPreload == null) {
							try {
								mapPreload = MapBeanList.getMapPreLoads(auth);
							} catch (CommandCallException cce) {
								String[] subs = {
										cce.getLocalizedMessage(),
										cce.getCommandCaller().toString() };
								throw new VSMException(
										Utils.pMsgE(
												"050",
												subs,
												cce.getLocalizedMessage(),
												CLASSNAME, METHODNAME));
							}
						}

						mapBeanList = MapBeanList.getMapBeanList(mapPreload,
								auth);
						// Keep the mappings unconsolidated
						mapBeanList.disableSCSIConsolidation();

						mapBeanList.enableRemoteAnyLookupAllProfiles();
						mapBeanList.generateSCSI(Integer.parseInt(viosID));
						viosMaps.put(viosID, mapBeanList);

						String viosProf = getProfileName(viosID, false, auth);

						if (logger.isLoggable(Level.FINEST)) {
							MapBean[] allMaps = mapBeanList.getAllMapBeans();
							if (allMaps != null) {
								logger.logp(Level.FINEST, CLASSNAME,
										METHODNAME, "MapBeans before cleanupVIOS for vios lpar id: "
												+ viosID);
								for (MapBean bean : allMaps) {
									logger.finest(bean.toString());
								}
							}
						}

						LparContext.cleanupVIOSForClient(viosID, newLparId,
								viosProf, mapBeanList, mapPreload.vscsiPreload,
								auth);

					}

					MapBean[] allMaps = mapBeanList.getAllMapBeans();
					boolean inUse = false;

					// Check to see if we need to unmap any mapping for this
					// device
					vhostsToUnmap.clear();
					String devName = getVolumeNameForVIOS(sysName, viosMEP, vol);
					if (devName != null && allMaps != null) {
						
						// Mappings of this device are classified. An any-mapping with remote id 0
						// is unmapped. An any-mapping with a remote LPAR is in use. A specific
						// mapping to another LPAR is in use if that LPAR is a client, else
						// unmapped. Mappings to the new LPAR are left alone.
						for (int i = 0; i < allMaps.length; i++) {
							String vhost = allMaps[i].getHostName();
							
							// Check to see if that device is in use
							if (allMaps[i].getDeviceName() != null && allMaps[i].getVirtualDeviceName() != null) {
								
								if (allMaps[i].getDeviceName().equalsIgnoreCase(devName)) {
									if (allMaps[i].isAny() && allMaps[i].getRemoteLparId() == 0) {
										// save up any vhostNames to unmap
										if (!vhostsToUnmap.contains(vhost)) {
											vhostsToUnmap.add(vhost);
										}
										
									} else if (allMaps[i].isAny() && allMaps[i].getRemoteLparId() > 0) {
										// device in use
										inUse = true;
									} else if (!allMaps[i].isAny() && allMaps[i].getRemoteLparId() > 0 && allMaps[i].getRemoteLparId() != Long.parseLong(newLparId)) {
										String remLparID = Long.toString(allMaps[i].getRemoteLparId());

										if (mapBeanList.isClient(remLparID, viosID, allMaps[i])) {
											// the other LPAR is a client, so the device is in use
											inUse = true;
										} else {
											// LPAR not a client, so unmap the device
											// save up any vhostNames to unmap
											if (!vhostsToUnmap.contains(vhost)) {
												vhostsToUnmap.add(vhost);
											}
										}
									}
								}
							}
						}
					} // if devName

					// Volume already used by another virtual server
					if (inUse == true) {
						String[] subs = new String[1];
						subs[0] = devName;
						String dft = "Cannot assign " + devName + " to the virtual " +
							"server.  The device is in use by another virtual server.";
						throw new VSMException(Utils.pMsgE("137", subs, dft,
								CLASSNAME, METHODNAME));
					}

					if (logger.isLoggable(Level.FINEST)) {
						logger.finest("vhostsToUnmap: " + vhostsToUnmap.toString());
					}

					// Unmap Vhosts being removed
					for (String vhostToUnmap : vhostsToUnmap) {
						boolean mustUnmap = true;
						// removedVhosts lives across volumes, so a vhost already removed for an
						// earlier volume on this VIOS is not removed twice.
						Vector<String> removedVhostsForVIOS = removedVhosts.get(viosID);

						if (removedVhostsForVIOS == null) {
							removedVhostsForVIOS = new Vector<String>();

						} else {
							// already unmapped
							if (removedVhostsForVIOS.contains(vhostToUnmap)) {
								mustUnmap = false;
							}
						}

						if (mustUnmap) {
							MapBean unmapBean = null;
							// Every virtual device on the vhost is removed before the vhost
							// itself, and the last matching bean supplies the server slot for
							// adapter removal.
							for (MapBean mapBean : allMaps) {
								// unmap device
								if (mapBean.getHostName().equals(vhostToUnmap)) {
									RmdevCmdCaller rmvdev = new RmdevCmdCaller(auth);

									if (logger.isLoggable(Level.FINEST)) {
										logger.finest("rmvdev: " + mapBean.getVirtualDeviceName());
									}
									List results = rmvdev.removeDevice(mapBean.getVirtualDeviceName());
									if (rmvdev.getExitValue() != 0) {
										Utils.handleCLIErrorRC(rmvdev.toString(), results, 232);
									}
									// save MapBean
									unmapBean = mapBean;
								}
							}
							
							if (unmapBean != null) {
								// now remove vhost from the VIOS 
								GenericCLICmdCaller gencmd = new GenericCLICmdCaller(auth);
								
								if (logger.isLoggable(Level.FINEST)) {
									logger.finest("rmdev: " + vhostToUnmap);
									logger.finest("unmapBean:" + unmapBean);
								}
								
								HMCIVMCommandInfo cmdInfo = gencmd.genericCLI("rmdev -dev " + vhostToUnmap, true);
								if(cmdInfo.getReturnCode() != 0) {
									String[] subs = new String[2];
									subs[0] = gencmd.getStdErr();
									subs[1] = "rmdev -dev " + vhostToUnmap;				
									throw new VSMException(Utils.pMsgE("061", subs, subs[0],
											CLASSNAME, "createVS"));
								}

								// remove the server adapter from the VIOS
								String viosProf = getProfileName(viosID, false, auth);
								LparContext.removeVIOSVScsiAdapter(viosID, 
										unmapBean.getServerSlot(), 
										viosProf, 
										unmapBean.getRemoteLparId(), 
										unmapBean.isAny(), 
										mapPreload.vscsiPreload, 
										auth);

								// keep track of which vhosts were removed
								removedVhostsForVIOS.add(vhostToUnmap);
								removedVhosts.put(viosID, removedVhostsForVIOS);
							}
						}
					}

					// One server adapter is created per VIOS per task, however many volumes that
					// VIOS serves.
					String adap = serverAdapsCreated.get(viosID);

					// If not created yet, create it
					if (adap == null) {
						String viosProf = getProfileName(viosID, false, auth);
						// Each new adapter takes the current client slot, and the slot is then
						// incremented. With nextClientSlot 5, the first VIOS gets client slot 5
						// and the second gets 6.
						String serverSlot = LparContext.addVIOSServerAdapter(
								viosID, newLparId, Integer
										.toString(nextClientSlot), viosProf,
								pmMEP, auth);
						viosServerAdapterCreated = true;

						if (logger.isLoggable(Level.FINEST)) {
							logger.finest("serverSlot: " + serverSlot);
						}

						// The slot is recorded before the client record is appended, so a later
						// volume on this VIOS reuses the adapter.
						serverAdapsCreated.put(viosID, serverSlot);
						// add outputs to the client adapter file
						CSVRecord.append(clientAdaps, viosID,
								LparContext.createVSCSIAdapterString(
										Integer.toString(nextClientSlot),
										"client", viosID, serverSlot, false),
								false);

						// increment index
						nextClientSlot++;
					}
				}
			}
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME);
		}
	}

	/**
	 * This will create the VSCSI connection between the client and server LPAR.
	 * 
	 * @param auth - authorization info
	 * @param hostMEP - the system MEP
	 * @throws Exception
	 */
	private void makeVSCSIVirtualTarget(SSHAuthHandle auth, IManageableEndpoint hostMEP)
			throws Exception {
		String METHODNAME = "makeVSCSIVirtualTarget";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}

		// Create the vtscsi connection.
		if (isAIX
				&& (userInputStgVolumes.size() > 0 || userInputPhysVolumes.size() >= 0)) {
			String sysName = Utils.getMEPName(hostMEP);
			long newLpar = Long.parseLong(newLparId);
			List res;
			MkvdevCmdCaller mkvdev = new MkvdevCmdCaller(auth);

			// get the server VSCSI adapters
			try {
				// Preload and SCSI generation are serialized per host endpoint, so concurrent
				// tasks on the same host do not interleave them.
				synchronized(hostMEP) {
					// This is reloaded because server adapters were created after any earlier
					// preload.
					mapPreload = MapBeanList.getMapPreLoads(auth);
				}
			} catch (CommandCallException cce) {
				String[] subs = { cce.getLocalizedMessage(),
						cce.getCommandCaller().toString() };
				throw new VSMException(Utils.pMsgE("050", subs, cce
						.getLocalizedMessage(), CLASSNAME, METHODNAME));
			}

			List<IManageableEndpoint> viosMEPs = Utils.getVIOSServers(rcs, hostMEP);

			// Add the Vtscsi device for each VIOS being used.
			for (IManageableEndpoint viosMEP : viosMEPs) {
				String viosID = ResourceUtils.getLparIDForLpar(viosMEP);
				auth.setViosID(viosID);
				
				String serverSlot = (String) serverAdapsCreated.get(viosID);
				
				// either serverSlot found and/or auth is for AIX VIOS
				if (serverSlot != null || !auth.isHMC()) {

					// There are at most three attempts, and only on an HMC. Each failed attempt is
					// followed by a 2-minute wait, so three failures wait about 6 minutes for one
					// VIOS.
					for (int retryCount = 0; retryCount <= 2; retryCount++) {
						boolean mkvdevCalled = false;

						// Retries rebuild the mappings from a fresh preload so newly visible
						// adapters are seen.
						if (retryCount > 0) {
							try {
								synchronized (hostMEP) {
									mapPreload = MapBeanList.getMapPreLoads(auth);
								}
							} catch (CommandCallException cce) {
								String[] subs = { cce.getLocalizedMessage(),
										cce.getCommandCaller().toString() };
								throw new VSMException(Utils.pMsgE("050",
										subs, cce.getLocalizedMessage(),
										CLASSNAME, METHODNAME));
							}
						}

						// Now, for this server, if there is a server
						// adapter and target, then get the device
						// name.
						MapBeanList mapBeanList = MapBeanList.getMapBeanList(
								mapPreload, auth);
						// Keep all mappings as they are, without remote
						// lookup or consolidation
						mapBeanList.disableRemoteAnyLookup();
						mapBeanList.disableSCSIConsolidation();
						synchronized (hostMEP) {
							mapBeanList.generateSCSI(Integer
									.parseInt(viosID));
						}

						if (logger.isLoggable(Level.FINEST)) {
							MapBean[] allMaps = mapBeanList
									.getAllMapBeans();
							if (allMaps != null) {
								for (MapBean bean : allMaps) {
									logger.finest(bean.toString());
								}
							}
						}

						Vector<MapBean> mapBeans = new Vector<MapBean>();

						// On an HMC search all mappings, otherwise only
						// those of the new LPAR
						if (auth.isHMC()) {
							MapBean[] beans = mapBeanList.getAllMapBeans();
							if (beans != null) {
								for (int j = 0; j < beans.length; j++) {
									mapBeans.add(beans[j]);
								}
							}
						} else {
							mapBeans = mapBeanList
									.getMapBeansForLpar(newLpar);
						}

						for (int i = 0; i < mapBeans.size(); i++) {
							MapBean mapBean = (MapBean) mapBeans
									.elementAt(i);

							// On an HMC, the vhost is matched by the server slot created here.
							// Otherwise it is matched by its remote LPAR id equal to the new LPAR.
							if ((!auth.isHMC() && mapBean
									.getRemoteLparId() == newLpar)
									|| (auth.isHMC() && mapBean
											.getServerSlot().equals(
													serverSlot))) {
								// map each selected volume served by this
								// VIOS to the vhost

								for (ResourceInstance userInputStgVol : userInputStgVolumes) {
									List<String> storageServers = buildStorageServersList(
											sysName, userInputStgVol);
									for (String storageServer : storageServers) {
										if (storageServer
												.equalsIgnoreCase(VMCUtils
														.getProgrammaticMEPName(viosMEP))) {
											String name = getVolumeNameForVIOS(
													sysName, viosMEP,
													userInputStgVol);
											if (logger
													.isLoggable(Level.FINEST)) {

												logger
														.finest(
																"mkvdev " + name + mapBean.getHostName());
											}
											// A volume is mapped once for each listed storage
											// server that matches this VIOS.
											res = mkvdev
													.mapScsi(
															name,
															mapBean
																	.getHostName());
											if (mkvdev.getExitValue() != 0) {
												Utils
														.handleCLIErrorRC(
																mkvdev
																		.toString(),
																res,
																226);
											}
											mkvdevCalled = true;
										}
									}
								}

								for (ResourceInstance userInputPhysVol : userInputPhysVolumes) {
									List<String> storageServers = buildStorageServersList(
											sysName, userInputPhysVol);
									for (String storageServer : storageServers) {
										if (storageServer
												.equalsIgnoreCase(VMCUtils
														.getProgrammaticMEPName(viosMEP))) {
											String name = getVolumeNameForVIOS(
													sysName, viosMEP,
													userInputPhysVol);

											if (logger
													.isLoggable(Level.FINEST)) {
												logger
														.finest(
																"mkvdev " + name + mapBean.getHostName());
											}
											res = mkvdev
													.mapScsi(
															name,
															mapBean
																	.getHostName());
											if (mkvdev.getExitValue() != 0) {
												Utils
														.handleCLIErrorRC(
																mkvdev
																		.toString(),
																res,
																226);
											}
											mkvdevCalled = true;
										}
									}
								}

								// Without an HMC, record the server slot
								// found for this VIOS
								if (!auth.isHMC()) {
									// Without an HMC, no adapter was created here, so the slot of
									// the vhost found is recorded instead.
									serverAdapsCreated.put(viosID, mapBean
											.getServerSlot());
								}
								clientAdapsCreated
										.put(viosID, Integer
												.toString(getClientSlot(
														newLparId,
														viosID,
														mapBean, auth)));
								vhostsCreated.put(viosID,
										mapBean.getHostName());
								// Only the first matching vhost is used per attempt.
								break;
							}
						}

						// quit once mapping made
						if (mkvdevCalled) {
							break;
						}
						
						// if no mapping was made then keep
						// track of what was found so we can debug/fix
						else {
							if (logger.isLoggable(Level.WARNING)) {
								logger.logp(Level.WARNING, CLASSNAME,
										METHODNAME,
										"Did not map the backing device on VIOS: "
												+ viosMEP);
								for (MapBean mBean : mapBeans) {
									logger.logp(Level.WARNING, CLASSNAME,
											METHODNAME, mBean.toString());
								}
							}

							// Without an HMC there is no retry
							if (!auth.isHMC()) {
								break;
							}

							// HMC sleep for 2 minutes
							try {
								Thread.sleep(120000);
							} catch (Exception e) {

							}
						}
					}
				}
			}
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME);
		}
	}
	


}
