/*
 * Reads test cases from a properties file, runs one listener task per inventory, and prints a
 * timing report when they finish or the wait ends. Each line becomes a TestCase of
 * InventoryGroups, each group holding oid/type specs and a multiplier. InventoryTask subclasses
 * start the discovery, and their completion callbacks hand the task to a shared Progress object.
 * Progress removes the task's ID from its outstanding set, records timestamps, and wakes the
 * thread blocked in launchAndReport once the set is empty. The static timeout and wait values are
 * reset from system properties each time an instance is constructed, and tasks and Progress read
 * them.
 */
package com.ibm.vmcontrol.rf.power.cli;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionStatus;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgmt.utils.IThreadContext;
import com.ibm.sysmgmt.utils.ThreadContextService;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.discovery.ExtendedDiscoveryModuleAttributes;
import com.ibm.usmi.services.discovery.IExtendedDiscoveryStatusListener;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.Constants;
import com.ibm.vmcontrol.rf.power.discovery.PowerExtendedDiscoveryThreadBase;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Common code shared by the PowerMultiInventory tests. 
 */
@Copyright("\n\nLicensed Materials - Property of IBM\n" +
		 "\n(C) Copyright IBM Corp. 2013 All Rights Reserved.\n\n"+
		 "US Government Users Restricted Rights - Use, duplication or\n"+
		 "disclosure restricted by GSA ADP Schedule Contract with\n"+
		 "IBM Corp.\n\n\n")
public class PowerMultiInventoryCommon {
	//The classname string for logger.
	private  static String 		CLASSNAME = PowerMultiInventoryCommon.class.getName();

	/**
	 * The CommonLogger class based on the logger for this classname 
	 * which could be configured using logging properties set against this 
	 * classname.
	 */
	private static final CommonLogger logger = 
			new CommonLogger(
					Logger.getLogger(CLASSNAME), "Power");

	/**
	 * Inventory type codes read from the test file. init compares them case-insensitively, so "f"
	 * and "F" both mean a full inventory.
	 */
	private static final String FULL = "F";
	private static final String LITE = "L";
	private static final String RELOCATION = "R";
	/**
	 * Column width that padTo fills names out to, so the stage text in report lines starts at the
	 * same column.
	 */
	private static int PAD_TO = 70;
	
	/**
	 * Bound passed to Object.wait in launchAndReport and printed in the timed-out report lines.
	 */
	public static long timeout_sec = 600000;
	/**
	 * Sent as INVENTORY_WAIT_TIME by InventoryTask.init unless it is zero.
	 */
	public static long inv_wait_time_ms = 2000;
	/**
	 * Per-instance counter that getDiscoveryId pre-increments, so the first ID from an instance
	 * ends in "-1".
	 */
	public long invCount = 0;
	
	public PowerMultiInventoryCommon() {
		// Long.getLong returns the default when the property is unset or not a valid long. Because
		// the fields are static, the latest instance built sets the values for every task.
		timeout_sec = Long.getLong("com.ibm.vmcontrol.rf.power.cli.PowerMultiInventoryCommon.timeoutSec", 600000);
		inv_wait_time_ms = Long.getLong("com.ibm.vmcontrol.rf.power.cli.PowerMultiInventoryCommon.invWaitTimeMS", 2000);		
	}
	
	/**
	 * Reads the test-cases properties file, one test case per line.
	 * @return the parsed test cases
	 */
	public List<TestCase> getTestCases() throws VSMException {
		String METHODNAME = "getTestCases";
		if ( logger.isLoggable(Level.FINER) ) {
			logger.entering(CLASSNAME, METHODNAME);
		}
		
		//read the properties from the testcase file into an arrayList of TestCase
		List<TestCase> testcases = new ArrayList<TestCase>();

		String filename = null;
		BufferedReader rdr = null;
		try {
			// The directory constant is joined to the file name as is, so it must already end with
			// a separator.
			filename = Constants.LWI_CONF_OVERRIDES_DIRECTORY + "PowerMultiDiscoverTest.properties";
			rdr = new BufferedReader(new FileReader(filename));
			String line = null;
			// Every line is parsed, blank ones included. A blank or malformed line throws
			// NumberFormatException or ArrayIndexOutOfBoundsException from parseTestCase, and
			// neither is wrapped in VSMException.
			while( (line = rdr.readLine()) != null ) {
				testcases.add(parseTestCase(line));
			}            
		} catch (FileNotFoundException fnfe) {
			throw new VSMException("Unable to find testcase properties file " + filename, fnfe);
		} catch (IOException ioe) {
			throw new VSMException("Unable to read testcase properties file " + filename, ioe);			
		} finally {
			try {
				if (rdr != null)
					rdr.close();
			} catch (IOException ioe) {
				// An exception thrown from this finally block replaces any VSMException already
				// thrown by the try block.
				throw new VSMException("Unable to close testcase properties file " + filename, ioe);			
            }
		}
		
		if (logger.isLoggable(Level.FINEST)) {
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "testcases: " + testcases.toString());
        }

        
		if ( logger.isLoggable(Level.FINER) ) {
			logger.exiting(CLASSNAME, METHODNAME);
		}
		
		return testcases;
	}

	/**
	 * Commas separate groups, "|" separates specs within a group, and "-" separates oid from type.
	 * The last "|" field is the group's multiplier. For example, "101-F|102-L|3,200-R|1" yields a
	 * group of (101,F) and (102,L) with multiplier 3, and a group of (200,R) with multiplier 1.
	 */
	private TestCase parseTestCase(String line) {
		TestCase tc = new TestCase(line);
		String[] groups = line.split(",");
		for (String group : groups) {
			InventoryGroup invGroup = new InventoryGroup();
			// The pipe is escaped because String.split takes a regular expression.
			String[] oidtypes = group.split("\\|");
			long multiplier = Long.parseLong(oidtypes[oidtypes.length-1]);
			invGroup.setMultiplier(multiplier);
			for (int i = 0; i < oidtypes.length-1; i++) {
				String[] oidtype = oidtypes[i].split("-");
				invGroup.addInv(Long.parseLong(oidtype[0]), oidtype[1]);
			}
			tc.addGroup(invGroup);
		}
		return tc;
	}

	/**
	 * Launches all tasks, then waits until the progress tracker reports that
	 * every inventory has completed or the timeout expires, and prints the results.
	 */
	public void launchAndReport(boolean verbose, PrintWriter stdout, 
			TestCase testcase,
			Progress progress,
			List<InventoryTask> tasks) throws Exception {
		for (InventoryTask task : tasks) {
			task.launch();
		}
				
		// wait must be called while holding the progress monitor. inventoryComplete takes the same
		// monitor to call notifyAll.
		synchronized (progress) {
			progress.wait(timeout_sec);
		}
		// Reached when the wait is notified or the bound runs out. IDs still outstanding then are
		// reported as timed out.
		printResults(verbose, stdout, testcase, tasks, progress);
	}

	public void printResults(boolean verbose, PrintWriter out, TestCase testCase, List<InventoryTask> tasks, Progress progress) {
		out.println("============== START RESULTS FOR " + testCase.getTestString());
		Date lastDate = null;
		for (InventoryTimestamp timestamp : progress.getSortedResults()) {
			// Date.toString has one-second resolution, so a blank line separates entries from
			// different seconds. lastDate is updated even for entries that are skipped below.
			if (lastDate != null && !lastDate.toString().equals(timestamp.getDate().toString())) {
				out.println(" ");
			}
			lastDate = timestamp.getDate();
			//if not verbose, skip the verbose-only timestamps
			if (!verbose && (verbose || timestamp.isVerbose()))
				continue;
			out.println(timestamp.getMsg());
		}	
		// This is an empty string when nothing is outstanding, so println still emits a blank
		// line.
		out.println(progress.getTimedOutResults());
		out.println("============== END RESULTS FOR " + testCase.getTestString());		
		out.flush();
	}

	/**
	 * Builds "target(oid)*host-type-count". For example, a target named lpar1 with oid 42 on host
	 * hostA with type F gives "lpar1(42)*hostA-F-1" on the first call. The counter keeps repeated
	 * specs for the same oid distinct.
	 */
	public String getDiscoveryId(long oid, String type) throws VSMException {
		IManageableEndpoint targetMEP = MEUtils.getTargetMEP(oid);
		String discoveryId = 
				MEUtils.getMEName(targetMEP) + 
				"(" + oid + ")" +"*"+
				MEUtils.getMEName(MEUtils.getHostMEP(targetMEP)) + 
				"-" + type + 
				"-" + ++invCount; 
		return discoveryId;
	}

	/**
	 * Appends spaces until the length reaches PAD_TO. A 20-character name gets 50 spaces, and a
	 * buffer already at 70 or longer is left unchanged.
	 */
	private static void padTo(StringBuffer buf) {
		for (int i = PAD_TO - buf.length(); i > 0; i--) {
			buf.append(" ");
		}		
	}
	
	/**
	 * Listener for one inventory. It receives discovery callbacks and forwards its completion to
	 * the shared Progress. Subclasses implement launch, and getSummary and the timing getters read
	 * the discovery thread object stored with setInvThrd.
	 */
	public static abstract class InventoryTask implements IExtendedDiscoveryStatusListener {
		private long        oid;
		private String      invType = null;
		private Progress    progress;
		private String      discoveryId = null;
		private IManageableEndpoint targetMEP = null;
		private IThreadContext extDiscoveryContext = null;
		private ExtendedDiscoveryModuleAttributes attributes = null;
		private PowerExtendedDiscoveryThreadBase invThrd = null;
		private long submittedTime;
		/**
		 * Overall status from the last discoveryComplete. It starts at 0, so isSuccess is false
		 * until a status of 5 arrives.
		 */
		private int status;
		private String error = "failed";		
        
		public InventoryTask(long oid, String invType, String discoveryId, Progress progress) {
			this.oid = oid;
			this.invType = invType;
			this.discoveryId = discoveryId;
			this.progress = progress;
			this.attributes = new ExtendedDiscoveryModuleAttributes(CLASSNAME);
		}
		
		/**
		 * Starts the inventory for this task.
		 */
		public abstract void launch();
		
		/**
		 * Builds the discovery properties. F adds no flag, L adds liteInventory, R adds
		 * relocationInventory, and any other code also adds none. Properties replace those on the
		 * attributes only when the list is not empty. It also captures the ThreadContext of the
		 * calling thread.
		 */
		public void init() throws Exception {
			List<Property> attrs = new ArrayList<Property>();
			if (inv_wait_time_ms!=0 ) {
				attrs.add(new Property("INVENTORY_WAIT_TIME", Long.valueOf(inv_wait_time_ms)));
			}
			targetMEP = MEUtils.getTargetMEP(oid);
			if (!invType.equalsIgnoreCase(FULL)) {
				if (invType.equalsIgnoreCase(LITE)) {
					attrs.add(new Property("liteInventory"));
				}
				if (invType.equalsIgnoreCase(RELOCATION)) {
					attrs.add(new Property("relocationInventory"));
				}
			}
			if (!attrs.isEmpty()) {
				attributes.setProperties(attrs.toArray(new Property[0]));
			}			
			extDiscoveryContext = ThreadContextService.getCurrent();
		}

		public long getSubmittedTime() {
			return submittedTime;
		}

		public void setSubmittedTime(long submittedTime) {
			this.submittedTime = submittedTime;
		}

		public PowerExtendedDiscoveryThreadBase getInvThrd() {
			return invThrd;
		}

		public void setInvThrd(PowerExtendedDiscoveryThreadBase invThrd) {
			this.invThrd = invThrd;
		}

		public long getOid() {
			return oid;
		}

		public String getDiscoveryId() {
			return discoveryId;
		}

		public void setDiscoveryId(String discoveryId) {
			this.discoveryId = discoveryId;
		}

		public IManageableEndpoint getTargetMEP() {
			return targetMEP;
		}

		public void setTargetMEP(IManageableEndpoint targetMEP) {
			this.targetMEP = targetMEP;
		}

		public IThreadContext getExtDiscoveryContext() {
			return extDiscoveryContext;
		}

		public void setExtDiscoveryContext(IThreadContext extDiscoveryContext) {
			this.extDiscoveryContext = extDiscoveryContext;
		}

		public ExtendedDiscoveryModuleAttributes getAttributes() {
			return attributes;
		}

		public void setAttributes(ExtendedDiscoveryModuleAttributes attributes) {
			this.attributes = attributes;
		}

		/**
		 * On success this reads the summary from the discovery thread object, so setInvThrd must
		 * have been called. Otherwise it returns the error text, which is "failed" unless a
		 * callback replaced it.
		 */
		public String getSummary() {
			if (isSuccess()) {
				return invThrd.getSummary();
			} else {
				return error;
			}
		}
		
		public boolean isSuccess() {
			return status==5;
		}
		
		//Timing info - when each stage of the inventory happened
		public long getOfferedToDQTime() {
			return invThrd.getInvOfferedToDQ();
		}

		public long getAppendedTime() {
			return invThrd.getInvAppended();
		}

		public long getTakenFromDQTime() {
			return invThrd.getInvTakenFromDQ();
		}
		
		public long getStartTime() {
			return invThrd.getInvStarted();
		}
		
		public long getCompletedTime() {
			return invThrd.getInvCompleted();
		}
		
				
		@Override
		public void discoveryComplete(String discoveryId, ResourceCollectionStatus status) {
			String methodName = "discoveryComplete";
			if ( logger.isLoggable(Level.FINER) ) {
				logger.entering(CLASSNAME, methodName);
			}
			// The status is stored before Progress is told, because inventoryComplete calls
			// isSuccess to choose which timestamps to record.
			this.status  = status.getOverallStatus();
			if (status.getOverallStatus() != 5) {
				error  = MEUtils.getMEName(targetMEP) + ": completion FAILED at " + new Date() + Constants.NEWLINE;
				error += status.getOverallStatusString() + Constants.NEWLINE;
			}
			progress.inventoryComplete(this);
			if ( logger.isLoggable(Level.FINER) ) {
				logger.exiting(CLASSNAME, methodName);
			}
		}

		/**
		 * Status is not changed here, so a task that never received status 5 is recorded as FAILED
		 * with errMsg as its summary.
		 */
		protected void discoveryLaunchError(String errMsg) {
			error = errMsg;
			progress.inventoryComplete(this);			
		}

		@Override
		public void discoveryProgressUpdate(String discoveryId, ResourceCollectionStatus status) {
			String methodName = "discoveryProgressUpdate";
			if ( logger.isLoggable(Level.FINER) ) {
				logger.entering(CLASSNAME, methodName);
			}
			if ( logger.isLoggable(Level.FINER) ) {
				logger.exiting(CLASSNAME, methodName);
			}
		}
	}
	

	public static class TestCase {
		List<InventoryGroup> invGroups = new ArrayList<InventoryGroup>();
		String               testString = null;
		
		public TestCase(String testString) {
			this.testString = testString;
		}
				
		public String getTestString() {
			return testString;
		}

		public void addGroup(InventoryGroup invGroup) {
			invGroups.add(invGroup);
		}
		
		public List<InventoryGroup> getGroups() {
			return invGroups;
		}

		@Override
		public String toString() {
			return "TestCase [invGroups=" + invGroups + "]";
		}
		
	}
	
	public static class InventoryGroup {
		private List <InventorySpec> invs = new ArrayList<InventorySpec>();
		private long multiplier = 0;
		
		public void addInv(long oid, String invType) {
			invs.add(new InventorySpec(oid, invType));
		}
		
		public List<InventorySpec> getInvs() {
			return invs;
		}
		
		public long getMultiplier() {
			return multiplier;
		}

		public void setMultiplier(long multiplier) {
			this.multiplier = multiplier;
		}
		
		@Override
		public String toString() {
			return "InventoryGroup [invs=" + invs + ", multiplier="
					+ multiplier + "]";
		}

	}
	
	public static class InventorySpec {
		private long oid;
		private String type;
		
		public InventorySpec(long oid, String type) {
			this.oid = oid;
			this.type = type;
		}
		
		public long getOid() {
			return oid;
		}
		
		public String getType() {
			return type;
		}

		@Override
		public String toString() {
			return "InventorySpec [oid=" + oid + ", type=" + type + "]";
		}
	}
	
	/**
	 * One stage event of one inventory, sorted by time to build the report. format must run before
	 * getMsg or getDate return anything but null, and getSortedResults does this.
	 */
	public static class InventoryTimestamp implements Comparable<InventoryTimestamp> {
		/**
		 * The stage values also break ties in compareTo, so events of one inventory that share a
		 * millisecond sort in this order.
		 */
		public static final int SUBMITTED = 0;
		public static final int OFFERED = 1;
		public static final int APPENDED = 2;
		public static final int TAKEN = 3;
		public static final int STARTED = 4;
		public static final int COMPLETED = 5;
		public static final int FAILED = 6;

		private long timestamp;
		private int type;
		private String name;
		private Date date = null;
		private String msg = null;
		
		public InventoryTimestamp (long timestamp, int type, String name) {
			this.timestamp = timestamp;
			this.type = type;
			this.name = name;
		}
		
		/**
		 * Builds the padded "name ... stage at date" line. An unknown type leaves only the padded
		 * name.
		 */
		public void format() {
			StringBuffer out = new StringBuffer(name);
			padTo(out);
			date = new Date(timestamp);
			switch (type) {
			case SUBMITTED:
				out.append("submitted at " + date);
				break;
			case OFFERED:
				out.append("offered at " + date);
				break;
			case APPENDED:
				out.append("appended at " + date);
				break;
			case TAKEN:
				out.append("taken at " + date);
				break;
			case STARTED:
				out.append("started at " + date);
				break;
			case COMPLETED:
				out.append("completed at " + date);
				break;
			case FAILED:
				out.append("FAILED at " + date);				
				break;
			default:
				break;
			}
			msg = out.toString();
		}

		public Date getDate() {
			return date;
		}
		
		public String getMsg() {
			return msg;
		}
		
		public long getTimestamp() {
			return timestamp;
		}

		public String getName() {
			return name;
		}
		
		public int getType() {
			return type;
		}
		
		public boolean isVerbose() {
			return type == SUBMITTED || type == OFFERED || type == TAKEN;
		}
		
		@Override
		public int compareTo(InventoryTimestamp o) {
			if (getTimestamp() > o.getTimestamp()) {
				return 1;
			} else if (getTimestamp() < o.getTimestamp()) {
				return -1;
			} else {
				if (getName().equals(o.getName())) {
					return getType() - o.getType();
				}
				return 0;
			}
		}		
	}

	/**
	 * Keeps track of the discovery IDs still outstanding and of the timestamps
	 * recorded for each inventory as it completes.
	 */
	public static class Progress {
		/**
		 * Outstanding discovery IDs. Only IDs added through addDiscoveryId are tracked, and
		 * notifyAll fires when inventoryComplete empties the set.
		 */
		private Set<String> discoveryIds = new HashSet<String>();
		private List<InventoryTimestamp> timestamps = new ArrayList<InventoryTimestamp>();
		
		public void addDiscoveryId(String discoveryId) {
			discoveryIds.add(discoveryId);
		}
		
		/**
		 * Synchronized because it runs from discovery callbacks and must own the monitor to call
		 * notifyAll. A zero appended time means the inventory went through the queue and ran, so
		 * its offered, taken, started and completed times come from the thread. Otherwise the
		 * appended path records offered only if it is nonzero, then appended, then the current
		 * time as completed. A failure records only the current time as FAILED.
		 */
		public synchronized void inventoryComplete(InventoryTask task) {
			discoveryIds.remove(task.getDiscoveryId());
			if (task.isSuccess()) {
				timestamps.add(new InventoryTimestamp(task.getSubmittedTime(), InventoryTimestamp.SUBMITTED, task.getDiscoveryId()));			
				if (task.getAppendedTime() == 0) {
					timestamps.add(new InventoryTimestamp(task.getOfferedToDQTime(), InventoryTimestamp.OFFERED, task.getDiscoveryId()));
					timestamps.add(new InventoryTimestamp(task.getTakenFromDQTime(), InventoryTimestamp.TAKEN, task.getDiscoveryId()));
					timestamps.add(new InventoryTimestamp(task.getStartTime(), InventoryTimestamp.STARTED, task.getDiscoveryId()));
					timestamps.add(new InventoryTimestamp(task.getCompletedTime(), InventoryTimestamp.COMPLETED, task.getDiscoveryId()));
				} else {
					if (task.getOfferedToDQTime() != 0) {
						timestamps.add(new InventoryTimestamp(task.getOfferedToDQTime(), InventoryTimestamp.OFFERED, task.getDiscoveryId()));
					}
					timestamps.add(new InventoryTimestamp(task.getAppendedTime(), InventoryTimestamp.APPENDED, task.getDiscoveryId()));
					timestamps.add(new InventoryTimestamp(System.currentTimeMillis(), InventoryTimestamp.COMPLETED, task.getDiscoveryId()));
				}
			} else {
				timestamps.add(new InventoryTimestamp(System.currentTimeMillis(), InventoryTimestamp.FAILED, task.getDiscoveryId()));
			}
			//We can exit the waiting thread once the last discovery ID has been notified as complete
			if (discoveryIds.isEmpty()) {
				notifyAll();
			}
		}

		public String getTimedOutResults() {
			StringBuffer out = new StringBuffer();
			// Whatever remains in the set was never reported complete, whether by success, failure
			// or launch error.
			for (String timedOutDiscId : discoveryIds) {
				out.append(timedOutDiscId);
				padTo(out);
				out.append("TIMED OUT AFTER " + timeout_sec + " SECONDS");
				out.append(Constants.NEWLINE);
			}
			return out.toString();
		}
		
		/**
		 * Sorts the shared list in place and formats every entry, then returns that same list
		 * rather than a copy.
		 */
		public List<InventoryTimestamp> getSortedResults() {
			Collections.sort(timestamps);
			for (InventoryTimestamp timestamp : timestamps) {
				timestamp.format();
			}
			return timestamps;
		}
		
		@Override
		public String toString() {
			return "Progress [discoveryIds=" + discoveryIds + "]";
		}
		
	}
	

}
