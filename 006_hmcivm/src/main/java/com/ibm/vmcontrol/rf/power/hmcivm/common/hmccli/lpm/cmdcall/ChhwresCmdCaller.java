package com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall;

import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.util.CSVRecord;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.util.HmclUtils;

import java.util.List;
import java.util.Vector;

/**
 * Java Class to represent chhwres command. This command is used to set or remove
 * HARDWARE resources from the server. The onus of providing the correct
 * parameters is totally on the user of this class. Thus this class does not do
 * any investigation into whether the dependant values like proc_units vs procs
 * are supported or not.
 */
public class ChhwresCmdCaller extends BaseCommandCaller {
	public static String copyright() {
		return "\n\n"
				+ "Licensed Materials - Property of Example\n"
				+ "Package: com.ibm.library.graphics\n"
				+ "(C) Copyright Example Corp. 2007, 2012. All Rights Reserved.\n"
				+ "US Government Users Restricted Rights - Use, duplication or\n"
				+ "disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
	}

	private String							CHHWRES	= "chhwres";
	private String							ID			= "--id";

	// ////////////////////////////////////////////////////////////////////////////////
	// public methods

	/**
	 * Creates a new caller using the given authentication handle.
	 *
	 * @param authHandle the authentication handle for HMC shell access
	 */
	public ChhwresCmdCaller(SSHAuthHandle authHandle) {
		super(authHandle);
	}

	/**
	 * method to add a physical slot.
	 *
	 * @param lparId the lparID
	 * @param drc_index the DRC index of the slot to add
	 * @return a list containing the results
	 */
	public List addPhysicalSlot(long lparId, String drc_index) {
		return setInfo("io", "slot", "a", lparId, drc_index);
	}

	/**
	 * Adds a SCSI Adapter to the corresponding LPAR.
	 *
	 * @param vsi the lparID
	 * @param wait the timeout value
	 * @param adapterType the adapter type
	 * @param slot the slot
	 * @param remoteLparID the foreign partition ID (this value can be null)
	 * @param remoteSlotNum the foreign slot ID (this value can be null)
	 * @return a list containing the results
	 */
	public List addVSCSIAdapter(
		long vsi,
		int wait,
		String adapterType,
		String slot,
		String remoteLparID,
		String remoteSlotNum) {
		Vector<String> hwresPartMigrationParms = new Vector<String>();
		hwresPartMigrationParms.add(CHHWRES);
		hwresPartMigrationParms.add("-r");
		hwresPartMigrationParms.add("virtualio");
		hwresPartMigrationParms.add("-m");
		hwresPartMigrationParms.add(m_auth.getMtms());
		hwresPartMigrationParms.add("--rsubtype");
		hwresPartMigrationParms.add("scsi");

		if (slot != null) {
			hwresPartMigrationParms.add("-s");
			hwresPartMigrationParms.add(HmclUtils.convertStringForInput(slot));
		} else {
			// no slot given: ask for the name and number of the slot assigned
			hwresPartMigrationParms.add("-F");

			CSVRecord fparms = new CSVRecord();
			fparms.add("drc_name");
			fparms.add("slot_num");
			hwresPartMigrationParms.add(fparms.toString());
		}

		hwresPartMigrationParms.add("-o");
		hwresPartMigrationParms.add("a");
		hwresPartMigrationParms.add(ID);
		hwresPartMigrationParms.add(Long.toString(vsi));
		hwresPartMigrationParms.add("-a");

		// the attributes are quoted unless DPSM is used
		if (!isUsingDPSM())
			hwresPartMigrationParms.add("\"");

		hwresPartMigrationParms.add("adapter_type=" + adapterType);

		/*-------------------------*/
		if (remoteLparID != null)
			hwresPartMigrationParms.add(",remote_lpar_id=" + remoteLparID + "");

		if (remoteSlotNum != null)
			hwresPartMigrationParms.add(",remote_slot_num=" + remoteSlotNum + "");
		/*-------------------------*/

		if (!isUsingDPSM())
			hwresPartMigrationParms.add("\"");

		if (wait != 0) {
			hwresPartMigrationParms.add("-w");
			hwresPartMigrationParms.add(Integer.toString(wait));
		}
		String[] parmsArray = new String[hwresPartMigrationParms.size()];
		hwresPartMigrationParms.copyInto(parmsArray);
		List retList = execute(parmsArray);
		return retList;
	}

	/**
	 * <p>
	 * Removes a SCSI Adapter from an LPAR.
	 * <p>
	 * <b>Note</b>: THIS USES the slot INSTEAD OF <code>devname</code>.
	 *
	 * @param vsi the ID
	 * @param wait the timeout value
	 * @param slot the slot ID
	 * @return a list containing the results
	 */
	public List removeVSCSIAdapter(long vsi, int wait, String slot) {
		// by id, virtualio, scsi
		Vector<String> hwresPartMigrationParms = new Vector<String>();
		hwresPartMigrationParms.add(CHHWRES);
		hwresPartMigrationParms.add("-r");
		hwresPartMigrationParms.add("virtualio");
		hwresPartMigrationParms.add("-m");
		hwresPartMigrationParms.add(m_auth.getMtms());
		hwresPartMigrationParms.add("-o");
		hwresPartMigrationParms.add("r");
		hwresPartMigrationParms.add(ID);
		hwresPartMigrationParms.add(Long.toString(vsi));
		hwresPartMigrationParms.add("--rsubtype");
		hwresPartMigrationParms.add("scsi");

		/* ---------------------------- */
		hwresPartMigrationParms.add("-s");
		hwresPartMigrationParms.add(HmclUtils.convertStringForInput(slot));
		/* ---------------------------- */

		if (wait != 0) {
			hwresPartMigrationParms.add("-w");
			hwresPartMigrationParms.add(Integer.toString(wait));
		}
		String[] parmsArray = new String[hwresPartMigrationParms.size()];
		hwresPartMigrationParms.copyInto(parmsArray);
		List retList = execute(parmsArray);
		return retList;
	}

	/**
	 * add virtual ethernet adapter to an lpar. parameters may be empty if not
	 * specified. (i.e. null). The important ones are given below.
	 * <p>
	 *
	 * <h4>parameters</h4>
	 * <p>
	 * slot -IMP- the virtual slot
	 * <p>
	 * ieeeEthernet - the ieee_virtual_eth value of this adapter
	 * <p>
	 * port_vlan_id - the port vlan id
	 * <p>
	 * addl_vlan_ids - other vlan ids of this adapter
	 * <p>
	 * is_trunk - if this adapter is a Trunk
	 * <p>
	 * vswitch - the virtual switch to which this adapter must be mapped
	 * <p>
	 * trunk_priority - the trunk priority, only used when is_trunk is 1
	 * <p>
	 * qos_priority - the qos priority
	 * <p>
	 * allowed_os_mac_addres - the allowed MAC addresses
	 * <p>
	 * mac_addr - the MAC address
	 * <p>
	 * @param vsi the ID
	 * @param wait the timeout value
	 * @param slot the slot ID
	 * @param ieeeVirtualEth the ieee ethernet
	 * @param portVlanId the port vlan id
	 * @param addlVlanIds the other vlan ids
	 * @param isTrunk the trunk flag
	 * @param trunkPriority the trunk priority
	 * @param vswitch the switch
	 * @param mac_addr the MAC address
	 * @param allowed_os_mac_addres the allowed MAC address
	 * @param qos_priority the QoS priority
	 * @return a list containing the results
	 */
	public List addVEthAdapter(long vsi, int wait, String slot, String ieeeVirtualEth, String portVlanId, String addlVlanIds, String isTrunk, String trunkPriority, String vswitch,
					String mac_addr, String allowed_os_mac_addres, String qos_priority) {
		Vector<String> hwresPartMigrationParms = new Vector<String>();
		hwresPartMigrationParms.add(CHHWRES);
		hwresPartMigrationParms.add("-r");
		hwresPartMigrationParms.add("virtualio");
		hwresPartMigrationParms.add("-m");
		hwresPartMigrationParms.add(m_auth.getMtms());
		hwresPartMigrationParms.add("--rsubtype");
		hwresPartMigrationParms.add("eth");
		hwresPartMigrationParms.add("-s");
		hwresPartMigrationParms.add(HmclUtils.convertStringForInput(slot));
		hwresPartMigrationParms.add("-o");
		hwresPartMigrationParms.add("a");
		hwresPartMigrationParms.add(ID);
		hwresPartMigrationParms.add(Long.toString(vsi));
		hwresPartMigrationParms.add("-a");
		// the attributes are quoted unless DPSM is used
		if (!isUsingDPSM())
			hwresPartMigrationParms.add("\"");

		if (ieeeVirtualEth != null) {
			hwresPartMigrationParms.add("ieee_virtual_eth=" + ieeeVirtualEth);
		}
		hwresPartMigrationParms.add((ieeeVirtualEth != null ? "," : "") + "port_vlan_id=" + portVlanId);

		if (addlVlanIds != null) {
			hwresPartMigrationParms.add(",addl_vlan_ids=" + addlVlanIds);
		}

		if (isTrunk != null) {
			hwresPartMigrationParms.add(",is_trunk=" + isTrunk);

			if ("1".equalsIgnoreCase(isTrunk)) {
				hwresPartMigrationParms.add(",trunk_priority=" + trunkPriority);
			}
		}

		if (vswitch != null) {
			hwresPartMigrationParms.add(",vswitch=" + vswitch);
		}

		if (mac_addr != null) {
			hwresPartMigrationParms.add(",mac_addr=" + mac_addr);
		}

		if (allowed_os_mac_addres != null) {
			hwresPartMigrationParms.add(",allowed_os_mac_addres=" + allowed_os_mac_addres);
		}

		if (qos_priority != null) {
			hwresPartMigrationParms.add(",qos_priority=" + qos_priority);
		}

		if (!isUsingDPSM())
			hwresPartMigrationParms.add("\"");

		if (wait != 0) {
			hwresPartMigrationParms.add("-w");
			hwresPartMigrationParms.add(Integer.toString(wait));
		}
		String[] parmsArray = new String[hwresPartMigrationParms.size()];
		hwresPartMigrationParms.copyInto(parmsArray);
		List retList = execute(parmsArray);
		return retList;
	}

	/**
	 * <p>
	 * Removes a VETH Adapter from the LPAR. the main considerations being
	 * <PRE>
	 *  - slot is needed.
	 *  - virtualio is the resource.
	 *  - -o must be r(=remove)
	 *  - the specified lparId is the target
	 *  </PRE>
	 *
	 * @param vsi the ID
	 * @param wait the timeout value
	 * @param slot the slot ID
	 * @return a list containing the results
	 */
	public List removeVEthAdapter(long vsi, int wait, String slot) {
		Vector<String> hwresPartMigrationParms = new Vector<String>();
		hwresPartMigrationParms.add(CHHWRES);
		hwresPartMigrationParms.add("-r");
		hwresPartMigrationParms.add("virtualio");
		hwresPartMigrationParms.add("-m");
		hwresPartMigrationParms.add(m_auth.getMtms());
		hwresPartMigrationParms.add("-o");
		hwresPartMigrationParms.add("r");
		hwresPartMigrationParms.add(ID);
		hwresPartMigrationParms.add(Long.toString(vsi));
		hwresPartMigrationParms.add("--rsubtype");
		hwresPartMigrationParms.add("eth");

		/* ---------------------------- */
		hwresPartMigrationParms.add("-s");
		hwresPartMigrationParms.add(HmclUtils.convertStringForInput(slot));
		/* ---------------------------- */

		if (wait != 0) {
			hwresPartMigrationParms.add("-w");
			hwresPartMigrationParms.add(Integer.toString(wait));
		}
		String[] parmsArray = new String[hwresPartMigrationParms.size()];
		hwresPartMigrationParms.copyInto(parmsArray);
		List retList = execute(parmsArray);
		return retList;
	}

	/**
	 * Adds a VFC Adapter
	 *
	 * @param vsi the ID
	 * @param wait the timeout value
	 * @param adapterType the adapter type
	 * @param slot the slot ID
	 * @param remoteLparID the foreign partition ID (this value can be null)
	 * @param remoteSlotNum the foreign slot ID (this value can be null)
	 * @return a list containing the results
	 */
	public List addVFCAdapter(
		long vsi,
		int wait,
		String adapterType,
		String slot,
		String remoteLparID,
		String remoteSlotNum) {
		Vector<String> hwresPartMigrationParms = new Vector<String>();
		hwresPartMigrationParms.add(CHHWRES);
		hwresPartMigrationParms.add("-r");
		hwresPartMigrationParms.add("virtualio");
		hwresPartMigrationParms.add("-m");
		hwresPartMigrationParms.add(m_auth.getMtms());
		hwresPartMigrationParms.add("--rsubtype");
		hwresPartMigrationParms.add("fc");
		hwresPartMigrationParms.add("-s");
		hwresPartMigrationParms.add(HmclUtils.convertStringForInput(slot));
		hwresPartMigrationParms.add("-o");
		hwresPartMigrationParms.add("a");
		hwresPartMigrationParms.add(ID);
		hwresPartMigrationParms.add(Long.toString(vsi));
		hwresPartMigrationParms.add("-a");

		// the attributes are quoted unless DPSM is used
		if (!isUsingDPSM())
			hwresPartMigrationParms.add("\"");

		hwresPartMigrationParms.add("adapter_type=" + adapterType);

		/*-------------------------*/
		if (remoteLparID != null)
			hwresPartMigrationParms.add(",remote_lpar_id=" + remoteLparID + "");

		if (remoteSlotNum != null)
			hwresPartMigrationParms.add(",remote_slot_num=" + remoteSlotNum + "");
		/*-------------------------*/

		if (!isUsingDPSM())
			hwresPartMigrationParms.add("\"");

		if (wait != 0) {
			hwresPartMigrationParms.add("-w");
			hwresPartMigrationParms.add(Integer.toString(wait));
		}

		String[] nsParams = new String[hwresPartMigrationParms.size()];
		hwresPartMigrationParms.copyInto(nsParams);
		List retList = execute(nsParams);
		return retList;
	}

	/**
	 * Method to dynamically remove a VFC adapter
	 * <p>
	 * <b>Note</b>: Notice here we need "slot" and NOT "devname".
	 *
	 * @param vsi the lparID
	 * @param wait the timeout value
	 * @param slot the slot
	 * @return a list containing the results
	 */
	public List removeVFCAdapter(long vsi, int wait, String slot) {
		// by id, virtualio, fc
		Vector<String> hwresPartMigrationParms = new Vector<String>();
		hwresPartMigrationParms.add(CHHWRES);
		hwresPartMigrationParms.add("-r");
		hwresPartMigrationParms.add("virtualio");
		hwresPartMigrationParms.add("-m");
		hwresPartMigrationParms.add(m_auth.getMtms());
		hwresPartMigrationParms.add("-o");
		hwresPartMigrationParms.add("r");
		hwresPartMigrationParms.add(ID);
		hwresPartMigrationParms.add(Long.toString(vsi));
		hwresPartMigrationParms.add("--rsubtype");
		hwresPartMigrationParms.add("fc");

		/* ---------------------------- */
		hwresPartMigrationParms.add("-s");
		hwresPartMigrationParms.add(HmclUtils.convertStringForInput(slot));
		/* ---------------------------- */

		if (wait != 0) {
			hwresPartMigrationParms.add("-w");
			hwresPartMigrationParms.add(Integer.toString(wait));
		}
		String[] parmsArray = new String[hwresPartMigrationParms.size()];
		hwresPartMigrationParms.copyInto(parmsArray);
		List retList = execute(parmsArray);
		return retList;
	}

	public List removePhysicalSlot(long lparId, String drc_index) {
		return setInfo("io", "slot", "r", lparId, drc_index);
	}

	// <<#####################################>>
	// # CPU
	// <<#####################################>>

	public List changeProcessors(String operation, long vsi, short procs, double proc_units,
			short wait) {
		Vector<String> hwresPartMigrationParms = new Vector<String>();
		hwresPartMigrationParms.add(CHHWRES);
		hwresPartMigrationParms.add("-r");
		hwresPartMigrationParms.add("proc");
		hwresPartMigrationParms.add("-m");
		hwresPartMigrationParms.add(m_auth.getMtms());
		hwresPartMigrationParms.add("-o");
		hwresPartMigrationParms.add(operation);
		hwresPartMigrationParms.add(ID);
		hwresPartMigrationParms.add(Long.toString(vsi));

		if (procs != 0) {
			hwresPartMigrationParms.add("--procs");
			hwresPartMigrationParms.add(Short.toString(procs));
		}
		if (proc_units != 0) {
			hwresPartMigrationParms.add("--procunits");
			hwresPartMigrationParms.add(Double.toString(proc_units));
		}
		if (wait != 0) {
			hwresPartMigrationParms.add("-w");
			hwresPartMigrationParms.add(Short.toString(wait));
		}
		String[] parmsArray = new String[hwresPartMigrationParms.size()];
		hwresPartMigrationParms.copyInto(parmsArray);
		List retList = execute(parmsArray);
		return retList;
	}

	/**
	 * Sets the LPAR's CPU configuration
	 *
	 * @param vsi the ID
	 * @param attrs the comma-separated string of attributes to set
	 * @return a list containing the results
	 */
	public List setProcessors(long vsi, String attrs) {
		Vector<String> hwresPartMigrationParms = new Vector<String>();
		hwresPartMigrationParms.add(CHHWRES);
		hwresPartMigrationParms.add("-r");
		hwresPartMigrationParms.add("proc");
		hwresPartMigrationParms.add("-m");
		hwresPartMigrationParms.add(m_auth.getMtms());
		hwresPartMigrationParms.add("-o");
		hwresPartMigrationParms.add("s");
		hwresPartMigrationParms.add(ID);
		hwresPartMigrationParms.add(Long.toString(vsi));
		hwresPartMigrationParms.add("-a");
		hwresPartMigrationParms.add(attrs);

		String[] parms = new String[hwresPartMigrationParms.size()];
		hwresPartMigrationParms.copyInto(parms);
		List retList = execute(parms);
		return retList;
	}

	// <<#####################################>>
	// # Memory
	// <<#####################################>>

	/**
	 * <h1>changes the memory</h1>
	 *
	 * @param operation the operation to be done
	 * @param vsi the LPAR ID
	 * @param quantity specifies the amount of memory to be added or removed.
	 * @param wait specifies the maximum number of minute to wait to complete the
	 *          operation.
	 * @return a list containing the results
	 */
	public List changeMemory(String operation, long vsi, long quantity, short wait) {
		Vector<String> hwresPartMigrationParms = new Vector<String>();
		hwresPartMigrationParms.add(CHHWRES);
		hwresPartMigrationParms.add("-r");
		hwresPartMigrationParms.add("mem");
		hwresPartMigrationParms.add("-m");
		hwresPartMigrationParms.add(m_auth.getMtms());
		hwresPartMigrationParms.add("-o");
		hwresPartMigrationParms.add(operation);
		hwresPartMigrationParms.add(ID);
		hwresPartMigrationParms.add(Long.toString(vsi));

		if (quantity != 0) {
			hwresPartMigrationParms.add("-q");
			hwresPartMigrationParms.add(Long.toString(quantity));
		}
		if (wait != 0) {
			hwresPartMigrationParms.add("-w");
			hwresPartMigrationParms.add(Short.toString(wait));
		}
		String[] parmsArray = new String[hwresPartMigrationParms.size()];
		hwresPartMigrationParms.copyInto(parmsArray);
		List retList = execute(parmsArray);
		return retList;
	}

	private List setInfo(String rsRsouce, String rsSubType, String operation, long vsi,
			String drcIndex) {
		Vector<String> hwresPartMigrationParms = new Vector<String>();
		hwresPartMigrationParms.add(CHHWRES);
		hwresPartMigrationParms.add("-r");
		hwresPartMigrationParms.add(rsRsouce);
		hwresPartMigrationParms.add("-m");
		hwresPartMigrationParms.add(m_auth.getMtms());
		hwresPartMigrationParms.add("--rsubtype");
		hwresPartMigrationParms.add(rsSubType);
		hwresPartMigrationParms.add("-o");
		hwresPartMigrationParms.add(operation);
		hwresPartMigrationParms.add("-l");
		hwresPartMigrationParms.add(HmclUtils.convertStringForInput(drcIndex));
		hwresPartMigrationParms.add(ID);
		hwresPartMigrationParms.add(Long.toString(vsi));
		String[] parmsArray = new String[hwresPartMigrationParms.size()];
		hwresPartMigrationParms.copyInto(parmsArray);
		List retList = execute(parmsArray);
		return retList;
	}

	/**
	 * Remove a storage device from the reserve pool.
	 *
	 * @param deviceName the storage device
	 * @param viosName the Virtual I/O Server partition
	 * @return the list of execution strings
	 */
	public List removeReservedStorageDevice(String deviceName, String viosName) {
		Vector<String> hwresPartMigrationParms = new Vector<String>();
		hwresPartMigrationParms.add(CHHWRES);
		hwresPartMigrationParms.add("-r");
		hwresPartMigrationParms.add("rspool"); // Reserve storage pool
		hwresPartMigrationParms.add("-m");
		hwresPartMigrationParms.add(m_auth.getMtms());
		hwresPartMigrationParms.add("--rsubtype");
		hwresPartMigrationParms.add("rsdev"); // Reserve storage device.
		hwresPartMigrationParms.add("-o");
		hwresPartMigrationParms.add("r");
		hwresPartMigrationParms.add("-p");
		hwresPartMigrationParms.add(HmclUtils.convertStringForInput(viosName));
		hwresPartMigrationParms.add("--device");
		hwresPartMigrationParms.add(HmclUtils.convertStringForInput(deviceName));
		String[] parmsArray = new String[hwresPartMigrationParms.size()];
		hwresPartMigrationParms.copyInto(parmsArray);
		List retList = execute(parmsArray);
		return retList;
	}

	/**
	 * Add a storage device to the reserve pool.
	 *
	 * @param deviceName the storage device
	 * @param viosName the Virtual I/O Server partition
	 * @return the execution strings
	 */
	public List addReservedStorageDevice(String deviceName, String viosName) {
		Vector<String> hwresPartMigrationParms = new Vector<String>();
		hwresPartMigrationParms.add(CHHWRES);
		hwresPartMigrationParms.add("-r");
		hwresPartMigrationParms.add("rspool"); // Reserve storage pool
		hwresPartMigrationParms.add("-m");
		hwresPartMigrationParms.add(m_auth.getMtms());
		hwresPartMigrationParms.add("--rsubtype");
		hwresPartMigrationParms.add("rsdev"); // Reserve storage device.
		hwresPartMigrationParms.add("-o");
		hwresPartMigrationParms.add("a");
		hwresPartMigrationParms.add("-p");
		hwresPartMigrationParms.add(HmclUtils.convertStringForInput(viosName));
		hwresPartMigrationParms.add("--device");
		hwresPartMigrationParms.add(HmclUtils.convertStringForInput(deviceName));
		hwresPartMigrationParms.add("--manual");
		String[] parmsArray = new String[hwresPartMigrationParms.size()];
		hwresPartMigrationParms.copyInto(parmsArray);
		List retList = execute(parmsArray);
		return retList;
	}
}
