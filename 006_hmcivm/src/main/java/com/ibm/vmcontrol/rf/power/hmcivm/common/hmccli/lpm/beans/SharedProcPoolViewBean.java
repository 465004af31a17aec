package com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.beans;

import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.CommandCallException;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.CommandCallInvalidDataException;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.LshwresCmdCaller;

import java.util.Hashtable;
import java.util.List;

/**
 * Holds data about a Shared Processor Pool
 *
 */
public class SharedProcPoolViewBean
    implements Cloneable {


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

	/**
     * Overrides the Object.clone method
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        // This is a shallow copy, so the clone shares the same SSHAuthHandle reference as the
        // original.
        return super.clone();
    }
    // recommended shared proc pool attributes
    final public static String[] RECOMMENDED_SHARED_PROC_POOL_ATTRIBUTES =
    {
        "shared_proc_pool_id",
        "configurable_pool_proc_units",
        "curr_avail_pool_proc_units",
        "pend_avail_pool_proc_units"
    };
    /**
     * These zero defaults stay in place for any attribute the record does not contain.
     */
    private long m_SharedProcPoolID = 0;
    private double m_ConfigPoolProcUnits = 0, m_CurrAvailPoolProcUnits = 0,
        m_PendAvailPoolProcUnits = 0;
	private SSHAuthHandle m_auth = null;

    /**
     * Constructor for SharedProcPoolViewBean object<br>
     * @param record  - Hashtable containing verbs and values of the shared processor pool
     */
    public SharedProcPoolViewBean(Hashtable record, SSHAuthHandle auth)
        throws CommandCallException, CommandCallInvalidDataException {
		m_auth = auth;
        updatePool(record);
    }

    /**
     * A null record makes this method query the pools itself. Attributes missing from the record
     * keep their current values, so an update never clears a field.
     */
    public void updatePool(Hashtable record) throws CommandCallException, CommandCallInvalidDataException {
    	if (record == null) {
    		LshwresCmdCaller cmdCaller = new LshwresCmdCaller(m_auth);
    		// An empty result list makes results.get(0) throw IndexOutOfBoundsException, and that
    		// exception is not wrapped.
    		List results = cmdCaller.getProcPoolInfo(RECOMMENDED_SHARED_PROC_POOL_ATTRIBUTES);
    		// A nonzero exit value aborts the update and leaves every field unchanged. The raw
    		// results go into the exception.
    		if (cmdCaller.getExitValue() != 0) {
    			throw new CommandCallException("getPhysicalSlotInfo failed with " + cmdCaller.getExitValue(), cmdCaller, results);
    		}
    		// only the first returned pool is used
    		record = (Hashtable)results.get(0);
    	}
    	
        // These are declared outside the try so the catch can report which attribute failed and
        // its raw text. Fields parsed before the failing one keep their new values.
        String key = null;
        String val = null;
    	try {
	        key = "shared_proc_pool_id"; 	val = (String)record.get(key);
	        if (val != null) m_SharedProcPoolID = Long.parseLong(val);

	        key = "configurable_pool_proc_units"; 	val = (String)record.get(key);
	        if (val != null) m_ConfigPoolProcUnits = Double.parseDouble(val);

	        key = "curr_avail_pool_proc_units"; 	val = (String)record.get(key);
	        if (val != null) m_CurrAvailPoolProcUnits = Double.parseDouble(val);

	        key = "pend_avail_pool_proc_units"; 	val = (String)record.get(key);
	        if (val != null) m_PendAvailPoolProcUnits = Double.parseDouble(val);
    	}
    	catch (NumberFormatException exc)
    	{
    		// Callers see every malformed number as CommandCallInvalidDataException and never as
    		// NumberFormatException.
    		throw new CommandCallInvalidDataException(exc.getMessage(), key, val, exc);
    	}
    }

    /**
     * Get method to obtain the shared processor pool ID
     *
     * @return long  - PoolID
     */
    public long getSharedProcPoolID() {
        return m_SharedProcPoolID;
    }

    /**
     * Get method to obtain the configurable pool processing units
     *
     * @return double  - configurable pool processing units
     */
    public double getConfigPoolProcUnits() {
        return m_ConfigPoolProcUnits;
    }

    /**
     * Get method to obtain the currently available pool processing units
     *
     * @return double  - currently available pool processing units
     */
    public double getCurrAvailPoolProcUnits() {
        return m_CurrAvailPoolProcUnits;
    }

    /**
     * Get method to obtain the pending available pool processing units
     *
     * @return double  - pending available pool processing units
     */
    public double getPendAvailPoolProcUnits() {
        return m_PendAvailPoolProcUnits;
    }

    public void setSharedProcPoolID(long sharedProcPoolID) {
        m_SharedProcPoolID = sharedProcPoolID;
    }

    public void setConfigPoolProcUnits(double configPoolProcUnits) {
        m_ConfigPoolProcUnits = configPoolProcUnits;
    }

    public void setCurrAvailPoolProcUnits(double currAvailPoolProcUnits) {
        m_CurrAvailPoolProcUnits = currAvailPoolProcUnits;
    }

    public void setPendAvailPoolProcUnits(double pendAvailPoolProcUnits) {
        m_PendAvailPoolProcUnits = pendAvailPoolProcUnits;
    }
}
