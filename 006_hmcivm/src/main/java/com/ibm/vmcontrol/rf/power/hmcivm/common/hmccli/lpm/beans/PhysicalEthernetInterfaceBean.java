package com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.beans;

import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.ChdevCmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.ChtcpipCmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.CommandCallException;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.LsdevCmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.LstcpipCmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.util.HmclLogJava;

import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.List;
import java.util.ListIterator;

/**
 * Holds information about physical Ethernet interfaces. Nothing is queried until it is needed. Once queried, the values
 * are cached, so the getters don't constantly do ssh's.
 */
public class PhysicalEthernetInterfaceBean implements Cloneable {

	/** Physical Ethernet Interface intended state for up. */
	public final static String IF_STATE_UP = "up";
	/** Physical Ethernet Interface intended state for down. */
	public final static String IF_STATE_DOWN = "down";
	/** Physical Ethernet Interface intended state for detach. */
	public final static String IF_STATE_DETACH = "detach";

	/**
	 * copyright
	 * 
	 * @return the copyright string
	 */
	public static String copyright() {
		return "\n\nLicensed Materials - Property of Example Corp.\nPackage: com.ibm.library.graphics\n(C) Copyright Example Corp. 2007, 2012. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
	}

	/**
	 * Recomended attributes for getting physical Ethernet interface info from the HMC.
	 */
	public static final String[] RECOMMENDED_IF_ATTRIBUTES = { "name", "address", "netmask", "state", "mac" };
	public static final String[] RECOMMENDED_DEV_ATTRIBUTES = { "name", "description", "parent" };
	public static final String[] RECOMMENDED_GATEWAY_ATTRIBUTES = { "dest", "gateway", "if" };
	/**
	 * Each flag guards one group of cached fields: interface values, route table, and device
	 * description. While a flag is false, the first getter in that group runs one query and then
	 * sets it.
	 */
	private boolean m_cachedInterfaces = false;
	private String m_Name = null; // cached
	private String m_Addr = null; // cached
	/**
	 * The *Orig fields keep the values as last read from the server. Setters change only the
	 * current fields, and the setBean methods send a command only when current and Orig differ.
	 */
	private String m_AddrOrig = null; // cached
	private String m_Mask = null; // cached
	private String m_MaskOrig = null; // cached
	private String m_State = null; // cached
	private String m_StateOrig = null; // cached
	private String m_StateForDisplay = null; // constructed from m_State
	private String m_MAC = null; // cached
	private boolean m_cachedRoutetable = false;
	private String m_Gateway = null; // cached
	private String m_GatewayOrig = null; // cached
	private boolean m_cachedDescription = false;
	private String m_Description = null; // cached...actually is two fields put together.
	private String m_Parent = null; // cached...used when changing the gateway.
	private Messages m_Msgs = new Messages();
	private String m_SelectedText = null;
	private SSHAuthHandle m_auth = null;

	/**
	 * clone
	 * 
	 * @return the clone of this object
	 * @throws CloneNotSupportedException
	 * @see java.lang.Object#clone()
	 */
	public Object clone() throws CloneNotSupportedException {
		// Shallow copy: the clone shares the auth handle and Messages instance, but the cached
		// strings are immutable, so setters on one copy do not affect the other.
		return super.clone();
	}

	/**
	 * Constructs a PhysicalEthernetInterfaceBeans object given a one line (Hashtable) of information from the lstcpip command.
	 * 
	 * @param record
	 *            is the one line (Hashtable) of information from the lstcpip command.
	 * @param fillNow
	 *            is a boolean that says if you want to fill all the information now (you'll do more calls, but you'll know the answers on the next calls).
	 * @param auth
	 *            is a handle used to get into the HMC.
	 * @throws CommandCallException
	 */
	public PhysicalEthernetInterfaceBean(Hashtable record, boolean fillNow, SSHAuthHandle auth) throws CommandCallException {
		m_auth = auth;
		// The name read from the record is what the fillNow queries below match against.
		updateInterface(record);
		if (fillNow) {
			updateDev(null, null);
			updateGateway(null, true);
		}
	}

	/**
	 * Constructs a PhysicalEthernetInterfaceBeans object given a name of the interface.
	 * 
	 * @param name
	 *            is the name of the interface (ex: "en2")
	 * @param fillNow
	 *            is a boolean that says if you want to fill all the information now (you'll do more calls).
	 * @param auth
	 *            is a handle used to get into the HMC.
	 * @throws CommandCallException
	 */
	public PhysicalEthernetInterfaceBean(String name, boolean fillNow, SSHAuthHandle auth) throws CommandCallException {
		// Without fillNow nothing is queried here; the first getter in each group triggers its own
		// query.
		m_Name = name;
		m_auth = auth;
		if (fillNow) {
			updateInterface(null);
			updateDev(null, null);
			updateGateway(null, true);
		}
	}

	/**
	 * Update the interface (If) information using the lstcpip command. Sets the values for this object. Leaves values in original formats.
	 * 
	 * @param record
	 *            The one line (Hasthable) of information from the lstcpip command, or null if you want to have that done.
	 * @throws CommandCallException
	 */
	public void updateInterface(Hashtable record) throws CommandCallException {
		if (record == null) {
			// A lookup matches rows by name, so it cannot run without one.
			if (m_Name == null) {
				HmclLogJava.debug("You must set the name in PhysicalEthernetInterfaces first");
				throw new CommandCallException("You must set the name first!", null, null);
			}
			LstcpipCmdCaller cmdCaller = new LstcpipCmdCaller(m_auth);
			java.util.List results = cmdCaller.getInterfaces(RECOMMENDED_IF_ATTRIBUTES);
			if (cmdCaller.getExitValue() != 0) {
				throw new CommandCallException("getInterfaces failed with " + cmdCaller.getExitValue(), cmdCaller, results);
			}
			java.util.ListIterator li = results.listIterator();
			boolean foundIt = false;
			while (li.hasNext()) {
				record = (Hashtable) li.next();
				// Matching is exact, case-sensitive equality on the "name" column.
				if (m_Name.equals((String) record.get("name"))) {
					foundIt = true;
					break; // found it, leave the while.
				}
			}

			// If the name is not listed, the group is still marked cached so getters do not query
			// again; address, mask, state and MAC keep their values, null on a first read.
			if (!foundIt) {
				m_cachedInterfaces = true;
				return;
			}
		}

		// Here is where we do the actual setting of data.
		String key = "name";
		String val = (String) record.get(key);
		if (val != null) {
			m_Name = val;
		}
		key = "address";
		val = (String) record.get(key);
		// A "-" entry is skipped, leaving the previous address in place.
		if ((val != null) && (!"-".equals(val))) {
			m_Addr = val;
			// Orig is set together with the current value, so a value just read counts as
			// unchanged.
			m_AddrOrig = m_Addr;
		}
		key = "mac";
		val = (String) record.get(key);
		if (val != null) {
			m_MAC = val;
		}
		key = "netmask";
		val = (String) record.get(key);
		if ((val != null) && (!"-".equals(val))) {
			m_Mask = val;
			m_MaskOrig = m_Mask;
		}
		key = "state";
		val = (String) record.get(key);
		if (val != null) {
			m_State = val;
			m_StateOrig = m_State;
		}

		m_cachedInterfaces = true;
	}

	/**
	 * Update the gateway information using the lstcpip command. Sets the values for this object. Doesn't overwrite existing values if null sent through.
	 * 
	 * @param record
	 *            The one line (Hasthable) of information from the lstcpip command, or null if you want to have that done.
	 * @param fillIfNull
	 *            Should the record be filled if it is null already.
	 * @throws CommandCallException
	 */
	public void updateGateway(Hashtable record, boolean fillIfNull) throws CommandCallException {
		if (record == null) {
			// No query here: both current and Orig become "", so setBeanGateway sends nothing
			// unless setGateway is called afterwards.
			if (!fillIfNull) {
				// just set the two intialized values and return.
				m_Gateway = "";
				m_GatewayOrig = "";
				m_cachedRoutetable = true;
				return;
			}
			LstcpipCmdCaller cmdCaller = new LstcpipCmdCaller(m_auth);
			java.util.List results = cmdCaller.getRouteInfo(RECOMMENDED_GATEWAY_ATTRIBUTES);
			if (cmdCaller.getExitValue() != 0) {
				throw new CommandCallException("getRouteInfo failed with " + cmdCaller.getExitValue(), cmdCaller, results);
			}
			java.util.ListIterator li = results.listIterator();
			boolean foundIt = false;
			while (li.hasNext()) {
				record = (Hashtable) li.next();
				// Only the default route of this interface counts, i.e. "if" equals the name and
				// "dest" is "default". getName() may run the interface query first.
				if (this.getName().equals((String) record.get("if"))) {
					if ("default".equals((String) record.get("dest"))) {
						foundIt = true;
						break; // found it, leave the while.
					}
				}
			}

			// No default route leaves the gateway as "" rather than null, so setBeanGateway still
			// compares it.
			if (!foundIt) {
				m_Gateway = "";
				m_GatewayOrig = "";
				m_cachedRoutetable = true;
				return;
			}
		}

		// Here is where we do the actual setting of data.
		String key = "gateway";
		String val = (String) record.get(key);
		if (val != null) {
			m_Gateway = val;
			m_GatewayOrig = m_Gateway;
		}

		m_cachedRoutetable = true;
	}

	/**
	 * Get the ethernet Interface information using the lsdev command. Sets the description for this object.
	 * 
	 * @param record
	 *            The one line (Hasthable) of information from the lsdev command for the interface, or null if you want to have that done for one record.
	 * @param entRecord
	 *            The one line (Hasthable) of information from the lsdev command for the ethernet card, or null if you want to have that done (if you make record null you're supposed to make entRecord null too).
	 * @throws CommandCallException
	 * 
	 */
	public void updateDev(Hashtable record, Hashtable entRecord) throws CommandCallException {
		if (record == null) {
			// this finds both the if (en2) and the ent (ent2), so set them both here.
			LsdevCmdCaller cmdCaller = new LsdevCmdCaller(m_auth);
			java.util.List results = cmdCaller.getAllDevInfo(RECOMMENDED_DEV_ATTRIBUTES);
			if (cmdCaller.getExitValue() != 0) {
				throw new CommandCallException("getDevInfo failed with " + cmdCaller.getExitValue(), cmdCaller, results);
			}
			// The adapter name replaces the first two characters of the interface name with "ent":
			// "en2" gives "ent2". A name shorter than two characters makes substring throw.
			String entName = "ent" + m_Name.substring(2);
			java.util.ListIterator li = results.listIterator();
			while (li.hasNext()) {
				Hashtable theRec = (Hashtable) li.next();
				String theName = ((String) theRec.get("name")).trim();
				if (m_Name.equals(theName)) {
					record = theRec;
				} else if (entName.equals(theName)) {
					entRecord = theRec;
				}
				// Scanning stops as soon as both the interface row and the adapter row are found.
				if ((record != null) && (entRecord != null))
					break; // found both, leave the while.
			}
		}

		String key = "description";
		String val = (record != null) ? (String) record.get(key) : null;
		if (val != null) {
			// this is the description of the interface, ex: "EtherChannel".
			m_Description = val;
		}
		// add in the description of the ethernet part, so it will be displayed.
		val = (entRecord != null) ? (String) entRecord.get(key) : null;
		// Argument 0 of the message pattern is the adapter description and argument 1 the
		// interface description read just above.
		if (val != null) {
			// this is the description of the adapter, combined with the interface description.
			// ex: "EtherChannel (4-Port Gigabit Ethernet PCI-Express Adapter (e414571614102004))"
			m_Description = MessageFormat.format(m_Msgs.getString("PhysicalEthernetIntefaceBean.InterfaceDescriptionString"), new String[] { val, m_Description });
		}

		key = "parent";
		val = (record != null) ? (String) record.get(key) : null;
		if (val != null) {
			m_Parent = val;
		}

		m_cachedDescription = true;
	}

	/**
	 * Take the changes made to Interfaces and set those changes to the server.
	 * 
	 * @throws CommandCallException
	 */
	public void setBean() throws CommandCallException {
		// do the route command
		setBeanGateway();

		// do the interface command
		setBeanInterfaces();

	}

	/**
	 * Take the changes made to Interfaces and set just those changes to the server. Handles state and ip address and netmask.
	 * 
	 * @throws CommandCallException
	 */
	public void setBeanInterfaces() throws CommandCallException {
		boolean setInterface = false;
		boolean setState = false;

		// Address and mask go out together in one changeInterface call, so a change in either one
		// is enough to send both.
		if ((getAddr() != null) && (!getAddr().equals(m_AddrOrig))) {
			setInterface = true;
		} else if ((getMask() != null) && (!getMask().equals(m_MaskOrig))) {
			setInterface = true;
		}

		if (setInterface) {
			ChtcpipCmdCaller caller = new ChtcpipCmdCaller(m_auth);
			java.util.List results = caller.changeInterface(getName(), getAddr(), getMask());
			if (caller.getExitValue() != 0) {
				throw new CommandCallException("changeInterface failed with " + caller.getExitValue(), caller, results);
			}
			// After an address or mask change, the state is also set explicitly unless the wanted
			// state is "up".
			if (!(getState().equals(IF_STATE_UP))) {
				setState = true;
			}
		}

		// otherwise drop down to state if the state differs.
		if (!setInterface) {
			// With no address or mask change, the state is sent only when it differs from the
			// value read.
			if (!(getState().equals(m_StateOrig))) {
				setState = true;
			}
		}

		if (setState) {
			// The state goes as a single attribute, for example "state=down".
			String stateString = "state=" + getState();
			ChdevCmdCaller caller = new ChdevCmdCaller(m_auth);
			java.util.List results = caller.changeAttributesForDevice(getName(), new String[] { stateString });
			if (caller.getExitValue() != 0) {
				throw new CommandCallException("changeAttributesForDevice failed with " + caller.getExitValue(), caller, results);
			}
		}
	}

	/**
	 * Take the changes made to Interfaces and set just those changes to the server. Just deals with the gateway.
	 * 
	 * @throws CommandCallException
	 */
	public void setBeanGateway() throws CommandCallException {
		// m_GatewayOrig is the one read from the server.
		// m_Gateway is the one that might be modified.
		if (getGateway() != null) {
			// changeGateway gets both the old and the new gateway, so m_GatewayOrig must still
			// hold the value read from the server. getParent() may run the lsdev query.
			if (!getGateway().equals(m_GatewayOrig)) {
				ChtcpipCmdCaller caller = new ChtcpipCmdCaller(m_auth);
				java.util.List results = caller.changeGateway(getParent(), m_GatewayOrig, getGateway());
				if (caller.getExitValue() != 0) {
					throw new CommandCallException("changeGateway failed with " + caller.getExitValue(), caller, results);
				}
			}
		}
	}

	/**
	 * getAddr
	 * 
	 * @return the address of the PHyiscal Ethernet.
	 * @throws CommandCallException
	 */
	public String getAddr() throws CommandCallException {
		if (!m_cachedInterfaces) {
			updateInterface(null);
		}
		return m_Addr;
	}

	/**
	 * getAddrForDisplay
	 * 
	 * @return the address of the PHyiscal Ethernet.
	 * @throws CommandCallException
	 */
	public String getAddrForDisplay() throws CommandCallException {
		// makes sure the interface values are cached.
		getMask();
		// Null or empty returns "&nbsp;" so the browser still renders a blank cell. getMask()
		// above fills the same cache group as the address.
		if ((m_Addr != null) && (!"".equals(m_Addr)))
			return m_Addr;
		return "&nbsp;";
	}

	/**
	 * getDescription
	 * 
	 * @return the description of the PHyiscal Ethernet.
	 * @throws CommandCallException
	 */
	public String getDescription() throws CommandCallException {
		if (!m_cachedDescription) {
			updateDev(null, null);
		}
		return m_Description;
	}

	/**
	 * getGateway
	 * 
	 * @return the gateway of the PHyiscal Ethernet.
	 * @throws CommandCallException
	 */
	public String getGateway() throws CommandCallException {
		if (!m_cachedRoutetable) {
			updateGateway(null, true);
		}
		return m_Gateway;
	}

	/**
	 * getMAC
	 * 
	 * @return the MAC of the PHyiscal Ethernet.
	 * @throws CommandCallException
	 */
	public String getMAC() throws CommandCallException {
		if (!m_cachedInterfaces) {
			updateInterface(null);
		}
		return m_MAC;
	}

	/**
	 * getMask
	 * 
	 * @return the mask of the PHyiscal Ethernet.
	 * @throws CommandCallException
	 */
	public String getMask() throws CommandCallException {
		if (!m_cachedInterfaces) {
			updateInterface(null);
		}
		return m_Mask;
	}

	/**
	 * getMaskForDisplay
	 * 
	 * @return the mask of the PHyiscal Ethernet.
	 * @throws CommandCallException
	 */
	public String getMaskForDisplay() throws CommandCallException {
		// an empty mask is shown as a blank.
		getMask();
		if ((m_Mask != null) && (!"".equals(m_Mask)))
			return m_Mask;
		return "&nbsp;";
	}

	/**
	 * getName
	 * 
	 * @return the name of the PHyiscal Ethernet.
	 * @throws CommandCallException
	 */
	public String getName() throws CommandCallException {
		if (!m_cachedInterfaces) {
			updateInterface(null);
		}
		return m_Name;
	}

	/**
	 * getParent
	 * 
	 * @return the parent of the PHyiscal Ethernet.
	 * @throws CommandCallException
	 */
	public String getParent() throws CommandCallException {
		if (!m_cachedDescription) {
			updateDev(null, null);
		}
		return m_Parent;
	}

	/**
	 * getState
	 * 
	 * @return the state of the PHyiscal Ethernet.
	 * @throws CommandCallException
	 */
	public String getState() throws CommandCallException {
		if (!m_cachedInterfaces) {
			updateInterface(null);
		}
		return m_State;
	}

	/**
	 * getStateForDisplay
	 * 
	 * @return the state of the PHyiscal Ethernet.
	 * @throws CommandCallException
	 */
	public String getStateForDisplay() throws CommandCallException {
		// the display text is cached; setState() clears it so it gets rebuilt.
		if (m_StateForDisplay == null) {
			// Fills the interface cache if needed. Any state other than up, down or detach,
			// including null, is shown as "Unknown".
			getState();
			if (IF_STATE_UP.equals(m_State)) {
				m_StateForDisplay = m_Msgs.getString("StateUp"); // NLS-ALLOW
			} else if (IF_STATE_DOWN.equals(m_State)) {
				m_StateForDisplay = m_Msgs.getString("StateDown"); // NLS-ALLOW
			} else if (IF_STATE_DETACH.equals(m_State)) {
				m_StateForDisplay = m_Msgs.getString("StateDetached"); // NLS-ALLOW
			} else {
				m_StateForDisplay = m_Msgs.getString("Unknown");
			}
		}
		return m_StateForDisplay;
	}

	/**
	 * setAddr
	 * 
	 * @param addr
	 *            of the PHyiscal Ethernet.
	 */
	public void setAddr(String addr) {
		if (addr != null) {
			m_Addr = addr.trim();
		}
		// don't trim down the new addr var.

		// only the current value is overridden; the orig stays for comparison during actual set.
		m_Addr = addr;
	}

	/**
	 * setGateway
	 * 
	 * @param gateway
	 *            of the PHyiscal Ethernet.
	 */
	public void setGateway(String gateway) {
		if (gateway != null) {
			m_Gateway = gateway.trim();
		}
		// don't trim down the new gateway var.

		// only the current value is overridden; the orig stays for comparison during actual set.
		m_Gateway = gateway;
	}

	/**
	 * setMask
	 * 
	 * @param mask
	 *            of the PHyiscal Ethernet.
	 */
	public void setMask(String mask) {
		if (mask != null) {
			m_Mask = mask.trim();
		}
		// don't trim down the new mask var.

		// only the current value is overridden; the orig stays for comparison during actual set.
		m_Mask = mask;
	}

	/**
	 * setState
	 * 
	 * @param state
	 *            of the PHyiscal Ethernet.
	 */
	public void setState(String state) {
		m_State = state;
		m_StateForDisplay = null; // when this changes, so will the display.
	}

	/**
	 * is this Ethernet select? Just returns a boolean for calculations. Not right for browser.
	 * 
	 * @return boolean if this Ethernet is select.
	 */
	public boolean isSelected() {
		// Only the exact string "true" counts as selected.
		return ("true".equals(m_SelectedText)) ? true : false;
	}

	/**
	 * is this Ethernet select? Returns the string "true" or null for browser to show correctly. Not good for callculations in code.
	 * 
	 * @return staring of "true" or null showing if this Ethernet is select.
	 */
	public String getSelectedText() {
		return m_SelectedText;
	}

	/**
	 * setSelected
	 * 
	 * @param selected
	 *            if this Ethernet is selected.
	 */
	public void setSelected(boolean selected) {
		if (selected) {
			m_SelectedText = "true";
		} else {
			// Unselected is stored as null, not "false", so getSelectedText returns only "true" or
			// null.
			m_SelectedText = null;
		}
	}

	/**
	 * setSelectedText
	 * 
	 * @param selectedText
	 *            "true" or "false" if this Ethernet is selected.
	 */
	public void setSelectedText(String selectedText) {
		// Anything except exact "true" clears the selection, including "false", "TRUE" and null.
		if ("true".equals(selectedText)) {
			m_SelectedText = selectedText;
		} else {
			m_SelectedText = null;
		}
	}

}
