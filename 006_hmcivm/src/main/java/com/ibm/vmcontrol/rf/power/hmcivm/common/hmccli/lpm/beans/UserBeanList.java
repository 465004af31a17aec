/*
 * Builds an array of UserBean objects, one for each user record returned by a single lsuser query
 * run in the constructor. The constructor calls getUserNames with null in place of a name and
 * checks the exit value. It then wraps each returned Hashtable in a UserBean that shares the same
 * SSHAuthHandle, keeping the query order. Any failure is printed and leaves users empty, so
 * getUsers returns a zero-length array instead of passing on an error.
 */
package com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.beans;

import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.CommandCallException;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.CommandCallInvalidDataException;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.LsuserCmdCaller;

import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.List;
import java.util.ListIterator;

/**
 * UserBeanList  class<br>
 */
public class UserBeanList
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
	
	private UserBean[] users = new UserBean[0];
	private SSHAuthHandle m_auth = null;
	  
	/**
     * UserBeanList - constructor<br>
     */
    public UserBeanList(SSHAuthHandle auth) {
    	System.out.println("Creating User Bean List...");
    	m_auth = auth;
    	List userBeanResults = null;
    	try {
	    	LsuserCmdCaller lsuserCmdCaller = new LsuserCmdCaller(m_auth);
	    	userBeanResults = lsuserCmdCaller.getUserNames(null);
	    	
	    	if (lsuserCmdCaller.getExitValue() != 0)
    			throw new CommandCallException ("getUserNames failed with" + lsuserCmdCaller.getExitValue(), 
    					lsuserCmdCaller, userBeanResults);
			
    		users = new UserBean[userBeanResults.size()];
			for (ListIterator li = userBeanResults.listIterator(); li.hasNext();) {
				// The index expression is evaluated before the UserBean argument, so nextIndex
				// gives the slot of the record that next() then returns.
				users[li.nextIndex()] = new UserBean((Hashtable)li.next(),auth);
			}
		} catch (CommandCallInvalidDataException e) {
			MessageFormat.format(new Messages().getString("LparViewBeanList.ErrorParsingData"), e.getKey(), e.getValue());
			e.printStackTrace();
			// Beans already built before the failure are dropped, because users is replaced with
			// an empty array.
			users = new UserBean[0];
		} catch (CommandCallException e) {
			e.printStackTrace();
			users = new UserBean[0];
		} catch (Exception e1) {
			e1.printStackTrace();
			users = new UserBean[0];
		}
	 }

    public UserBean[] getUsers() {
    	return users;
    }
}
