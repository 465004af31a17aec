/*
 * Runs lssysplan once and builds one SysPViewBean for each returned record, in the order returned.
 * It also maps each plan name to its position in the array so a plan can be found by name. Any
 * failure is printed and leaves an empty array and an empty map, so callers never receive null
 * from the getters.
 */
package com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.ldw.beans;

import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.ldw.cmdcall.LssysplanCmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.beans.Messages;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.CommandCallException;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.CommandCallInvalidDataException;

import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.List;
import java.util.ListIterator;

/**
 * The POJO class SysPViewBeanList holds the list of system plans reported by lssysplan.
 *
 *
 */

public class SysPViewBeanList {

	/**
	 * Copyright Information
	 * @return String
	 */
	public static String copyright(){
		return "\n\nLicensed Materials - Property of Example Corp\nPackage: com.ibm.library.graphics\n(C) Copyright Example Corp. 2007, 2012. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
	}
	
	//data
	private SysPViewBean[] sysBeanList = new SysPViewBean[0];
	//mappings
	private Hashtable mIndexForSysPName = new Hashtable();
	
	//constructor
	public SysPViewBeanList(SSHAuthHandle auth){
		System.out.println("Creating System Plan Bean List...");
		List lsSysPlanResults = null;
		try{
			LssysplanCmdCaller cmdCaller = new LssysplanCmdCaller (auth);
			lsSysPlanResults = cmdCaller.lssysplan();
			System.out.println("sysPViewBean Results="+lsSysPlanResults);
			if (cmdCaller.getExitValue() != 0 )//Error occured
			{
				System.out.println("SysPViewBeanList::Constructor()- Error running LDW Command");
				throw new CommandCallException(
						"lssysplan failed with " + cmdCaller.getExitValue(),
						cmdCaller,
						lsSysPlanResults);
			}
			// Each bean is built from its own record, so no further command is run per plan.
			sysBeanList = new SysPViewBean[lsSysPlanResults.size()];

			ListIterator li = lsSysPlanResults.listIterator();
			Hashtable lsSysPlanOutput;
			int index=0;
			while(li.hasNext() ){
				lsSysPlanOutput = (Hashtable)li.next();
				sysBeanList[index] = new SysPViewBean(lsSysPlanOutput, auth);
				index++;
			}
		} catch (CommandCallInvalidDataException e) {
			MessageFormat.format(
				new Messages().getString("LparViewBeanList.ErrorParsingData"), 
				e.getKey(), 
				e.getValue()
			);
			e.printStackTrace();
			// The array is reset because a partly filled array would hold nulls that the indexing
			// loop below would dereference.
			sysBeanList = new SysPViewBean[0];
		} catch (CommandCallException e) {
			e.printStackTrace();
			sysBeanList = new SysPViewBean[0];
		} catch (Exception e) {
			e.printStackTrace();
			sysBeanList = new SysPViewBean[0];
		}

		// Concatenating with "" turns a null plan name into the key "null". Duplicate names keep
		// the last index; for example, names A, B, A map A to 2 and B to 1.
		for (int i = 0; i < sysBeanList.length; i++) {
			mIndexForSysPName.put(""+sysBeanList[i].getSysPlanName(), new Integer(i)); //$NON-NLS-1$
		}
	}
	
	public Hashtable getIndexForSysPName(){
		return this.mIndexForSysPName;
	}

	public SysPViewBean[] getSysPlans(){
		return this.sysBeanList;
	}
}
