package com.ibm.vmcontrol.rf.power.hmcivm.discovery;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.uim.provider.utils.NamedInstanceEnumerator;
import com.ibm.tivoli.uim.enums.UIMNamedInstanceEnumerator;
import com.ibm.tivoli.uim.model.UIMClass;
import com.ibm.tivoli.uim.model.UIMContext;
import com.ibm.tivoli.uim.model.UIMNamedInstance;
import com.ibm.vmcontrol.rf.power.endpoint.data.MapBean;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.beans.DevViewBean;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.beans.VirtualEthernetBean;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;
import java.util.logging.Logger;

/**
 * Static converters that turn VIOS and partition CLI data into UIM named instances. Instance keys
 * follow the form "IBM:" + device, host or slot + "*" + virtual system identifier, and
 * SourceTokens is a comma-separated list of KEY=value pairs.
 */
public class Utilities {
	
	private static final String CLASSNAME = Utilities.class.getName();
    private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");
	
	/*
	 *  Services (shared ethernet adapters)
	 */
	
	@SuppressWarnings("unchecked")
    public static UIMNamedInstanceEnumerator convertServiceForSEA(VIOSCLIData cliInfo, 
    		UIMClass uimClass, UIMContext context) 
	{
		logger.entering(CLASSNAME, "convertServiceForSEA", context);
		
        // first see if someone else made instances
        ArrayList<UIMNamedInstance> instArray = (ArrayList<UIMNamedInstance>)context.getValue("cliPowerService");
        // The list is cached in the context under "cliPowerService". Once any call has built it,
        // later calls return that same list and do not read cliInfo at all.
        if (instArray == null) {
        	instArray = new ArrayList<UIMNamedInstance>();
        	ArrayList <?> lparList = cliInfo.getActiveVIOSIDs();
        	Iterator<?> lparLi = lparList.iterator();
        	while (lparLi.hasNext())
        	{
        		String lparID = (String)(lparLi.next());
        		// Each non-empty bean list in this table becomes exactly one service instance, and
        		// empty lists are skipped.
        		Hashtable <String, ArrayList<MapBean>> seaHash = consolidateSEABeans(cliInfo, lparID);
        		// Hashtable key order is unspecified, so the order of the service instances is not
        		// stable from run to run.
        		Enumeration<String> e = seaHash.keys();
        		while (e.hasMoreElements())
                {
                  ArrayList<MapBean> seaBeans = seaHash.get(e.nextElement());
                  if (seaBeans.size() > 0)
                  {
                	Hashtable<String, String> pTable1 = new Hashtable<String, String>();
      				
      				// all of the instances should be the same, just grab the first
      				MapBean bean = seaBeans.get(0);
                    
                    String name = bean.getVirtualDeviceName();
      				pTable1.put("Name", name);
      				pTable1.put("DisplayName", name);
      				
      				// key is "IBM:" + device name + "*" + virtual system identifier
      				String serviceName_nam = "IBM:" + name + "*" + cliInfo.getVirtualSystemIdentifier(lparID); 
      				pTable1.put("ServiceName", serviceName_nam);
      				pTable1.put("ServiceType", "Ethernet Bridge");
      				String srcTok = "LPARID=" + lparID + "," + "NAME=" + name;
      				pTable1.put("ObjectType", "Service");

      				 
      				// The buffer starts with "/" so that every entry is enclosed by slashes. That
      				// makes the contains() checks below match whole "switch:vlan" entries only.
      				// For example, ",VLAN=/VSWITCH0:1/" will not treat "VSWITCH0:11" as a
      				// duplicate.
      				StringBuffer bfrVlan = new StringBuffer(",VLAN=/");
      				for (int i = 0; i < seaBeans.size(); i++)
      				{
      					MapBean sbean = seaBeans.get(i);
      					String pLan = Integer.toString(sbean.getPvId());
      					String vSwitch = sbean.getVswitch();
      					// An empty switch name is recorded as "VSWITCH0". A null switch name would
      					// throw here.
      					if (vSwitch.length() == 0) {
      						vSwitch = "VSWITCH0";
      					}
      					// The port VLAN of every bean is added only once per switch, so beans that
      					// share a PVID contribute a single entry.
      					if (!bfrVlan.toString().contains("/" + vSwitch + ":" + pLan + "/")) {
      						bfrVlan.append(vSwitch + ":" + pLan + "/");
      					}
      					Vector<?> vVlans = sbean.getAddlVlans();
      					// The bracketed text form of the vector is stripped and split on commas,
      					// so each additional VLAN is checked and added as its own "switch:vlan"
      					// entry.
      					String vlans = vVlans.toString();
      					vlans = vlans.replace("[", "");
      					vlans = vlans.replace("]", "");
      					
      					String[] aStr = vlans.split(","); // there could possibly be more than one, in the vector.
      					for (int index = 0; index < aStr.length; index++)
      					{
      						if (!bfrVlan.toString().contains("/" + vSwitch + ":" + aStr[index] + "/")) {
      							bfrVlan.append(vSwitch + ":" + aStr[index] + "/");
      						}
      					}
      				}
      				 
      				
                	// there could be multiple DRCs, so add each DRC to SourceTokens
                    StringBuffer bfr = new StringBuffer(",DRC=");
                    // DRC names are not deduplicated. There is one entry per bean, each followed
                    // by "/", for example ",DRC=a/b/".
                    for (int i = 0; i < seaBeans.size(); i++)
                    {
                    	MapBean sbean = (seaBeans.get(i));
                    	bfr.append(sbean.getDrcName());
                        bfr.append("/");
                        
                    }
  					
                    // Source Tokens
      				pTable1.put("SourceTokens", srcTok + bfr.toString() + bfrVlan.toString());
      				
      				instArray.addAll(getNamedInstanceArray(uimClass, pTable1));
      			
                  } // if seabeans > 0 
                }
        	}
        	// store the array in the context
    		context.putKeyValue("cliPowerService", instArray);
        }
        logger.exiting(CLASSNAME, "convertServiceForSEA");
        return new NamedInstanceEnumerator(instArray.toArray(new UIMNamedInstance[instArray.size()]));
	}

	
	
    /*
     * PhysLANEndpoint
     */
    public static ArrayList<UIMNamedInstance> convertPhysLANEndpointForSEA(VIOSCLIData cliInfo, UIMClass uimClass, UIMContext context)
    {
    	logger.entering(CLASSNAME, "convertPhysLANEndpointForSEA", context);

		String lparID = null;

		ArrayList<UIMNamedInstance> instArray = new ArrayList<UIMNamedInstance>();

		// physical ethernet devices of each active VIOS
		ArrayList <?>lparList = cliInfo.getActiveVIOSIDs();
		Iterator<?> lparLi = lparList.iterator();
		while (lparLi.hasNext())
		{
			lparID = (String)(lparLi.next());
			List<DevViewBean> beans = cliInfo.getPhysEthDevs(lparID);

			Iterator<?> li = beans.iterator();
			while (li.hasNext())
			{
				DevViewBean bean = (DevViewBean)(li.next());
				Hashtable<String, String> pTable = new Hashtable<String, String>();
				String name = "IBM:" + bean.getName() + "*" +
						cliInfo.getVirtualSystemIdentifier(lparID);
				pTable.put("Name", name);

				pTable.put("DisplayName", bean.getName());
				pTable.put("Description", bean.getDescription());

				// >>>>>>>>> Device Info
				pTable.put("ObjectType", "LANEndpoint");
				pTable.put("PhysicalLocation", bean.getRealPloc());

				// map the device status to an operating state
				String state = bean.getStatus();
				// Status is compared case-insensitively. "available" maps to 8, "defined" to 7 and
				// "stopped" to 5, and any other text maps to 0. A null status would throw.
				if (state.equalsIgnoreCase("available")) {
					pTable.put("OperatingState", "8");
				} else if (state.equalsIgnoreCase("defined")) {
					pTable.put("OperatingState", "7");
				} else if (state.equalsIgnoreCase("stopped")) {
					pTable.put("OperatingState", "5");
				} else {
					pTable.put("OperatingState", "0"); //unknown
				}

				// <<<<<<<<< Device Info ^^

				// >>>>>>>> get the associated SEA device, appended to sourcetokens as SEA=
				StringBuffer seaBfr = new StringBuffer("SEA=");
				// a physical adapter may back one or more SEAs
				MapBean[] maps = cliInfo.getNetMaps(lparID);
				// Every net map whose device name equals this adapter's name, ignoring case, adds
				// its SEA. If nothing matches, the token is just "SEA=".
				for (int j = 0; j < maps.length; j++) {
					if (bean.getName().equalsIgnoreCase(maps[j].getDeviceName())) {
						seaBfr.append(maps[j].getVirtualDeviceName());
						seaBfr.append("/");
					}
				}
				// <<<<<<<< get the associated SEA name(s)

				// Source Tokens
				pTable.put("SourceTokens", "LPARID=" +
						lparID + "," + "NAME=" + name + "," + new String(seaBfr));

				instArray.addAll(getNamedInstanceArray(uimClass, pTable));
			}
		}

		logger.exiting(CLASSNAME, "convertPhysLANEndpointForSEA");
		return instArray;
    }

    
    
    public static ArrayList<UIMNamedInstance> convertVethLANEndpoint(CLIData cliInfo, VIOSCLIData viosCliInfo, 
    		UIMClass uimClass, UIMContext context)
    {
    	logger.entering(CLASSNAME, "convertVethLANEndpoint", context);
    	
    	ArrayList<UIMNamedInstance> instArray = new ArrayList<UIMNamedInstance>();
    	ArrayList <?> viosLparList = viosCliInfo.getActiveVIOSIDs();
    	
    	// When there is no active VIOS list, this section is skipped. The check below then treats
    	// every partition as a non-VIOS partition.
    	if (viosLparList != null) {
    	// active VIOS partitions
    	Iterator<?> lparLi = viosLparList.iterator();
    	while (lparLi.hasNext())
    	{
    		String lparID = (String)(lparLi.next());
    		
	        Hashtable <String, ArrayList<MapBean>> hostHash = consolidateHostBeans(viosCliInfo, lparID, false);
	        Enumeration<String> e = hostHash.keys();
	        while (e.hasMoreElements())
	        {
	          ArrayList<MapBean> hostBeans = hostHash.get(e.nextElement());
	          
	          if (hostBeans.size() > 0) {
	        	// all of the instances should be the same, just grab the first
				MapBean bean = hostBeans.get(0);

				Hashtable<String, String> pTable = new Hashtable<String, String>();
    			// key is "IBM:" + host name + "*" + virtual system identifier
    			String name = "IBM:" + bean.getHostName() + "*" + 
    									viosCliInfo.getVirtualSystemIdentifier(lparID);
    			pTable.put("Name", name);
    			pTable.put("DisplayName", bean.getHostName());
    			pTable.put("ObjectType", "LANEndpoint");
    			pTable.put("PhysicalLocation", bean.getDrcName());

    			// source tokens
    			// ex: LPARID=4,NAME=IBM:<name>*<id>,SLOT=nn,DRC=nnnnn
    			String srcTok = "LPARID=" + lparID + "," + "NAME=" + name + "," + 
    							"SLOT=" + bean.getServerSlot() + "," + "DRC=" + bean.getDrcName();
    			pTable.put("SourceTokens", srcTok);

    			// add the veth details of this partition
    			int total = cliInfo.getVethSlotEntries();
    			// Every slot entry of this partition writes into the same table. The MAC address
    			// and trunk flag therefore come from the last matching slot.
    			for (int index = 0; index < total; index++) {
    				String vethLparID = cliInfo.getVethLparID(index);
    				if (vethLparID.equals(lparID)) {
    					
    					pTable.put("MACAddress", cliInfo.getVethMacAddr(index));
    				    
    					//Present the 'access external network' property based on the trunk value.
    				    if ( cliInfo.getVethIsTrunk(index).equalsIgnoreCase("1") ) { 
    				           pTable.put("AccessExternalNetwork", "true"); 
    				    } else {
    				        pTable.put("AccessExternalNetwork", "false"); 
    				    }
    				    String trunkPri = cliInfo.getVethTrunkPriority(index);
    				    // Priority is left out when it is null, "unavailable" or "0".
    				    if (trunkPri != null && !trunkPri.equalsIgnoreCase("unavailable") && !trunkPri.equals("0")) {
    				    	pTable.put( "Priority", trunkPri); 	
    				    }

    				}
    			}

    			instArray.addAll(getNamedInstanceArray(uimClass, pTable));
	          } // if hostbeans > 0
	        } // while enumerator
    	}
    	}
		// >>>>>>>>>>>>>>>> partitions other than the active VIOS
    	ArrayList <?> lparList = cliInfo.getLparIDs();
    	if (lparList != null) {
    	Iterator<?> lparLi = lparList.iterator();
    	while (lparLi.hasNext())
    	{
    		String lparID = (String)(lparLi.next());
    		
    		String boolValue = "false";
    		
	       	// check IDs first
    		if (viosLparList == null || !viosLparList.contains(lparID)) {
    			for (int index = 0; index < cliInfo.getVethSlotEntries(); index++) {
    				String vethLparID = cliInfo.getVethLparID(index);
    				if (vethLparID.equals(lparID)) {
    					// and see that the partition is running
    					if (cliInfo.isRunning(Integer.parseInt(cliInfo.getVethLparID(index)))) {
    						Hashtable<String, String> pTable = new Hashtable<String, String>();
    						// key is "IBM:" + slot + "*" + virtual system identifier
    						String name = "IBM:" + cliInfo.getVethSlot(index) + "*" + 
    								cliInfo.getVirtualSystemIdentifier(Integer.parseInt(lparID));
    						pTable.put("Name", name);
    						String[] subs = {cliInfo.getVethSlot(index)};
    						String dispName = LogUtils.pMsg("TOPOL_VIRTUAL_ETH", subs, "Virtual Ethernet: Slot " + subs[0]);
    						pTable.put("DisplayName", dispName);
    	    				String srcTok = "LPARID=" + lparID + "," + "NAME=" + name + "," + 
												"SLOT=" + cliInfo.getVethSlot(index);
    						pTable.put("SourceTokens", srcTok);

    						pTable.put("MACAddress", cliInfo.getVethMacAddr(index));
    						//Present the 'access external network' property based on the trunk value.
    						if (cliInfo.getVethIsTrunk(index).equalsIgnoreCase("1")) { 
    							boolValue = "true";
    						} else {
    							boolValue = "false";
    						}
    						pTable.put("AccessExternalNetwork",boolValue); 
    						String trunkPri = cliInfo.getVethTrunkPriority(index);
    						if (trunkPri != null && !trunkPri.equalsIgnoreCase("unavailable") && !trunkPri.equals("0")) {
    							pTable.put( "Priority", trunkPri); 	
    						}


    						instArray.addAll(getNamedInstanceArray(uimClass, pTable));
    					}
    				}
    			}
    		}
    		// partitions that are not running: use the configured veth adapters
        	if (!cliInfo.isRunning(Integer.parseInt(lparID))) {
        		ArrayList<VirtualEthernetBean> beans = cliInfo.getVethInfo(Integer.parseInt(lparID));
        		Iterator<VirtualEthernetBean> li0 = beans.iterator();
        		while (li0.hasNext())
        		{
        			VirtualEthernetBean bean = (VirtualEthernetBean)(li0.next());
        			Hashtable<String, String> pTable = new Hashtable<String, String>();

        			String name = "IBM:" + bean.getSlotNum() + "*" + 
        					cliInfo.getVirtualSystemIdentifier(Integer.parseInt(lparID));
        			pTable.put("Name", name);

        			String[] subs = {Integer.toString(bean.getSlotNum())};
        			String dispName = LogUtils.pMsg("TOPOL_VIRTUAL_ETH", subs, "Virtual Ethernet: Slot " + subs[0]);
        			pTable.put("DisplayName", dispName);
        			String srcTok = "LPARID=" + lparID + "," + "NAME=" + name + "," + 
        					"SLOT=" + bean.getSlotNum();
        			pTable.put("SourceTokens", srcTok);

        			pTable.put("MACAddress", bean.getMacAddr());
        			if ( bean.isTrunk()) { 
        				boolValue = "true";
        			} else {
        				boolValue = "false";
        			}
        			pTable.put("AccessExternalNetwork",boolValue); 
        			// Unlike the running branch, the configured trunk priority is always stored
        			// here, including 0.
        			pTable.put( "Priority", Integer.toString(bean.getTrunkPriority()));

        			instArray.addAll(getNamedInstanceArray(uimClass, pTable));
        		}
        	}
    	}
    	}
		// <<<<<<<<<<<<<<<< partitions other than the active VIOS
    	
    	logger.exiting(CLASSNAME, "convertVethLANEndpoint");
 		return instArray;

    }
    

    /*
     * EthernetPort
     */
    public static UIMNamedInstanceEnumerator convertVethPort(CLIData cliInfo, VIOSCLIData viosCliInfo, 
    		UIMClass uimClass, UIMContext context)
    {
    	logger.entering(CLASSNAME, "convertVethPort", context);
    	
    	ArrayList<UIMNamedInstance> instArray = new ArrayList<UIMNamedInstance>();
    	ArrayList <?> viosLparList = viosCliInfo.getActiveVIOSIDs();
    	
    	if (viosLparList != null) {
    	// active VIOS partitions
    	Iterator<?> lparLi = viosLparList.iterator();
    	while (lparLi.hasNext())
    	{
    		String lparID = (String)(lparLi.next());
    		
	        Hashtable <String, ArrayList<MapBean>> hostHash = consolidateHostBeans(viosCliInfo, lparID, false);
	        Enumeration<String> e = hostHash.keys();
	        while (e.hasMoreElements())
	        {
	          ArrayList<MapBean> hostBeans = hostHash.get(e.nextElement());
	          
	          if (hostBeans.size() > 0) {
	        	// all of the instances should be the same, just grab the first
				MapBean bean = (MapBean)(hostBeans.get(0));

				Hashtable<String, String> pTable = new Hashtable<String, String>();
				// Name is the bare host name. The "IBM:" key goes into DeviceID instead.
				String name = bean.getHostName();
    			pTable.put("Name", name);
    			pTable.put("DisplayName", name);

    			// key is "IBM:" + host name + "*" + virtual system identifier
    			String deviceID = "IBM:" + name + "*" + 
    					              viosCliInfo.getVirtualSystemIdentifier(lparID);
    			pTable.put("DeviceID", deviceID);
    			// source tokens
    			// ex: LPARID=4,NAME=<name>,SLOT=nn
    			String srcTok = "LPARID=" + lparID + "," + "NAME=" + name + "," + 
								"SLOT=" + bean.getServerSlot();
    			pTable.put("SourceTokens", srcTok);

    			pTable.put("ObjectType", "EthernetPort");
    			pTable.put("PhysicalLocation", bean.getDrcName());

    			// add the veth details of this partition
    			int total = cliInfo.getVethSlotEntries();
    			for (int index = 0; index < total; index++) {
    				String vethLparID = cliInfo.getVethLparID(index);
    				if (vethLparID.equals(lparID)) {
    					
    					pTable.put("PermanentAddress", cliInfo.getVethMacAddr(index));
    					pTable.put("NetworkAddresses", cliInfo.getVethMacAddr(index));

    					// State "1" maps to running (8) and enabled, and "0" maps to stopped (5).
    					// Any other value maps to unknown (0). Every state except "1" sets Enabled
    					// to false.
    					String opStatus = "8"; // running
    					String enabled = "true";
    					String state = cliInfo.getVethState(index);
    					if (state.equals("0")) {
    						opStatus = "5"; // stopped
    						enabled = "false";
    					} else if (!state.equals("1")) {
    						opStatus = "0";
    						enabled = "false"; // unknown
    					}
    					
    					pTable.put("OperatingState", opStatus); 
    					pTable.put("Enabled", enabled);		    				    
    					pTable.put("LinkTechnology", "2"); // ethernet
    				}
    			}


    			instArray.addAll(getNamedInstanceArray(uimClass, pTable));
	          } // if hostbeans > 0
	        } // while enumerator
    	}
    	}
		// >>>>>>>>>>>>>>>> partitions other than the active VIOS
    	ArrayList <?> lparList = cliInfo.getLparIDs();
    	if (lparList != null) {
    	Iterator<?> lparLi = lparList.iterator();
    	while (lparLi.hasNext())
    	{
    		String lparID = (String)(lparLi.next());
    		
	       	// check IDs first
    		if (viosLparList == null || !viosLparList.contains(lparID)) {
    			int total = cliInfo.getVethSlotEntries();
    			for (int index = 0; index < total; index++) {
    				String vethLparID = cliInfo.getVethLparID(index);
    				if (vethLparID.equals(lparID)) {
    					// and see that the partition is running
    					if (cliInfo.isRunning(Integer.parseInt(cliInfo.getVethLparID(index)))) {
    						Hashtable<String, String> pTable = new Hashtable<String, String>();

    						String[] subs = {cliInfo.getVethSlot(index)};
    						String dispName = LogUtils.pMsg("TOPOL_VIRTUAL_ETH", subs, "Virtual Ethernet: Slot " + subs[0]);
    						pTable.put("DisplayName", dispName);
    						// Name always uses the fixed English text, so it does not follow
    						// whatever text pMsg returns for DisplayName.
    						pTable.put("Name", "Virtual Ethernet: Slot " + subs[0]);

    						// key is "IBM:" + slot + "*" + virtual system identifier
    						pTable.put("DeviceID", "IBM:" + cliInfo.getVethSlot(index) + "*" + 
                                    cliInfo.getVirtualSystemIdentifier(Integer.parseInt(cliInfo.getVethLparID(index))));

    						String opStatus = "8"; // running
    						String enabled = "true";
    						String state = cliInfo.getVethState(index);
    						if (state.equals("0")) {
    							opStatus = "5"; // stopped
    							enabled = "false";
    						} else if (!state.equals("1")) {
    							opStatus = "0";
    							enabled = "false"; // unknown
    						}

    						pTable.put("OperatingState", opStatus); 
    						pTable.put("Enabled", enabled);

    						pTable.put("LinkTechnology", "2"); // ethernet
    						pTable.put("PermanentAddress", cliInfo.getVethMacAddr(index));
    						pTable.put("NetworkAddresses", cliInfo.getVethMacAddr(index));


    						pTable.put("ObjectType", "EthernetPort");
    						// ex: LPARID=4,SLOT=nn
    						pTable.put("SourceTokens", "LPARID=" + cliInfo.getVethLparID(index) + 
    			    				"," + "SLOT=" + cliInfo.getVethSlot(index));

    						instArray.addAll(getNamedInstanceArray(uimClass, pTable));
    					}
    				}
    			}
    		}
    		// partitions that are not running: use the configured veth adapters
        	if (!cliInfo.isRunning(Integer.parseInt(lparID))) {
        		ArrayList<VirtualEthernetBean> beans = cliInfo.getVethInfo(Integer.parseInt(lparID));
        		Iterator<VirtualEthernetBean> li0 = beans.iterator();
        		while (li0.hasNext())
        		{
        			VirtualEthernetBean bean = (VirtualEthernetBean)(li0.next());
        			Hashtable<String, String> pTable = new Hashtable<String, String>();

        			String[] subs = {Integer.toString(bean.getSlotNum())};
    				String dispName = LogUtils.pMsg("TOPOL_VIRTUAL_ETH", subs, "Virtual Ethernet: Slot " + subs[0]);
    				pTable.put("DisplayName", dispName);
    				pTable.put("Name", "Virtual Ethernet: Slot " + subs[0]);

    				// key is "IBM:" + slot + "*" + virtual system identifier
    				pTable.put("DeviceID", "IBM:" + bean.getSlotNum() + "*" + 
    	                    cliInfo.getVirtualSystemIdentifier(Integer.parseInt(lparID)));
			
    				// Ports of partitions that are not running get no OperatingState or Enabled
    				// property.
    				pTable.put("LinkTechnology", "2"); // ethernet
    				pTable.put("PermanentAddress", bean.getMacAddr());
    				pTable.put("NetworkAddresses", bean.getMacAddr());

    				pTable.put("ObjectType", "EthernetPort");
    				pTable.put("SourceTokens", "LPARID=" + lparID +
    						"," + "SLOT=" + bean.getSlotNum());


        			instArray.addAll(getNamedInstanceArray(uimClass, pTable));
        		}
        	}
    	}
    	}
		// <<<<<<<<<<<<<<<< partitions other than the active VIOS

/* 
* >>>>>>>>>>>>>>>>>>>>>>>>>>>> now do EthernetPort(s)  
*/
		ArrayList <?> aEthernetPorts = cliInfo.getEthernetPorts();

		Iterator<?> li0 = aEthernetPorts.iterator();
		while (li0.hasNext())
		{
			Hashtable <?, ?>ethPort = (Hashtable <?, ?>)(li0.next());
			Hashtable<String, String> pTable = new Hashtable<String, String>();

			// A port with no "lpar_id" entry throws NullPointerException here. Ports whose ID is
			// "none", in any case, are skipped.
			String lparID = (String)ethPort.get("lpar_id");
			// skip the unassigned ports
			if (!lparID.equalsIgnoreCase("none")) {
				String name = (String)ethPort.get("drc_name"); // drc name
				// "IBM:" + drc name + "*" + virtual system identifier
				String deviceID = "IBM:" + name + "*" + viosCliInfo.getVirtualSystemIdentifier(lparID);
				String portNumber = (String)ethPort.get("logical_port_id");
				// Example: "LPARID=4,NAME=<drc>,HEAPORTCONTROL=<adapter>,PORTNUMBER=<port>".
				String srcTok = "LPARID=" + lparID + "," + "NAME=" + name + "," + 
						"HEAPORTCONTROL=" + ethPort.get("adapter_id") + "," + "PORTNUMBER=" + portNumber;
				String macAddr = (String)ethPort.get("mac_addr");

				pTable.put("Name", name);
				pTable.put("DisplayName", name);
				pTable.put("DeviceID", deviceID);
				pTable.put("SourceTokens", srcTok);
				pTable.put("ObjectType", "EthernetPort");
				pTable.put("PhysicalLocation", name);
				pTable.put("AdapterType",  "10");
				pTable.put("PermanentAddress", macAddr);
				pTable.put("NetworkAddresses", macAddr);
				pTable.put("PortNumber", portNumber);

				instArray.addAll(getNamedInstanceArray(uimClass, pTable));
			}
		}
    	logger.exiting(CLASSNAME, "convertVethPort", context);
		// The result covers instances in this order: VIOS host adapters, then adapters of other
		// partitions, then physical Ethernet ports. The method does not cache its result.
		return new NamedInstanceEnumerator(instArray.toArray(new UIMNamedInstance[0]));

    }
}
