package com.ibm.vmcontrol.rf.power.hmcivm.discovery;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.uim.provider.utils.NamedInstanceEnumerator;
import com.ibm.tivoli.uim.enums.UIMNamedInstanceEnumerator;
import com.ibm.tivoli.uim.model.UIMClass;
import com.ibm.tivoli.uim.model.UIMContext;
import com.ibm.tivoli.uim.model.UIMNamedInstance;
import com.ibm.vmcontrol.rf.power.endpoint.data.MapBean;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.beans.PVViewBean;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.logging.Logger;

/**
 * This Utility class has several conversion functions for converting values
 * defined for or retrieved by the HMC and VIOS CLIs to discover devices.
 */
public class Utilities
{
    private static final String CLASSNAME = Utilities.class.getName();
    private static final CommonLogger logger =
        new CommonLogger(Logger.getLogger(CLASSNAME), "Power");

    /**
     * Builds one primordial storage pool instance for each qualifying physical volume of every
     * active VIOS.
     */
    public static ArrayList<UIMNamedInstance> convertStoragePoolForPV
    (VIOSCLIData cliInfo, UIMClass uimClass, UIMContext context)
    {
	logger.entering(CLASSNAME, "convertStoragePoolForPV", context);
        ArrayList<UIMNamedInstance> instArray =
	    new ArrayList<UIMNamedInstance>();
        ArrayList<?> lparList = cliInfo.getActiveVIOSIDs();
        Iterator<?> lparLi = lparList.iterator();
        while (lparLi.hasNext()) {
            String lparID = (String) lparLi.next();
            List<PVViewBean> pvs = cliInfo.getPVs(lparID);
            Iterator<?> pvIt  = pvs.iterator();
            while (pvIt.hasNext()) {
            	PVViewBean aTable = (PVViewBean) pvIt.next();
                // Only physical volumes whose name matches their volume group name (ignoring case)
                // become storage pools; all others are skipped. A null PV name throws here.
                if (!aTable.getPvName().equalsIgnoreCase(aTable.getVgName()))
                    continue;
                Hashtable<String, String> pTable = new Hashtable<String, String>();
                // The instance name joins the PV name and the virtual system identifier of its
                // VIOS, e.g. "hdisk1" and "X" give "IBM:hdisk1*X".
                pTable.put("Name", "IBM:" +
                    aTable.getPvName() + "*"  +
		    cliInfo.getVirtualSystemIdentifier(lparID));
                pTable.put("DisplayName", aTable.getPvName());
                String srcTok = "LPARID=" +
                    lparID + "," +
                    "NAME=" +aTable.getPvName();
                pTable.put("SourceTokens", srcTok);
                pTable.put("DeviceID", aTable.getPvName());
                pTable.put("ObjectType", "Storage Pool");
                // Limit and Capacity are both the PV size, counted in units of 2^20 bytes, so a
                // size of 1024 means 1024 * 2^20 bytes.
                pTable.put("AllocationUnits", "byte * 2^20");
                pTable.put("Limit",
		    Long.toString(aTable.getPvSize()));
                pTable.put("Capacity",
		    Long.toString(aTable.getPvSize()));
                pTable.put("Primordial", "true");
                pTable.put("PoolType", "0");
                pTable.put("CollectionID", aTable.getPvName());
                pTable.put("ResourceType", "19");
		instArray.addAll(getNamedInstanceArray(uimClass, pTable));
            }
        }
	logger.exiting(CLASSNAME, "convertStoragePoolForPV");
        return instArray;
    }

    /**
     * Collects SPI ports from three sources in this order: VIOS virtual host adapters, NPIV
     * controllers, then client-side SPI logical volumes.
     */
    public static UIMNamedInstanceEnumerator convertSPIPort
	(CLIData cliInfo, VIOSCLIData viosCliInfo, UIMClass uimClass,
	    UIMContext context)
    {
	logger.entering(CLASSNAME, "convertSPIPort", context);
        ArrayList<UIMNamedInstance> instArray =
	   new ArrayList<UIMNamedInstance>();
        ArrayList<?> viosLparList = viosCliInfo.getActiveVIOSIDs();
	// With no VIOS list, only the NPIV and logical volume sources are read.
	if (viosLparList != null) {
            Iterator<?> lparLi = viosLparList.iterator();
            while (lparLi.hasNext()) {
                String lparID = (String) lparLi.next();
                Hashtable<String, ArrayList<MapBean>> vhostHash =
		     Utilities.consolidateHostBeans(viosCliInfo, lparID, true);
                // Hashtable key order is not defined, so the order of vhost instances can differ
                // from run to run.
                Enumeration<String> e = vhostHash.keys();
                while (e.hasMoreElements()) {
                     ArrayList<MapBean> vhostBeans =
			 vhostHash.get(e.nextElement());
                     // Only the first bean of each vhost group is used, and empty groups produce
                     // nothing.
                     if (vhostBeans.size() > 0) {
                         MapBean bean = vhostBeans.get(0);
                         Hashtable<String, String> pTable =
			     new Hashtable<String, String>();
			 String hostName = bean.getHostName();
                         pTable.put("Name", hostName);
                         pTable.put("DisplayName", hostName);
			 String srcTok = "LPARID=" +
                             lparID + "," +
                             "NAME=" +
			     hostName + "," +
                             "SLOT=" + bean.getServerSlot();
                         // Here Name is the bare host name, and the "IBM:name*identifier" form
                         // goes into DeviceID.
                         pTable.put("DeviceID", "IBM:" +
			     bean.getHostName() + "*" +
			      viosCliInfo.getVirtualSystemIdentifier(lparID));
                         pTable.put("ObjectType", "SPI Port");
                         pTable.put("PortType", "2");
                         pTable.put("PhysicalLocation",
			     bean.getDrcName());
                         pTable.put("SourceTokens", srcTok);
			 instArray.addAll(getNamedInstanceArray(uimClass, pTable));
                     }
                }
            }
        }
        ArrayList<?> npivController = cliInfo.getNPIVControllers();
        Iterator<?> npivIt  = npivController.iterator();
        while (npivIt.hasNext()) {
            Hashtable<?, ?> aTable = (Hashtable<?, ?>) npivIt.next();
            Hashtable<String, String> pTable = new Hashtable<String, String>();
            // Hashtable rejects null values, so an entry without "FC port controller" throws
            // NullPointerException. A missing "lpar_id" or "slot_num" only shows as the text
            // "null" in the source token.
            pTable.put("Name", (String)
		aTable.get("FC port controller"));
            pTable.put("DisplayName", (String)
		aTable.get("FC port controller"));
            pTable.put("DeviceID", "IBM:" +
                (String) aTable.get("FC port controller") + "*" +
		viosCliInfo.getVirtualSystemIdentifier
		      ((String)aTable.get("lpar_id")));
            pTable.put("ObjectType", "SPI Port");
            pTable.put("PortType", "2");

	    String srcTok = "LPARID=" +
                (String) aTable.get("lpar_id") + "," +
                "NAME=" +
		(String) aTable.get("FC port controller") + "," +
                "SLOT=" + (String) aTable.get("slot_num");
            pTable.put("SourceTokens", srcTok);
	    instArray.addAll(getNamedInstanceArray(uimClass, pTable));
        }

	ArrayList<?> aLogicalVols = cliInfo.getSPILogicalVolumes();
        Iterator<?> logicalVolIt  = aLogicalVols.iterator();
        while (logicalVolIt.hasNext()) {
            Hashtable<?, ?> aTable = (Hashtable<?, ?>) logicalVolIt.next();
            Hashtable<String, String> pTable = new Hashtable<String, String>();

	    String topology = (String) aTable.get("topology");
            String adapter = (String) aTable.get("adapter_type");
	    String lparID = (String) aTable.get("lpar_id");
            // Topology must be present, not empty and not "unavailable", and the adapter must be a
            // client. Once the topology passes, "adapter_type" must be present or this throws.
            if (topology != null &&
		!topology.equalsIgnoreCase("") &&
		!topology.equalsIgnoreCase("unavailable") &&
		adapter.equalsIgnoreCase("client"))
            {
                // The controller name is token 3 of the "/"-separated topology. getVFC and
                // convertLogicalVolume read the same position.
                String controller =
		    (String) CLIData.getToken(topology, 3, "/");
                pTable.clear();
                pTable.put("Name", controller);
                pTable.put("DisplayName", controller);
                pTable.put("DeviceID", "IBM:" +
                    controller + "*" +
		    viosCliInfo.getVirtualSystemIdentifier
			(((String) aTable.get("lpar_id"))));
                pTable.put("ObjectType", "SPI Port");
                pTable.put("PortType", "2");

		String srcTok = "LPARID=" +
                    (String) aTable.get("lpar_id") + "," +
                    "NAME=" +
                    controller + "," +
                    "SLOT=" + (String) aTable.get("slot_num");
                pTable.put("SourceTokens", srcTok);
		instArray.addAll(getNamedInstanceArray(uimClass, pTable));
            }
        }

	logger.exiting(CLASSNAME, "convertSPIPort");
	return new NamedInstanceEnumerator(instArray.toArray
	    (new UIMNamedInstance[instArray.size()]));
    }

    /**
     * Collects FC ports, first the physical ports of active VIOS partitions that have a network
     * address, then one virtual port for each NPIV client adapter.
     */
    public static UIMNamedInstanceEnumerator convertFCPort
	(CLIData cliInfo, VIOSCLIData viosCliInfo, FCCLIData fcCliInfo,
	    UIMClass uimClass, UIMContext context)
    {
	logger.entering(CLASSNAME, "convertFCPort", context);
        ArrayList<UIMNamedInstance> instArray =
	    new ArrayList<UIMNamedInstance>();

        ArrayList<?> viosLparList = viosCliInfo.getActiveVIOSIDs();
        if(viosLparList != null ) {
            Iterator<?> lparLi = viosLparList.iterator();
            while (lparLi.hasNext()) {
                String lparID = (String) lparLi.next();
                ArrayList<?> aParent = fcCliInfo.getFCparents(lparID);
                Iterator<?> parentIt  = aParent.iterator();
                while (parentIt.hasNext()) {
                    String parent = (String) parentIt.next();
                    String netAddr =
			fcCliInfo.getNetworkAddress(parent, lparID);
                    // Parents with no network address are skipped.
                    if (netAddr != null && netAddr.length() > 0) {
                        Hashtable<String, String> pTable =
			    new Hashtable<String, String>();
                        pTable.put("Name", parent);
                        pTable.put("DisplayName", parent);
                        pTable.put("DeviceID", netAddr);
                        pTable.put("ObjectType", "FC Port");
                        pTable.put("PermanentAddress", netAddr);
			String srcTok = "LPARID=" +
                            lparID + "," +
                            "PORTCONTROL=" +
			    fcCliInfo.getFCControllers(lparID, parent);
                        pTable.put("SourceTokens", srcTok);
			instArray.addAll(getNamedInstanceArray(uimClass, pTable));
                    }
                }
            }
        }
        ArrayList<?> npivClients = cliInfo.getNPIVclients();
        Iterator<?> npivClientIt  = npivClients.iterator();
        while (npivClientIt.hasNext())
        {
    	    Hashtable<?,?> aTable = (Hashtable<?, ?>) npivClientIt.next();
	    String lpar_id = (String) aTable.get("lpar_id");
	    String slot = (String) aTable.get("slot_num");
            Hashtable<String, String> pTable =
		new Hashtable<String, String>();
            // This DeviceID is built from the slot number rather than a name, e.g. slot "5" gives
            // "IBM:5*X".
            pTable.put("DeviceID", "IBM:" +
                    slot + "*" +
		    viosCliInfo.getVirtualSystemIdentifier(lpar_id));
            pTable.put("ObjectType", "FC Port");
            pTable.put("PortType", "2");
	    pTable.put("PortNumber", "1");
            String [] vFCadapters = null;
            // lpar_id must be numeric, or parseInt throws NumberFormatException. A running
            // partition is read from its live adapters, and any other partition from its profile.
            if (cliInfo.isRunning(Integer.parseInt(lpar_id))) {
	        String adapters = 
		    (String) cliInfo.getVirtualFCAdapters(lpar_id,slot);
		if ((adapters != null) && !adapters.equals(""))
	            vFCadapters = adapters.split(","); 
	    } else {
	        String adapters =
		    cliInfo.getProfVirtualFCAdapters(Integer.parseInt(lpar_id),slot);
		if ((adapters != null) && !adapters.equals(""))
		{
	            // In profile data, the address pair is token 6 of the "/"-separated adapter
	            // string.
	            String address = CLIData.getToken(adapters, 6, "/");
	            if ((address != null) && !address.equals("")) {	
	                vFCadapters = address.split(","); 
		    }
	        }
	    }
            // Exactly two comma-separated addresses are expected, e.g. "aa11,bb22" gives
            // PermanentAddress "AA11" and NetworkAddresses "BB22". Locale.US keeps the
            // upper-casing independent of the default locale. Any other count leaves both keys
            // unset.
            if ((vFCadapters != null) && (vFCadapters.length == 2)) {
                pTable.put("PermanentAddress",
		    vFCadapters[0].toUpperCase(Locale.US));
                pTable.put("NetworkAddresses",
		    vFCadapters[1].toUpperCase(Locale.US));
            }
	    String vfcName = (String) 
	        pTable.get("PermanentAddress");
	    // Without a permanent address, Name, DisplayName and PORTCONTROL all become the empty
	    // string.
	    if (vfcName == null)
		vfcName = "";
            pTable.put("Name", vfcName);
            pTable.put("DisplayName", vfcName);
	    String srcTok = "LPARID=" +
                (String) aTable.get("lpar_id") + "," +
                "NAME=" +
                vfcName + "," +
                "SLOT=" + (String) aTable.get("slot_num") + "," +
		"PORTCONTROL=" + vfcName;
            pTable.put("SourceTokens", srcTok);
	    instArray.addAll(getNamedInstanceArray(uimClass, pTable));
        }

	logger.exiting(CLASSNAME, "convertFCPort");
	return new NamedInstanceEnumerator(instArray.toArray
	    (new UIMNamedInstance[instArray.size()]));
    }

    /**
     * Returns "" when topology is missing, empty or "unavailable", and otherwise returns token 3
     * of the "/"-separated topology.
     */
    private static String getVFC(Hashtable<?, ?> table) {
        String top = (String) table.get("topology");
        String vfcStr = "";
        if ( (top != null) &&
	     !top.equalsIgnoreCase("unavailable") &&
	     (top.length() > 0))
        {
            vfcStr = CLIData.getToken(top, 3, "/");
        }
        return vfcStr;
    }

    /**
     * Collects port controllers. FC controllers from VIOS and NPIV use type 4, and HEA controllers
     * use type 10.
     */
    public static UIMNamedInstanceEnumerator convertPortController
       (CLIData cliInfo, VIOSCLIData viosCliInfo, FCCLIData fcCliInfo,
	   UIMClass uimClass, UIMContext context)
    {
	logger.entering(CLASSNAME, "convertPortController", context);
        ArrayList<UIMNamedInstance> instArray =
	    new ArrayList<UIMNamedInstance>();

        ArrayList<?> viosLparList = viosCliInfo.getActiveVIOSIDs();
        if (viosLparList != null) {
            Iterator<?> lparLi = viosLparList.iterator();
            while (lparLi.hasNext()) {
                String lparID = (String) lparLi.next();
                ArrayList<?> aController = fcCliInfo.getControllers(lparID);
                Iterator<?> controllerIt  = aController.iterator();
                while (controllerIt.hasNext()) {
                    String controller = (String) controllerIt.next();
                    Hashtable<String, String> pTable =
			new Hashtable<String, String>();
                    pTable.put("Name", controller);
                    pTable.put("DisplayName", controller);
                    pTable.put("DeviceID", controller);
                    pTable.put("ObjectType", "Port Controller");
		    pTable.put("CONTROLLERTYPE", "4");
		    String srcTok = "LPARID=" +
                        lparID + "," +
                        "NAME=" + controller;
                    pTable.put("SourceTokens", srcTok);
		    instArray.addAll
		          (getNamedInstanceArray(uimClass, pTable));
                }
            }
        }

	ArrayList<?> aController = cliInfo.getHEAControllers();
        Iterator<?> heaIt  = aController.iterator();
        while (heaIt.hasNext()) {
	    String controller = (String) heaIt.next();
            Hashtable<String, String> pTable =
		new Hashtable<String, String>();
	    pTable.put("Name", controller);
	    pTable.put("DisplayName", controller);
            pTable.put("DeviceID", controller);
	    pTable.put("ObjectType", "Port Controller");
	    pTable.put("CONTROLLERTYPE", "10");
	    // HEA source tokens carry only the name and have no LPARID.
	    String srcTok = "NAME=" + controller;
	    pTable.put("SourceTokens", srcTok);
	    instArray.addAll(getNamedInstanceArray(uimClass, pTable));
	}       

        ArrayList<?> npivController = cliInfo.getNPIVControllers();
        Iterator<?> npivIt  = npivController.iterator();
        while (npivIt.hasNext()) {
            Hashtable<?, ?> aTable = (Hashtable<?, ?>) npivIt.next();
            Hashtable<String, String> pTable = new Hashtable<String, String>();
            pTable.put("Name", (String)
		aTable.get("FC port controller"));
            pTable.put("DisplayName", (String)
		aTable.get("FC port controller"));
            pTable.put("DeviceID", (String)
		aTable.get("FC port controller"));
            pTable.put("ObjectType", "Port Controller");
            pTable.put("CONTROLLERTYPE", "4");
	    String srcTok = "LPARID=" +
                (String) aTable.get("lpar_id") + "," +
                "NAME=" +
                (String) aTable.get("FC port controller") + "," +
                "SLOT=" + (String) aTable.get("slot_num");
            pTable.put("SourceTokens", srcTok);
	    instArray.addAll(getNamedInstanceArray(uimClass, pTable));
        }

        ArrayList<?> npivClients = cliInfo.getNPIVclients();
        Iterator<?> npivClientIt  = npivClients.iterator();
        while (npivClientIt.hasNext())
        {   Hashtable<?,?> aTable = (Hashtable<?, ?>) npivClientIt.next();
            String vfcName = Utilities.getVFC(aTable);
	    String lpar_id = (String) aTable.get("lpar_id");
            // This check also drops a token that reads "unavailable", which getVFC does not
            // filter.
            if (vfcName != null &&
	    	vfcName.length() > 0 &&
	        !vfcName.equals("unavailable"))
            {
                Hashtable<String, String> pTable =
		    new Hashtable<String, String>();
                pTable.put("Name", vfcName);
                pTable.put("DisplayName", vfcName);
                pTable.put("DeviceID", vfcName);
                pTable.put("ObjectType", "Port Controller");
                pTable.put("CONTROLLERTYPE", "4");
                String srcTok = "LPARID=" +
                    (String) aTable.get("lpar_id") + "," +
                    "NAME=" +
                    vfcName + "," +
                    "SLOT=" + (String) aTable.get("slot_num");
                pTable.put("SourceTokens", srcTok);
                instArray.addAll(getNamedInstanceArray(uimClass, pTable));
            }
        }

	logger.exiting(CLASSNAME, "convertPortController");
	return new NamedInstanceEnumerator(instArray.toArray
	    (new UIMNamedInstance[instArray.size()]));
    }

    /**
     * Builds one logical volume instance for each volume name found in a client adapter topology,
     * with the remote devices backing it.
     */
    public static UIMNamedInstanceEnumerator convertLogicalVolume
       (CLIData cliInfo, VIOSCLIData viosCliInfo, FCCLIData fcCliInfo,
	   UIMClass uimClass, UIMContext context)
    {
	logger.entering(CLASSNAME, "convertLogicalVolume", context);
        ArrayList<UIMNamedInstance> instArray =
	    new ArrayList<UIMNamedInstance>();
        ArrayList<?> aLogicalVols = cliInfo.getLogicalVolumes();
        Iterator<?> lvIt  = aLogicalVols.iterator();
        while (lvIt.hasNext()) {
            Hashtable<?, ?> lVol = (Hashtable<?, ?>) lvIt.next();
            // One table serves every volume name of this entry. Each pass overwrites all the keys
            // it sets, so no value carries over between names.
            Hashtable<String, String> pTable = new Hashtable<String, String>();

	    String topology = (String) lVol.get("topology");
            String adapter = (String) lVol.get("adapter_type");
	    String lparID = (String) lVol.get("lpar_id");
            if (topology != null &&
		 !topology.equalsIgnoreCase("") &&
		 !topology.equalsIgnoreCase("unavailable") &&
		 adapter.equalsIgnoreCase("client"))
            {
                // Token 1 of the topology may hold several volume names, while the controller
                // comes from token 3.
                ArrayList<?> volnames =
		    (ArrayList<?>) CLIData.getTokenArray(topology, 1, "/");
                String controller =
		    (String) CLIData.getToken(topology, 3, "/");
                Iterator<?> volIt = volnames.iterator();
                while (volIt.hasNext()) {
		    String volName = (String) volIt.next();
		    if ((volName != null) &&
			(volName.length() > 0) &&
			!volName.equals("unavailable"))
		    {
		        // The full VSCSI slot list is scanned once for each volume name.
		        String deviceList =
	    		    Utilities.createLogicalVolumeRemoteDeviceList
	    			(volName, lparID, cliInfo);
		        pTable.put("Name", volName);
		        pTable.put("DisplayName", volName);
		        pTable.put("DeviceID", volName);
		        pTable.put("ObjectType", "Logical Volume");
		        String srcTok = "LPARID=" +
                            lparID + "," +
                            "NAME=" +
			    volName + "," + 
			    "PORTCONTROL=" +
			    controller + "," +
			    "REMOTELPARSDEVICE=" +
			    deviceList;
		        pTable.put("SourceTokens", srcTok);
		        instArray.addAll(getNamedInstanceArray(uimClass, pTable));
	    	    }
                }
            }
        }

	logger.exiting(CLASSNAME, "convertLogicalVolume");
	return new NamedInstanceEnumerator(instArray.toArray
	    (new UIMNamedInstance[instArray.size()]));
    }

    /**
     * Returns "/remote:pool:device" for each matching VSCSI client entry, concatenated. For
     * example, remote 2, pool "rootvg", device "lv01", followed by remote 3 with no pool and
     * device "lv02", gives "/2:rootvg:lv01/3::lv02". The result is "" when nothing matches and
     * otherwise always starts with "/".
     */
    private static String createLogicalVolumeRemoteDeviceList
       (String volName, String lparID, CLIData cliInfo)
    {
        String dList = "";
        List<?> aList = cliInfo.getVscsiSlots();
        Iterator<?> vscsiIt = aList.iterator();
        while (vscsiIt.hasNext()) {
            Hashtable<?, ?> aTable = (Hashtable<?, ?>) vscsiIt.next();
            String adapterType = (String) aTable.get("adapter_type");
	    String client_lparId = (String) aTable.get("lpar_id");
	    String remote_lparId = (String) aTable.get("remote_lpar_id");

	    String topology = (String) aTable.get("topology");
            // Only client adapters of the given partition that have a remote partition count. The
            // partition IDs are compared ignoring case.
            if (topology != null &&
		!topology.equalsIgnoreCase("unavailable") &&
		remote_lparId != null && 
		("client".equalsIgnoreCase(adapterType)) &&
		lparID != null &&
		lparID.equalsIgnoreCase(client_lparId))
            {
                // A topology can list several devices separated by commas, and each one is matched
                // against volName on its token 1.
                String [] top = topology.split(",");
                for (int i = 0; i < top.length; i++) {
                    String name = CLIData.getToken(top[i], 1, "/");
                    if ((name != null) && name.equalsIgnoreCase(volName)) {
                        String pool = CLIData.getToken(top[i], 5, "/");
                        // A missing pool becomes an empty field. A null device name would throw,
                        // and an empty one adds nothing.
                        if (pool == null)
                            pool = "";
                        String devName = CLIData.getToken(top[i], 6, "/");
                        if (devName.length() > 0)
                            dList = dList + "/" +
                                   remote_lparId + ":" +
                                   pool + ":" +
                                   devName;
                    }
                }
            }
        }
        return dList;
    }
}
