/*
 * Wraps the HMC rrlpar command, plus one refdev call, for partition remote restart: each method
 * fills a Vector with the command name and options, copies it into a String array and hands it to
 * the inherited execute method. Every method but refdev names the managed system with the MTMS
 * from the SSH authentication handle, not with the mtms field. After execute, a zero
 * getExitValue() means success, and the returned CSVRecords are turned into Hashtables by
 * splitting each String value at '='. Any other exit value returns execute's list unchanged. The
 * success check reads getExitValue() straight after each execute call, so those two steps must
 * stay in that order.
 */
package com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.vmcontrol.rf.power.Constants;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.util.CSVRecord;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;
import java.util.ListIterator;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

@Copyright("\n\nLicensed Materials - Property of Example Corp\n\n(C) Copyright Example Corp. 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Corp.\n\n\n")

public class RrlparCmdCaller extends BaseCommandCaller {
	
	/**
	 * Class name passed to the logger for the entry and trace records that restartSource writes.
	 */
	private static final String CLASSNAME = "RrlparCmdCaller";
	/**
	 * Logger in the "Power" group; only restartSource writes to it, and each call is guarded by
	 * isLoggable so the message strings are built only when that level is on.
	 */
	private static final CommonLogger logger = new CommonLogger(
			Logger.getLogger(CLASSNAME), "Power");

	/**
	 * These attributes are for VIOS reserved device generation
	 */
	public static final String ATTR_VIOS_DESCRIPTION = "VIOS_descriptor";
	/**
	 * Key of the single field in the CSV record sent as the -i value by restartDestination and
	 * validate.
	 */
	public static final String ATTR_DEVICE_DESCRIPTION = "device_description";
	/**
	 * Key under which querydevdesc returns the description lines it gathered, in the last
	 * Hashtable of its result.
	 */
	public static final String ATTR_DEV_DESC = "dev_desc";

	// Holds the MTMS of the server this RrlparCmdCaller was created to run against.
	// You can use setMtms() to set a different MTMS
	private String mtms;

	/**
	 * Descriptor sent when no reserved storage descriptor is given: restartDestination uses it in
	 * place of a null argument, and validate always sends it.
	 */
	private static final String EMPTY_DEVICE_DESCRIPTOR = "<></>";
	
	/**
	 * Leaves the mtms field null; the commands still take the MTMS from the authentication handle.
	 */
	public RrlparCmdCaller(SSHAuthHandle auth) {
		super(auth);
	}

	/**
	 * Creates a RrlparCmdCaller and stores the given MTMS.
	 * 
	 * @param auth - SSH Authentication handle
	 * @param _mtms - The MTMS to store
	 */
	public RrlparCmdCaller(SSHAuthHandle auth, String _mtms) {
		super(auth);
		this.setMtms(_mtms);
	}
	
	public void setMtms(String mtms) {
		this.mtms = mtms;
	}
	
	public String getMtms() {
		return mtms;
	}
	
	/**
	 * Runs rrlpar -o querydevdesc for the partition id. On success it returns a Vector with one
	 * Hashtable for each returned record that has key=value fields. If any value lacked '=', one
	 * more Hashtable follows, holding all such values joined under dev_desc. Example: records
	 * [a=1, <x>] and [</x>] give {a=1} followed by {dev_desc: "<x>" + NEWLINE + "</x>"}. The
	 * second record adds no Hashtable of its own because it holds no pair.
	 */
	public List querydevdesc(String lparId) {
		Vector<String> rrlparParms = new Vector<String>();
		rrlparParms.add("rrlpar");
		rrlparParms.add("-m");
		rrlparParms.add(m_auth.getMtms());
		rrlparParms.add("--id");
		rrlparParms.add(lparId);
		rrlparParms.add("-o");
		rrlparParms.add("querydevdesc");
		
		String[] parmsArray = new String[rrlparParms.size()];
		rrlparParms.copyInto(parmsArray);
				
		List retList = this.execute(parmsArray);
		if (getExitValue() == 0) {
			// success!
			Vector<Hashtable<String, String>> returnVector =
					new Vector<Hashtable<String, String>>(retList.size());
			ListIterator li = retList.listIterator();
			// Gathers description lines across all records, in record order, each followed by
			// Constants.NEWLINE.
			String dev_desc = "";
			while (li.hasNext()) {
				Hashtable<String, String> theHash;
				CSVRecord record = (CSVRecord) li.next();
				Object[] values = record.toArray();
				theHash = new Hashtable<String, String>(values.length);
				// Values that are not Strings are skipped.
				for (Object val : values) {
					if (val instanceof String) {
						String [] pair = ( (String) val ).split("=");
						// A value such as "k=" also splits to one element, because split drops
						// trailing empty strings, so it lands in the description and not in the
						// map. With more than one '=', as in "k=a=b", the value kept for k is only
						// "a".
						if (pair.length == 1) {										
							// values without '=' belong to the device description
							dev_desc += pair[0] + Constants.NEWLINE;							
						} else {
							theHash.put(pair[0], pair[1]);		
						}				
					}
				}
				// A record made only of description lines would give an empty map, so it is not
				// added.
				if (!theHash.isEmpty()) {
					returnVector.add(theHash);
				}
			}
			if(dev_desc.length() > 0) {			
				Hashtable<String, String> theHash = new Hashtable<String, String>(1);
				// Only the final separator is removed, so the lines stay NEWLINE-separated with
				// nothing trailing.
				if(dev_desc.endsWith(Constants.NEWLINE)) {
					dev_desc = dev_desc.substring(0,dev_desc.lastIndexOf(Constants.NEWLINE));
				}
				theHash.put(ATTR_DEV_DESC, dev_desc);
				returnVector.add(theHash);
			}

			return returnVector;
		} else {
			// On a non-zero exit the raw list from execute is returned unparsed, so the element
			// type of the result depends on the exit value.
			return retList;
		}
		
	}

	/**
	 * Use for a Source restart
	 * 
	 * @param lparId - the partition id for the source
	 * @param usecurrdata - adds --usecurrdata when true
	 * @param redundantVios - value for --redundantpgvios
	 * @param mpio - value for --mpio
	 * @param vlanBridge - value for --vlanbridge
	 * @param waitTime - wait time
	 * @param detail - level
	 */
	public List restartSource(
			String lparId, 
			boolean usecurrdata,
			String redundantVios, 
			String mpio, 
			String vlanBridge, 
			String waitTime,
			String detail) 
	{
		String METHODNAME="restartSource";
		if(logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}
		// The fixed options come first: the source side (-t s) and the restart operation. Each
		// optional flag is appended only when its argument is non-null, or for --usecurrdata when
		// usecurrdata is true, so a null omits that option entirely.
		Vector<String> rrlparParms = new Vector<String>();
		rrlparParms.add("rrlpar");
		rrlparParms.add("-m");
		rrlparParms.add(m_auth.getMtms());
		rrlparParms.add("--id");
		rrlparParms.add(lparId);
		rrlparParms.add("-t");
		rrlparParms.add("s");
		rrlparParms.add("-o");
		rrlparParms.add("restart");
		if (usecurrdata) {
			rrlparParms.add("--usecurrdata");
		}
		if (redundantVios != null) {
			rrlparParms.add("--redundantpgvios");
			rrlparParms.add(redundantVios);
		}
		if (mpio != null) {
			rrlparParms.add("--mpio");
			rrlparParms.add(mpio);
		}
		if (vlanBridge != null) {
			rrlparParms.add("--vlanbridge");
			rrlparParms.add(vlanBridge);
		}
		if (waitTime != null) {
			rrlparParms.add("-w");
			rrlparParms.add(waitTime);
		}				
		
		if (detail != null) {
			rrlparParms.add("-d");
			rrlparParms.add(detail);
		}				
		
		String[] parmsArray = new String[rrlparParms.size()];
		rrlparParms.copyInto(parmsArray);
		if(logger.isLoggable(Level.FINEST)) {
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Executing rrlpar cmd with array: " + Arrays.toString(parmsArray));
		}
		
		List retList = this.execute(parmsArray);
		if (getExitValue() == 0) {
			// On success the whole output is flattened into one string: each element's toString()
			// is appended with no separator. For example, output ["Restart started", "ok"] becomes
			// "Restart startedok".
			StringBuffer buffer = new StringBuffer();

			// success!
			if(logger.isLoggable(Level.FINEST)) {
				logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Received: " + retList.toString() + " from HMC.");
			}
			for (Object line : retList) {
				if(logger.isLoggable(Level.FINEST)) {
					logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Appending " + line + " to the string buffer...");
				}
				buffer.append(line.toString());								
			}
			// Returns a list holding exactly one String, even when execute returned nothing, in
			// which case that String is empty.
			List<String> returnList = new ArrayList<String>();
			if(logger.isLoggable(Level.FINEST)) {
				logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Returning rrlpar string " + buffer.toString());
			}
			returnList.add(buffer.toString());
				
			return returnList;
		} else {
			return retList;
		}
	}

	/**
	 * Runs the rrlpar restart on the destination side (-t d) and names the partition by name with
	 * -p rather than by id. The reserved storage descriptor goes inside a quoted CSV -i value. On
	 * success each returned record becomes one Hashtable of its key=value fields.
	 */
	public List restartDestination(
			String destLparName, 
			String redundantVios, 
			String mpio, 
			String vlanBridge, 
			String waitTime,
			String detail, 
			String reservedStgVIOSDescriptor)
	{
		Vector<String> rrlparParms = new Vector<String>();
		rrlparParms.add("rrlpar");
		rrlparParms.add("-m");
		rrlparParms.add(m_auth.getMtms());
		rrlparParms.add("-p");
		rrlparParms.add(destLparName);
		rrlparParms.add("-t");
		rrlparParms.add("d");
		rrlparParms.add("-o");
		rrlparParms.add("restart");
		// -i is added here so that its value, built below, follows it directly; the optional flags
		// come after that pair.
		rrlparParms.add("-i");
		
		// A null descriptor is replaced by the empty one, so -i always carries a
		// device_description field.
		if (reservedStgVIOSDescriptor == null) {
			reservedStgVIOSDescriptor = EMPTY_DEVICE_DESCRIPTOR;
		}
		
		// The record holds the one field device_description with the descriptor, and its
		// toString() form becomes the -i text.
		CSVRecord dashIRecord = new CSVRecord(true);
		CSVRecord.append(dashIRecord, ATTR_DEVICE_DESCRIPTION, reservedStgVIOSDescriptor, true);
		String dashI = dashIRecord.toString();		
		
		// The StringBuffer only copies dashI; the quotes become part of that same single array
		// element.
		StringBuffer buf = new StringBuffer();
		buf.append(dashI);

		// Need the quotes around the -i parm
		rrlparParms.add("\"" + buf.toString() + "\"");
		
		if (redundantVios != null) {
			rrlparParms.add("--redundantpgvios");
			rrlparParms.add(redundantVios);
		}
		if (mpio != null) {
			rrlparParms.add("--mpio");
			rrlparParms.add(mpio);
		}
		if (vlanBridge != null) {
			rrlparParms.add("--vlanbridge");
			rrlparParms.add(vlanBridge);
		}
		if (waitTime != null) {
			rrlparParms.add("-w");
			rrlparParms.add(waitTime);
		}				
		
		if (detail != null) {
			rrlparParms.add("-d");
			rrlparParms.add(detail);
		}				
		
		String[] parmsArray = new String[rrlparParms.size()];
		rrlparParms.copyInto(parmsArray);
				
		List retList = this.execute(parmsArray);
		if (getExitValue() == 0) {
			// success!
			Vector<Hashtable<String, String>> returnVector =
					new Vector<Hashtable<String, String>>(retList.size());
			ListIterator li = retList.listIterator();
			// Unlike querydevdesc, every String value goes into the map through pair[1], so each
			// is expected to contain '='. A record with no String values still adds an empty
			// Hashtable.
			while (li.hasNext()) {
				Hashtable<String, String> theHash;
				CSVRecord record = (CSVRecord) li.next();
				Object[] values = record.toArray();
				theHash = new Hashtable<String, String>(values.length);
				for (Object val : values) {
					if (val instanceof String) {
						String [] pair = ( (String) val ).split("=");
						theHash.put(pair[0], pair[1]);				
					}
				}
				returnVector.add(theHash);
			}
			return returnVector;
		} else {
			return retList;
		}

	}
	
	/**
	 * Runs rrlpar -o validate for the named partition, with no -t side. It always sends the empty
	 * descriptor as a quoted -i record built as in restartDestination, and parses the result in
	 * the same way.
	 */
	public List validate(String destLparName) 
	{
		Vector<String> rrlparParms = new Vector<String>();
		rrlparParms.add("rrlpar");
		rrlparParms.add("-m");
		rrlparParms.add(m_auth.getMtms());
		rrlparParms.add("-p");
		rrlparParms.add(destLparName);
		rrlparParms.add("-o");
		rrlparParms.add("validate");
		rrlparParms.add("-i");
				
		CSVRecord dashIRecord = new CSVRecord(true);
		CSVRecord.append(dashIRecord, ATTR_DEVICE_DESCRIPTION, EMPTY_DEVICE_DESCRIPTOR, true);
		String dashI = dashIRecord.toString();
		
		StringBuffer buf = new StringBuffer();
		buf.append(dashI);
		// Need the quotes around the -i parm
		rrlparParms.add("\"" + buf.toString() + "\"");				
		
		String[] parmsArray = new String[rrlparParms.size()];
		rrlparParms.copyInto(parmsArray);
				
		List retList = this.execute(parmsArray);
		if (getExitValue() == 0) {
			// success!
			Vector<Hashtable<String, String>> returnVector =
					new Vector<Hashtable<String, String>>(retList.size());
			ListIterator li = retList.listIterator();
			while (li.hasNext()) {
				Hashtable<String, String> theHash;
				CSVRecord record = (CSVRecord) li.next();
				Object[] values = record.toArray();
				theHash = new Hashtable<String, String>(values.length);
				for (Object val : values) {
					if (val instanceof String) {
						String [] pair = ( (String) val ).split("=");
						theHash.put(pair[0], pair[1]);				
					}
				}
				returnVector.add(theHash);
			}
			return returnVector;
		} else {
			return retList;
		}
	}

	/**
	 * Runs rrlpar -o cancel for the partition id, with no -t side; on success it returns one
	 * Hashtable per returned record.
	 */
	public List cancel(String lparId)
	{
		Vector<String> rrlparParms = new Vector<String>();
		rrlparParms.add("rrlpar");
		rrlparParms.add("-m");
		rrlparParms.add(m_auth.getMtms());
		rrlparParms.add("--id");
		rrlparParms.add(lparId);
		rrlparParms.add("-o");
		rrlparParms.add("cancel");

		String[] parmsArray = new String[rrlparParms.size()];
		rrlparParms.copyInto(parmsArray);
				
		List retList = this.execute(parmsArray);
		if (getExitValue() == 0) {
			// success!
			Vector<Hashtable<String, String>> returnVector =
					new Vector<Hashtable<String, String>>(retList.size());
			ListIterator li = retList.listIterator();
			while (li.hasNext()) {
				Hashtable<String, String> theHash;
				CSVRecord record = (CSVRecord) li.next();
				Object[] values = record.toArray();
				theHash = new Hashtable<String, String>(values.length);
				for (Object val : values) {
					if (val instanceof String) {
						String [] pair = ( (String) val ).split("=");
						theHash.put(pair[0], pair[1]);				
					}
				}
				returnVector.add(theHash);
			}
			return returnVector;
		} else {
			return retList;
		}
	}
	
	/**
	 * Used to recover from a source failure for a restart
	 * 
	 * @param lparId - the partition id for the Source
	 * @param force - boolean
	 */
	public List recoverSource(String lparId, boolean force)
	{
		// Targets the source side with -t s; --force is appended after the operation only when
		// force is true.
		Vector<String> rrlparParms = new Vector<String>();
		rrlparParms.add("rrlpar");
		rrlparParms.add("-m");
		rrlparParms.add(m_auth.getMtms());
		rrlparParms.add("--id");
		rrlparParms.add(lparId);
		rrlparParms.add("-t");
		rrlparParms.add("s");
		rrlparParms.add("-o");
		rrlparParms.add("recover");
		if (force) {
			rrlparParms.add("--force");
		}

		String[] parmsArray = new String[rrlparParms.size()];
		rrlparParms.copyInto(parmsArray);
				
		List retList = this.execute(parmsArray);
		if (getExitValue() == 0) {
			// success!
			Vector<Hashtable<String, String>> returnVector =
					new Vector<Hashtable<String, String>>(retList.size());
			ListIterator li = retList.listIterator();
			while (li.hasNext()) {
				Hashtable<String, String> theHash;
				CSVRecord record = (CSVRecord) li.next();
				Object[] values = record.toArray();
				theHash = new Hashtable<String, String>(values.length);
				for (Object val : values) {
					if (val instanceof String) {
						String [] pair = ( (String) val ).split("=");
						theHash.put(pair[0], pair[1]);				
					}
				}
				returnVector.add(theHash);
			}
			return returnVector;
		} else {
			return retList;
		}
	}

	/**
	 * Builds the same arguments as recoverSource with force false: source side, recover operation,
	 * no --force.
	 */
	public List recoverSourceByPartitionId(String partitionId)
	{
		Vector<String> rrlparParms = new Vector<String>();
		rrlparParms.add("rrlpar");
		rrlparParms.add("-m");
		rrlparParms.add(m_auth.getMtms());
		rrlparParms.add("--id");
		rrlparParms.add(partitionId);
		rrlparParms.add("-t");
		rrlparParms.add("s");
		rrlparParms.add("-o");
		rrlparParms.add("recover");
		
		String[] parmsArray = new String[rrlparParms.size()];
		rrlparParms.copyInto(parmsArray);
				
		List retList = this.execute(parmsArray);
		if (getExitValue() == 0) {
			// success!
			Vector<Hashtable<String, String>> returnVector =
					new Vector<Hashtable<String, String>>(retList.size());
			ListIterator li = retList.listIterator();
			while (li.hasNext()) {
				Hashtable<String, String> theHash;
				CSVRecord record = (CSVRecord) li.next();
				Object[] values = record.toArray();
				theHash = new Hashtable<String, String>(values.length);
				for (Object val : values) {
					if (val instanceof String) {
						String [] pair = ( (String) val ).split("=");
						theHash.put(pair[0], pair[1]);				
					}
				}
				returnVector.add(theHash);
			}
			return returnVector;
		} else {
			return retList;
		}
	}

	/**
	 * Used to recover from a destination failure for a restart
	 * 
	 * @param lparId - the partition id
	 * @param force - boolean
	 */
	public List recoverDestination(String lparId, boolean force)
	{
		// Same argument order as recoverSource, except that -t d selects the destination side.
		Vector<String> rrlparParms = new Vector<String>();
		rrlparParms.add("rrlpar");
		rrlparParms.add("-m");
		rrlparParms.add(m_auth.getMtms());
		rrlparParms.add("--id");
		rrlparParms.add(lparId);
		rrlparParms.add("-t");
		rrlparParms.add("d");
		rrlparParms.add("-o");
		rrlparParms.add("recover");
		if (force) {
			rrlparParms.add("--force");
		}

		String[] parmsArray = new String[rrlparParms.size()];
		rrlparParms.copyInto(parmsArray);
				
		List retList = this.execute(parmsArray);
		if (getExitValue() == 0) {
			// success!
			Vector<Hashtable<String, String>> returnVector =
					new Vector<Hashtable<String, String>>(retList.size());
			ListIterator li = retList.listIterator();
			while (li.hasNext()) {
				Hashtable<String, String> theHash;
				CSVRecord record = (CSVRecord) li.next();
				Object[] values = record.toArray();
				theHash = new Hashtable<String, String>(values.length);
				for (Object val : values) {
					if (val instanceof String) {
						String [] pair = ( (String) val ).split("=");
						theHash.put(pair[0], pair[1]);				
					}
				}
				returnVector.add(theHash);
			}
			return returnVector;
		} else {
			return retList;
		}
	}

	/**
	 * --force is always set here; cleanupByPartitionId and cleanup run the same operation without
	 * it.
	 */
	public List forceCleanupByPartitionId(String partitionId)
	{
		Vector<String> rrlparParms = new Vector<String>();
		rrlparParms.add("rrlpar");
		rrlparParms.add("-m");
		rrlparParms.add(m_auth.getMtms());
		rrlparParms.add("--id");
		rrlparParms.add(partitionId);
		rrlparParms.add("-o");
		rrlparParms.add("cleanup");
		rrlparParms.add("--force");

		String[] parmsArray = new String[rrlparParms.size()];
		rrlparParms.copyInto(parmsArray);
				
		List retList = this.execute(parmsArray);
		if (getExitValue() == 0) {
			// success!
			Vector<Hashtable<String, String>> returnVector =
					new Vector<Hashtable<String, String>>(retList.size());
			ListIterator li = retList.listIterator();
			while (li.hasNext()) {
				Hashtable<String, String> theHash;
				CSVRecord record = (CSVRecord) li.next();
				Object[] values = record.toArray();
				theHash = new Hashtable<String, String>(values.length);
				for (Object val : values) {
					if (val instanceof String) {
						String [] pair = ( (String) val ).split("=");
						theHash.put(pair[0], pair[1]);				
					}
				}
				returnVector.add(theHash);
			}
			return returnVector;
		} else {
			return retList;
		}
	}

	
	/**
	 * Builds the same argument list as cleanup: the cleanup operation for a partition id, with
	 * --retaindev only when retaindev is true. The result is parsed the same way.
	 */
	public List cleanupByPartitionId(String lparId, boolean retaindev)
	{
		Vector<String> rrlparParms = new Vector<String>();
		rrlparParms.add("rrlpar");
		rrlparParms.add("-m");
		rrlparParms.add(m_auth.getMtms());
		rrlparParms.add("--id");
		rrlparParms.add(lparId);
		rrlparParms.add("-o");
		rrlparParms.add("cleanup");
		if (retaindev) {
			rrlparParms.add("--retaindev");
		}

		String[] parmsArray = new String[rrlparParms.size()];
		rrlparParms.copyInto(parmsArray);
				
		List retList = this.execute(parmsArray);
		if (getExitValue() == 0) {
			// success!
			Vector<Hashtable<String, String>> returnVector =
					new Vector<Hashtable<String, String>>(retList.size());
			ListIterator li = retList.listIterator();
			while (li.hasNext()) {
				Hashtable<String, String> theHash;
				CSVRecord record = (CSVRecord) li.next();
				Object[] values = record.toArray();
				theHash = new Hashtable<String, String>(values.length);
				for (Object val : values) {
					if (val instanceof String) {
						String [] pair = ( (String) val ).split("=");
						theHash.put(pair[0], pair[1]);				
					}
				}
				returnVector.add(theHash);
			}
			return returnVector;
		} else {
			return retList;
		}
	}

	
	public List cleanup(String lparId, boolean retaindev)
	{
		// The cleanup operation without --force; --retaindev is added only when retaindev is true.
		Vector<String> rrlparParms = new Vector<String>();
		rrlparParms.add("rrlpar");
		rrlparParms.add("-m");
		rrlparParms.add(m_auth.getMtms());
		rrlparParms.add("--id");
		rrlparParms.add(lparId);
		rrlparParms.add("-o");
		rrlparParms.add("cleanup");
		if (retaindev) {
			rrlparParms.add("--retaindev");
		}

		String[] parmsArray = new String[rrlparParms.size()];
		rrlparParms.copyInto(parmsArray);
				
		List retList = this.execute(parmsArray);
		if (getExitValue() == 0) {
			// success!
			Vector<Hashtable<String, String>> returnVector =
					new Vector<Hashtable<String, String>>(retList.size());
			ListIterator li = retList.listIterator();
			while (li.hasNext()) {
				Hashtable<String, String> theHash;
				CSVRecord record = (CSVRecord) li.next();
				Object[] values = record.toArray();
				theHash = new Hashtable<String, String>(values.length);
				for (Object val : values) {
					if (val instanceof String) {
						String [] pair = ( (String) val ).split("=");
						theHash.put(pair[0], pair[1]);				
					}
				}
				returnVector.add(theHash);
			}
			return returnVector;
		} else {
			return retList;
		}
	}

	/**
	 * Sets the remote restart status of the source partition to "Remote Restarted"
	 * 
	 * @param lparName
	 */
	public List setSourceRestarted(String lparName)
	{
		// The option order differs from the other methods, with -o set first. The -i value here is
		// a plain key=value String, added without the surrounding quotes that restartDestination
		// puts on its -i record.
		Vector<String> rrlparParms = new Vector<String>();
		rrlparParms.add("rrlpar");
		rrlparParms.add("-o");
		rrlparParms.add("set");
		rrlparParms.add("-m");
		rrlparParms.add(m_auth.getMtms());
		rrlparParms.add("-p");
		rrlparParms.add(lparName);
		rrlparParms.add("-t");
		rrlparParms.add("s");
		rrlparParms.add("-i");
		rrlparParms.add("remote_restart_status=Remote Restarted");

		String[] parmsArray = new String[rrlparParms.size()];
		rrlparParms.copyInto(parmsArray);
				
		List retList = this.execute(parmsArray);
		if (getExitValue() == 0) {
			// success!
			Vector<Hashtable<String, String>> returnVector =
					new Vector<Hashtable<String, String>>(retList.size());
			ListIterator li = retList.listIterator();
			while (li.hasNext()) {
				Hashtable<String, String> theHash;
				CSVRecord record = (CSVRecord) li.next();
				Object[] values = record.toArray();
				theHash = new Hashtable<String, String>(values.length);
				for (Object val : values) {
					if (val instanceof String) {
						String [] pair = ( (String) val ).split("=");
						theHash.put(pair[0], pair[1]);				
					}
				}
				returnVector.add(theHash);
			}
			return returnVector;
		} else {
			return retList;
		}
	}

	/**
	 * Runs refdev, not rrlpar: the managed system comes from the system argument instead of the
	 * authentication handle. The raw execute list is returned with no exit-value check or parsing,
	 * so success must be read from getExitValue().
	 */
	public List refdev(String lparId, String system)
	{
		Vector<String> rrlparParms = new Vector<String>();
		rrlparParms.add("refdev");
		rrlparParms.add("-m");
		rrlparParms.add(system);
		rrlparParms.add("--id");
		rrlparParms.add(lparId);

		String[] parmsArray = new String[rrlparParms.size()];
		rrlparParms.copyInto(parmsArray);
				
		List retList = this.execute(parmsArray);
		return retList;
	}

}
