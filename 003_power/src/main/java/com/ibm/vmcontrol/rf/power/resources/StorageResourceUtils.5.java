package com.ibm.vmcontrol.rf.power.resources;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.RelationshipInstance;
import com.ibm.sysmgmt.resource.collection.ResourceCollection;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceReference;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.Services;
import com.ibm.vmcontrol.rf.power.synchronization.PowerDatabaseSynchronization;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

@SuppressWarnings("nls")
public class StorageResourceUtils {
	private static final String CLASSNAME = StorageResourceUtils.class.getName();
	
	private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");
	
	// given a vhost ResourceReference (an SPIPort or the ParallelController itself) and the VIOS MEP,
	// return the list of StorageVolume ResourceReferences controlled by that vhost's ParallelController.
	public static List<ResourceReference> getStorageVolumesForVhost(ResourceReference vhost, IManageableEndpoint viosMEP) throws VSMException {
	    final String METHODNAME = "getStorageVolumesForVhost";
	    if (logger.isLoggable(Level.FINER))
		logger.entering(CLASSNAME, METHODNAME, new Object[] {vhost, viosMEP});
	    
	    ResourceReference parallelControllerRef = null;
	    // Only an SPIPort needs resolving to its ParallelController through viosMEP. Any other
	    // type is taken as the controller itself, and viosMEP is then unused.
	    if (vhost.getResourceType().equals("SPIPort")) {
	    	parallelControllerRef = ResourceUtils.getRelatedTargetResource(Services.getRCS(), viosMEP, vhost, "ParallelController", "controlledBy");
	    }
	    else {
	    	parallelControllerRef = vhost;	
	    }
	    

		List<ResourceReference> result = ResourceUtils.getRelatedSourceResources(
			    Services.getRCS(),
				parallelControllerRef, 
				"StorageVolume", 
				"controlledBy");
	   
		
	    if (logger.isLoggable(Level.FINER))
	    	logger.exiting(CLASSNAME, METHODNAME, result);
	    return result;
	}	
	
	public static List<ResourceReference> getVhostsForPhysicalVolume(ResourceInstance pv) throws VSMException {
		final String METHODNAME = "getVhostsForPhysicalVolume";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME, pv.toString());
		
		List<ResourceReference> result = new ArrayList<ResourceReference>();
		
		// the vhosts are found through the StorageVolume of the physical volume
		
		final ResourceReference sv = getStorageVolumeForPhysicalVolume(pv.getResourceReference());
		
		// A physical volume without a StorageVolume is an error, not an empty result.
		if (sv == null)
			throw new VSMException(LogUtils.pMsgE("016", null, "StorageVolume is null for: " + pv.toString(), CLASSNAME, METHODNAME));
		else if (logger.isLoggable(Level.FINEST))
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME, sv.toString());
		
		// This replaces the empty list created above, so the method returns whatever the lookup
		// returns.
		result = ResourceUtils.getRelatedTargetResources(
				Services.getRCS(), 
				sv,
				"ParallelController", 
				"controlledBy");
		
		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, METHODNAME, result);
		return result;
	}
	
	// given a vhost ResourceReference (an SPIPort or the ParallelController itself) and the VIOS MEP,
	// return the list of PhysicalVolume ResourceReferences controlled by that vhost's ParallelController.
	public static List<ResourceReference> getPhysicalVolumesForVhost(ResourceReference vhost, IManageableEndpoint viosMEP)  throws VSMException {
		final String METHODNAME = "getPhysicalVolumesForVhost";
	    if (logger.isLoggable(Level.FINER))
		logger.entering(CLASSNAME, METHODNAME, new Object[] {vhost, viosMEP});
	    
	    ResourceReference parallelControllerRef = null;
	    if (vhost.getResourceType().equals("SPIPort")) {
	    	parallelControllerRef = ResourceUtils.getRelatedTargetResource(Services.getRCS(), viosMEP, vhost, "ParallelController", "controlledBy");
	    }
	    else {
	    	parallelControllerRef = vhost;	
	    }
	    

		List<ResourceReference> result = ResourceUtils.getRelatedSourceResources(
			    Services.getRCS(),
				parallelControllerRef, 
				"PhysicalVolume", 
				"controlledBy");
	   
		
	    if (logger.isLoggable(Level.FINER))
	    	logger.exiting(CLASSNAME, METHODNAME, result);
	    
	    return result;

	}
	
	// given a client lpar id and a VIOS MEP, return the names of the VIOS SPI Ports (vhosts)
	// that serve that client via a VSCSI device.
	public static List<String> getVSCSIVhostsForClient(String clientLparID, IManageableEndpoint viosMEP) throws VSMException {
		final String METHODNAME = "getVSCSIVhostsForClient";
	    if (logger.isLoggable(Level.FINER))
	    	logger.entering(CLASSNAME, METHODNAME, new Object[] {clientLparID, viosMEP});
	    
	    final ResourceCachingService rcs = Services.getRCS();
	    ArrayList<String> result = new ArrayList<String>();
	    	    
	    // For this VIOS, find all server-side SCSIProtocolEndpoint ResourceReferences
	    List<ResourceReference> viosScsiPERefs = ResourceUtils.getRelatedTargetResources(
	    		rcs,
	    		ResourceUtils.getResourceReference(viosMEP), 
	    		"SCSIProtocolEndpoint", 
	    		"hosts");
	    
	    // If there are none found in the database, fail.
	    if (viosScsiPERefs == null) {
	    	// A null list means no lookup result for this VIOS. An empty list is not an error and
	    	// yields an empty result.
	    	throw new VSMException(LogUtils.pMsgE("016", null, "SCSIProtocolEndpoints are null for VIOS: " + MEUtils.getMEName(viosMEP), CLASSNAME, METHODNAME));
	    }
	    
	    // For each found VIOS PE ResourceReference...
	    for (ResourceReference viosScsiPERef : viosScsiPERefs) {
	    	// Parse out the name of the VIOS PE to find the lpar id of the client
	    	// and the slot of the virtual adapter according to the VPD name convention.
	    	String name = viosScsiPERef.getResourceName();
	    	// Resource names follow the convention "...clientid<lpar>serverslot<slot>...". For
	    	// "vhostclientid5serverslot3", n1 points at "clientid", n2 at "serverslot", and the
	    	// substring between them is "5".
	    	int n1 = name.indexOf("clientid");
	    	int n2 = name.indexOf("serverslot");
	    	// Both markers must be present and in order, or substring would throw or return the
	    	// wrong text. Names that fail this are skipped with a FINEST trace, not treated as
	    	// errors.
	    	if ((n1 != -1) && (n2 != -1) && (n1 < n2)) {
		    	String clientID = name.substring(n1 + "clientid".length(), n2);
	    		// The lpar id is compared as text, ignoring case, so "0A" matches "0a" but "5"
	    		// does not match "05".
	    		if (clientID.equalsIgnoreCase(clientLparID)) {
	    		    	
	    		    	// Get the list of client SCSIPEs related to this server PE.
	    		    	List<ResourceReference> clientScsiPERefs = ResourceUtils.getRelatedSourceResources(
	    		    			rcs,
	    		    			viosScsiPERef, 
	    		    			"SCSIProtocolEndpoint", 
	    		    			"connectedTo");
	    		    	
	    		    	// If there is not exactly one client PE related to the server PE, log a warning.
	    		    	if ((clientScsiPERefs == null) || (clientScsiPERefs.size() != 1)) {
	    		    		logger.warning("More than one client SCSI PE: " + clientScsiPERefs);
	    		    	}
	    		    	else {
	    		    		
	    		    		logger.finest(clientScsiPERefs.get(0).toString());
	    		    		
	    		    		String clientScsiPELparId = StorageResourceUtils.parseLparIDFromResourceName(clientScsiPERefs.get(0).getResourceName());
	    		    		
	    		    		// Parse the lpar id out of the client PE's name.  If it is legit,
	    		    		// pursing the only rational possibility which is that the client PE and server
	    		    		// PE are part of the same connection. 
	    		    		if ((clientScsiPELparId != null) && clientScsiPELparId.equalsIgnoreCase(clientLparID))  {
	    		    			
	    		    			// Get the list of SPI-Port that use the current client-server SCSI PEs.
	    		    			List<ResourceReference> spiRefs = ResourceUtils.getRelatedSourceResources(
	    		    					rcs,
	    		    					viosScsiPERef, 
	    		    					"SPIPort", 
	    		    					"accessedVia");
	    		    			// If not found or more than one found, fail.
	    		    			if ((spiRefs == null) || (spiRefs.size() != 1)) {
	    		    				throw new VSMException(LogUtils.pMsgE("016", null, "SPIPort not found for SCSIPE: " + viosScsiPERef, CLASSNAME, METHODNAME));
	    		    			}	    		    				
	    		    			else {
	    		    				// For the currently found SPI-Port, find all controllers related to it.
	    		    				List<ResourceReference> controllerRefs = ResourceUtils.getRelatedTargetResources(
	    		    						rcs,
	    		    						spiRefs.get(0), 
	    		    						"Controller", 
	    		    						"controlledBy");
	    		    				//If not found or more than one found, fail.
	    		    				if ((controllerRefs == null) || (controllerRefs.size() != 1)) 
	    		    					throw new VSMException(LogUtils.pMsgE("016", null, "Controller not found for SPI Port: " + spiRefs.get(0), CLASSNAME, METHODNAME));
	    		    				else {
	    		    					// make sure controller is a parallel controller
	    		    					if (controllerRefs.get(0).getResourceType().equals("ParallelController")) {
	    		    						// Add its SPI Port name to the return list.
	    		    						result.add(spiRefs.get(0).getResourceName());
	    		    					}
	    		    				}
	    		    			}
	    		    		}
	    		    		else
	    		    			logger.warning("Client SCSI PE lpar id is invalid for: " + clientScsiPERefs.get(0));
	    		    	}	    		    			    		    		
	    		}
	    	}
	    	else {
	    		logger.finest("SCSIProtocolEndpoint name is invalid for VIOS: " + name + " " + MEUtils.getMEName(viosMEP));
	    	}
	    	
	    }	//end for
	    
	    
	    if (logger.isLoggable(Level.FINER))
	    	logger.exiting(CLASSNAME, METHODNAME, result);
	    return result;
	}
	
	public static List<ResourceReference> getVSCSIServerRefsForClient(IManageableEndpoint clientMEP) throws VSMException {
		
		final String METHODNAME = "getVSCSIServersRefsForClient";
	    if (logger.isLoggable(Level.FINER))
	    	logger.entering(CLASSNAME, METHODNAME, clientMEP);
	    
	    List<ResourceReference> result = new ArrayList<ResourceReference>();
	    
	    // For this client, find all the client-side SCSIProtocolEndpoint ResourceReferences
	    List<ResourceReference> clientScsiPERefs = ResourceUtils.getRelatedTargetResources(
	    		Services.getRCS(),
	    		ResourceUtils.getResourceReference(clientMEP),
	    		"SCSIProtocolEndpoint",
	    		"hosts");
	    // The related-resource lists in this chain are iterated directly, with no null check. The
	    // ResourceUtils lookups must return empty lists, not null.
	    for (ResourceReference clientScsiPERef : clientScsiPERefs) {
	    	if (logger.isLoggable(Level.FINEST))
	    		logger.finest("client SCSIPE is " + clientScsiPERef);
	    	
	    	List<ResourceReference> viosScsiPERefs = ResourceUtils.getRelatedTargetResources(
	    			Services.getRCS(),
	    			clientScsiPERef,
	    			"SCSIProtocolEndpoint",
	    			"connectedTo");
	    	for (ResourceReference viosScsiPERef : viosScsiPERefs) {

		    	if (logger.isLoggable(Level.FINEST))
		    		logger.finest("vios SCSIPE is " + viosScsiPERef);
		    	
	    		// Get the list of SPI-Port endpoints that connect to the set of SCSIPEs
		    	List<ResourceReference> viosSPIPortRefs =  ResourceUtils.getRelatedSourceResources(
		    			Services.getRCS(), 
		    			viosScsiPERef, 
		    			"SPIPort", 
		    			"accessedVia");
		    	for (ResourceReference viosSPIPortRef : viosSPIPortRefs) {
		    		if (logger.isLoggable(Level.FINEST))
		    			logger.finest("vios SPI Port is " + viosSPIPortRef);
			    	
		    		List<ResourceReference> viosPortControllerRefs = ResourceUtils.getRelatedTargetResources(
		    				Services.getRCS(), 
		    				viosSPIPortRef, 
		    				"Controller", 
		    				"controlledBy");
		    		for (ResourceReference viosPortControllerRef : viosPortControllerRefs ) {
				    	if (logger.isLoggable(Level.FINEST))
				    		logger.finest("vios port controller is " + viosPortControllerRef);
				    	
		    			// The controller type is read from the stored ObjectType property,
		    			// compared ignoring case. It is not taken from the reference's resource
		    			// type.
		    			Property portType = ResourceUtils.getResource(Services.getRCS(), viosPortControllerRef).getProperty("ObjectType");
		    			if (portType.getValue().equalsIgnoreCase("ParallelController")) {
		    				List<ResourceReference> viosRefs = ResourceUtils.getRelatedSourceResources(
		    		    			Services.getRCS(), 
		    		    			viosPortControllerRef, 
		    		    			"Server", 
		    		    			"contains");
		    				
		    				for (ResourceReference viosRef : viosRefs) {
			    				// A VIOS reached through several PEs, ports or controllers is
			    				// added once. The first-seen order is kept.
			    				if (!result.contains(viosRef))
				    	    		result.add(viosRef);
		    				}
		    			}
		    		}
		    	}
	    	}
	    }
	    
	    if (logger.isLoggable(Level.FINER))
	    	logger.exiting(CLASSNAME, METHODNAME, result);
	    return result;
	}
	
	public static List<String> getVSCSIServersForClient(IManageableEndpoint clientMEP) throws VSMException {
		
		final String METHODNAME = "getVSCSIServersForClient";
	    if (logger.isLoggable(Level.FINER))
	    	logger.entering(CLASSNAME, METHODNAME, clientMEP);
	    
	    List<String> result = new ArrayList<String>();
	    
	    List<ResourceReference> viosRefs = StorageResourceUtils.getVSCSIServerRefsForClient(clientMEP);
	    
	    for (ResourceReference viosRef : viosRefs) {
			// Deduplication is by resource id, so two references with the same id yield one entry.
			if (!result.contains(viosRef.getResourceId()))
	    		result.add(viosRef.getResourceId());
	    }
	    
	    
	    if (logger.isLoggable(Level.FINER))
	    	logger.exiting(CLASSNAME, METHODNAME, result);
	    return result;
	}

	public static List<String> getVFCServersForClient(IManageableEndpoint clientMEP) throws VSMException {
		
		final String METHODNAME = "getVFCServersForClient";
	    if (logger.isLoggable(Level.FINER))
	    	logger.entering(CLASSNAME, METHODNAME, clientMEP);
	    
	    List<String> result = new ArrayList<String>();
	    
	    List<ResourceReference> viosRefs = StorageResourceUtils.getNPIVServerRefsForClient(clientMEP);
	    
	    for (ResourceReference viosRef : viosRefs) {
			if (!result.contains(viosRef.getResourceId()))
	    		result.add(viosRef.getResourceId());
	    }

	    if (logger.isLoggable(Level.FINER))
	    	logger.exiting(CLASSNAME, METHODNAME, result);
	    return result;
	}

	
	public static List<String> getVIOSServersForClient(IManageableEndpoint clientMEP) throws VSMException {
		
		final String METHODNAME = "getVIOSServersForClient";
	    if (logger.isLoggable(Level.FINER))
	    	logger.entering(CLASSNAME, METHODNAME, clientMEP);
	    
	    List<String> result = new ArrayList<String>();
	    
	    // VSCSI servers are listed before NPIV servers. A VIOS serving both appears once, at its
	    // VSCSI position.
	    List<ResourceReference> vscsiRefs = StorageResourceUtils.getVSCSIServerRefsForClient(clientMEP);
	    List<ResourceReference> npivRefs = StorageResourceUtils.getNPIVServerRefsForClient(clientMEP);
	    
	    for (ResourceReference viosRef : vscsiRefs) {
			if (!result.contains(viosRef.getResourceId()))
	    		result.add(viosRef.getResourceId());
	    }

	    for (ResourceReference viosRef : npivRefs) {
			if (!result.contains(viosRef.getResourceId()))
	    		result.add(viosRef.getResourceId());
	    }

	    
	    if (logger.isLoggable(Level.FINER))
	    	logger.exiting(CLASSNAME, METHODNAME, result);
	    return result;
	}
	
	/**
	 * Links the device to the client through the VIOS, then records both servers and a
	 * client-to-VIOS reliesOn relationship in the client's resource collection. That collection is
	 * committed while holding the VIOS MEP lock.
	 */
	public static void makeClientToVIOS(ResourceCachingService rcs, 
										 IManageableEndpoint viosMEP, 
										 IManageableEndpoint clientMEP, 
										 ResourceReference devRef,
										 String devRscType, 
										 String vhostName, 
										 String clientSlot, 
										 String serverSlot, 
										 String vhostDRCName, 
										 String lunId, 
										 boolean isLU, 
										 boolean isExclusive) throws VSMException {
		
		final String METHODNAME = "makeClientToVIOS";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, 
						 METHODNAME, 
						 new Object[] {viosMEP, clientMEP, devRef, devRscType, 
						 			   clientSlot, serverSlot, vhostName});
		
		// make the actual linkage
		ResourceUtils.makeClientToVIOS(rcs, viosMEP, clientMEP, devRef, devRscType, vhostName, clientSlot, serverSlot, vhostDRCName, lunId, isLU, isExclusive);
		
		// add the links and endpoints to the Lpar's resource collection
		ResourceCollection lparRscColl = ResourceUtils.getResourceCollection(clientMEP); 
	 
		ResourceReference clientRef = ResourceUtils.getResourceReference(clientMEP);
		ResourceReference viosRef = ResourceUtils.getResourceReference(viosMEP); 
		
		// Both Server instances are added so that the relationship added below refers to resources
		// present in the collection.
		lparRscColl.addResourceInstance("Server", ResourceUtils.getResource(rcs, clientRef));
		lparRscColl.addResourceInstance("Server", ResourceUtils.getResource(rcs, viosRef));
		
		// Direction matters: the client is the source and the VIOS is the target of reliesOn.
		RelationshipInstance client2server = new RelationshipInstance(null, "reliesOn");
		client2server.setSourceReference(clientRef);
		client2server.setTargetReference(viosRef);
		
		lparRscColl.addRelationshipInstance("reliesOn", client2server);
		
		// The commit runs under a NonInventory lock on the VIOS MEP, not the client MEP. This
		// serialises it with other database work on that VIOS.
		PowerDatabaseSynchronization.MEPLock mepLock = null;
		try {
			mepLock = Services.getDBSync().lock(viosMEP, PowerDatabaseSynchronization.taskType.NonInventory);
			ResourceUtils.commitResourceCollection(rcs, lparRscColl);
		}
		finally {
			// mepLock stays null if lock() throws, so unlock is only called for a lock actually
			// taken. It is always released even when the commit fails.
			if (mepLock != null) {
				Services.getDBSync().unlock(mepLock);
				mepLock = null;
			}
		}
		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, METHODNAME);
	}
	
	
	/**
	 * Same as the reference-based overload, but first resolves the device by name on the VIOS.
	 */
	public static void makeClientToVIOS(ResourceCachingService rcs, 
			 IManageableEndpoint viosMEP, 
			 IManageableEndpoint clientMEP, 
			 String devName, 
			 String devRscType, 
			 String vhostName, 
			 String clientSlot, 
			 String serverSlot, 
			 String vhostDRCName, 
			 String lunId,
			 boolean isLU, 
			 boolean isExclusive) throws VSMException {
		final String METHODNAME = "makeClientToVIOS(2)";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, 
						 METHODNAME, 
						 new Object[] {viosMEP, clientMEP, devName, devRscType, 
						 			   clientSlot, serverSlot, vhostName});
		
		ResourceReference devRef = ResourceUtils.findVIOSStorageDevice(rcs, viosMEP, devName, devRscType, isLU);
		// Fails before any linkage is made, so a missing device leaves the database untouched.
		if (devRef == null) {
			String[] subs = {MEUtils.getMEName(viosMEP)};
			throw new VSMException(LogUtils.pMsgE("018", subs, "Could not find device " + devName + " in the database", CLASSNAME, METHODNAME));
		}
		
		makeClientToVIOS(rcs, viosMEP, clientMEP, devRef, devRscType, vhostName, clientSlot, serverSlot, vhostDRCName, lunId, isLU, isExclusive);
		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, METHODNAME);
	}
	
}
