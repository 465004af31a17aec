/*
 * Holds one user's account attributes, parsed from a Hashtable record returned by an lsuser query,
 * together with form state such as a selection flag and entered passwords. Records come either
 * from a caller such as UserBeanList or, when updateUser is passed null, from a new
 * LsuserCmdCaller query for the current name, so the name must be set before that call. updateUser
 * turns the lock flag and expiry into localized display text and numeric date parts, and parses
 * the remaining numeric attributes as integers. Any parse failure is wrapped with the key and
 * value that failed.
 */
package com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.beans;

import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.CommandCallException;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.CommandCallInvalidDataException;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.LsuserCmdCaller;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;

/**
 * UserBean class<br>
 * Holds data about a UserBean
 *
 */
public class UserBean
  {
  	
	/**
	 * This method is called to get the copyright string of the file
	 * @return String copyright
	 */
	public static String copyright() {
		return "\n\n" +
		"Licensed Materials - Property of IBM\n" +
		"Package: com.ibm.library.graphics\n" +
		"(C) Copyright IBM Corp. 2007, 2012. All Rights Reserved.\n" +
		"US Government Users Restricted Rights - Use, duplication or\n" +
		"disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";
	}

    /* constants for verbs */
    public final static String ATTR_NAME = "NAME";
    /**
     * Apart from ATTR_NAME, each of these names is looked up in a record with "=" appended, so
     * maxage is read from the key "maxage=".
     */
    public final static String ATTR_ROLES = "roles";
    public final static String ATTR_ACCOUNT_LOCKED = "account_locked";
    public final static String ATTR_EXPIRES = "expires";
    public final static String ATTR_HISTEXPIRES = "histexpire";
    public final static String ATTR_HISTSIZE = "histsize";
    public final static String ATTR_LOGINRETRIES = "loginretries";
    public final static String ATTR_MAXAGE = "maxage";
    public final static String ATTR_MAXREPEATS = "maxrepeats";
    public final static String ATTR_MAXEXPIRED = "maxexpired";
    public final static String ATTR_MINLEN = "minlen";
    public final static String ATTR_MINOTHER = "minother";
    public final static String ATTR_PWDWARNTIME = "pwdwarntime";

    // date format for expires command: mmddhhmmyy
    public static final String DATE_FORMAT = "MMddhhmmyy";

    /* constants for roles */
    public final static String ROLE_PADMIN = "PAdmin";
    public final static String ROLE_ADMIN = "Admin";
    public final static String ROLE_VIEW = "ViewOnly";
    public final static String ROLE_DE = "DEUser";
    public final static String ROLE_SR = "SRUser";

    private boolean selected = false;
    private String name = "";
    private String role = "";
    /**
     * account_locked and account_expires hold localized display text, while ac_locked and expired
     * hold the matching booleans.
     */
    private String account_locked;
    private String account_expires;
    private String account_expired;
    private boolean ac_locked;
    private boolean expired;
    /**
     * Day, month and year of the parsed expiry. The month is 1-based, and all three stay 0 until a
     * nonzero expiry is parsed or a setter changes them.
     */
    private int expires_day = 0;
    private int expires_month = 0;
    private int expires_year = 0;
    /**
     * Starts at the epoch and changes only when a nonzero expiry is parsed or
     * setAccountExpirationDate is called.
     */
    public Date m_ExpirationDate = new Date(0L);
    /**
     * These three flags change only through their setters; updateUser never assigns them.
     */
    private boolean day;
    private boolean month;
    private boolean year;
    /**
     * Integer values from the record. Each keeps its previous value, 0 for a new bean, when its
     * key is absent.
     */
    private int login_retries;
    private int history_expires;
    private int history_size;
    private int maximum_age;
    private int maximum_expires;
    private int maximum_repeats;
    private int minimum_length;
    private int minimum_others;
    private int passwd_warning_time;
    /**
     * The three password fields start empty and change only through their setters; updateUser does
     * not touch them.
     */
    private String m_OldPassword = "";
    private String m_Password = "";
    private String m_Cpassword = "";
    private SSHAuthHandle m_auth = null;
    
    /**
     * Gives updateUser its localized text for the keys Yes, No and UserAccount.Expires_never.
     */
    Messages m_Msgs = new Messages();
    
    
    /**
     * UserBean  - default constructor
     */
    public UserBean(SSHAuthHandle auth) {
        
    	// Sets up an empty user that updateUser can fill later: blank name, role "vm" and blank
    	// password. The expiry and numeric fields keep their defaults.
    	m_auth = auth;
        setName("");
        setRole("vm");
        setPassword("");
    }

    /**
     * UserBean  - constructor
     *
     * @param record  - Hashtable
     */
    public UserBean(Hashtable record, SSHAuthHandle auth)
        throws CommandCallException, CommandCallInvalidDataException {
    	
    	m_auth = auth;
    	// The record is parsed at once. A null record makes this run an lsuser query for
    	// getName(), which at this point is still the empty default.
    	updateUser(record);
    }
    
    /**
     * Fills this bean from record, or from a new query when record is null. Fields are assigned
     * one at a time, so when a later value fails to parse, the fields before it already hold their
     * new values as the exception is thrown.
     */
    public void updateUser(Hashtable record) throws CommandCallException,  CommandCallInvalidDataException {
    	if (record == null) {
    		LsuserCmdCaller lsuserCmdCaller = new LsuserCmdCaller(m_auth);
    		List results = lsuserCmdCaller.getUserNames(getName());
    		// A nonzero exit value is reported together with the caller and its results. An empty
    		// result list would instead fail at get(0) with an IndexOutOfBoundsException that is
    		// not wrapped.
    		if (lsuserCmdCaller.getExitValue() != 0)
    			throw new CommandCallException ("getUserNames failed with" + lsuserCmdCaller.getExitValue(), 
    					lsuserCmdCaller, results);
    		// querying by name returns only one user
    		record = (Hashtable)results.get(0);
        }
                // key and val are declared outside the try so the catch blocks can report which
                // attribute was being parsed and its raw text.
                String key = null;
                String val = null;
                try
                {
                        key = ATTR_NAME;                        val = (String)record.get(key);
                        if (val != null) name = val;
                        // A missing roles entry sets role to the HTML entity &nbsp; instead of
                        // keeping the previous role.
                        key = ATTR_ROLES+"=";                   val = (String)record.get(key);
                        if (val != null) role = val;
                        else role = "&nbsp;";

                        key = ATTR_ACCOUNT_LOCKED+"=";          val = (String)record.get(key);
                        // Only the exact strings "true" and "false" change the lock state. Any
                        // other value, or no entry, leaves both lock fields as they were.
                        if (val != null)
                        {
                                if (val.equals("true"))
                                {
                                        ac_locked = true;
                                        account_locked = m_Msgs.getString("Yes");
                                }
                                else if(val.equals("false"))
                                {
                                        ac_locked = false;
                                        account_locked = m_Msgs.getString("No");
                                }
                        }

                // An absent expiry, or a value of "0", goes to the else branch. That branch sets
                // only the display text and the flag, so m_ExpirationDate and the day, month and
                // year parts keep their earlier values.
                key = ATTR_EXPIRES+"="; val = (String)record.get(key);
                // "0" means the account never expires
                if (val != null && !val.equals("0")) {
					// The raw value is parsed with the MMddhhmmyy pattern, two digits each for
					// month, day, hour, minute and year. It is then formatted again as a short
					// date in the default locale.
					SimpleDateFormat df = new SimpleDateFormat(DATE_FORMAT);
	        		m_ExpirationDate = df.parse(val);
					account_expires = DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault()).format(m_ExpirationDate);

                	// split into day, month, year:
	        		Calendar cal = Calendar.getInstance();
	        		cal.setTime(m_ExpirationDate);
	        		expires_day = cal.get(Calendar.DAY_OF_MONTH);
	        		// For a March expiry, MONTH returns 2 and expires_month stores 3.
	        		expires_month  =cal.get(Calendar.MONTH) + 1; // Calendar months start at 0, not 1
	        		expires_year  = cal.get(Calendar.YEAR);
	        		// The expired flag here depends only on whether a nonzero expiry value was
	        		// present; the date is not compared with the current time.
	        		setExpired(true);
                }
                else {
                	expired = false;
                	account_expires = m_Msgs.getString("UserAccount.Expires_never");
                	setExpired(false);
                }
                
                // Each value is parsed with Integer.parseInt. A non-numeric value such as "abc"
                // raises NumberFormatException, which is reported with its key, for example
                // "loginretries=".
                key = ATTR_LOGINRETRIES+"=";    val = (String)record.get(key);
                if (val != null) login_retries = Integer.parseInt(val);
                key = ATTR_HISTEXPIRES+"=";             val = (String)record.get(key);
                if (val != null) history_expires = Integer.parseInt(val);
                key = ATTR_HISTSIZE+"=";                val = (String)record.get(key);
                if (val != null) history_size = Integer.parseInt(val);
                key = ATTR_MAXAGE+"=";                  val = (String)record.get(key);
                if (val != null) maximum_age = Integer.parseInt(val);
                key = ATTR_MAXEXPIRED+"=";              val = (String)record.get(key);
                if (val != null) maximum_expires = Integer.parseInt(val);
                key = ATTR_MAXREPEATS+"=";              val = (String)record.get(key);
                if (val != null) maximum_repeats = Integer.parseInt(val);
                key = ATTR_MINLEN+"=";                  val = (String)record.get(key);
                if (val != null) minimum_length = Integer.parseInt(val);
                key = ATTR_MINOTHER+"=";                val = (String)record.get(key);
                if (val != null) minimum_others = Integer.parseInt(val);
                key = ATTR_PWDWARNTIME+"=";             val = (String)record.get(key);
                if (val != null) passwd_warning_time = Integer.parseInt(val);

        }
        catch (NumberFormatException exc)
        {
                // Both kinds of parse failure are rethrown with the key and raw value that were
                // current when parsing stopped.
                throw new CommandCallInvalidDataException(exc.getMessage(), key, val, exc);
        }
        catch (ParseException e) {
	    	throw new CommandCallInvalidDataException(e.getMessage(), key, val, e);
		}
        
    }

    /**
     * Replaces only the Date; account_expires and the day, month and year parts are not
     * recomputed.
     */
    public void setAccountExpirationDate(Date date) {
		m_ExpirationDate = date;
    }
    
    public Date getAccountExpirationDate() {
		return m_ExpirationDate;
    }
    
    public String getName() {
        return name;
    }
    public void setName(String newValue) {
        name = newValue;
    }
    public String getRole() {
        return role;
    }
    public void setRole(String newValue) {
        role = newValue;
    }
    public String getAccount_locked() {
        return account_locked;
    }
    public void setAccount_locked(String newValue) {
        account_locked = newValue;
    }
    public String getAccount_expires() {
        return account_expires;
    }
    public void setAccount_expires(String newValue) {
        account_expires = newValue;
    }

    public boolean getSelected() {
        return selected;
    }
    public void setSelected(boolean value) {
        selected = value;
    }

    public int getHistory_expires() {
        return history_expires;
    }
    public void setHistory_expires(int newValue) {
        history_expires = newValue;
    }
    public int getHistory_size() {
        return history_size;
    }
    public void setHistory_size(int newValue) {
        history_size = newValue;
    }
    public int getMaximum_expires() {
        return maximum_expires;
    }
    public void setMaximum_expires(int newValue) {
        maximum_expires = newValue;
    }
    public int getMaximum_age() {
        return maximum_age;
    }
    public void setMaximum_age(int newValue) {
        maximum_age = newValue;
    }
    public int getMaximum_repeats() {
        return maximum_repeats;
    }
    public void setMaximum_repeats(int newValue) {
        maximum_repeats = newValue;
    }
    public int getMinimum_length() {
        return minimum_length;
    }
    public void setMinimum_length(int newValue) {
        minimum_length = newValue;
    }
    public int getMinimum_others() {
        return minimum_others;
    }
    public void setMinimum_others(int newValue) {
        minimum_others = newValue;
    }
    public int getLogin_retries() {
        return login_retries;
    }
    public void setLogin_retries(int newValue) {
        login_retries = newValue;
    }
    public String getPassword() {
        return m_Password;
    }
    public void setPassword(String newValue) {
		m_Password = newValue;
    }
    public String getCpassword() {
        return m_Cpassword;
    }
    public void setCpassword(String newValue) {
		m_Cpassword = newValue;
    }
    public String getOldPassword() {
        return m_OldPassword;
    }
    public void setOldPassword(String newValue) {
		m_OldPassword = newValue;
    }
    public int getPasswd_warning_time() {
        return passwd_warning_time;
    }
    public void setPasswd_warning_time(int newValue) {
        passwd_warning_time = newValue;
    }
    /**
     * updateUser never sets account_expired; only setAccount_expired changes it.
     */
    public String getAccount_expired() {
        return account_expired;
    }
    public int getExpires_day() {
        return expires_day;
    }
    public int getExpires_month() {
        return expires_month;
    }
    public int getExpires_year() {
        return expires_year;
    }
    public void setAccount_expired(String value) {
    	account_expired = value;
    }
    public void setExpires_day(int value) {
    	expires_day = value;
    }
    public void setExpires_month(int value) {
    	expires_month = value;
    }
    public void setExpires_year(int value) {
    	expires_year = value;
    }
    
    public boolean isDay() {
        return day;
    }
    public boolean isMonth() {
        return month;
    }
    public boolean isYear() {
        return year;
    }
    public void setDay(boolean value) {
    	day = value;
    }
    public void setMonth(boolean value) {
    	month = value;
    }
    public void setYear(boolean value) {
    	year = value;
    }
       
    public boolean isExpired() {
        return expired;
    }
    /**
     * Changes only the flag, not the expiry date or its display text.
     */
    public void setExpired(boolean value) {
    	expired = value;
    }
    public boolean isAc_locked() {
        return ac_locked;
    }
    public void setAc_locked(boolean value) {
    	ac_locked = value;
    }
}
