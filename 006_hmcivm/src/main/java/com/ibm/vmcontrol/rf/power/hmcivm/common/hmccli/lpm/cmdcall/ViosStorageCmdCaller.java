package com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.kernel.utils.perf.TimeDeltaLogger;
import com.ibm.vmcontrol.rf.power.endpoint.data.EndpointDataUtils;
import com.ibm.vmcontrol.rf.power.hmcivm.common.Utils;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.util.Log;
import com.ibm.vmcontrol.rf.power.resources.PhysicalVolume;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Parses CLI responses from commands and creates return data objects in some
 * cases.
 * 
 * 
 */
public class ViosStorageCmdCaller extends BaseCommandCaller {
	/**
	 * Returns the same text on every call and takes no state from the instance.
	 */
	public static String copyright() {
		return "\n\n"
				+ "Licensed Materials - Property of Example Corp.\n"
				+ "Package: com.ibm.library.graphics\n"
				+ "(C) Copyright Example Corp. 2007, 2012. All Rights Reserved.\n"
				+ "US Government Users Restricted Rights - Use, duplication or\n"
				+ "disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n" + "\n";
	}

	private static String CLASSNAME = ViosStorageCmdCaller.class.getName();

	private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");

	public static final String TIME_DELTA_LOGGER = CLASSNAME;

	public static final String ATTR_PVNAME = "pvname";

	public static final String ATTR_PLOC = "physloc";

	public static final String ATTR_UNIQUE_ID = "unique_id";

	public static final String ATTR_UNIQUE_ID_TYPE = "unique_id_type";

	public static final String ATTR_REDUN_CAP = "redun_cap";

	public static final String ATTR_SIZE = "size";

	public static final String ATTR_USED = "used";

	public static final String ATTR_RESERVE_POLICY = "reserve_policy";

	/**
	 * Exit value set when the command output cannot be fixed or parsed, so callers that test
	 * getExitValue see the failure like a command error.
	 */
	public static final int PARSER_ERROR_RC = 99;

	/**
	 * Physical volumes filled in by the last parse of the <i>query_storage</i>
	 * output when an array was requested.
	 */
	private PhysicalVolume[] queryStoragePVArray = null;

	public ViosStorageCmdCaller(SSHAuthHandle auth) {
		super(auth);
	}

	/**
	 * Invokes the <i>query_storage</i> viosmgr (Virtual I/O Server) command to
	 * get attributes of the physical volumes configured on the Virtual I/O
	 * Server.
	 * 
	 * 
	 * @param looseCheck
	 *            Whether the command is run with loose checking.
	 * @param name
	 *            The name of a physical volume, or null for all of them.
	 * @return a new list containing a Hashtable of attributes for each
	 *         physical volume, or the command output if the command failed.
	 */
	public List getAllPVInfo(boolean looseCheck, String name) {
		// The command rc is checked before parsing, so a failed command yields a one-element list
		// holding its raw output.
		String pvInfo = getInfo("pv", name, looseCheck);
		if (getExitValue() == 0) {
			return parseQueryStorageOutput(pvInfo, false);
		} else {
			return new ArrayList(Arrays.asList(new String[] { pvInfo }));
		}
	}

	/**
	 * Invokes the <i>query_storage</i> viosmgr command on the Virtual I/O
	 * Server to get attributes of the physical volumes configured on the
	 * Virtual I/O Server.
	 * 
	 * 
	 * @param looseCheck
	 *            Whether the command is run with loose checking.
	 * @param name
	 *            The name of a physical volume, or null for all of them.
	 * @return a new array containing the physical volumes, or null if the
	 *         command or the parsing failed.
	 * @throws VSMException
	 *             if XML is invalid or invalid output from viomgr command for
	 *             query_storage.
	 */
	public PhysicalVolume[] getAllPhysicalVolumes(boolean looseCheck, String name) throws VSMException {
		String pvInfo = getInfo("pv", name, looseCheck);
		if (getExitValue() == 0) {
			try {
				// Runs only after a zero exit value; on failure the rc is set to PARSER_ERROR_RC
				// before rethrowing, so getExitValue also reports it.
				pvInfo = EndpointDataUtils.fixQueryStorageDeviceXML(pvInfo);
			} catch (VSMException e) {
				String errorMsg = "Error fixing the output from viosmgr command for getAllPhysicalVolumes:"
						+ e.toString();
				Log.logSysOut(errorMsg);
				String msg = "Bad xml from VIOS:" + "\n" + pvInfo;
				if (logger.isLoggable(Level.SEVERE)) {
					logger.logp(Level.SEVERE, CLASSNAME, "getAllPVInfo", errorMsg, e);
					logger.logp(Level.SEVERE, CLASSNAME, "getAllPVInfo", msg);
				}
				this.setExitValue(PARSER_ERROR_RC);
				throw e;
			}

			// The parse returns null when an array is requested and fills queryStoragePVArray
			// instead; on parse failure it returns the error message and sets the rc, hence the
			// second check.
			List result = parseQueryStorageOutput(pvInfo, true);
			if (getExitValue() != 0) {
				Utils.handleCLIErrorRC(this.toString(), result, 221L);
				return null;
			}
			return queryStoragePVArray;
		} else {
			Utils.handleCLIErrorRC(this.toString(),
					new ArrayList(Arrays.asList(new String[] { pvInfo })), 221L);
			return null;
		}
	}

	/**
	 * Invokes the <i>query_storage</i> viosmgr (Virtual I/O Server) command on
	 * the Virtual I/O Server to get the attributes, including the UDIDs, of all
	 * the physical volumes configured on the Virtual I/O Server.
	 * 
	 * @return a new list containing the physical volumes. Each physical volume
	 *         consists of a Hashtable object; again, the Hashtable consists of
	 *         the attributes of each physical volume presented to the Virtual
	 *         I/O Server. These attributes are contained in the public static
	 *         final constants in this class; for example, 'PVNAME' represents
	 *         the physical volume name, and 'PLOC', the physical location.
	 */
	public List getAllPVInfo() {
		// Always lists every volume with loose checking.
		String pvInfo = getInfo("pv", null, true);

		try {
			// The fix step runs before the exit value is checked, so the output of a failed
			// command is fixed too.
			pvInfo = EndpointDataUtils.fixQueryStorageDeviceXML(pvInfo);
		} catch (Exception e) {

			if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
				TimeDeltaLogger.clean(TIME_DELTA_LOGGER);
			}
			String errorMsg = "Error fixing the output from viosmgr command for getALlPVInfo:" + e.toString();
			Log.logSysOut(errorMsg);

			if (logger.isLoggable(Level.SEVERE)) {
				logger.logp(Level.SEVERE, CLASSNAME, "getAllPVInfo", errorMsg, e);
				logger.logp(Level.SEVERE, CLASSNAME, "getAllPVInfo", "Bad xml from VIOS:" + "\n" + pvInfo);
			}

			this.setExitValue(PARSER_ERROR_RC);
			// This list is fixed-size, unlike the ArrayList returned on the other paths.
			return Arrays.asList(new String[] { errorMsg });
		}

		if (getExitValue() == 0) {
			return parseQueryStorageOutput(pvInfo, false);
		} else {
			return new ArrayList(Arrays.asList(new String[] { pvInfo }));
		}
	}

	/**
	 * Invokes the <i>query_common_block_storage</i> viosmgr (Virtual I/O
	 * Server) command on the Virtual I/O Server to get the LUN for each UDID
	 * specified in the input.
	 * 
	 * @param unique_ids
	 *            <code>List<String></code> of unique_ids
	 * @return the names parsed from the viomgr query_common_block_storage
	 *         output, or the error output if the command or the parsing failed
	 */
	public List<String> getPVNamesByUniqueIDs(List<String> unique_ids) {
		Log.logSysOut("Unique ids passed in  = " + unique_ids);
		String pvInfo = getQueryCommonBlockStorage(unique_ids);
		Log.logSysOut("String returned from query_common_block_storage = " + pvInfo);
		if (getExitValue() == 0) {
			try {
				// A parse failure returns a fixed-size list holding the message, with the rc set
				// to PARSER_ERROR_RC.
				return EndpointDataUtils.parseViomgrQueryCommonBlockStorageOutput(unique_ids, pvInfo);
			} catch (VSMException e) {
				Log.logSysOut(e.getLocalizedMessage());
				this.setExitValue(PARSER_ERROR_RC);
				return Arrays.asList(new String[] { e.getLocalizedMessage() });
			}
		} else {
			return new ArrayList(Arrays.asList(new String[] { pvInfo }));
		}
	}

	/**
	 * Invokes the <i>vios_lua_recovery</i> viosmgr (Virtual I/O Server) command
	 * on the Virtual I/O Server.
	 * 
	 * @param isReliableITL
	 *            is reliable.
	 * @param luaRecoveryInputs
	 *            devices to run the recovery for
	 * @return list containing LUN information
	 */
	public List<EndpointDataUtils.LuaRecovery> getViosMgrLuaRecovery(boolean isReliableITL,
			List<EndpointDataUtils.LuaRecovery> luaRecoveryInputs) throws VSMException {
		final String METHODNAME = "getViosMgrLuaRecovery";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME, luaRecoveryInputs);
		String xmlOutput;
		List<EndpointDataUtils.LuaRecovery> result = new ArrayList<EndpointDataUtils.LuaRecovery>();

		List<EndpointDataUtils.LuaRecoveryCommandInput> cmdInputs = EndpointDataUtils.buildViomgrLuaRecoveryInputXML(
				isReliableITL, luaRecoveryInputs);
		// One retry budget, default 1, is shared by all command inputs, not reset for each input.
		long retryCount = Long.getLong("com.ibm.vmcontrol.rf.power.LuaRecoveryRetryCount", 1L);

		for (EndpointDataUtils.LuaRecoveryCommandInput cmdInput : cmdInputs) {
			boolean done = false;
			while (!done) {
				// Only the retry branch clears done, so every other outcome moves on to the next
				// input.
				done = true;
				xmlOutput = getLuaRecovery(isReliableITL, cmdInput);

				if (this.getExitValue() == 0) {
					if (logger.isLoggable(Level.FINEST))
						logger.finest("xmlOutput: " + xmlOutput);

					// An empty output, or one that is only ":", counts as invalid even with a zero
					// rc.
					if (xmlOutput == null || xmlOutput.isEmpty() || xmlOutput.trim().equals(":")) {
						throw new VSMException("Invalid output from viomgr lua_recovery: " + xmlOutput);
					}

					result.addAll(EndpointDataUtils.parseViomgrLuaRecoveryOutput(cmdInput.getDevicesInput(), xmlOutput));
				} else if (this.getExitValue() == 80) {
					for (EndpointDataUtils.LuaRecovery deviceInput : cmdInput.getDevicesInput()) {
						deviceInput.setCmdRc(this.getExitValue());
						deviceInput.setStatus((short) 80);
					}
					result.addAll(cmdInput.getDevicesInput());
				} else {
					if (retryCount > 0) {
						done = false;
						retryCount--;
						// RETRY
						logger.log(new VSMException("LUA_RECOVERY --- RETRY"), this, 10001,
								new String[] { this.toString() });
						try {
							Thread.sleep(5000);
						} catch (Exception ee) {
							logger.severe(ee.getMessage());
						}
					} else {
						// With the retries used up, results already gathered for earlier inputs
						// are dropped and null is returned.
						Utils.handleCLIErrorRC(this.toString(), Arrays.asList(new String[] { xmlOutput }),
								221L);
						return null;
					}
				}
			}
		}
		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, METHODNAME);
		return result;
	}

	/**
	 * Invokes the <i>exch capabilities</i> viosmgr (Virtual I/O Server) command
	 * on the Virtual I/O Server.
	 * 
	 * @return capability if exit value is zero, otherwise 0
	 * @throws VSMException
	 */
	public short getViosmgrExchCapabilities() throws VSMException {
		String exchInfo = getExchCapabilities();
		if (getExitValue() == 0) {
			try {
				return EndpointDataUtils.parseViomgrExchangeCapabilityOutput(exchInfo);
			} catch (VSMException e) {
				Log.logSysOut(e.getLocalizedMessage());
				this.setExitValue(PARSER_ERROR_RC);
				Utils.handleCLIErrorRC(this.toString(), Arrays.asList(new String[] { e.getLocalizedMessage() }),
						221L);
				// 0 is returned on every failure, so callers need getExitValue to tell it from a
				// parsed value.
				return 0;
			}
		} else {
			Utils.handleCLIErrorRC(this.toString(), Arrays.asList(new String[] { exchInfo }),
					221L);
			return 0;
		}
	}

	/**
	 * Handle ALIAS_NOT_FOUND. message. Please verify that the device is
	 * configured on the Virtual I/O Server.
	 * 
	 * @param cmdOutput
	 * @return true if error message is device not found. Error Message:
	 *         Message: ALIAS_NOT_FOUND. Please verify that the device is
	 *         configured on the Virtual I/O Server.
	 */
	public boolean isErrorMsgDeviceNotFound(List<String> cmdOutput) {
		return EndpointDataUtils.isViomgrQueryCommonBlockStorageDeviceNotFound(cmdOutput);
	}

	/**
	 * Each array element holds a flag and its value as one string, for example "-n hdisk1".
	 */
	private String getInfo(String type, String name, boolean looseCheck) {
		if (type == null) {
			Log.logSysOut("Missing type in 'getInfo' method of " + CLASSNAME);
			this.setExitValue(-1);
			return null;
		}

		String[] vsioStorParms = null;

		// The array size must match the branch below: 8 with a name and loose checking, 6 with
		// neither, 7 for the other two cases.
		if (name != null && looseCheck) {
			vsioStorParms = new String[8];
		} else if (name == null && !looseCheck) {
			vsioStorParms = new String[6];
		} else {
			vsioStorParms = new String[7];
        }

		vsioStorParms[0] = "viosmgr";
		vsioStorParms[1] = "-t vrm";
		vsioStorParms[2] = "-f query_storage";
		if (name != null && looseCheck) {
			vsioStorParms[3] = "-L";
			vsioStorParms[4] = "-n " + name;
			vsioStorParms[5] = "-I";
			vsioStorParms[6] = "-V 2";
			vsioStorParms[7]="-d4";
		} else if (name == null && !looseCheck) {
			vsioStorParms[3] = "-s " + type;
			vsioStorParms[4] = "-I";
			vsioStorParms[5] = "-V 2";
		} else if (looseCheck) {
			vsioStorParms[3] = "-s " + type;
			vsioStorParms[4] = "-I";
			vsioStorParms[5] = "-L";
			vsioStorParms[6] = "-V 2";
		} else {
			vsioStorParms[3] = "-n " + name;
			vsioStorParms[4] = "-I";
			vsioStorParms[5] = "-V 2";
			vsioStorParms[6]="-d4";
		}
		String retList = executeXMLOut(true, vsioStorParms);
		return retList;
	}

	private List parseQueryStorageOutput(String pvInfo, boolean buildPhysVolArray) {
		final String METHODNAME = "parseQueryStorageOutput";
		Document dom = null;
		// The output must contain <XML_LIST>; any text before it is dropped before parsing.
		String buffer = pvInfo.substring(pvInfo.indexOf("<XML_LIST>"), pvInfo.length());

		// getBytes uses the platform default charset.
		ByteArrayInputStream xmlStream = new ByteArrayInputStream(buffer.getBytes());
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		try {
			// the command output needs no external entities or DTDs
			dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		} catch (ParserConfigurationException e) {
			Log.logSysOut("Unable to restrict XML entity handling: " + e.toString());
		}
		try {
			DocumentBuilder db = null;

			db = dbf.newDocumentBuilder();

			// The timer is reset here so the logged delta covers the parse alone.
			if (TimeDeltaLogger.isEnabled(this.TIME_DELTA_LOGGER)) {
				TimeDeltaLogger.reset(this.TIME_DELTA_LOGGER);
			}

			dom = db.parse(xmlStream);

			if (TimeDeltaLogger.isEnabled(this.TIME_DELTA_LOGGER)) {
				TimeDeltaLogger.log(this.TIME_DELTA_LOGGER, "Parsing viosmgr query_storage output XML");
				TimeDeltaLogger.clean(this.TIME_DELTA_LOGGER);
			}
		} catch (Exception e) {
			if (TimeDeltaLogger.isEnabled(this.TIME_DELTA_LOGGER)) {
				TimeDeltaLogger.clean(this.TIME_DELTA_LOGGER);
			}
			String errorMsg = "Error parsing output from viosmgr command for getALlPVInfo:" + e.toString();
			Log.logSysOut(errorMsg);
			if (logger.isLoggable(Level.SEVERE)) {
				logger.logp(Level.SEVERE, CLASSNAME, "parseQueryStorageOutput", errorMsg, e);
				logger.logp(Level.SEVERE, CLASSNAME, "parseQueryStorageOutput", "Bad xml from VIOS:" + "\n" + pvInfo);
			}
			this.setExitValue(PARSER_ERROR_RC);
			return Arrays.asList(new String[] { errorMsg });
		}

		// Every blockStore element becomes one entry, in document order, so list and array
		// positions match the document.
		NodeList nodes = dom.getElementsByTagName("blockStore");

		Vector pfResult = null;

		if (!buildPhysVolArray) {
			pfResult = new Vector(nodes.getLength());
        } else {
			pfResult = null;
			// The result list stays null in this mode; the array is the only output.
			queryStoragePVArray = new PhysicalVolume[nodes.getLength()];
		}
		Log.logSysOut("Physical Volumes Found = " + nodes.getLength());

		for (int i = 0; i < nodes.getLength(); i++) {
			Node node = nodes.item(i);
			NodeList bNodes = node.getChildNodes();
			String name = null, capRedun = null, size = null, location = null, used = null, reserve_policy = null, udid = null, udidType = null;
			Hashtable<String, String> pVol = null;
			PhysicalVolume volume = null;

			if (!buildPhysVolArray) {
				pVol = new Hashtable();
			} else {
				volume = new PhysicalVolume();
			}

			for (int j = 0; j < bNodes.getLength(); j++) {
				Node bNode = bNodes.item(j);
				if ((bNode.getNodeName()).equals("des")) {
					NodeList bInfoNodes = bNode.getChildNodes();
					for (int k = 0; k < bInfoNodes.getLength(); k++) {
						Node bInfoNode = bInfoNodes.item(k);
						if ((bInfoNode.getNodeName()).equals("n")) {
							// "n", "cap", "sz", "loc", "us" and "res" are expected to have a text
							// child; an empty element of these has no first child.
							name = bInfoNode.getFirstChild().getTextContent();
                        } else if ((bInfoNode.getNodeName()).equals("cap")) {
							capRedun = bInfoNode.getFirstChild().getTextContent();
                        } else if ((bInfoNode.getNodeName()).equals("sz")) {
							size = bInfoNode.getFirstChild().getTextContent();
                        } else if ((bInfoNode.getNodeName()).equals("loc")) {
							location = bInfoNode.getFirstChild().getTextContent();
                        } else if ((bInfoNode.getNodeName()).equals("us")) {
							used = bInfoNode.getFirstChild().getTextContent();
                        } else if ((bInfoNode.getNodeName()).equals("res")) {
							reserve_policy = bInfoNode.getFirstChild().getTextContent();
                        }
					}
				} else if ((bNode.getNodeName()).equals("virtDev")) {
					NodeList bInfoNodes = bNode.getChildNodes();
					for (int k = 0; k < bInfoNodes.getLength(); k++) {
						Node bInfoNode = bInfoNodes.item(k);
						if ((bInfoNode.getNodeName()).equals("udid")) {
							// udid is the only child checked for an empty element; when it is
							// empty the unique id attributes are left out.
							if (bInfoNode.getFirstChild() != null) {
								udid = bInfoNode.getFirstChild().getTextContent();
                            }
                        } else if ((bInfoNode.getNodeName()).equals("udid_type")) {
							udidType = bInfoNode.getFirstChild().getTextContent();
                        }
					}
				}
			}

			if (!buildPhysVolArray) {
				// Only attributes found in the output are put, so a missing one is absent from the
				// table, not mapped to null.
				if (name != null) {
					pVol.put(ATTR_PVNAME, name);
				}
				if (capRedun != null) {
					pVol.put(ATTR_REDUN_CAP, capRedun);
				}
				if (size != null) {
					pVol.put(ATTR_SIZE, size);
				}
				if (location != null) {
					pVol.put(ATTR_PLOC, location);
				}
				if (used != null) {
					pVol.put(ATTR_USED, used);
				}

				if (reserve_policy != null) {
					pVol.put(ATTR_RESERVE_POLICY, reserve_policy);
				}

				if (udid != null) {
					pVol.put(ATTR_UNIQUE_ID, udid);
					// Hashtable rejects null values, so udid_type must be present whenever udid
					// has a value.
					pVol.put(ATTR_UNIQUE_ID_TYPE, udidType);
				}
			} else {
				volume.name = name;
				// The volume name also serves as its device id and display name.
				volume.deviceid = name;
				volume.displayname = name;
				volume.setSize(size);
				volume.physicallocation = location;
				volume.mapped = used;
				volume.setReservePolicyFromVIOSAttribute(reserve_policy);
				volume.externaluniqueid = udid;
			}

			if (!buildPhysVolArray) {
				pfResult.add(pVol);
            } else {
				// Index i matches the blockStore position, so the array has no gaps.
				queryStoragePVArray[i] = volume;
			}
		}

		if (!buildPhysVolArray) {
			Log.logSysOut("pfResult=" + pfResult);
		}
		return pfResult;

	}

	private String getQueryCommonBlockStorage(List<String> unique_ids) {
		String xmlInput = EndpointDataUtils.buildViomgrQueryCommonBlockStorageInput(unique_ids);
		String[] vsioStorParms = new String[6];
		vsioStorParms[0] = "viosmgr";
		vsioStorParms[1] = "-t vrm";
		vsioStorParms[2] = "-f query_common_block_storage";
		// The XML input travels as one argument between the start and end marker arguments.
		vsioStorParms[3] = "__PASSTHROUGH_XML_DATA_START";
		vsioStorParms[4] = xmlInput;
		vsioStorParms[5] = "__PASSTHROUGH_XML_DATA_END";

		String retList = executeXMLOut(true, vsioStorParms);
		return retList;
	}

	private String getLuaRecovery(boolean isReliableITL, EndpointDataUtils.LuaRecoveryCommandInput xmlInputs)
			throws VSMException {
		String[] vsioStorParms = new String[7];
		vsioStorParms[0] = "viosmgr";
		vsioStorParms[1] = "-t vrm";
		vsioStorParms[2] = "-f vios_lua_recovery";
		vsioStorParms[3] = "-V 1";
		vsioStorParms[4] = "__PASSTHROUGH_XML_DATA_START";
		vsioStorParms[5] = xmlInputs.getFinalXML();
		vsioStorParms[6] = "__PASSTHROUGH_XML_DATA_END";

		if (logger.isLoggable(Level.FINEST))
			logger.finest("xmlInput: " + vsioStorParms[5]);

		String retList = executeXMLOut(true, vsioStorParms);
		return retList;
	}

	// exch capabilities -v
	private String getExchCapabilities() {
		String[] viosParms = new String[4];
		viosParms[0] = "viosmgr";
		viosParms[1] = "-t exch";
		viosParms[2] = "-f capabilities";
		viosParms[3] = "-v";
		String retList = executeXMLOut(true, viosParms);
		return retList;
	}

	/**
	 * Writes the inherited rc that getExitValue reports, so parse failures look like command
	 * failures to callers.
	 */
	private void setExitValue(int rc) {
		this.m_rc = rc;
	}

}
