/*
 * Represents an LPAR endpoint whose data comes from CLIData. The constructors either build that
 * data source from the endpoint and SSH handle, or reuse one that is passed in. Each constructor
 * then reads the LPAR element ID, marks whether the endpoint is a VIOS, and initializes filters.
 * updateLparNetworkMACAddresses reads slot/MAC pairs for this LPAR from virtual Ethernet data. It
 * uses them to fill in blank MAC addresses on the related LANEndpoint resources, and queues each
 * changed resource in the caller's collection. Physical volume lookup is passed on to a shared
 * utility, together with this LPAR's endpoint.
 */
package com.ibm.vmcontrol.rf.power.hmcivm.endpoint;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceCollection;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceList;
import com.ibm.sysmgmt.resource.collection.ResourceReference;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.discovery.IExtendedDiscoveryStatusListener;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.Services;
import com.ibm.vmcontrol.rf.power.endpoint.Lpar;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;
import com.ibm.vmcontrol.rf.power.hmcivm.remoterestart.utilities.RemoteRestartHMCCommonUtilities;
import com.ibm.vmcontrol.rf.power.network.NVMUtils;
import com.ibm.vmcontrol.rf.power.resources.ResourceUtils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;
import com.ibm.vmcontrol.rf.power.utilities.RscUtils;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.ListIterator;
import java.util.logging.Level;
import java.util.logging.Logger;

public class HMCLpar extends Lpar {
	
	public static String copyright() {
		return "\n\nLicensed Materials - Property of Example Corp\nPackage: com.ibm.library.graphics\n(C) Copyright Example Corp. 2007, 2012. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
	}

	// constructors
	public HMCLpar(IManageableEndpoint lparMEP, SSHAuthHandle auth) throws VSMException {
		
		this.lparMEP = lparMEP;
		this.lparAPIData = new CLIData(lparMEP, auth);
		this.lparElementID = ((CLIData) this.lparAPIData).getLparElementID();
		this.isVios = MEUtils.isVIOS(lparMEP);
		this.initializeFilters();
	}

	/**
	 * lparAPIData must be assigned first, because the element ID on the next line is read through
	 * that field.
	 */
	public HMCLpar(CLIData lparAPIData) throws VSMException {
		
		this.lparAPIData = lparAPIData;
		this.lparElementID = ((CLIData) this.lparAPIData).getLparElementID();
		this.lparMEP = lparAPIData.getTargetMEP();
		this.isVios = MEUtils.isVIOS(this.lparMEP);
		this.initializeFilters();
	}

	/**
	 * Same as the two-argument constructor, except that it also stores the discovery ID and status
	 * listener for use during discovery.
	 */
	public HMCLpar(IManageableEndpoint lparMEP, SSHAuthHandle auth,
			String discoveryID, IExtendedDiscoveryStatusListener listener) throws VSMException {
		
		this.lparMEP = lparMEP;
		this.lparAPIData = new CLIData(lparMEP, auth);
		this.lparElementID = ((CLIData) this.lparAPIData).getLparElementID();
		this.isVios = MEUtils.isVIOS(lparMEP);
		this.listener = listener;
		this.discoveryID = discoveryID;
		this.initializeFilters();
	}
    
    /**
     * Fills in missing MACAddress values on this LPAR's "IBM:" LANEndpoint resources, matching
     * them by virtual slot number. Each endpoint that changes is added to rc under "LANEndpoint".
     * Nothing is removed from rc, and endpoints that already have a MAC address are left
     * untouched.
     */
    public void updateLparNetworkMACAddresses(ResourceCollection rc) throws VSMException{   
    	String METHODNAME = "updateLparNetworkMACAddresses";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}
    	
        // The VMID property must hold a decimal integer. If it does not, Integer.valueOf throws an
        // unchecked NumberFormatException, not a VSMException.
        int lparId = Integer.valueOf(MEUtils.getMEPropertyString(this.lparMEP,"VMID"));
        // Asks only for the slot_num and mac_addr columns, filtered to this single LPAR id.
        List lshwresVirtEthLparDataList = ((CLIData)lparAPIData).getLshwresVirtEthLparData(new String[] {"slot_num", "mac_addr"}, new int[]{lparId}, false);
        
        //check the size here
        if ((lshwresVirtEthLparDataList != null) && (lshwresVirtEthLparDataList.size() > 0)){ 
            HashMap <String, String> slotMACAddrsMap = new HashMap<String, String>();
            ListIterator otherLi = lshwresVirtEthLparDataList.listIterator();
            Hashtable<String, String> theRecord = null;
            // map each slot number to its MAC address
            while (otherLi.hasNext()) {       	            	
            	theRecord = (Hashtable<String, String>)otherLi.next();
            	// Example: a record {slot_num="4", mac_addr=M} maps "4" to M. If two records share
            	// a slot number, the later one wins, and lookups match the exact string.
            	slotMACAddrsMap.put(theRecord.get("slot_num"), theRecord.get("mac_addr"));
            }
            
    		// find the LANEndpoints related to this lpar through the hosts association
    		ResourceCachingService rcs = Services.getRCS();
    		// Reads, from the resource cache, the LANEndpoint resources linked to this LPAR
    		// through the "hosts" association. The LPAR reference is built from its GUID and
    		// resource type.
    		List<ResourceReference> lanEndpointRefs =
    				     ResourceUtils.getRelatedTargetResources(rcs, 
    				    		 new ResourceReference(null, this.lparMEP.getGUID(), this.lparMEP.getResourceType()),
    				    		 "LANEndpoint",
    				    		 "hosts");
    		if (lanEndpointRefs != null) {

    			// for all LANEndPoint extract the ones for IBM network adapters.
    			// i.e. ones called IBM:...
    			for (ResourceReference lanEPRef : lanEndpointRefs) {
    				String lanResName = lanEPRef.getResourceName();

    				if (!lanResName.startsWith("IBM:")) {	
    					continue;
    				}
    				// The slot number is taken from the adapter name and compared as a string key
    				// against the slot_num values in the map.
    				String slotNum = NVMUtils.getSlotNumberFromAdapterName(lanResName);

    				ResourceInstance lanEP = ResourceUtils.getResource(rcs, lanEPRef);
    				// get the MAC address for this slot
    				String macAddr = RscUtils.getPropertyString(lanEP, "MACAddress");
    				if (logger.isLoggable(Level.FINEST)) {
    					logger.logp(Level.FINEST, CLASSNAME,
    		    		                METHODNAME, "updating MAC address for " + lanResName + " with " + macAddr);
    				}
    				// if the MAC address is already filled in, skip this one 
    				if (macAddr != null && macAddr.trim().length() > 0) {
    					continue;
    				}
    				else {
    					// if the map contains this slot number
    					if (slotMACAddrsMap.containsKey(slotNum)) {
    	    				try {
								// Sets the MAC address found for the slot, then adds the changed
								// instance to rc, so the caller's collection carries the update.
								lanEP.setProperty(new Property("MACAddress",
										                 slotMACAddrsMap.get(slotNum),
										                 1));
	    	    				rc.addResourceInstance("LANEndpoint", lanEP);
							} catch (ResourceCollectionException e) {
								if (logger.isLoggable(Level.SEVERE)) {
									logger.severe("Failed to update MACAddr for slot " + lanResName + " " + e);
								}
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
    
	/**
	 * invokes the api helper method to get physical volume (disk) using API calls
	 * specific to hmc & ivm. 
	 */
	public ResourceInstance [] getPhysicalVolumesFromAPILookup(ResourceList rlPV) throws VSMException {
		// Passes the work on with this LPAR's endpoint, handing rlPV over as given.
		return RemoteRestartHMCCommonUtilities.getPhysicalVolumesFromHMCAPILookup(this.lparMEP, rlPV);
	}

	
    /////////////////////////
    // non-public members //
    ////////////////////////
	private static String CLASSNAME = HMCLpar.class.getName() ;
	/**
	 * Used for entry and exit tracing, per-endpoint detail and failure messages, each guarded by
	 * an isLoggable check.
	 */
	private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");
}
