/*
 * Builds an array of SharedProcPoolViewBean objects from one lshwres processor pool query, run in
 * the constructor. It asks for the same attribute list that a single pool bean reads. Each
 * returned record becomes a bean that shares this object's SSHAuthHandle, kept in query order, and
 * getPools returns that array. A failure during the query or the parsing is printed and leaves an
 * empty array, so callers see zero pools instead of an exception.
 */
package com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.beans;

import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.CommandCallException;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.CommandCallInvalidDataException;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.LshwresCmdCaller;

import java.util.Hashtable;
import java.util.List;
import java.util.ListIterator;

/**
 * Holds a list of Shared Processor Pools
 *
 */
public class SharedProcPoolViewBeanList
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

	/**
	 * Starts as an empty array, and every later assignment is a non-null array, so getPools never
	 * returns null.
	 */
	private SharedProcPoolViewBean[] m_SharedProcPoolBeans = new SharedProcPoolViewBean[0];
	private SSHAuthHandle m_auth = null;

    /**
     * Constructor for SharedProcPoolViewBeanList object
     */
    public SharedProcPoolViewBeanList(SSHAuthHandle auth) {
    	m_auth = auth;
        try {
	        LshwresCmdCaller lshwresCmdCaller = new LshwresCmdCaller(m_auth);
	        List lshwresResults = lshwresCmdCaller.getProcPoolInfo(SharedProcPoolViewBean.RECOMMENDED_SHARED_PROC_POOL_ATTRIBUTES);
			if (lshwresCmdCaller.getExitValue() != 0)
				throw new CommandCallException("getProcPoolInfo failed with" + lshwresCmdCaller.getExitValue(), lshwresCmdCaller, lshwresResults);
			m_SharedProcPoolBeans = new SharedProcPoolViewBean[lshwresResults.size()];
			for (ListIterator li = lshwresResults.listIterator(); li.hasNext();) {
				// The array index is evaluated before the constructor argument, so nextIndex is
				// read before next() advances: on the first pass slot 0 gets the bean built from
				// record 0.
				m_SharedProcPoolBeans[li.nextIndex()] = 
					new SharedProcPoolViewBean((Hashtable)li.next(), auth);
			}
    	} catch (CommandCallInvalidDataException e) {
    		e.printStackTrace();
    		// A failure part way through drops any beans already built, because the whole array is
    		// replaced.
    		m_SharedProcPoolBeans = new SharedProcPoolViewBean[0];
    	} catch (CommandCallException e) {
    		e.printStackTrace();
    		m_SharedProcPoolBeans = new SharedProcPoolViewBean[0];
    	} catch (Exception e) {
    		e.printStackTrace();
    		m_SharedProcPoolBeans = new SharedProcPoolViewBean[0];
    	}
    	
    }
    
    public SharedProcPoolViewBean[] getPools() {
    	return m_SharedProcPoolBeans;
    }
}
