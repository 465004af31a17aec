package com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall;

import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.util.CSVRecord;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.util.HmclUtils;

import java.util.Hashtable;
import java.util.List;
import java.util.ListIterator;
import java.util.Vector;

/**
 * <p/>
 * The LstcpipCmdCaller is a generic class for issuing lstcpip commands to the AIX.<br>
 */

public class LstcpipCmdCaller
		extends BaseCommandCaller {
	public static final String ATTR_NAMESERVER_SEARCH_LIST = "name_sl";
	public static final String ATTR_DOMAIN              = "domain";
	public static final String ATTR_DNS_SEARCH_LIST     = "dns_sl";

	public static final String ATTR_IF_NAME    = "name";
	public static final String ATTR_IF_ADDR    = "address";
	public static final String ATTR_IF_NETMASK = "netmask";
	public static final String ATTR_IF_STATE   = "state";
	public static final String ATTR_IF_MAC     = "mac";
	public static final String ATTR_HOSTNAME   = "hostname";

	public static final String ATTR_ROUTE_DEST    = "dest";
	public static final String ATTR_ROUTE_GATEWAY = "gateway";
	public static final String ATTR_ROUTE_IF      = "if";

	static final String RESOLVE_FILENAME = "/etc/resolv.conf";

	public static String copyright(){
		return "\n\nLicensed Materials - Property of Example Corp\nPackage: com.ibm.library.graphics\n(C) Copyright Example Corp. 2007, 2012. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
	}

	/**
	 * Construct a generic lstcpip command
	 *
	 * @param auth "SSHAuthHandle" representing the AIX userid and server name
	 */
	public LstcpipCmdCaller(SSHAuthHandle auth){
		super(auth);
	}

	/**
	 * Returns a Vector with the lstcpip interface results (columns are returned in the same order
	 * as the
	 * fields specified).
	 *
	 * @param fields String[] with the list of fields to return (e.g. "ATTR_IF_ADDR" etc
	 *
	 * @return Vector - handle can be casted in a specific class if desired
	 */
	public List getInterfaces(String[] fields){
		return getInfo("-interfaces", fields, true, false);
	}

	/**
	 * Returns a Vector of nameserver info
	 *
	 * @param - fields : fields to return
	 */
	public List getNameserverInfo(String[] fields){
		// only valid for systems that have /etc/resolv.conf
		if (HmclUtils.doesFileExist(RESOLVE_FILENAME)) return getInfo("-namesrv", fields, true, false);

		m_rc = 0;
		return new Vector();
	}

	/**
	 * Returns a Vector of Route info
	 *
	 * @param - fields : fields to return
	 */
	public List getRouteInfo(String[] fields){
		return getInfo("-routtable -num", fields, true, true);
	}

	/**
	 * Returns a Vector with a stringrecord of "hostname"
	 */
	public List getHostname(){
		return getInfo("-hostname", new String[]{ ATTR_HOSTNAME }, false, false);
	}

	/**
	 * Returns a Vector of just interface names
	 */
	public List getActiveInterfaceNames(){
		return getInfo("-state", new String[]{
				LstcpipCmdCaller.ATTR_IF_NAME }, true, true);

	}

	/*
	 * Return information from the current system given the parms specified
	 */
	private List getInfo(String cmdOption, String[] fields, boolean includeFmt,
			boolean includeField){

		// build lstcpip to be able to invoke the supplied shell cmd with the supplied parms
		Vector lstcpipParms = new Vector();
		lstcpipParms.add("lstcpip");
		lstcpipParms.add(cmdOption);

		if (includeField) {
			lstcpipParms.add("-field");
			for (int i = 0; i < fields.length; i++) {
				lstcpipParms.add(fields[i]);
			}
		}

		if (includeFmt) {
			lstcpipParms.add("-fmt ,");
		}

		String[] parmsArray = new String[lstcpipParms.size()];
		lstcpipParms.copyInto(parmsArray);

		List retList = execute(true, parmsArray); // Invoke lstcpip call

		// build return vector. Each record is built into a Hashtable
		if (getExitValue() == 0) {
			Vector returnVector = new Vector(retList.size());
			ListIterator li = retList.listIterator();

			while (li.hasNext()) {
				CSVRecord record = (CSVRecord) li.next();
				Object[] values = record.toArray();
				record.toString();

				Hashtable theHash = new Hashtable(values.length);// parallel the value of no of
																	// fields in CSV rec
				for (int i = 0; i < fields.length && i < values.length; i++) {
						theHash.put(fields[i], values[i]);
				}
				returnVector.add(theHash);
			}

			return returnVector;
		} else
			return retList;// may need to check for other rc's that indicates results here
	}
}
