package com.ibm.vmcontrol.rf.power.network;
import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sdnm.nvm.resources.LogicalNetwork;
import com.ibm.sdnm.nvm.resources.PhypVSHandle;
import com.ibm.sdnm.nvm.resources.PhypVepaVSHandle;
import com.ibm.sdnm.nvm.resources.VirtualNicInfo;
import com.ibm.sdnm.nvm.resources.attributes.QoSInfo;
import com.ibm.sdnm.nvm.resources.attributes.VepaInfo;
import com.ibm.sdnm.nvm.services.NetworkVirtualizationService;
import com.ibm.sdnm.nvm.services.VirtualNicInfoFactory;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.RelationshipInstance;
import com.ibm.sysmgmt.resource.collection.ResourceCollection;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceReference;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgt.vsm.common.core.DeviceLabels;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.Services;
import com.ibm.vmcontrol.rf.power.resources.EthernetPort;
import com.ibm.vmcontrol.rf.power.resources.LANEndpoint;
import com.ibm.vmcontrol.rf.power.resources.Relationship;
import com.ibm.vmcontrol.rf.power.resources.ResourceUtils;
import com.ibm.vmcontrol.rf.power.resources.VLANEndpoint;
import com.ibm.vmcontrol.rf.power.resources.VLANEndpointSettings;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;
import com.ibm.vmcontrol.rf.power.utilities.RscUtils;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

@Copyright("\n\nLicensed Materials - Property of IBM\n\n" +
           "(C) Copyright IBM Corp. 2011, 2013 All Rights Reserved.\n\n" +
           "US Government Users Restricted Rights - Use, duplication or\n" +
           "disclosure restricted by GSA ADP Schedule Contract with\n" +
           "IBM Corp.\n\n\n")
public class NVMUtils {
    private static final String CLASSNAME = NVMUtils.class.getName();
    private static final CommonLogger logger = new CommonLogger(Logger.getLogger(NVMUtils.CLASSNAME), "Power");
    
    /**
     * Maps an LPAR's OID to a map of LAN endpoint slot number to network name. completeRelocate
     * looks it up by the source LPAR's OID and removes the entry when it finishes, so each entry
     * serves one relocation.
     */
    private static HashMap<Long, HashMap<Long, String>> relocMap = new HashMap<Long, HashMap<Long, String>>();
    
    /**
     * @param lparMEP  the LPAR before the relocation
     * @param tgtLparMEP  the LPAR at the destination of the relocation
     * @throws VSMException
     */
    public static void completeRelocate(IManageableEndpoint lparMEP, IManageableEndpoint tgtLparMEP) throws VSMException {
        final String methodName = "completeRelocate";
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, methodName);
        
        /*
         * Pull out the relevant data from the LPAR MEs.  The lparMEP is the
         * old one, the tgtLparMEP is the one at the destination.
         */
        Long lparOid = MEUtils.getTargetOID(lparMEP);
        // The name, host and LAN endpoints come from the destination LPAR, because the networks
        // are reconfigured on the host the LPAR now runs on. Only the map key comes from the
        // source LPAR.
        String vsName = MEUtils.getMEName(tgtLparMEP);
        IManageableEndpoint hostMEP = MEUtils.getHostMEP(tgtLparMEP);
        String hostRiName = MEUtils.getMEName(hostMEP);
        if (logger.isLoggable(Level.FINEST))
            logger.logp(Level.FINEST, CLASSNAME, methodName, "vsName = " + vsName + " hostRiName = " + hostRiName);
        
        // Map of lanEp slot# to network names
        HashMap<Long, String> lanMap = relocMap.get(lparOid);
        
        ResourceCachingService rcs = Services.getRCS();
        // Walks the LAN endpoints hosted by the destination LPAR. If there are none, or the lookup
        // returns null, nothing is reconfigured, but the relocation entry is still dropped below.
        List<ResourceReference> lanEndpointRefs = ResourceUtils.getRelatedTargetResources(rcs, new ResourceReference(null,
                tgtLparMEP.getGUID(), tgtLparMEP.getResourceType()), "LANEndpoint", "hosts");
        if (lanEndpointRefs != null) {
            for (ResourceReference ref : lanEndpointRefs) {
                String lanName = ref.getResourceName();
                // Only endpoints whose name starts with "IBM" are reconfigured. This matches the
                // "IBM:<slot>*<system id>" names that updateVethsInDCM gives LAN endpoints.
                if (lanName.startsWith("IBM")) {
                    Long lanOid = ref.getInternalId();
                    // The slot number taken from the endpoint name is the key into lanMap. A slot
                    // with no recorded network yields a null networkName.
                    Long slotNum = slotNumFromLANEP(ref.getResourceName());
                    String networkName = lanMap.get(slotNum);
                    if (logger.isLoggable(Level.FINEST))
                        logger.logp(Level.FINEST, CLASSNAME, methodName, "lparOid = " + lparOid + " lanOid = " + lanOid + " slotNum = " + slotNum + " networkName = " + networkName);
                    
                    Long tgtHostOid = MEUtils.getTargetOID(hostMEP);
                    // The network is configured against the destination host's OID, not the source
                    // host's.
                    VirtualNicInfo newVnicInfo = configureNetwork(tgtHostOid, networkName, null);
                    // The handle must be a PhypVSHandle, and its PVID must be a decimal integer
                    // string, or parseInt throws.
                    updateLogicalNetworkForVS(lanOid, 
                            Integer.parseInt(((PhypVSHandle)newVnicInfo.getHandle()).getPvid()),
                            newVnicInfo, vsName, hostRiName);
                    
                    // Removing each handled slot leaves only the slots that did not match a LAN
                    // endpoint.
                    lanMap.remove(slotNum);
                } else {
                    if (logger.isLoggable(Level.FINEST))
                        logger.logp(Level.FINEST, CLASSNAME, methodName, "lanRef does not start with IBM " + lanName);
                }
            }
        }
        // The whole entry is removed even if some slots were never matched, so a later relocation
        // of the same LPAR starts from whatever is recorded next.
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
        // Builds the text only when FINEST logging is on, so calls cost little otherwise.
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
        // A null wrapper produces an empty string rather than an exception.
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
        NetworkVirtualizationService nvs = Services.getNetworkVirtualizationService();
        // Throws instead of returning null, so every caller can use the result without checking
        // it.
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
        // Stays -1 when vsOID is null or names no managed endpoint. In that case the PHYP factory
        // calls below receive -1 as the host.
        long hostOID = -1;
        if (vsOID != null) {
            IManageableEndpoint mep = MEUtils.getTargetMEP(vsOID.longValue());
            if (mep != null) {
                // For an LPAR the host is its managing host. Any other endpoint's OID is used as
                // the host OID directly.
                if (MEUtils.isLPAR(mep)) {
                    IManageableEndpoint hostMep = MEUtils.getHostMEP(mep);
                    hostOID = hostMep.getObjectID();
                } else {
                    hostOID = vsOID;
                }
            }
        }
        // With a system OID and a non-blank network name, the NIC is built from the network name.
        // pvid, vSwitchName and trunkedVlans are then ignored. A name of only spaces falls through
        // to the PVID-based path.
        if (vsOID != null && networkName != null && networkName.trim().length() > 0)
            vnicInfo = vNicInfoFac.createVirtualNicInfo(vsOID.longValue(), networkName, macAddr, qosInfo, vepaInfo);
        else {
            // The VEPA variant is chosen only when VEPA data was supplied. Otherwise a plain PHYP
            // virtual NIC is built from the PVID and virtual switch.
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
        QoSInfo qos = vNicInfoFac.createQoSInfo(-1, rateLimitEnabled, portPriority, portPriorityEnabled);
        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME,methodName, qos);
        
        return qos;
    }

    /**
     * Switches LogUtils to the JVM's default locale while the message is formatted, so stored
     * display names use the server's language. The caller's locale is then put back.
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
        // Stays empty when deviceLabels is null. In that case nothing is committed.
        List<Object[]> ret = new ArrayList<Object[]>();
        
        // All resources and relationships go into one collection that is committed once at the
        // end. A VSMException thrown for any label means nothing from earlier labels is written.
        if(deviceLabels != null){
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
                // Labels of any type other than "network_adapter" (case-insensitive) are skipped.
                if(type.equalsIgnoreCase("network_adapter")) {
                    String rid = netLabel.get("LABEL_RESOURCE_ID");
                    // Null when the label's resource id has no entry in vNic. The pair returned
                    // for this slot then carries a null vnic, and no QoS or VEPA settings are
                    // added.
                    VirtualNicInfo vnicInfo = vNic.get(rid);
                    if (logger.isLoggable(Level.FINEST))
                        logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "rid = " + rid + " vnic = " + vnicInfo);
                    
                    String slot = netLabel.get("slot");
                    if(slot != null){
                        String pvid = netLabel.get("network_adapter_port_vlan_id");
                        String addlVlans = netLabel.get("network_adapter_additional_vlans");
                        //if there is additional vlans then have to convert to 8021Q trunk mode
                        boolean isIEEE = false;
                        // Any non-empty additional VLAN list puts the endpoint in trunk mode.
                        // Otherwise addlVlans becomes "" so the later split yields a single empty
                        // token, which the final loop skips.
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
                             // The display name is formatted in the server locale, falling back to
                             // the English name. All four resources created for this slot share
                             // it.
                             String dispName = getMessageInServerLocale("TOPOL_VIRTUAL_ETH", subs, name);
                             vethPort.setProperty(new Property("DisplayName", dispName, 1));
                             vethPort.setProperty(new Property("Name", name, 1));
                             vethPort.setProperty(new Property("DeviceID", buf.toString(), 1));
                             vethPort.setProperty(new Property("OperatingState", Short.valueOf((short) 8), 6));
                             vethPort.setProperty(new Property("Enabled", Boolean.TRUE, 15));
                             vethPort.setProperty(new Property("LinkTechnology", Short.valueOf((short) 2), 6));
                             
                             coll.addResourceInstance("EthernetPort", vethPort);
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
                             // Each returned pair holds the LAN endpoint name and the vnic for
                             // that slot, in label order.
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
                             // Trunk settings go with a non-empty additional VLAN list, access
                             // settings otherwise. The VLANEndpointSettings branch below must make
                             // the same choice.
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
                                 // pvid must be a decimal value within short range. A
                                 // NumberFormatException here is not caught by the
                                 // ResourceCollectionException handler.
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
                             if (allowedOsMACs != null && allowedOsMACs.trim().length() > 0)
                                 vlanEPSettings.setProperty(new Property("AllowedOSMACAddrList", allowedOsMACs, 1));
                             // Get the appropriate QoS settings from the VirtualNicInfo handle
                             if (vnicInfo != null) {
                                 // Assumes the vnic's handle is a PhypVSHandle.
                                 PhypVSHandle handle = (PhypVSHandle)vnicInfo.getHandle();
                                 if (logger.isLoggable(Level.FINEST))
                                     logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "handle = " + handle);
                                 QoSInfo qosInfo = handle.getQoSInfo();
                                 if (qosInfo != null) {
                                     // A priority is recorded only when the QoS info has priority
                                     // enabled.
                                     if (qosInfo.isPriorityEnabled()) {
                                         String qosPriority = String.valueOf(qosInfo.getPriority());
                                         if (qosPriority != null && qosPriority.trim().length() > 0)
                                             vlanEPSettings.setProperty(new Property("QoSPriority", qosPriority, 1));
                                     }
                                 }
                                 // VSI data exists only on VEPA handles. Plain PHYP handles add no
                                 // VSI properties.
                                 if (handle instanceof PhypVepaVSHandle) {
                                     VepaInfo vepaInfo = ((PhypVepaVSHandle)handle).getVepaInfo();
                                     if (vepaInfo != null) {
                                         vlanEPSettings.setProperty(new Property("VSIManagerID", vepaInfo.getVSIManagerID(), 1));
                                         vlanEPSettings.setProperty(new Property("VSIManagerID", vepaInfo.getVSIType(), 1));
                                         vlanEPSettings.setProperty(new Property("VSIManagerID", vepaInfo.getVSITypeIDVersion(), 1));
                                     }
                                 }
                             }
                             String vSwitch = netLabel.get("VSwitchName");
                             // A missing or blank VSwitchName falls back to "ETHERNET0".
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
                            // Converts resource collection errors into a VSMException with message
                            // "016", keeping the collection error's text as the default message.
                            throw new VSMException(LogUtils.pMsgE("016",null, rce.getLocalizedMessage(), CLASSNAME,METHODNAME));
                        }
                    } else {
                        // A network adapter label without a slot aborts the whole call before
                        // anything is committed, because the slot is needed for every resource
                        // name.
                        String dftMsg = "Slot for new network adapter is not set";
                        String trnsMsg = LogUtils.pMsgE("016", null, dftMsg,
                                CLASSNAME,METHODNAME);
                        throw new VSMException(trnsMsg);
                    }
                }
            }
            ResourceCachingService rcs = Services.getRCS();
            // The LPAR's own server resource is added to the collection, so the relationships that
            // reference it are committed in the same collection.
            coll.addResourceInstance("Server", ResourceUtils.getResource(rcs, lparRef));
            
            ResourceUtils.commitResourceCollection(rcs, coll);         
        }
        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, METHODNAME);
        return ret;
    }

}
