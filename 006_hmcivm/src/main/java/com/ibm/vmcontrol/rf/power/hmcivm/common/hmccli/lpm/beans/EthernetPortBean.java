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
 * Holds one Ethernet port's adapter id. When filled from the CLI, it also holds the records of
 * every discovered port.
 */
public class EthernetPortBean implements Cloneable{

	public static String copyright() {
		return "\n\nLicensed Materials - Property of Acme\n" +
				"Package: com.ibm.library.graphics\n" +
				"(C) Copyright Acme Inc. 2007, 2012. All Rights Reserved.\n" +
				"US Government Users Restricted Rights - Use, duplication or\n" +
				"disclosure restricted by GSA ADP Schedule Contract with Acme Inc.\n\n";
	}

	private static String CLASSNAME = EthernetPortBean.class.getName();

	private static final CommonLogger logger =
			new CommonLogger(Logger.getLogger(CLASSNAME), "Power");

	// LSHWRES attributes
	public static final String[] RECOMMENDED_PETH_ATTRIBUTES = {  
		"adapter_id",
		"controller_type",	// hardcoded to "10"
	};

	private String m_Id = "";
	private String m_AdapterType = "";
	private SSHAuthHandle m_auth;
	private ArrayList <Hashtable<String,String>> m_List = null;

	/**
	 * Shallow copy: the clone shares m_auth and the same m_List of records.
	 */
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	/**
	 * This constructor triggers an update of the bean.
	 * @exception  VSMException
	 */
	
	public EthernetPortBean(ArrayList <Hashtable<String,String>> list, SSHAuthHandle auth) throws VSMException {
	    m_auth = auth;
	    updateEthPort(list);
	}
	
	public EthernetPortBean(SSHAuthHandle auth) {
		m_auth = auth;
	}


	/**
	 * With a null list, queries the CLI for all Ethernet ports and stores every record through
	 * setList. It then takes the adapter id from the first record. A non-null argument is not
	 * stored by this method.
	 */
	void updateEthPort(ArrayList <Hashtable<String,String>> list) throws VSMException {

	    final String M = "updateEthPort";
	    if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, M);

		Hashtable<String,String> record = null;
		
		if(list==null) {
			LshwresCmdCaller cmdCaller = new LshwresCmdCaller(m_auth);
			List results = cmdCaller.getEthPorts(new String[] {
					"adapter_id", "lpar_id", "lpar_name","phys_port_id","logical_port_id", "drc_name", "mac_addr"});
			if (cmdCaller.getExitValue() != 0) {
				// A non-zero exit value is passed to Utils.handleCLIErrorRC with code 221, and no
				// list is stored.
				Utils.handleCLIErrorRC(cmdCaller.toString(), results, 221L);
			}
			else {
				ArrayList<Hashtable<String,String>> tempList = new ArrayList <Hashtable<String,String>>();
				Iterator resIter = results.iterator();
				while (resIter.hasNext()) {
					Hashtable <String, String> ethPort = (Hashtable) resIter.next();
					tempList.add(ethPort);
				}
				setList(tempList);
				// Only the first record supplies the id. The other records are reachable only
				// through getList. With no record the id stays as it was.
				record = results.isEmpty() ? new Hashtable<String,String>() : (Hashtable) results.get(0);
			}
		}
		else {
			record = list.isEmpty() ? new Hashtable<String,String>() : list.get(0);
		}
		
		String key = null;
		String val = null;

		// go thru the attribs and set what we need

		// controller type is not provided by CLI, so it is hardcoded to "10"

		try {

			// 1st key is the adapter_id
			key="adapter_id";
			val = record.get(key);
			// The id is trimmed. When adapter_id is absent, m_Id keeps its previous value,
			// initially "".
			if (val != null)
				m_Id = val.trim();
			// The CLI does not report controller_type, so it is written here. The first record is
			// the same Hashtable held in the stored list, so the list entry gains the key too.
			record.put("controller_type", "10");

			if (logger.isLoggable(Level.FINEST)) 
				logger.logp(Level.FINEST, CLASSNAME, M, "Discovered Etherner Port " + m_Id);

		} catch (NumberFormatException exc) { // did we get a bad ID number
			Utils.handleCLIErrorRC(exc.getMessage(), null, 221L);	    
		}
		
		if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, M);

	}

	/**
	 * @return Returns the Id.
	 */
	public String getId() {
		return m_Id;
	}
	
	/**
	 * @return Returns the AdapterType.
	 */
	public String getAdapterType() {
		return m_AdapterType;
	}
	
	/**
	 * @return Returns the list of all discovered ethernet ports.
	 */
	public ArrayList<Hashtable<String,String>> getList() {
		return m_List;
	}	
	
	public void setId(String id){
		this.m_Id = id;
	}
	
	public void setAdapterType(String adapterType) {
		this.m_AdapterType = adapterType;
	}
	
	public void setList(ArrayList<Hashtable<String,String>> list) {
		this.m_List = list;
	}
	
}
