package com.ibm.vmcontrol.rf.power.network;
import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sdnm.nvm.common.exceptions.NvmException;
import com.ibm.sdnm.nvm.resources.LogicalNetwork;
import com.ibm.sdnm.nvm.resources.PhypVSHandle;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Static helpers for the network part of moving an LPAR between hosts. The move has two phases.
 * relocateVSNetworks records each moved network by slot number in relocMap.
 * completeNetworkRelocate reads that record once the LPAR is on the target host and reconnects its
 * endpoints. Both phases key relocMap by the LPAR's oid on the source host.
 */
@Copyright("\n" +
        "\n" +
        "Licensed Materials - Property of IBM\n" +
        "\n" +
        "(C) Copyright IBM Corp. 2011, 2013 All Rights Reserved.\n" +
        "\n" +
        "US Government Users Restricted Rights - Use, duplication or\n" +
        "disclosure restricted by GSA ADP Schedule Contract with\n" +
        "IBM Corp.\n" +
        "\n" +
        "\n")
public class NVMUtils
{
    private static final String CLASSNAME = NVMUtils.class.getName();
    private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");

    // LPAR oid -> (slot number -> logical network name) of networks relocated off the source host
    private static HashMap<Long, HashMap<Long, String>> relocMap = new HashMap<Long, HashMap<Long, String>>();
    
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
        
        // Never returns null. An LPAR with no endpoints, or with only OK networks, gives an empty
        // list.
        List<String> msgs = new ArrayList<String>();
        ResourceCachingService rcs = Services.getRCS();
        List<ResourceReference> lanEndpointRefs =
                ResourceUtils.getRelatedTargetResources(rcs, new ResourceReference(null, lparMEP.getGUID(),
                        lparMEP.getResourceType()), "LANEndpoint", "hosts");
        String lparName = MEUtils.getMEName(lparMEP);  //Need for msg params
        
        // A null result from the lookup is treated like no endpoints, so it adds no messages.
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
               // trans stays null for OK, so only problem statuses add a message.
               String trans = null;
               // NOT_AVAILABLE is the only status reported as an error (680). Every other non-OK
               // status becomes warning 678.
               if (relocStatus.equals(RelocationAvailability.NOT_AVAILABLE))
               {
                    String[] subs = {lparName,lanEPRef.getResourceName(),LogUtils.pMsg("NM_RELOCATE_ERR_REASONS", null, "")};
                    trans = LogUtils.pMsgE("680", subs, "");
               }
               else if (!relocStatus.equals(RelocationAvailability.OK))
               {
                    // Statuses other than the two named below keep an empty reason, so their
                    // warning still names the LPAR and the network but gives no cause.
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
        final String methodName ="vsesNetworksRelocateable";
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, methodName, lparOids);
        
        List<String> msgs = new ArrayList<String>();
        
        // Messages are appended in the order of lparOids, and each LPAR's messages stay together.
        // A VSMException for one LPAR ends the whole call, and no partial list is returned.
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
        // The force flag from the caller is passed on unchanged to every relocation call below.
        NetworkVirtualizationService nvmService = getNetworkVirtualizationService();
        Long lparOid = MEUtils.getTargetOID(lparMEP);
        long tgtServerOid = (Long) tgtServerRI.getProperty("OID").getValueObject();
        
        if (logger.isLoggable(Level.FINEST))
            logger.logp(Level.FINEST, CLASSNAME, methodName, "tgtServerOid = " + tgtServerOid + " lparOid = " + lparOid);
        
        //Validate stuff to make sure we don't fail.
        NVMUtils.relocateFarmValidation(lparMEP, MEUtils.getHostMEP(lparMEP), MEUtils.getTargetMEP(tgtServerOid));
        
        // Validation has passed at this point. From here networks are moved one at a time, and one
        // that has moved is not moved back if a later one fails.
        ResourceCachingService rcs = Services.getRCS();
        List<ResourceReference> lanEndpointRefs =
                ResourceUtils.getRelatedTargetResources(rcs, new ResourceReference(null, lparMEP.getGUID(),
                        lparMEP.getResourceType()), "LANEndpoint", "hosts");
        
        if (lanEndpointRefs != null)
        {
            // A fresh map is made on each call, and the put after the loop replaces any earlier
            // record for the same LPAR. It is keyed by slot number because the slot can be read
            // again from the endpoint on the target host. If two endpoints give the same slot
            // number, only the later network name is kept.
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
                    // A null name is handled like a service failure. It produces the same message
                    // 019, with a fixed reason text in place of the exception text.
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
                    // If the logical network can't be read, relocation still goes ahead using the
                    // default vswitch below.
                    if (lnet != null)
                        vSwitchName = lnet.getVirtualSwitchName();
                    else
                        logger.logp(Level.WARNING, CLASSNAME, methodName, "Problem obtaining network, but we can get networkName " + networkName);
                    //Fall back to the default vswitch when none is known
                    if (vSwitchName == null || vSwitchName.trim().length() <= 0)
                        vSwitchName = "ETHERNET0";
                        
                    //We need to see if new service is available.  If not fall back to the old api.                              
                    VirtualNicInfo nicInfo = null; //Need this as return.
                    // The four-argument call is tried first. NoSuchMethodError is thrown at run
                    // time when the loaded service class lacks that overload, and then the
                    // three-argument call runs. nicInfo is only filled on that fallback path and
                    // is only used for logging.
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
            // The record is stored only after every endpoint has succeeded. If any endpoint
            // throws, nothing is kept for this LPAR, even though earlier endpoints may already
            // have been relocated. completeNetworkRelocate then finds no entry.
            relocMap.put(lparOid, vnicMap);
            
        }
        else
        {
            // With no endpoints, relocMap is not touched, so any older record for this LPAR stays.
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
        final String methodName = "relocateVSNetworks";
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, methodName, new Object[]{lparOid, tgtServerOid});
        NetworkVirtualizationService nvmService = getNetworkVirtualizationService();
        IManageableEndpoint lparMEP = MEUtils.getTargetMEP(lparOid);
       
        // This overload always relocates with force set. The other overload takes force from its
        // caller.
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
                       nvmService.relocateVirtualServerLogicalNetwork(lanOid, tgtServerOid, force, vSwitchName);
                    }
                    catch (NoSuchMethodError newApiErr)
                    {
                        // Unlike the other overload, falling back to the old call is not logged
                        // here.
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
            // As in the other overload, the record is stored only once all endpoints have moved.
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
        final String methodName = "completeNetworkRelocate";
        
        // parms is only filled when FINER is loggable. Otherwise the warning and severe messages
        // below end with an empty "for" text.
        String parms = "";
        if (logger.isLoggable(Level.FINER)){
            parms = "srcOid = " + srcOid + " vsName = " + vsName + " tgtHostOid = " + tgtHostOid;
            logger.entering(CLASSNAME, methodName, parms);
        }
        
        // relocMap keys are the source-host oid stored by relocateVSNetworks. So srcOid is the key
        // here, not the oid of the LPAR found on the target host.
        Long lparOid = srcOid;
        IManageableEndpoint hostMEP = null;
        // Any VSMException in this block is logged and swallowed, so the caller gets no sign of
        // failure. If the failure comes before the final remove, the relocMap entry stays in
        // place.
        try
        {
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
             // This lookup only writes log entries. Whether the LPAR is found, not found or the
             // lookup fails, the method carries on.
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
            // Returning here leaves the relocMap entry in place.
            if (null == tgtLparMEP)
            {
                if (logger.isLoggable(Level.WARNING))
                    logger.exiting(CLASSNAME, methodName, "Unable to " + methodName + " because tgtLparMEP is null for " + parms);
                return;
            }
            
            // Each endpoint on the target host is matched to its recorded network by slot number.
            HashMap<Long, String> lanMap = relocMap.get(lparOid);

            ResourceCachingService rcs = Services.getRCS();
            List<ResourceReference> lanEndpointRefs =
                    ResourceUtils.getRelatedTargetResources(rcs, new ResourceReference(null, tgtLparMEP.getGUID(),
                            tgtLparMEP.getResourceType()), "LANEndpoint", "hosts");

            if (lanEndpointRefs != null)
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
                   
                   // The slot must be read from the endpoint name the same way as during
                   // relocation, or the lookup misses.
                   Long slotNum = slotNumFromLANEP(ref.getResourceName());
                   
                   String networkName = lanMap.get(slotNum);
                   
                   if (logger.isLoggable(Level.FINEST))
                        logger.logp(Level.FINEST, CLASSNAME, "completeNetworkRelocate", "lparOid = " + lparOid + " lanOid = " + lanOid + " slotNum = " + slotNum + " networkName = " + networkName);
                   
                   //Now connect to the new network on the target host and update the virtual server's logical network
                    
                   VirtualNicInfo newVnicInfo = configureNetwork(tgtHostOid, networkName, null);
                   // The PVID of the newly configured vNIC is parsed as an int and written, with
                   // the new vNIC info, onto the endpoint's logical network.
                   updateLogicalNetworkForVS(lanOid, Integer.parseInt(((PhypVSHandle)newVnicInfo.getHandle()).getPvid()), newVnicInfo, vsName, hostRiName);
                   // A matched slot is removed so the same recorded network is not configured
                   // twice for this LPAR.
                   lanMap.remove(slotNum);
                                  	
                }
            }
            // The LPAR's record is dropped even if some recorded slots found no matching endpoint.
            relocMap.remove(lparOid);
        }
        catch (VSMException e)
        {
            logger.logp(Level.SEVERE, CLASSNAME, methodName, "For " + parms + " Exception: " + e.getLocalizedMessage(), e);
        }
        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, methodName, parms);
    }
}
