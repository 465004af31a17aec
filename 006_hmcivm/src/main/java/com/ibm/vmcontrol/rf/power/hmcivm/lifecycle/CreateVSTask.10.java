package com.ibm.vmcontrol.rf.power.hmcivm.lifecycle;

import com.ibm.director.vsm.common.VSMActivationContext;
import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.caching.ResourceCachingException;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.sysmgmt.resource.collection.BitMask;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.RelationshipInstance;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceReference;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.Constants;
import com.ibm.vmcontrol.rf.power.Services;
import com.ibm.vmcontrol.rf.power.endpoint.data.MapBean;
import com.ibm.vmcontrol.rf.power.hmcivm.common.Utils;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.beans.MapBeanList;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.beans.VirtualScsiBean;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.ChsyscfgCmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.LssyscfgCmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.util.CSVRecord;
import com.ibm.vmcontrol.rf.power.hmcivm.remoterestart.utilities.RemoteRestartHMCCommonUtilities;
import com.ibm.vmcontrol.rf.power.lifecycle.task.CreateVSTaskCommon;
import com.ibm.vmcontrol.rf.power.lifecycle.task.VSTaskCommon;
import com.ibm.vmcontrol.rf.power.resources.Relationship;
import com.ibm.vmcontrol.rf.power.resources.ResourceUtils;
import com.ibm.vmcontrol.rf.power.resources.StorageResourceUtils;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;
import com.ibm.vmcontrol.rf.power.utilities.RscUtils;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class CreateVSTask extends CreateVSTaskCommon {
	private  static String CLASSNAME = CreateVSTask.class.getName();
	private final static CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");
	SSHAuthHandle auth = null;
	
	CSVRecord dashI = new CSVRecord();


	/**
	 * Sets the alternate restart device slot of the client LPAR profile to the client adapter
	 * backed by the alternate load source volume, unless a physical load source slot was specified.
	 * @param hostMEP
	 * @param vsmContext
	 * @throws Exception
	 */
	protected void setIBMiAltRestartFromVirtualDisk(IManageableEndpoint hostMEP, VSMActivationContext vsmContext)
		throws Exception {
		String METHODNAME = "setIBMiAltLoadSourceFromVirtualDisk";
        if( logger.isLoggable(Level.FINER) )
            logger.entering(CLASSNAME, METHODNAME);

		// A slot the user gave takes priority, and the virtual disk is not examined.
		if (userInputAltRestart!=null) {
			if( logger.isLoggable(Level.FINER) )
				logger.exiting(CLASSNAME, METHODNAME, "No action taken, physical load source slot was specified");
			return;
		}
		
		VSTaskCommon.DeployParms altRestartParm = null;
		Iterator<VSTaskCommon.DeployParms> deployRequestsIter = deployRequests.values().iterator();
		
		while (deployRequestsIter.hasNext()) {
			VSTaskCommon.DeployParms parms = deployRequestsIter.next();
			// If more than one request is marked as alternate load source, the last one the
			// iteration reaches is used.
			if (parms.isAltLoadSource())
				altRestartParm = parms;
		}
		
		if (altRestartParm!=null) {

			List<IManageableEndpoint> viosServers = MEUtils.getVIOSServers(hostMEP);
			
			String originalViosID = auth.getViosID();
			
			List<ResourceInstance> vols = altRestartParm.getVolumes();						
			
			// tracks whether a client mapping was found
			boolean mappingFound = false;
			// Only the first volume of the request is used. An empty volume list leaves the
			// profile unchanged and raises no error.
			if (vols.size() > 0) {
				ResourceInstance vol = vols.get(0);
				List<ResourceReference> physVolRefs = new ArrayList<ResourceReference>();
				// For existing physical volumes, get the PhysicalVolume of the StorageVolume.
				// For SAN volumes, get the actual PhysicalVolume from StorageVolume/SPV association.
				if (vol.getResourceType().equals("StorageVolume")) {
					if (vol.getProperty("VolumeType")!=null &&
							Constants.VOLUME_TYPE_PV_EXISTING.equals(vol.getProperty("VolumeType").getValue())) {
						ResourceReference physVolRef = StorageResourceUtils.getPhysicalVolumeForStorageVolume(Services.getRCS(), vol.getResourceReference());
					if (physVolRef!=null) {
							physVolRefs.add(physVolRef);
						}
					} else {
						physVolRefs = StorageResourceUtils.getPhysicalVolumesForSANVolume(vol.getResourceReference());
					}
				} else if (vol.getResourceType().equals("PhysicalVolume")) {
					physVolRefs.add(vol.getResourceReference());
				} 
				
				// The SAN lookup may return null or an empty list. A volume of any other resource
				// type also leaves the list empty, and both cases end in message 150.
				if (physVolRefs!=null && physVolRefs.size()!=0) {
			 		for (ResourceReference physVolRef : physVolRefs) {
			 			// Loop through all the VIOS servers
			 			for (IManageableEndpoint viosServer : viosServers) {
			 				// Get viosID
			 				String viosID = ResourceUtils.getLparIDForLpar(viosServer);
			 				
			 				// This changes the shared auth handle, and every CLI call below runs
			 				// against this VIOS. The original ID is put back after the loops.
			 				auth.setViosID(viosID);
			 				
			 			 	// Get mapBeans for VIOS
			 	     		MapBeanList.MapBeanListPreload preload = MapBeanList.getMapPreLoads(auth);
			 	     		MapBeanList mapBeanList = MapBeanList.getMapBeanList(preload, auth); 
			 	     		// Generate mappings from vscsi_adapter1 to vhostN for each mapping for this ViosID
			 	     		mapBeanList.generateSCSI();
			 	     		String resourceName = physVolRef.getResourceName();
			 	     		// Get mapBean for internal device
			 	     		MapBean mapBean = mapBeanList.getMapBeanForDevice(resourceName);
			 	     		// This VIOS has no mapping for the device, so the next VIOS is tried.
			 	     		if (mapBean == null) {
			 	     			continue;
			 	     		}
			 	     		// Got a map bean for the physical volume, indicate success
			 	     		mappingFound = true;
			 	            
			 	     		// Get the LPAR ID of the client to which this device is attached.
			 	     		String clientLparID = Long.toString(mapBean.getRemoteLparId());
			 	     		// Get the slot number for the client
			 	     		int clientSlot = getClientSlot(clientLparID, viosID, mapBean, auth);
			 		        // Get the profile name and virtual SCSI adapters for the lparID
			 	     		String[] profParms = new String[] {
			 	     			"virtual_scsi_adapters", 
			 	     			"name"			    			
			 	     		};
			 	     		LssyscfgCmdCaller lssyscfg = new LssyscfgCmdCaller(auth);
			 				// Only the first profile in the results is read and changed.
			 				List profResults = lssyscfg.getProfileInfo(profParms, Integer.parseInt(clientLparID), null);
							if (lssyscfg.getExitValue() != 0 || profResults.size() == 0) {
								Utils.handleCLIErrorRC(lssyscfg.toString(), profResults, 221L);
							}						
							Hashtable profResult = (Hashtable) profResults.get(0);
							String lparProfileName = (String) profResult.get("name");
							String vscsiAdaps = (String) profResult.get("virtual_scsi_adapters");
							// 0=100/clientid/serverid/clienttype/redundant/accpath/vioslpario/0,0/0,0/0
							boolean needToChangeVScsiAdapters = false;
							List<String> correctVScsiAdapsList = new ArrayList<String>();
							// A missing value and "none" both mean the profile has no adapter to
							// mark, so the slot cannot be made the restart device.
							if (vscsiAdaps == null || "none".equalsIgnoreCase(vscsiAdaps)) {
								String dftMsg = "There were no virtual SCSI adapters found for profile " + lparProfileName;
								String trnsMsg = LogUtils.pMsgE("148", new Object[] { lparProfileName }, dftMsg, CLASSNAME, METHODNAME);
								if (vsmContext.getWriteLogs() && vsmContext.getContext()!=null)
									vsmContext.getContext().logMessage(trnsMsg, 90, hostMEP);
								logger.log(Level.SEVERE, dftMsg);
								throw new VSMException(trnsMsg);
							}
			 		        CSVRecord vscsiCSVs = new CSVRecord(vscsiAdaps, true, ",");
							Object [] vscsiStrs = vscsiCSVs.toArray();
							for (int i = 0; i < vscsiStrs.length; i++) {
			 		            CSVRecord adapCSV = new CSVRecord((String)vscsiStrs[i], true, "/");				 		            
				 		        VirtualScsiBean vScsiBean = new VirtualScsiBean(Long.parseLong(clientLparID), adapCSV);
				 		        // An adapter on the client slot that is already required is not
				 		        // copied into correctVScsiAdapsList. The list is only sent when
				 		        // needToChangeVScsiAdapters is true, and then it holds every
				 		        // entry.
				 		        if (vScsiBean.getSlotNum() == clientSlot) {
				 		        	// found the adapter for the client slot, determine if it is set up as 'required'
				 		        	if (!vScsiBean.isRequired()) {
					 		        	// found an adapter which is not set as required, so construct new one
					 		        	needToChangeVScsiAdapters = true;
					 		        	String vscsiStr = (String)vscsiStrs[i];
					 		        	// Turns the trailing required flag on by replacing the
					 		        	// last two characters with "/1". This assumes the entry
					 		        	// ends in "/" plus one digit, so "5/client/1/vios1/20/0"
					 		        	// becomes "5/client/1/vios1/20/1".
					 		        	vscsiStr = vscsiStr.substring(0, vscsiStr.length() - 2);
					 		        	vscsiStr = vscsiStr + "/1";
					 		        	correctVScsiAdapsList.add(vscsiStr); 		        					 		        							 		        
				 		        	} // end if not required
				 		        } else { // not adapter for current client slot
				 		        	// just store this adapter to be rebuilt
				 		        	correctVScsiAdapsList.add((String)vscsiStrs[i]);
				 		        }
							} // of for each vscsi adap
							// If all adapters are already required, the adapter list is left unchanged
														
							// set the properties for the lpar profile
							CSVRecord dashI = new CSVRecord();
							// A new local record is built for each profile change, so nothing from
							// an earlier attempt carries over. The field of the same name is left
							// untouched.
							CSVRecord.append(dashI, "lpar_id", clientLparID, true);
							CSVRecord.append(dashI, "name", lparProfileName, true);
							if (needToChangeVScsiAdapters) {
								StringBuilder sb = new StringBuilder();
								// Rejoins the entries with commas in their original order, for
								// example "3/server/1/vios1/4/1,5/client/1/vios1/20/1".
								for (int i = 0; i < correctVScsiAdapsList.size(); i++) {	
									sb.append(correctVScsiAdapsList.get(i));
									if (i != correctVScsiAdapsList.size() - 1)
										sb.append(",");
								}
								CSVRecord.append(dashI, "virtual_scsi_adapters", sb.toString(), true);		
							}
							// The alternate restart slot is always written, even when the adapter
							// list needs no change.
							CSVRecord.append(dashI, "alt_restart_device_slot", Integer.valueOf(clientSlot), true);
							ChsyscfgCmdCaller chsyscfgcmd = new ChsyscfgCmdCaller(auth);
							List results = chsyscfgcmd.setProfileInfo(dashI);
							if (chsyscfgcmd.getExitValue() != 0) {
								Utils.handleCLIErrorRC(chsyscfgcmd.toString(), results, 233L);
							}
							// Setting altrestartdevice slot succeeded, just break out of physical volume loop, 
							// and clean up for virtual IO server.
			 	     		if (mappingFound) {
			 	     			break;
			 	     		}    
			 			 } // end for virtual IO servers
			 		 	if (mappingFound) {
			 		 		break;
			 		 	}
			 		}
			 		
			 		// set the viosID back
			 		auth.setViosID(originalViosID);
			 		
		     		// Check if mapping was found.
		     		if (!mappingFound) {
		     			// Lists every candidate volume, comma separated, in the error message.
		     			StringBuffer names = new StringBuffer();
		     			for (int i = 0; i < physVolRefs.size(); i++ ) {
		     				names.append(physVolRefs.get(i).getResourceName());
		     				if (i != physVolRefs.size() - 1)
		     					names.append(",");
		     			}
		     			String dftMsg = "There were no client adapters backed by " + names;
						String trnsMsg = LogUtils.pMsgE("149" , new Object[] { names }, dftMsg, CLASSNAME, METHODNAME);
						if (vsmContext.getWriteLogs() && vsmContext.getContext()!=null)
							vsmContext.getContext().logMessage(trnsMsg, 90, hostMEP);
						logger.log(Level.SEVERE, dftMsg);
						throw new VSMException(trnsMsg);		     					     							     	    				
		    		}
				} else {
					String dftMsg = "There were no physical volumes for " + vol.getResourceName();
					String trnsMsg = LogUtils.pMsgE("150" , new Object[] { vol.getResourceName() }, dftMsg, CLASSNAME, METHODNAME);
					if (vsmContext.getWriteLogs() && vsmContext.getContext()!=null)
						vsmContext.getContext().logMessage(trnsMsg, 90, hostMEP);
					logger.log(Level.SEVERE, dftMsg);
					throw new VSMException(trnsMsg);
				}
			}
		}
	}
	
	
	/**
	  * Updates the virtual server power management capabilities property.  A capability bit is
	  * turned on when its flag is 1 and off otherwise; the property is only set when at least
	  * one flag is 1.
	  * @param lparMEP The virtual server for which the property is being updated
	  * @param RRCapable	A flag indicating if the virtual server can Restart Resources or not
	  * @param SRCapable	A flag indicating if the virtual server can suspend/resume
	  */
	 private void updateVSPowerMgmtCapabilities(IManageableEndpoint lparMEP, int RRCapable, int SRCapable) throws VSMException {
		 String METHODNAME = "updateVSPowerMgmtCapabilities";
		 String parameters = "lparOId = " + lparMEP.getObjectID() + ", RRCapable = " + RRCapable + ", SRCapable = " + SRCapable;
		 if (logger.isLoggable(Level.FINER)) 
			logger.entering(CLASSNAME, "updateVSPowerMgmtCapabilities", parameters);
		 
		 // Update property to indicate RR and SR capabilities
		 BitMask bitmask = new BitMask();
		 boolean havePowerMgmtCapabilitiesData = false; 

		 // We're expecting values 1 or 0 from HMC for the capabilities
		 if (SRCapable == 1) { 
			 bitmask.turnOnBit(4);
			 bitmask.turnOnBit(5);
			 havePowerMgmtCapabilitiesData = true;
		 } else {
			 bitmask.turnOffBit(4);			 
			 bitmask.turnOffBit(5);
		 }
		 if (RRCapable == 1) {
			 bitmask.turnOnBit(3);
			 havePowerMgmtCapabilitiesData = true;
		 } else
			 bitmask.turnOffBit(3);

		 // should only update if had valid RR and/or SR data.
		 if ( havePowerMgmtCapabilitiesData) {
			 if( logger.isLoggable(Level.FINEST) )
				 logger.logp(Level.FINEST, CLASSNAME, "updateVSPowerMgmtCapabilities", "Setting PowerMgmtCapabilities to: " + bitmask);
			 try {
				 lparMEP.setProperty(new Property("PowerMgmtCapabilities", bitmask, 19));
			 } catch (ResourceCollectionException e) {
				 // The collection failure is logged and rethrown wrapped in a VSMException for the
				 // caller.
				 logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, e.getLocalizedMessage(), e);
				 throw new VSMException(e);
			 }
		 }
		
		 if (logger.isLoggable(Level.FINER))
			 logger.exiting(CLASSNAME, METHODNAME, "lparMEP:" + lparMEP);
	 }
	 
	 /**
	  * Marks every physical volume the HMC reports for this LPAR as used by it and reserved.
	  * Failures are logged at FINEST and never passed to the caller.
	  */
	 private void setLparUsesPhysicalVolumeRelationship(IManageableEndpoint lparMEP) {
		 String METHODNAME = "setLparUsesPhysicalVolumeRelationship";
		 String parameters = "lparOId = " + lparMEP.getObjectID();
		 if (logger.isLoggable(Level.FINER))
			 logger.entering(CLASSNAME, "setLparUsesPhysicalVolumeRelationship", parameters);
		 
		 ResourceCachingService rcs = Services.getRCS(); 
		 
		 try {
			// For each physical volume, have the LPAR "uses" it.
			// Set the 'IsReservedStorageDevice' property for the physical volumes to true
			ResourceInstance[] instances = RemoteRestartHMCCommonUtilities.getPhysicalVolumesFromHMCAPILookup(lparMEP, null);
			
			// Add a relation to each physical volume that this lpar is using
            for( ResourceInstance instance : instances ) {
            	// Each relationship is added to the cache one at a time, before the property
            	// changes are saved in one batch. If the batch fails, the relationships already
            	// added stay in place.
            	RelationshipInstance usesInst = Relationship.create(RscUtils.getResource(lparMEP), 
            			"uses", instance);
            	rcs.addRelationship(usesInst);            	
            	instance.setProperty(new Property("IsReservedStorageDevice", Boolean.valueOf(true), 15));		
            }		
            // Saves the changed IsReservedStorageDevice values of all volumes in one call.
            rcs.changeResources( instances );
		 } catch (VSMException ex) {
				logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Unable to determine if the LPAR is using a reserved storage device.", ex);
		 } catch (ResourceCachingException ex) {
			 	logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Unable to create the LPAR uses reserved storage device relationship.", ex);
		 } catch (ResourceCollectionException e) {
			 logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Unable to set the 'IsReservedStorageDevice' property on the physical volume.", e);
		 }							
		 
		 if (logger.isLoggable(Level.FINER))
			 logger.exiting(CLASSNAME, "setLparUsesPhysicalVolumeRelationship", parameters);		 
	 }
}
