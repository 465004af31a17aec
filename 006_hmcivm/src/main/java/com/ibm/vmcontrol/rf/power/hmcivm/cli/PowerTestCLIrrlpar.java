/*
 * Runs one remote restart (rrlpar) operation against a partition given by its object id and prints
 * the result as a key/value report. verifyrrlpar parses the command-line options and routes to one
 * of eight private run methods, chosen by the operation and src_dest values. Each run method
 * resolves the partition's platform manager and host endpoints and gets an SSH handle for the
 * platform manager. It runs one RrlparCmdCaller call and records either the returned table list in
 * returnValues or an error message on m_vs. printReport then reads both m_vs and returnValues, so
 * a run method must set m_vs before the report is printed.
 */
package com.ibm.vmcontrol.rf.power.hmcivm.cli;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.cli.ReturnCodeException;
import com.ibm.vmcontrol.rf.power.cli.VsmCLI;
import com.ibm.vmcontrol.rf.power.hmcivm.common.CommandContext;
import com.ibm.vmcontrol.rf.power.hmcivm.common.Utils;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.CachedSSHAuthHandle;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.RrlparCmdCaller;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;

import java.io.IOException;
import java.util.Hashtable;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

@Copyright("\n\nLicensed Materials - Property of IBM\n\n" + "(C) Copyright IBM Corp. 2012 All Rights Reserved." + "\n\nUS Government Users Restricted Rights - Use, duplication or\n" + "disclosure restricted by GSA ADP Schedule Contract with\n"
+ "IBM Corp." + "\n\n\n")
public class PowerTestCLIrrlpar extends PowerTestCLI
{
    private static String CLASSNAME = PowerTestCLIrrlpar.class.getName();
	private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");
	/**
	 * Result tables from successful calls, keyed by the partition id from m_vs.getID(); entries
	 * stay in place for the life of this instance, so a later run for the same id replaces the
	 * earlier list.
	 */
	private Hashtable<String, List<Hashtable<String, String>>> returnValues =new Hashtable<String, List<Hashtable<String, String>>>();
	
	/**
	 * Property key on m_vs that holds a failure text; printReport treats any non-empty value under
	 * this key as a failed run.
	 */
	private final String MESSAGE="MESSAGE";
	private final String FAILED="FAILED";
	/**
	 * Leader appended after the partition name in the failure row; the 20-character column format
	 * cuts it off, so the dots only pad out the column.
	 */
	private final String DOTS="..................................................................................................";
	private final String DASHES = "--------------------------------------------------------------------------------------------------------------------------------------------";
	/**
	 * Partition wrapper for the current run, replaced at the start of every run method; it stays
	 * null if the target could not be resolved, and then no report is printed.
	 */
	private VirtualServer m_vs;
	
	/**
	 * Parses the options, resolves the target endpoint from the oid, and dispatches on the
	 * operation value. An operation that matches none of the names runs no command, and no report
	 * is printed unless a command has run.
	 */
	public void verifyrrlpar(VsmCLI.VsmCLI_data m, String[] args, String[] fileBuffers) throws IOException, ReturnCodeException, NumberFormatException, VSMException 
	{	
		String METHODNAME = "verifyrrlpar";
		if(logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME);
	
		// Option specs in the form short|long, where a trailing '=' marks an option that takes a
		// value; these are parsed into m before any getOpt or testOpt lookup.
		String[] usage =
		{
			"h|?", "help", "v|verbose", "a|operation=","u|use_current=", "f|force=", 
			"r|redundantpgvios=","m|mpio=", "l|vlanbridge=", "w|wait=", "d|detail=",
			"t|src_dest=","n|dest_lpar_name=", "o|oid=",
		};
		
		m.m_Util.getOpt_n_Arguments(m, usage, args, METHODNAME);
		
		// When this returns true the shared options handling has finished the invocation, and no
		// endpoint lookup or command is attempted.
		boolean done = m.m_Util.commonOptions(m, METHODNAME);
		
		if (!done)
		{
			String oid = m.m_Util.getOpt("o|oid=", m, METHODNAME);
			String operation = m.m_Util.getOpt("a|operation=",m, METHODNAME);
			// force and use_current are read only for presence, as booleans, while the other
			// options come back as strings and are passed on unchanged to the caller methods.
			boolean force = m.m_Util.testOpt("f|force=", m, METHODNAME);
			String srcDest = m.m_Util.getOpt("t|src_dest=",m, METHODNAME);
			boolean useCur = m.m_Util.testOpt("u|use_current=", m, METHODNAME);
			String redundantVios = m.m_Util.getOpt("r|redundantpgvios=",m, METHODNAME);
			String mpio  = m.m_Util.getOpt("m|mpio=",m, METHODNAME);
			String vlanBridge = m.m_Util.getOpt("l|vlanbridge=",m, METHODNAME);
			String waitTime = m.m_Util.getOpt("w|wait=",m, METHODNAME);
			String detail  = m.m_Util.getOpt("d|detail=",m, METHODNAME);
			String destLparName  = m.m_Util.getOpt("dest_lpar_name=",m, METHODNAME);
			
			try
			{
				// The oid must be a decimal long; a non-numeric value raises
				// NumberFormatException, which is declared by this method and not caught here.
				IManageableEndpoint targetMep = MEUtils.getTargetMEP(Long.parseLong(oid));
				
				if(operation.equals("querydevdesc"))
				{
					runQuerydevdescCommand(m, targetMep);
				}
				else if (operation.equals("restart")) 
				{
					// Only the exact value "d" selects the destination side; any other src_dest
					// value, including a different case, runs the source variant.
					if(srcDest.equals("d"))
					{
						runRestartDestinationCommand(m,targetMep,destLparName,redundantVios,mpio, vlanBridge, waitTime,detail);
					}
					else
					{
						runRestartSourceCommand(m,targetMep, useCur, redundantVios,mpio, vlanBridge, waitTime,detail);
					}
				}
				else if(operation.equals("validate"))
				{
					runValidateCommand(m,targetMep,destLparName);
				}
				else if(operation.equals("cancel"))
				{
					runCancelCommand(m,targetMep);
				}
				else if(operation.equals("recover"))
				{
					if(srcDest.equals("d"))
					{
						runRecoverDestinationCommand(m,targetMep,force);
					}
					else
					{
						runRecoverSourceCommand(m,targetMep,force);
					}
				}
				else if(operation.equals("cleanup"))
				{
					runCleanupCommand(m,targetMep,force);
				}
			}
			catch (VSMException e) 
			{
				// A failure to resolve the target is printed here; the report follows only when a
				// command has run.
				m.m_stdout.printf("%s", e.getMessage());
			}
			if (m_vs != null)
				printReport(m);
		}
		
		if(logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, METHODNAME);
	}	
	
	/**
	 * Queries device descriptions for the partition's own id. The other seven run methods follow
	 * the same pattern: set m_vs first so a report can still show a failure, resolve endpoints,
	 * call the caller, then store either the tables or the first returned element as the message.
	 */
	@SuppressWarnings("unchecked")
	private void runQuerydevdescCommand(VsmCLI.VsmCLI_data m, IManageableEndpoint vsMep) 
	{	
		String METHODNAME = "runQuerydevdescCommand";
		if(logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME);
		
		this.m_vs = new VirtualServer(vsMep);
		SSHAuthHandle auth = null;
		
		try 
		{
			IManageableEndpoint pmMep = MEUtils.getPlatformManagerMEP(vsMep);
			IManageableEndpoint hostMep = MEUtils.getHostMEP(vsMep);
			// The handle comes from a cache keyed on the platform manager endpoint, and it is
			// handed back through Utils.releaseConnection once the try block completes.
			auth = CachedSSHAuthHandle.getSSHAuthHandle(pmMep);
			CommandContext cmdContext = Utils.getCommandContext(hostMep, pmMep);
			// The MTMS from the command context is set on the handle and also given to the caller,
			// so both address the same managed system.
			auth.setMtms(cmdContext.getMtms());
			
			RrlparCmdCaller caller = new RrlparCmdCaller(auth, cmdContext.getMtms());
			List<?> rrlparInfo = caller.querydevdesc(m_vs.getID());
			
			// Success needs both a zero exit value and at least one returned entry. For example,
			// an exit value of 0 with an empty list is neither stored nor recorded as a message,
			// so the report shows only its header rows.
			if (caller.getExitValue() == 0 && (rrlparInfo != null	&& rrlparInfo.size() > 0)) 
			{
				returnValues.put(m_vs.getID(), (List<Hashtable<String, String>>) rrlparInfo);
			} 
			else 
			{
				// On failure the first list element is treated as the error text, which is why the
				// unchecked cast to String is applied to it.
				if (rrlparInfo.size() > 0) 
				{
					m_vs.setProperty(MESSAGE, (String)rrlparInfo.get(0));
				}
			}

			
		} catch (VSMException e) 
		{
			// A failure from endpoint lookup, handle creation or the command itself is stored as
			// the message, so printReport prints the FAILED row. It is also echoed to stdout at
			// once.
			m_vs.setProperty(MESSAGE, e.getMessage());
			m.m_stdout.write("Exception: " + e);
		}
		if(auth != null)
			Utils.releaseConnection(auth);
		if(logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, METHODNAME);
	}

	/**
	 * Restarts on the destination side; unlike the source variant it passes the destination
	 * partition name rather than the partition id, and it never reads use_current.
	 */
	@SuppressWarnings("unchecked")
	private void runRestartDestinationCommand(VsmCLI.VsmCLI_data m,IManageableEndpoint vsMep,String destLparName,String redundantVios,String mpio,String vlanBridge,String waitTime,String detail) 
	{
		String METHODNAME = "runRestartCommand";
		if(logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME);
		
		this.m_vs = new VirtualServer(vsMep);
		SSHAuthHandle auth = null;
		
		try 
		{
			IManageableEndpoint pmMep = MEUtils.getPlatformManagerMEP(vsMep);
			IManageableEndpoint hostMep = MEUtils.getHostMEP(vsMep);
			auth = CachedSSHAuthHandle.getSSHAuthHandle(pmMep);
			CommandContext cmdContext = Utils.getCommandContext(hostMep, pmMep);
			
			auth.setMtms(cmdContext.getMtms());
			RrlparCmdCaller caller = new RrlparCmdCaller(auth, cmdContext.getMtms());
			// The trailing argument is passed as null; the remaining arguments are the raw option
			// strings, so any option not given on the command line reaches the caller as whatever
			// getOpt returned for it.
			List<?> rrlparInfo = caller.restartDestination(destLparName,redundantVios,mpio, vlanBridge, waitTime, detail,null);

			if (caller.getExitValue() == 0 && (rrlparInfo != null && rrlparInfo.size() > 0)) 
			{
				returnValues.put(m_vs.getID(), (List<Hashtable<String, String>>) rrlparInfo);
			} 
			else 
			{
				if (rrlparInfo.size() > 0) 
					m_vs.setProperty(MESSAGE, (String)rrlparInfo.get(0));
			}
		} 
		catch (VSMException e) 
		{  
			m_vs.setProperty(MESSAGE, e.getMessage());
			m.m_stdout.write("Exception: " + e);
		}
		if(auth != null)
			Utils.releaseConnection(auth);
		if(logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, METHODNAME);
	}

	/**
	 * Restarts on the source side for the partition's own id; useCurrData carries the use_current
	 * flag through to the caller.
	 */
	@SuppressWarnings("unchecked")
	private void runRestartSourceCommand(VsmCLI.VsmCLI_data m, IManageableEndpoint vsMep,boolean useCurrData,String redundantVios,String mpio,String vlanBridge,String waitTime,String detail) 
	{
		String METHODNAME = "runRestartCommand";
		if(logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME);
		
		this.m_vs = new VirtualServer(vsMep);
		SSHAuthHandle auth = null;
		
		try 
		{
			IManageableEndpoint pmMep = MEUtils.getPlatformManagerMEP(vsMep);
			IManageableEndpoint hostMep = MEUtils.getHostMEP(vsMep);
			auth = CachedSSHAuthHandle.getSSHAuthHandle(pmMep);
			CommandContext cmdContext = Utils.getCommandContext(hostMep, pmMep);
			auth.setMtms(cmdContext.getMtms());
			
			RrlparCmdCaller caller = new RrlparCmdCaller(auth, cmdContext.getMtms());
			List<?> rrlparInfo = caller.restartSource(m_vs.getID(),useCurrData,redundantVios,mpio, vlanBridge,waitTime,detail);

			if (caller.getExitValue() == 0 && (rrlparInfo != null && rrlparInfo.size() > 0)) 
			{
				returnValues.put(m_vs.getID(), (List<Hashtable<String, String>>) rrlparInfo);
			} 
			else 
			{
				if (rrlparInfo.size() > 0) 
					m_vs.setProperty(MESSAGE, (String)rrlparInfo.get(0));
			}
			
		} 
		catch (VSMException e) 
		{
			m_vs.setProperty(MESSAGE, e.getMessage());
			m.m_stdout.write("Exception: " + e);
		}
		if(auth != null)
			Utils.releaseConnection(auth);
		if(logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, METHODNAME);
	}
	
	/**
	 * Validates using the dest_lpar_name option value; results are still stored under the source
	 * partition's id, because m_vs wraps the oid target.
	 */
	@SuppressWarnings("unchecked")
	private void runValidateCommand(VsmCLI.VsmCLI_data m, IManageableEndpoint vsMep,String newLparName) 
	{
		String METHODNAME = "runValidateCommand";
		if(logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME);
		
		this.m_vs = new VirtualServer(vsMep);
		SSHAuthHandle auth = null;
		
		try 
		{
			IManageableEndpoint pmMep = MEUtils.getPlatformManagerMEP(vsMep);
			IManageableEndpoint hostMep = MEUtils.getHostMEP(vsMep);
			auth = CachedSSHAuthHandle.getSSHAuthHandle(pmMep);
			CommandContext cmdContext = Utils.getCommandContext(hostMep, pmMep);
			auth.setMtms(cmdContext.getMtms());
			
			RrlparCmdCaller caller = new RrlparCmdCaller(auth, cmdContext.getMtms());
			List<?> rrlparInfo = caller.validate(newLparName);

			if (caller.getExitValue() == 0 && (rrlparInfo != null && rrlparInfo.size() > 0)) 
			{
				returnValues.put(m_vs.getID(), (List<Hashtable<String, String>>) rrlparInfo);
			} 
			else 
			{
				if (rrlparInfo.size() > 0) 
					m_vs.setProperty(MESSAGE, (String)rrlparInfo.get(0));
			}
			
		} 
		catch (VSMException e) 
		{
			m_vs.setProperty(MESSAGE, e.getMessage());
			m.m_stdout.write("Exception: " + e);
		}
		if(auth != null)
			Utils.releaseConnection(auth);
		if(logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, METHODNAME);
	}

	/**
	 * Cancels the pending operation for the partition id; success and failure are recorded exactly
	 * as in the other run methods.
	 */
	@SuppressWarnings("unchecked")
	private void runCancelCommand(VsmCLI.VsmCLI_data m, IManageableEndpoint vsMep) 
	{
		String METHODNAME = "runValidateCommand";
		if(logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME);
		
		this.m_vs = new VirtualServer(vsMep);
		SSHAuthHandle auth = null;
		
		try 
		{
			IManageableEndpoint pmMep = MEUtils.getPlatformManagerMEP(vsMep);
			IManageableEndpoint hostMep = MEUtils.getHostMEP(vsMep);
			auth = CachedSSHAuthHandle.getSSHAuthHandle(pmMep);
			CommandContext cmdContext = Utils.getCommandContext(hostMep, pmMep);
			auth.setMtms(cmdContext.getMtms());
			
			RrlparCmdCaller caller = new RrlparCmdCaller(auth, cmdContext.getMtms());
			List<?> rrlparInfo = caller.cancel(m_vs.getID());

			if (caller.getExitValue() == 0 && (rrlparInfo != null && rrlparInfo.size() > 0)) 
				returnValues.put(m_vs.getID(), (List<Hashtable<String, String>>) rrlparInfo);
			else if(rrlparInfo.size() > 0)
				m_vs.setProperty(MESSAGE, (String)rrlparInfo.get(0));
		} 
		catch (VSMException e) 
		{
			m_vs.setProperty(MESSAGE, e.getMessage());
			m.m_stdout.write("Exception: " + e);
		}
		if(auth != null)
			Utils.releaseConnection(auth);
		if(logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, METHODNAME);
	}
	
	/**
	 * Recovers on the source side; force is true only when the f option was present on the command
	 * line.
	 */
	@SuppressWarnings("unchecked")
	private void runRecoverSourceCommand(VsmCLI.VsmCLI_data m, IManageableEndpoint vsMep,boolean force) 
	{
		String METHODNAME = "runRecoverSourceCommand";
		if(logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME);
		
		this.m_vs = new VirtualServer(vsMep);
		SSHAuthHandle auth = null;
		
		try 
		{
			IManageableEndpoint pmMep = MEUtils.getPlatformManagerMEP(vsMep);
			IManageableEndpoint hostMep = MEUtils.getHostMEP(vsMep);
			auth = CachedSSHAuthHandle.getSSHAuthHandle(pmMep);
			CommandContext cmdContext = Utils.getCommandContext(hostMep, pmMep);
			auth.setMtms(cmdContext.getMtms());
			
			RrlparCmdCaller caller = new RrlparCmdCaller(auth, cmdContext.getMtms());
			List<?> rrlparInfo = caller.recoverSource(m_vs.getID(),force);

			if (caller.getExitValue() == 0 && (rrlparInfo != null && rrlparInfo.size() > 0)) 
			{
				returnValues.put(m_vs.getID(), (List<Hashtable<String, String>>) rrlparInfo);
			}
			else if(rrlparInfo.size() > 0)
				m_vs.setProperty(MESSAGE, (String)rrlparInfo.get(0));
			
		} 
		catch (VSMException e) 
		{
			m_vs.setProperty(MESSAGE, e.getMessage());
			m.m_stdout.write("Exception: " + e);
		}
		if(auth != null)
			Utils.releaseConnection(auth);
		if(logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, METHODNAME);
	}
	
	/**
	 * Recovers on the destination side, selected when src_dest is "d".
	 */
	@SuppressWarnings("unchecked")
	private void runRecoverDestinationCommand(VsmCLI.VsmCLI_data m, IManageableEndpoint vsMep,boolean force) 
	{
		String METHODNAME = "runRecoverDestinationCommand";
		if(logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME);
		
		this.m_vs = new VirtualServer(vsMep);
		SSHAuthHandle auth = null;
		
		try 
		{
			IManageableEndpoint pmMep = MEUtils.getPlatformManagerMEP(vsMep);
			IManageableEndpoint hostMep = MEUtils.getHostMEP(vsMep);
			auth = CachedSSHAuthHandle.getSSHAuthHandle(pmMep);
			CommandContext cmdContext = Utils.getCommandContext(hostMep, pmMep);
			auth.setMtms(cmdContext.getMtms());
			
			RrlparCmdCaller caller = new RrlparCmdCaller(auth, cmdContext.getMtms());
			List<?> rrlparInfo = caller.recoverDestination(m_vs.getID(),force);

			if (caller.getExitValue() == 0 && (rrlparInfo != null && rrlparInfo.size() > 0)) 
			{
				returnValues.put(m_vs.getID(), (List<Hashtable<String, String>>) rrlparInfo);
			} else 
			{
				if (rrlparInfo.size() > 0) 
					m_vs.setProperty(MESSAGE, (String)rrlparInfo.get(0));
			}
			
		} 
		catch (VSMException e) 
		{
			m_vs.setProperty(MESSAGE, e.getMessage());
			m.m_stdout.write("Exception: " + e);
		}
		if(auth != null)
			Utils.releaseConnection(auth);
		if(logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, METHODNAME);
	}
	
	/**
	 * Cleans up for the partition id, with force taken from the presence of the f option.
	 */
	@SuppressWarnings("unchecked")
	private void runCleanupCommand(VsmCLI.VsmCLI_data m, IManageableEndpoint vsMep,boolean force) 
	{
		String METHODNAME = "runCleanupCommand";
		if(logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME);
		
		this.m_vs = new VirtualServer(vsMep);
		SSHAuthHandle auth = null;
		
		try 
		{
			IManageableEndpoint pmMep = MEUtils.getPlatformManagerMEP(vsMep);
			IManageableEndpoint hostMep = MEUtils.getHostMEP(vsMep);
			auth = CachedSSHAuthHandle.getSSHAuthHandle(pmMep);
			CommandContext cmdContext = Utils.getCommandContext(hostMep, pmMep);
			auth.setMtms(cmdContext.getMtms());
			
			RrlparCmdCaller caller = new RrlparCmdCaller(auth, cmdContext.getMtms());
			List<?> rrlparInfo = caller.cleanup(m_vs.getID(),force);

			if (caller.getExitValue() == 0 && (rrlparInfo != null && rrlparInfo.size() > 0)) 
			{
				returnValues.put(m_vs.getID(), (List<Hashtable<String, String>>) rrlparInfo);
			} 
			else 
			{
				if (rrlparInfo.size() > 0) 
					m_vs.setProperty(MESSAGE, (String)rrlparInfo.get(0));
			}
			
		} 
		catch (VSMException e) 
		{
			m_vs.setProperty(MESSAGE, e.getMessage());
			m.m_stdout.write("Exception: " + e);
		}
		if(auth != null)
			Utils.releaseConnection(auth);
		if(logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, METHODNAME);
	}
	
	/**
	 * Prints a header naming the partition as name(objectId), then either a single FAILED row or
	 * every key/value pair stored for the partition id. It is called only when m_vs is non-null.
	 */
	@Override
	protected void printReport(VsmCLI.VsmCLI_data m) throws VSMException 
	{	
		String METHODNAME = "printStorageDevicesReport";
		if(logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME);
		
		// Left-justifies the first column and cuts it at 20 characters. For example, the key
		// "state" is padded with 15 spaces, while a 30-character key loses its last 10 characters.
		String format = "%-20.20s %s\n";
		
		m.m_stdout.println("\n"+DASHES);
		m.m_stdout.println("rrlpar VERIFICATION TEST        Partition: "+ MEUtils.getMEName(m_vs.getMEP())+"("+ m_vs.getMEP().getObjectID()+")");		
		m.m_stdout.println(DASHES+"\n\n");
		
		m.m_stdout.printf(format,"Key","Value");
		m.m_stdout.println(DASHES);
		
		// A recorded message takes priority over any stored tables; the method returns after the
		// failure row without printing key/value data.
		if(m_vs.getProperty(MESSAGE)!= null && m_vs.getProperty(MESSAGE).length()> 0)
		{
			// For a partition shown as "lp1(42)", which is 7 characters, the dots fill the
			// remaining 13 characters of the column before FAILED is printed.
			m.m_stdout.printf(format,MEUtils.getMEName(m_vs.getMEP())+"("+ m_vs.getMEP().getObjectID()+")"+DOTS,FAILED);
			// The raw message and the connection hint are printed only in verbose mode; otherwise
			// the FAILED row is the only detail shown.
			if(m.m_verbose)
			{
				m.m_stdout.println(m_vs.getProperty(MESSAGE));
				m.m_stdout.println("Please verify connection to the HMC.");
			}
			m.m_stdout.println(DASHES+"\n");
			return;
		}
		
		// This is null when the command returned nothing and recorded no message, and in that case
		// only the header and closing dashes appear.
		List<Hashtable<String, String>> aList =returnValues.get(m_vs.getID());
		
		if (aList != null)
		for (Hashtable<String,String> hTable : aList) 
		{
			// Each table is printed in Hashtable key order, which follows no defined sequence, so
			// row order within a table can differ from one run to the next.
			for (String key : hTable.keySet()) 
			{
				String value = hTable.get(key);
				m.m_stdout.printf(format,key,value);
			}
		}
		m.m_stdout.println(DASHES+"\n");
		if(logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, METHODNAME);
	}

	/**
	 * Provides a one-line description of what this test command does.
	 */
	@Override
	public String getSummary() 
	{
		return "Performs remote restart operations.";
	}
}
