package com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.beans;

import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.CommandCallException;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.CommandCallInvalidDataException;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.LsdevCmdCaller;

import java.util.Hashtable;
import java.util.List;

/**
 * Holds information about physical Ethernet adapters.
 */
public class PhysicalEthernetBean implements Cloneable {

	/**
	 * copyright
	 * 
	 * @return the copyright string
	 */
	public static String copyright() {
		return "\n\nLicensed Materials - Property of Example Corp.\nPackage: com.ibm.library.graphics\n(C) Copyright Example Corp. 2007, 2012. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
	}

	/**
	 * Recomended attributes for getting physical Ethernet adapter info from the HMC.
	 */
	public static final String[] RECOMMENDED_PETH_ATTRIBUTES = { "name", "physloc" };
	/**
	 * Fields start as empty strings, so the getters return "" rather than null until updateDev or
	 * a setter fills them.
	 */
	private String m_Name = "";
	private String m_Ploc = "";
	private SSHAuthHandle m_auth = null;

	/**
	 * clone
	 * 
	 * @return clone of this object
	 * @throws CloneNotSupportedException
	 * @see java.lang.Object#clone()
	 */
	public Object clone() throws CloneNotSupportedException {
		// Shallow copy: the clone shares the same SSHAuthHandle as this object.
		return super.clone();
	}

	/**
	 * Constructs a PhysicalEthernetBeans object given a one line (Hashtable) of information from the lsdev command.
	 * 
	 * @param record
	 *            the one line (Hashtable) of information from the lsdev command
	 * @param auth
	 *            used to ssh into the HMC
	 * @throws CommandCallException
	 * @throws CommandCallInvalidDataException
	 */
	public PhysicalEthernetBean(Hashtable record, SSHAuthHandle auth) throws CommandCallException, CommandCallInvalidDataException {
		m_auth = auth;
		updateDev(record);
	}

	/**
	 * Constructs a PhysicalEthernetBeans object, but you will then have to populate it with updateDev().
	 * 
	 * @param auth
	 *            used to ssh into the HMC
	 */
	public PhysicalEthernetBean(SSHAuthHandle auth) {
		m_auth = auth;
	}

	/**
	 * Get the information about the devices using the lsdev command. Sets the values for this object.
	 * 
	 * @param record
	 *            The one line (Hasthable) of information from the lsdev command, or null if you want to have that done.
	 * @throws CommandCallException
	 * @throws CommandCallInvalidDataException
	 * 
	 */
	/* package */void updateDev(Hashtable record) throws CommandCallException, CommandCallInvalidDataException {
		// With no record, the device is looked up by the current m_Name, so the name must already
		// be set before calling with null.
		if (record == null) {
			LsdevCmdCaller cmdCaller = new LsdevCmdCaller(m_auth);
			java.util.List results = cmdCaller.getPLocForDev(new String[] { m_Name });
			if (cmdCaller.getExitValue() != 0) {
				throw new CommandCallException("getPLocForDev failed with " + cmdCaller.getExitValue(), cmdCaller, results);
			}
			// Only the first row of the lsdev result is used; an empty result list makes get(0)
			// throw.
			record = (Hashtable) results.get(0);
		}

		// Copy the known attributes from the record into this object.
		String key = null;
		String val = null;
		try {
			key = "name";
			val = (String) record.get(key);
			// A key missing from the record leaves the current value in place; present values are
			// stored trimmed.
			if (val != null) {
				m_Name = val.trim();
			}
			key = "physloc";
			val = (String) record.get(key);
			if (val != null) {
				m_Ploc = val.trim();
			}
		} catch (NumberFormatException exc) {
			throw new CommandCallInvalidDataException(exc.getMessage(), key, val, exc);
		}
	}

	/**
	 * getName
	 * 
	 * @return name of the PHyiscal Ethernet.
	 */
	public String getName() {
		return m_Name;
	}

	/**
	 * getPloc
	 * 
	 * @return physical location of the PHyiscal Ethernet.
	 */
	public String getPloc() {
		return m_Ploc;
	}

	/**
	 * setName
	 * 
	 * @param name
	 *            of the PHyiscal Ethernet.
	 */
	public void setName(String name) {
		m_Name = name;
	}

	/**
	 * setPloc
	 * 
	 * @param ploc
	 *            of the PHyiscal Ethernet.
	 */
	public void setPloc(String ploc) {
		m_Ploc = ploc;
	}
}
