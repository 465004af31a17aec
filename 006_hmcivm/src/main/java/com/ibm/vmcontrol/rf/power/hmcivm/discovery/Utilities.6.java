package com.ibm.vmcontrol.rf.power.hmcivm.discovery;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.uim.provider.utils.NamedInstanceEnumerator;
import com.ibm.tivoli.uim.enums.UIMNamedInstanceEnumerator;
import com.ibm.tivoli.uim.model.UIMClass;
import com.ibm.tivoli.uim.model.UIMContext;
import com.ibm.tivoli.uim.model.UIMNamedInstance;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.beans.VirtualEthernetBean;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;
import java.util.logging.Logger;

public class Utilities {

	private static final String CLASSNAME = Utilities.class.getName();
	private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");

	//**********************************************************************************************
	// CONVERT METHODS - Take CLIData and return UIMNamedInstanceEnumarator
	//**********************************************************************************************
	/**
	 * Converts Virtual ethernet info to UIM model for VLAN Endpoints
	 */
	public static UIMNamedInstanceEnumerator convertVLANEndpoint(CLIData cliInfo, UIMClass uimClass, UIMContext context) {
		logger.entering(CLASSNAME, "convertVLANEndpoint", context);
		ArrayList<UIMNamedInstance> instArray = new ArrayList<UIMNamedInstance>();
		// Both values are reassigned in both branches for every adapter, so nothing carries over
		// between iterations.
		String mode = "";
		String trunk = "";
		//gather info for active partitions
		int total = cliInfo.getVethSlotEntries();
		for (int index = 0; index < total; index++) {
			// A non-numeric LPAR ID throws NumberFormatException. Nothing catches it, so the whole
			// conversion fails.
			if (cliInfo.isRunning(Integer.parseInt(cliInfo.getVethLparID(index)))) {
				Hashtable<String, String> pTable = new Hashtable<String, String>();
				String[] subs = {cliInfo.getVethSlot(index)};
				String dispName = LogUtils.pMsg("TOPOL_VIRTUAL_ETH", subs, "Virtual Ethernet: Slot " + subs[0]); //$NON-NLS-1$
				pTable.put("DisplayName", dispName);
				pTable.put("Name", "IBM:" + cliInfo.getVethSlot(index)
						+ "*" + cliInfo.getVirtualSystemIdentifier(Integer.parseInt(cliInfo.getVethLparID(index)))
						+ ".switchport.vlanendpoint");
				// Mode and trunk encapsulation are always set as a pair from the IEEE flag, which
				// must equal "1", ignoring case, to select the first pair.
				if (cliInfo.getVethIEEEVirtualEth(index).equalsIgnoreCase("1")) { //$NON-NLS-1$
					mode = "5"; //$NON-NLS-1$
					trunk = "3"; //$NON-NLS-1$
				} else {
					mode = "2"; //$NON-NLS-1$
					trunk = "2"; //$NON-NLS-1$
				}
				pTable.put("OperationalEndpointMode", mode);
				pTable.put("OperationalVLANTrunkEncapsulation", trunk);
				// The CLI gives the additional VLAN IDs comma-separated, but commas separate the
				// SourceTokens pairs, so they become '/'. For example, port VLAN 5 with "10,20"
				// gives VLAN=5/10/20.
				String addlVlanIds = cliInfo.getVethAddlVlanIDs(index).replace(',', '/');
				String virt_switch = cliInfo.getVethSwitch(index);
				pTable.put("SourceTokens", "LPARID=" + cliInfo.getVethLparID(index) + "," + "SLOT=" //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
						+ cliInfo.getVethSlot(index) + "," + "VLAN=" + cliInfo.getVethPortVlanID(index) + "/" //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
						+ addlVlanIds + "," + "VSWITCH=" + virt_switch); //$NON-NLS-1$ //$NON-NLS-2$
				instArray.addAll(getNamedInstanceArray(uimClass, pTable));
			}
		}
		//gather info for partitions that are not running
		ArrayList<?> lparIDs = cliInfo.getLparIDs();
		Iterator<?> li0 = lparIDs.iterator();
		while (li0.hasNext()) {
			String lparID = (String) li0.next();
			// Only LPAR IDs for which isRunning is false reach this branch. Their adapters come
			// from the beans, not from the slot entries.
			if (!cliInfo.isRunning(Integer.parseInt(lparID))) {
				ArrayList<VirtualEthernetBean> beans = cliInfo.getVethInfo(Integer.parseInt(lparID));
				Iterator<VirtualEthernetBean> li1 = beans.iterator();
				while (li1.hasNext()) {
					VirtualEthernetBean bean = li1.next();
					Hashtable<String, String> pTable = new Hashtable<String, String>();
					String[] subs = {Integer.toString(bean.getSlotNum())};
					String dispName = LogUtils.pMsg("TOPOL_VIRTUAL_ETH", subs, "Virtual Ethernet: Slot " + subs[0]); //$NON-NLS-1$
					pTable.put("DisplayName", dispName);
					pTable.put("Name", "IBM:" + bean.getSlotNum() + 
							"*" + cliInfo.getVirtualSystemIdentifier(Integer.parseInt(lparID)) + 
							".switchport.vlanendpoint");
					if (bean.isIEEE()) {
						mode = "5"; //$NON-NLS-1$
						trunk = "3"; //$NON-NLS-1$
					} else {
						mode = "2"; //$NON-NLS-1$
						trunk = "2"; //$NON-NLS-1$
					}
					pTable.put("OperationalEndpointMode", mode);
					pTable.put("OperationalVLANTrunkEncapsulation", trunk);
					//create addl vlan id's string
					Vector<String> addlVlans = bean.getAddlVlans();
					StringBuffer addlVlanIds = new StringBuffer(""); //$NON-NLS-1$
					// Each additional VLAN is followed by '/'. For example, port VLAN 5 with [10,
					// 20] gives VLAN=5/10/20/, and with no additional VLANs it gives VLAN=5/.
					for (int i = 0; i < addlVlans.size(); i++) {
						addlVlanIds.append(addlVlans.elementAt(i));
						addlVlanIds.append("/"); //$NON-NLS-1$
					}
					String virt_switch = cliInfo.getVswitch(Integer.parseInt(lparID), bean.getSlotNum());
					pTable.put("SourceTokens", "LPARID=" + lparID + "," + "SLOT=" //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
							+ bean.getSlotNum() + "," + "VLAN=" + bean.getPortVlanId() //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
							+ "/" + addlVlanIds.toString() + "," + "VSWITCH=" + virt_switch); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
					instArray.addAll(getNamedInstanceArray(uimClass, pTable));
				}
			}
		}
		logger.exiting(CLASSNAME, "convertVLANEndpoint"); //$NON-NLS-1$
		// An empty result still yields an enumerator, backed by a zero-length array.
		return new NamedInstanceEnumerator(instArray.toArray(new UIMNamedInstance[instArray.size()]));
	}

	/**
	 * Converts VirtualEthernet VLAN endpoint settings data to UIM model form
	 */
	public static UIMNamedInstanceEnumerator convertVLANEndpointSettingsData(
			CLIData cliInfo, UIMClass uimClass, UIMContext context) {
		logger.entering(CLASSNAME, "convertVLANEndpointSettingsData", context); //$NON-NLS-1$
		ArrayList<UIMNamedInstance> instArray = new ArrayList<UIMNamedInstance>();
		//get info for active partitions
		int total = cliInfo.getVethSlotEntries();
		for (int index = 0; index < total; index++) {
			if (cliInfo.isRunning(Integer.parseInt(cliInfo.getVethLparID(index)))) {
				Hashtable<String, String> pTable = new Hashtable<String, String>();
				String[] subs = {cliInfo.getVethSlot(index)};
				String dispName = LogUtils.pMsg("TOPOL_VIRTUAL_ETH", subs, "Virtual Ethernet: Slot " + subs[0]); //$NON-NLS-1$
				pTable.put("DisplayName", dispName);
				pTable.put("Name", "IBM:" 
						+ cliInfo.getVethSlot(index)
						+ "*" 
						+ cliInfo.getVirtualSystemIdentifier(Integer.parseInt(cliInfo.getVethLparID(index))) 
						+ ".switchport.vlanendpointsettingdata"
						);
				// SettingID is built from the same slot and identifier as Name, so the two are
				// always equal.
				pTable.put("SettingID", "IBM:" 
						+ cliInfo.getVethSlot(index)
						+ "*" 
						+ cliInfo.getVirtualSystemIdentifier(Integer.parseInt(cliInfo.getVethLparID(index))) 
						+ ".switchport.vlanendpointsettingdata"
						);
				if (cliInfo.getVethIEEEVirtualEth(index).equalsIgnoreCase("1")) { //$NON-NLS-1$
					pTable.put("DefaultVLAN", cliInfo.getVethPortVlanID(index));
					String addlVlans = cliInfo.getVethAddlVlanIDs(index);
					if (addlVlans == null || addlVlans.length() <= 0 || "none".equalsIgnoreCase(addlVlans)) {
						// Hashtable rejects null values, so an absent or "none" trunk list is
						// stored as the REMOVEPROPERTY marker string instead.
						pTable.put("TrunkedVLANList", "com.ibm.vmcontrol.rf.power.hmcivm.discovery.REMOVEPROPERTY");
					} else {
						pTable.put("TrunkedVLANList", addlVlans);
					}
					// An IEEE adapter carries DefaultVLAN and TrunkedVLANList, and a non-IEEE one
					// carries AccessVLAN. Each branch writes all three keys, using the marker for
					// the unused ones.
					pTable.put("AccessVLAN", "com.ibm.vmcontrol.rf.power.hmcivm.discovery.REMOVEPROPERTY");
				} else {
					pTable.put("AccessVLAN", cliInfo.getVethPortVlanID(index));
					pTable.put("DefaultVLAN", "com.ibm.vmcontrol.rf.power.hmcivm.discovery.REMOVEPROPERTY");
					pTable.put("TrunkedVLANList", "com.ibm.vmcontrol.rf.power.hmcivm.discovery.REMOVEPROPERTY");
				}
				pTable.put("SwitchIdentifier", cliInfo.getVethSwitch(index));
				String allowedOsMACAddrs = cliInfo.getAllowedOSMACAddrs(index);
				// QoSPriority is written only when the allowed OS MAC list is non-empty. Otherwise
				// neither key is present in the table.
				if (allowedOsMACAddrs != null && allowedOsMACAddrs.length() > 0) {
					pTable.put("AllowedOSMACAddrList", allowedOsMACAddrs);
					String qosPriority = cliInfo.getQoSPriority(index);
					if (qosPriority == null || qosPriority.length() <= 0 || "none".equalsIgnoreCase(qosPriority)) { //$NON-NLS-1$
						pTable.put("QoSPriority", "com.ibm.vmcontrol.rf.power.hmcivm.discovery.REMOVEPROPERTY");
					} else {
						pTable.put("QoSPriority", qosPriority);
					}
				}
				// The settings data carries only LPARID and SLOT, without the VLAN and VSWITCH
				// tokens used by the endpoint.
				pTable.put("SourceTokens", "LPARID=" + cliInfo.getVethLparID(index) + "," //$NON-NLS-1$ //$NON-NLS-2$
						+ "SLOT=" + cliInfo.getVethSlot(index)); //$NON-NLS-1$
				instArray.addAll(getNamedInstanceArray(uimClass, pTable));
			}
		}
		//get info for partitions that are not running
		ArrayList<?> lparIDs = cliInfo.getLparIDs();
		Iterator<?> li0 = lparIDs.iterator();
		while (li0.hasNext()) {
			String lparID = (String) li0.next();
			if (!cliInfo.isRunning(Integer.parseInt(lparID))) {
				ArrayList<VirtualEthernetBean> beans = cliInfo.getVethInfo(Integer.parseInt(lparID));
				Iterator<VirtualEthernetBean> li1 = beans.iterator();
				while (li1.hasNext()) {
					VirtualEthernetBean bean = li1.next();
					Hashtable<String, String> pTable = new Hashtable<String, String>();
					String[] subs = {Integer.toString(bean.getSlotNum())};
					String dispName = LogUtils.pMsg("TOPOL_VIRTUAL_ETH", subs, "Virtual Ethernet: Slot " + subs[0]); //$NON-NLS-1$
					pTable.put("DisplayName", dispName);
					pTable.put("Name", "IBM:" 
							+ bean.getSlotNum()
							+ "*" 
							+ cliInfo.getVirtualSystemIdentifier(Integer.parseInt(lparID)) 
							+ ".switchport.vlanendpointsettingdata"
							);
					pTable.put("SettingID", "IBM:" 
							+ bean.getSlotNum()
							+ "*" 
							+ cliInfo.getVirtualSystemIdentifier(Integer.parseInt(lparID)) 
							+ ".switchport.vlanendpointsettingdata"
							);
					if (bean.isIEEE()) {
						pTable.put("DefaultVLAN", Integer.toString(bean.getPortVlanId()));
						Vector<String> addlVlans = bean.getAddlVlans();
						// Only the first element is checked for "none".
						if (addlVlans == null || addlVlans.size() <= 0 || "none".equalsIgnoreCase(addlVlans.elementAt(0))) {
							pTable.put("TrunkedVLANList", "com.ibm.vmcontrol.rf.power.hmcivm.discovery.REMOVEPROPERTY");
						} else {
							// Entries are joined with ',' and a trailing comma. For example, [10,
							// 20] gives "10,20,". The running-partition path above stores the CLI
							// string unchanged.
							StringBuffer addlBfr = new StringBuffer(""); //$NON-NLS-1$
							for (int i = 0; i < addlVlans.size(); i++) {
								addlBfr.append(addlVlans.elementAt(i));
								addlBfr.append(","); //$NON-NLS-1$
							}
							pTable.put("TrunkedVLANList", addlBfr.toString());
						}
						pTable.put("AccessVLAN", "com.ibm.vmcontrol.rf.power.hmcivm.discovery.REMOVEPROPERTY");
					} else {
						pTable.put("AccessVLAN", Integer.toString(bean.getPortVlanId()));
						pTable.put("DefaultVLAN", "com.ibm.vmcontrol.rf.power.hmcivm.discovery.REMOVEPROPERTY");
						pTable.put("TrunkedVLANList", "com.ibm.vmcontrol.rf.power.hmcivm.discovery.REMOVEPROPERTY");
					}
					pTable.put("SwitchIdentifier", bean.getVSwitch());
					String allowedOsMACAddrs = bean.getAllowedOSMacAddrs();
					if (allowedOsMACAddrs != null && allowedOsMACAddrs.length() > 0) {
						pTable.put("AllowedOSMACAddrList", allowedOsMACAddrs);
						int qosPriority = bean.getQoSPriority();
						// A priority of -1 is written as the removal marker. Any other value is
						// stored as its decimal string.
						if (qosPriority == -1) {
							pTable.put("QoSPriority", "com.ibm.vmcontrol.rf.power.hmcivm.discovery.REMOVEPROPERTY");
						} else {
							pTable.put("QoSPriority", Integer.toString(qosPriority));
						}
					}
					pTable.put("SourceTokens", "LPARID=" + lparID + "," + "SLOT=" //$NON-NLS-1$ //$NON-NLS-2$
							+ bean.getSlotNum()); // $NON-NLS-1$ 
					instArray.addAll(getNamedInstanceArray(uimClass, pTable));
				}
			}
		}
		logger.exiting(CLASSNAME, "convertVLANEndpointSettingsData"); //$NON-NLS-1$
		return new NamedInstanceEnumerator(
				instArray.toArray(new UIMNamedInstance[instArray.size()]));
	}

	/**
	 * Builds one VLAN instance per entry in the virtual Ethernet VLAN list. Each entry is a token
	 * string from which the port VLAN ID and switch are read.
	 */
	public static UIMNamedInstanceEnumerator convertNetworkVLAN(
			CLIData cliInfo, UIMClass uimClass, UIMContext context) {
		logger.entering(CLASSNAME, "convertNetworkVLAN", context); //$NON-NLS-1$
		ArrayList<UIMNamedInstance> instArray = new ArrayList<UIMNamedInstance>(); //Instance
		ArrayList<?> vLanList = cliInfo.getVethVLANs();
		Iterator<?> li = vLanList.iterator();
		while (li.hasNext()) {
			String vLanPairs = (String) li.next();
			String vLanID = getValueForToken(vLanPairs, "port_vlan_id"); //$NON-NLS-1$
			String vSwitchID = getValueForToken(vLanPairs, "vswitch"); //$NON-NLS-1$
			Hashtable<String, String> pTable = new Hashtable<String, String>(); //properties
			String[] subs = {vLanID};
			String dispName = LogUtils.pMsg("TOPOL_VLAN", subs, "Virtual LAN " + subs[0]); //$NON-NLS-1$
			pTable.put("DisplayName", dispName);
			pTable.put("Name", "VLAN " + vLanID); //$NON-NLS-1$
			pTable.put("CollectionID", "IBM:" + vLanID + "*"
					+ vSwitchID + "*" 
					+ cliInfo.getVirtualSystemIdentifier(0)
					);
			pTable.put("VLANId", vLanID);
			pTable.put("SWITCHId", vSwitchID);
			pTable.put("SourceTokens", "VLAN=" + vLanID + "," //$NON-NLS-1$ //$NON-NLS-2$
					+ "VSWITCH=" + vSwitchID); //$NON-NLS-1$
			instArray.addAll(getNamedInstanceArray(uimClass, pTable));
		}
		logger.exiting(CLASSNAME, "convertNetworkVLAN"); //$NON-NLS-1$
		return new NamedInstanceEnumerator(instArray
				.toArray(new UIMNamedInstance[instArray.size()]));
	}

	/**
	 * Builds one instance per DRC name for physical I/O slots. Tag and the DRCINDEX token both
	 * come from the slot's DRC index.
	 */
	public static UIMNamedInstanceEnumerator convertSlot(CLIData cliInfo,
			UIMClass uimClass, UIMContext context) {
		logger.entering(CLASSNAME, "convertSlot", context); //$NON-NLS-1$
		ArrayList<UIMNamedInstance> instArray = new ArrayList<UIMNamedInstance>(); //Instance

		String assignPhysIOCapable = cliInfo.getAssignPhysIoCapable();
		// Slots are reported only when the value is exactly "1". Any other value returns an empty
		// enumerator, and a null value throws NullPointerException.
		if(assignPhysIOCapable.equals("1")) { //$NON-NLS-1$
			ArrayList<?> dNames = cliInfo.getDRCnames();
			Iterator<?> li = dNames.iterator();
			while (li.hasNext()) {
				String drcName = (String) li.next();
				Hashtable<String, String> pTable = new Hashtable<String, String>(); //properties
				pTable.put("Tag", cliInfo.getSlotDRCindex(drcName));
				pTable.put("Description", cliInfo
						.getSlotDescription(drcName));
				pTable.put("DisplayName", drcName);
				pTable.put("Name", drcName);
				int busNumber = 0;
				try {
					busNumber = Integer.parseInt(cliInfo.getSlotBusID(drcName));
				} catch (NumberFormatException nfe) {
					logger.warning("Bus number for IO slot is invalid: " + cliInfo.getSlotBusID(drcName)); //$NON-NLS-1$
				}
				// Values above 65535 are stored as "0", and negative values pass through
				// unchanged. If parsing fails, busNumber stays 0, so the original unparsed string
				// is stored. For example, "70000" gives "0" and "12" gives "12".
				if (busNumber <= 65535) {
					pTable.put("BusNumber", cliInfo.getSlotBusID(drcName));
				} else {
					pTable.put("BusNumber", "0"); //$NON-NLS-1$
				}
				pTable.put("SourceTokens", ",DRCINDEX=" //$NON-NLS-1$
						+ cliInfo.getSlotDRCindex(drcName) + ",DRCNAME=" //$NON-NLS-1$
						+ drcName + ",LPARID=" + cliInfo.getLparIDsFromIndex(cliInfo.getSlotDRCindex(drcName))); //$NON-NLS-1$
				instArray.addAll(getNamedInstanceArray(uimClass, pTable));
			}
		}
		logger.exiting(CLASSNAME, "convertSlot"); //$NON-NLS-1$
		return new NamedInstanceEnumerator(instArray
				.toArray(new UIMNamedInstance[instArray.size()]));
	}

	/**
	 * Builds one settings instance per LPAR ID. It covers both running and stopped partitions.
	 */
	public static UIMNamedInstanceEnumerator convertVirtualSystemSettings(
			CLIData cliInfo, UIMClass uimClass, UIMContext context) {
		logger.entering(CLASSNAME, "convertVirtualSystemSettings", context); //$NON-NLS-1$
		ArrayList<UIMNamedInstance> instArray = new ArrayList<UIMNamedInstance>(); //Instance
		ArrayList<?> lparList = cliInfo.getLparIDs();
		Iterator<?> li = lparList.iterator();
		while (li.hasNext()) {
			String lparID = (String) li.next();
			Integer lpar_id = Integer.parseInt(lparID);
			Hashtable<String, String> pTable = new Hashtable<String, String>(); //properties
			// Name and SettingID are always the same string, spaces included.
			pTable.put("Name", "IBM: 4 * " //$NON-NLS-1$
					+ cliInfo.getVirtualSystemIdentifier(lpar_id));
			pTable.put("SettingID", "IBM: 4 * " //$NON-NLS-1$
					+ cliInfo.getVirtualSystemIdentifier(lpar_id));
			String env = cliInfo.getProfLparEnv(lpar_id);
			String dispName;
			// The environment is matched ignoring case. An unrecognised value is used raw, both in
			// the type and as an untranslated display name.
			if (env.equalsIgnoreCase("aixlinux")) { //$NON-NLS-1$
				pTable.put("VirtualSystemType", "IBM Power - AIXLINUX");
				dispName = LogUtils.pMsg("TOPOL_AIXLINUX", null, "Virtual Server Type: AIXLINUX"); //$NON-NLS-1$
			} else if (env.equalsIgnoreCase("os400")) { //$NON-NLS-1$
				pTable.put("VirtualSystemType", "IBM Power - i5/OS");
				dispName = LogUtils.pMsg("TOPOL_I5OS", null, "Virtual Server Type: i5/OS"); //$NON-NLS-1$
			} else if (env.equalsIgnoreCase("vioserver")) { //$NON-NLS-1$
				pTable.put("VirtualSystemType", "IBM Power - VIOS");
				dispName = LogUtils.pMsg("TOPOL_VIOS", null, "Virtual Server Type: VIOS"); //$NON-NLS-1$
			} else {
				pTable.put("VirtualSystemType", "IBM Power - " + env);
				dispName = env;
			}
			pTable.put("RemoteRestartCapable", Boolean.toString(cliInfo.getRemoteRestartCapable(lpar_id)));
			pTable.put("DisplayName", dispName);
			pTable.put("VirtualSystemIdentifier", cliInfo.getVirtualSystemIdentifier(lpar_id));
			String shared = "false"; //$NON-NLS-1$
			if (cliInfo.useVirtualMemory(lpar_id)) {
				shared = "true"; //$NON-NLS-1$
			}
			pTable.put("useSharedMemory", shared);
			String memMode = null;
			// A running partition reports its current memory mode, and a stopped one reports its
			// profile value.
			if (cliInfo.isRunning(lpar_id)) {
				 memMode = cliInfo.getMemMode(lpar_id);
			} else {
				memMode = cliInfo.getProfMemMode(lpar_id);
			}
			// Hashtable rejects null values, so a missing mode is stored as an empty string.
			if (memMode == null) memMode = ""; //$NON-NLS-1$
			pTable.put("memoryMode", memMode);
			pTable.put("allResources", cliInfo.getProfAllResources(lpar_id));
			pTable.put("SourceTokens",
					cliInfo.getVirtualSystemIdentifier(lpar_id));
			// The value has four space-separated fields in this order: the SSH access info, 1 for
			// an HMC or 0 otherwise, the MTMS, and the start time. A null SSH value makes the
			// StringBuffer constructor throw NullPointerException.
			StringBuffer buf = new StringBuffer((String) context.getValue("AccessInfo.SSH")); //$NON-NLS-1$
			buf.append(" "); //$NON-NLS-1$
			buf.append(cliInfo.isHMC()?"1":"0"); //$NON-NLS-1$ //$NON-NLS-2$
			buf.append(" "); //$NON-NLS-1$
			buf.append(cliInfo.getMTMS());
			buf.append(" "); //$NON-NLS-1$
			buf.append(cliInfo.getTimeStarted());
			pTable.put("POWERIntegratorInfo", buf.toString());
			instArray.addAll(getNamedInstanceArray(uimClass, pTable));
		}
		logger.exiting(CLASSNAME, "convertVirtualSystemSettings"); //$NON-NLS-1$
		return new NamedInstanceEnumerator(instArray
				.toArray(new UIMNamedInstance[instArray.size()]));
	}
}
