package com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall;

import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.util.CSVRecord;

import java.util.Hashtable;
import java.util.List;
import java.util.ListIterator;
import java.util.Vector;

/**
 * <p/>
 * The LssysconnCmdCaller is a generic class for issuing lssysconn commands to the HMC.<br>
 */

public class LssysconnCmdCaller
		extends BaseCommandCaller {
	// Constants
	public static final String ATTR_SIDE           = "side";
	public static final String ATTR_IPADDR         = "ipaddr";
	public static final String ATTR_ALT_IPADDR     = "alt_ipaddr";
	public static final String ATTR_ETH_LOC_CODE   = "eth_loc_code";
	public static final String ATTR_ALT_ETH_LOC_CODE = "alt_eth_loc_code";

	public static String copyright(){
		return "\n\nLicensed Materials - Property of Example Corp\nPackage: com.ibm.library.graphics\n(C) Copyright Example Corp. 2007, 2012. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
	}

	/**
	 * Construct a generic lssysconn command
	 *
	 * @param auth "SSHAuthHandle" representing the HMC userid and servername
	 */
	public LssysconnCmdCaller(SSHAuthHandle auth){
		super(auth);
	}

	/**
	 * Returns a Vector with the lssysconn results (columns are returned in the same order as the
	 * fields specified).
	 *
	 * @param formatParms String[] with the list of fields to return
	 *
	 * @return Vector - handle can be casted in a specific class if desired
	 */
	public List getFspInfo(String[] formatParms){

		// build lssysconn to be able to invoke the supplied shell cmd with the supplied parms
		Vector lssysconnParms = new Vector();
		lssysconnParms.add("lssysconn");
		lssysconnParms.add("-r");
		lssysconnParms.add("all");
		lssysconnParms.add("-F");
		CSVRecord fparms = new CSVRecord();
		for (int i = 0; i < formatParms.length; i++) {
			fparms.add(formatParms[i]);
		}
		lssysconnParms.add(fparms.toString());

		String[] parmsArray = new String[lssysconnParms.size()];
		lssysconnParms.copyInto(parmsArray);

		List retList = execute(parmsArray); // Invoke lssysconn call

		// build return vector. Each record is built into a Hashtable
		if (getExitValue() == 0) {
			Vector returnVector = new Vector(retList.size());
			ListIterator li = retList.listIterator();

			while (li.hasNext()) {
				CSVRecord record = (CSVRecord) li.next();
				Object[] values = record.toArray();
				// "No results were found." is a single value
				if (values.length < formatParms.length) {
					continue;
				}

				Hashtable theHash = new Hashtable(values.length);// parallel the value of no of
																	// fields in CSV rec
				for (int i = 0; i < formatParms.length; i++) {
					theHash.put(formatParms[i], values[i]);
				}
				returnVector.add(theHash);
			}

			return returnVector;
		} else
			return retList;// may need to check for other rc's that indicates results here
	}
}
