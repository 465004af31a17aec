/*
 * Builds and runs migrlpar command lines that validate, migrate, stop or recover partition moves,
 * all through one private builder that adds each flag only when its argument is present. Before a
 * command runs, validate, migrate and getRemoteManagedSystems can run a key exchange with the
 * remote host through MkauthkeysCmdCaller, and a nonzero exit from that step stops the call with
 * CommandCallException. The wait time set by setWaitTime is kept on the instance, so every later
 * command from this caller carries it. getRemoteManagedSystems lists remote systems through
 * LssyscfgCmdCaller and treats a nonzero exit or an empty result as failure.
 */
package com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall;

import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;

import java.util.List;
import java.util.ListIterator;
import java.util.Vector;

public class MigrlparCmdCaller extends BaseCommandCaller{
	public static String copyright() {
		return "\n\nLicensed Materials - Property of Examplecorp\nPackage: com.ibm.library.graphics\n(C) Copyright Examplecorp Inc. 2007, 2012. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Examplecorp Inc.\n\n";
	}
	
	
	/**
	 * A value of -1 means no wait time, and performAction leaves out -w only for exactly -1, so 0
	 * is still passed on.
	 */
	private int waitTimeMinutes = -1;
	
	/** 
	 * Contructs the caller
	 */
	
	public MigrlparCmdCaller(SSHAuthHandle auth){
		super(auth);
	}
	

	/**
	 * Validate Move
	 * @param src   source system  
	 * @param tgt   target system
	 * @param lparId        Long.Array of  lpar ids 
	 * @throws CommandCallException 
	 */
	public List validate(final String src, final String tgt, final long[] lparId, final String ipaddr, final String userId, final String password, final boolean doExchangeKeys) throws CommandCallException{
		if(doExchangeKeys){
			exchangeKeys(ipaddr, userId, password);
		}
		// The password is used only for the key exchange and never reaches migrlpar, and
		// validation always runs synchronously.
		return performAction("v", src, tgt, lparId, ipaddr, userId, false);
	}
	
	/**
	 * Migrate
	 * @param src   source system  
	 * @param tgt   target system
	 * @param lparId        lpar id 
	 * @throws CommandCallException 
	 */
	public List migrate(final String src, final String tgt, final long lparId, final String ipaddr, final String userId, final String password, final boolean doExchangeKeys, final boolean isAsynch) throws CommandCallException{
		if(doExchangeKeys){
			this.exchangeKeys(ipaddr, userId, password);
		}
		// The single id is wrapped in a one-element array so it goes through the same
		// comma-joining path as validate.
		return performAction("m", src, tgt, new long[]{lparId}, ipaddr, userId, isAsynch);
	}
	
	/**
	 * Stop Migrate
	 * @param src   source system  
	 * @param tgt   target system
	 * @param lparId        lpar id 
	 * @throws CommandCallException 
	 */
	public List stop(final String src, final String tgt, final long lparId) throws CommandCallException{
		// Passing null for the address and user leaves out --ip and -u, and no --force is added
		// because the action is not "r".
		return performAction("s", src, tgt, new long[]{lparId}, null, null, false);
	}
	
	/**
	 * Recover a migration
	 * @param src   source system  
	 * @param tgt   target system
	 * @param lparId        lpar id 
	 * @throws CommandCallException 
	 */
	public List recover(final String src, final String tgt, final long lparId, final String ipaddr, final String userId) throws CommandCallException{
		// A null ipaddr here makes performAction add --force.
		return performAction("r", src, tgt, new long[]{lparId}, ipaddr, userId, false);
	}
	
   /**
    * Sets the wait time in minutes passed to migrlpar with -w.
    * @param waitTimeMinutes
    */
	public void  setWaitTime(final int waitTimeMinutes){
		this.waitTimeMinutes = waitTimeMinutes;
	}
	
	private List performAction(final String action, final String src, final String tgt,  final long[] lparIds, final String ipaddr, final String userId, final boolean isAsynch) 
	throws CommandCallException {
	    Vector cmdParms = new Vector();
		cmdParms.add("migrlpar");
		cmdParms.add("-o");
		cmdParms.add(action);
		// isAsynch has an effect only for the migrate action, and callers that pass another action
		// with true get no --async.
		if(action.equals("m") && isAsynch){
			cmdParms.add("--async");
		}
		if(src != null){
			cmdParms.add("-m");
			cmdParms.add(src);
		}
		// An empty target is skipped, but an empty source still adds -m with an empty value,
		// because src is checked only for null.
		if(tgt != null && tgt.length() > 0){
			cmdParms.add("-t");
			cmdParms.add(tgt);
		}
		if(lparIds != null){
			cmdParms.add("--id");
		    StringBuffer ids = new StringBuffer();
		    // A non-null array must hold at least one id, since the first element is read
		    // directly; for example {3, 7, 12} becomes "3,7,12".
		    ids.append(Long.toString(lparIds[0]));
		    for(int i=1; i<lparIds.length; i++){
		    	ids.append(',');
		    	ids.append(Long.toString(lparIds[i]));
		    }
		    cmdParms.add(ids.toString());
		}
		if(ipaddr != null){
			cmdParms.add("--ip");
			cmdParms.add(ipaddr);			
		}
		//A recover without an IP address is forced
		if(ipaddr == null && action.equals("r")){
			cmdParms.add("--force");					
		}
		if(userId != null){
			cmdParms.add("-u");
			cmdParms.add(userId);						
		}

		// For example, setWaitTime(5) adds "-w" "5" to every command this instance builds
		// afterwards.
		if (waitTimeMinutes != -1)
		{
			cmdParms.add("-w");
			cmdParms.add(String.valueOf(waitTimeMinutes));
		}

		String[] parmsArray = new String[cmdParms.size()];
        cmdParms.copyInto(parmsArray);

		//Stderr is concatenated into the returned output
		List retList = executeConcatStderr(false, parmsArray); 
	    return retList;
		
	
	}
	
	
	
	private List exchangeKeys(String ipaddr, String userId, String password) 
	   throws CommandCallException {
		MkauthkeysCmdCaller cmdCaller = new MkauthkeysCmdCaller(m_auth);
		List retList = cmdCaller.exchangeKeys(ipaddr, userId, password);
	
		// The exit value comes from the key-exchange caller, and its output is attached to the
		// exception so the caller can see why it failed.
		if(cmdCaller.getExitValue() != 0){
			CommandCallException exc = new CommandCallException("Exchange keys failed with "+cmdCaller.getExitValue(), cmdCaller, retList);
			throw exc;
			
		}
	    return retList;
	}
	
	public List getRemoteManagedSystems(final String ipaddr, final String userId
			, final String pwd , final boolean doExchangeKeys) 
	  throws CommandCallException {

		if(doExchangeKeys){
			this.exchangeKeys( ipaddr, userId, pwd);
		}
		LssyscfgCmdCaller cmdCaller = new LssyscfgCmdCaller(m_auth);
		List results = cmdCaller.getRemoteSystemInfo(ipaddr, userId);
		
		// The localized error message goes first, followed by every line of command output.
		if (cmdCaller.getExitValue() != 0) {
			String errors = "";
			
            String msg = m_Msgs.getString("GetRemoteSystem.error");
            Vector errorResults = new Vector();	
            errorResults.add(msg);
			ListIterator li = results.listIterator();
			while(li.hasNext()){
				errorResults.add(li.next());
			}
			
			throw new CommandCallException("getRemoteSystem failed with "+cmdCaller.getExitValue(), cmdCaller, errorResults);
		}
		
		// A successful exit with no rows still counts as failure, and the exception carries an
		// extra message saying that no remote systems were found.
		if(results.size() == 0){
			Vector<String> errorResults = new Vector<String>();
			errorResults.add(m_Msgs.getString("GetRemoteSystem.error"));
			errorResults.add(m_Msgs.getString("NoRemoteSystems"));
			throw new CommandCallException("getRemoteSystem failed with "+cmdCaller.getExitValue(), cmdCaller, errorResults);
		}
		return results;
	}	
}
