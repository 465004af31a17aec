package com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.beans;

import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.CommandCallException;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.CommandCallInvalidDataException;

import java.util.Date;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * One console event-log record built from a row of lssvcevents output. Severity and category hold
 * display labels, not the raw codes, for the five severity and three category values matched in
 * updateLog.
 */
public class HmclLog {

	public static String copyright() {
		return (
				"\n\nLicensed Materials - Property of Example Corp\n" +
				"Package: com.ibm.library.graphics\n" +
				"(C) Copyright Example Corp. 2007, 2012. All Rights Reserved.\n" +
				"US Government Users Restricted Rights - Use, duplication or\n" +
				"disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n"
				);
	}
	
	/*Field name enumeration*/
	public static final String[] RECOMMENDED_CONSOLE_LOG_ATTRIBUTES = new String[] {
			"name",        /*Log entry's application name,String*/
			"time_bin",     /*The time that the log entry was written, in milliseconds elapsed since January 1, 1970. */                
			"userid",         /*Name of the user that originated the operation.*/
			"pid",          /*The process ID of the application that created the console event-log entry.*/    
			"category",    /*Console log category. Possible values are CLI, AP and GUI*/                
			"severity",     /*Console event-log severity. Possible values are Fatal, Error, Warn, Info and Audit*/    
			"text",          /*The text of the log entry*/               
	};
	
	/*Log severity types*/
	public static final String SEVERITY_FATAL = "Fatal";
	public static final String SEVERITY_ERROR = "Error";
	public static final String SEVERITY_WARNINGS = "Warn";
	public static final String SEVERITY_INFO = "Info";
	public static final String SEVERITY_AUDIT = "Audit";
	
	/*Log category*/
	public static final String CATEGORY_CLI = "CLI";
	public static final String CATEGORY_AP = "AP";
	public static final String CATEGORY_GUI = "GUI";
	
	/**
	 * Loaded with the default locale each time an instance is created. If the bundle cannot be
	 * found, getBundle throws MissingResourceException and the constructor fails.
	 */
	private final ResourceBundle m_LogBundle = ResourceBundle.getBundle("com.ibm.ios.lpm.bundles.lpm_logs", Locale.getDefault());
	public boolean m_IsSelected = false;
	
	private long m_LogId;
	private String m_AppName;
	private Date m_Time;
	private String m_UserId;
	private long m_ProcessId;
	private String m_Category;
	private String m_Severity;
	private String m_Text;
	private String m_TextToDisplay;
	
	Messages m_Msgs = new Messages();
	
	/**
	 * This constructor is invoked by HmclLogList for each record
	 * returned by the lssvcevents command. 
	 * 
	 * @throws CommandCallException
	 *             when VMControl application exception occurs.
	 * @throws CommandCallInvalidDataException
	 *             when a numeric field of the record cannot be parsed.
	 */
	public HmclLog(long logId, Hashtable record) throws CommandCallException, CommandCallInvalidDataException {
		// The id comes from the caller. HmclLogList passes the record's position in the result
		// list.
		m_LogId = logId;
		updateLog(record);
	}
	
	/**
	 * This method is invoked to update log object from a record of lssvcevents command output
	 * 
	 * @throws CommandCallInvalidDataException 
	 *            when a numeric field of the record cannot be parsed.
	 * @throws CommandCallException
	 * 			when VMControl application exception occurs.
	 */
	private void updateLog(Hashtable record) throws CommandCallException, CommandCallInvalidDataException {
		// A null record leaves every field at its default: null strings and time, and process id
		// 0.
		if(record == null) {
			return;
		}
		
		// Declared outside the try so the catch can report which field failed and its raw value.
		String key = null;
		String val = null;
		
		try {
			key = "name";
			val = (String) record.get(key);
			if(val != null) {
				m_AppName = val;
			}
			key = "time_bin";
			val = (String) record.get(key);
			// Only time_bin skips an empty string. An empty pid reaches Long.parseLong and fails
			// the whole record.
			if(val != null && !"".equals(val)) {
				// The value is milliseconds since the epoch, so "0" gives the epoch itself.
				m_Time = new Date (Long.parseLong(val));
			}
			key = "userid";
			val = (String) record.get(key);
			if(val != null) {
				m_UserId = val;
			}
			key = "pid";
			val = (String) record.get(key);
			if(val != null) {
				m_ProcessId = Long.parseLong(val);
			}
			key = "severity";
			val = (String) record.get(key);
			// Matching is exact and case-sensitive. A known code is replaced by its label from
			// m_LogBundle. Any other value, including null, is stored unchanged.
			if(SEVERITY_FATAL.equals(val)) {
				m_Severity = m_LogBundle.getString("LogTypeFatal");
			} else if (SEVERITY_ERROR.equals(val)){
				m_Severity = m_LogBundle.getString("LogTypeError");
			}  else if (SEVERITY_WARNINGS.equals(val)){
				m_Severity = m_LogBundle.getString("LogTypeWarnings");
			}  else if (SEVERITY_INFO.equals(val)){
				m_Severity = m_LogBundle.getString("LogTypeInfo");
			} else if (SEVERITY_AUDIT.equals(val)) {
				m_Severity = m_LogBundle.getString("LogTypeAudit");
			} else {
				m_Severity = val;
			}
			key = "category";
			val = (String) record.get(key);
			// Same rule as severity, but the labels come from Messages, not m_LogBundle.
			if(CATEGORY_CLI.equals(val)) {
				m_Category = m_Msgs.getString("HmclLog.CommnadLineInterface");
			} else if (CATEGORY_AP.equals(val)) {
				m_Category = m_Msgs.getString("HmclLog.AccessProcess");
			} else if (CATEGORY_GUI.equals(val)) {
				m_Category = m_Msgs.getString("HmclLog.WebInterface");
			} else {
				m_Category = val;
			}
			key = "text";
			val = (String) record.get(key);
			if(val != null) {
				m_Text = val;
			}
		} catch (NumberFormatException exc) {
			// Only NumberFormatException is wrapped here. A value that is not a String fails the
			// cast with ClassCastException, which propagates unwrapped.
			throw new CommandCallInvalidDataException(exc.getMessage(), key, val, exc);
		}
	}
	
	/**
	 * This method gets log entry application name
	 */
	public String getAppName() {
		return m_AppName;
	}
	
	/**
	 * This method is used for getting value to display in APP name column of log table
	 * 
	 * @return - returns a string which will be displayed in APP name column of log table
	 */
	public String getAppNameToDisplay() {
		// For example, app name "foo" with process id 42 gives "foo (42)". A null name gives "null
		// (42)".
		return m_AppName + " "  + "(" + getProcessId() + ")";
	}
	
	/**
	 * This method gets log entry category
	 */
	public String getCategory() {
		return m_Category;
	}
	
	/**
	 * This method gets whether this object is checked in log selected table
	 */
	public boolean isSelected() {
		return m_IsSelected;
	}
	
	/**
	 * Retrieves the identifier for this log entry
	 */
	public long getLogId() {
		return m_LogId;
	}
	
	/**
	 * Retrieves the identifier of the process that added this log entry
	 */
	public long getProcessId() {
		return m_ProcessId;
	}
	
	/**
	 * Retrieves the severity level associated with this log entry. 
	 *  Severity levels range from least severe to most severe. They are: 
	 *  Audit, Info, Warnings, Error and Fatal.
	 */
	public String getSeverity() {
		return m_Severity;
	}
	
	/**
	 * Retrieves the text description of this log entry
	 */
	public String getText() {
		return m_Text;
	}
	
	/**
	 * This method returns a string that is about to display in text column of log table,
	 * truncated to 80 characters
	 */
	public String getTextToDisplay() {
		// The result is cached only when truncated. Text over 80 characters becomes its first 80
		// plus "...", so 100 characters gives 83. Once cached, the same value is returned even
		// after setText.
		if (m_TextToDisplay == null) {
			if (m_Text.length() <= 80) {
				return m_Text;
			} else {
				m_TextToDisplay = m_Text.substring(0, 80);
				m_TextToDisplay += "...";
				
				return m_TextToDisplay;
			}
		} else {
			return m_TextToDisplay;
		}
	}
	
	/**
	 * Retrieves the date this log entry was added
	 */
	public Date getTime() {
		return m_Time;
	}

	/**
	 * Retrieves the name of the user that originated the operation
	 */
	public String getUserId() {
		return m_UserId;
	}
	
	/**
	 * Set log application name
	 * 
	 * @param appName
	 *            log application name
	 */
	public void setAppName(String appName) {
		m_AppName = appName;
	}
	/**
	 * Set log category
	 * 
	 * @param category
	 *            log category
	 */
	public void setCategory(String category){
		m_Category = category;
	}

	/**
	 * Set the status whether this log is in check or uncheck status in log table
	 * 
	 * @param selected
	 *            true if the log is checked
	 */
	public void setSelected(boolean selected) {
		m_IsSelected = selected;
	}

	/**
	 * Set log identifier
	 * 
	 * @param logId
	 *            log identifier
	 */
	public void setLogId(long logId) {
		m_LogId = logId;	
	}

	/**
	 * Set process id of the log entry object
	 * 
	 * @param processId
	 *            process id of the log entry
	 */
	public void setProcessId(long processId){
		m_ProcessId = processId;
	}

	/**
	 * Set severity level of this log entry. Severity levels range from least severe 
	 * to most severe. They are: Audit, Info, Warnings, Error, and Fatal
	 */
	public void setSeverity(String severity) {
		m_Severity = severity;
	}

	/**
	 * Set log entry text. 
	 * 
	 * @param text
	 *            text description of log entry
	 */
	public void setText(String text) {
		m_Text = text;
	}

	/**
	 * Set the date this log entry was added.
	 * 
	 * @param date
	 *            date log is added
	 */
	public void setTime(Date date){
		m_Time = date;
	}
	
	/**
	 * Set user id that originated the operation.
	 * 
	 * @param userId
	 *            user id
	 */
	public void setUserId(String userId) {
		m_UserId = userId;
	}
}
