package com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.beans;

import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.CommandCallException;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.LssvceventCmdCaller;

import java.util.Hashtable;
import java.util.List;
import java.util.ListIterator;
import java.util.Vector;

/**
 * Holds the filter settings and the logs from the last query. Changing a filter has no effect on
 * getLogs until filterBeanList runs again.
 */
public class HmclLogList {
	
	public static String copyright() {
		return (
				"\n\nLicensed Materials - Property of Example Corp\n" +
				"Package: com.ibm.library.graphics\n" +
				"(C) Copyright Example Corp. 2007, 2012. All Rights Reserved.\n" +
				"US Government Users Restricted Rights - Use, duplication or\n" +
				"disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n"
				);
	}
	
	private HmclLog[] m_Logs = new HmclLog[0];
	private String m_AppName = "";
	/**
	 * The starting value, which resetFilters restores.
	 */
	private long m_TimeSpan = 10;
	private boolean log_type_fatal = true;
	private boolean log_type_error = true;
	private boolean log_type_warnings = true;
	private boolean log_type_info = true;
	private boolean log_type_audit = true;
	private boolean client_type_cli = true;
	private boolean client_type_ap = true;
	private boolean client_type_gui = true;
	private SSHAuthHandle m_auth = null;
	
	/**
	 * Construction runs the lssvcevents query at once, using the default filters.
	 */
	public HmclLogList(SSHAuthHandle auth){
		m_auth = auth;
		resetFilters();
		filterBeanList();
	}
	
	/**
	 * This method resets all filters to default values.
	 */
	public void resetFilters() {
		log_type_fatal = true;
		log_type_error = true;
		log_type_warnings = true;
		log_type_info = true;
		log_type_audit = true;
		client_type_cli = true;
		client_type_ap = true;
		client_type_gui = true;
		m_AppName = "";
		m_TimeSpan = 10;
	}
	
	/**
	 * Re-runs the query with the current filters and replaces m_Logs. Any failure prints the stack
	 * trace and leaves an empty array, so callers cannot tell a failed query from one that found
	 * nothing.
	 */
	public void filterBeanList() {
		try {
			LssvceventCmdCaller cmdCaller = new LssvceventCmdCaller(m_auth);
			// The app name always goes as a one-element array, even when it is the empty default.
			// A null severity or category array means that type is not filtered.
			List results = cmdCaller.getConsoleEvents(m_TimeSpan,HmclLog.RECOMMENDED_CONSOLE_LOG_ATTRIBUTES, new String[]{m_AppName}, getLogTypeArray(), getClientTypeArray());
			// A nonzero exit code becomes an exception, which the catch below turns into an empty
			// list.
			if(cmdCaller.getExitValue() != 0) {//if command fails, throw out exception
				throw new CommandCallException("getConsoleEvents failed with" + cmdCaller.getExitValue(), cmdCaller, results);
			} else {
				// The array size matches the result list, and each entry's id is its index, so ids
				// run from 0 to size - 1.
				m_Logs = new HmclLog[results.size()];
				ListIterator iterator = results.listIterator();
				long index = 0;
				while (iterator.hasNext()){
					// Each element must be a Hashtable. Anything else raises ClassCastException,
					// which the generic catch handles.
					m_Logs[(int)index] = new HmclLog(index, (Hashtable)iterator.next());
					index++;
				}
			}
		} catch (CommandCallException e) {
			// Both handlers drop the previous results.
			e.printStackTrace();
			m_Logs = new HmclLog[0];
		} catch (Exception e ) {
			e.printStackTrace();
			m_Logs = new HmclLog[0];
		}
	}
	
	/**
	 * Convert the log type filters to a String Array, or null if all are selected
	 */
	private String[] getLogTypeArray() {
		// All five selected returns null, meaning no severity filter. None selected returns an
		// empty array, not null.
		if (log_type_fatal && log_type_error && log_type_warnings && log_type_info && log_type_audit) {
			return null;
		} else {
			Vector<String> logType = new Vector<String> ();
        	if (log_type_fatal) {
        		logType.add(HmclLog.SEVERITY_FATAL);
        	}
        	if (log_type_error) {
        		logType.add(HmclLog.SEVERITY_ERROR);
        	}
        	if (log_type_warnings) {
        		logType.add(HmclLog.SEVERITY_WARNINGS);
        	}
        	if (log_type_info) {
        		logType.add(HmclLog.SEVERITY_INFO);
        	}
        	if (log_type_audit) {
        		logType.add(HmclLog.SEVERITY_AUDIT);
        	}
        	String[] ret = new String[logType.size()];
        	logType.copyInto(ret);
        	return ret;
		}
	}
	
	/**
	 * Convert the client type filters to a String Array, or null if all are selected
	 */
	private String[] getClientTypeArray() {
    	// Entries are added in the order AP, GUI, CLI.
    	if (client_type_ap && client_type_gui && client_type_cli) {
    		return null;
		} else {
			Vector<String> clientType = new Vector<String> ();
    		if (client_type_ap) {
    			clientType.add(HmclLog.CATEGORY_AP);
    		}
    		if (client_type_gui) {
    			clientType.add(HmclLog.CATEGORY_GUI);
    		}
    		if (client_type_cli) {
    			clientType.add(HmclLog.CATEGORY_CLI);
    		}
    		String[] ret = new String[clientType.size()];
    		clientType.copyInto(ret);
    		return ret;
		}
	}

	
	/**
	 * This method gets if advanced filter client type checkbox AP status.
	 */
	public boolean isClient_type_ap() {
		return client_type_ap;
	}

	/**
	 * This method gets if advanced filter client type checkbox CLI status.
	 */
	public boolean isClient_type_cli() {
		return client_type_cli;
	}

	/**
	 * This method gets if advanced filter client type checkbox GUI status.
	 */
	public boolean isClient_type_gui() {
		return client_type_gui;
	}

	/**
	 * This method gets if advanced filter log type checkbox AUDIT status.
	 */
	public boolean isLog_type_audit() {
		return log_type_audit;
	}

	/**
	 * This method gets if advanced filter log type checkbox ERROR status.
	 */
	public boolean isLog_type_error() {
		return log_type_error;
	}

	/**
	 * This method gets if advanced filter log type checkbox FATAL status.
	 */
	public boolean isLog_type_fatal() {
		return log_type_fatal;
	}

	/**
	 * This method gets if advanced filter log type checkbox INFO status.
	 */
	public boolean isLog_type_info() {
		return log_type_info;
	}

	/**
	 * This method gets if advanced filter log type checkbox WARN status.
	 */
	public boolean isLog_type_warnings() {
		return log_type_warnings;
	}

	/**
	 * This method is used for getting application name filter string.
	 */
	public String getAppName() {
		return m_AppName;
	}
	
	/**
	 * This method is used for getting time span filter.
	 */
	public long getTimeSpan() {
		return m_TimeSpan;
	}

	/**
	 * This method gets the log array that is about to display in log table
	 */
	public HmclLog[] getLogs(){
		// Returns the internal array itself, so changes to it by the caller affect this list.
		return m_Logs;
	}

	/**
	 * Set if applying client type ap filter.
	 * 
	 * @param enabled
	 *            boolean with true means to the filter list, false means NOT
	 */
	public void setClient_type_ap(boolean enabled) {
		client_type_ap = enabled;
	}

	/**
	 * Set if applying client type cli filter.
	 * 
	 * @param enabled
	 *            boolean with true means to the filter list, false means NOT
	 */
	public void setClient_type_cli(boolean enabled) {
		client_type_cli = enabled;
	}

	/**
	 * Set if applying client type gui filter.
	 * 
	 * @param enabled
	 *            boolean with true means to the filter list, false means NOT
	 */
	public void setClient_type_gui(boolean enabled) {
		client_type_gui = enabled;
	}

	
	/**
	 * Set if applying log type audit filter.
	 * 
	 * @param enabled
	 *            boolean with true means to the filter list, false means NOT
	 */
	public void setLog_type_audit(boolean enabled) {
		log_type_audit = enabled;
	}
	
	/**
	 * Set if applying log type error filter.
	 * 
	 * @param enabled
	 *            boolean with true means to the filter list, false means NOT
	 */
	public void setLog_type_error(boolean enabled) {
		log_type_error = enabled;
	}

	/**
	 * Set if applying log type fatal filter.
	 * 
	 * @param enabled
	 *            boolean with true means to the filter list, false means NOT
	 */
	public void setLog_type_fatal(boolean enabled) {
		log_type_fatal = enabled;
	}

	/**
	 * Set if applying log type info filter.
	 * 
	 * @param enabled
	 *            boolean with true means to the filter list, false means NOT
	 */
	public void setLog_type_info(boolean enabled) {
		log_type_info = enabled;
	}

	/**
	 * Set if applying log type warnings filter.
	 * 
	 * @param enabled
	 *            boolean with true means to the filter list, false means NOT
	 */
	public void setLog_type_warnings(boolean enabled) {
		log_type_warnings = enabled;
	}


	/**
	 * Set the app name of the logs
	 * 
	 * @param appName
	 *            app name to be filtered
	 */
	public void setAppName(String appName){
		m_AppName = appName;
	}
	
	/**
	 * Set the time span of the logs
	 * 
	 * @param timeSpan
	 *            time span to be filtered
	 */
	public void setTimeSpan(long timeSpan){
		// Like the other setters, this does not re-run the query.
		m_TimeSpan = timeSpan;
	}

	/**
	 * Set the log list
	 * 
	 * @param logs
	 *            logs to be displayed
	 */
	public void setLogs(HmclLog[] logs){
		m_Logs = logs;
	}

}
