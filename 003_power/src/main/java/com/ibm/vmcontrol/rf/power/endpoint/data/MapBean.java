package com.ibm.vmcontrol.rf.power.endpoint.data;

import java.util.Vector;

public class MapBean {
	public static String copyright () {
		return "\n\nLicensed Materials - Property of IBM\n" +
		"Package: com.ibm.library.graphics\n" +
		"(C) Copyright IBM Corp. 2007, 2013. All Rights Reserved.\n" +
		"US Government Users Restricted Rights - Use, duplication or\n" +
		"disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n" +
		"\n";
	}

	private String m_HostName = "";
	private String m_DeviceName = "";
	private String m_VirtualDeviceName = "";
	private String m_DrcName = "";
	private String m_LunID = "";
	private String m_BackingDrcName = "";
	private String m_RemoteLparName = "";
	private long m_RemoteLparId = REMOTE_LPAR_UNKNOWN;

	private Vector<String> m_RemoteLparNames = new Vector<String> ();
	private Vector<Long> m_RemoteLparIds = new Vector<Long> ();

	private int m_PvId = 0;
	private Vector<?> m_AddlVlans = null;
	private String m_ServerSlot = "";
	private String m_ClientSlot = "";
	private boolean m_ClientSlotExists = false;
	private boolean isAny = false;
	private String m_vswitch = "";
	private String m_fcName = "";
	private String m_fcLoc = "";

	private String m_clientId = "";

	public static final long REMOTE_LPAR_UNKNOWN = -1;
	private String m_RemoteLparState = "Not Available";

	/**
	 * @param hostName
	 */
	public MapBean (String hostName) {
		m_HostName = hostName;
	}

	/**
	 * creates a new bean for the device names given in the parameters.
	 * 
	 * @param hostName
	 *            A vhost name; each bean corresponds to exactly one vhost
	 * @param vDeviceName
	 * @param deviceName
	 * @param drcName
	 */
	public MapBean (String hostName, String vDeviceName, String deviceName, String drcName) {
		m_HostName = hostName;
		m_VirtualDeviceName = vDeviceName;
		m_DeviceName = deviceName;
		m_DrcName = drcName;
		m_AddlVlans = new Vector<Object> ();
	}

	public MapBean (String vhostName, String vDeviceName, String deviceName, String drcName,
			String lunID) {
		this (vhostName, vDeviceName, deviceName, drcName);

		m_LunID = lunID;
	}

	public String getDeviceName() {
		return m_DeviceName;
	}

	/**
	 * @return drc name
	 */
	public String getDrcName() {
		return m_DrcName;
	}

	/* set the drcName associated with a bean 
	 */

	public void setDrcName (String drcName) {
		m_DrcName = drcName;
	}

	/**
	 * @return LUN ID
	 */
	public String getLunID() {
		return m_LunID;
	}

	/**
	 * @return the backing drc name
	 */
	public String getBackingDrcName() {
		return m_BackingDrcName;
	}

	/**
	 * sets a drc (it may be a vpd drc name)
	 */
	public void setBackingDrcName (String backingDrc) {
		m_BackingDrcName = backingDrc;
	}
	/**
	 * @return remote partition id
	 * 
	 * This returns the "last" set id, which may not be the right id.
	 */
	public long getRemoteLparId() {
		return m_RemoteLparId;
	}

	public Vector<Long> getRemoteLparIds () { return m_RemoteLparIds; }

	/**
	 * @return remote lpar name 
	 * 
	 * This returns the "last" set name, which may not be the right name.
	 */
	public String getRemoteLparName() {
		return m_RemoteLparName;
	}

	public Vector<String> getRemoteLparNames () { return m_RemoteLparNames; }

	/**
	 * retrieves the associated fibre channel name (if present)
	 * @return
	 */
	public String getFCName () { return m_fcName; }

	public String getFCLoc () { return m_fcLoc; }

	public String getClientId () { return m_clientId; }

	public String getLparForDisplay() {
		StringBuffer retString = new StringBuffer();

		if (m_RemoteLparIds != null) {
			if (m_RemoteLparNames != null && m_RemoteLparIds.size() == m_RemoteLparNames.size()) {
				for (int a=0; a < m_RemoteLparIds.size(); a++) {
					long id = m_RemoteLparIds.elementAt(a);
					if (id != 0 && id != 0xFFFF) {
						retString.append(m_RemoteLparNames.elementAt(a));
						//don't put commas on the last one
						if ((a+1) != m_RemoteLparIds.size()) {
							retString.append(", ");
						}
					}
				}
			}
		} else {
			retString.append("Unknown");
		}
		return retString.toString();
	}

	public void setFCName (String name) {
		m_fcName = name;
	}

	public void setFCLoc (String loc) {
		m_fcLoc = loc;
	}

	public void setClientId (String clientId) {
		m_clientId = clientId;
	}

	/**
	 * Sets a remote lpar id
	 * The id is also added to the vector of ids if that vector is still empty.
	 * 
	 * @param l
	 */
	public void setRemoteLparId(long l) {
		m_RemoteLparId = l;
		if (m_RemoteLparIds == null) {
			m_RemoteLparIds = new Vector<Long> ();
			m_RemoteLparIds.add(l);
		} else if (m_RemoteLparIds.isEmpty()) {
			m_RemoteLparIds.add(l);
		}
	}

	public void addRemoteLparIds (long l) {
		m_RemoteLparIds.add(l);
	}

	/**
	 * sets a remote LPAR name 
	 * see note in setRemoteLparId() for more details
	 * @param string
	 */
	public void setRemoteLparName(String string) {
		m_RemoteLparName = string;
		if (m_RemoteLparNames == null) {
			m_RemoteLparNames = new Vector<String> ();
			m_RemoteLparNames.add(string);
		} else if (m_RemoteLparNames.isEmpty()) {
			m_RemoteLparNames.add (string);
		}
	}

	public void addRemoteLparNames (String string) {
		m_RemoteLparNames.add (string);
	}

	public String toString() {
		StringBuffer sb = new StringBuffer(200);
		sb.append("MapBean [m_DeviceName=");
		sb.append(m_DeviceName).append(" m_HostName=").append(m_HostName);
		sb.append(" m_VirtualDeviceName=").append(m_VirtualDeviceName);
		sb.append(" m_DrcName=").append(m_DrcName);
		sb.append(" m_LunID=").append(m_LunID);
		sb.append(" m_BackingDrcName").append(m_BackingDrcName);
		sb.append(" m_RemoteLparName=").append(m_RemoteLparName);
		sb.append(" m_RemoteLparId=").append(m_RemoteLparId);
		sb.append(" m_RemoteLparIds=").append(m_RemoteLparIds);
		sb.append(" m_ServerSlot=").append(m_ServerSlot);
		sb.append(" m_ClientSlot=").append(m_ClientSlot);
		sb.append(" m_isAny=").append(isAny);
		sb.append(" m_PVID=").append(m_PvId);
		sb.append(" m_vswitch=").append(m_vswitch);
		sb.append(" m_fcName=").append(m_fcName);
		sb.append(" m_clientId=").append(m_clientId);

		if (m_AddlVlans != null) {
			sb.append(" m_addlVlan=").append(m_AddlVlans);
		}

		return sb.toString();
	}

	/**
	 * @return Returns the host name.
	 */
	public String getHostName() {
		return m_HostName;
	}

	/**
	 * @param string
	 *            host name
	 */
	public void setHostName(String string) {
		m_HostName = string;
	}

	/**
	 * @return Returns the server slot.
	 */
	public String getServerSlot() {
		return m_ServerSlot;
	}

	/**
	 * @param string
	 */
	public void setServerSlot(String string) {
		m_ServerSlot = string;
	}

	/**
	 * @return Returns the client slot.
	 */
	public String getClientSlot() {
		return m_ClientSlot;
	}

	/**
	 * @param string
	 */
	public void setClientSlot(String string) {
		m_ClientSlot = string;
	}

	/**
	 * indicates whether the client slot exists
	 * @return
	 */
	public boolean getClientSlotExists() {
		return m_ClientSlotExists;
	}

	public void setClientSlotExists(boolean exists) {
		m_ClientSlotExists = exists;
	}

	/**
	 * @return Returns the isAny.
	 */
	public boolean isAny() {
		return isAny;
	}

	/**
	 * @param any
	 *            The isAny to set.
	 */
	public void setIsAny(boolean any) {
		isAny = any;
	}

	/**
	 * Returns virtual vhost or vtd of this association information
	 * @return
	 */
	public String getVirtualDeviceName() {
		return m_VirtualDeviceName;
	}

	public void setVirtualDeviceName(String string) {
		m_VirtualDeviceName = string;
	}

	public String getRemoteLparState() {
		return m_RemoteLparState;
	}

	public void setRemoteLparState(String string) {
		m_RemoteLparState = string;
	}

	public int getPvId () {
		return m_PvId;
	}

	public Vector<?> getAddlVlans () {
		return m_AddlVlans;
	}

	public String getVswitch () {
		return m_vswitch;
	}

	public void setPvId (int i) {
		this.m_PvId = i;
	}

	public void setAddlVlans (Vector<?> addl) {
		m_AddlVlans = addl;
	}

	public void setVswitch (String i) {
		this.m_vswitch = i;
	}
}
