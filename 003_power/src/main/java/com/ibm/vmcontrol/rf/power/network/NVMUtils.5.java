package com.ibm.vmcontrol.rf.power.network;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterTable;
import com.ibm.director.vsm.common.capabilities.Selection;
import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sdnm.nvm.common.exceptions.NvmException;
import com.ibm.sdnm.nvm.resources.LogicalNetwork;
import com.ibm.sdnm.nvm.resources.NvmConstants;
import com.ibm.sdnm.nvm.resources.PhypVSHandle;
import com.ibm.sdnm.nvm.resources.PhypVepaVSHandle;
import com.ibm.sdnm.nvm.resources.VirtualNicInfo;
import com.ibm.sdnm.nvm.resources.attributes.VepaInfo;
import com.ibm.sdnm.nvm.services.NetworkVirtualizationService;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceReference;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.Services;
import com.ibm.vmcontrol.rf.power.resources.ResourceUtils;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;
import com.ibm.vmcontrol.rf.power.utilities.RscUtils;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

@Copyright(
    "\n\nLicensed Materials - Property of Northwind Systems\n\n"+
    "(C) Copyright Northwind Systems 2011, 2013 All Rights Reserved.\n\n"+
    "US Government Users Restricted Rights - Use, duplication or\n"+
    "disclosure restricted by GSA ADP Schedule Contract with\n"+
    "Northwind Systems.\n\n\n")
public class NVMUtils {

    private static final String CLASSNAME = 
    	NVMUtils.class.getName();
    
	private static final CommonLogger logger =
        new CommonLogger(Logger.getLogger(CLASSNAME), "Power");
    
	/**
	 * Obtains value from NetworkControl for VLAN bridge or not. Looks at SEA.
	 * 
	 * @param hostMEP the main host
	 * @return HashMap of VLAN id to Strings (Yes/No)
	 * @throws VSMException
	 */
	public static HashMap<Integer, String> getVlanBridged(IManageableEndpoint hostMEP)
	    throws VSMException {

		final String METHODNAME = "getVlanBridged";

		if (logger.isLoggable(Level.FINER)) {
	    	logger.entering(CLASSNAME,"getVlanBridged");
	    }
		
		// Keyed by VLAN id across all VIOS servers of the host, so ids seen on several VIOS merge
		// into one entry.
		HashMap<Integer, String> retVal = new HashMap<Integer, String>();
		
	    ResourceCachingService rcs = Services.getRCS();
		
	    List<IManageableEndpoint> lparMEPs = MEUtils.getVIOSServers(hostMEP);
		for (int i = 0; i < lparMEPs.size(); i++) {
			IManageableEndpoint lparMEP = lparMEPs.get(i);
			String sysName = MEUtils.getMEName(lparMEP);

			if (logger.isLoggable(Level.FINEST)) { 
				logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "LPAR: " + sysName); 
			}
			
			List<ResourceReference> vlanEPs = ResourceUtils.getVLANEndpointRefsForLpar(rcs, lparMEP);
			for (int j = 0; j < vlanEPs.size(); j++) {
				ResourceReference vlanEPRef = vlanEPs.get(j);

				if (logger.isLoggable(Level.FINEST)) { 
					logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "VLANEP: " + vlanEPRef.toString()); 
				}
				
				boolean isBridged = false;

				ArrayList<ResourceReference> seas = new ArrayList<ResourceReference>();
				// The returned list is what gets checked; an empty result means no SEA serves this
				// endpoint, so it counts as unbridged.
				seas = ResourceUtils.getSEAsForVLANEndpoint(rcs, lparMEP, seas, vlanEPRef);
				if (!seas.isEmpty()) {
					isBridged = true;
					if (logger.isLoggable(Level.FINEST)) { 
						logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "bridged is true"); 
					}
				}

				ResourceReference vlanEPSettingsRef = getVLANEndpointSettingRef(rcs, lparMEP, vlanEPRef);
				// Endpoints without a settings reference add no VLAN ids, even when bridged.
				if (vlanEPSettingsRef != null) {
					List<Integer> vlansForEP = ResourceUtils.getVLANIds(rcs, sysName, vlanEPSettingsRef);
					for (int v = 0; v < vlansForEP.size(); v++) {
						// Once a VLAN is marked Yes it stays Yes, and No is written only for a
						// VLAN not yet seen. For example, VLAN 10 on one VIOS with an SEA and one
						// without ends as Yes in either order.
						String info = retVal.get(vlansForEP.get(v));
						if (info == null) {
							info = LogUtils.pMsg("NO_LABEL", null, "No");
						}
						if (isBridged == true) {
							info = LogUtils.pMsg("YES_LABEL", null, "Yes");
						}
						retVal.put(vlansForEP.get(v), info);
					}
				}
			}
		}
		
		if (logger.isLoggable(Level.FINEST)) {
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "vlanForLpars ret: " + retVal);
		}

		if (logger.isLoggable(Level.FINER)) {
	    	logger.exiting(CLASSNAME,"getVlanBridged");
	    }

		return retVal;
	}
	
	/**
	 * Fills the Add Network table with the logical network rows of the host and its column headings.
	 * 
	 * @param hostMEP the host to build the add network table for
	 * @param networkTable the Add Network table on the deploy policy panel
	 * @throws VSMException
	 */
	public static void buildAddNetworkPanel(IManageableEndpoint hostMEP, ParameterTable networkTable)
		throws VSMException { 
		
		final String METHODNAME = "buildAddNetworkPanel";

		if (logger.isLoggable(Level.FINER)) {
	    	logger.entering(CLASSNAME,METHODNAME);
	    }

		long currTime = System.currentTimeMillis();

		// Get the available networks for the deploy from the host RI
		ArrayList<ParameterList> networkRows = new ArrayList<ParameterList>();
	    buildLogicalNetworkRows(RscUtils.getResource(hostMEP), networkRows);
	    
	    List<ParameterTable.ColumnHeading> networkHeadings = new ArrayList<ParameterTable.ColumnHeading>();
	    		
	    networkHeadings.add(networkTable.new ColumnHeading(LogUtils.pMsg("LOGICAL_NET_LABEL", null, "Logical Network"), null, ParameterTable.ColumnType.TEXT, true, false, true));
	    networkHeadings.add(networkTable.new ColumnHeading(LogUtils.pMsg("NET_BRIDGED_LABEL", null, "Bridged"), null, ParameterTable.ColumnType.TEXT, false, false, true));
	    networkHeadings.add(networkTable.new ColumnHeading(LogUtils.pMsg("VLAN_ID_LABEL", null, "VLAN ID"), null, ParameterTable.ColumnType.LONG, false, false, true));
	    networkHeadings.add(networkTable.new ColumnHeading(LogUtils.pMsg("DEPLOYMENT_STATE_LABEL", null, "Deployment State"), null, ParameterTable.ColumnType.TEXT, false, false, true));
	    networkHeadings.add(networkTable.new ColumnHeading(LogUtils.pMsg("NET_VS_LABEL", null, "Virtual Servers"), null, ParameterTable.ColumnType.TEXT, false, false, true));
	    networkHeadings.add(networkTable.new ColumnHeading(LogUtils.pMsg("NET_VSWITCH_LABEL", null, "Virtual Switch"), null, ParameterTable.ColumnType.TEXT, false, false, true));
	    networkHeadings.add(networkTable.new ColumnHeading(LogUtils.pMsg("DESCRIPTION_LABEL", null, "Description"), null, ParameterTable.ColumnType.TEXT, false, false, true));
	    networkHeadings.add(networkTable.new ColumnHeading("hidden", null, ParameterTable.ColumnType.TEXT, false, false, true));

	    networkTable.setColumnHeadingList(networkHeadings);
	    // The user may select anywhere from no rows up to every logical network row.
	    networkTable.setMin(0L);
	    networkTable.setMax(networkRows.size());
	    networkTable.setPropertyName("");
	    
	    networkTable.setOptions(new ParameterList(networkRows.toArray(new ParameterList[networkRows.size()])));
	    networkTable.setVisibility(Parameter.Visible.CONSTANT);
	    
	    networkTable.setLabel("networks");
	    networkTable.setDescription(LogUtils.pMsg("CLI_NETWORK_VIRTUAL_NETWORKS", null, "Virtual Network Table"));

	    if (logger.isLoggable(Level.FINEST)) {
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "buildAddNetworkPanel timediff = " + (System.currentTimeMillis() - currTime)); 
		}
	    
	    if (logger.isLoggable(Level.FINER)) {
	    	logger.exiting(CLASSNAME,METHODNAME);
	    }
	}
	
	/**
	 * Updates the VLAN RI with additional VLAN ids on the virtual NIC.
	 * 
	 * @param vlanInst the vlan instance
	 * @param vnicInfo the vnic info
	 * @throws VSMException
	 */
	public static void updateRIWithAddlVlans(ResourceInstance vlanInst, VirtualNicInfo vnicInfo) 
		throws VSMException {
		
		String methodName = "updateRIWithAddlVlans";
		
		if (logger.isLoggable(Level.FINER)) {
	    	logger.entering(CLASSNAME, methodName, vnicInfo);
	    }
		
		PhypVSHandle vsHandle = (PhypVSHandle)vnicInfo.getHandle();
		Set<String> addVlans = vsHandle.getTrunkedVlans();
		
		// Builds a comma list with no leading or trailing comma. For example, trunked {10, 20, 30}
		// with PVID 20 gives "10,30" in the set's iteration order, and a null or empty set gives
		// "".
		StringBuffer buff = new StringBuffer();
		boolean firstVlan = true;
		
		// The PVID and every trunked id are parsed with Long.parseLong, and a
		// NumberFormatException is not caught here, so both must be numeric strings.
		long pvid = Long.parseLong(vsHandle.getPvid());
		
		if (addVlans != null) {
			Iterator<String> iter = addVlans.iterator();
			while (iter.hasNext()) {
				String id = iter.next();
				
				// skip adding to the list any id that matches the pvid of the vnicinfo
				if (pvid == Long.parseLong(id)) {
					continue;
				}
								
				if (!firstVlan) {
					buff.append(",");
				}
				buff.append(id);
				firstVlan = false;
			}
		}
		
		try {
			// The timestamp is updated before any property is set, so it changes even if a later
			// setProperty throws.
			RscUtils.updateResourceTimestamp(vlanInst);
			vlanInst.setProperty(new Property("PVID", pvid));
			// AllVLANIds holds only the extra VLANs; the PVID is never in it and is stored in its
			// own property above.
			vlanInst.setProperty(new Property("AllVLANIds", buff.toString()));
			
			// set the switch id from the vnicinfo
			if (vsHandle != null) {
				String vswitch = vsHandle.getVSwitchName();
				// A null or blank switch name leaves any existing SwitchIdentifier unchanged
				// rather than clearing it.
				if (vswitch != null && vswitch.trim().length() > 0) {
					vlanInst.setProperty(new Property("SwitchIdentifier", vswitch));
				}
			}
			
			// set the QoS mac addr
			String macAddr = vnicInfo.getMACAddress();
			if (macAddr != null && macAddr.trim().length() > 0) {
				vlanInst.setProperty(new Property("QoSMacAddr", macAddr));
			}
			
			// set the QoS priority
			if (vsHandle.getQoSInfo() != null && vsHandle.getQoSInfo().isPriorityEnabled()) {
				vlanInst.setProperty(new Property("QoSPriority", String.valueOf(vsHandle.getQoSInfo().getPriority())));
			}
			
			// set VEPA properties
			if (vsHandle instanceof PhypVepaVSHandle) {
				PhypVepaVSHandle vepaHandle = (PhypVepaVSHandle)vsHandle;
				VepaInfo vepa = vepaHandle.getVepaInfo();
				if (vepa != null) {
					vlanInst.setProperty(new Property("VSIInstanceID", vepa.getVSIInstanceID()));
					vlanInst.setProperty(new Property("VSIManagerID", vepa.getVSIManagerID()));
					vlanInst.setProperty(new Property("VSIType", vepa.getVSIType()));
					vlanInst.setProperty(new Property("VSITypeIDVersion", vepa.getVSITypeIDVersion()));
				}
			} 
		} catch (ResourceCollectionException e) {
			logger.logp(Level.SEVERE, CLASSNAME, methodName, "Exception: " + e.getLocalizedMessage());
			// Any ResourceCollectionException from the updates above reaches the caller as a
			// VSMException.
			throw new VSMException("Network Control returned null for a property value. Network configuration failed with a ResourceCollectionException", e);
		}
		
		if (logger.isLoggable(Level.FINER)) {
	    	logger.exiting(CLASSNAME, methodName);
	    }
	}
	
	/**
	 * Puts the additional VLAN ids on the virtual NIC into the device labels table.
	 * 
	 * @param table the device labels table
	 * @param vnicInfo the vnic info
	 */
	public static void updateDeviceLabelsWithAddlVlans(Hashtable<String, String> table, VirtualNicInfo vnicInfo) {
		PhypVSHandle vsHandle = (PhypVSHandle)vnicInfo.getHandle();
		Set<String> addVlans = vsHandle.getTrunkedVlans();
		
		StringBuffer buff = new StringBuffer();
		boolean firstVlan = true;
		
		long pvid = Long.parseLong(vsHandle.getPvid());
		
		if (addVlans != null) {
			Iterator<String> iter = addVlans.iterator();
			while (iter.hasNext()) {
				String id = iter.next();
				
				// skip adding to the list any id that matches the pvid of the vnicinfo
				if (pvid == Long.parseLong(id)) {
					continue;
				}
								
				if (!firstVlan) {
					buff.append(",");
				}
				buff.append(id);
				firstVlan = false;
			}
		}
		
		// The key is always written, with "" when there are no extra VLANs. The list is built the
		// same way as AllVLANIds in updateRIWithAddlVlans.
		table.put("network_adapter_additional_vlans", buff.toString());
	}
	
	/**
	 * If the networkName matches one of the names returned in the VS networks list, accept it.  If not then attempt to 
	 * break out a VLAN at the end of the networkName parameter and look up that collection of logical networks for 
	 * existing_on_host entries and select the first satisfying one. 
	 * 
	 * @param hostOID  the host OID to use in obtaining the logical networks to search
	 * @param networkName  the name of the logical network or switch/vlan_id
	 * @return the logical network name from the NetworkVirtualizationService if it can be located. Otherwise null.
	 */
	public static String normalizeLogicalNetworkName(Long hostOID, String networkName) {

		final String METHOD = "normalizeLogicalNetworkName";
		
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME,METHOD, hostOID + ", " + networkName);
	    }
	
		try {
			NetworkVirtualizationService netService = getNetworkVirtualizationService();
			
			// validate the mep - if it is an LPAR, change it to the host mep
			IManageableEndpoint mep = MEUtils.getTargetMEP(hostOID.longValue());
			// Logical networks are listed per host, so an LPAR OID is swapped for its host's OID.
			// The new OID is also what deployment state is checked against below.
			if (mep != null && MEUtils.isLPAR(mep)) {
				IManageableEndpoint hostMep = MEUtils.getHostMEP(mep);
				 hostOID = (Long) hostMep.getObjectID();
			}
			
			List<LogicalNetwork> networks = netService.getLogicalNetworks(hostOID);
			
			Iterator<LogicalNetwork> networkIterator = networks.iterator();
			while(networkIterator.hasNext()) {
				LogicalNetwork ln = networkIterator.next();
				// The name must match exactly, including case, before the switch/VLAN form is
				// tried.
				if(ln.getName().equals(networkName)) {
					if (logger.isLoggable(Level.FINEST)) {
						logger.logp(Level.FINEST, CLASSNAME, METHOD, "A logical network from NetworkVirtualizationService was found with the name." );
					}
					
					if (logger.isLoggable(Level.FINER)) {
				    	logger.exiting(CLASSNAME, METHOD, networkName);
				    }
					return networkName;
				}	
			}
			// try next to match the logical network on vlan - break off the /vlan_id at the end of the networkName 
			int pvidIndex = networkName.indexOf("/");
			// A leading "/" (index 0) is treated like no "/" at all, so "/10" returns null.
			if(pvidIndex > 0) {
				String pvidStr = networkName.substring(pvidIndex + 1);
				int pvid = Integer.valueOf(pvidStr).intValue();
				Iterator<LogicalNetwork> ln1Iterator = networks.iterator();
				while(ln1Iterator.hasNext()) {
					LogicalNetwork ln1 =ln1Iterator.next();
					// Only a network already existing on the host can match; the first match in
					// list order wins.
					if(ln1.getVlanId() == pvid && ln1.getDeploymentState(hostOID).equals(NvmConstants.DeploymentState.Existing_On_Host)) {
						if (logger.isLoggable(Level.FINEST)) {
							logger.logp(Level.FINEST, CLASSNAME, METHOD, "A logical network was found for the switch/pvid network form." );
						}
						
						if (logger.isLoggable(Level.FINER)) {
					    	logger.exiting(CLASSNAME, METHOD, ln1.getName());
					    }
						return ln1.getName();
					}
				}
				
			} else {
				return null; //Wasn't the logical network name and no VLAN id specified. Has to be a name match.
			}
		}
		catch (NvmException nvme) {
			logger.severe("Error in normalizeLogicalNetworkName "+hostOID+" "+networkName+nvme.getLocalizedMessage());
			return null;
		}
		catch (Exception e) {
			logger.severe("Error in normalizeLogicalNetworkName "+hostOID+" "+networkName+e.getLocalizedMessage());
			return null;
		}
		
		// Reached when a VLAN id was given but no existing-on-host network carries it.
		return null;
	}
	
	/**
	 * Returns the HashMap of DB logical network profiles to adapter counts for a given virtual server
	 * @param lparMEP the virtual server MEP
	 * @param rcs the resource caching service
	 * @return the map of logical network name to the number of adapters on it
	 */
	public static HashMap<String, Integer> getLogicalNetworkProfileToAdapterCounts(IManageableEndpoint lparMEP, ResourceCachingService rcs)
		throws VSMException {
		
		List<String> vsNEtworks = getVirtualNetworksForVS(rcs, lparMEP);
		HashMap<String, Integer> netCountMap = new HashMap<String, Integer>();
		
		// Each endpoint contributes one name, so duplicates count adapters. For example, ["netA",
		// "netB", "netA"] gives {netA=2, netB=1}.
		Iterator<String> iterator = vsNEtworks.iterator();
		while (iterator.hasNext()) {
			String vsnet = iterator.next();
			Integer value = (Integer) netCountMap.get(vsnet);
			if (value == null) {
				netCountMap.put(vsnet, 1);
			} else { 
				netCountMap.put(vsnet, value.intValue() + 1);
			}
		}
		
		return netCountMap;
	}
	
	/**
	 * Retrieves the logical networks table rows and returns as selection values.
	 *   
	 * @param hostMEP the host MEP
	 * @return the selection array of logical network entries
	 * @throws VSMException
	 */
	public static Selection[] getDeployNewLogicalNetworks(IManageableEndpoint hostMEP) throws VSMException {
		return getDeployNewLogicalNetworks(hostMEP, false);
	}
	
	/**
	 * Retrieves the logical networks table rows and returns as selection values.
	 *   
	 * @param hostMEP  the host MEP
	 * @param isRestCli  whether the request is from REST/CLI or UI. If from REST/CLI, the selection array 
	 * also holds entries of the form vswitch/PVID for networks existing on the host.
	 * @return the selection array of logical network entries
	 * @throws VSMException
	 */
	public static Selection[] getDeployNewLogicalNetworks(IManageableEndpoint hostMEP, boolean isRestCli) throws VSMException {
		Hashtable<String, String[]> vlanTable = buildLogicalNetworkRows(RscUtils.getResource(hostMEP));
		List<Selection> vnetOptions = new ArrayList<Selection>();
		String existingStateLabel = LogUtils.pMsg("DEPLOYMENT_STATE_EXISTING_ON_HOST_LABEL", null, "Existing on host");
		
		for (Map.Entry<String, String[]> entry : vlanTable.entrySet()) {
			// Row slots used here: [0] network id, [1] bridged status, [2] VLAN id, [3] deployment
			// state label, and [6], which is used as the switch name and the UI label suffix.
			String networkId = entry.getValue()[0];
			String vlanId = entry.getValue()[2];
			String brStatus = entry.getValue()[1];
			
			String netLabel = null;
			// REST/CLI labels carry only the VLAN id; UI labels add the value in slot 6 after it.
			String[] subs = {vlanId}; // for REST/CLI
			if(!isRestCli) {
				subs = new String[] {vlanId + " " + entry.getValue()[6]}; // for UI
			}
			// The bridged value is accepted as "yes", "Yes" or the localized YES_LABEL; anything
			// else is shown as not bridged.
			if (brStatus.equals("yes") || brStatus.equals("Yes") || brStatus.equals(LogUtils.pMsg("YES_LABEL", null, "Yes"))) {
				netLabel = networkId + " (" + LogUtils.pMsg("NET_VLAN_BRIDGE_YES_LABEL", subs, networkId) + ")";
			} else {
				netLabel = networkId + " (" + LogUtils.pMsg("NET_VLAN_BRIDGE_NO_LABEL", subs, networkId) + ")";
			}
			vnetOptions.add(new Selection(networkId, netLabel));
			// Add other entries for vswitch/PVID here
			if(isRestCli && entry.getValue()[3].equals(existingStateLabel)) {
				String vswitch = entry.getValue()[6];
				// The extra entry shares the network's label, so after sorting it sits next to
				// that network's entry.
				vnetOptions.add(new Selection(vswitch+"/"+vlanId, netLabel));
			}
		}
		// Sort the selection array by label so networks with the same name appear together.
		Comparator<Selection> selectionComp = new Comparator<Selection>() {
			@Override
			public int compare(Selection sel1, Selection sel2) {
				 if ((sel1 == null) || (sel2 == null)) {
					return 0;
				 } else {
					String label1 = sel1.getLabel(); 
					String label2 = sel2.getLabel(); 
					if (label1 == null) {
						return -1;
					} else if (label2 == null) {
						return 1;
					} else {
						return label1.compareTo(label2);
					}			
				 }
			}
		};
		// Collections.sort is stable, so entries with equal labels keep insertion order and the
		// network id comes before its switch/VLAN entry. Null selections compare equal to
		// everything, and a null label sorts first.
		Collections.sort(vnetOptions, selectionComp);
		
		return vnetOptions.toArray( new Selection[vnetOptions.size()] );
	}
	
	/**
	 * Returns list of virtual networks for the virtual server, based on the LogicalNetwork
	 * list in the NetworkVirtualizationService.
	 * 
	 * @param serverRI the server resource instance
	 * @return the list of virtual networks for the V/S
	 */
	public static List<NetworkWrapper> getVirtualNetworksForVS(ResourceInstance serverRI) {

		final String methodName = "getVirtualNetworksForVS";

	    NetworkVirtualizationService nvmService = null;
		List<NetworkWrapper> networks = new ArrayList<NetworkWrapper>();
		
		try {
	        nvmService = getNetworkVirtualizationService();

	        List<LogicalNetwork> networkList = nvmService.
	        	getLogicalNetworks(serverRI.getResourceReference().getInternalId());

	        if (networkList != null) {
	        	if (logger.isLoggable(Level.FINEST)) {
	        		logger.finest("getLogicalNetworks returned " + networkList.size());
	        	}
	        	
        		Iterator<LogicalNetwork> netIter = networkList.iterator();
        		while (netIter.hasNext()) {
        			LogicalNetwork lnet = netIter.next();
        			
        			dumpVlanSpec("getVirtualNetworksForVS", lnet);

        			NetworkWrapper network = new NetworkWrapper();
        			network.setVlanID(lnet.getVlanId());
        			network.setNetId(lnet.getOid());
        			network.setName(lnet.getName());
        			network.setNetType(lnet.getType().toString());
                    network.setLogicalNetwork(lnet);
                    
                    // Deployed = true for this case
                    network.setDeployed(true);
                    
                    // get V/S ids and names for this logical network
                    try {
                       	network.setVSNames(lnet.getVirtualServerNames());
						network.setVSIds(lnet.getVirtualServerIds());
					} catch (NvmException e) {
						logger.logp(Level.WARNING, CLASSNAME, methodName, "Exception: " + e.getLocalizedMessage(), e);
					}
        			
        			networks.add(network);
        		}
	        	
	        } else {
	        	logger.logp(Level.WARNING, CLASSNAME, methodName, "getLogicalNetworks returned null...");
	        }
		} catch (VSMException e) {
			logger.logp(Level.WARNING, CLASSNAME, methodName, "Exception: " + e.getLocalizedMessage(), e);
		} catch (NvmException e) {
			logger.logp(Level.WARNING, CLASSNAME, methodName, "Exception: " + e.getLocalizedMessage(), e);
		}
	
	    return networks;
	}

	/**
	 * Returns the names of the logical networks of the LAN endpoints hosted by the virtual server.
	 * 
	 * @param rcs the resource caching service
	 * @param lparMEP the virtual server MEP
	 * @return the list of logical network names for the V/S
	 * @throws VSMException
	 */
	public static List<String> getVirtualNetworksForVS(ResourceCachingService rcs, IManageableEndpoint lparMEP)
		throws VSMException {

		final String methodName = "getVirtualNetworksForVS";

		if (logger.isLoggable(Level.FINER)) {
	    	logger.entering(CLASSNAME, methodName);
	    }

		List<String> vsNetworkNames = new ArrayList<String>();

		try {
			List<ResourceReference> lanEndpointRefs = ResourceUtils.getRelatedTargetResources(rcs,
				new ResourceReference(null, lparMEP.getGUID(), lparMEP.getResourceType()), "LANEndpoint", "hosts");
			if (lanEndpointRefs != null) {
				for (ResourceReference lanEPRef : lanEndpointRefs) {
					// The service is looked up again for each LAN endpoint.
					NetworkVirtualizationService nvmService = getNetworkVirtualizationService();
					LogicalNetwork lnet = nvmService.getLogicalNetwork(lanEPRef.getInternalId().longValue());
					// Endpoints with no logical network are skipped. Duplicate names are kept, one
					// per endpoint, because the adapter counts depend on them.
					if (lnet != null) {
						vsNetworkNames.add(lnet.getName());
					}
				}
			}
		} catch (Exception e) {
			logger.logp(Level.SEVERE, CLASSNAME, methodName, "Exception: " + e.getLocalizedMessage(), e);
			if (logger.isLoggable(Level.FINER)) {
		    	logger.exiting(CLASSNAME, methodName);
		    }
			throw new VSMException(e);
		}

		if (logger.isLoggable(Level.FINER)) {
	    	logger.exiting(CLASSNAME, methodName, vsNetworkNames);
	    }

		return vsNetworkNames;
	}

}
