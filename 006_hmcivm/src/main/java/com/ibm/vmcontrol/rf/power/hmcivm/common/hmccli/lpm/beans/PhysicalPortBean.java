package com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.beans;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.vmcontrol.rf.power.hmcivm.common.Utils;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.LshwresCmdCaller;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Holds information about physical ports.
 */
public class PhysicalPortBean implements Cloneable {

	/**
	 * copyright
	 * 
	 * @return the copyright string
	 */
	public static String copyright() {
		return "\n\nLicensed Materials - Property of Example Corp.\nPackage: com.ibm.library.graphics\n(C) Copyright Example Corp. 2007, 2012. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
	}

	private static String CLASSNAME = PhysicalPortBean.class.getName();
	private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");

	/**
	 * Chooses the logical-port column name in the query: "log_port_ids" on an HMC,
	 * "logical_port_ids" otherwise. The auth-only constructor leaves it false.
	 */
	private boolean isHMC = false;

	/**
	 * Recommended attributes for getting physical port info from the HMC.
	 */
	public static final String[] RECOMMENDED_PETH_ATTRIBUTES = { "adapter_id", "controller_type" };

	private String m_Id = "";
	/**
	 * updatePhysicalPort never sets this; only setAdapterType changes it.
	 */
	private String m_AdapterType = "";
	private SSHAuthHandle m_auth = null;
	/**
	 * Filled only by a query in updatePhysicalPort or by setList; a list passed to the constructor
	 * is not stored here.
	 */
	private ArrayList<Hashtable<String, String>> m_List = null;

	/**
	 * clone
	 * 
	 * @return the object that is the clone of this object
	 * @throws CloneNotSupportedException
	 * @see java.lang.Object#clone()
	 */
	public Object clone() throws CloneNotSupportedException {
		// Shallow copy: the clone shares m_List and its Hashtables with this object.
		return super.clone();
	}

	
	/**
	 * Constructs a PhysicalPortBeans object given a list of information from the lshwres command.
	 * 
	 * @param list
	 *            the lines (Hashtables) of information from the lshwres command
	 * @param auth
	 *            used to ssh into the HMC
	 * @param HMC
	 *            true if connected to an HMC
	 * @throws VSMException 
	 * 
	 */
	public PhysicalPortBean(ArrayList<Hashtable<String, String>> list, SSHAuthHandle auth, boolean HMC) throws VSMException {
		m_auth = auth;
		isHMC = HMC;
		updatePhysicalPort(list);
	}
	
	/**
	 * Constructs a PhysicalPortBeans object, but you will then have to populate it with updatePhysicalPort().
	 * 
	 * @param auth
	 *            used to ssh into the HMC
	 */
	public PhysicalPortBean(SSHAuthHandle auth) {
		m_auth = auth;
	}

	/**
	 * Get the information about the physical swith ports using the lshwres command. Sets the values for this object.
	 * 
	 * @param list
	 *            The lines (Hasthables) of information from the lshwres command, or null if you want to have that done.
	 * @throws VSMException
	 * 
	 */
	/* package */void updatePhysicalPort(ArrayList<Hashtable<String, String>> list) throws VSMException {

		// Entry and exit are logged only when FINER is enabled.
		if (logger.isLoggable(Level.FINER)) {
			final String method = "updatePhysPort";
			logger.entering(CLASSNAME, method);
		}
		Hashtable<String, String> record = null;
		if (list == null) {
			LshwresCmdCaller cmdCaller = new LshwresCmdCaller(m_auth);
			List results = null;

			if (isHMC) {
				results = cmdCaller.getPhysPorts(new String[] { "adapter_id", "phys_port_id", "phys_port_loc", "log_port_ids" });

			} else {
				results = cmdCaller.getPhysPorts(new String[] { "adapter_id", "phys_port_id", "phys_port_loc", "logical_port_ids" });
			}
			if (cmdCaller.getExitValue() != 0) {
				// On a non-zero exit the results go to Utils.handleCLIErrorRC with 221L, and no
				// list is stored.
				Utils.handleCLIErrorRC(cmdCaller.toString(), results, 221L);
			} else{
				// Every row is kept in the bean's list, but only the first row fills this bean's
				// own fields.
				ArrayList<Hashtable<String, String>> tempList = new ArrayList<Hashtable<String, String>>();
					Iterator<Hashtable<String, String>> resIter = results.iterator();
					while(resIter.hasNext()){
						Hashtable<String, String> ethPort = resIter.next();		
						tempList.add(ethPort);
					}
					setList(tempList);
					// An empty result list leaves record null.
					if (!results.isEmpty()) {
						record = (Hashtable) results.get(0);
					}
			}
		} else if (!list.isEmpty()) {
			record = list.get(0);
		}

		// Copy the known attributes from the record into this object.
		String key = null;
		String val = null;
		try {
			// When the list was queried here, record is the same Hashtable held in m_List, so the
			// controller_type put below is also visible through getList().
			key = "adapter_id";
			if (record != null) {
				val = record.get(key);
				if (val != null) {
					m_Id = val.trim();
				}
				// the first record is always tagged with controller type 10.
				record.put("controller_type", "10");
			}
			if (logger.isLoggable(Level.FINEST))
				logger.logp(Level.FINEST, CLASSNAME, "updatePhysPort", "Discovered Physical Port " + m_Id);

		} catch (NumberFormatException exc) {
			Utils.handleCLIErrorRC(exc.getMessage(), null, 221L);
		}

		if (logger.isLoggable(Level.FINER)) {
			final String method = "updatePhysPort";
			logger.exiting(CLASSNAME, method);
		}
	}

	/**
	 * getId
	 * 
	 * @return id of the Physical port.
	 */
	public String getId() {
		return m_Id;
	}

	/**
	 * getAdapterType
	 * 
	 * @return adapterType of the Physical port.
	 */
	public String getAdapterType() {
		return m_AdapterType;
	}

	/**
	 * getList
	 * 
	 * @return list of the all the phys port records.
	 */
	public ArrayList<Hashtable<String, String>> getList() {
		return m_List;
	}

	/**
	 * setId
	 * 
	 * @param id
	 *            of the Physical port.
	 */
	public void setId(String id) {
		m_Id = id;
	}

	/**
	 * setAdapterType
	 * 
	 * @param adapterType
	 *            of the Physical port.
	 */
	public void setAdapterType(String adapterType) {
		m_AdapterType = adapterType;
	}

	/**
	 * setList
	 * 
	 * @param list
	 * 			 of the Physical port.
	 */
	public void setList(ArrayList<Hashtable<String, String>> list) {
		m_List = list;
	}

}
