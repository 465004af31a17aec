package com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.beans;

import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.CommandCallInvalidDataException;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.util.CSVRecord;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.util.Log;

import java.util.Hashtable;
import java.util.Vector;

/**
 * The Class VirtualEthernetBean.
 */
public class VirtualEthernetBean extends VirtualSlotBean implements Cloneable, Comparable<Object> {

    /** The Constant RECOMMENDED_VETH_AND_VSCSI_ATTRIBUTES. */
    public static final String[] RECOMMENDED_VETH_AND_VSCSI_ATTRIBUTES = new String[] {
        "lpar_id", "virtual_eth_adapters", "virtual_scsi_adapters" //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    };

    /** The Constant RECOMMENDED_LSYSCFG_ATTRIBUTES. */
    public static final String[] RECOMMENDED_LSYSCFG_ATTRIBUTES = new String[] {
        "lpar_id", "virtual_eth_adapters" //$NON-NLS-1$ //$NON-NLS-2$
    };

    /** The Constant RECOMMENDED_LHWRES_ATTRIBUTES. */
    public static final String[] RECOMMENDED_LHWRES_ATTRIBUTES = new String[] {
        "lpar_id", "lpar_name", "slot_num", "port_vlan_id", "addl_vlan_ids", "ieee_virtual_eth", "mac_addr", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
        "is_required", "is_trunk" //$NON-NLS-1$ //$NON-NLS-2$
    };

    /** The Constant RECOMMENDED_LHWRES_ATTRIBUTES, with the vswitch attribute added. */
    public static final String[] RECOMMENDED_LHWRES_ATTRIBUTES_733 = new String[] {
        "lpar_id", "lpar_name", "slot_num", "port_vlan_id", "addl_vlan_ids", "ieee_virtual_eth", "mac_addr", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
        "is_required", "is_trunk", "vswitch" //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    };

    /**
     * (non-Javadoc).
     * 
     * @return the java.lang. object
     * @throws CloneNotSupportedException
     *             the clone not supported exception
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        // This is a shallow copy. The clone shares m_AddlVlans with the original.
        return super.clone();
    }

    /* (non-Javadoc)
     * @see java.lang.Comparable#compareTo(java.lang.Object)
     */
    @Override
    public int compareTo(Object o) {
        // Beans sort ascending by relative adapter number. Comparing with anything but a
        // VirtualEthernetBean throws ClassCastException.
        return getRelativeAdapterNumber() - ((VirtualEthernetBean) o).getRelativeAdapterNumber();
    }

    /**
     * Copyright.
     * 
     * @return the java.lang. string
     */
    public static java.lang.String copyright() {
        return "\n\nLicensed Materials - Property of Example Corp.\nPackage: com.ibm.library.graphics\n(C) Copyright Example Corp. 2007, 2012. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n"; //$NON-NLS-1$
    }

    /** The m_ port vlan id changed. */
    private boolean m_PortVlanIdChanged = false;

    /** The m_ port vlan id. */
    private int m_PortVlanId; // Primary VLAN ID

    /** The m_ addl vlans. */
    private Vector<String> m_AddlVlans = null;

    /** The m_ is trunk. */
    private boolean m_IsTrunk = false;

    /** The m_ trunk priority. */
    private int m_TrunkPriority;

    /** The m_ is required. */
    private boolean m_IsRequired = false;

    /** The m_ is IEEE. */
    private boolean m_IsIEEE = false;

    /** The m_ mac addr. */
    private String m_MacAddr = ""; //$NON-NLS-1$

    /** The m_ vswitch. */
    private String m_vswitch = ""; //$NON-NLS-1$

    /** The m_allowed os macs. */
    private String m_allowedOsMacs = ""; //$NON-NLS-1$

    /** The m_qos priority. */
    private int m_qosPriority = -1;

    /** The m_ relative adapter number. */
    private int m_RelativeAdapterNumber;

    /**
     * Instantiates a new virtual ethernet bean.
     * 
     * @param lparId
     *            the lpar id
     * @param relativeAdapterNumber
     *            the relative adapter number
     */
    public VirtualEthernetBean(long lparId, int relativeAdapterNumber) {
        m_LparId = lparId;
        m_LparName = ""; //$NON-NLS-1$
        m_SlotNum = -1;
        // -1 marks slot and PVID as not yet known.
        m_PortVlanId = -1;
        m_RelativeAdapterNumber = relativeAdapterNumber;
        m_AddlVlans = new Vector<String>();
    }

    /**
     * Instantiates a new virtual ethernet bean.
     * 
     * @param record
     *            the record
     * @param relativeAdapterNumber
     *            the relative adapter number
     * @throws CommandCallInvalidDataException
     *             the command call invalid data exception
     */
    public VirtualEthernetBean(Hashtable<?, ?> record, int relativeAdapterNumber) throws CommandCallInvalidDataException {
        // Keys missing from the record leave the field defaults in place.
        if (record == null) {
            throw new IllegalArgumentException("record is null"); //$NON-NLS-1$
        }
        m_RelativeAdapterNumber = relativeAdapterNumber;
        updateVethFromLshwres(record);
    }

    /**
     * Instantiates a new virtual ethernet bean.
     * 
     * @param lparId
     *            the lpar id
     * @param record
     *            the record
     * @param relativeAdapterNumber
     *            the relative adapter number
     * @throws CommandCallInvalidDataException
     *             the command call invalid data exception
     */
    public VirtualEthernetBean(long lparId, CSVRecord record, int relativeAdapterNumber)
            throws CommandCallInvalidDataException {
        if (record == null) {
            throw new IllegalArgumentException("record is null"); //$NON-NLS-1$
        }
        m_LparId = lparId;
        m_RelativeAdapterNumber = relativeAdapterNumber;
        updateVethFromLssyscfg(record);
    }

    /**
     * Update veth from lshwres.
     * 
     * @param record
     *            the record
     * @throws CommandCallInvalidDataException
     *             the command call invalid data exception
     */
    private void updateVethFromLshwres(Hashtable<?, ?> record) throws CommandCallInvalidDataException {
        String key = null;
        String val = null;
        // key and val are updated before each parse, so the thrown exception names the field and
        // value that failed.
        try {
            key = "lpar_id"; //$NON-NLS-1$
            val = (String) record.get(key);
            if (val != null) {
                // Boolean flags below are only ever set to true on "1" and never cleared. Absent
                // keys keep the earlier values.
                m_LparId = Integer.parseInt(val);
            }

            key = "lpar_name"; //$NON-NLS-1$
            val = (String) record.get(key);
            if (val != null) {
                m_LparName = val;
            }

            key = "slot_num"; //$NON-NLS-1$
            val = (String) record.get(key);
            if (val != null) {
                m_SlotNum = Integer.parseInt(val);
            }

            key = "port_vlan_id"; //$NON-NLS-1$
            val = (String) record.get(key);
            if (val != null) {
                m_PortVlanId = Integer.parseInt(val);
            }

            key = "ieee_virtual_eth"; //$NON-NLS-1$
            val = (String) record.get(key);
            if (val != null && "1".equals(val)) { //$NON-NLS-1$
                m_IsIEEE = true;
            }

            key = "addl_vlan_ids"; //$NON-NLS-1$
            val = (String) record.get(key);
            m_AddlVlans = new Vector<String>(1);
            // "none" or "" gives an empty list. "10,20" gives ["10", "20"].
            if (val != null && !"none".equalsIgnoreCase(val) && !"".equalsIgnoreCase(val)) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                String[] addl = val.split(","); //$NON-NLS-1$
                for (int i = 0; i < addl.length; i++) {
                    m_AddlVlans.addElement(addl[i]);
                }
            }

            key = "is_trunk"; //$NON-NLS-1$
            val = (String) record.get(key);
            if (val != null && "1".equals(val)) { //$NON-NLS-1$
                m_IsTrunk = true;
            }

            key = "is_required"; //$NON-NLS-1$
            val = (String) record.get(key);
            if (val != null && "1".equals(val)) { //$NON-NLS-1$
                m_IsRequired = true;
            }

            key = "mac_addr"; //$NON-NLS-1$
            val = (String) record.get(key);
            // The MAC is reset first, so an absent value or "none" leaves it as "".
            m_MacAddr = ""; //$NON-NLS-1$
            if (val != null && !"none".equalsIgnoreCase(val) && !"".equalsIgnoreCase(val)) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                m_MacAddr = val;
            }

            key = "vswitch"; //$NON-NLS-1$
            val = (String) record.get(key);
            if (val != null) {
                m_vswitch = val;
            }

        }
        catch (NumberFormatException exc) {
            throw new CommandCallInvalidDataException(exc.getMessage(), key, val, exc);
        }
    }

    /**
     * Update veth from lssyscfg.
     * 
     * @param record
     *            the record
     * @throws CommandCallInvalidDataException
     *             the command call invalid data exception
     */
    private void updateVethFromLssyscfg(CSVRecord record) throws CommandCallInvalidDataException {
        try {
            CSVRecord vethRecord = record;
            // Each record should be formated... veth slot num, is_ieee, port vlan id, addl_vlan id
            // (could be none), trunk priority, is_required
            String[] vethAdapter = vethRecord.toArray(new String[] {});
            // Fields are read by position, and at least six are required. For example
            // ["4","1","1","100,200","1","1"] gives slot 4, IEEE, PVID 1, addl [100, 200], trunk
            // priority 1 (so a trunk) and required.
            if (vethAdapter.length < 6) {
                throw new CommandCallInvalidDataException("Invalid veth format", "virtual_eth_adapters", //$NON-NLS-1$ //$NON-NLS-2$
                        record.toString());
            }
            m_SlotNum = Integer.parseInt(vethAdapter[0]);
            m_PortVlanId = Integer.parseInt(vethAdapter[2]);
            // A priority of 0 or an unparsable one leaves the adapter as a non-trunk, and the
            // error is only logged.
            if (vethAdapter[4] != null && vethAdapter[4].length() > 0) {
                try {
                    m_TrunkPriority = Integer.parseInt(vethAdapter[4]);
                    if (m_TrunkPriority > 0) {
                        m_IsTrunk = true;
                    }
                }
                catch (NumberFormatException nfe) {
                    // On any conversion error the adapter is just not marked as a trunk
                    Log.log(nfe.getLocalizedMessage());
                }
            }
            if ("1".equals(vethAdapter[5])) { //$NON-NLS-1$
                m_IsRequired = true;
            }
            m_IsIEEE = false;
            if ("1".equals(vethAdapter[1])) { //$NON-NLS-1$
                m_IsIEEE = true;
            }

            // Additional VLANs are read only for IEEE adapters. A non-IEEE record always ends with
            // an empty list.
            m_AddlVlans = new Vector<String>(1);
            if (m_IsIEEE && !"none".equalsIgnoreCase(vethAdapter[3]) && !"".equals(vethAdapter[3])) { //$NON-NLS-1$ //$NON-NLS-2$
                String addlStr = vethAdapter[3];
                String[] addl = addlStr.split(","); //$NON-NLS-1$
                for (int i = 0; i < addl.length; i++) {
                    m_AddlVlans.add(addl[i]);
                }
            }

            // Fields 7 to 10 are optional: vswitch, MAC, allowed OS MACs and QoS priority. An
            // unparsable QoS value is logged and keeps -1.
            if (vethAdapter.length >= 7) {
                m_vswitch = vethAdapter[6];
            }

            if (vethAdapter.length >= 8) {
                m_MacAddr = vethAdapter[7];
            }

            if (vethAdapter.length >= 9) {
                m_allowedOsMacs = vethAdapter[8];
            }

            if (vethAdapter.length >= 10) {
                try {
                    m_qosPriority = Integer.parseInt(vethAdapter[9]);
                }
                catch (NumberFormatException nfe) {
                    Log.log(nfe.getLocalizedMessage());
                }
            }

        }
        catch (NumberFormatException exc) {
            throw new CommandCallInvalidDataException(exc.getMessage(), "virtual_eth_adapters", record //$NON-NLS-1$
                    .toString(), exc);
        }
    }

    /**
     * Checks if is changed.
     * 
     * @return true, if is changed
     */
    public boolean isChanged() {
        // Only a PVID change through setPortVlanId counts. Other setters do not mark the bean as
        // changed.
        return m_PortVlanIdChanged;
    }

    /**
     * To comma separated value string.
     * 
     * @return the java.lang. string
     */
    public String toCSVString() {
        CSVRecord rec = new CSVRecord(true, "/"); //$NON-NLS-1$
        CSVRecord.append(rec, "VSLOT", Integer.toString(m_SlotNum), false); //$NON-NLS-1$
        // The IEEE flag is derived from whether the list has entries, not from m_IsIEEE. An IEEE
        // adapter with no additional VLANs is written as 0.
        if (m_AddlVlans.size() == 0) {
            CSVRecord.append(rec, "IEEE", "0", false); // IEEE //$NON-NLS-1$ //$NON-NLS-2$
        }
        else {
            CSVRecord.append(rec, "IEEE", "1", false); // IEEE //$NON-NLS-1$ //$NON-NLS-2$
        }
        CSVRecord.append(rec, "PVID", Integer.toString(m_PortVlanId), false); // PVID //$NON-NLS-1$

        // Additional VLANs are joined with commas in list order. For example [100, 200] gives
        // "100,200", and an empty list gives "".
        StringBuffer addl = new StringBuffer(""); //$NON-NLS-1$
        for (int i = 0; i < m_AddlVlans.size(); i++) {
            addl.append(m_AddlVlans.elementAt(i));
            if (i != m_AddlVlans.size() - 1) {
                addl.append(',');
            }
        }
        CSVRecord.append(rec, "ADDL_IDS", new String(addl), false); //$NON-NLS-1$
        // Only the trunk flag is written, as 0 or 1. The trunk priority is not included.
        if (m_IsTrunk) {
            CSVRecord.append(rec, "TRUNK", "1", false);// TRUNK //$NON-NLS-1$ //$NON-NLS-2$
        }
        else {
            CSVRecord.append(rec, "TRUNK", "0", false);// TRUNK //$NON-NLS-1$ //$NON-NLS-2$
        }
        if (m_IsRequired) {
            CSVRecord.append(rec, "REQUIRED", "1", false);// REQUIRED //$NON-NLS-1$ //$NON-NLS-2$
        }
        else {
            CSVRecord.append(rec, "REQUIRED", "0", false);// REQUIRED //$NON-NLS-1$ //$NON-NLS-2$
        }
        // VSWITCH is appended only when it is non-empty. Otherwise the record ends with REQUIRED.
        if (m_vswitch.length() > 0) {
            CSVRecord.append(rec, "VSWITCH", m_vswitch, false);// VSWITCH //$NON-NLS-1$
        }

        return rec.toString();
    }

    /**
     * Checks if is trunk.
     * 
     * @return true, if is trunk
     */
    public boolean isTrunk() {
        return m_IsTrunk;
    }

    /**
     * Checks if is required.
     * 
     * @return true, if is required
     */
    public boolean isRequired() {
        return m_IsRequired;
    }

    /**
     * Gets the port vlan id.
     * 
     * @return the port vlan id
     */
    public int getPortVlanId() {
        return m_PortVlanId;
    }

    /**
     * Checks if is ieee.
     * 
     * @return true, if is ieee
     */
    public boolean isIEEE() {
        return m_IsIEEE;
    }

    /**
     * Gets the addl vlans.
     * 
     * @return Returns the m_AddlVlans.
     */
    public Vector<String> getAddlVlans() {
        // This returns the bean's own vector, so changes made by the caller change the bean.
        return m_AddlVlans;
    }

    /**
     * Gets the mac addr.
     * 
     * @return Returns the m_MacAddr.
     */
    public String getMacAddr() {
        return m_MacAddr;
    }

    /**
     * Gets the m_vswitch.
     * 
     * @return the m_vswitch
     */
    public String getVSwitch() {
        return m_vswitch;
    }

    /**
     * Gets the allowed os mac addrs.
     * 
     * @return the allowed os mac addrs
     */
    public String getAllowedOSMacAddrs() {
        return m_allowedOsMacs;
    }

    /**
     * @return qos priority
     */
    public int getQoSPriority() {
        return m_qosPriority;
    }

    /**
     * Gets the relative adapter number.
     * 
     * @return Returns the m_RelativeAdapterNumber.
     */
    public int getRelativeAdapterNumber() {
        return m_RelativeAdapterNumber;
    }

    /**
     * Sets the trunk.
     * 
     * @param trunk
     *            the new trunk
     */
    public void setTrunk(boolean trunk) {
        // This does not change the trunk priority.
        m_IsTrunk = trunk;
    }

    /**
     * Gets the trunk priority.
     * 
     * @return the trunk priority
     */
    public int getTrunkPriority() {
        return m_TrunkPriority;
    }

    /**
     * Sets the required.
     * 
     * @param required
     *            the new required
     */
    public void setRequired(boolean required) {
        m_IsRequired = required;
    }

    /**
     * Sets the port vlan id.
     * 
     * @param portVlanId
     *            the new port vlan id
     */
    public void setPortVlanId(int portVlanId) {
        // The flag is sticky. Setting the PVID back to its first value still reports a change.
        if (m_PortVlanId != portVlanId) {
            m_PortVlanIdChanged = true;
        }
        m_PortVlanId = portVlanId;
    }

    /**
     * Sets the vswitch.
     * 
     * @param vswitch
     *            the new m_vswitch
     */
    public void setVSwitch(String vswitch) {
        m_vswitch = vswitch;
    }

    /**
     * Sets the addl vlans.
     * 
     * @param addl
     *            The m_AddlVlans to set.
     */
    public void setAddlVlans(Vector<String> addl) {
        // The vector is stored as given, not copied.
        m_AddlVlans = addl;
    }

    /**
     * Sets the relative adapter number.
     * 
     * @param relativeAdapterNumber
     *            The m_RelativeAdapterNumber to set.
     */
    public void setRelativeAdapterNumber(int relativeAdapterNumber) {
        m_RelativeAdapterNumber = relativeAdapterNumber;
    }

    /**
     * Sets the allowed os mac addrs.
     * 
     * @param macAddrs
     *            the mac addrs
     */
    public void setAllowedOSMacAddrs(String macAddrs) {
        m_allowedOsMacs = macAddrs;
    }

    /**
     * Sets the QoS priority.
     * 
     * @param priority
     *            the QoS priority
     */
    public void setQoSPriority(int priority) {
        m_qosPriority = priority;
    }

}
