package com.ibm.vmcontrol.rf.power.hmcivm.lifecycle;

import com.ibm.director.services.storage.virtualization.parameter.SVSDetachVMDSemanticsObject;
import com.ibm.director.services.storage.virtualization.parameter.SVSExecutionContext;
import com.ibm.director.vsm.common.VSMActivationContext;
import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceReference;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.usmi.services.task.IActivationContext;
import com.ibm.vmcontrol.rf.power.Constants;
import com.ibm.vmcontrol.rf.power.Services;
import com.ibm.vmcontrol.rf.power.VSMProperty;
import com.ibm.vmcontrol.rf.power.endpoint.VIOSSynchronizer;
import com.ibm.vmcontrol.rf.power.endpoint.data.MapBean;
import com.ibm.vmcontrol.rf.power.hmcivm.common.Utils;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.beans.MapBeanList;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.LshwresCmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.LsspCmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.RmlvCmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.RmsyscfgCmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.storage.NPIVStorageUtils;
import com.ibm.vmcontrol.rf.power.lifecycle.task.CreateVSTaskCommon;
import com.ibm.vmcontrol.rf.power.resources.NPIVStorageResourceUtils;
import com.ibm.vmcontrol.rf.power.resources.ResourceUtils;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;
import com.ibm.vmcontrol.rf.power.utilities.RscUtils;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

public class CreateVSTask extends CreateVSTaskCommon
{

	private static String CLASSNAME = CreateVSTask.class.getName();
	private static final CommonLogger logger = new CommonLogger( 
			Logger.getLogger(CLASSNAME), "Power");
	private ResourceCachingService rcs = null;
	SSHAuthHandle auth = null;


	protected void rollback(IManageableEndpoint hostMEP, String newLparId,
			VSMActivationContext vsmContext, IActivationContext context) throws VSMException
	{
		
		// Passes the task's own auth field, so whatever VIOS id it last held is overwritten per
		// VIOS below.
		rollback(hostMEP, newLparId, auth, vsmContext, context);
		
	}

	/**
	 * Undoes a partial Create VS in a fixed order: each VIOS's client mappings, then the logical
	 * volumes created on it, then the LPAR and its endpoint, then the common rollback. A failure
	 * in any step is recorded and later steps still run.
	 */
	private void rollback(IManageableEndpoint hostMEP, String newLparId,
			SSHAuthHandle auth, VSMActivationContext vsmContext,
			IActivationContext context) throws VSMException
	{
		final String METHODNAME = "rollback";
		
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME);
		

		boolean rollbackOK = true;
		StringBuffer errorMsgs = new StringBuffer("");

		logger.warning("ROLLBACK: Starting roll back of Create VS on host " + MEUtils.getMEName(hostMEP) + ", lpar id " + newLparId);
		
		Hashtable volList = new Hashtable();
		List<IManageableEndpoint> viosMEPs = MEUtils.getVIOSServers(hostMEP);
		for (IManageableEndpoint viosMEP :viosMEPs)
		{
			logger.warning("ROLLBACK: Processing VIOS  " + MEUtils.getMEName(viosMEP));

			String viosID = ResourceUtils.getLparIDForLpar(viosMEP);
			// The handle is shared, so the VIOS id must be set before any caller below is built
			// from it, or commands would go to the previous VIOS.
			auth.setViosID(viosID);
			MapBeanList mapBeanList = new MapBeanList(auth);



			try {

				// remove the vscsi mappings from the vios
				if (auth.isHMC() && this.viosServerAdapterCreated) {
					logger.warning("ROLLBACK: Attempting to delete the client's vtds, vhosts, and vscsi adapters on VIOS " + MEUtils.getMEName(viosMEP) );

					
					// a powered-off VIOS is skipped
					if (!Utils.isMEPActive(viosMEP)) {
						logger.warning("ROLLBACK: VIOS is powered off, no need to do rollback.");
					}
					
					else {
						// ********
						// If the new LPAR uses NPIV, remove its virtual Fibre Channel
						// mappings on this VIOS: detach its storage volumes when there
						// are any, otherwise update the NPIV enabled FC ports.
						// ********
						
						
						if (newLparOID != null && !newLparOID.equals("") && NPIVStorageResourceUtils.isLparUsingNPIV(Long.valueOf(newLparOID).longValue(), false)){
							ResourceReference[] npivStgVolRefs = NPIVStorageResourceUtils.getStgVolsForLpar(viosMEP, true);
							
							//Retreive the endpoint from resource
							List<Long> lparId = new ArrayList<Long>();
							lparId.add(Long.valueOf(newLparOID));
							List<IManageableElement> rscList = Services.getMEService().getByID(lparId);

							// An empty lookup result throws here and is handled by the VIOS catch
							// like any other step failure.
							IManageableEndpoint mep = (IManageableEndpoint)rscList.get(0);							
							
							
							if (npivStgVolRefs != null && npivStgVolRefs.length > 0) {
								// detach the primary disk group from the new LPAR
								
								 
								logger.warning("ROLLBACK: Attempting to detach SAN disk group: " + primaryDG.getResourceName() );
								
								ResourceInstance[] npivStgVols = Services.getRCS().getResources(npivStgVolRefs);
								
								SVSDetachVMDSemanticsObject detachSemObj = null;
								
								
								logger.warning("ROLLBACK: Attempting to NPIV detach: " + primaryDG.getResourceName());
								
								ResourceInstance lparRsc = ResourceUtils.getResource(Services.getRCS(), new ResourceReference(null, mep.getGUID(), mep.getResourceType()));
								ResourceInstance[] lparRscs = { lparRsc };
								detachSemObj = new SVSDetachVMDSemanticsObject(
												lparRscs, primaryDG, npivStgVols);
								
								
								if (detachSemObj != null) {
									SVSExecutionContext svsContext = new SVSExecutionContext(activationContext,LogUtils.getLocale());
									Future<ResourceInstance> detachDiskTask = Services.getStgVirtualizerService().detachVirtualMultiDisk(detachSemObj, svsContext);
									// The wait is capped at 3600 seconds (one hour). A timeout or
									// detach error is handled by the VIOS catch.
									detachDiskTask.get(3600, TimeUnit.SECONDS);
									
									logger.warning("ROLLBACK: Completed detach SAN disk group: " + primaryDG.getResourceName() );
								}
							}
							else {
								ResourceInstance[] fcPorts = NPIVStorageResourceUtils
								.getNPIVEnabledPorts(viosMEP.getObjectID());
								// A null port list skips port updates. Each port is detached with
								// its own execution context.
								if(fcPorts != null) {
									logger.logp(
											Level.WARNING, 
											CLASSNAME, METHODNAME,
											 "ROLLBACK: Attempting to delete FC ports.");
									for(ResourceInstance fcPortRI : fcPorts) {
										String fcPortName = RscUtils.getPropertyString(null,
												fcPortRI, "PortName");
										SVSExecutionContext svsContext = new SVSExecutionContext(activationContext,LogUtils.getLocale());
										NPIVStorageUtils
										.updateVIOSForClientDetach(mep, viosMEP,
												fcPortName, true, svsContext);
									}
								}
							}

						}

						

						// The lock may not be obtained, since errors are ignored. The finally
						// block only unlocks when it was.
						boolean gotVIOSLock =
							VIOSSynchronizer.lockWholeVIOSIgnoreError(viosMEP, true, VSMProperty.getLongCmdLockingWait());
						try {


							// Get the current VSCSI slots of the partitions.
							LshwresCmdCaller lshwres = new LshwresCmdCaller(auth);
							List vscsiAdaps = lshwres.getLparVSCSISlotInfo(
									MapBeanList.RECOMMENDED_SCSI_SLOT_LPAR_ATTRIBUTES,null);
							// A non-zero exit or a null list is reported with code 221 before the
							// list is used.
							if ((lshwres.getExitValue() != 0) || (vscsiAdaps == null)){
								Utils.handleCLIErrorRC(lshwres.toString(),
										vscsiAdaps, 221L);
							}

							// Get the current virtual slots.
							List virtSlots = lshwres.getGeneralSlotInfo(
									MapBeanList.RECOMMENDED_DRC_ATTRIBUTES, null);
							if ((lshwres.getExitValue() != 0)
									|| (virtSlots == null)){
								Utils.
								handleCLIErrorRC(lshwres.toString(),
										virtSlots, 221L);
							}

							mapBeanList.setVscsiPreload(vscsiAdaps);
							mapBeanList.setDRCPreload(virtSlots);
							mapBeanList.setPlatformVersion((isHMC) ?
									MapBeanList.VERSION_UNKNOWN : MapBeanList.IVM);
							// The map is built from the slot lists just read rather than fresh
							// lookups. This VIOS's id must parse as an int.
							mapBeanList.disableSCSIConsolidation();
							mapBeanList.disableRemoteAnyLookup();
							mapBeanList.generateSCSI(Integer.parseInt(viosID));
							// Beans are logged only so the rollback state can be traced.
							if (mapBeanList.getAllMapBeans() != null) {
								for (MapBean bean : mapBeanList.getAllMapBeans()) {
									logger.warning("ROLLBACK: " + bean.toString());
								}
							}
							String viosProf = getProfileName(viosID, false, auth);
							// Device cleanup on the VIOS runs before the cached resources for this
							// client are cleaned.
							LparContext.cleanupVIOSForClient(viosID, newLparId,
									viosProf, mapBeanList, vscsiAdaps, auth);

							ResourceUtils.cleanupVIOSForClient(rcs, newLparId, viosMEP, false);

							logger.warning("ROLLBACK: The client's vtds, vhosts, and vscsi adapters were deleted on VIOS " + MEUtils.getMEName(viosMEP) );


						}
						finally {
							if (gotVIOSLock)
								VIOSSynchronizer.unlockWholeVIOS(viosMEP);
						}
					}
				}

			} catch (Exception e) {
				rollbackOK = false;
				String trnsMsg = LogUtils.pMsgE(
						"550",
						new String[]{MEUtils.getMEName(viosMEP), newLparId}, "Failed to delete VIOS VSCSI",
						CLASSNAME, METHODNAME);
				if(vsmContext.getWriteLogs() && context != null) {
					context.logMessage(e.getLocalizedMessage(), 50, hostMEP);
					context.logMessage(trnsMsg, 50, hostMEP);
				}
				errorMsgs.append(Constants.NEWLINE)
				.append(e.getLocalizedMessage())
				.append(Constants.NEWLINE
						).append(trnsMsg);

				logger.log(
						Level.WARNING,
						"ROLLBACK: Unable to delete the client's VIOS vtd, vhost, or vscsi adapter.  "
						+ "Error: " + e.getMessage(), e);

				logger.log(e, this, 3484,
						new Object[] { MEUtils.getMEName(viosMEP),
						mapBeanList, newLparId, errorMsgs.toString() });

			} // end try catch vios


			

			// Both maps are keyed by VIOS id and hold parallel lists: pool q belongs to volume q.
			// This runs whether or not the VIOS is active or adapters were created.
			ArrayList<String> volsCreated = (ArrayList<String>) logicalVolumesCreated.get(viosID);
			ArrayList<String> volsCreatedPools = (ArrayList<String>) logicalVolumesCreatedPools.get(viosID);

			if ((volsCreated != null) && (volsCreatedPools != null)) {
				boolean gotVIOSLock = VIOSSynchronizer.lockWholeVIOSIgnoreError(viosMEP, true, VSMProperty.getLongCmdLockingWait());

				try {

					RmlvCmdCaller rmlv = new RmlvCmdCaller(auth);

					// Each volume has its own try, so one failed delete does not stop the rest.
					for (int q=0; q<volsCreated.size(); q++) {
						String volCreated = volsCreated.get(q);
						String poolName = volsCreatedPools.get(q);

						try {
							logger.warning("ROLLBACK: Attempting to delete logical volume: " + volCreated );

							List result = rmlv.removeDevice(volCreated);

							if (rmlv.getExitValue() != 0) {
								Utils.handleCLIErrorRC(rmlv.toString(), result,
										228L);
							}

							// The cached storage volume is removed after the device delete on the
							// VIOS.
							ResourceUtils.removeVIOSStorageVolume(rcs, viosMEP, volCreated, poolName);

							logger.warning("ROLLBACK: Deleted logical volume: " + volCreated );
						}

						catch (Exception e) {
							rollbackOK = false;
							String trnsMsg = LogUtils.pMsgE(
									"551",
									new String[]{volCreated, MEUtils.getMEName(viosMEP)}, "Failed to delete logical volume",
									CLASSNAME, METHODNAME);
							if(vsmContext.getWriteLogs() && context != null) {
								context.logMessage(e.getLocalizedMessage(), 50, hostMEP);
								context.logMessage(trnsMsg, 50, hostMEP);
							}
							errorMsgs.append(Constants.NEWLINE)
							.append(e.getLocalizedMessage())
							.append(Constants.NEWLINE
									).append(trnsMsg);

							logger.log(Level.WARNING,
									"ROLLBACK: Unable to delete the client's logical volume " + 
									volCreated + ".  Error: " + e.getMessage(), e);

							logger.log(e, this, 3519,
									new Object[] { MEUtils.getMEName(viosMEP),
									newLparId, volCreated, errorMsgs.toString() });
						}
					}
				}
				finally {
					if (gotVIOSLock)
						VIOSSynchronizer.unlockWholeVIOS(viosMEP);
				}
			}

		}



		// attempt to remove the LPAR
		if (lparCreated) {
			try {
				RmsyscfgCmdCaller rmsyscfg = new RmsyscfgCmdCaller(auth);
				// A non-numeric LPAR id throws here and is handled as an LPAR delete failure.
				List res = rmsyscfg.deleteLpar(Long.parseLong(newLparId));
				if (rmsyscfg.getExitValue() != 0) {
					Utils.handleCLIErrorRC(rmsyscfg.toString(), res,
							234L);
				}

				logger.warning("ROLLBACK: LPAR was deleted." );

				// A failed endpoint lookup is only logged and leaves the endpoint null. It does
				// not fail the rollback.
				if (newLparOID != null) {
					IManageableEndpoint endpoint = null;
					// Get the lpar mep to delete it
					try{
						logger.warning("ROLLBACK: Retreiving the MEP for deletion, OID = " + newLparOID);
						endpoint = MEUtils.getTargetMEP(Long.parseLong(newLparOID));
					} catch (Exception e) {
						logger.logp(
								Level.WARNING, 
								CLASSNAME, METHODNAME,
								 "Error retreiving the MEP in rollback");	
					}

					if (endpoint != null) {			
						logger.logp(
								Level.FINEST, 
								CLASSNAME, METHODNAME,
								"Before MEP deleted in rollback");

						endpoint.delete();

						logger.warning("ROLLBACK: MEP was deleted, OID = " + newLparOID);				

					} else {
						logger.logp(
								Level.WARNING, 
								CLASSNAME, METHODNAME,
								 "null for MEP in rollback");	
					}
				}

			} catch (Exception e) {
				rollbackOK = false;
				// This message names the profile rather than the LPAR id.
				String trnsMsg = LogUtils.pMsgE(
						"549",
						new String[]{profileName}, "Failed to delete the LPAR",
						CLASSNAME, METHODNAME);
				if(vsmContext.getWriteLogs() && context != null) {
					context.logMessage(e.getLocalizedMessage(), 50, hostMEP);
					context.logMessage(trnsMsg, 50, hostMEP);
				}
				errorMsgs.append(Constants.NEWLINE)
				.append(e.getLocalizedMessage())
				.append(Constants.NEWLINE
						).append(trnsMsg);

				logger.log(Level.WARNING, "ROLLBACK: Unable to delete the LPAR."
						+ "  Error: " + e.getMessage(), e);

				logger.log(e, this, 3572,
						new Object[] { newLparId, errorMsgs.toString() }); 

			}
		}

		//common
		rollbackOK &= rollbackCommon(errorMsgs);
		
		// All collected failures are raised together as one exception, separated by newlines.
		if (!rollbackOK)
			throw new VSMException(errorMsgs.toString());

		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, METHODNAME);
	}
	
	
	
	
	
	
	/**
	 * This method updates free space on storage pools that have been used by
	 * this task.
	 */
	private void updateStoragePoolsDCM(IManageableEndpoint hostMEP, SSHAuthHandle auth) throws VSMException {
		// Trace entries for this method appear under the name updateStoragePools.
		final String METHODNAME = "updateStoragePools";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME );

		List<IManageableEndpoint> viosMEPs = MEUtils.getVIOSServers(hostMEP);
		ResourceCachingService rcs = Services.getRCS();

		for (IManageableEndpoint viosMEP :viosMEPs) {

			String viosID = ResourceUtils.getLparIDForLpar(viosMEP);
			auth.setViosID(viosID);


			// A VIOS is skipped unless this task recorded at least one pool on it. When it isn't
			// skipped, every pool it lists is refreshed, not only the ones used.
			if (!(logicalVolumesCreatedPools.containsKey(viosID) &&
					!((ArrayList)logicalVolumesCreatedPools.get(viosID)).isEmpty()))
				continue; //there are not logical volumes pools here



			//
			// update the free space of the logical volume pools
			//

			LsspCmdCaller lssp = new LsspCmdCaller(auth);
			List listPools = lssp.getAllLVPools(
					new String[]{"pool", "free"});
			// A failed or empty listing leaves that VIOS's cached free space unchanged, with no
			// error.
			if ((lssp.getExitValue() == 0) && (listPools != null)) {
				for (Hashtable<String, String> record : (List<Hashtable<String, String>>) listPools) {
					String poolName = record.get("pool");
					String poolFree = record.get("free");

					// Records missing a name or free value are skipped. A non-numeric free value
					// throws NumberFormatException out of this method.
					if ((poolName != null) && (poolName.length() > 0)
							&& (poolFree != null) && (poolFree.length() > 0)) {
						if(logger.isLoggable(Level.FINEST)){
							logger.finest("LVPOOL =" + poolName);
							logger.finest("Free =" + poolFree);
						}

						ResourceUtils.setStoragePoolFreeSpace(rcs, 
								viosMEP,  //vios
								poolName,  //pool name
								Long.parseLong(poolFree)); //free

					}
				}
			}

		}

		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, METHODNAME );
	}



	

}
