package com.ibm.vmcontrol.rf.power.network;
import com.ibm.director.im.common.dcm.ResourceManager;
import com.ibm.director.im.common.exceptions.ResourceNotFoundException;
import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sdnm.nvm.common.exceptions.NvmException;
import com.ibm.sdnm.nvm.resources.LogicalNetwork;
import com.ibm.sdnm.nvm.resources.VirtualNicInfo;
import com.ibm.sdnm.nvm.services.NetworkVirtualizationService;
import com.ibm.sdnm.nvm.services.RelocationAvailability;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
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
import java.util.HashMap;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This class provides utilities for reading and modifying information about
 * Network Connections on a Virtual Server.
 */
@Copyright(  
 	      
 "\n\nLicensed Materials - Property of Example Corp\n\n"  
           
 + "(C) Copyright Example Corp. 2011, 2013 All Rights Reserved.\n\n"  
           
 + "US Government Users Restricted Rights - Use, duplication or\n"  
 + "disclosure restricted by GSA ADP Schedule Contract with\n"  
 + "Example Corp.\n\n\n" )  
public class NVMUtils {
	//  CONSTANTS ============================================

	private static final String CLASSNAME = NVMUtils.class.getName();

	private static final CommonLogger logger = 
 			new CommonLogger(Logger.getLogger(CLASSNAME), "Power");

	static final String              NETWORK_TYPE                                = "NetworkType";

	/**
	 * Message key whose text is added as the last substitution of every error, after the service's
	 * own message.
	 */
	private static final String      SDNM_SDNC_FUNCTIONAL                        = "SDNM_SDNC_FUNCTIONAL";
	private static final String      SDNC_NOT_INSTALLED                        = "SDNC_NOT_INSTALLED";
	private static final String      NM_RELOCATE_ERR_REASONS                     = "NM_RELOCATE_ERR_REASONS";
	private static final String      NOT_IN_NETWORK_SYSTEM_POOL                         = "NOT_IN_NETWORK_SYSTEM_POOL";
	
	// Error Message for all exception
	private static final String      ERROR_019                                   = "019";
	private static final String      ERROR_020                                   = "020";
	private static final String      ERROR_021                                   = "021";
	private static final String      ERROR_022                                   = "022";
	private static final String      ERROR_023                                   = "023";
	private static final String      ERROR_024                                   = "024";
	public static final String       WARNING_678                                = "678";
	public static final String       ERROR_680                                  = "680";
	// ======================================================
	
	private static final String      OPENBRACE       = " (";
	private static final String      CLOSEBRACE      = ")";
	
	private static final String      BRIDGE_STATUS_YES       = "Yes";
	private static final String      BRIDGE_STATUS_NO        = "No";

	private static HashMap<Long, HashMap<Long, String>> relocMap = new HashMap<>();

	// Slot View table column indexes
	public static final int LNET_NAME_COL        = 0;
	public static final int LNET_TYPE_COL        = 1;
	public static final int LNET_VLAN_ID_COL     = 2;
	public static final int LNET_DEPLOY_STATE_COL = 3;
	public static final int LNET_PROF_NAME_COL = 3;
	public static final int LNET_TEMP_NAME_COL = 4;
	public static final int LNET_VS_NAME_COL = 5;
	public static final int LNET_VSWITCH_NAME_COL = 6;
	public static final int LNET_DESCRIPTION_COL = 7;
	public static final int LNET_RESOURCE_ID_COL = 8;

	// QoS and VSI property names
	public static final String QOS_MACADDR		         = "QoSMacAddr";
	public static final String QOS_ALLOWED_OS_MACADDRS = "QoSAllowedOSMacAddrs";
	public static final String QOS_PRIORITY		         = "QoSPriority";
	public static final String VSI_INSTANCE_ID		     = "VSIInstanceID";
	public static final String VSI_MANAGER_ID		       = "VSIManagerID";
	public static final String VSI_TYPE		             = "VSIType";
	public static final String VSI_TYPE_ID_VERSION		 = "VSITypeIDVersion";
	
	// Slot view column names
	public static final String VSWITCH_NAME		             = "VSwitchName";
	public static final String LNET_DESCRIPTION		         = "Description";

	private static int _slotRowCounter=0;

    /**
     * Regex that matches a literal asterisk.
     */
    private static final String ESCAPE_SPLAT = "\\*";

    /**
   	 * Get current Logical Network information defined on the server
   	 *
   	 * @param hostRi    the host (VIOS or CEC) Resource
   	 * @return a list of the logical networks defined on the host
     * @throws VSMException on exception encountered
   	 */
    public static List<NetworkWrapper> getLogicalNetworksForHost (final ResourceInstance hostRi) throws VSMException {
		final String methodName = "getLogicalNetworksForHost";
		if (logger.isLoggable(Level.FINER))	logger.entering(CLASSNAME, methodName, 
			new Object[] { hostRi });

		final ArrayList<NetworkWrapper> networks = new ArrayList<NetworkWrapper>();
		
		final long serverOid = RscUtils.getTargetOID(hostRi);
		
		String hostRIName = hostRi.getProperty("DisplayName").getValue();
	
		NetworkVirtualizationService nvmService = getNetworkVirtualizationService();
		List<LogicalNetwork> networkList = null;
		try {
			networkList = nvmService.getLogicalNetworks(serverOid);
		} 
		catch (final NvmException e) { // Most likely source of failure is "NetworkVirtualizationService.getLogicalNetworks"
			logger.logp(Level.SEVERE,CLASSNAME,methodName,
				"Exception: " + e.getLocalizedMessage(),e);
			
			// The host display name, read above before the service call, is the first substitution
			// in the ERROR_019 text.
			String[] subs = new String [] {hostRIName, 
					e.getLocalizedMessage(), LogUtils.pMsg(SDNM_SDNC_FUNCTIONAL, null, "")};
			String trans = LogUtils.pMsgE(ERROR_019, subs, "");
			throw new VSMException(trans);
		}
		
		// A null list from the service is logged and gives an empty result rather than an error.
		if (networkList != null) {
            if (logger.isLoggable(Level.FINEST)) logger.finest("getLogicalNetworks returned " + networkList.size() + " networks for host " + serverOid);
            for (final LogicalNetwork lnet : networkList) {
            	 dumpVlanSpec(methodName, lnet);
            	 NetworkWrapper network = new NetworkWrapper();
            	 network.setVlanID(lnet.getVlanId());
            	 network.setNetId(lnet.getOid());
            	 network.setName(lnet.getName());
            	 network.setNetType(lnet.getType().toString());
            	 network.setLogicalNetwork(lnet);
            	 // Every network returned by the service for this host is marked deployed.
            	 network.setDeployed(true);
            	 network.setVSwitch(lnet.getVirtualSwitchName());
            	 
            	 // Deployment state and the server lists come from further service calls. If one
            	 // fails, the network is still returned, with empty server lists and no deployment
            	 // state if that call was the one that failed.
            	 try {
            		 network.setDeploymentState(lnet.getDeploymentState(serverOid));            	 
            		 network.setVSIds(lnet.getVirtualServerIds());
            		 network.setVSNames(lnet.getVirtualServerNames());
            	 } catch(final NvmException e) {
 					logger.logp(Level.WARNING,CLASSNAME,methodName,
 							"Exception: " + e.getLocalizedMessage(),e);
 					network.setVSIds(new ArrayList<Long>());
 					network.setVSNames(new ArrayList<String>());
 				}
            	 networks.add(network);
            }
		}
        else {
            logger.logp(Level.WARNING,CLASSNAME,methodName,
        			"getLogicalNetworks returned null... for host " + serverOid);
        }
		
		if (logger.isLoggable(Level.FINER))	logger.exiting(CLASSNAME, methodName);
   		return networks;
    }

   	/**
   	 * Configure the named network for a virtual server
   	 *
   	 * @param vsOID        the virtual server OID
   	 * @param networkName  the network name
   	 * @param mac          the MAC address
   	 * @return the virtual NIC information
     * @throws VSMException on exception encountered
   	 */
   	public static VirtualNicInfo configureNetwork ( final Long vsOID, final String networkName, final String mac ) throws VSMException {
		final String methodName = "configureNetwork";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, methodName, new Object[] {
					vsOID, networkName, mac });

		NetworkVirtualizationService nvmService = getNetworkVirtualizationService();
		String name = "";
		try {
			// The server's display name is resolved first so the error message can name it. A
			// missing server fails here, before the network service is called.
			ResourceInstance inst = ResourceManager.getResource("Server",
					vsOID
					); 
			name = ResourceManager.getDisplayableName(inst);
		} catch (ResourceNotFoundException e1) {
			throw new VSMException(e1.getLocalizedMessage());
		}
		
		VirtualNicInfo vnicInfo;
		try {
			vnicInfo = nvmService.configureNetwork(vsOID, networkName, mac);
			if (logger.isLoggable(Level.FINER))
				logger.exiting(CLASSNAME, methodName, vnicInfo);
			return vnicInfo;
		} catch (final NvmException e) {

			logger.logp(Level.SEVERE,CLASSNAME,methodName,
							"Exception: " + e.getLocalizedMessage(),e);

			String[] subs = new String[] {  networkName, name,
							e.getLocalizedMessage(), LogUtils.pMsg(SDNM_SDNC_FUNCTIONAL, null, "")};
			String trans = LogUtils.pMsgE(ERROR_020, subs, "");

			if (logger.isLoggable(Level.FINER))
				logger.exiting(CLASSNAME, methodName);
			throw new VSMException(trans);
		}
   	}

	public static void unconfigureNetwork ( final Long hostOID, final String networkName, final String mac ) throws VSMException {
		final String methodName = "unconfigureNetwork";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, methodName, new Object[] {
					hostOID, networkName, mac });

		NetworkVirtualizationService nvmService = getNetworkVirtualizationService();
		String name = "";
		try {
			// The OID is looked up as a "Server" resource only to get a display name for the error
			// message; a missing resource fails before any unconfigure call.
			ResourceInstance inst = ResourceManager.getResource("Server",
					hostOID
					); 
			name = ResourceManager.getDisplayableName(inst);
		} catch (ResourceNotFoundException e1) {
			throw new VSMException(e1.getLocalizedMessage());
		}

		try {
			nvmService.unconfigureNetwork(hostOID, networkName, mac);
		} catch (final NvmException e) {

			logger.logp(Level.SEVERE,CLASSNAME,methodName,
							"Exception: " + e.getLocalizedMessage(),e);

			String[] subs = new String[] {  networkName, name,
							e.getLocalizedMessage(), LogUtils.pMsg(SDNM_SDNC_FUNCTIONAL, null, "")};
			String trans = LogUtils.pMsgE(ERROR_021, subs, "");

			if (logger.isLoggable(Level.FINER))
				logger.exiting(CLASSNAME, methodName);
			throw new VSMException(trans);
		}

		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, methodName);
	}

	/**
	 * Add a virtual server to the logical network of the given vNIC.
	 * 
	 * @param vNicOid    the virtual NIC OID
	 * @param vlanId     the vlanId
	 * @param vnicInfo   virtual adapter info
	 * @param vsName     name of the VS
	 * @param hostRiName host resource instance name
	 * @throws VSMException
	 *             on exception encountered
	 */
	public static void updateLogicalNetworkForVS(
			final Long vNicOid,
			final int vlanId, 
			final VirtualNicInfo vnicInfo,
			final String vsName,
			final String hostRiName
        ) throws VSMException {
		final String methodName = "updateLogicalNetworkToVS";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, methodName, new Object[] {
					vNicOid, vlanId, vnicInfo });

		NetworkVirtualizationService nvmService = getNetworkVirtualizationService();
		// The error message names the network by its VLAN id as text, for example vlanId 100 gives
		// "100".
		String networkName = String.valueOf(vlanId);
		try {
			nvmService.addVirtualServer(vNicOid, vlanId, vnicInfo);
		} catch (final NvmException e) {
			
			logger.logp(Level.SEVERE, CLASSNAME, methodName,
					"Exception: " + e.getLocalizedMessage(), e);

			String[] subs = new String[] { vsName, networkName, hostRiName, e.getLocalizedMessage(), LogUtils.pMsg(SDNM_SDNC_FUNCTIONAL, null, "")};
			String trans = LogUtils.pMsgE(ERROR_022, subs, "");
			
			if (logger.isLoggable(Level.FINER))
				logger.exiting(CLASSNAME, methodName);
			throw new VSMException(trans);
		}

		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, methodName);
	}
	
	public static void removeLogicalNetworkForVS(
			final Long vNicOid, 
			final String vsName,
			final String hostRiName,
			final IManageableEndpoint lparMEP
	) throws VSMException {
		final String methodName = "removeLogicalNetworkForVS";
		if (logger.isLoggable(Level.FINER))	logger.entering(CLASSNAME, methodName, new Object[] { vNicOid });

		NetworkVirtualizationService nvmService = getNetworkVirtualizationService();
		
		
		try {
			Long lparOid = MEUtils.getTargetOID(lparMEP);

			LogicalNetwork lnet = nvmService.getLogicalNetwork(vNicOid.longValue());
			if (lnet != null){
				List<Long> vsOids = lnet.getVirtualServerIds();
				// The server is removed only while the LPAR is still among the network's server
				// ids, so repeating the call for an already removed vNIC only logs. A null network
				// or null id list does nothing.
				if ((vsOids != null) && (vsOids.contains(lparOid))) 
				   nvmService.removeVirtualServer(vNicOid);
				else if (logger.isLoggable(Level.FINEST)) logger.logp(Level.FINEST, CLASSNAME, methodName, "vnic is not added to vs anymore " + vNicOid); //$NON-NLS-1$
			}
			
		} catch (final NvmException e) {
			logger.logp(Level.SEVERE, CLASSNAME, methodName,
					"Exception: " + e.getLocalizedMessage(), e);
			
			// The network name is only needed for the error text. If looking it up fails too, the
			// message carries an empty name instead of hiding the original error.
			String networkName = "";
			try{
				networkName = nvmService.getLogicalNetworkName(vNicOid);
			} catch (final NvmException e1){
				logger.logp(Level.WARNING, CLASSNAME, methodName,
						"Exception: " + e1.getLocalizedMessage(), e1);
			}

			String[] subs = new String[] { vsName, networkName, hostRiName, e.getLocalizedMessage(), LogUtils.pMsg(SDNM_SDNC_FUNCTIONAL, null, "")};
			String trans = LogUtils.pMsgE(ERROR_023, subs, "");
			if (logger.isLoggable(Level.FINER))
				logger.exiting(CLASSNAME, methodName);
			throw new VSMException(trans);
		}
		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, methodName);
	}

	public static NetworkWrapper getLogicalNetwork(
			final Long vnicId, 
			final String hostRiName
	) throws VSMException {
		final String methodName = "getLogicalNetwork";
		if (logger.isLoggable(Level.FINER))	logger.entering(CLASSNAME, methodName, new Object[] {vnicId });

		NetworkVirtualizationService nvmService = getNetworkVirtualizationService();
		
		LogicalNetwork lnet = null;
		try {
			lnet = nvmService.getLogicalNetwork(vnicId.longValue());
			
		} catch (final NvmException e) { // Most likely source of failure is "NetworkVirtualizationService.getLogicalNetwork"
			logger.logp(Level.SEVERE,CLASSNAME,methodName,
				"Exception: " + e.getLocalizedMessage(),e);
			
			String[] subs = new String [] {hostRiName, 
					e.getLocalizedMessage(), LogUtils.pMsg(SDNM_SDNC_FUNCTIONAL, null, "")};
			// Same ERROR_019 message as getLogicalNetworksForHost, with the host name as first
			// substitution.
			String trans = LogUtils.pMsgE(ERROR_019, subs, "");
			if (logger.isLoggable(Level.FINER))	logger.exiting(CLASSNAME, methodName);
			throw new VSMException(trans);
		}
			
        if (lnet != null) {
        	 dumpVlanSpec(methodName, lnet);
        	 NetworkWrapper network = new NetworkWrapper();
        	 network.setVlanID(lnet.getVlanId());
        	 network.setNetId(lnet.getOid());
        	 network.setName(lnet.getName());
        	 network.setNetType(lnet.getType().toString());
        	 network.setLogicalNetwork(lnet);
        	 network.setDeployed(true);
        	 network.setVSwitch(lnet.getVirtualSwitchName());
            
			 // Unlike getLogicalNetworksForHost, a failure here leaves the server lists unset
			 // instead of empty. Names are set before ids, so a failure on ids keeps the names
			 // already set.
			 try {
	 			 network.setVSNames(lnet.getVirtualServerNames());
	 			 network.setVSIds(lnet.getVirtualServerIds());
	 		 } catch(final NvmException e) {
					logger.logp(Level.WARNING,CLASSNAME,methodName,
							"Exception: " + e.getLocalizedMessage(),e);
					
				}
				if (logger.isLoggable(Level.FINER))	logger.exiting(CLASSNAME, methodName, network);
       		return network;
		}
        else {
            if (logger.isLoggable(Level.FINER))	logger.exiting(CLASSNAME, methodName, null);
       		// A vNIC with no logical network gives null, not an exception.
       		return null;
        }
    }

	public static RelocationAvailability isNetworksRelocateable(
			final ResourceReference lanEPRef, final ResourceInstance tgtServerRI) throws VSMException {
		final String methodName = "isNetworksRelocateable";
		if (logger.isLoggable(Level.FINER))	logger.entering(CLASSNAME, methodName, lanEPRef);

		NetworkVirtualizationService nvmService = getNetworkVirtualizationService();
		// The "OID" property is unboxed to a long.
		long tgtServerOid = (Long)tgtServerRI.getProperty("OID").getValueObject();
		long lanOid = lanEPRef.getInternalId();
	     
		if (logger.isLoggable(Level.FINEST)) logger.logp(Level.FINEST, CLASSNAME, methodName, "tgtServerOid = " + 
	     tgtServerOid + " lanOid = " + lanOid);
		RelocationAvailability relocStatus = null;
		try {
			relocStatus = nvmService.isVirtualServerLogicalNetworkRelocatable(lanOid, tgtServerOid);
		} catch (final NvmException e) {
			logger.logp(Level.SEVERE,CLASSNAME,methodName,
				"Exception: " + e.getLocalizedMessage(),e);
			
			// Relocation failures reuse ERROR_019 with the LAN endpoint name in place of the host
			// name.
			String[] subs = new String [] {lanEPRef.getResourceName(), 
					e.getLocalizedMessage(), LogUtils.pMsg(SDNM_SDNC_FUNCTIONAL, null, "")};
			String trans = LogUtils.pMsgE(ERROR_019, subs, "");
			if (logger.isLoggable(Level.FINER))	logger.exiting(CLASSNAME, methodName);
			throw new VSMException(trans);
		}
		if (logger.isLoggable(Level.FINER))	logger.exiting(CLASSNAME, methodName, relocStatus);
   		return relocStatus;
	}

       
	public static RelocationAvailability isVSNetworksRelocateable(
	                                            final IManageableEndpoint lparMEP, 
	                                           final ResourceInstance     tgtServerRI) 
    	                                        throws VSMException 
	{

		final String methodName = "isVSNetworksRelocateable";
		if (logger.isLoggable(Level.FINER))	logger.entering(CLASSNAME, methodName);

        // Starts at OK, so an LPAR with no checked LAN endpoints, or a null endpoint list, is
        // reported as relocatable.
        RelocationAvailability status = RelocationAvailability.OK;

        ResourceCachingService rcs = Services.getRCS();

        List<ResourceReference> lanEndpointRefs = ResourceUtils.getRelatedTargetResources(rcs, 
        		new ResourceReference(null, lparMEP.getGUID(), lparMEP.getResourceType()), 
        		"LANEndpoint", "hosts");
        if (lanEndpointRefs != null) {
        	for (ResourceReference lanEPRef : lanEndpointRefs) {
        		String lanName = lanEPRef.getResourceName();
        		// Only LAN endpoints whose resource name starts with "IBM" are checked for
        		// relocation; all others are skipped and cannot lower the result.
        		if (!lanName.startsWith("IBM")){
        			if (logger.isLoggable(Level.FINEST)) logger.logp(Level.FINEST, CLASSNAME, methodName, "lanRef does not start with IBM " + lanName); //$NON-NLS-1$
        			continue;
        		}

        		// An NvmException for any one endpoint is thrown as a VSMException and stops the
        		// check for the rest.
        		RelocationAvailability relocStatus = NVMUtils.isNetworksRelocateable(lanEPRef, tgtServerRI);
        		// NOT_AVAILABLE always replaces the running status, so once any LAN endpoint
        		// reports it the method returns NOT_AVAILABLE whatever the later endpoints report.
        		if (relocStatus.equals(RelocationAvailability.NOT_AVAILABLE)){
        			if (logger.isLoggable(Level.FINEST)) logger.logp(Level.FINEST, CLASSNAME, methodName, "Fail relocation validation " + lanEPRef); //$NON-NLS-1$
        			//relocate networks are not available - this is error
        			status = relocStatus;
        		} else if (!relocStatus.equals(RelocationAvailability.OK)){
        			if (logger.isLoggable(Level.FINEST)) logger.logp(Level.FINEST, CLASSNAME, methodName, "Relocation validation not recommended " + lanEPRef); //$NON-NLS-1$
        			//relocate networks are available but not recommended
        			if (status.equals(RelocationAvailability.OK))
        				status = relocStatus;
        		}
        	}
        } else{
            logger.logp(Level.WARNING,CLASSNAME,methodName,"There is no logical network to relocate");
        }
		if (logger.isLoggable(Level.FINER))	logger.exiting(CLASSNAME, methodName, status);
   		return status;
	}
	

}
