/*
 * Connects virtual servers and hosts to logical networks held by a NetworkVirtualizationService,
 * and mirrors adapter VLAN settings into the resource cache as LANEndpoint, VLANEndpoint and
 * VLANEndpointSettings resources. Most calls get the service through
 * getNetworkVirtualizationService, so a missing service surfaces as a VSMException, and
 * NvmException failures are mostly turned into localized VSMException messages. Relocation runs in
 * two steps that share the static relocMap: relocateVSNetworks records, per source LPAR OID, which
 * network each slot was moved to, and completeNetworkRelocate or completeRelocate later reconnects
 * the same slots on the destination and drops the entry. Other helpers build UI parameter rows and
 * selection lists from a host's logical networks, walk the endpoint relationships in the cache,
 * and convert between slot-keyed resource names, MAC text and BigIntegers.
 */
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
import com.ibm.sdnm.nvm.resources.PhypVSHandle;
import com.ibm.sdnm.nvm.resources.PhypVepaVSHandle;
import com.ibm.sdnm.nvm.resources.attributes.QoSInfo;
import com.ibm.sdnm.nvm.resources.attributes.VepaInfo;
import com.ibm.sdnm.nvm.services.VirtualNicInfoFactory;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.RelationshipInstance;
import com.ibm.sysmgmt.resource.collection.ResourceCollection;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;
import com.ibm.sysmgt.vsm.common.core.DeviceLabels;
import com.ibm.vmcontrol.rf.power.resources.EthernetPort;
import com.ibm.vmcontrol.rf.power.resources.LANEndpoint;
import com.ibm.vmcontrol.rf.power.resources.Relationship;
import com.ibm.vmcontrol.rf.power.resources.VLANEndpoint;
import com.ibm.vmcontrol.rf.power.resources.VLANEndpointSettings;
import java.util.Hashtable;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Set;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.Parameter.Visible;
import com.ibm.director.vsm.common.capabilities.ParameterBoolean;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterLong;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.sysmgmt.resource.caching.ResourceCachingException;
import com.ibm.usmi.services.manageablecomponent.IManageableComponent;
import com.ibm.vmcontrol.rf.power.endpoint.Host;
import java.util.Iterator;
import com.ibm.director.vsm.common.capabilities.ParameterTable;
import com.ibm.director.vsm.common.capabilities.Selection;
import com.ibm.sdnm.nvm.resources.NvmConstants;
import java.util.Collections;
import java.util.Comparator;
import java.util.Map;
import com.ibm.sysmgmt.resource.collection.RelationshipFilter;
import com.ibm.sysmgmt.resource.collection.RelationshipFilterClause;
import com.ibm.sysmgmt.resource.collection.ResourceFilter;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.director.im.common.VMCSKMConstants;
import com.ibm.director.rm.services.farm.utilities.FarmUtils;
import java.util.Collection;
import java.math.BigInteger;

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
    /**
     * Methods wrap their FINER and FINEST calls in isLoggable checks, so the concatenated trace
     * strings are only built when that level is enabled.
     */
    private static final CommonLogger logger = new CommonLogger(Logger.getLogger(NVMUtils.CLASSNAME), "Power");

	static final String              NETWORK_TYPE                                = "NetworkType";

	/**
	 * Message keys passed to LogUtils.pMsg. The SDNM_SDNC_FUNCTIONAL text is appended as the last
	 * substitution of most NVM error messages built below, after the host or network name and the
	 * service's own text.
	 */
	private static final String      SDNM_SDNC_FUNCTIONAL                        = "SDNM_SDNC_FUNCTIONAL";
	private static final String      SDNC_NOT_INSTALLED                        = "SDNC_NOT_INSTALLED";
	private static final String      NM_RELOCATE_ERR_REASONS                     = "NM_RELOCATE_ERR_REASONS";
	private static final String      NOT_IN_NETWORK_SYSTEM_POOL                         = "NOT_IN_NETWORK_SYSTEM_POOL";
	
	// Error Message for all exception
	private static final String      ERROR_019                                   = "019";
	/**
	 * Several call sites pass the same ids as literals ("019", "024", "678", "680") instead of
	 * these constants, so a renumbering has to change both the constants and the literals.
	 */
	private static final String      ERROR_020                                   = "020";
	private static final String      ERROR_021                                   = "021";
	private static final String      ERROR_022                                   = "022";
	private static final String      ERROR_023                                   = "023";
	private static final String      ERROR_024                                   = "024";
	/**
	 * vsNetworksRelocateable and findLparLogicalNetworksInTarget build the 678 warning and the 680
	 * error from the literals "678" and "680", not from these constants, so the two must stay
	 * equal.
	 */
	public static final String       WARNING_678                                = "678";
	public static final String       ERROR_680                                  = "680";
	// ======================================================
	
	private static final String      OPENBRACE       = " (";
	private static final String      CLOSEBRACE      = ")";
	
	/**
	 * getDeployNewLogicalNetworks and getVSNetworkNameAndDescription compare bridge status against
	 * the literals "yes" and "Yes" and the localized YES_LABEL, not against these constants.
	 */
	private static final String      BRIDGE_STATUS_YES       = "Yes";
	private static final String      BRIDGE_STATUS_NO        = "No";

    // LPAR oid -> (slot number -> logical network name) of networks relocated off the source host
    private static HashMap<Long, HashMap<Long, String>> relocMap = new HashMap<Long, HashMap<Long, String>>();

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
	/**
	 * These names match the literal property keys that updateVlanEPSettings and
	 * updateRIWithAddlVlans write, such as "QoSPriority" and "VSIManagerID"; updateVethsInDCM uses
	 * VSI_TYPE and VSI_TYPE_ID_VERSION directly.
	 */
	public static final String QOS_ALLOWED_OS_MACADDRS = "QoSAllowedOSMacAddrs";
	public static final String QOS_PRIORITY		         = "QoSPriority";
	public static final String VSI_INSTANCE_ID		     = "VSIInstanceID";
	public static final String VSI_MANAGER_ID		       = "VSIManagerID";
	public static final String VSI_TYPE		             = "VSIType";
	public static final String VSI_TYPE_ID_VERSION		 = "VSITypeIDVersion";
	
	// Slot view column names
	public static final String VSWITCH_NAME		             = "VSwitchName";
	public static final String LNET_DESCRIPTION		         = "Description";

	/**
	 * A process-wide counter that numbers adapter rows without a slot so each gets a different row
	 * key. addNetworkAdapterRow resets it to 0 once it reaches Integer.MAX_VALUE, so the
	 * post-increment never overflows into negative numbers.
	 */
	private static int _slotRowCounter=0;

    /**
     * A regular expression for one literal '*', the separator inside LAN and VLAN endpoint
     * resource names. getSlotNumberFromAdapterName splits with the same pattern written inline.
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
		
		// The NVM service lists networks by host OID. The display name read next is used only in
		// the error message.
		final long serverOid = RscUtils.getTargetOID(hostRi);
		
		String hostRIName = hostRi.getProperty("DisplayName").getValue();
	
		NetworkVirtualizationService nvmService = getNetworkVirtualizationService();
		List<LogicalNetwork> networkList = null;
		try {
			networkList = nvmService.getLogicalNetworks(serverOid);
		} 
		catch (final NvmException e) { // Most likely source of failure is "NetworkVirtualizationService.getLogicalNetworks"
			// Any service failure aborts the whole listing. It is logged and rethrown as message
			// 019 with the host name, the service's text and the SDNM_SDNC_FUNCTIONAL hint as
			// substitutions.
			logger.logp(Level.SEVERE,CLASSNAME,methodName,
				"Exception: " + e.getLocalizedMessage(),e);
			
			String[] subs = new String [] {hostRIName, 
					e.getLocalizedMessage(), LogUtils.pMsg(SDNM_SDNC_FUNCTIONAL, null, "")};
			String trans = LogUtils.pMsgE(ERROR_019, subs, "");
			throw new VSMException(trans);
		}
		
		if (networkList != null) {
            if (logger.isLoggable(Level.FINEST)) logger.finest("getLogicalNetworks returned " + networkList.size() + " networks for host " + serverOid);
            // Each LogicalNetwork becomes one NetworkWrapper marked deployed. The wrapper keeps
            // the original object, so callers can still reach fields that are not copied here.
            for (final LogicalNetwork lnet : networkList) {
            	 dumpVlanSpec(methodName, lnet);
            	 NetworkWrapper network = new NetworkWrapper();
            	 network.setVlanID(lnet.getVlanId());
            	 network.setNetId(lnet.getOid());
            	 network.setName(lnet.getName());
            	 network.setNetType(lnet.getType().toString());
            	 network.setLogicalNetwork(lnet);
            	 network.setDeployed(true);
            	 network.setVSwitch(lnet.getVirtualSwitchName());
            	 
            	 // Deployment state is per host, so it is requested with serverOid. If this call
            	 // or a member lookup fails, the network is still returned with empty id and name
            	 // lists. The deployment state stays unset only when its own call is the one that
            	 // throws.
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
            // A null list is not an error: the caller gets an empty list and only a warning is
            // logged.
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

		// The service is fetched first, so an unavailable service fails before any resource
		// lookup.
		NetworkVirtualizationService nvmService = getNetworkVirtualizationService();
		String name = "";
		try {
			// The Server resource is read only to get a displayable name for the error message.
			// Even so, a ResourceNotFoundException aborts the call before the NVM service is asked
			// to configure anything.
			ResourceInstance inst = ResourceManager.getResource("Server",
					vsOID
					); 
			name = ResourceManager.getDisplayableName(inst);
		} catch (ResourceNotFoundException e1) {
			throw new VSMException(e1.getLocalizedMessage());
		}
		
		VirtualNicInfo vnicInfo;
		try {
			// Returns whatever VirtualNicInfo the service builds for the named network.
			// completeNetworkRelocate and completeRelocate pass a null MAC here and then read the
			// PVID from the returned handle.
			vnicInfo = nvmService.configureNetwork(vsOID, networkName, mac);
			if (logger.isLoggable(Level.FINER))
				logger.exiting(CLASSNAME, methodName, vnicInfo);
			return vnicInfo;
		} catch (final NvmException e) {

			// The failure becomes message 020, with the network name, the server's display name,
			// the service text and the SDNM_SDNC_FUNCTIONAL hint as substitutions.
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

	/**
	 * Mirror of configureNetwork. It resolves the server's display name, asks the NVM service to
	 * detach the named network and MAC from that OID, and reports a service failure as message
	 * 021.
	 */
	public static void unconfigureNetwork ( final Long hostOID, final String networkName, final String mac ) throws VSMException {
		final String methodName = "unconfigureNetwork";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, methodName, new Object[] {
					hostOID, networkName, mac });

		NetworkVirtualizationService nvmService = getNetworkVirtualizationService();
		String name = "";
		try {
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
		// No network name is known here, so the error message shows the VLAN id in the network
		// slot: vlanId 10 appears as "10".
		String networkName = String.valueOf(vlanId);
		try {
			// Attaches the vNIC, identified by its LAN endpoint OID, to the logical network for
			// vlanId using the adapter data in vnicInfo. Failure becomes message 022 naming the
			// server, the VLAN id and the host.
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
	
	/**
	 * Detaches the vNIC from its logical network only while that network still lists this LPAR's
	 * OID among its virtual servers. A repeated call, or a call after the membership is gone, only
	 * writes a trace entry.
	 */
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

			// A null network, meaning the service knows no network for this vNIC, is ignored
			// without a message.
			LogicalNetwork lnet = nvmService.getLogicalNetwork(vNicOid.longValue());
			if (lnet != null){
				List<Long> vsOids = lnet.getVirtualServerIds();
				if ((vsOids != null) && (vsOids.contains(lparOid))) 
				   nvmService.removeVirtualServer(vNicOid);
				else if (logger.isLoggable(Level.FINEST)) logger.logp(Level.FINEST, CLASSNAME, methodName, "vnic is not added to vs anymore " + vNicOid); //$NON-NLS-1$
			}
			
		} catch (final NvmException e) {
			logger.logp(Level.SEVERE, CLASSNAME, methodName,
					"Exception: " + e.getLocalizedMessage(), e);
			
			// Looking up the network name for the message can fail too. That second failure is
			// only logged, and message 023 then shows an empty network name.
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

	/**
	 * Fetches the logical network that one vNIC (LAN endpoint OID) belongs to and wraps it the way
	 * getLogicalNetworksForHost does. It returns null when the service reports no network, and a
	 * service failure becomes message 019 naming hostRiName.
	 */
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
            
			 // Unlike getLogicalNetworksForHost, a failed member lookup leaves the virtual server
			 // names and ids unset rather than empty. No deployment state is read, because no host
			 // OID is given.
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
       		return null;
        }
    }

	/**
	 * Asks the NVM service whether one LAN endpoint's network can move to the target server. The
	 * endpoint's internal id serves as the vNIC OID and the target's "OID" property as the server
	 * OID. A service failure becomes message 019 naming the endpoint.
	 */
	public static RelocationAvailability isNetworksRelocateable(
			final ResourceReference lanEPRef, final ResourceInstance tgtServerRI) throws VSMException {
		final String methodName = "isNetworksRelocateable";
		if (logger.isLoggable(Level.FINER))	logger.entering(CLASSNAME, methodName, lanEPRef);

		NetworkVirtualizationService nvmService = getNetworkVirtualizationService();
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

        // The status starts at OK and only gets worse. NOT_AVAILABLE always replaces the current
        // value; any other non-OK result replaces it only while it is still OK. Example:
        // NOT_RECOMMENDED_A, then NOT_AVAILABLE, then NOT_RECOMMENDED_B ends as NOT_AVAILABLE, and
        // OK, NOT_RECOMMENDED_A, NOT_RECOMMENDED_B ends as NOT_RECOMMENDED_A.
        RelocationAvailability status = RelocationAvailability.OK;

        ResourceCachingService rcs = Services.getRCS();

        // The candidate endpoints are the LANEndpoint resources that the LPAR's Server is related
        // to by "hosts" in the resource cache.
        List<ResourceReference> lanEndpointRefs = ResourceUtils.getRelatedTargetResources(rcs, 
        		new ResourceReference(null, lparMEP.getGUID(), lparMEP.getResourceType()), 
        		"LANEndpoint", "hosts");
        if (lanEndpointRefs != null) {
        	for (ResourceReference lanEPRef : lanEndpointRefs) {
        		String lanName = lanEPRef.getResourceName();
        		// Endpoints whose names lack the prefix are skipped, so they can never lower the
        		// overall status.
        		if (!lanName.startsWith("IBM")){
        			if (logger.isLoggable(Level.FINEST)) logger.logp(Level.FINEST, CLASSNAME, methodName, "lanRef does not start with IBM " + lanName); //$NON-NLS-1$
        			continue;
        		}

        		// A VSMException from any single endpoint aborts the whole check. No partial
        		// status is returned.
        		RelocationAvailability relocStatus = NVMUtils.isNetworksRelocateable(lanEPRef, tgtServerRI);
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
    
    /**
     * Determine if a list of server's networks are relocateable to a
     * given target server
     * @param lparMEP the Managed Endpoint for the LPAR
     * @param tgtServerRI the ResourceInstance of the target server
     * @return A List of Strings.  Each String is an error or warning message.  All messages are contained in the list.
     * @throws VSMException
     */
    public static List<String> vsNetworksRelocateable(IManageableEndpoint lparMEP, ResourceInstance tgtServerRI) throws VSMException
    {
        final String methodName = "vsNetworksRelocateable";
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, methodName);
        
        // Holds one message per endpoint whose status is not OK. An empty list means every
        // prefixed endpoint can move, or that the LPAR has none.
        List<String> msgs = new ArrayList<String>();
        ResourceCachingService rcs = Services.getRCS();
        List<ResourceReference> lanEndpointRefs =
                ResourceUtils.getRelatedTargetResources(rcs, new ResourceReference(null, lparMEP.getGUID(),
                        lparMEP.getResourceType()), "LANEndpoint", "hosts");
        String lparName = MEUtils.getMEName(lparMEP);  //Need for msg params
        
        if (lanEndpointRefs != null)
        {    
            
            for ( ResourceReference lanEPRef : lanEndpointRefs )
            {
                String lanName = lanEPRef.getResourceName();
                    
                //If we don't start with IBM, this is not a network attached to VM in switch'd domain
                //So we can ignore it.
                if (!lanName.startsWith("IBM"))
                {
                    if (logger.isLoggable(Level.FINEST))
                        logger.logp(Level.FINEST, CLASSNAME, methodName, "lanRef does not start with IBM " + lanName);
                    
                    continue;
                }
                
               //verify that this network is relocateable
               RelocationAvailability relocStatus = NVMUtils.isNetworksRelocateable(lanEPRef, tgtServerRI);
               String trans = null;
               // NOT_AVAILABLE yields error 680 with the LPAR name, the endpoint name and the
               // generic NM_RELOCATE_ERR_REASONS text.
               if (relocStatus.equals(RelocationAvailability.NOT_AVAILABLE))
               {
                    String[] subs = {lparName,lanEPRef.getResourceName(),LogUtils.pMsg("NM_RELOCATE_ERR_REASONS", null, "")};
                    trans = LogUtils.pMsgE("680", subs, "");
               }
               else if (!relocStatus.equals(RelocationAvailability.OK))
               {
                    // Any other non-OK status yields warning 678. Its reason is picked for the two
                    // known not-recommended statuses and stays empty for any other status.
                    String reason = "";
                    if (relocStatus.equals(RelocationAvailability.NOT_RECOMMENDED_NETWORK_CONTROL_NOT_INSTALLED))
                        reason = LogUtils.pMsg("SDNC_NOT_INSTALLED", null, "");
                    else if (relocStatus.equals(RelocationAvailability.NOT_RECOMMENDED_NOT_IN_NETWORK_SYSTEM_POOL))
                        reason = LogUtils.pMsg("NOT_IN_NETWORK_SYSTEM_POOL", null, "");
                    
                    String[] subs = {lparName,lanEPRef.getResourceName(),reason};
                    trans = LogUtils.pMsgW("678", subs, "");
                       
               }
               if (trans != null)
                   msgs.add(trans);
           }
        }
        
        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, methodName, msgs);
        
        return msgs;
    }

    /**
     * Determine if a list of server's networks are relocateable to a
     * given target server
     * @param lparOids
     * @param tgtServerRI
     * @return A List of Strings.  Each String is an error or warning message.  All messages are contained in the list.
     * @throws VSMException
     */
    public static List<String> vsesNetworksRelocateable(List<Long> lparOids, ResourceInstance tgtServerRI) throws VSMException
    {
        // Runs vsNetworksRelocateable for each LPAR OID and concatenates the messages in input
        // order. The first LPAR whose check throws aborts the remaining ones.
        final String methodName ="vsesNetworksRelocateable";
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, methodName, lparOids);
        
        List<String> msgs = new ArrayList<String>();
        
        for (Long lparOid : lparOids)
        {
            IManageableEndpoint lparMEP = MEUtils.getTargetMEP(lparOid.longValue());
            List<String> lparMsgs = vsNetworksRelocateable(lparMEP, tgtServerRI);
            if ((lparMsgs != null) && !(lparMsgs.isEmpty()))
               msgs.addAll(lparMsgs);
                
        }

        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, methodName, msgs);
        
        return msgs;
    }

    /**
     * Move all the networks for a given server to a target server
     * @param lparMEP
     * @param tgtServerRI
     * @param force
     * @throws VSMException
     */
    public static void relocateVSNetworks(IManageableEndpoint lparMEP, ResourceInstance tgtServerRI, boolean force) throws VSMException
    {
        final String methodName = "relocateVSNetworks";
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, methodName, force);
        // Order matters. Farm validation runs before any endpoint is touched, so a validation
        // failure leaves every network in place and relocMap unchanged for this LPAR.
        NetworkVirtualizationService nvmService = getNetworkVirtualizationService();
        Long lparOid = MEUtils.getTargetOID(lparMEP);
        long tgtServerOid = (Long) tgtServerRI.getProperty("OID").getValueObject();
        
        if (logger.isLoggable(Level.FINEST))
            logger.logp(Level.FINEST, CLASSNAME, methodName, "tgtServerOid = " + tgtServerOid + " lparOid = " + lparOid);
        
        //Validate stuff to make sure we don't fail.
        NVMUtils.relocateFarmValidation(lparMEP, MEUtils.getHostMEP(lparMEP), MEUtils.getTargetMEP(tgtServerOid));
        
        ResourceCachingService rcs = Services.getRCS();
        List<ResourceReference> lanEndpointRefs =
                ResourceUtils.getRelatedTargetResources(rcs, new ResourceReference(null, lparMEP.getGUID(),
                        lparMEP.getResourceType()), "LANEndpoint", "hosts");
        
        if (lanEndpointRefs != null)
        {
            // Maps slot number to network name for each endpoint moved. It is stored in relocMap
            // only after the whole loop succeeds, so a failure part-way through throws without
            // recording the networks already moved.
            HashMap<Long, String> vnicMap = new HashMap<Long, String>();

            for ( ResourceReference lanEPRef : lanEndpointRefs )
            {
                long lanOid = lanEPRef.getInternalId();
                String lanName = lanEPRef.getResourceName();
                    
                //If we don't start with IBM, this is not a network attached to VM in switch'd domain
                //So we can ignore it.
                if (!lanName.startsWith("IBM"))
                {
                    if (logger.isLoggable(Level.FINEST))
                        logger.logp(Level.FINEST, CLASSNAME, methodName, "lanRef does not start with IBM " + lanName);
                    
                    continue;
                }
                
                // get network name from the LAN endpoint oid
                String networkName = null;
                try
                {
                    networkName = nvmService.getLogicalNetworkName(lanOid);
                    // A null name is handled like a service failure: message 019 naming the LPAR's
                    // host, and the relocation stops at this endpoint.
                    if (null == networkName)
                    {
                        logger.logp(Level.SEVERE, CLASSNAME, methodName, "Problem obtaining network name.  networkName=null");
                        String[] subs = {MEUtils.getMEName(MEUtils.getHostMEP(lparMEP)), "network name is null",LogUtils.pMsg("SDNM_SDNC_FUNCTIONAL", null, "")};
                        String trans = LogUtils.pMsgE("019", subs, "");
                        if (logger.isLoggable(Level.FINER))
                            logger.exiting(CLASSNAME, methodName);
                        throw new VSMException(trans);
                    }
                }
                catch (NvmException ne)
                {
                    logger.logp(Level.SEVERE, CLASSNAME, methodName, "Problem obtaining network name.  Exception: " + ne.getLocalizedMessage(), ne);
                    String[] subs = {MEUtils.getMEName(MEUtils.getHostMEP(lparMEP)), ne.getLocalizedMessage(),LogUtils.pMsg("SDNM_SDNC_FUNCTIONAL", null, "")};
                    String trans = LogUtils.pMsgE("019", subs, "");
                    if (logger.isLoggable(Level.FINER))
                        logger.exiting(CLASSNAME, methodName);
                    throw new VSMException(trans);
                }
                //And need the slot number. Suck out of the lanEPRef.  Note this is the single vpd I have seen.  May just want
                //to key on network name versus VNIC.
                Long slotNum = slotNumFromLANEP(lanEPRef.getResourceName());
                // slotNumFromLANEP reads the digits between the first ':' and the first '*' of the
                // endpoint name; a name containing ":12*" gives 12. That slot is the key the
                // completion step later uses to find the same adapter on the destination.
                if (logger.isLoggable(Level.FINEST))
                    logger.logp(Level.FINEST, CLASSNAME, methodName, "lanOid = " + lanOid + " slotNum = " + slotNum);
                    
                try
                {
                    //Need to get vswitch of network so we know where to relocate the network to
                    String vSwitchName = null;
                    // The network's own virtual switch is passed to the service. When the network
                    // is missing or its switch name is blank, ETHERNET0 is used.
                    LogicalNetwork lnet = nvmService.getLogicalNetwork(lanOid);
                    if (lnet != null)
                        vSwitchName = lnet.getVirtualSwitchName();
                    else
                        logger.logp(Level.WARNING, CLASSNAME, methodName, "Problem obtaining network, but we can get networkName " + networkName);
                    //Fall back to the default vswitch when none is known
                    if (vSwitchName == null || vSwitchName.trim().length() <= 0)
                        vSwitchName = "ETHERNET0";
                        
                    //We need to see if new service is available.  If not fall back to the old api.                              
                    VirtualNicInfo nicInfo = null; //Need this as return.
                    // The four-argument call, which takes the switch name, is tried first. If the
                    // loaded NetworkVirtualizationService lacks that signature, the JVM raises
                    // NoSuchMethodError and the three-argument call is used instead. Only that
                    // older call returns a VirtualNicInfo, and it is used only for tracing.
                    try
                    {
                        nvmService.relocateVirtualServerLogicalNetwork(lanOid, tgtServerOid, force, vSwitchName);
                    }
                    catch (NoSuchMethodError newApiErr)
                    {
                        logger.logp(Level.WARNING, CLASSNAME, methodName, "New api not yet available");
                        nicInfo = nvmService.relocateVirtualServerLogicalNetwork(lanOid, tgtServerOid, force);
                    }
                    //Keep a list of what we have moved so we can move them on the next lpar
                    vnicMap.put(slotNum, networkName);
                            
                    if (logger.isLoggable(Level.FINEST))
                        logger.logp(Level.FINEST, CLASSNAME, methodName, "nicInfo = " + nicInfo + " networkName = " + networkName);
 
 
                }
                catch (NvmException e)
                {
                    logger.logp(Level.SEVERE, CLASSNAME, methodName, "Exception: " + e.getLocalizedMessage(), e);
                    String[] subs = {MEUtils.getMEName(MEUtils.getHostMEP(lparMEP)), e.getLocalizedMessage(),LogUtils.pMsg("SDNM_SDNC_FUNCTIONAL", null, "")};
                    String trans = LogUtils.pMsgE("019", subs, "");
                    if (logger.isLoggable(Level.FINER))
                        logger.exiting(CLASSNAME, methodName);
                    throw new VSMException(trans);                    
                }
            }
            // Stored under the source LPAR OID. A later relocation of the same LPAR replaces the
            // previous map before it is consumed.
            relocMap.put(lparOid, vnicMap);
            
        }
        else
        {
            logger.logp(Level.WARNING, CLASSNAME, methodName, "There are no logical networks to relocate");
        }

        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, methodName);
    }

    /**
     * Move all the networks for a given server to a target server
     * @param lparOid
     * @param tgtServerOid
     * @throws VSMException
     */
    public static void relocateVSNetworks(long lparOid, long tgtServerOid) throws VSMException
    {
        // Same steps as the endpoint overload, but it resolves the LPAR's endpoint from its OID,
        // always forces the move, and does not log the fallback to the three-argument service
        // call.
        final String methodName = "relocateVSNetworks";
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, methodName, new Object[]{lparOid, tgtServerOid});
        NetworkVirtualizationService nvmService = getNetworkVirtualizationService();
        IManageableEndpoint lparMEP = MEUtils.getTargetMEP(lparOid);
       
        boolean force = true;  //set to always true
        
        //Validate stuff to make sure we don't fail.
        NVMUtils.relocateFarmValidation(lparMEP, MEUtils.getHostMEP(lparMEP), MEUtils.getTargetMEP(tgtServerOid));

        ResourceCachingService rcs = Services.getRCS();
        List<ResourceReference> lanEndpointRefs =
                ResourceUtils.getRelatedTargetResources(rcs, new ResourceReference(null, lparMEP.getGUID(),
                        lparMEP.getResourceType()), "LANEndpoint", "hosts");

        if (lanEndpointRefs != null)
        {
            //We need to be able to look things up when we move to the target host.  This seems to be the clearest way to do so since we
            //will still need to suck out vpds off the new LANEP. Just a values list would not work for multiple networks to the same
            //prim vswitch.
            HashMap<Long, String> vnicMap = new HashMap<Long, String>();
        
            for ( ResourceReference lanEPRef : lanEndpointRefs )
            {
                long lanOid = lanEPRef.getInternalId();
                String lanName = lanEPRef.getResourceName();

                //If we don't start with IBM, this is not a network attached to VM in switch'd domain
                //So we can ignore it.
                if (!lanName.startsWith("IBM"))
                {
                    if (logger.isLoggable(Level.FINEST))
                        logger.logp(Level.FINEST, CLASSNAME, methodName, "lanRef does not start with IBM " + lanName);
                
                    continue;
                }
            
                // get network name from the LAN endpoint oid
                String networkName = null;
                try
                {
                    networkName = nvmService.getLogicalNetworkName(lanOid);
                    if (null == networkName)
                    {
                        logger.logp(Level.SEVERE, CLASSNAME, methodName, "Problem obtaining network name.  networkName=null");
                        String[] subs = {MEUtils.getMEName(MEUtils.getHostMEP(lparMEP)), "network name is null",LogUtils.pMsg("SDNM_SDNC_FUNCTIONAL", null, "")};
                        String trans = LogUtils.pMsgE("019", subs, "");
                        if (logger.isLoggable(Level.FINER))
                            logger.exiting(CLASSNAME, methodName);
                        throw new VSMException(trans);
                    }
                }
                catch (NvmException ne)
                {
                    logger.logp(Level.SEVERE, CLASSNAME, methodName, "Problem obtaining network name.  Exception: " + ne.getLocalizedMessage(), ne);
                    String[] subs = {MEUtils.getMEName(MEUtils.getHostMEP(lparMEP)), ne.getLocalizedMessage(),LogUtils.pMsg("SDNM_SDNC_FUNCTIONAL", null, "")};
                    String trans = LogUtils.pMsgE("019", subs, "");
                    if (logger.isLoggable(Level.FINER))
                        logger.exiting(CLASSNAME, methodName);
                    throw new VSMException(trans);
                }
                //And need the slot number. Suck out of the lanEPRef.  Note this is the single vpd I have seen.  May just want
                //to key on network name versus VNIC.
                Long slotNum = slotNumFromLANEP(lanEPRef.getResourceName());
                if (logger.isLoggable(Level.FINEST))
                    logger.logp(Level.FINEST, CLASSNAME, methodName, "lanOid = " + lanOid + " slotNum = " + slotNum);
                    
                try
                {
                    //Need to get vswitch of network so we know where to relocate the network to
                    String vSwitchName = null;
                    LogicalNetwork lnet = nvmService.getLogicalNetwork(lanOid);
                    if (lnet != null)
                        vSwitchName = lnet.getVirtualSwitchName();
                    else
                        logger.logp(Level.WARNING, CLASSNAME, methodName, "Problem obtaining network, but we can get networkName " + networkName);
                    //Fall back to the default vswitch when none is known
                    if (vSwitchName == null || vSwitchName.trim().length() <= 0)
                        vSwitchName = "ETHERNET0";
                        
                    //We need to see if new service is available.  If not fall back to the old api.                              
                    VirtualNicInfo nicInfo = null; //Need this as return.
                    try
                    {
                       // Same fallback as in the endpoint overload: NoSuchMethodError selects the
                       // three-argument call, which cannot take the switch name.
                       nvmService.relocateVirtualServerLogicalNetwork(lanOid, tgtServerOid, force, vSwitchName);
                    }
                    catch (NoSuchMethodError newApiErr)
                    {
                        nicInfo = nvmService.relocateVirtualServerLogicalNetwork(lanOid, tgtServerOid, force);
                     }
                     //Keep a list of what we have moved so we can move them on the next lpar
                     vnicMap.put(slotNum, networkName);
                            
                    if (logger.isLoggable(Level.FINEST))
                        logger.logp(Level.FINEST, CLASSNAME, methodName, "nicInfo = " + nicInfo + " networkName = " + networkName);
                }
                catch (NvmException e)
                {
                    logger.logp(Level.SEVERE, CLASSNAME, methodName, "Exception: " + e.getLocalizedMessage(), e);
                    String[] subs = {MEUtils.getMEName(MEUtils.getHostMEP(lparMEP)), e.getLocalizedMessage(),LogUtils.pMsg("SDNM_SDNC_FUNCTIONAL", null, "")};
                    String trans = LogUtils.pMsgE("019", subs, "");
                    if (logger.isLoggable(Level.FINER))
                        logger.exiting(CLASSNAME, methodName);
                    throw new VSMException(trans);
                }
            }
            // The slot map becomes visible to the completion step only here, after every prefixed
            // endpoint has moved.
            relocMap.put(lparOid, vnicMap);
        }
        else
        {
            logger.logp(Level.WARNING, CLASSNAME, methodName, "There are no logical networks to relocate");
        }

        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, methodName);
        
    }    

    
    /**
     * Relocate the networks when the lpars have moved off the host
     * 
     * @param srcOid
     * @param vsName
     * @param tgtHostOid
     * 
     */
    public static void completeNetworkRelocate(long srcOid, String vsName, long tgtHostOid)
    {
        // Failures are logged, never thrown. A VSMException at any step ends the method after
        // logging and leaves the relocMap entry in place, and so do the early returns below.
        final String methodName = "completeNetworkRelocate";
        
        String parms = "";
        if (logger.isLoggable(Level.FINER)){
            parms = "srcOid = " + srcOid + " vsName = " + vsName + " tgtHostOid = " + tgtHostOid;
            logger.entering(CLASSNAME, methodName, parms);
        }
        
        Long lparOid = srcOid;
        IManageableEndpoint hostMEP = null;
        try
        {
            // tgtHostOid names the destination host. If no endpoint is found for it, the method
            // returns without touching relocMap.
            hostMEP = MEUtils.getTargetMEP(tgtHostOid);
            if (null == hostMEP)
            {
                if (logger.isLoggable(Level.WARNING))
                    logger.exiting(CLASSNAME, methodName, "Unable to " + methodName + " because hostMep is null for " + parms);
                return;
            }
            String hostRiName = MEUtils.getMEName(hostMEP);
            
            //DBG to see if the lpar ME is available on the source now.
             try
            {
             // This lookup of the source LPAR only writes a diagnostic through logger.exiting; it
             // does not change what the method does next.
             IManageableEndpoint  sourceLparMEP = MEUtils.getTargetMEP(srcOid);
             if (null == sourceLparMEP)
             {
                  if (logger.isLoggable(Level.WARNING))
                     logger.exiting(CLASSNAME, methodName, "Unable to " + methodName + " because no lpar MEP was found for " + parms);
             }
             else
             {
                  if (logger.isLoggable(Level.WARNING))
                     logger.exiting(CLASSNAME, methodName, "Unable to " + methodName + ", however the lpar MEP was found for " + parms);                
             }
            }
            catch (VSMException ve)
            {
                  if (logger.isLoggable(Level.WARNING))
                     logger.exiting(CLASSNAME, methodName, "Unable to " + methodName + ", exception trying to find the lpar MEP for " + parms + " Exception: " + ve);                
            }
            
            // Need to convert the srcOid to the new lparOid.
            IManageableEndpoint tgtLparMEP = NVMUtils.getLparOffHost(lparOid.longValue(), hostMEP);
            // The LPAR is looked up among the destination host's LPARs by its source OID, so it
            // must keep that OID across the move. If it is not found, the method returns.
            if (null == tgtLparMEP)
            {
                if (logger.isLoggable(Level.WARNING))
                    logger.exiting(CLASSNAME, methodName, "Unable to " + methodName + " because tgtLparMEP is null for " + parms);
                return;
            }
            
            // Null when relocateVSNetworks never ran for this LPAR or its entry was already
            // consumed. Then no endpoint is reconfigured, but the entry removal at the end still
            // runs.
            HashMap<Long, String> lanMap = relocMap.get(lparOid);

            ResourceCachingService rcs = Services.getRCS();
            List<ResourceReference> lanEndpointRefs =
                    ResourceUtils.getRelatedTargetResources(rcs, new ResourceReference(null, tgtLparMEP.getGUID(),
                            tgtLparMEP.getResourceType()), "LANEndpoint", "hosts");

            if (lanEndpointRefs != null && lanMap != null)
            {
                //This could probably be combined with the code above.  Going to keep separate for now.

                for ( ResourceReference ref : lanEndpointRefs )
                {
                   String lanName = ref.getResourceName();
                    
                   //If we don't start with IBM, this is not a network attached to VM in switch'd domain
                   //So we can ignore it.
                   if (!lanName.startsWith("IBM"))
                   {
                        if (logger.isLoggable(Level.FINEST))
                            logger.logp(Level.FINEST, CLASSNAME, "completeNetworkRelocate", "lanRef does not start with IBM " + lanName + " for " + parms);
                    
                        continue;
                   }
                    
                   Long lanOid = ref.getInternalId();
                   
                   Long slotNum = slotNumFromLANEP(ref.getResourceName());
                   
                   // The destination endpoint's slot selects the network that was moved from the
                   // same slot. Example: if slot 5 was recorded as netA, the destination endpoint
                   // whose name carries slot 5 is reconnected to netA.
                   String networkName = lanMap.get(slotNum);
                   
                   if (logger.isLoggable(Level.FINEST))
                        logger.logp(Level.FINEST, CLASSNAME, "completeNetworkRelocate", "lparOid = " + lparOid + " lanOid = " + lanOid + " slotNum = " + slotNum + " networkName = " + networkName);
                   
                   //Now connect to the new network on the target host and update the virtual server's logical network
                    
                   VirtualNicInfo newVnicInfo = configureNetwork(tgtHostOid, networkName, null);
                   // configureNetwork's handle is cast to PhypVSHandle and its PVID text is parsed
                   // as an int. The endpoint OID is then added to the network with the PVID the
                   // new vNIC reports.
                   updateLogicalNetworkForVS(lanOid, Integer.parseInt(((PhypVSHandle)newVnicInfo.getHandle()).getPvid()), newVnicInfo, vsName, hostRiName);
                   lanMap.remove(slotNum);
                                  	
                }
            }
            // The entry is dropped even when some recorded slots found no matching endpoint, so
            // leftover slots are discarded.
            relocMap.remove(lparOid);
        }
        catch (VSMException e)
        {
            logger.logp(Level.SEVERE, CLASSNAME, methodName, "For " + parms + " Exception: " + e.getLocalizedMessage(), e);
        }
        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, methodName, parms);
    }
    
    /**
     * @param lparMEP  the LPAR before the relocation
     * @param tgtLparMEP  the LPAR at the destination of the relocation
     * @throws VSMException
     */
    public static void completeRelocate(IManageableEndpoint lparMEP, IManageableEndpoint tgtLparMEP) throws VSMException {
        // Variant of completeNetworkRelocate that receives both LPAR endpoints and lets
        // VSMException propagate. The old endpoint supplies the relocMap key; the destination
        // endpoint supplies the virtual server name, the host and the LAN endpoints walked.
        final String methodName = "completeRelocate";
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, methodName);
        
        /*
         * Pull out the relevant data from the LPAR MEs.  The lparMEP is the
         * old one, the tgtLparMEP is the one at the destination.
         */
        Long lparOid = MEUtils.getTargetOID(lparMEP);
        String vsName = MEUtils.getMEName(tgtLparMEP);
        IManageableEndpoint hostMEP = MEUtils.getHostMEP(tgtLparMEP);
        String hostRiName = MEUtils.getMEName(hostMEP);
        if (logger.isLoggable(Level.FINEST))
            logger.logp(Level.FINEST, CLASSNAME, methodName, "vsName = " + vsName + " hostRiName = " + hostRiName);
        
        // Map of lanEp slot# to network names
        HashMap<Long, String> lanMap = relocMap.get(lparOid);
        
        ResourceCachingService rcs = Services.getRCS();
        // Walks the LAN endpoints hosted by the destination LPAR. If there are none, the lookup
        // returns null or no relocation of the LPAR's networks was recorded, nothing is
        // reconfigured, but the relocation entry is still dropped below.
        List<ResourceReference> lanEndpointRefs = ResourceUtils.getRelatedTargetResources(rcs, new ResourceReference(null,
                tgtLparMEP.getGUID(), tgtLparMEP.getResourceType()), "LANEndpoint", "hosts");
        if (lanEndpointRefs != null && lanMap != null) {
            for (ResourceReference ref : lanEndpointRefs) {
                String lanName = ref.getResourceName();
                if (lanName.startsWith("IBM")) {
                    Long lanOid = ref.getInternalId();
                    Long slotNum = slotNumFromLANEP(ref.getResourceName());
                    String networkName = lanMap.get(slotNum);
                    if (logger.isLoggable(Level.FINEST))
                        logger.logp(Level.FINEST, CLASSNAME, methodName, "lparOid = " + lparOid + " lanOid = " + lanOid + " slotNum = " + slotNum + " networkName = " + networkName);
                    
                    // Resolved on each pass, though it is the same destination host every time.
                    Long tgtHostOid = MEUtils.getTargetOID(hostMEP);
                    // A VSMException while configuring or attaching any network stops the loop and
                    // propagates, so the relocMap entry is not removed.
                    VirtualNicInfo newVnicInfo = configureNetwork(tgtHostOid, networkName, null);
                    updateLogicalNetworkForVS(lanOid, 
                            Integer.parseInt(((PhypVSHandle)newVnicInfo.getHandle()).getPvid()),
                            newVnicInfo, vsName, hostRiName);
                    
                    lanMap.remove(slotNum);
                } else {
                    if (logger.isLoggable(Level.FINEST))
                        logger.logp(Level.FINEST, CLASSNAME, methodName, "lanRef does not start with IBM " + lanName);
                }
            }
        }
        relocMap.remove(lparOid);
        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, methodName);
    }
    
    /**
     * Debugging routine to dump the contents of a LogicalNetwork
     * @param methodName
     * @param lnet
     */
    private static void dumpVlanSpec(String methodName, LogicalNetwork lnet) {
        // FINEST-only trace of one network's id, name, type, state and description, each on its
        // own line.
        if (logger.isLoggable(Level.FINEST))
            logger.logp(Level.FINEST, CLASSNAME, methodName,
                "\n   Id=" + lnet.getOid() + "\n   Name=" + lnet.getName()
                        + "\n   Type=" + lnet.getType() + "\n   State=" + lnet.getState()
                        + "\n   Description=" + lnet.getDescription()
                        + "\n-----------------------------------------");
    }
    
    /**
     * Debugging routine to dump the contents of a NetworkWrapper
     * @param net
     * @return the contents as text, empty if net is null
     */
    public static String dumpNetworkWrapper(NetworkWrapper net) {
        StringBuffer sbuff = new StringBuffer();
        if (net != null) {
            sbuff.append("Name: ").append(net.getName()).append("\n");
            sbuff.append("Description: ").append(net.getDescription()).append("\n");
            sbuff.append("Network Port: ").append(net.getNetworkPort()).append("\n");
            sbuff.append("Network Vlan ID: ").append(net.getVlanID()).append("\n");
            sbuff.append("Network ID: ").append(net.getNetId()).append("\n");
            sbuff.append("Network type: ").append(net.getNetType()).append("\n");
            sbuff.append("Network deploy state: ").append(net.isDeployed()).append("\n");
            sbuff.append("Network template state: ").append(net.isTemplate()).append("\n");
            sbuff.append("Network vsNames: ").append(net.getVSNames()).append("\n");
            sbuff.append("Network vSwitch: ").append(net.getVSwitch()).append("\n");
        }
        return sbuff.toString();
    }
    
    /**
     * get NetworkVirtualization  Services
     * @return NetworkVirtualizationService
     */
    public static NetworkVirtualizationService getNetworkVirtualizationService()
    throws VSMException {
        // Message 024 names this class and method as its origin. Callers use the returned service
        // without a null check of their own.
        NetworkVirtualizationService nvs = Services.getNetworkVirtualizationService();
        if (nvs == null) {
            String [] sub = new String[] {LogUtils.pMsg("SDNM_SDNC_FUNCTIONAL", null, "")};
            String trnsMsg = LogUtils.pMsgE("024", sub, "", CLASSNAME,"getNetworkVirtualizationService");
            throw new VSMException(trnsMsg);
        }
        
        return nvs;
    }
    
    /**
     * Convert a set of values into a VirtualNicInfo object
     * @param macAddr
     * @param pvid
     * @param qosInfo
     * @param trunkedVlans
     * @param vepaInfo
     * @param vsOID
     * @param networkName
     * @param vSwitchName
     * @return
     * @throws VSMException
     */
    public static VirtualNicInfo convertToVNicInfo(String macAddr, String pvid,
            QoSInfo qosInfo, Set<String> trunkedVlans, VepaInfo vepaInfo,
            Long vsOID, String networkName, String vSwitchName) throws VSMException {
        final String methodName = "convertToVNicInfo";
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME,methodName);
        
        NetworkVirtualizationService nvmService = getNetworkVirtualizationService();
        VirtualNicInfoFactory vNicInfoFac = nvmService.getVirtualNicInfoFactory();
        VirtualNicInfo vnicInfo = null;
        // hostOID stays -1 when vsOID is null or no endpoint is found for it. For an LPAR it
        // becomes the OID of the LPAR's host; any other endpoint, such as a host, is used as its
        // own host.
        long hostOID = -1;
        if (vsOID != null) {
            IManageableEndpoint mep = MEUtils.getTargetMEP(vsOID.longValue());
            if (mep != null) {
                if (MEUtils.isLPAR(mep)) {
                    IManageableEndpoint hostMep = MEUtils.getHostMEP(mep);
                    hostOID = hostMep.getObjectID();
                } else {
                    hostOID = vsOID;
                }
            }
        }
        // With a server OID and a non-blank network name, the factory builds the vNIC from the
        // network and ignores pvid, vSwitchName and trunkedVlans. Otherwise it is built from those
        // raw values by createPhypVirtualNicInfo, or by createPhypVepaVirtualNicInfo when vepaInfo
        // is given.
        if (vsOID != null && networkName != null && networkName.trim().length() > 0)
            vnicInfo = vNicInfoFac.createVirtualNicInfo(vsOID.longValue(), networkName, macAddr, qosInfo, vepaInfo);
        else {
            if (vepaInfo != null) {
                vnicInfo = vNicInfoFac.createPhypVepaVirtualNicInfo(hostOID,
                        macAddr, pvid, vSwitchName, -1L, qosInfo, trunkedVlans,
                        vepaInfo);
            } else {
                vnicInfo = vNicInfoFac.createPhypVirtualNicInfo(hostOID, macAddr, pvid,
                        vSwitchName, -1L, qosInfo, trunkedVlans);
            }
        }
        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME,methodName);
        
        return vnicInfo;
    }

    /**
     * Convenience method to create a VepaInfo object
     * @return VepaInfo
     * @throws VSMException
     */
    public static VepaInfo convertToVepaInfo(String vsiType,
            String vsiManagerType, String idVersion, String instanceID) throws VSMException {
        
        final String methodName = "convertToVNicInfo";
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME,methodName, "parms = " + vsiType + " " + vsiManagerType + " " + idVersion + " " + instanceID);
        
        NetworkVirtualizationService nvmService = getNetworkVirtualizationService();
        VirtualNicInfoFactory vNicInfoFac = nvmService.getVirtualNicInfoFactory();
        // Thin wrapper over the service's factory; the arguments go to createVepaInfo in the order
        // type, manager, version, instance id.
        VepaInfo vepa = vNicInfoFac.createVepaInfo(vsiType, vsiManagerType, idVersion, instanceID);
        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME,methodName, vepa);
        
        return vepa;
    }

    /**
     * Convenience method to create a QoSInfo object
     * @param rateLimitEnabled
     * @param portPriority
     * @param portPriorityEnabled
     * @return QoSInfo
     * @throws VSMException
     */
    public static QoSInfo convertToQoSInfo(boolean rateLimitEnabled,
        int portPriority, boolean portPriorityEnabled) throws VSMException {
       
        final String methodName = "convertToVNicInfo";
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME,methodName);
        
        NetworkVirtualizationService nvmService = getNetworkVirtualizationService();
        VirtualNicInfoFactory vNicInfoFac = nvmService.getVirtualNicInfoFactory();
        // The first factory argument is fixed at -1; only the rate-limit flag, the port priority
        // and its enabled flag come from the caller.
        QoSInfo qos = vNicInfoFac.createQoSInfo(-1, rateLimitEnabled, portPriority, portPriorityEnabled);
        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME,methodName, qos);
        
        return qos;
    }

    /**
     * LogUtils holds one current locale. It is switched to the JVM default only for this lookup
     * and then put back, so the text written into the resource cache uses the server's language
     * while later messages keep the caller's locale.
     */
    private static String getMessageInServerLocale(String msgId, String[] subs,
        String dft) throws VSMException {
        Locale savedLocale = LogUtils.getLocale();
        LogUtils.setLocale(Locale.getDefault());   // default is server's locale
        String trns = LogUtils.pMsg(msgId, subs, dft);
        LogUtils.setLocale(savedLocale);
        
        return trns;
    }
    
    /** 
     * Create a veth in the DCM DB that represents the new nic device
     * @param lparMEP
     * @param deviceLabels
     * @param vNic  VirtualNicInfo by label resource id
     * @return List<Object[]> of pairs of LAN endpoint name, vnic
     * @throws VSMException
     */
    public static List<Object[]> updateVethsInDCM(IManageableEndpoint lparMEP,
            DeviceLabels deviceLabels, HashMap<String,VirtualNicInfo> vNic)
            throws VSMException {
        final String METHODNAME = "updateVethsInDCM";
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME, new Object[] {lparMEP, deviceLabels, vNic});
        List<Object[]> ret = new ArrayList<Object[]>();
        
        // With no device labels nothing is committed and an empty list is returned.
        if(deviceLabels != null){
            // The resources and relationships for every adapter go into this one collection, which
            // is committed once after the loop. An error on any adapter throws before that commit.
            ResourceCollection coll = new ResourceCollection();   // for all Resources
            
            ResourceReference lparRef = new ResourceReference(null, lparMEP.getGUID(),
                    lparMEP.getResourceType());
            ResourceInstance lparInst = RscUtils.getResource(lparMEP);
            
            List<Hashtable<String,String>> devices = deviceLabels.getList();
            ListIterator<Hashtable<String,String>> li = devices.listIterator();
            while(li.hasNext()){
                Hashtable<String,String> netLabel = li.next();
                if (logger.isLoggable(Level.FINEST))
                    logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "netLabel = " + netLabel);
                
                //Get the type of resource and take action depending on its value.
                String type = netLabel.get("type");
                // Only labels whose type is network_adapter, in any letter case, create resources;
                // other labels are passed over.
                if(type.equalsIgnoreCase("network_adapter")) {
                    String rid = netLabel.get("LABEL_RESOURCE_ID");
                    // vnicInfo is null when no entry matches the label's resource id. It is still
                    // returned paired with the endpoint name; only the QoS and VEPA copy below is
                    // skipped.
                    VirtualNicInfo vnicInfo = vNic.get(rid);
                    if (logger.isLoggable(Level.FINEST))
                        logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "rid = " + rid + " vnic = " + vnicInfo);
                    
                    String slot = netLabel.get("slot");
                    if(slot != null){
                        String pvid = netLabel.get("network_adapter_port_vlan_id");
                        String addlVlans = netLabel.get("network_adapter_additional_vlans");
                        //if there is additional vlans then have to convert to 8021Q trunk mode
                        boolean isIEEE = false;
                        // Any non-empty additional VLAN list switches the adapter to trunk mode.
                        // Example: pvid "10" with additional "20,30" gives DefaultVLAN 10,
                        // TrunkedVLANList [20, 30] and AllVLANIds "20,30", while an empty list
                        // gives AccessVLAN 10 only.
                        if(addlVlans != null && addlVlans.length() > 0){
                            isIEEE = true;
                        } else {
                            addlVlans = "";
                        }
                        if (logger.isLoggable(Level.FINEST))
                            logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "slot = " + slot + " pvid = " + pvid
                                    + " addVlans = " + addlVlans);
                        //Create name of resources
                        StringBuffer buf = new StringBuffer("IBM:");
                        // The name is the prefix, the slot, '*' and the virtual system identifier.
                        // This is the form that slotNumFromLANEP, getLANEPOid and
                        // findLANEPWithName rely on, and the VLAN endpoint and settings names
                        // below extend it with suffixes.
                        buf.append(slot);
                        buf.append("*");
                        buf.append(ResourceUtils.getVirtualSystemIdentifier(lparMEP, false));
                        try{
                            //create Ethernet Port
                             String name = "Virtual Ethernet: Slot " + slot;
                             String subs[] = { slot };
                             ResourceInstance vethPort = new EthernetPort().createEthernetPort();
                             vethPort.setResourceName(name);
                             vethPort.setExistence(true);
                             // One localized display name, from TOPOL_VIRTUAL_ETH with the slot as
                             // substitution, is reused for the port, the LAN endpoint, the VLAN
                             // endpoint and the settings.
                             String dispName = getMessageInServerLocale("TOPOL_VIRTUAL_ETH", subs, name);
                             vethPort.setProperty(new Property("DisplayName", dispName, 1));
                             vethPort.setProperty(new Property("Name", name, 1));
                             vethPort.setProperty(new Property("DeviceID", buf.toString(), 1));
                             vethPort.setProperty(new Property("OperatingState", Short.valueOf((short) 8), 6));
                             vethPort.setProperty(new Property("Enabled", Boolean.TRUE, 15));
                             vethPort.setProperty(new Property("LinkTechnology", Short.valueOf((short) 2), 6));
                             
                             coll.addResourceInstance("EthernetPort", vethPort);
                             // The links built are: LPAR contains port, LPAR hosts LAN endpoint,
                             // port accessedVia LAN endpoint, LPAR hosts VLAN endpoint, LAN
                             // endpoint bindsTo VLAN endpoint, and VLAN endpoint definedUsing
                             // settings. getLANEndpointOid and getVLANEndpointSettingRef walk
                             // these same links.
                             RelationshipInstance lpar2port = Relationship.create(lparInst, "contains", vethPort);
                             coll.addRelationshipInstance("contains", lpar2port);
                             
                             //create LanEndpoint
                             name = "LAN Endpoint -- Slot " + slot;
                             ResourceInstance lanEP = new LANEndpoint().createLANEndpoint();
                             lanEP.setResourceName(buf.toString());
                             lanEP.setExistence(true);
                             lanEP.setProperty(new Property("DisplayName", dispName, 1));
                             lanEP.setProperty(new Property("Name", buf.toString(), 1));
                             lanEP.setProperty(new Property("AccessExternalNetwork", Boolean.FALSE, 15));
                             coll.addResourceInstance("LANEndpoint", lanEP);
                             // ret gets one entry per adapter, in label order: the LAN endpoint
                             // name and the vNIC info matched to it.
                             ret.add(new Object[] {buf.toString(), vnicInfo});
                             
                             //bind Lan Endpoint to Lpar
                             RelationshipInstance lpar2lanep = Relationship.create(lparInst, "hosts", lanEP);
                             coll.addRelationshipInstance("hosts", lpar2lanep);
                             
                             //create relationship between EthernetPort and LanEndpoint
                             RelationshipInstance port2lanep = Relationship.create(vethPort, "accessedVia", lanEP);
                             coll.addRelationshipInstance("accessedVia", port2lanep);
                             
                             //create Vlan Endpoint
                             name = "VLAN Endpoint -- Slot " + slot;
                             ResourceInstance vlanEP = new VLANEndpoint().createVLANEndpoint();
                             vlanEP.setResourceName(buf.toString() + ".switchport.vlanendpoint");
                             vlanEP.setExistence(true);
                             vlanEP.setProperty(new Property("DisplayName", dispName, 1));
                             vlanEP.setProperty(new Property("Name", buf.toString() + ".switchport.vlanendpoint", 1));
                             if(isIEEE){
                                 vlanEP.setProperty(new Property("OperationalEndpointMode", Short.valueOf((short) 5), 6));
                                 vlanEP.setProperty(new Property("OperationalVLANTrunkEncapsulation", Short.valueOf((short) 3), 6));
                             } else {
                                 vlanEP.setProperty(new Property("OperationalEndpointMode", Short.valueOf((short) 2), 6));
                                 vlanEP.setProperty(new Property("OperationalVLANTrunkEncapsulation", Short.valueOf((short) 2), 6));
                             }
                             coll.addResourceInstance("VLANEndpoint", vlanEP);
                             RelationshipInstance lpar2vlanep = Relationship.create(lparInst, "hosts", vlanEP);
                             coll.addRelationshipInstance("hosts", lpar2vlanep);
                             //create relationship between LanEndpoint and VlanEndpoint
                             RelationshipInstance lanep2vlanep = Relationship.create(lanEP, "bindsTo", vlanEP);
                             coll.addRelationshipInstance("bindsTo", lanep2vlanep);
                             
                             //create VlanEndpointSettings
                             name = "VLAN Endpoint Settings -- Slot " + slot;
                             ResourceInstance vlanEPSettings = new VLANEndpointSettings().createVLANEndpointSettings();
                             vlanEPSettings.setResourceName(buf.toString() + ".switchport.vlanendpointsettingdata");
                             vlanEPSettings.setExistence(true);
                             vlanEPSettings.setProperty(new Property("DisplayName", dispName, 1));
                             vlanEPSettings.setProperty(new Property("Name", buf.toString() + ".switchport.vlanendpointsettingdata", 1));
                             vlanEPSettings.setProperty(new Property("SettingID", buf.toString() + ".switchport.vlanendpointsettingdata", 1));
                             if(isIEEE){
                                 // Short.parseShort throws NumberFormatException for a missing or
                                 // non-numeric pvid or additional VLAN. That exception is not
                                 // caught here and leaves the method before the commit.
                                 vlanEPSettings.setProperty(new Property("DefaultVLAN", Short.valueOf(Short.parseShort(pvid)), 6));
                                 //Convert addlVlans to array of shorts
                                 String[] addlStr = addlVlans.split(",");
                                 Short[] addlShort = new Short[addlStr.length];
                                 for (int j = 0; j < addlStr.length; ++j) {
                                     addlShort[j] = Short.parseShort(addlStr[j]);
                                 }
                                 // Set the array to the property.
                                 vlanEPSettings.setProperty(new Property("TrunkedVLANList", addlShort, 24));
                                 // create the AllVLANIds Property key.
                                 vlanEPSettings.setProperty(new Property("AllVLANIds", addlVlans));
                             } else {
                                 vlanEPSettings.setProperty(new Property("AccessVLAN", Short.valueOf(Short.parseShort(pvid)), 6));
                             }
                             String allowedOsMACs = netLabel.get("QoSAllowedOSMacAddrs");
                             // Allowed OS MAC addresses are copied only when the label holds
                             // non-blank text.
                             if (allowedOsMACs != null && allowedOsMACs.trim().length() > 0)
                                 vlanEPSettings.setProperty(new Property("AllowedOSMACAddrList", allowedOsMACs, 1));
                             // Get the appropriate QoS settings from the VirtualNicInfo handle
                             if (vnicInfo != null) {
                                 PhypVSHandle handle = (PhypVSHandle)vnicInfo.getHandle();
                                 if (logger.isLoggable(Level.FINEST))
                                     logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "handle = " + handle);
                                 QoSInfo qosInfo = handle.getQoSInfo();
                                 if (qosInfo != null) {
                                     // Priority is copied only when the handle's QoS info has
                                     // priority enabled.
                                     if (qosInfo.isPriorityEnabled()) {
                                         String qosPriority = String.valueOf(qosInfo.getPriority());
                                         if (qosPriority != null && qosPriority.trim().length() > 0)
                                             vlanEPSettings.setProperty(new Property("QoSPriority", qosPriority, 1));
                                     }
                                 }
                                 // Only VEPA handles carry VSI data. The manager id, type and type
                                 // version are copied, but not the instance id.
                                 if (handle instanceof PhypVepaVSHandle) {
                                     VepaInfo vepaInfo = ((PhypVepaVSHandle)handle).getVepaInfo();
                                     if (vepaInfo != null) {
                                         vlanEPSettings.setProperty(new Property("VSIManagerID", vepaInfo.getVSIManagerID(), 1));
                                         vlanEPSettings.setProperty(new Property(VSI_TYPE, vepaInfo.getVSIType(), 1));
                                         vlanEPSettings.setProperty(new Property(VSI_TYPE_ID_VERSION, vepaInfo.getVSITypeIDVersion(), 1));
                                     }
                                 }
                             }
                             String vSwitch = netLabel.get("VSwitchName");
                             // A missing or blank switch name defaults to ETHERNET0, the same
                             // default that relocation and addLogicalNetworksToVS use.
                             if (vSwitch == null || vSwitch.trim().length() <= 0)
                                 vSwitch = "ETHERNET0";
                             vlanEPSettings.setProperty(new Property("SwitchIdentifier", vSwitch, 1));
                             coll.addResourceInstance("VLANEndpointSettings", vlanEPSettings);
                             
                             //create relationship between VlanEndpoint and VlanEndpointSettings
                             RelationshipInstance vlanep2vlanepsettings = Relationship.create(vlanEP, "definedUsing", vlanEPSettings);
                             coll.addRelationshipInstance("definedUsing", vlanep2vlanepsettings);
                             //Create list of all vlans for this VlanEndpoint.
                             ArrayList<String> allVlansForEP = new ArrayList<String>();
                             allVlansForEP.add(pvid);
                             String[] addlVlanArr = addlVlans.split(",");
                             for(String addlVlanStr : addlVlanArr){
                                if(addlVlanStr.length() > 0 && !allVlansForEP.contains(addlVlanStr)){
                                    allVlansForEP.add(addlVlanStr);
                                }
                             }
                        }catch(ResourceCollectionException rce){
                            // A resource-collection error on any adapter aborts the whole batch
                            // with message 016 carrying the underlying text.
                            throw new VSMException(LogUtils.pMsgE("016",null, rce.getLocalizedMessage(), CLASSNAME,METHODNAME));
                        }
                    } else {
                        // An adapter label without a slot cannot be named, so it aborts the batch
                        // with message 016 before anything is committed.
                        String dftMsg = "Slot for new network adapter is not set";
                        String trnsMsg = LogUtils.pMsgE("016", null, dftMsg,
                                CLASSNAME,METHODNAME);
                        throw new VSMException(trnsMsg);
                    }
                }
            }
            ResourceCachingService rcs = Services.getRCS();
            // The LPAR's own Server instance joins the collection, so the relationships above have
            // their source resource in the same commit.
            coll.addResourceInstance("Server", ResourceUtils.getResource(rcs, lparRef));
            
            ResourceUtils.commitResourceCollection(rcs, coll);         
        }
        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, METHODNAME);
        return ret;
    }
	
	/**
	 * Update the VLANEndpointSettings bound to the given LAN endpoint with info from the VirtualNicInfo.
	 */
	public static void updateVlanEPSettings(IManageableEndpoint lparMEP, VirtualNicInfo vNic, ResourceReference lanRef) throws VSMException
	{
		final String METHODNAME = "updateVlanEPSettings";

		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME, new Object[] { lparMEP, vNic, lanRef } );

		ResourceCachingService rcs = Services.getRCS();

		// find all the VLANEP's associated with the one NVM passed in.
		ArrayList<ResourceReference> result = ResourceUtils.getRelatedTargetResources(rcs, lanRef, "VLANEndpoint", "bindsTo");
		
		// A null lookup result means nothing is updated and the cache is never called.
		if (result != null)
		{
			ResourceCollection coll = new ResourceCollection();
			
			
			Iterator<ResourceReference> it = result.iterator();
			
			while (it.hasNext())
			{
				ResourceReference vlanEPRef = it.next();
				// Each bound VLAN endpoint is mapped to its settings through definedUsing. An
				// endpoint without settings is skipped.
				ResourceReference vlanEPSettingsRef =  getVLANEndpointSettingRef( rcs, lparMEP, vlanEPRef );
				if( vlanEPSettingsRef != null ){ 	
					ResourceInstance vlanEPSettings = null;
					try
					{
						// A settings instance that cannot be read is logged and skipped; the other
						// endpoints are still updated.
						vlanEPSettings = rcs.getResource(vlanEPSettingsRef);
					}
					catch (ResourceCachingException rce)
					{
						logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Exception: "+rce.getLocalizedMessage());
						continue;
					}
					
					PhypVSHandle vsHandle = (PhypVSHandle)vNic.getHandle();
					Set<String> addVlans = vsHandle.getTrunkedVlans();
					StringBuffer buff = new StringBuffer();
					boolean firstVlan = true;
					long pvid = Long.parseLong(vsHandle.getPvid());
					
					// Trunked VLANs other than the PVID go into shortList. Example: PVID 10 with
					// trunked {10, 20, 30} gives [20, 30] and trunk properties; trunked {10} alone
					// gives an empty list and AccessVLAN 10.
					ArrayList<Short> shortList = new ArrayList<Short>();
					//iterate tagged vlans - base vlan (DefaultVLAN) need not be the first vlan in the list.
					if (addVlans != null){ 
						for(String id: addVlans)
						{
							
							// Each trunked id is parsed with Long.parseLong, so a non-numeric id
							// throws NumberFormatException out of the method.
							if(pvid == Long.parseLong(id))
								continue;
							
							if(!firstVlan)
							{
								buff.append(",");
							}
							
							buff.append(id);
							shortList.add(Short.valueOf(id));
							firstVlan = true;
								
						}
					}
					if (logger.isLoggable(Level.FINEST))
					{
						logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "modify vlanendpointsettings property = " +pvid+" " +
								shortList + " "+ vlanEPSettings);
					}
					
					// The timestamp is updated before the properties, on the same instance that is
					// added to the collection below.
					RscUtils.updateResourceTimestamp(vlanEPSettings);
					
					if (!shortList.isEmpty())
					{
						try
						{
						  vlanEPSettings.setProperty(new Property("DefaultVLAN", Short.valueOf((short)pvid), 6));
						  Short[] addlShort = shortList.toArray(new Short[shortList.size()]);
						  vlanEPSettings.setProperty(new Property("TrunkedVLANList", addlShort, 24));
						}
						catch (ResourceCollectionException rce)
						{
							logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Exception: "+rce.getLocalizedMessage());
							// Any property that fails to set sends the loop to the next endpoint.
							// That settings instance is then never added to the collection, so
							// none of its changes are saved.
							continue;
						}
					}
					else
					{
						try
						{
							vlanEPSettings.setProperty(new Property("AccessVLAN", Short.valueOf((short)pvid), 6));
						}
						catch (ResourceCollectionException rce)
						{
							logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Exception: "+rce.getLocalizedMessage());
							continue;
						}
					}
					
					
					String macAddr = vNic.getMACAddress();
					if (macAddr != null && macAddr.trim().length() > 0)
					{
						try
						{
							vlanEPSettings.setProperty(new Property("QoSMacAddr", macAddr));
						}
						catch (ResourceCollectionException rce)
						{
							logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Exception: "+rce.getLocalizedMessage());
							continue;
						}
					}
					
					if (vsHandle.getQoSInfo()!=null && vsHandle.getQoSInfo().isPriorityEnabled())
					{
						try
						{
							vlanEPSettings.setProperty(new Property("QoSPriority", String.valueOf(vsHandle.getQoSInfo().getPriority())));
						}
						catch (ResourceCollectionException rce)
						{
							logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Exception: "+rce.getLocalizedMessage());
							continue;
						}
					}
					
					// Add VEPA stuff
					if (vsHandle instanceof PhypVepaVSHandle)
					{
						PhypVepaVSHandle vepaHandle = (PhypVepaVSHandle)vsHandle;
						VepaInfo vepa = vepaHandle.getVepaInfo();
						
						if (vepa != null)
						{
							try
							{
								vlanEPSettings.setProperty(new Property("VSIInstanceID", vepa.getVSIInstanceID()));
								vlanEPSettings.setProperty(new Property("VSIManagerID", vepa.getVSIManagerID()));
								vlanEPSettings.setProperty(new Property("VSIType", vepa.getVSIType()));
								vlanEPSettings.setProperty(new Property("VSITypeIDVersion", vepa.getVSITypeIDVersion()));
							}
							catch (ResourceCollectionException rce)
							{
								logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Exception: "+rce.getLocalizedMessage());
								continue;
							}
						}
					}
					
					String vswitchName = vsHandle.getVSwitchName();
					
					try
					{
						vlanEPSettings.setProperty(new Property("SwitchIdentifier", vswitchName));
					}
					catch (ResourceCollectionException rce)
					{
						logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Exception: "+rce.getLocalizedMessage());
						continue;
					}
					
					// Only instances that got through every step are added here, for one update at
					// the end.
					coll.addResourceInstance("VLANEndpointSettings", vlanEPSettings);
				}
			}
			
			try
			{
				// A failed update is logged, not thrown, so the caller cannot tell whether the
				// cache changed.
				rcs.updateResourceCollection(coll);
			}
			catch (ResourceCachingException rce)
			{
				logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Exception: "+rce.getLocalizedMessage());
			}
		}
		
		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, METHODNAME);
	}

    /**
     * This method is called to add a row to the network adapter panel.
     * It includes the row key parameter.
     * @param adapter
     * @param allAdapterRows
     */
    public static void addNetworkAdapterRow( String[] adapter, List<ParameterList> allAdapterRows ){
    	// UI form: the row includes the row key and no removal column.
    	addNetworkAdapterRow(adapter, allAdapterRows, false, false);
    }
    
	/**
	 * This method is called to add a row to the network adapter panel.
	 * It includes the row key parameter unless isCliRest is set.
	 * 
	 * For cli/rest callers the row key parameter is omitted; if addRemovalColumn
	 * is set, a hidden parameter is added instead, allowing particular VLANs to be
	 * marked for removal.
	 * @param adapter
	 * @param allAdapterRows
	 * @param isCliRest
	 * @param addRemovalColumn
	 */
	@SuppressWarnings("nls")
	public static void addNetworkAdapterRow( String[] adapter, List<ParameterList> allAdapterRows, boolean isCliRest, boolean addRemovalColumn )
	{
		final String METHODNAME = "addNetworkAdapterRow";
		
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME);
		
		// Parameter ids 1 to 5 are the visible columns and 314 is the row key. The adapter array
		// is read at indexes 0 (network name), 1 (PVID), 2 (slot), 7 (resource instance name), 8
		// (resource id) and 10 (switch name), so it must hold at least 11 entries.
		ParameterText slot = new ParameterText(1, "slot", "");
		ParameterText virtualNetworks = new ParameterText(2, "virtnetworks", "");
		ParameterLong pvid = new ParameterLong(3, "PVID", "");
		ParameterText virtualAdapter = new ParameterText(4, "virtadapter", "");
		ParameterText rowkey = new ParameterText(314, "lparvnetkey", "");
		ParameterText vswitch = new ParameterText(5,"vswitch","");
		
		String slotNum = adapter[2];
		
		slot.setValue( slotNum );
		slot.setPropertyName( "DeviceID" );
		slot.setPropertyType( 1 );
		slot.setResourceInstanceType( "VLANEndpointSettings" );
		slot.setResourceInstanceName( adapter[7] );
		slot.setResourceId( adapter[8] );
		slot.setVisibility(Visible.HIDDEN);
		
		if (logger.isLoggable(Level.FINEST))
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "networkname = " + adapter[0]);
		
		virtualNetworks.setValue( adapter[0] );
		virtualNetworks.setPropertyName( "LogicalName" );
		virtualNetworks.setPropertyType( 1 );
		virtualNetworks.setResourceInstanceType( "VLANEndpointSettings" );
		virtualNetworks.setResourceInstanceName( adapter[7] );
		virtualNetworks.setResourceId( adapter[8] );
		virtualNetworks.setVisibility(Visible.CONSTANT);
		
		// Long.parseLong throws NumberFormatException for a blank or non-numeric PVID in
		// adapter[1].
		pvid.setValue( Long.parseLong(adapter[1]) );
		pvid.setPropertyName( "PVID" );
		pvid.setPropertyType( 8 );
		pvid.setResourceInstanceType( "VLANEndpointSettings" );
		pvid.setResourceInstanceName( adapter[7] );
		pvid.setResourceId( adapter[8] );
		pvid.setVisibility(Visible.CONSTANT);
		// end resource parameters
				
		String slotDisplay = "";
		String slotRowKey = "";
		// Example: slot "5" gives the slot display and row key "Slot 5" with the default message
		// text. An empty slot leaves the display empty and builds the key from "Not Assigned" plus
		// the shared counter, such as "Slot Not Assigned 3", so several unslotted rows still get
		// different keys.
		if ( slotNum.length() > 0 ) {
			slotDisplay = LogUtils.pMsg( "EDITVS_NET_SLOT_LABEL", new String[] { slotNum }, "Slot " + slotNum );
			slotRowKey = slotDisplay;
		} else {
			String unassigned = LogUtils.pMsg( "EDITHOST_STATUS_NOT_ASSN_LABEL", null, "Not Assigned" );
			if ( _slotRowCounter == Integer.MAX_VALUE )
				_slotRowCounter = 0;
			unassigned += " " + _slotRowCounter++;
			slotRowKey = LogUtils.pMsg( "EDITVS_NET_SLOT_LABEL", new String[] { unassigned }, "Slot " + unassigned );
		}
		
		virtualAdapter.setValue( slotDisplay );
		virtualAdapter.setPropertyName( "SlotColumn" );
		virtualAdapter.setPropertyType( 1 );
		virtualAdapter.setResourceInstanceType( "VLANEndpointSettings" );
		virtualAdapter.setResourceInstanceName( adapter[7] );
		virtualAdapter.setResourceId( adapter[8] );
		virtualAdapter.setVisibility(Visible.CONSTANT);
		
		// A null or blank switch name leaves the vswitch parameter at its constructed empty value.
		if (adapter[10]!=null && adapter[10].trim().length() > 0)
			vswitch.setValue( adapter[10] );
		
		vswitch.setPropertyName( "VSwitchName" );
		vswitch.setPropertyType( 1 );
		vswitch.setResourceInstanceType( "VLANEndpointSettings" );
		vswitch.setResourceInstanceName( adapter[7] );
		vswitch.setResourceId( adapter[8] );
		vswitch.setVisibility(Visible.CONSTANT);
		
		// The row key is the unique identifier for each row used by the UI to track data and actions by row.
		ParameterList adapterRow=null;
		if (!isCliRest)
		{
			// The row key is name, PVID and slot key joined by '/'. Example: network net1, PVID 10
			// and slot 5 give "net1/10/Slot 5" with the default text.
			rowkey.setValue(adapter[0]+"/"+adapter[1]+"/"+slotRowKey);
			rowkey.setPropertyName("RowKey");                  
			rowkey.setPropertyType(1);           
			rowkey.setResourceInstanceType("VLANEndpointSettings");
			rowkey.setResourceInstanceName(adapter[7]);
			rowkey.setResourceId(adapter[8]);
			rowkey.setVisibility(Visible.HIDDEN);
			adapterRow = new ParameterList( new Parameter[] { slot,
					virtualNetworks,
					pvid,
					virtualAdapter,
					vswitch,
					rowkey } );
		} else
		{
			// CLI and REST rows carry no row key. The hidden RemoveNetwork flag with id 341 starts
			// false and is added only when addRemovalColumn is set.
			ParameterBoolean removalFlagParm = new ParameterBoolean(341,"", "");

			if(addRemovalColumn)
			{
				removalFlagParm.setValue(false);
				removalFlagParm.setVisibility(Visible.HIDDEN);                    
				removalFlagParm.setPropertyName("RemoveNetwork");                  
				removalFlagParm.setPropertyType(15);           
				removalFlagParm.setResourceInstanceType("VLANEndpointSettings");
				removalFlagParm.setResourceInstanceName(adapter[7]);
				removalFlagParm.setResourceId(adapter[8]);
				
				adapterRow = new ParameterList( new Parameter[] { slot,
						virtualNetworks,
						pvid,
						virtualAdapter,
						vswitch,
						removalFlagParm});
			} else
			{
				adapterRow = new ParameterList( new Parameter[] { slot,
						virtualNetworks,
						pvid,
						virtualAdapter,
						vswitch });
			}
		}
		// end add row key parameter
		
		allAdapterRows.add( adapterRow );

		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, METHODNAME);
	}

	/**
	 * This method will return the LAN Endpoint OID associated to a VLAN Endpoint Settings and the VM manageable end point
	 * 
	 * @param vlanEndpointSettings
	 * @return the LAN endpoint OID, or null if none is found
	 * @throws VSMException
	 */
	public static Long getLANEndpointOid(IManageableEndpoint lparMEP, ResourceReference vlanEndpointSettings) throws VSMException
	{
		final String METHODNAME = "getLANEndpointOid";
		
		if ( logger.isLoggable( Level.FINER )) {
			logger.entering(CLASSNAME, METHODNAME);
		}
			
		ResourceCachingService rcs = Services.getRCS();
		
		// Use VLANEndpointSettings to get VLANEndpoint
		ResourceReference vlanEndpoint = ResourceUtils.getRelatedSourceResource(rcs, lparMEP, vlanEndpointSettings, "VLANEndpoint", "definedUsing");
		// Walks the links backwards: the settings are the definedUsing target of a VLAN endpoint,
		// which is the bindsTo target of a LAN endpoint. Null is returned when either step finds
		// nothing or the LAN endpoint cannot be read from the cache.
		if(vlanEndpoint != null)
		{
			ResourceReference lanEndpoint = ResourceUtils.getRelatedSourceResource(rcs, lparMEP, vlanEndpoint, "LANEndpoint", "bindsTo");
			if(lanEndpoint != null)
			{
				try {
					ResourceInstance lanEPInstance = rcs.getResource(lanEndpoint);
					Long oid = ResourceManager.getOid(lanEPInstance);
					if ( logger.isLoggable( Level.FINER )) {
						logger.exiting(CLASSNAME, METHODNAME, oid);
					}
					return oid;
				} catch (ResourceCachingException e) {
					logger.logp( Level.WARNING, CLASSNAME, METHODNAME, e.getLocalizedMessage() );
				}
			}			
		}
		if ( logger.isLoggable( Level.FINER )) {
			logger.exiting(CLASSNAME, METHODNAME, null);
		}
		
		return null;
	}
	
	/**
	 * This method will return the VLAN Endpoint Settings associated to a VLAN Endpoint and the VM manageable end point
	 * 
	 * @param vlanEndpointRef
	 * @return vlanEndpointSettings
	 * @throws VSMException
	 */
	public static ResourceReference getVLANEndpointSettingRef(ResourceCachingService rcs, IManageableEndpoint lparMEP, ResourceReference vlanEndpointRef) throws VSMException
	{
		final String METHODNAME = "getVLANEndpointSettingRef";
		
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME, vlanEndpointRef.toString());
		
		// Use VLANEndpoint to get VLANEndpointSettings
		ResourceReference ref = null;
		try 
		{
			// A lookup failure is only logged, so the caller gets null, the same result as when no
			// settings are related.
			ref = ResourceUtils.getRelatedTargetResource(rcs, lparMEP, vlanEndpointRef, "VLANEndpointSettings", "definedUsing");
		}
		catch (VSMException vsme)
		{
			logger.logp(Level.WARNING, CLASSNAME, METHODNAME, vsme.getLocalizedMessage());
		}
		
		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, METHODNAME, ref);
		return ref;
	}

	/**
	 * This method returns net vlan id keys for which we can associate one or more servers.
	 * The values contain a String[] with the first element describing isBridgeStatus
	 * 	and the second element being a String version of the servers
	 * 
	 */
	@SuppressWarnings( { "nls" } )
	public static HashMap<Integer, String[]> getVlanLparNames(IManageableEndpoint hostMEP) throws VSMException {
		final String METHODNAME = "getVlanLparNames";

		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME);

		HashMap<Integer, String[]> ret = new HashMap<Integer, String[]>();

		ResourceCachingService rcs = Services.getRCS();
		List<IManageableComponent> lparMEPs = Host.getLpars(hostMEP);
		
		// Each LPAR adds its name to the server list of every VLAN id its endpoint settings carry.
		// Only partitions for which MEUtils.isVIOS is true can mark a VLAN as bridged, and only
		// when getSEAsForVLANEndpoint returns at least one reference for the endpoint.
		for( int i = 0; i < lparMEPs.size(); i++)
		{
			IManageableEndpoint lparMEP = null;
			// Components that are not IManageableEndpoint instances are passed over.
			if(lparMEPs.get(i) instanceof IManageableEndpoint)
			{
				lparMEP = (IManageableEndpoint) lparMEPs.get(i);
				String sysName = MEUtils.getMEName(lparMEP);

				if (logger.isLoggable(Level.FINEST))
					logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "LPAR: "+sysName);

				List<ResourceReference> vlanEPs = ResourceUtils.getVLANEndpointRefsForLpar(rcs, lparMEP);
				for(int j = 0; j < vlanEPs.size(); j++)
				{
					ResourceReference vlanEPRef = vlanEPs.get(j);
					if (logger.isLoggable(Level.FINEST))
						logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "VLANEP: "+vlanEPRef.toString());
  					
					boolean isBridged = false;
					if (MEUtils.isVIOS( lparMEP) )
					{
						if (logger.isLoggable(Level.FINEST))
							logger.finest("VIOS: "+sysName);

						ArrayList<ResourceReference> seas = new ArrayList<ResourceReference>();
						seas = ResourceUtils.getSEAsForVLANEndpoint(rcs, lparMEP, seas, vlanEPRef);
						
						if(!seas.isEmpty())
						{
							isBridged = true;
							if (logger.isLoggable(Level.FINEST))
								logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "bridged is true");
						}
					}

					ResourceReference vlanEPSettingsRef = getVLANEndpointSettingRef(rcs, lparMEP, vlanEPRef);
					if( vlanEPSettingsRef != null ){
						List<Integer> vlansForEP = ResourceUtils.getVLANIds(rcs, sysName, vlanEPSettingsRef);
						for(int v = 0; v < vlansForEP.size(); v++)
						{
							// An entry starts as the No label and an empty server list. A bridged
							// sighting sets the first element to the Yes label, and a later
							// unbridged sighting never resets it.
							String[] info = ret.get(vlansForEP.get(v));
							if(info == null)
								info = new String[] { LogUtils.pMsg("NO_LABEL", null, "No"), ""}; // isBridged, servers
							
							if (isBridged)
								info[0] = LogUtils.pMsg("YES_LABEL", null, "Yes");
							
							// now update the server string
							String lparNames = info[1];
							lparNames = lparNames == null ? "" : lparNames;
							// The LPAR name is appended only when it does not already occur in the
							// list text. Example: an empty list plus lparA gives "lparA", lparB
							// then gives "lparA,lparB", and lparA again leaves it unchanged.
							if(lparNames.indexOf(sysName) == -1)
							{
								StringBuffer serversBuf = new StringBuffer(lparNames);
								if(lparNames.length() == 0)
									serversBuf.append(sysName);
								else
									serversBuf.append(",").append(sysName);
								
								info[1] = serversBuf.toString();
							}

							ret.put(vlansForEP.get(v), info);
						}
					}
				}
			}
		}

		if (logger.isLoggable(Level.FINEST))
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "vlanForLpars ret: "+ret);

		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, METHODNAME);
		
		return ret;
	}
    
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
		
		HashMap<Integer, String> retVal = new HashMap<Integer, String>();
		
	    ResourceCachingService rcs = Services.getRCS();
		
	    // Only partitions returned by MEUtils.getVIOSServers are scanned, so VLANs seen only on
	    // other LPARs are absent from the map. buildLogicalNetworkRows labels an absent id as not
	    // bridged.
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
				seas = ResourceUtils.getSEAsForVLANEndpoint(rcs, lparMEP, seas, vlanEPRef);
				if (!seas.isEmpty()) {
					isBridged = true;
					if (logger.isLoggable(Level.FINEST)) { 
						logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "bridged is true"); 
					}
				}

				ResourceReference vlanEPSettingsRef = getVLANEndpointSettingRef(rcs, lparMEP, vlanEPRef);
				if (vlanEPSettingsRef != null) {
					List<Integer> vlansForEP = ResourceUtils.getVLANIds(rcs, sysName, vlanEPSettingsRef);
					for (int v = 0; v < vlansForEP.size(); v++) {
						// Yes is sticky: once any endpoint carrying a VLAN is bridged, later
						// endpoints with the same id keep it at Yes. Example: VLAN 10 seen first
						// unbridged (No), then bridged (Yes), then unbridged again ends as Yes.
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
	    // Rows come from buildLogicalNetworkRows. Its returned table is discarded here; only the
	    // ParameterList rows it appends to networkRows are used.
	    buildLogicalNetworkRows(RscUtils.getResource(hostMEP), networkRows);
	    
	    List<ParameterTable.ColumnHeading> networkHeadings = new ArrayList<ParameterTable.ColumnHeading>();
	    		
	    // Eight headings match the eight parameters per row that buildLogicalNetworkRows creates,
	    // in the same order. The last heading, labeled hidden, lines up with the hidden PVID
	    // parameter.
	    networkHeadings.add(networkTable.new ColumnHeading(LogUtils.pMsg("LOGICAL_NET_LABEL", null, "Logical Network"), null, ParameterTable.ColumnType.TEXT, true, false, true));
	    networkHeadings.add(networkTable.new ColumnHeading(LogUtils.pMsg("NET_BRIDGED_LABEL", null, "Bridged"), null, ParameterTable.ColumnType.TEXT, false, false, true));
	    networkHeadings.add(networkTable.new ColumnHeading(LogUtils.pMsg("VLAN_ID_LABEL", null, "VLAN ID"), null, ParameterTable.ColumnType.LONG, false, false, true));
	    networkHeadings.add(networkTable.new ColumnHeading(LogUtils.pMsg("DEPLOYMENT_STATE_LABEL", null, "Deployment State"), null, ParameterTable.ColumnType.TEXT, false, false, true));
	    networkHeadings.add(networkTable.new ColumnHeading(LogUtils.pMsg("NET_VS_LABEL", null, "Virtual Servers"), null, ParameterTable.ColumnType.TEXT, false, false, true));
	    networkHeadings.add(networkTable.new ColumnHeading(LogUtils.pMsg("NET_VSWITCH_LABEL", null, "Virtual Switch"), null, ParameterTable.ColumnType.TEXT, false, false, true));
	    networkHeadings.add(networkTable.new ColumnHeading(LogUtils.pMsg("DESCRIPTION_LABEL", null, "Description"), null, ParameterTable.ColumnType.TEXT, false, false, true));
	    networkHeadings.add(networkTable.new ColumnHeading("hidden", null, ParameterTable.ColumnType.TEXT, false, false, true));

	    networkTable.setColumnHeadingList(networkHeadings);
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
		
		// The handle must be a PhypVSHandle; the cast throws ClassCastException for any other
		// handle type.
		PhypVSHandle vsHandle = (PhypVSHandle)vnicInfo.getHandle();
		Set<String> addVlans = vsHandle.getTrunkedVlans();
		
		StringBuffer buff = new StringBuffer();
		// Builds a comma-separated list of the trunked VLANs without the PVID. Example: PVID 10
		// with trunked {10, 20, 30} gives "20,30", in the set's iteration order; a null set or
		// {10} alone gives "".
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
		
		try {
			RscUtils.updateResourceTimestamp(vlanInst);
			// The PVID is stored as a Long property and the list as text in AllVLANIds. The
			// switch, MAC, QoS priority and VEPA fields are set only when present.
			vlanInst.setProperty(new Property("PVID", pvid));
			vlanInst.setProperty(new Property("AllVLANIds", buff.toString()));
			
			// set the switch id from the vnicinfo
			if (vsHandle != null) {
				String vswitch = vsHandle.getVSwitchName();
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
			// Any property failure is logged and rethrown as a VSMException that keeps the cause.
			logger.logp(Level.SEVERE, CLASSNAME, methodName, "Exception: " + e.getLocalizedMessage());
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
		// Excludes the PVID the same way updateRIWithAddlVlans does, but writes the result into
		// the label table under network_adapter_additional_vlans, the key updateVethsInDCM reads
		// to decide trunk mode.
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
			// Logical networks are listed per host, so an LPAR OID is replaced by its host's OID
			// before the lookup.
			if (mep != null && MEUtils.isLPAR(mep)) {
				IManageableEndpoint hostMep = MEUtils.getHostMEP(mep);
				 hostOID = (Long) hostMep.getObjectID();
			}
			
			List<LogicalNetwork> networks = netService.getLogicalNetworks(hostOID);
			
			Iterator<LogicalNetwork> networkIterator = networks.iterator();
			while(networkIterator.hasNext()) {
				LogicalNetwork ln = networkIterator.next();
				// An exact name match wins at once and the given name is returned unchanged.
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
			if(pvidIndex > 0) {
				String pvidStr = networkName.substring(pvidIndex + 1);
				int pvid = Integer.valueOf(pvidStr).intValue();
				Iterator<LogicalNetwork> ln1Iterator = networks.iterator();
				while(ln1Iterator.hasNext()) {
					LogicalNetwork ln1 =ln1Iterator.next();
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
				// A name with no '/', or with '/' as its first character, yields null at once.
				return null; //Wasn't the logical network name and no VLAN id specified. Has to be a name match.
			}
		}
		catch (NvmException nvme) {
			logger.severe("Error in normalizeLogicalNetworkName "+hostOID+" "+networkName+nvme.getLocalizedMessage());
			return null;
		}
		catch (Exception e) {
			// Any other failure, including a NumberFormatException from a non-numeric VLAN part,
			// is logged and mapped to null.
			logger.severe("Error in normalizeLogicalNetworkName "+hostOID+" "+networkName+e.getLocalizedMessage());
			return null;
		}
		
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
		
		// Counts how many LAN endpoints of the LPAR are on each network name. Example: names
		// [netA, netB, netA] give {netA=2, netB=1}.
		List<String> vsNEtworks = getVirtualNetworksForVS(rcs, lparMEP);
		HashMap<String, Integer> netCountMap = new HashMap<String, Integer>();
		
		Iterator<String> iterator = vsNEtworks.iterator();
		while (iterator.hasNext()) {
			String vsnet = iterator.next();
			Integer value = netCountMap.get(vsnet);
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
		// Table values are rows from buildLogicalNetworkRows: [0] name, [1] bridged label, [2]
		// VLAN id, [3] deployment state label, [6] switch name.
		Hashtable<String, String[]> vlanTable = buildLogicalNetworkRows(RscUtils.getResource(hostMEP));
		List<Selection> vnetOptions = new ArrayList<Selection>();
		String existingStateLabel = LogUtils.pMsg("DEPLOYMENT_STATE_EXISTING_ON_HOST_LABEL", null, "Existing on host");
		
		for (Map.Entry<String, String[]> entry : vlanTable.entrySet()) {
			String networkId = entry.getValue()[0];
			String vlanId = entry.getValue()[2];
			String brStatus = entry.getValue()[1];
			
			String netLabel = null;
			String[] subs = {vlanId}; // for REST/CLI
			// The UI label adds the switch name after the VLAN id. Example for net1 on VLAN 10 and
			// ETHERNET0: the substitution is "10 ETHERNET0" for the UI and "10" for REST and CLI.
			if(!isRestCli) {
				subs = new String[] {vlanId + " " + entry.getValue()[6]}; // for UI
			}
			// Bridged is recognized by the literals "yes" and "Yes" or by the localized YES_LABEL,
			// since buildLogicalNetworkRows stores the localized label.
			if (brStatus.equals("yes") || brStatus.equals("Yes") || brStatus.equals(LogUtils.pMsg("YES_LABEL", null, "Yes"))) {
				netLabel = networkId + " (" + LogUtils.pMsg("NET_VLAN_BRIDGE_YES_LABEL", subs, networkId) + ")";
			} else {
				netLabel = networkId + " (" + LogUtils.pMsg("NET_VLAN_BRIDGE_NO_LABEL", subs, networkId) + ")";
			}
			vnetOptions.add(new Selection(networkId, netLabel));
			// Add other entries for vswitch/PVID here
			if(isRestCli && entry.getValue()[3].equals(existingStateLabel)) {
				String vswitch = entry.getValue()[6];
				vnetOptions.add(new Selection(vswitch+"/"+vlanId, netLabel));
			}
		}
		// Sort the selection array by label so networks with the same name appear together.
		Comparator<Selection> selectionComp = new Comparator<Selection>() {
			@Override
			public int compare(Selection sel1, Selection sel2) {
				 // Null selections compare as equal, and a null label sorts before any non-null
				 // label.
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
		
		// Every failure is logged and swallowed. The caller gets whatever was collected, possibly
		// an empty list, and cannot tell a failure from a server without networks.
		try {
	        nvmService = getNetworkVirtualizationService();

	        // The internal id of the server's resource reference is used as the OID for the NVM
	        // lookup.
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
                       	// A failed member lookup leaves names and ids unset on that wrapper. No
                       	// deployment state or virtual switch is copied in this method.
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
				// Unlike most walks here, endpoints are not filtered by name prefix; endpoints the
				// service knows no network for are skipped. Any exception is wrapped in a new
				// VSMException.
				for (ResourceReference lanEPRef : lanEndpointRefs) {
					NetworkVirtualizationService nvmService = getNetworkVirtualizationService();
					LogicalNetwork lnet = nvmService.getLogicalNetwork(lanEPRef.getInternalId().longValue());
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

    /**
     * This method retrieves a map of logical networks to a list of slot numbers
     * for the VS provided.
     *
     * @param vsMEP
     *            The VS virtual server manageable endpoint
     *
     * @return The map of logical network names to slot numbers
     *
     * @throws VSMException
     */
    public static HashMap<String, List<String>> getLogicalNetworkToSlotNumbers(
            IManageableEndpoint vsMEP) throws VSMException {
        final String METHODNAME = "getLogicalNetworkToSlotNumbers";
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME);
        }
        // Create the returned map
        HashMap<String, List<String>> returnMap = new HashMap<>();

        try {
            // Get LAN end points hosted by VS
            List<ResourceReference> lanEndpointRefs = ResourceUtils.getRelatedTargetResources(
                    Services.getRCS(), new ResourceReference(null, vsMEP.getGUID(),
                            vsMEP.getResourceType()), "LANEndpoint", "hosts");
            if (lanEndpointRefs != null) {
                for (ResourceReference lanEPRef : lanEndpointRefs) {
                    // Only endpoints whose names start with the prefix followed by ':' are used.
                    String lanResName = lanEPRef.getResourceName();
                    // Skip if not IBM LAN endpoint
                    if (!lanResName.startsWith("IBM:")) {
                        continue;
                    }
                    // Get LogicalNetwork
                    NetworkVirtualizationService nvmService = NVMUtils.getNetworkVirtualizationService();
                    LogicalNetwork lnet = nvmService.getLogicalNetwork(lanEPRef.getInternalId()
                            .longValue());
                    if (lnet != null) {
                        // Get logical network name
                        String lnpName = lnet.getName();
                        // The network name and its getUsmiResourceName value, when the two differ,
                        // map to the same list object, so a slot added under one key also shows
                        // under the other. Example: names netA and netA_base with slots 3 and 4
                        // give {netA=[3, 4], netA_base=[3, 4]}.
                        String lnpNameBasic = lnet.getUsmiResourceName();
                        // Add entry to map to hold slot numbers
                        List<String> slotNumbers = returnMap.get(lnpName);
                        if (slotNumbers == null) {
                            slotNumbers = new ArrayList<>();
                            if (!lnpName.equals(lnpNameBasic)) {
                                returnMap.put(lnpNameBasic, slotNumbers);
                            }
                            returnMap.put(lnpName, slotNumbers);
                        }
                        // Retrieve the bound VLAN endpoints
                        ArrayList<ResourceReference> vlanEndpoints = ResourceUtils
                                .getRelatedTargetResources(Services.getRCS(), lanEPRef,
                                        "VLANEndpoint", "bindsTo");
                        // A prefixed endpoint with no bound VLAN endpoint, or with no logical
                        // network, aborts the whole scan with message 016. The outer catch then
                        // wraps that VSMException in another VSMException.
                        if (vlanEndpoints.size() == 0) {
                            String dftMsg = "No VLANEndpoints were found related to the "
                                    + "LANEndpoint guid: " + lanEPRef.getResourceId();
                            String trnsMsg = LogUtils.pMsgE("016", null, dftMsg, CLASSNAME,
                                    METHODNAME);
                            throw new VSMException(trnsMsg);
                        }
                        // Loop through the bound VLAN endpoints
                        for (ResourceReference vlanEndPoint : vlanEndpoints) {
                            String name = vlanEndPoint.getResourceName();
                            // If matches rule
                            String slotNumber = getSlotNumberFromAdapterName(name);
                            if (slotNumber != null) {
                                // Add slot number if not already in list
                                if (!slotNumbers.contains(slotNumber)) {
                                    slotNumbers.add(slotNumber);
                                }
                            } else {
                                logger.logp(Level.WARNING, CLASSNAME, METHODNAME,
                                        "Resource name doesn't match rules:" + name + " GUID:"
                                                + vlanEndPoint.getResourceId());
                            }
                        }
                    } else {
                        String dftMsg = "No LogicalNetwork found for LANEndpoint guid: "
                                + lanEPRef.getResourceId();
                        String trnsMsg = LogUtils.pMsgE("016", null, dftMsg, CLASSNAME, METHODNAME);
                        throw new VSMException(trnsMsg);
                    }
                }
            }
        } catch (Exception e) {
            logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Exception: "
                    + e.getLocalizedMessage(), e);
            if (logger.isLoggable(Level.FINER)) {
                logger.exiting(CLASSNAME, METHODNAME);
            }
            throw new VSMException(e);
        }
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME, returnMap);
        }
        return returnMap;
    }

    /**
     * This method gets slot number from adapter name.
     *
     * @param name
     *            Adapter creation name
     * @return slot number or <code>null</code> if name does not match rules
     */
    public static String getSlotNumberFromAdapterName(String name) {
        // The name must split into exactly four '*'-separated parts, and split drops trailing
        // empty parts before they are counted. The first part must start with the prefix and colon
        // and have text after it, and that text must parse as an int; otherwise null is returned.
        String[] nameArr = name.split("\\*");
        if (nameArr != null && nameArr.length == 4 && nameArr[0].startsWith("IBM:")
                && nameArr[0].length() > 4) {
            try {
                String slotNum = nameArr[0].substring(nameArr[0].indexOf(':') + 1);
                // Integer.valueOf only rejects non-numeric text; the original text is returned, so
                // a slot written "007" comes back as "007", not "7".
                Integer.valueOf(slotNum);
                return slotNum;
            } catch (NumberFormatException nfe) {
                return null;
            }
        }
        // All checks failed
        return null;
    }

    /**
     * This method retrieves the possible Deploy Existing VSes and their
     * descriptions
     *
     * @param lparMEP
     *            Target LPAR for Deploy Existing
     *
     * @param rcs
     *            The ResourceCachingService
     *
     * @param isDeployExistingGUI
     *            Boolean value to specify if the method is being called by
     *            Deploy Existing GUI or not
     *
     * @return Selection[] The possible VS names and descriptions for Deploy
     *         Existing for the target LPAR
     *
     * @throws VSMException
     * @throws ResourceCachingException
     */
    public static Selection[] getDeployExisting(IManageableEndpoint lparMEP,
            ResourceCachingService rcs, boolean isDeployExistingGUI) throws VSMException,
            ResourceCachingException {
        List<Selection> selList = new ArrayList<>();

        if (lparMEP != null) {
            // Get Names and Descriptions of the Existing Virtual Servers
            HashMap<String, String[]> existingNetworksMap = getVSNetworkNameAndDescription(
                    Long.valueOf(lparMEP.getObjectID()), isDeployExistingGUI);
            // A null map from getVSNetworkNameAndDescription gives an empty array. Otherwise each
            // entry becomes a selection with the network name as its value and "name (bridge
            // text)" as its label, in HashMap order.
            if (existingNetworksMap != null) {
                Set<Map.Entry<String, String[]>> entries = existingNetworksMap.entrySet();
                for (Map.Entry<String, String[]> e : entries) {
                    selList.add(new Selection(e.getKey(), e.getValue()[1]));
                }
            }
        }

        Selection[] seletions = new Selection[selList.size()];
        selList.toArray(seletions);
        return seletions;
    }

    /**
     * This method retrieves the possible Deploy Existing VSes and their
     * descriptions
     *
     * @param lparMEP
     *            Target LPAR for Deploy Existing
     *
     * @param rcs
     *            The ResourceCachingService
     *
     * @return Selection[] The possible VS names and descriptions for Deploy
     *         Existing for the target LPAR
     *
     * @throws VSMException
     * @throws ResourceCachingException
     */
    public static Selection[] getDeployExisting(IManageableEndpoint lparMEP,
            ResourceCachingService rcs) throws VSMException, ResourceCachingException {
        return getDeployExisting(lparMEP, rcs, false);
    }

    /**
     * This method is used to get the LAN endPoint for a certain
     * VLANSettingReference resource
     *
     * @param rcs
     *            The Resource Caching Service
     * @param vlanEPSettingReference
     *            The VLAN Setting reference resouce for which to get the oid of
     *            the related LAN EP
     * @return Long The oid related LAN endpoint object
     * @throws VSMException
     */
    public static Long getLANEPOid(ResourceCachingService rcs,
            ResourceReference vlanEPSettingReference) throws VSMException {
        final String methodName = "getLANEPOid";
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, methodName, vlanEPSettingReference);
        }
        // Uses only the first VLAN endpoint defined by the settings and the first LAN endpoint
        // bound to it. Returns null when either list is null or empty.
        List<ResourceReference> vlanEPRefs = ResourceUtils.getRelatedSourceResources(rcs,
                vlanEPSettingReference, "VLANEndpoint", "definedUsing");
        if (vlanEPRefs != null && !vlanEPRefs.isEmpty()) {
            List<ResourceReference> lanEPRefs = ResourceUtils.getRelatedSourceResources(rcs,
                    vlanEPRefs.get(0), "LANEndpoint", "bindsTo");
            if (lanEPRefs != null && !lanEPRefs.isEmpty()) {
                Long oid = lanEPRefs.get(0).getInternalId();
                if (logger.isLoggable(Level.FINER)) {
                    logger.exiting(CLASSNAME, methodName, oid);
                }
                return oid;
            }
        }
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, methodName, null);
        }
        return null;
    }

    /**
     * This method gets the logical network name for a virtual server and slot
     * number.
     *
     * @param vsMEP The manageable endpoint of the virtual server.
     * @param slotNumber Slot number of the adapter.
     *
     * @return The name of the logical network under which this adapter is
     *         connected.
     *
     * @throws VSMException
     */
    public static String getLogicalNetworkName(IManageableEndpoint vsMEP, int slotNumber)
            throws VSMException {
        final String METHODNAME = "getLogicalNetworkName";
        if (logger.isLoggable(Level.FINER)) {
            String parameters = "parameters: lparMep OID = " + vsMEP.getObjectID()
                    + " slotNumber = " + slotNumber;
            logger.entering(CLASSNAME, METHODNAME, parameters);
        }
        // Get LAN end points hosted by target LPAR
        List<ResourceReference> lanEndpointRefs = ResourceUtils.getRelatedTargetResources(
                Services.getRCS(), new ResourceReference(null, vsMEP.getGUID(),
                        vsMEP.getResourceType()), "LANEndpoint", "hosts");
        if (lanEndpointRefs != null) {
            for (ResourceReference lanEPRef : lanEndpointRefs) {
                String lanResName = lanEPRef.getResourceName();
                // Skip if not IBM LAN endpoint
                if (!lanResName.startsWith("IBM:")) {
                    continue;
                }
                // Retrieve the bound VLAN endpoints
                ArrayList<ResourceReference> vlanEndpoints = ResourceUtils
                        .getRelatedTargetResources(Services.getRCS(), lanEPRef, "VLANEndpoint",
                                "bindsTo");
                // The first prefixed LAN endpoint with no bound VLAN endpoint throws message 016
                // at once, even if a later endpoint would match the slot.
                if (vlanEndpoints.size() == 0) {
                    String dftMsg = "No VLANEndpoints were found related to the "
                            + "LANEndpoint guid: " + lanEPRef.getResourceId();
                    String trnsMsg = LogUtils.pMsgE("016", null, dftMsg, CLASSNAME, METHODNAME);
                    throw new VSMException(trnsMsg);
                }
                boolean slotNumberFound = false;
                // Get LANEndpoint OID
                Long vnicOID = lanEPRef.getInternalId();
                // Get the NVM Logical network service
                NetworkVirtualizationService nvmService = getNetworkVirtualizationService();
                // Loop through the bound VLAN endpoints
                for (ResourceReference vlanEndPoint : vlanEndpoints) {
                    String name = vlanEndPoint.getResourceName();
                    // If matches rule
                    String stringSlotNumber = getSlotNumberFromAdapterName(name);
                    if (stringSlotNumber != null) {
                        // getSlotNumberFromAdapterName has already checked that this text parses
                        // as an int.
                        int intSlotNumber = Integer.parseInt(stringSlotNumber);
                        if (intSlotNumber == slotNumber) {
                            slotNumberFound = true;
                            try {
                                LogicalNetwork lnet = nvmService.getLogicalNetwork(vnicOID
                                        .longValue());
                                // The first VLAN endpoint whose slot matches decides the result.
                                // The LAN endpoint's network name is returned; a null network
                                // throws message 018 with the server name, and an NvmException
                                // becomes a VSMException that keeps the service's stack trace.
                                if (lnet == null) {
                                    String dftMsg = "lnet is null for vnicOid = " + vnicOID
                                            + " for parameters: lparMep OID = "
                                            + vsMEP.getObjectID() + " slotNumber = " + slotNumber;
                                    if (logger.isLoggable(Level.SEVERE)) {
                                        logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, dftMsg);
                                    }
                                    String[] subs = new String[] { MEUtils.getMEName(vsMEP) };
                                    String trnsMsg = LogUtils.pMsgE("018", subs, dftMsg, CLASSNAME,
                                            METHODNAME);
                                    throw new VSMException(trnsMsg);
                                }
                                if (logger.isLoggable(Level.FINER)) {
                                    logger.exiting(
                                            CLASSNAME,
                                            METHODNAME,
                                            "Returning logicalNetworkName = " + lnet.getName()
                                                    + " for "
                                                    + "parameters: lparMep OID = "
                                                    + vsMEP.getObjectID() + " slotNumber = "
                                                    + slotNumber);
                                }
                                return lnet.getName();
                            } catch (NvmException e) {
                                logger.logp(Level.SEVERE, CLASSNAME, METHODNAME,
                                        "For parameters: lparMep OID = " + vsMEP.getObjectID()
                                                + " slotNumber = " + slotNumber + " Exception: "
                                                + e.getLocalizedMessage(), e);
                                VSMException vsmE = new VSMException(e.getLocalizedMessage());
                                vsmE.setStackTrace(e.getStackTrace());
                                throw vsmE;
                            }
                        }
                    } else {
                        logger.logp(Level.WARNING, CLASSNAME, METHODNAME,
                                "Resource name doesn't match rules:" + name + " GUID:"
                                        + vlanEndPoint.getResourceId());
                    }
                }
                // A LAN endpoint without the requested slot is only logged, and the search moves
                // on to the next endpoint.
                if (!slotNumberFound) {
                    String dftMsg = "No slot number was found for VLANEndpoints "
                            + "related to LANEndpoint guid: " + lanEPRef.getResourceId();
                    if (logger.isLoggable(Level.SEVERE)) {
                        logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, dftMsg);
                    }
                }
            }
        }
        // Reaching here means no endpoint matched, so message 016 is thrown rather than null being
        // returned.
        String dftMsg = "No logical network was found for lparMep OID = " + vsMEP.getObjectID()
                + " slotNumber = " + slotNumber;
        if (logger.isLoggable(Level.SEVERE)) {
            logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, dftMsg);
        }
        String trnsMsg = LogUtils.pMsgE("016", null, dftMsg, CLASSNAME, METHODNAME);
        throw new VSMException(trnsMsg);
    }

    /**
     * This method gets the logical network base name for a virtual server and
     * slot number.
     *
     * @param vsMEP The manageable endpoint of the virtual server.
     * @param slotNumber Slot number of the adapter.
     *
     * @return The base name of the logical network under which this adapter is
     *         connected.
     *
     * @throws VSMException
     */
    public static String getLogicalNetworkBaseName(IManageableEndpoint vsMEP, int slotNumber)
            throws VSMException {
        // Same search as getLogicalNetworkName, but it returns the network's getUsmiResourceName
        // value; the error paths are identical.
        final String METHODNAME = "getLogicalNetworkBaseName";
        if (logger.isLoggable(Level.FINER)) {
            String parameters = "parameters: lparMep OID = " + vsMEP.getObjectID()
                    + " slotNumber = " + slotNumber;
            logger.entering(CLASSNAME, METHODNAME, parameters);
        }
        // Get LAN end points hosted by target LPAR
        List<ResourceReference> lanEndpointRefs = ResourceUtils.getRelatedTargetResources(
                Services.getRCS(), new ResourceReference(null, vsMEP.getGUID(),
                        vsMEP.getResourceType()), "LANEndpoint", "hosts");
        if (lanEndpointRefs != null) {
            for (ResourceReference lanEPRef : lanEndpointRefs) {
                String lanResName = lanEPRef.getResourceName();
                // Skip if not IBM LAN endpoint
                if (!lanResName.startsWith("IBM:")) {
                    continue;
                }
                // Retrieve the bound VLAN endpoints
                ArrayList<ResourceReference> vlanEndpoints = ResourceUtils
                        .getRelatedTargetResources(Services.getRCS(), lanEPRef, "VLANEndpoint",
                                "bindsTo");
                if (vlanEndpoints.size() == 0) {
                    String dftMsg = "No VLANEndpoints were found related to the "
                            + "LANEndpoint guid: " + lanEPRef.getResourceId();
                    String trnsMsg = LogUtils.pMsgE("016", null, dftMsg, CLASSNAME, METHODNAME);
                    throw new VSMException(trnsMsg);
                }
                boolean slotNumberFound = false;
                // Get LANEndpoint OID
                Long vnicOID = lanEPRef.getInternalId();
                // Get the NVM Logical network service
                NetworkVirtualizationService nvmService = getNetworkVirtualizationService();
                // Loop through the bound VLAN endpoints
                for (ResourceReference vlanEndPoint : vlanEndpoints) {
                    String name = vlanEndPoint.getResourceName();
                    // If matches rule
                    String stringSlotNumber = getSlotNumberFromAdapterName(name);
                    if (stringSlotNumber != null) {
                        int intSlotNumber = Integer.parseInt(stringSlotNumber);
                        if (intSlotNumber == slotNumber) {
                            slotNumberFound = true;
                            try {
                                LogicalNetwork lnet = nvmService.getLogicalNetwork(vnicOID
                                        .longValue());
                                if (lnet == null) {
                                    String dftMsg = "lnet is null for vnicOid = " + vnicOID
                                            + " for parameters: lparMep OID = "
                                            + vsMEP.getObjectID() + " slotNumber = " + slotNumber;
                                    if (logger.isLoggable(Level.SEVERE)) {
                                        logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, dftMsg);
                                    }
                                    String[] subs = new String[] { MEUtils.getMEName(vsMEP) };
                                    String trnsMsg = LogUtils.pMsgE("018", subs, dftMsg, CLASSNAME,
                                            METHODNAME);
                                    throw new VSMException(trnsMsg);
                                }
                                if (logger.isLoggable(Level.FINER)) {
                                    logger.exiting(
                                            CLASSNAME,
                                            METHODNAME,
                                            "Returning logicalNetworkBaseName = "
                                                    + lnet.getUsmiResourceName() + " for "
                                                    + "parameters: lparMep OID = "
                                                    + vsMEP.getObjectID() + " slotNumber = "
                                                    + slotNumber);
                                }
                                return lnet.getUsmiResourceName();
                            } catch (NvmException e) {
                                logger.logp(Level.SEVERE, CLASSNAME, METHODNAME,
                                        "For parameters: lparMep OID = " + vsMEP.getObjectID()
                                                + " slotNumber = " + slotNumber + " Exception: "
                                                + e.getLocalizedMessage(), e);
                                VSMException vsmE = new VSMException(e.getLocalizedMessage());
                                vsmE.setStackTrace(e.getStackTrace());
                                throw vsmE;
                            }
                        }
                    } else {
                        logger.logp(Level.WARNING, CLASSNAME, METHODNAME,
                                "Resource name doesn't match rules:" + name + " GUID:"
                                        + vlanEndPoint.getResourceId());
                    }
                }
                if (!slotNumberFound) {
                    String dftMsg = "No slot number was found for VLANEndpoints "
                            + "related to LANEndpoint guid: " + lanEPRef.getResourceId();
                    if (logger.isLoggable(Level.SEVERE)) {
                        logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, dftMsg);
                    }
                }
            }
        }
        String dftMsg = "No logical network was found for lparMep OID = " + vsMEP.getObjectID()
                + " slotNumber = " + slotNumber;
        if (logger.isLoggable(Level.SEVERE)) {
            logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, dftMsg);
        }
        String trnsMsg = LogUtils.pMsgE("016", null, dftMsg, CLASSNAME, METHODNAME);
        throw new VSMException(trnsMsg);
    }

    /**
     * This method gets the pvid associated with the specified logical network.
     *
     * @param logicalNetworkName
     *            Name of the logical network
     *
     * @return The pvid or -1 if the logical network can't be found.
     *
     * @throws VSMException
     */
    public static int getPvid(String logicalNetworkName) throws VSMException {
        // Get the NVM Logical network service
        NetworkVirtualizationService nvmService = getNetworkVirtualizationService();
        try {
            LogicalNetwork lnet = nvmService.getLogicalNetwork(logicalNetworkName);
            // -1 means no network of that name. A service failure becomes message 019 with an
            // empty first substitution, since no host is known here.
            if (lnet == null) {
                return -1;
            }
            return lnet.getVlanId();
        } catch (NvmException e) {
            logger.severe("Exception: " + e.getLocalizedMessage());
            String[] subs = {"", e.getLocalizedMessage(),
                    LogUtils.pMsg("SDNM_SDNC_FUNCTIONAL", null, "") };
            String trans = LogUtils.pMsgE("019", subs, "");
            throw new VSMException(trans);
        }
    }

    /**
     * This method gets the pvid associated with the specified logical network.
     * If the network is not found by name, the logical networks of the host
     * are searched.
     *
     * @param logicalNetworkName
     *            Name of the logical network
     * @param hostMEP
     *            MEP of the host where we think the network is defined
     *
     * @return The pvid or -1 if the logical network can't be found.
     *
     * @throws VSMException
     */
    public static int getPvid(String logicalNetworkName, IManageableEndpoint hostMEP)
            throws VSMException {
        final String methodName = "getPvid";
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, methodName, logicalNetworkName);
        }
        // Get the NVM Logical network service
        NetworkVirtualizationService nvmService = getNetworkVirtualizationService();
        try {
            LogicalNetwork lnet = nvmService.getLogicalNetwork(logicalNetworkName);
            // When the service cannot resolve the name directly, the host's own network list is
            // searched for an exact name match before -1 is returned.
            if (lnet == null) {
                long serverOid = MEUtils.getTargetOID(hostMEP);
                List<LogicalNetwork> lnets = nvmService.getLogicalNetworks(serverOid);
                for (LogicalNetwork net : lnets) {
                    if (net.getName().equals(logicalNetworkName)) {
                        lnet = net;
                        break;
                    }
                }
            }
            if (lnet != null) {
                if (logger.isLoggable(Level.FINER)) {
                    logger.exiting(CLASSNAME, methodName, Integer.valueOf(lnet.getVlanId()));
                }
                return lnet.getVlanId();
            }
        } catch (NvmException e) {
            logger.logp(Level.SEVERE, CLASSNAME, methodName,
                    "Exception: " + e.getLocalizedMessage(), e);
            String[] subs = {"", e.getLocalizedMessage(),
                    LogUtils.pMsg("SDNM_SDNC_FUNCTIONAL", null, "") };
            String trans = LogUtils.pMsgE("019", subs, "");
            if (logger.isLoggable(Level.FINER)) {
                logger.exiting(CLASSNAME, methodName);
            }
            throw new VSMException(trans);
        }
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, methodName, Integer.valueOf(-1));
        }
        return -1;
    }

    /**
     * Gets the lpar manageable endpoint for the specified host and lpar name.
     *
     * @param lparName
     *            Name of the lpar.
     * @param hostMEP
     *            The manageable Endpoint of the host.
     *
     * @return The lpar manageable endpoint or <code>null</code> if not found
     * @throws VSMException
     */
    public static IManageableEndpoint getLparOffHost(String lparName, IManageableEndpoint hostMEP)
            throws VSMException {
        List<IManageableComponent> lpars = Host.getLpars(hostMEP);
        for (IManageableComponent lpar : lpars) {
            // Matches on exact MEUtils.getMEName equality, so letter case matters, and returns the
            // first hit cast to IManageableEndpoint.
            if (MEUtils.getMEName(lpar).equals(lparName)) {
                return (IManageableEndpoint) lpar;
            }
        }
        return null;
    }

    /**
     * Gets the lpar manageable endpoint for the specified host and lpar oid.
     *
     * @param lparOid
     *            Object id of the lpar.
     * @param hostMEP
     *            The manageable Endpoint of the host.
     *
     * @return The lpar manageable endpoint or <code>null</code> if not found
     * @throws VSMException
     */
    public static IManageableEndpoint getLparOffHost(long lparOid, IManageableEndpoint hostMEP)
            throws VSMException {
        List<IManageableComponent> lpars = Host.getLpars(hostMEP);
        for (IManageableComponent lpar : lpars) {
            // Matches on object id. completeNetworkRelocate uses this overload to find the moved
            // LPAR on the destination host under its old OID.
            if (lpar.getObjectID() == lparOid) {
                return (IManageableEndpoint) lpar;
            }
        }
        return null;
    }

    /**
     * Adds the logical networks to each lpar of the specified host.
     *
     * @param hostMEP
     *            The manageable Endpoint of the host.
     * @throws VSMException
     */
    public static void addLogicalNetworksToVSes(IManageableEndpoint hostMEP) throws VSMException {
        final String methodName = "addLogicalNetworksToVSes";
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, methodName);
        }
        // Applies addLogicalNetworksToVS to each LPAR of the host in turn. A VSMException from one
        // LPAR stops the remaining ones.
        List<IManageableComponent> lpars = Host.getLpars(hostMEP);
        for (IManageableComponent lpar : lpars) {
            NVMUtils.addLogicalNetworksToVS((IManageableEndpoint) lpar);
        }
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, methodName);
        }
    }

	/**
	 * Adds the logical networks of this LPAR's VLAN endpoint settings to its virtual server
	 * 
	 * @param lparMEP
	 * @throws VSMException
	 */
	public static void addLogicalNetworksToVS(IManageableEndpoint lparMEP) throws VSMException {
		final String methodName = "addLogicalNetworksToVS";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, methodName);
		}
		// Re-registers each adapter of the LPAR with the NVM service. For each VLAN endpoint
		// settings entry it finds the LAN endpoint OID and its current network, reads the PVID and
		// switch from the cached settings, drops a stale membership, and adds the vNIC again. Most
		// per-adapter failures are only logged.
		NetworkVirtualizationService nvmService = getNetworkVirtualizationService();
		ResourceCachingService rcs = Services.getRCS();
		if (logger.isLoggable(Level.FINEST)) {
			logger.logp(Level.FINEST, CLASSNAME, methodName, MEUtils.getMEName(lparMEP));
		}
		Long lparOid = lparMEP.getObjectID();
		List<ResourceReference> vlanSettingsRef = null;
		try {
			vlanSettingsRef = getVLANEndpointSettingRefsForLpar(rcs, lparMEP);
		} catch (VSMException e) {
			logger.logp(Level.WARNING, CLASSNAME, methodName, "error getting lan endpoint setting refs " + e.getLocalizedMessage());
		}
		VirtualNicInfoFactory fac = nvmService.getVirtualNicInfoFactory();
		for (ResourceReference ref : vlanSettingsRef) {
			String pvid = null;
			String vswitch = null;
			ResourceInstance vlanSettings = null;
			Long lanOid = null;
			QoSInfo qosInfo = null;
			VepaInfo vepaInfo = null;
			boolean noAddVlans = true;
			boolean isVios = MEUtils.isVIOS(lparMEP);
			//find the LAN endpoint
			try {
				lanOid = getLANEndpointOid(lparMEP, ref);
			} catch (VSMException exp) {
				logger.logp(Level.WARNING, CLASSNAME, methodName, "error getting lan endpoint " + exp.getLocalizedMessage());
			}
			LogicalNetwork lnet = null;
			String lnetName = null;
			if (lanOid != null) {
				if (logger.isLoggable(Level.FINEST)) {
					logger.logp(Level.FINEST, CLASSNAME, methodName, "lanOid =  " + lanOid);
				}
				//get the logical network
				try {
					lnet = nvmService.getLogicalNetwork(lanOid);
					if (logger.isLoggable(Level.FINEST)) {
						if (lnet != null) {
							lnetName = lnet.getName();
							logger.logp(Level.FINEST, CLASSNAME, methodName, "lnet " + lnetName);
						}
						else {
							logger.logp(Level.FINEST, CLASSNAME, methodName, "the logical network is null");
						}
					}
				}
				catch (NvmException e) {
					logger.logp(Level.WARNING, CLASSNAME, methodName, "error getting logical network " + e.getLocalizedMessage(), e);
				}
			} //end if
			try {
				// The PVID comes from AccessVLAN when set. Otherwise DefaultVLAN is read and
				// noAddVlans is cleared to mark a trunk adapter. The switch defaults to ETHERNET0
				// when SwitchIdentifier has no value.
				vlanSettings = rcs.getResource(ref);
				//get the PVID
				Property accessVlanProp = vlanSettings.getProperty("AccessVLAN");
				//null = trunk adapter
				if (accessVlanProp != null && accessVlanProp.getValue() != null) {
					pvid = accessVlanProp.getValue();
				}
				else {
					//this is set for trunk adapters
					Property defaultVlanProp = vlanSettings.getProperty("DefaultVLAN");
					if (logger.isLoggable(Level.FINEST)) {
						logger.logp(Level.FINEST, CLASSNAME, methodName, "defaultVlanProp = " + defaultVlanProp);
					}
					if (defaultVlanProp != null) {
						pvid = defaultVlanProp.getValue();
						noAddVlans = false;
					}
				}
				//get the vswitch
				Property vswitchProp = vlanSettings.getProperty("SwitchIdentifier");
				if (logger.isLoggable(Level.FINEST)) {
					logger.logp(Level.FINEST, CLASSNAME, methodName, "vswitchProp = " + vswitchProp);
				}
				if (vswitchProp != null && vswitchProp.getValueObject() != null) {
					vswitch = vswitchProp.getValue();
				}
				else {
					vswitch = "ETHERNET0";
				}
			} catch (ResourceCachingException e) {
				logger.logp(Level.WARNING, CLASSNAME, methodName, "error extracting vlan settings " + e.getLocalizedMessage());
			}
			//check if the logical network is there on the VS - if so and it's a VIOS skip it
			if (lnet != null) {
				List<Long> vsOids = null;
				try {
					vsOids = lnet.getVirtualServerIds();
				} 
				catch (NvmException e) {
					logger.logp(Level.WARNING, CLASSNAME, methodName, "error getting vs oids " + e.getLocalizedMessage(), e);
				}
				// Example: cached AccessVLAN 10 on ETHERNET0 against a network already holding
				// this LPAR on VLAN 20 leads to removal and a re-add below with PVID 10. With
				// matching values, or when MEUtils.isVIOS is true, the adapter is skipped by the
				// continue.
				if (vsOids != null && vsOids.contains(lparOid)) { 
					if (logger.isLoggable(Level.FINEST)) {
						logger.logp(Level.FINEST, CLASSNAME, methodName, "Already add to vs " + lnet.getName());
					}
					//If the vswitch name or vlan id changed, the virtual server is removed and added again
					//this is skipped for a vios
					if (!isVios && ((lnet.getVlanId() != Integer.valueOf(pvid).intValue()) || !vswitch.equals(lnet.getVirtualSwitchName()))) {
						try {
							nvmService.removeVirtualServer(lanOid);
						} catch (NvmException e) {
							logger.logp(Level.WARNING, CLASSNAME, methodName, "Exception: " + e.getLocalizedMessage(), e);
						}
					}
					else {
						continue;
					}
				}
			}
			// QoS and VEPA data are rebuilt only for trunk adapters, those with DefaultVLAN set;
			// access adapters are re-added without them.
			if (!noAddVlans && vlanSettings != null) {
				Property defaultVlanProp = vlanSettings.getProperty("DefaultVLAN");
				if (logger.isLoggable(Level.FINEST)) {
					logger.logp(Level.FINEST, CLASSNAME, methodName, "defaultVlanProp = " + defaultVlanProp);
				}
				int qosPriority = -1;
				//get the qos priority
				Property qosPriorityProp = vlanSettings.getProperty("QoSPriority");
				if (logger.isLoggable(Level.FINEST)) {
					logger.logp(Level.FINEST, CLASSNAME, methodName, "qosPriorityProp = " + qosPriorityProp);
				}
				if (qosPriorityProp != null && qosPriorityProp.getValueObject() != null) {
					try {
						// A priority that does not parse leaves -1, so no QoSInfo is created.
						qosPriority = Integer.valueOf(qosPriorityProp.getValue());
					} catch (NumberFormatException numExp) {}
				}
				if (qosPriority != -1) {
					qosInfo = fac.createQoSInfo(-1, false, qosPriority, true);
				}
				//get vepa info
				String vsiManagerId = null;
				String vsiTypeId = null;
				String vsiTypeVersion = null;
				Property vsiManagerIdProp = vlanSettings.getProperty("VSIManagerID");
				// VEPA info requires a VSIManagerID value. Type id and version come from VSITypeID
				// and VSITypeVersion, and no instance id is passed.
				if (vsiManagerIdProp != null && vsiManagerIdProp.getValueObject() != null) {
					vsiManagerId = vsiManagerIdProp.getValue();
					vsiTypeId = RscUtils.getPropertyString(vlanSettings, "VSITypeID");
					vsiTypeVersion = RscUtils.getPropertyString(vlanSettings, "VSITypeVersion");
					vepaInfo = fac.createVepaInfo(vsiTypeId, vsiManagerId, vsiTypeVersion, null);
				}
			}
			if (logger.isLoggable(Level.FINEST)) {
				logger.logp(Level.FINEST, CLASSNAME, methodName, "pvid = " + pvid);
			}
			String macAddr = null;
			ResourceInstance lanEP = null;
			try {
				// The MAC is taken from the cached LANEndpoint's MACAddress property. A failed
				// lookup only means the vNIC is built without a MAC.
				lanEP = RscUtils.getResourceInstanceFromOID(rcs, "LANEndpoint", lanOid.longValue());
			} catch (Exception e) {
				logger.logp(Level.WARNING, CLASSNAME, methodName, "LANEndpoint not found for: " + lanOid);
			}
			if (lanEP != null) {
				macAddr = RscUtils.getPropertyString(lanEP, "MACAddress");
				if (logger.isLoggable(Level.FINEST)) {
					logger.logp(Level.FINEST, CLASSNAME, methodName, "MAC Address: " + macAddr + " LANEndpoint OID: " + lanOid);
				}
			}
			//Create the vnic objeect
			VirtualNicInfo vnic = null;
			IManageableEndpoint hostMEP = MEUtils.getHostMEP(lparMEP);
			// The vNIC is described against the LPAR's host OID, with -1L as the fixed fifth
			// argument.
			vnic = fac.createVirtualNicInfo(
					hostMEP.getObjectID(),
					pvid,
					macAddr, 
					vswitch, 
					-1L, 
					qosInfo, 
					vepaInfo);
			if (logger.isLoggable(Level.FINEST)) {
				logger.logp(Level.FINEST, CLASSNAME, methodName, "vnic = " + vnic);
				logger.logp(Level.FINEST, CLASSNAME, methodName, "lanOid = " + lanOid);
			}
			//And finally add it
			if (lanOid != null) {
				try {
					// A non-numeric PVID or a service failure is logged, and the loop moves on to
					// the next settings entry.
					nvmService.addVirtualServer(lanOid, Integer.parseInt(pvid), vnic);
				} catch (NumberFormatException e) {
					logger.logp(Level.WARNING, CLASSNAME, methodName, "Exception: " + e.getLocalizedMessage());
				} catch (NvmException e) {
					logger.logp(Level.WARNING, CLASSNAME, methodName, "Exception: " + e.getLocalizedMessage(), e);
				}
			}
		} //end for each vlan endpoint setting
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, methodName);
		}
	}
	
	/**
	 * Example: a name containing ":7*" gives 7. Returns null when there is no ':' or when the
	 * first '*' does not come after the first ':'; non-numeric text between them throws
	 * NumberFormatException to the caller. Relocation uses the result as the relocMap slot key.
	 */
	private static Long slotNumFromLANEP(String lanName) {
		int sIndex = lanName.indexOf(":");
		int eIndex = lanName.indexOf("*");
		//The slot number lies between ":" and "*"
		if (sIndex >= 0 && eIndex > sIndex) {
			return Long.valueOf(lanName.substring(sIndex + 1, eIndex));
		}
		return null;
	}
	
	/**
	 * Returns a list of VLANEndpoint setting references.
	 * 
	 * @param rcs
	 * @param lparMEP
	 * @return
	 * @throws VSMException
	 */
	public static List<ResourceReference> getVLANEndpointSettingRefsForLpar(ResourceCachingService rcs, IManageableEndpoint lparMEP) throws VSMException {
		final String methodName = "getVLANEndpointSettingRefsForLpar";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, methodName, lparMEP);
		}
		// Keeps the VLAN endpoint order. Endpoints without settings are dropped, so the result can
		// be shorter than the endpoint list.
		ArrayList<ResourceReference> result = new ArrayList<ResourceReference>();
		List<ResourceReference> vlanEPs = ResourceUtils.getVLANEndpointRefsForLpar(rcs, lparMEP);
		for (int j = 0; j < vlanEPs.size(); j++) {
			ResourceReference vlanEPRef = vlanEPs.get(j);
			ResourceReference vlanEPSettingsRef = getVLANEndpointSettingRef(rcs, lparMEP, vlanEPRef);
			if (vlanEPSettingsRef != null) {
				if (logger.isLoggable(Level.FINEST)) {
					logger.logp(Level.FINEST, CLASSNAME, methodName, vlanEPSettingsRef.toString());
				}
				result.add(vlanEPSettingsRef);
			}	
		}
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, methodName);
		}
		return result;
	}
	
	/**
	 * Get a specific lanEndpoint Oid from slot criterion.
	 * 
	 * @param lparMEP
	 * @param slot
	 * @return
	 */
	public static Long getLANEPOid(IManageableEndpoint lparMEP, String slot) {
		//name = "IBM:" + slotNumber + * + lparNumber
		StringBuffer buf = new StringBuffer("IBM:");
		// The name is rebuilt the way updateVethsInDCM creates it, so only endpoints named that
		// way are found. Example: slot "4" gives the prefix, then "4*", then the LPAR's virtual
		// system identifier.
		buf.append(slot);
		buf.append("*");
		try {
			buf.append(ResourceUtils.getVirtualSystemIdentifier(lparMEP, false));
		} catch (VSMException e) {
			// A missing virtual system identifier yields null, the same result as no match.
			return null;
		}
		if (logger.isLoggable(Level.FINEST)) {
			logger.finest("name = " + buf.toString());
		}
		ResourceReference ref = findLANEPWithName(buf.toString(), lparMEP);
		if (ref != null) {
			return ref.getInternalId().longValue();
		}
		return null;
	}
	
	public static ResourceReference findLANEPWithName(String lanName, IManageableEndpoint lpar) {
		final String methodName = "findLANEPWithName";
		// Two conditions combine: the Name equals lanName, and the endpoint is the target of a
		// hosts relationship from the Server with this LPAR's OID, which excludes same-named
		// endpoints of other LPARs. lanName is placed between quotes in the filter string as
		// given.
		ResourceFilter rfilter = new ResourceFilter("LANEndpoint", null, "Name = '"+lanName+"'"); //$NON-NLS-1$ //$NON-NLS-2$
		ResourceListCriteria crit = new ResourceListCriteria();
		ResourceReference[] refs = null;
		ResourceCachingService rcs = Services.getRCS();
		try {
			//Only get the lan ep for the seleted lpar
			long lparOid = lpar.getObjectID();
			ResourceFilter serverFilter = new ResourceFilter("Server");
			serverFilter.setFilterString("OID=" + lparOid);
			RelationshipFilter relFilter = new RelationshipFilter("hosts");
			relFilter.setSourceResourceFilter(serverFilter);
			RelationshipFilterClause clause = new RelationshipFilterClause(RelationshipFilterClause.INTERSECTION);
			clause.addRelationshipFilter(relFilter);
			rfilter.addRelationshipFilterClause(clause);
			crit.addResourceFilter(rfilter);
			refs = rcs.getResourceReferences(crit);
		} catch (ResourceCachingException e) {}
		// A cache error leaves refs null, which is handled like no match. With several matches the
		// first is returned.
		if (refs != null && refs.length > 0) {
			if (logger.isLoggable(Level.FINER)) {
				logger.entering(CLASSNAME, methodName, "findLANEPWithName for " + lanName + " returned " + refs.length + " instances");
			}
			return refs[0];
		}
		if (logger.isLoggable(Level.FINER)) {
			if (refs == null) {
				logger.entering(CLASSNAME, methodName, "findLANEPWithName for " + lanName + " returned null");
			}
			else {
				logger.entering(CLASSNAME, methodName, "findLANEPWithName for " + lanName + " returned array length " + refs.length);
			}
		}
		return null;
	}
	
	/**
	 * Builds a list of the logical networks for the host server with supported network types
	 * @param hostRi
	 * @throws VSMException
	 */
	public static Hashtable<String, String[]> buildLogicalNetworkRows(ResourceInstance hostRi) throws VSMException {
		// Table-only form; no ParameterList rows are built.
		return buildLogicalNetworkRows(hostRi, null);
	}	
	
	public static Hashtable<String,String[]> buildLogicalNetworkRows(ResourceInstance hostRi, List<ParameterList> addNetworkTableRow) throws VSMException {
		final String METHODNAME = "buildLogicalNetworkRows";
		final boolean isTracing = logger.isLoggable(Level.FINER);
		if (isTracing) {
			logger.entering(CLASSNAME,METHODNAME);
		}
		// Get the name of the partition that's bridging each vlan of the host

		HashMap<Integer,String> lparNames = getVlanBridged(RscUtils.getMepByGuid(hostRi.getResourceReference()));
		// Bridge labels keyed by VLAN id come from getVlanBridged, the networks from
		// getLogicalNetworksForHost and the LPAR names from vsOidMap. A VSMException from the
		// first two propagates.
		final Hashtable<String, String[]> result = new Hashtable<String, String[]>();
		final List<NetworkWrapper> logicalNetworks = getLogicalNetworksForHost(hostRi);
		Map<Long,String> vsOidNameMap = vsOidMap(hostRi);
		// for each network 
		for (int j = 0; j < logicalNetworks.size(); j++) {
			final NetworkWrapper net = logicalNetworks.get(j);
			if (logger.isLoggable(Level.FINEST)) {
				logger.finest("VLANEP: " + net.getName());
			}
			
			// Row layout: [0] name, [1] type at first and then the bridged label, [2] VLAN id, [3]
			// deployment state label, [4] left empty, [5] virtual server names, [6] switch, [7]
			// description, [8] "NewVeth_" plus the row index.
			final String[] vlanEntry = { "", "", "", "", "", "", "", "", "" };
			vlanEntry[0] = net.getName();
			vlanEntry[1] = net.getNetType();
			vlanEntry[2] = Integer.toString(net.getVlanID());
			
			String deployState = "";
			NvmConstants.DeploymentState state = net.getDeploymentState();
			
			// A deployment state other than the three handled here leaves the label empty.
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
			
			// A VLAN present in the bridge map gets its Yes or No label and the names of its
			// virtual servers. One absent from the map is labeled No and its server list stays
			// empty. Example: VLAN 10 bridged gives [1] = Yes and [5] = "lparA,lparB"; VLAN 99,
			// never seen, gives [1] = No and [5] = "".
			if (lparNames.get(net.getVlanID()) != null) {
				vlanEntry[1] = lparNames.get(net.getVlanID());
				vlanEntry[5] = convertVsOidsToNames(net.getVSIds(), vsOidNameMap);
			} else {
				vlanEntry[1] = LogUtils.pMsg("NO_LABEL", null, "No");				
			}
			vlanEntry[7] = net.getDescription();
			vlanEntry[8] = "NewVeth_" + Long.toString(j);					
			vlanEntry[6] = net.getVSwitch();
			// Keyed by network name, so a second network with the same name replaces the first in
			// the table, while both still get a ParameterList row.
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
				// The PVID is the text before the first comma, or the whole text when there is
				// none; "10" gives 10.
				int index = vids.indexOf(",");
				long pvid = -1;
				if (index >= 0) {
					pvid = Long.valueOf(vids.substring(0,vids.indexOf(",")));										
				} else {
					pvid = Long.valueOf(vids);
				}				
				vid.setValue(Long.valueOf(pvid));
				vid.setPropertyName("PVID");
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
								
				// The parameter order must match the eight headings that buildAddNetworkPanel
				// sets.
				addNetworkTableRow.add(networkRow);
				
			}
		}		
		if (isTracing) {
			logger.exiting(CLASSNAME,METHODNAME);
		}
		return result;
	}
	
	/**
	 * Maps each LPAR OID of the host to its name. Returns an empty map when the host's OID
	 * property is not numeric or no endpoint is found for it.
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
	 * Skips OIDs that have no name in the map. Example: OIDs [1, 2, 3] with names {1=a, 3=c} give
	 * "a,c".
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
	 * Joins the element strings with commas and no spaces. Example: [1, 2, 3] gives "1,2,3", and
	 * an empty collection gives "".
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
			// Path: the host hosts a Switch, and the Switch federates a SystemPool. The internal
			// id of the first pool found is returned, or null when there is none or the cache
			// fails. The early return skips the exiting trace.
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
		// FarmUtils.getFarm is taken to return -1 for a host outside any farm; any other value
		// counts as membership.
		if (farmOid != -1) {
			belongsToFarm = true;
		}
		if (isTracing) {
			logger.exiting(CLASSNAME,"isHostMemberOfFarm", belongsToFarm);
		}
		return belongsToFarm;
	}
	public static List<String> findLparLogicalNetworksInTarget(IManageableEndpoint lparMEP, IManageableEndpoint tgtHostMEP) throws VSMException {
		final String methodName = "findLparLogicalNetworksInTarget";
		final boolean trace = logger.isLoggable(Level.FINER);
		if (trace) {
			logger.entering(CLASSNAME,"findLparLogicalNetworksInTarget");
		}
		// Returns null when nothing is missing, or when the LPAR's endpoints cannot be listed;
		// otherwise it returns one 680 message per network. Callers test for null, not for an
		// empty list.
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
			// If the target's network list cannot be read, the name list stays empty and every
			// network of the LPAR is then reported.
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
						// A network is reported when the target host does not list it by name, or
						// when its deployment state there is anything other than Existing_On_Host.
						// Example: a network listed on the target but New_On_Host is still
						// reported.
						if (!tgtLnetNames.contains(lnet.getName()) || (lnet.getDeploymentState(MEUtils.getTargetOID(tgtHostMEP)) != NvmConstants.DeploymentState.Existing_On_Host)) {
						String[] subs = { lparName, lnet.getName(), LogUtils.pMsg("NM_RELOCATE_ERR_REASONS",null, "") };
						String trans = LogUtils.pMsgE("680", subs, "");
						msgs.add(trans);						
						}
					}
				} catch (NvmException e) {					
					// A failure for one endpoint is logged and the rest are still checked.
					logger.logp(Level.WARNING,CLASSNAME,methodName,e.getLocalizedMessage(),e);					
				}										
			}
		}
		if (!msgs.isEmpty()) {
			return msgs;
		}
		return null;
	}
	
	public static void relocateFarmValidation(IManageableEndpoint lparMEP, IManageableEndpoint srcHostMEP, IManageableEndpoint tgtHostMEP) throws VSMException {
		final String methodName = "relocateFarmValidation";
		final boolean trace = logger.isLoggable(Level.FINER);
		if (trace) {
			logger.entering(CLASSNAME,"relocateFarmValidation");
		}
		List<String> errMsgs;
		
		NetworkVirtualizationService nvmService = NVMUtils.getNetworkVirtualizationService();
		// Throws only when all of these hold: network control is installed and licensed,
		// hasVMCEnterpriseLicense is false, the source or target host is in a farm, the source or
		// target host has a network system pool, and some LPAR network is missing on the target. A
		// failure while checking installation counts as not installed, so validation passes.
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
							// The message is the list's toString, such as "[msg1, msg2]".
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
		// True when the entitlement service reports the ensembleMgmtOffering entitlement.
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
	
			// Rows from buildLPARVethRows2 are read at [0] network name, [1] VLAN id and [10]
			// switch name.
			List<String[]> lparNets = ResourceUtils.buildLPARVethRows2(rcs, mep);
	
			// No rows gives null, any exception gives null after a warning, and a missing host
			// endpoint gives an empty map.
			if ((lparNets == null) || (lparNets.isEmpty())) {
				return null;
			}
	
			if (hostMep != null)
			{
				HashMap<Integer, String> vlanMap = getVlanBridged(hostMep);
				String vlandesc = "";
	
				for (String[] ln : lparNets)
				{
					// Integer.valueOf makes a non-numeric VLAN id throw, which the outer catch
					// turns into null.
					String brStatus = vlanMap.get(Integer.valueOf(ln[1]));
	
					String[] values = new String[2];
					// Example: network net1 on VLAN 10 and ETHERNET0 gives values[0] =
					// "ETHERNET0/10" and values[1] = "net1 (" + bridge text + ")". The bridge text
					// uses the substitution "10 ETHERNET0" for the GUI and "10" otherwise, and
					// falls back to values[0].
					values[0] = (ln[10] + "/" + ln[1]);
	
					String[] subs = null;
					if (isDeployExistingGUI) {
						subs = new String[] { ln[1] + " " + ln[10] };
					} else {
						subs = new String[] { ln[1] };
					}
					if ((brStatus != null) && ((brStatus.equals("yes")) || (brStatus.equals("Yes")) || (brStatus.equals(LogUtils.pMsg("YES_LABEL", null, "Yes")))))
					{
						vlandesc = LogUtils.pMsg("NET_VLAN_BRIDGE_YES_LABEL", subs, values[0]);
					}
					else vlandesc = LogUtils.pMsg("NET_VLAN_BRIDGE_NO_LABEL", subs, values[0]);
	
					values[1] = (ln[0] + " (" + vlandesc + ")");
	
					// Keyed by network name, so a later row with the same name replaces an earlier
					// one.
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

	public static HashMap<String, String[]> getVSNetworkNameAndDescription(Long serverOID)
	{
		return getVSNetworkNameAndDescription(serverOID, false);
	}
    
    
    /**
     * Returns network name for the LAN endpoint provided.  Throws exception if name cannot be determined.
     * 
     * @param lanEndpointOid LanEndpoint OID for which to find network name
     * @param lparMEP endpoint whose host name is used in error messages
     * @return the logical network name
     * @throws VSMException
     */
    public static String getNetworkNameForLanEndpoint(long lanEndpointOid, IManageableEndpoint lparMEP) throws VSMException {
        final String methodName = "getNetworkNameForLanEndpoint";
        // A null name and a service failure both become message 019 naming the LPAR's host. The
        // VSMException for the null case is thrown inside the try but is not an NvmException, so
        // it passes the catch unchanged.
        NetworkVirtualizationService nvmService = NVMUtils.getNetworkVirtualizationService();
        String networkName = null;
        try {
            networkName = nvmService.getLogicalNetworkName(lanEndpointOid);
            if(null==networkName) {
                logger.logp(Level.SEVERE, CLASSNAME, methodName, "Problem obtaining network name.  networkName=null");
                String subs[] = {MEUtils.getMEName(MEUtils.getHostMEP(lparMEP)), "network name is null", LogUtils.pMsg("SDNM_SDNC_FUNCTIONAL", null, "")};
                String trans = LogUtils.pMsgE("019", subs, "");
                
                if (logger.isLoggable(Level.FINER)) {
                    logger.exiting(CLASSNAME, methodName);
                }
                
                throw new VSMException(trans);
            }
        } catch(NvmException ne) {
            logger.logp(Level.SEVERE, CLASSNAME, methodName, "Problem obtaining network name.  Exception: " + ne.getLocalizedMessage(), ne);
            String subs[] = {MEUtils.getMEName(MEUtils.getHostMEP(lparMEP)), ne.getLocalizedMessage(), LogUtils.pMsg("SDNM_SDNC_FUNCTIONAL", null, "")};
            String trans = LogUtils.pMsgE("019", subs, "");
            
            if (logger.isLoggable(Level.FINER)) {
                logger.exiting(CLASSNAME, methodName);
            }
            
            throw new VSMException(trans);
        }
        
        return networkName;
    }
    
    
    public static String convertBigIntsToMACs(BigInteger[] macAddrs) {
        String ret = null;
        // Null input gives null. Several addresses are joined with commas.
        if(macAddrs!=null) {
            StringBuffer sb = new StringBuffer();
            boolean firstAddr = true;
            boolean firstByte;
            for(BigInteger addr : macAddrs) {
                // toByteArray drops leading zero bytes, so a short value is padded with "00:"
                // groups up to six bytes. Example: 0x001a2b3c4d5e gives five bytes, one pad and
                // "00:1a:2b:3c:4d:5e". Each byte prints as two lower-case hex digits, and %02x
                // prints a negative byte as its unsigned value, such as ff.
                byte[] bytes = addr.toByteArray();
                firstByte = true;
                if(!firstAddr) {
                    sb.append(",");
                }
                for(byte b : bytes) {
                    if(firstByte) {
                        // we may need to pad the front
                        if(bytes.length<6) {
                            int numFillNeeded = 6 - bytes.length;
                            while(numFillNeeded>0) {
                                sb.append("00:");
                                numFillNeeded--;
                            }
                        }
                    } else {
                        sb.append(":");
                    }
                    sb.append(String.format("%02x", b));
                    firstByte = false;
                }
                firstAddr = false;
            }
            ret = sb.toString();
        }
        return ret;
    }
    
    
    public static BigInteger[] convertMACsToBigInts(String macAddrs) {
        BigInteger[] retMACs = null;
        // Null or blank input gives null. Each comma-separated address is split on ':', and each
        // group is parsed as hex into one byte. new BigInteger(bytes) reads the bytes as a signed
        // big-endian value, so a first group of 80 or above gives a negative number. Example:
        // "00:1a:2b:3c:4d:5e" gives 0x1a2b3c4d5e.
        if(macAddrs!=null && macAddrs.trim().length()>0) {
            String[] addrs = macAddrs.split(",");
            retMACs = new BigInteger[addrs.length];
            
            int j = 0;
            for(String addr : addrs) {
                String[] byteData = addr.split(":");
                byte[] bytes = new byte[byteData.length];
                int i = 0;
                for(String b : byteData) {
                    // Short.parseShort with radix 16 throws NumberFormatException for a group with
                    // spaces or non-hex characters; that exception is not caught here.
                    bytes[i++] = (byte) Short.parseShort(b, 16);
                }
                retMACs[j++] = new BigInteger(bytes);
            }
            
        }
        
        return retMACs;
    }
    
    
    public static String getVSwitchName(String logicalNetworkName) throws VSMException {
        NetworkVirtualizationService nvmService = NVMUtils.getNetworkVirtualizationService();
        String lnetname = null;
        try {
            LogicalNetwork lnet = nvmService.getLogicalNetwork(logicalNetworkName);
            // An unknown network gives an empty string; otherwise the network's switch name is
            // returned as the service reports it. A service failure becomes message 019.
            if(lnet==null) {
                return "";
            }
            lnetname = lnet.getVirtualSwitchName();
        } catch(NvmException e) {
            logger.severe("Exception: " + e.getLocalizedMessage());
            String subs[] = {"", e.getLocalizedMessage(), LogUtils.pMsg("SDNM_SDNC_FUNCTIONAL", null, "")};
            String trans = LogUtils.pMsgE("019", subs, "");
            
            throw new VSMException(trans);
        }
        
        return lnetname;
    }
}
