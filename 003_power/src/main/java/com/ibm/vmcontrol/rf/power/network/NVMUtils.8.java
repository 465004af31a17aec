package com.ibm.vmcontrol.rf.power.network;

import com.ibm.director.im.common.VMCSKMConstants;
import com.ibm.director.rm.services.farm.utilities.FarmUtils;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterLong;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sdnm.nvm.common.exceptions.NvmException;
import com.ibm.sdnm.nvm.resources.LogicalNetwork;
import com.ibm.sdnm.nvm.resources.NvmConstants;
import com.ibm.sdnm.nvm.services.NetworkVirtualizationService;
import com.ibm.sysmgmt.resource.caching.ResourceCachingException;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceReference;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageablecomponent.IManageableComponent;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.Services;
import com.ibm.vmcontrol.rf.power.endpoint.Host;
import com.ibm.vmcontrol.rf.power.resources.ResourceUtils;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;
import com.ibm.vmcontrol.rf.power.utilities.RscUtils;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

@Copyright("\n\n" +
		"Licensed Materials - Property of Example Corp\n\n" +
		"(C) Copyright Example Corp. 2011, 2013 All Rights Reserved.\n\n" +
		"US Government Users Restricted Rights - Use, duplication or\n" +
		"disclosure restricted by GSA ADP Schedule Contract with\n" +
		"Example Corp.\n\n\n")
public class NVMUtils {
    private static final String CLASSNAME = NVMUtils.class.getName();
	private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");	
	
	public static Hashtable<String,String[]> buildLogicalNetworkRows(ResourceInstance hostRi, List<ParameterList> addNetworkTableRow) throws VSMException {
		final String METHODNAME = "buildLogicalNetworkRows";
		final boolean isTracing = logger.isLoggable(Level.FINER);
		if (isTracing) {
			logger.entering(CLASSNAME,METHODNAME);
		}
		// Get the name of the partition that's bridging each vlan of the host

		HashMap<Integer,String> lparNames = getVlanBridged(RscUtils.getMepByGuid(hostRi.getResourceReference()));
		final Hashtable<String, String[]> result = new Hashtable<String, String[]>();
		final List<NetworkWrapper> logicalNetworks = getLogicalNetworksForHost(hostRi);
		Map<Long,String> vsOidNameMap = vsOidMap(hostRi);
		// for each network 
		for (int j = 0; j < logicalNetworks.size(); j++) {
			final NetworkWrapper net = logicalNetworks.get(j);
			if (logger.isLoggable(Level.FINEST)) {
				logger.finest("VLANEP: " + net.getName());
			}
			
			// Slot layout: 0 name, 1 bridged label, 2 VLAN id, 3 deployment state, 5 server names,
			// 6 vswitch, 7 description, 8 resource id. Slot 4 is never set and stays "".
			final String[] vlanEntry = { "", "", "", "", "", "", "", "", "" };
			vlanEntry[0] = net.getName();
			vlanEntry[1] = net.getNetType();
			vlanEntry[2] = Integer.toString(net.getVlanID());
			
			String deployState = "";
			NvmConstants.DeploymentState state = net.getDeploymentState();
			
			// Deployment states other than these three leave slot 3 as "".
			if (state.equals(NvmConstants.DeploymentState.New_On_Host)) {
				deployState = LogUtils.pMsg("DEPLOYMENT_STATE_NEW_ON_HOST_LABEL", null, "New on host");
			} 
			else if (state.equals(NvmConstants.DeploymentState.Existing_On_Host)){
				deployState = LogUtils.pMsg("DEPLOYMENT_STATE_EXISTING_ON_HOST_LABEL", null, "Existing on host");
				
			}
			else if (state.equals(NvmConstants.DeploymentState.Template_Profile_Only)){
				deployState = LogUtils.pMsg("DEPLOYMENT_STATE_TEMPLATE_PROF_ONLY_LABEL", null, "Template profile only");	
			}
			vlanEntry[3] = deployState;
			
			if (logger.isLoggable(Level.FINEST)) {
				logger.finest("lparNames.get(" + net.getVlanID() + ") =" + lparNames.get(net.getVlanID()));
			}
			
			// Only networks with a bridging partition get server names in slot 5. For the others
			// slot 5 stays "", so the "Servers" parameter is empty.
			if (lparNames.get(net.getVlanID()) != null) {
				vlanEntry[1] = lparNames.get(net.getVlanID());
				vlanEntry[5] = convertVsOidsToNames(net.getVSIds(), vsOidNameMap);
			} else {
				vlanEntry[1] = LogUtils.pMsg("NO_LABEL", null, "No");				
			}
			vlanEntry[7] = net.getDescription();
			// The resource id is the network's index in this host's list; for example, the third
			// network gets "NewVeth_2". Every parameter in the row carries it, which ties the
			// eight parameters to one endpoint.
			vlanEntry[8] = "NewVeth_" + Long.toString(j);					
			vlanEntry[6] = net.getVSwitch();
			// The Hashtable is keyed by network name, so a null name throws NullPointerException.
			// A repeated name replaces the earlier entry here, while both rows are still added to
			// addNetworkTableRow.
			result.put(vlanEntry[0], vlanEntry);
			
			// add network table row
			if (addNetworkTableRow != null) {
				  // virtNetworks
				final ParameterText virtNetworks = new ParameterText(314,"netID","");
				  // bridged
				final ParameterText bridged = new ParameterText(2,"bridged","");
				  // vlanids
				final ParameterLong vlanIds = new ParameterLong(3,"vlanids","");
				  // deployStates
				final ParameterText deployStates = new ParameterText(4,"deploystates","");
				  // virtServers
				final ParameterText virtServers = new ParameterText(5,"partitions","");
				  // description
				final ParameterText description = new ParameterText(6,"description","");
				  // PVID
				final ParameterLong vid = new ParameterLong(7,"pvid","");
				 // vswitch
				final ParameterText vswitch = new ParameterText(8,"vswitch","");
				
				  // virtNetworks
				virtNetworks.setValue(vlanEntry[0]);
				virtNetworks.setPropertyName("LogicalName");
				virtNetworks.setPropertyType(1);
				virtNetworks.setResourceInstanceType("VLANEndpointSettings");
				virtNetworks.setResourceInstanceName(vlanEntry[0]);
				virtNetworks.setResourceId(vlanEntry[8]);
				virtNetworks.setVisibility(Parameter.Visible.CONSTANT);	
				
				  // bridged
				bridged.setValue(vlanEntry[1]);
				bridged.setPropertyName("Bridged");
				bridged.setPropertyType(1);
				bridged.setResourceInstanceType("VLANEndpointSettings");
				bridged.setResourceInstanceName(vlanEntry[0]);
				bridged.setResourceId(vlanEntry[8]);
				bridged.setVisibility(Parameter.Visible.CONSTANT);	
				
				  // vlanids
				vlanIds.setValue(Long.parseLong(vlanEntry[2]));
				vlanIds.setPropertyName("VLANIDS");
				vlanIds.setPropertyType(1);
				vlanIds.setResourceInstanceType("VLANEndpointSettings");
				vlanIds.setResourceInstanceName(vlanEntry[0]);
				vlanIds.setResourceId(vlanEntry[8]);
				vlanIds.setVisibility(Parameter.Visible.CONSTANT);	
				
				  // deployStates
				deployStates.setValue(vlanEntry[3]);
				deployStates.setPropertyName("DeploymentStates");
				deployStates.setPropertyType(1);
				deployStates.setResourceInstanceType("VLANEndpointSettings");
				deployStates.setResourceInstanceName(vlanEntry[0]);
				deployStates.setResourceId(vlanEntry[8]);
				deployStates.setVisibility(Parameter.Visible.CONSTANT);	
				
				  // virtServers
				virtServers.setValue(vlanEntry[5]);
				virtServers.setPropertyName("Servers");
				virtServers.setPropertyType(1);
				virtServers.setResourceInstanceType("VLANEndpointSettings");
				virtServers.setResourceInstanceName(vlanEntry[0]);
				virtServers.setResourceId(vlanEntry[8]);
				virtServers.setVisibility(Parameter.Visible.CONSTANT);	
				
				  // description
				description.setValue(vlanEntry[7]);
				description.setPropertyName("Description");
				description.setPropertyType(1);
				description.setResourceInstanceType("VLANEndpointSettings");
				description.setResourceInstanceName(vlanEntry[0]);
				description.setResourceId(vlanEntry[8]);
				description.setVisibility(Parameter.Visible.CONSTANT);	
				
				  // PVID				
				// Need to deal with vlan range 
				String vids = vlanEntry[2];
				// The PVID is the value before the first comma, or the whole string when there is
				// no comma.
				int index = vids.indexOf(",");
				long pvid = -1;
				if (index >= 0) {
					pvid = Long.valueOf(vids.substring(0,vids.indexOf(",")));										
				} else {
					pvid = Long.valueOf(vids);
				}				
				vid.setValue(Long.valueOf(pvid));
				vid.setPropertyName("PVID");
				// PVID is the only parameter with property type 8 and HIDDEN visibility. The
				// others use type 1 and are CONSTANT.
				vid.setPropertyType(8);
				vid.setResourceInstanceType("VLANEndpointSettings");
				vid.setResourceInstanceName(vlanEntry[0]);
				vid.setResourceId(vlanEntry[8]);
				vid.setVisibility(Parameter.Visible.HIDDEN);
				
				  // Vswitch name
				if ( (vlanEntry[6] != null) && (vlanEntry[6].trim().length() > 0)) {
					vswitch.setValue(vlanEntry[6]);					
				}
				vswitch.setPropertyName("VSwitchName");
				vswitch.setPropertyType(1);
				vswitch.setResourceInstanceType("VLANEndpointSettings");
				vswitch.setResourceInstanceName(vlanEntry[0]);
				vswitch.setResourceId(vlanEntry[8]);
				vswitch.setVisibility(Parameter.Visible.CONSTANT);	
				
				// create Network vm ParameterList
				final ParameterList networkRow = new ParameterList(new Parameter[]{virtNetworks, 
						bridged, vlanIds, deployStates, virtServers, vswitch, description, vid});
								
				addNetworkTableRow.add(networkRow);
				
			}
		}		
		if (isTracing) {
			logger.exiting(CLASSNAME,METHODNAME);
		}
		return result;
	}
	
	/**
	 * Maps each LPAR OID on the host to its name. The map is empty when the host OID does not
	 * parse or the host endpoint cannot be found; those errors are logged, not thrown.
	 */
	private static Map<Long,String> vsOidMap(ResourceInstance hostRi) {
		final String methodName = "vsOidMap";
		final HashMap<Long,String> vsOidNameMap = new HashMap<Long,String>();
		IManageableEndpoint hostMEP = null;
		try {
			hostMEP = MEUtils.getTargetMEP(Long.parseLong(hostRi.getProperty("OID").getValue()));
		} catch (NumberFormatException e) {
			logger.logp(Level.SEVERE, CLASSNAME, methodName,"Exception: " + e.getLocalizedMessage(), e);
		} catch (VSMException e) {
			logger.logp(Level.SEVERE, CLASSNAME, methodName,"Exception: " + e.getLocalizedMessage(), e);
		}
		if (hostMEP != null) {
			// Gets the LPARs of the host
			List<IManageableComponent>  lpars = Host.getLpars(hostMEP);
			
			for (IManageableComponent lparComp : lpars) {
				IManageableEndpoint lparMEP = (IManageableEndpoint) lparComp;
				vsOidNameMap.put(MEUtils.getTargetOID(lparMEP), MEUtils.getMEName(lparComp));
			}
		}
		return vsOidNameMap;
	}
	
	/**
	 * OIDs with no name in the map are skipped without leaving a gap. For example, [11,12,13] with
	 * 12 unknown gives "a,c". The result is "" when none match.
	 */
	private static String convertVsOidsToNames(List<Long> vsOids, Map<Long,String> vsOidMap) {
		
		final StringBuffer buf = new StringBuffer();
		boolean first = true;
		for(Long oid : vsOids) {
			if (vsOidMap.containsKey(oid)) {
				if (!first) {
					buf.append(",");
				}
				buf.append(vsOidMap.get(oid));
				first = false;
			}
		}
		return buf.toString();
	}
	/**
	 * Joins with "," and no spaces. An empty collection gives "", and null elements appear as
	 * "null".
	 */
	public static String collectionToString(Collection<?> c) {
		final StringBuffer buff = new StringBuffer();
		boolean first = true;
		for(Object val : c) {
			if (!first) {
				buff.append(",");
			}
			buff.append(val);
			first = false;
		}
		return buff.toString();
	}
	/**
	 * Returns the internal id of the first SystemPool federated with the first related switch that
	 * has one. Returns null when there is none, when the resource lookup fails, or on a caching
	 * error.
	 */
	public static Long findNSPForHost(IManageableEndpoint hostMEP) {
		final String methodName = "findNSPForHost";
		final boolean isTracing = logger.isLoggable(Level.FINER);
		if (isTracing) {
			logger.entering(CLASSNAME,"findNSPForHost");
		}	
		ResourceInstance hostInst = null;
		try {
			hostInst = RscUtils.getResource(hostMEP);
		} catch (VSMException e1) {			
			logger.logp(Level.SEVERE, CLASSNAME, methodName, "cannot find the resource instance " + e1.getLocalizedMessage());							
			return null;
		}				
		final ResourceReference hostRef = hostInst.getResourceReference();
		if (logger.isLoggable(Level.FINEST)) {
			logger.logp(Level.FINEST,CLASSNAME,methodName, "hostRef = " + hostRef);
		}
		ResourceCachingService rcs = Services.getRCS();		
		ResourceReference[] switchRefs = null;
		try {
			switchRefs = rcs.getRelatedReferences(hostRef, "hosts", "Switch");
			if (logger.isLoggable(Level.FINEST)) {
				logger.logp(Level.FINEST,CLASSNAME,methodName,"switchRefs = " + switchRefs);
			}			
			for (ResourceReference switchRef : switchRefs) {			
				final ResourceReference[] nspRefs = rcs.getRelatedReferences(switchRef, "federates", "SystemPool");
				for(ResourceReference nspRef : nspRefs) {
					// only the first nspRef is used
					return nspRef.getInternalId();
				}
			}								
        } catch (ResourceCachingException e) {
        	logger.logp(Level.WARNING, CLASSNAME, methodName, e.getLocalizedMessage());
        	
        }
		if (isTracing) {
			logger.exiting(CLASSNAME,"findNSPForHost");
		}
		return null;
	}
	public static boolean isHostMemberOfFarm(IManageableEndpoint hostMEP) {
		final String methodName = "isHostMemberOfFarm";
		final boolean isTracing = logger.isLoggable(Level.FINER);
		if (isTracing) {
			logger.entering(CLASSNAME,"isHostMemberOfFarm");
		}
		boolean belongsToFarm = false;
		final long hostOid = MEUtils.getTargetOID(hostMEP);
		final long farmOid = FarmUtils.getFarm(hostOid);
		if (logger.isLoggable(Level.FINEST)) {
			logger.logp(Level.FINEST,CLASSNAME,methodName,"farmOid = " + farmOid);
		}			
		// The shown code treats -1 from getFarm as not in a farm.
		if (farmOid != -1) {
			belongsToFarm = true;
		}
		if (isTracing) {
			logger.exiting(CLASSNAME,"isHostMemberOfFarm", belongsToFarm);
		}
		return belongsToFarm;
	}
	/**
	 * Returns null, not an empty list, both when nothing is missing and when the LAN endpoints
	 * cannot be looked up. relocateFarmValidation treats null as passing.
	 */
	public static List<String> findLparLogicalNetworksInTarget(IManageableEndpoint lparMEP, IManageableEndpoint tgtHostMEP) throws VSMException {
		final String methodName = "findLparLogicalNetworksInTarget";
		final boolean trace = logger.isLoggable(Level.FINER);
		if (trace) {
			logger.entering(CLASSNAME,"findLparLogicalNetworksInTarget");
		}
		final List<String> msgs = new ArrayList<String>();
		final String lparName = MEUtils.getMEName(lparMEP);
		final ResourceCachingService rcs = Services.getRCS();
		final NetworkVirtualizationService nvmService = getNetworkVirtualizationService();			
		List<ResourceReference> lanEndpointRefs = null;
		try {
			lanEndpointRefs = ResourceUtils.getRelatedTargetResources(rcs, new ResourceReference(null,lparMEP.getGUID(),lparMEP.getResourceType()),"LANEndpoint","hosts");
		} catch (VSMException e) {			
			logger.logp(Level.WARNING,CLASSNAME,methodName,e.getLocalizedMessage());
			return null;
		}
		if (lanEndpointRefs != null) {
			final List<String> tgtLnetNames = new ArrayList<String>();
			try {
				//Get all logical networks for the target host
				final List<LogicalNetwork> tgtLnets = nvmService.getLogicalNetworks(MEUtils.getTargetOID(tgtHostMEP));
				if (tgtLnets != null) {
					for (LogicalNetwork lnet : tgtLnets) {
						tgtLnetNames.add(lnet.getName());
					}
				}					
			} catch (NvmException e) {
				logger.logp(Level.WARNING,CLASSNAME,methodName,e.getLocalizedMessage(),e);						
			}					
			for(ResourceReference lanEPRef : lanEndpointRefs) {
				final long lanOid = lanEPRef.getInternalId();
				final String lanName = lanEPRef.getResourceName();
				//only match on networks whose names carry the predefined prefix
				if (!lanName.startsWith("IBM")) {
					if (logger.isLoggable(Level.FINEST)) {
						logger.logp(Level.FINEST,CLASSNAME,methodName,"lanRef does not start with IBM " + lanName);
					}
					continue;
				}
				if (logger.isLoggable(Level.FINEST)) {
					logger.logp(Level.FINEST,CLASSNAME,methodName,"lanOid = " + lanOid);
				}		
				try {
					LogicalNetwork lnet = nvmService.getLogicalNetwork(lanOid);
					//Check if the lnet exists for the target host
					if (lnet != null) {
						// The network is reported when the target host has no network of that
						// name, or has one that is not Existing_On_Host there. One message is
						// added per failing network.
						if (!tgtLnetNames.contains(lnet.getName()) || (lnet.getDeploymentState(MEUtils.getTargetOID(tgtHostMEP)) != NvmConstants.DeploymentState.Existing_On_Host)) {
						String[] subs = { lparName, lnet.getName(), LogUtils.pMsg("NM_RELOCATE_ERR_REASONS",null, "") };
						String trans = LogUtils.pMsgE("680", subs, "");
						msgs.add(trans);						
						}
					}
				} catch (NvmException e) {					
					logger.logp(Level.WARNING,CLASSNAME,methodName,e.getLocalizedMessage(),e);					
				}										
			}
		}
		if (!msgs.isEmpty()) {
			return msgs;
		}
		return null;
	}
	
	/**
	 * The check runs only when network control is installed and licensed, the enterprise license
	 * is absent, either host is in a farm, and either host is in a network system pool. Otherwise
	 * it returns without error.
	 */
	public static void relocateFarmValidation(IManageableEndpoint lparMEP, IManageableEndpoint srcHostMEP, IManageableEndpoint tgtHostMEP) throws VSMException {
		final String methodName = "relocateFarmValidation";
		final boolean trace = logger.isLoggable(Level.FINER);
		if (trace) {
			logger.entering(CLASSNAME,"relocateFarmValidation");
		}
		List<String> errMsgs;
		
		NetworkVirtualizationService nvmService = NVMUtils.getNetworkVirtualizationService();
		boolean ncInstalled = false;
		try {
			ncInstalled = nvmService.isNetworkControlInstalledAndLicensed();
		} catch (NvmException e) {
			logger.logp(Level.WARNING,CLASSNAME,methodName,e.getLocalizedMessage(),e);
		}
		if (ncInstalled) {
			if (!hasVMCEnterpriseLicense()) {				
				//confirm that src host or target host belong to a farm
				if (isHostMemberOfFarm(srcHostMEP) || isHostMemberOfFarm(tgtHostMEP)) {				
					//Check whether either host belongs to a network system pool
					Long srcNsp = findNSPForHost(srcHostMEP);
					Long tgtNsp = findNSPForHost(tgtHostMEP);
					if (srcNsp != null  || tgtNsp != null) {							
					//find lpar networks that are not available on the target host
						errMsgs = findLparLogicalNetworksInTarget(lparMEP, tgtHostMEP);
						if (errMsgs != null) {
							if (trace) {
								logger.exiting(CLASSNAME,"relocateFarmValidation", false);
							}
							// The message is the list's toString; for example, two messages become
							// "[m1, m2]".
							throw new VSMException(errMsgs.toString());
							
							
						}	
					} 
				}
			}
		}
		if (trace) {
			logger.exiting(CLASSNAME,"relocateFarmValidation");
		}
	}
	
	public static boolean hasVMCEnterpriseLicense() {
		final String methodName = "hasVMCEnterpriseLicense";
		final boolean trace = logger.isLoggable(Level.FINER);
		if (trace) {
			logger.entering(CLASSNAME,"hasVMCEnterpriseLicense");
		}		    
		if (VMCSKMConstants.getService().isEntitled(VMCSKMConstants.ensembleMgmtOffering)) {
			if (trace) {
				logger.exiting(CLASSNAME,"hasVMCEnterpriseLicense", true);
			}
			return true;
		}
		if (trace) {
			logger.exiting(CLASSNAME,"hasVMCEnterpriseLicense", false);
		}
		return false;
	}

	/**
	 * Returns null when the server has no veth rows or when any exception occurs. Returns an empty
	 * map when the host endpoint is null. Entries are keyed by ln[0], so a repeated ln[0] replaces
	 * the earlier entry.
	 */
	public static HashMap<String, String[]> getVSNetworkNameAndDescription(Long serverOID, boolean isDeployExistingGUI) {
		String methodName = "getVSNetworkNameAndDescription";
		boolean trace = logger.isLoggable(Level.FINER);
		if (trace) {
			logger.entering(CLASSNAME, "getVSNetworkNameAndDescription");
		}
		    
		try
		{
			HashMap<String, String[]> existingVlanMap = new HashMap<String, String[]>();
	
			IManageableEndpoint mep = MEUtils.getTargetMEP(serverOID.longValue());
			IManageableEndpoint hostMep = MEUtils.getHostMEP(mep);
			ResourceCachingService rcs = Services.getRCS();
	
			List<String[]> lparNets = ResourceUtils.buildLPARVethRows2(rcs, mep);
	
			if ((lparNets == null) || (lparNets.isEmpty())) {
				return null;
			}
	
			if (hostMep != null)
			{
				HashMap<Integer, String> vlanMap = getVlanBridged(hostMep);
				String vlandesc = "";
	
				for (String[] ln : lparNets)
				{
					// ln[1] must parse as an integer. Otherwise the NumberFormatException reaches
					// the outer catch and the whole call returns null.
					String brStatus = vlanMap.get(Integer.valueOf(ln[1]));
	
					String[] values = new String[2];
					// The raw text is the message default; for example, ln[10]="a" and ln[1]="100"
					// give "a/100".
					values[0] = (ln[10] + "/" + ln[1]);
	
					String[] subs = null;
					// The deploy-existing GUI substitutes the VLAN id followed by ln[10]; other
					// callers pass only the VLAN id.
					if (isDeployExistingGUI) {
						subs = new String[] { ln[1] + " " + ln[10] };
					} else {
						subs = new String[] { ln[1] };
					}
					// "yes", "Yes" and the localized YES_LABEL all count as bridged. Anything
					// else, including a missing VLAN, counts as not bridged.
					if ((brStatus != null) && ((brStatus.equals("yes")) || (brStatus.equals("Yes")) || (brStatus.equals(LogUtils.pMsg("YES_LABEL", null, "Yes")))))
					{
						vlandesc = LogUtils.pMsg("NET_VLAN_BRIDGE_YES_LABEL", subs, values[0]);
					}
					else vlandesc = LogUtils.pMsg("NET_VLAN_BRIDGE_NO_LABEL", subs, values[0]);
	
					// The description text is built as ln[0] followed by the bridge text in
					// parentheses.
					values[1] = (ln[0] + " (" + vlandesc + ")");
	
					existingVlanMap.put(ln[0], values);
				}
	
			}
	
			return existingVlanMap;
		}
		catch (Exception e)
		{
			logger.logp(Level.WARNING, CLASSNAME, methodName, "Exception: " + e.getLocalizedMessage(), e);
		}
		return null;
	}

	/**
	 * Same as the two-argument form with the non-deploy-existing message substitutions.
	 */
	public static HashMap<String, String[]> getVSNetworkNameAndDescription(Long serverOID)
	{
		return getVSNetworkNameAndDescription(serverOID, false);
	}
}
