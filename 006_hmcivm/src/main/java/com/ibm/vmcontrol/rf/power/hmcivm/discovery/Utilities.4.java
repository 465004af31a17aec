package com.ibm.vmcontrol.rf.power.hmcivm.discovery;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.uim.provider.utils.NamedInstanceEnumerator;
import com.ibm.tivoli.uim.enums.UIMNamedInstanceEnumerator;
import com.ibm.tivoli.uim.model.UIMClass;
import com.ibm.tivoli.uim.model.UIMContext;
import com.ibm.tivoli.uim.model.UIMNamedInstance;
import com.ibm.vmcontrol.rf.power.endpoint.data.MapBean;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.beans.VirtualScsiBean;
import com.ibm.vmcontrol.rf.power.resources.BackingDeviceProperty;
import com.ibm.vmcontrol.rf.power.resources.NGResourceUtils;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;
import java.util.logging.Logger;

/**
 * Static helpers that turn CLI discovery data into UIM named instances. Each converter collects
 * instances in a list and returns them as one enumerator.
 */
public class Utilities{
    
    private static final String CLASSNAME = Utilities.class.getName();
    private static final CommonLogger logger = 
            new CommonLogger(Logger.getLogger(CLASSNAME), "Power");
    
    /**
     * Builds one PhysicalPort instance per physical port entry. Each entry is read as a Hashtable
     * keyed by CLI attribute name.
     */
    public static UIMNamedInstanceEnumerator convertPhysicalPort(CLIData cliInfo,  VIOSCLIData viosCliInfo, FCCLIData fcCliInfo, 
            UIMClass uimClass, UIMContext context){
        logger.entering(CLASSNAME, "convertPhysicalPort", context);
        
        ArrayList<UIMNamedInstance> instArray = new ArrayList<UIMNamedInstance>();
        ArrayList<?> aPhysicalPorts = cliInfo.getPhysicalPorts();
        Iterator<?> portIter = aPhysicalPorts.iterator();
        while ( portIter.hasNext() ) {
            Hashtable<?,?> physPort = (Hashtable<?,?>) portIter.next();
            
            Hashtable<String, String> pTable = new Hashtable<String,String>();
            String name = (String) physPort.get("phys_port_id");
            String loc = (String) physPort.get("phys_port_loc");
            String logports = null;
            // HMC and non-HMC data name the logical port list with different keys. Commas become
            // '/' because SourceTokens already uses commas between tokens, so "1,2" is stored as
            // LOGPORTS=1/2.
            if( cliInfo.isHMC() ){
                logports = ((String) physPort.get("log_port_ids")).replace(',', '/');
            } else {
                logports = ((String) physPort.get("logical_port_ids")).replace(',', '/');
            }
            String srcTok = "NAME=" + name + "," +
                    "HEAPORTCONTROL=" + physPort.get("adapter_id") + "," +
                    "LOGPORTS=" + logports;
            pTable.put("Name", name);
            pTable.put("DisplayName", "Port " + name);
            pTable.put("SourceTokens", srcTok);
            pTable.put("ObjectType", "PhysicalPort");
            pTable.put("PhysicalLocation", loc);
            // Tag joins the machine MTMS and the port location with '-'.
            pTable.put("Tag", cliInfo.getMTMS() + "-" + loc);
            pTable.put("PortNumber", name);
            pTable.put("AdapterType", "10");
            
            instArray.addAll(getNamedInstanceArray(uimClass, pTable));
        }
        logger.exiting(CLASSNAME, "convertPhysicalPort");
        // An empty port list yields an empty enumerator, not null.
        return new NamedInstanceEnumerator(instArray.toArray(new UIMNamedInstance[instArray.size()]));
    }
    
    /**
     * Emits a ParallelController for each host of each active VIOS, then a Port Controller for
     * each client FC adapter. All of them go into one list, with the VIOS entries first.
     */
    public static UIMNamedInstanceEnumerator convertParallelController(CLIData cliInfo, 
            VIOSCLIData viosCliInfo, UIMClass uimClass, UIMContext context){
        
        logger.entering(CLASSNAME, "convertParallelController", context);

        ArrayList<UIMNamedInstance> instArray = new ArrayList<UIMNamedInstance>();

        /*************************************
         *  Parallel Controller
         *************************************/
        ArrayList<?> viosLparList = viosCliInfo.getActiveVIOSIDs();
        // A null list means there are no active VIOS, so only the FC section runs.
        if( viosLparList != null ){
            Iterator<?> lparLi = viosLparList.iterator();
            while ( lparLi.hasNext() ) {
                String lparID = (String) lparLi.next();
                Hashtable<String, ArrayList<MapBean>> vhostHash = consolidateHostBeans(viosCliInfo, lparID, true );
                // Hashtable key order is unspecified, so the instance order is not stable between
                // runs.
                Enumeration<String> hostKeys = vhostHash.keys();
                while( hostKeys.hasMoreElements() ){
                    Hashtable<String,String> pTable = new Hashtable<String,String>();
                    String srcTok = "";
                    // The buffer starts with a comma so it can be appended directly after srcTok.
                    // With two devices the result is
                    // "LPARID=1,NAME=vhost0,SLOT=3,BACKINGDEVLIST=d1/d2/", and the trailing '/' is
                    // kept.
                    StringBuffer bfr = new StringBuffer(",BACKINGDEVLIST=");
                    
                    ArrayList<MapBean> vhostBeans = vhostHash.get( (String) hostKeys.nextElement() );
                    
                    /*
                     * A server connection was not found for this client.  Better
                     * to just skip it.
                     */
                    if( vhostBeans.size() > 0 ){
                        // Only the first bean supplies the host-level fields: name, server slot
                        // and DRC name. Later beans add only devices.
                        MapBean bean = vhostBeans.get(0);
                        
                        String hostName = bean.getHostName();
                        pTable.put("Name", hostName);
                        pTable.put("DisplayName", hostName);
                        srcTok = "LPARID=" + lparID + "," + "NAME=" + hostName + "," +
                                "SLOT=" + bean.getServerSlot();
    
                        BackingDeviceProperty backingDeviceProperty = new BackingDeviceProperty();
                        for( int i = 0; i < vhostBeans.size(); i++ ){
                            MapBean vbean = vhostBeans.get(i);
                            String deviceName = vbean.getDeviceName().trim();
                            // Names containing '/' are left out because '/' separates entries in
                            // BACKINGDEVLIST.
                            if (deviceName != null && deviceName.length() > 0 && !deviceName.contains("/")) {
                                bfr.append(deviceName);
                                bfr.append("/");

                                // Only names that parse as an LU feed the backing device property.
                                // Other names still appear in BACKINGDEVLIST.
                                NGResourceUtils.ParsedDeviceName parsedDeviceName = NGResourceUtils.getParsedDeviceNameForLU(deviceName);
                                if (parsedDeviceName != null) {
                                    String deviceId = parsedDeviceName.deviceId;
                                    String displayName = parsedDeviceName.displayName;
                                    String lunId = vbean.getLunID().trim();

                                    List<String> remoteLparIds = new ArrayList<String>();
                                    Vector<Long> ids = vbean.getRemoteLparIds();
                                    for (Long id: ids) {
                                        remoteLparIds.add(String.valueOf(id));
                                    }
                                    backingDeviceProperty.addDevice(deviceId, displayName, lunId, remoteLparIds);
                                }
                            }
                        }
                        // DeviceID is "IBM:" + host name + "*" + virtual system identifier of the
                        // VIOS.
                        pTable.put("DeviceID", "IBM:" + bean.getHostName() + "*" +
                                viosCliInfo.getVirtualSystemIdentifier(lparID));
                        pTable.put("ObjectType", "ParallelController");
                        pTable.put("ProtocolSupported", "8");
                        pTable.put("DMASupport", "false");
                        pTable.put("PhysicalLocation", bean.getDrcName());
                        pTable.put("SourceTokens", srcTok + bfr.toString());
                        
                        String backingDeviceValue = backingDeviceProperty.getPropertyValue();
                        // The backing device key is always set. When no LU was found, it carries
                        // the REMOVEPROPERTY marker string instead of being left out.
                        if (backingDeviceValue.length() > 0) {
                           pTable.put(BackingDeviceProperty.getPropertyName(), backingDeviceValue);

                        } else {
                           pTable.put(BackingDeviceProperty.getPropertyName(),
                                   "com.ibm.vmcontrol.rf.power.hmcivm.discovery.REMOVEPROPERTY");
                        }
                        
                        instArray.addAll(getNamedInstanceArray(uimClass, pTable));
                   }
                }
            }
        }

        /*************************************
         *  FC Port Controller
         *************************************/
        ArrayList<?> aLogicalVols = cliInfo.getLogicalVolumes();
        Iterator<?>  logVolIter = aLogicalVols.iterator();
        while(logVolIter.hasNext()) {
            Hashtable<?,?> aTable = (Hashtable<?,?>)logVolIter.next();
            Hashtable<String,String> pTable = new Hashtable<String,String>();
            
            String topology     = (String)aTable.get("topology");
            String adapter      = (String)aTable.get("adapter_type");
            String lparID       = (String)aTable.get("lpar_id");
            // Only client adapters with a real topology qualify. A null topology, an empty one or
            // "unavailable" is skipped.
            if (topology != null && !topology.equalsIgnoreCase("") && !topology.equalsIgnoreCase("unavailable") && adapter.equalsIgnoreCase("client")) {
                // The controller name is token 3 of the '/'-separated topology. It is used as
                // Name, DisplayName and DeviceID alike.
                String controller = CLIData.getToken(topology, 3, "/");
                
                pTable.clear();
                pTable.put("Name", controller);
                pTable.put("DisplayName", controller);
                pTable.put("DeviceID", controller);
                pTable.put("ObjectType", "Port Controller");
                pTable.put("ProtocolSupported", "8");
                pTable.put("DMASupport", "false");
                // Port controllers get no PhysicalLocation, unlike the VIOS parallel controllers
                // above.
                pTable.put("SourceTokens", "LPARID=" + lparID + "," +
                        "NAME=" + controller + "," +
                        "SLOT=" + (String)aTable.get("slot_num"));
                
                instArray.addAll(getNamedInstanceArray(uimClass, pTable));
            }
        }

        logger.exiting(CLASSNAME, "convertParallelController");
        return new NamedInstanceEnumerator(instArray.toArray(new UIMNamedInstance[instArray.size()]));
    }

    /**
     * Builds the SCSI Protocol Endpoint instances, caching the result in the
     * context so later calls reuse it.
     */
    public static UIMNamedInstanceEnumerator convertScsiProtocolEndpoint(CLIData cliInfo, 
            VIOSCLIData viosCliInfo, UIMClass uimClass, UIMContext context)  {
        logger.entering(CLASSNAME, "convertScsiProtocolEndpoint", context);
        
        
        // The list is cached in the context under this key. Once stored, later calls in the same
        // context return it without reading the CLI arguments again.
        ArrayList<UIMNamedInstance> instArray = 
                (ArrayList<UIMNamedInstance>)context.getValue("cliPowerSCSI Protocol Endpoint");
        // The cache is written only after the whole list is built. If a step throws, nothing is
        // cached and the next call starts over.
        if( instArray == null ){
            instArray = new ArrayList<UIMNamedInstance>();
            
            /*************************************
             *  VIOS SCSI 
             *************************************/
            ArrayList<?> viosLparList = viosCliInfo.getActiveVIOSIDs();
            if( viosLparList != null ){
                Iterator<?> lparLi = viosLparList.iterator();
                while ( lparLi.hasNext() ) {
                    String lparID = (String) lparLi.next();
                    
                    Hashtable<String, ArrayList<MapBean>> vhostHash = consolidateHostBeans(viosCliInfo, lparID, true );
                    
                    Enumeration<String> hostKeys = vhostHash.keys();
                    while( hostKeys.hasMoreElements() ){
                        ArrayList<MapBean> vhostBeans = vhostHash.get( (String)hostKeys.nextElement() );
                        // Hosts with no beans produce no endpoint.
                        if( vhostBeans.size() > 0 ){
                            
                            MapBean bean = vhostBeans.get(0);

                            Hashtable<String,String> pTable = new Hashtable<String,String>();
                            pTable.put("DisplayName", bean.getHostName());
                            pTable.put("ObjectType", "SCSI Protocol Endpoint");
                            pTable.put("ConnectionType", "2");
                            pTable.put("Role", "2");
                            pTable.put("PhysicalLocation", bean.getDrcName());
                            String srcTok = "LPARID=" + lparID + "," +
                                    "SLOT=" + bean.getServerSlot() + "," +
                                    "ADAPTYPE=" + "server";
                            
                            // One endpoint per remote client partition, reusing the same property table
                            Vector<?> remoteIds = bean.getRemoteLparIds();
                            // A host whose bean has no remote LPAR ids produces no endpoint. Name
                            // example: "IBM:vhost0*" + identifier + "clientid5serverslot3".
                            for( int j = 0; j < remoteIds.size(); j++ ){
                                String clientLparId = String.valueOf( (Long) remoteIds.get(j) );
                                pTable.put("Name", "IBM:" + bean.getHostName() + "*" +
                                    viosCliInfo.getVirtualSystemIdentifier(lparID) + "clientid" + 
                                    clientLparId + "serverslot" + bean.getServerSlot());
                                // SourceTokens here ends with a trailing comma after REMOTELPARS.
                                pTable.put("SourceTokens", srcTok + "," + "REMOTELPARS=" + clientLparId + ",");
                                instArray.addAll(getNamedInstanceArray(uimClass, pTable));
                            }
                        
                        }                           
                    }       
                }
                
            }
            
            /***************************************
             *  Virtual Target Controller 
             **************************************/
            ArrayList<?> lparList = cliInfo.getLparIDs();
            if(lparList != null) {
                Iterator<?> lparLi = lparList.iterator();
                while(lparLi.hasNext()){

                String lparID = (String) lparLi.next();
                // VIOS partitions were handled above, so only other partitions are matched against
                // slot entries here. If the VIOS list is null, every partition qualifies.
                if(viosLparList == null || !viosLparList.contains(lparID))
                    {
                    // Every slot entry is scanned for each partition, and only entries whose LPAR
                    // id matches are used.
                    int total  = cliInfo.getVscsiSlotEntries();
                    for(int index = 0; index < total; index++) {
                        String vscsiLparID = cliInfo.getVscsiLparID(index);
                        if(vscsiLparID.equals(lparID)){
                            // Slot entries are used only for running partitions. Partitions that
                            // are not running are covered by the block after this one.
                            if(cliInfo.isRunning(Integer.parseInt(lparID))){
                                Hashtable<String,String> pTable = new Hashtable<String,String>();
                                String subs[] = {cliInfo.getVscsiSlot(index)};
                                String dispName = LogUtils.pMsg("TOPOL_VIRTUAL_SCSI",
                                        subs, "Virtual Scsi: Slot " + subs[0]);
                                pTable.put("DisplayName", dispName);
                                // Name includes the virtual system identifier
                                String name = "IBM:" + cliInfo.getVscsiSlot(index) + "*" +
                                        cliInfo.getVirtualSystemIdentifier(Integer.parseInt(cliInfo.getVscsiLparID(index)));
                                pTable.put("Name", name);
                                pTable.put("ObjectType", "SCSI Protocol Endpoint");
                                pTable.put("ConnectionType", "2");
                                pTable.put("Role", "2");
                                pTable.put("SourceTokens", "LPARID=" + cliInfo.getVscsiLparID(index)  + "," +
                                        "SLOT=" + cliInfo.getVscsiSlot(index) + "," +
                                        "ADAPTYPE=" + cliInfo.getVscsiAdapterType(index) + "," +
                                        "REMOTELPARS=" + cliInfo.getVscsiRemoteLpar(index)  + "," +
                                        "REMOTESLOT=" + cliInfo.getVscsiRemoteSlot(index));
                                
                                instArray.addAll(getNamedInstanceArray(uimClass, pTable));
                            }    
                        }
                    }
                }
                // This check sits outside the VIOS filter. Any partition that is not running, VIOS
                // included, gets endpoints from its slot list.
                if(!cliInfo.isRunning(Integer.parseInt(lparID))){ 
                    ArrayList<?> lparSlots = cliInfo.getSlots(lparID);
                    Iterator<?> slotIter = lparSlots.iterator();
                    while(slotIter.hasNext()){
                        VirtualScsiBean ioslotBean = (VirtualScsiBean)slotIter.next();
                        Hashtable<String,String> pTable = new Hashtable<String,String>();
                        String subs[] = {Integer.toString(ioslotBean.getSlotNum())};
                        String dispName = LogUtils.pMsg("TOPOL_VIRTUAL_SCSI",
                                subs, "Virtual Scsi: Slot " + subs[0]);
                        pTable.put("DisplayName", dispName);
                        // Name includes the virtual system identifier
                        String name = "IBM:" + ioslotBean.getSlotNum() + "*" +
                                cliInfo.getVirtualSystemIdentifier(Integer.parseInt(lparID));
                        pTable.put("Name", name);
                        pTable.put("ObjectType", "SCSI Protocol Endpoint");
                        pTable.put("ConnectionType", "2");
                        pTable.put("Role", "2");
                        pTable.put("SourceTokens", "LPARID=" + lparID  + "," +
                                "SLOT=" + ioslotBean.getSlotNum() + "," +
                                "ADAPTYPE=" + ioslotBean.getAdapterType() + "," +
                                "REMOTELPARS=" + ioslotBean.getRemoteLparId()  + "," +
                                "REMOTESLOT=" + ioslotBean.getRemoteSlotNum());

                        instArray.addAll(getNamedInstanceArray(uimClass, pTable));
                    }
                    
                }
            }
          }  
            /***********************************
             *  NPIV Controller 
             ***********************************/
            // Adds a server and a client Protocol Endpoint
            ArrayList<?> npivController = cliInfo.getNPIVControllers();
            // The NPIV controllers are walked twice. This pass makes one server-side endpoint per
            // remote client, and the second pass makes the matching client-side endpoints.
            Iterator<?> npivIter = npivController.iterator();
            while(npivIter.hasNext()){
                Hashtable<?,?> aTable = (Hashtable<?,?>) npivIter.next();
                String npivLpar = (String) aTable.get("lpar_id");
                String npivSlot = (String)  aTable.get("slot_num");
                
                Hashtable<String,String> pTable = new Hashtable<String,String>();
                // DisplayName comes from the "FC port controller" attribute, which also forms the
                // start of Name.
                pTable.put("DisplayName", (String) aTable.get("FC port controller"));
                pTable.put("ObjectType", "SCSI Protocol Endpoint");
                pTable.put("ConnectionType", "2");
                pTable.put("Role", "2");
                
                String srcTok = "LPARID=" + npivLpar + "," +
                        "SLOT=" + npivSlot +  "," + 
                        "ADAPTYPE=" + "server";
                
                ArrayList<?> aList = cliInfo.getNPIVRemoteLpars(npivLpar,npivSlot);
                Iterator<?> remoteIter = aList.iterator();
                while(remoteIter.hasNext()){
                    Hashtable<?,?> cTable = (Hashtable<?,?>) remoteIter.next();
                    String clientLparId = (String)cTable.get("lpar_id");
                    String clientSlot  = (String) cTable.get("slot_num");
                    // The identifier is looked up through the VIOS data using the client's
                    // remote_lpar_id. The serverslot part comes from remote_slot_num.
                    pTable.put("Name","IBM:" + (String) aTable.get("FC port controller") + "*" +
                            viosCliInfo.getVirtualSystemIdentifier( (String) cTable.get("remote_lpar_id") ) + "clientid" +
                            clientLparId + "serverslot" + (String) cTable.get("remote_slot_num"));
                    // Only Name and SourceTokens change per remote client. The rest of pTable is
                    // shared across iterations.
                    pTable.put("SourceTokens", srcTok + "," + "REMOTELPARS=" + clientLparId + "," +
                            "REMOTESLOT=" + clientSlot);
                    instArray.addAll(getNamedInstanceArray(uimClass, pTable));
                }
            }
            
            //-------------------------------------------
            // Set up the SCSI Protocol Endpoint for the host
            //-------------------------------------------
            npivController = cliInfo.getNPIVControllers();
            npivIter = npivController.iterator();
            while(npivIter.hasNext()){
                Hashtable<?,?> aTable = (Hashtable<?,?>) npivIter.next();
                String srcLparId = (String) aTable.get("lpar_id");
                String srcSlotNum = (String) aTable.get("slot_num");
                
                ArrayList<?> aList = cliInfo.getNPIVRemoteLpars(srcLparId,srcSlotNum);
                Iterator<?> remoteIter = aList.iterator();
                while(remoteIter.hasNext()){
                    // A fresh table is built for each remote here, unlike the shared table in the
                    // first pass.
                    Hashtable<String,String> pTable = new Hashtable<String,String>();
                    
                    Hashtable<?,?> cTable = (Hashtable<?,?>) remoteIter.next();
                    String targetLparId = (String) cTable.get("lpar_id");
                    String targetSlotNum = (String)cTable.get("slot_num");
                    String targetAdapterType = (String) cTable.get("adapter_type");

                    String [] subs = { targetSlotNum };
                    String dispName = LogUtils.pMsg("TOPOL_VIRTUAL_SCSI",
                            subs, "Virtual Scsi: Slot " + subs[0]);
                    pTable.put("DisplayName", dispName);
                    
                    pTable.put("Name","IBM:" + targetSlotNum + "*" + 
                            cliInfo.getVirtualSystemIdentifier( Integer.parseInt(targetLparId) ) );
                    pTable.put("ObjectType", "SCSI Protocol Endpoint");
                    pTable.put("ConnectionType", "2");
                    pTable.put("Role", "2");
                    
                    String srcTok = "LPARID=" + targetLparId + "," +
                            "SLOT=" + targetSlotNum +  "," + 
                            "ADAPTYPE=" + targetAdapterType + "," +
                            "REMOTELPARS=" + srcLparId + "," +
                            "REMOTESLOT=" + srcSlotNum;

                    pTable.put("SourceTokens", srcTok );
                    instArray.addAll(getNamedInstanceArray(uimClass, pTable));

                }
            }
            // Stored only after all four sections finish. This is the list that later calls in the
            // same context return.
            context.putKeyValue("cliPowerSCSI Protocol Endpoint", instArray);
        }
        logger.exiting(CLASSNAME, "convertScsiProtocolEndpoint");
        // Each call returns a new enumerator over an array copied from the list.
        return new NamedInstanceEnumerator(instArray.toArray(new UIMNamedInstance[instArray.size()]));
    }
}
