/*
 * Turns one lssysplan output record into the plan name, description, source, version and
 * last-modified date shown on the system plan screens. If no record is given, updateSysP runs
 * lssysplan itself and uses the first record. Missing text fields become an HTML non-breaking
 * space so an empty table cell still renders. The date string is parsed in UTC with the default
 * locale's medium date-time format, and a parse failure leaves the date null.
 */
package com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.ldw.beans;

import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.ldw.cmdcall.LssysplanCmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.CommandCallException;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.CommandCallInvalidDataException;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 
 *  The POJO class SysPViewBean is used to populate system plan information.
 *
 */
public class SysPViewBean {
	
	/**
	 * Copyright Information
	 * @return String
	 */	
	public static String copyright(){
		return "\n\nLicensed Materials - Property of Example Corp\nPackage: com.ibm.library.graphics\n(C) Copyright Example Corp. 2007, 2012. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
	} 
	
	/**
	 * HTML entity used as a placeholder for empty text fields.
	 */
	private String NB_SPACE = "&nbsp;"; //$NON-NLS-1$
		
	//lssysplan command output keys
	public static final String[] RECOMMENDED_SYSP_ATTRIBUTES = {
		"sysplanname",
		"description",
		"source",
		"version",
		"date",
	};
	
	private String m_sysPlanName;
	private String m_description;
	private String m_source;
	private String m_version;
	private Date   m_lastModifiedDate;
	/**
	 * Selection state for the screen; updateSysP never changes it.
	 */
	private boolean selected = false; 
	
	//constructor
	public SysPViewBean(Hashtable record, SSHAuthHandle auth)
		throws CommandCallException, CommandCallInvalidDataException {
		updateSysP(record, auth);
	}
		
	public void updateSysP(Hashtable record, SSHAuthHandle auth)
		throws CommandCallException, CommandCallInvalidDataException {
		// A null record makes the method fetch the plans itself, and it expects at least one
		// result because it takes element zero.
		if(record == null) /* get systems plans */ {
			LssysplanCmdCaller cmdCaller;
			cmdCaller = new LssysplanCmdCaller(auth);
			List results = cmdCaller.lssysplan();
			if (cmdCaller.getExitValue() != 0 ) {
				//An error occured
				throw new CommandCallException(
						"lssysplan failed with " + cmdCaller.getExitValue(), //$NON-NLS-1$
						cmdCaller,
						results);
			}
			record = (Hashtable) results.get(0);
		}
		
		// Declared outside the try so the catch can report which key and value were being read
		// when it failed.
		String key = null;
		String val = null;

		try {
			key = "sysplanname";
			val = record.get(key) != null ? (String) record.get(key) : null ;
			if(val != null) {
				// If sysplanname is absent, the field keeps its earlier value, which is null on
				// first construction.
				m_sysPlanName = val;
			}
						
			key = "description";
			val = record.get(key) != null ? (String) record.get(key) : null ;
			if(val != null) {
				// Both an empty string and a single space become the placeholder; any other
				// whitespace is kept as given.
				if( val.equals("") || val.equals(" ") )
					m_description = NB_SPACE;
				else
					m_description = val;						
			} else {
				m_description = NB_SPACE;
			}
			
			key = "source";
			val = record.get(key) != null ? (String) record.get(key) : null ;
			if(val != null)
				m_source = val;
			else
				m_source = NB_SPACE;
			
			key = "version";
			val = record.get(key) != null ? (String) record.get(key) : null ;
			if(val != null)
				m_version = val;
			else
				m_version = NB_SPACE;
			
			key = "date";
			val = record.get(key) != null ? (String) record.get(key) : null ;
			if(val != null) {
				DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM, Locale.getDefault());
				df.setTimeZone(TimeZone.getTimeZone("UTC"));
				// Lenient parsing lets out-of-range fields roll over into the next unit instead of
				// failing.
				df.setLenient(true);
				try{
					m_lastModifiedDate = df.parse(val);
				}catch(ParseException pe){
					System.out.println("SysPViewBean: Date Formatting Exception");
					// An unparseable date is logged and stored as null rather than thrown, so the
					// other fields still load.
					m_lastModifiedDate = null;
				}
					
			} else {
				m_lastModifiedDate = null;
			}
		} catch (NumberFormatException exc) {
			// Wraps the error with the key and value being read so callers can report the bad
			// field.
			throw new CommandCallInvalidDataException(
				exc.getMessage(), key, val, exc);
		}			
	}
	
	public String getSysPlanName() {
		return m_sysPlanName;
	}
	public void setSysPlanName(String m_sysPlanName) {
		this.m_sysPlanName = m_sysPlanName;
	}
	
	public String getVersion() {
		return m_version;
	}
	public void setVersion(String m_version) {
		this.m_version = m_version;
	}
	
	public String getDescription() {
		return m_description;
	}
	public void setDescription(String m_description) {
		this.m_description = m_description;
	}
	
	public String getSource() {
		return m_source;
	}
	public void setSource(String m_source) {
		this.m_source = m_source;
	}

	public boolean getSelected(){
		return this.selected;
	}
	public void setSelected(boolean s){
		this.selected=s;
	}

	public Date getLastModifiedDate() {
		return m_lastModifiedDate;
	}
	public void setLastModifiedDate(Date modifiedDate) {
		m_lastModifiedDate = modifiedDate;
	}
}
