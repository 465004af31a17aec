/*
 * Holds the state of the system plan deployment wizard and works out which systems in a plan file
 * can be deployed to a given machine model. getPlanDetails runs lssysplan on the plan file and
 * keeps the sys_name of each record whose ivm_deployable value is "0" and whose type_model equals
 * the model passed in. It also sets the multiple-plan, valid-system and system-name fields that
 * the wizard reads back through the getters. The other validation statuses and flags are plain
 * properties that callers set and read, and the constructor starts each flag at false.
 */
package com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.ldw.beans;

import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.ldw.cmdcall.LssysplanCmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.CommandCallException;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.ListIterator;

/**
 * The POJO class SysPDeployBean holds the data used by the System Plan Deployment Wizard screens.
 */

 
public class SysPDeployBean {	

	/**
	 * Value of the ivm_deployable key that marks a record as deployable; it is compared as a
	 * string, not parsed as a number.
	 */
	protected static final String IVM_DEPLOY_OK = "0";
	
	/**
	 * Copyright Information
	 * @return String
	 */	
	public static String copyright(){
		return "\n\nLicensed Materials - Property of Example Corp\nPackage: com.ibm.library.graphics\n(C) Copyright Example Corp. 2007, 2012. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
	} 
	
	//data
	protected String planName;
	/**
	 * Filled only through setSystemNames; getPlanDetails returns its list of eligible systems but
	 * does not store it here.
	 */
	protected ArrayList systemNames;
	protected String systemName;
	protected String selectedSystem;
	protected boolean multiplePlansFoundInSysplan;
	protected boolean validSystemsFoundInSysplan;
	/**
	 * True only when getPlanDetails saw more than one record and also found at least one eligible
	 * system.
	 */
	protected boolean multipleAndValidPlansFoundInSysplan;
	protected String hardwareValidationStatus;
	protected String partitionValidationStatus;
	protected boolean validHardware;
	protected boolean validPartition;
	protected boolean validActions;
	protected boolean additionalViosItemsToBeImplemented;
	protected boolean viosStorageItemsToBeDeployed;
	protected boolean validViosItems;
	protected boolean validViosStorageDeployment;
	protected boolean rebootRequest;
	/**
	 * Kept by reference only; the getter and setter neither copy the array nor check it.
	 */
	protected SysPDeployBeanProperties[] m_syspDeployBeanProperties;
	
	//constructor
	public SysPDeployBean(String planName){
		this.planName = planName;
		this.additionalViosItemsToBeImplemented=false;
		this.viosStorageItemsToBeDeployed=false;
		this.validViosItems = false;
		this.rebootRequest=false;
		this.multiplePlansFoundInSysplan=false;
		this.validSystemsFoundInSysplan=false;
		this.multipleAndValidPlansFoundInSysplan=false;
		this.validViosStorageDeployment =false;
		// selectedSystem starts as null while systemName starts as an empty string, so the two are
		// not unset in the same way.
		this.selectedSystem=null;
		this.systemName="";
	}

	//The method getPlanDetails retrieves whether the SysPlan selected is a valid IVM one.
	//Please note that a null value is returned whenever the SysPlan is not a valid one, or 
	//whenever an exception occurs.
	public ArrayList getPlanDetails(String sysplan, String systemmodel, SSHAuthHandle auth){
		List lsSysPlanResults;
		// Starts empty so that a failed command leads to the null return below rather than to an
		// exception.
		ArrayList eligibleSystems = new ArrayList();
		//cmd hashtable results
		Hashtable  plandetails;
		//run SysPlan Command
		try {
			LssysplanCmdCaller cmdCaller = new LssysplanCmdCaller (auth);
			lsSysPlanResults = cmdCaller.lssysplan(sysplan);
			// A non-zero exit is turned into CommandCallException, which the catch below absorbs,
			// so the caller only sees a null result.
			if (cmdCaller.getExitValue() != 0 )//Error occured
			{
				System.out.println("SysPDeployBean::getPlanDetails()- Error running LDW Command");
				throw new CommandCallException(
						"lssysplan failed with " + cmdCaller.getExitValue(),
						cmdCaller,
						lsSysPlanResults);
			}
			
			ListIterator li = lsSysPlanResults.listIterator();
			// Counts every record returned, eligible or not, so it measures how many plans the
			// file holds rather than how many matched.
			int plancount=0;
			while(li.hasNext()){
				plandetails = (Hashtable)li.next();
				System.out.println("SysPDeployBean::getPlanDetails() plandetails hashmap" + plandetails);
			   // The three nested ifs have no braces, so only the add and the debug print depend
			   // on them and plancount is incremented for every record.
			   if (plandetails.containsKey("ivm_deployable") && plandetails.get("ivm_deployable")!=null)
					if(((String)plandetails.get("ivm_deployable")).equals(SysPDeployBean.IVM_DEPLOY_OK))
				   		if (((String)plandetails.get("type_model")).equals(systemmodel)){
				   			eligibleSystems.add(plandetails.get("sys_name"));
				   			System.out.println("SysPDeployBean Debug::system name" + (String)plandetails.get("sys_name"));
				   		}
				plancount ++;
			}
			// Example: three records with one eligible gives plancount 3, which sets the multiple
			// flag and leaves systemName unchanged; one record that is eligible sets systemName to
			// its sys_name instead.
			if(plancount>1)
				this.setMultiplePlansFoundInSysplan(true);
			else if (plancount==1 && !eligibleSystems.isEmpty())
				this.setSystemName((String)eligibleSystems.get(0));
		} catch (CommandCallException cce){
			// The stack trace is printed and the method goes on to the size check, so a failure
			// reads the same as "no eligible systems".
			cce.printStackTrace();
		} 
		
		// Returns null, not an empty list, when nothing matched or the command failed.
		if(eligibleSystems.size()==0)
			return null;
		else{
			// This method only ever sets these flags to true and never clears them, so a later
			// call keeps any true values left by an earlier one.
			this.setValidSystemsFoundInSysplan(true);
			if(this.isMultiplePlansFoundInSysplan())
				this.setMultipleAndValidPlansFoundInSysplan(true);
			System.out.println("SysPDeployBean Debug::eligibleSystems size="+eligibleSystems.size());
				return eligibleSystems;
		}
	}
	
	public String getPlanName() {
		return planName;
	}
	public void setPlanName(String planName) {
		this.planName = planName;
	}
	
	public ArrayList  getSystemNames() {
		// Prints the current list as a debug line on every call.
		System.out.println("SysPDeployBean Debug::getSystemNames()"+ systemNames);
		return systemNames;
	}
	public void setSystemNames(ArrayList systemNames) {
		this.systemNames = systemNames;
	}
	public String getHardwareValidationStatus() {
		return hardwareValidationStatus;
	}
	public void setHardwareValidationStatus(String hardwareValidationStatus) {
		this.hardwareValidationStatus = hardwareValidationStatus;
	}
	public String getPartitionValidationStatus() {
		return partitionValidationStatus;
	}
	public void setPartitionValidationStatus(String partitionValidationStatus) {
		this.partitionValidationStatus = partitionValidationStatus;
	}
	public boolean isValidHardware() {
		return validHardware;
	}
	public void setValidHardware(boolean validHardware) {
		this.validHardware = validHardware;
	}
	public boolean isValidPartition() {
		return validPartition;
	}
	public void setValidPartition(boolean validPartition) {
		this.validPartition = validPartition;
	}

	public SysPDeployBeanProperties[] getSyspDeployBeanProperties() {
		return m_syspDeployBeanProperties;
	}
	public void setSyspDeployBeanProperties(SysPDeployBeanProperties[] sysPDeployBeanProperties) {
		m_syspDeployBeanProperties = sysPDeployBeanProperties;
	}

	public boolean isValidActions() {
		return validActions;
	}

	public void setValidActions(boolean validActions) {
		this.validActions = validActions;
	}

	public boolean isAdditionalViosItemsToBeImplemented() {
		return additionalViosItemsToBeImplemented;
	}

	public void setAdditionalViosItemsToBeImplemented(
			boolean additionalViosItemsToBeImplemented) {
		this.additionalViosItemsToBeImplemented = additionalViosItemsToBeImplemented;
	}

	public boolean isValidViosItems() {
		return validViosItems;
	}

	public void setValidViosItems(boolean validViosItems) {
		this.validViosItems = validViosItems;
	}

	public boolean isRebootRequest() {
		return rebootRequest;
	}

	public void setRebootRequest(boolean rebootRequest) {
		this.rebootRequest = rebootRequest;
	}

	public boolean isViosStorageItemsToBeDeployed() {
		return viosStorageItemsToBeDeployed;
	}

	public void setViosStorageItemsToBeDeployed(boolean viosStorageItemsToBeDeployed) {
		this.viosStorageItemsToBeDeployed = viosStorageItemsToBeDeployed;
	}

	public boolean isMultiplePlansFoundInSysplan() {
		return multiplePlansFoundInSysplan;
	}

	public void setMultiplePlansFoundInSysplan(boolean multiplePlansFoundInSysplan) {
		this.multiplePlansFoundInSysplan = multiplePlansFoundInSysplan;
	}

	public boolean isValidSystemsFoundInSysplan() {
		return validSystemsFoundInSysplan;
	}

	public void setValidSystemsFoundInSysplan(
			boolean validSystemsFoundInSysplan) {
		this.validSystemsFoundInSysplan = validSystemsFoundInSysplan;
	}

	public String getSelectedSystem() {
		return selectedSystem;
	}

	public void setSelectedSystem(String selectedSystem) {
		this.selectedSystem = selectedSystem;
	}

	public boolean isMultipleAndValidPlansFoundInSysplan() {
		return multipleAndValidPlansFoundInSysplan;
	}

	public void setMultipleAndValidPlansFoundInSysplan(
			boolean multipleAndValidPlansFoundInSysplan) {
		this.multipleAndValidPlansFoundInSysplan = multipleAndValidPlansFoundInSysplan;
	}

	public String getSystemName() {
		return systemName;
	}

	public void setSystemName(String systemName) {
		this.systemName = systemName;
	}

	public boolean isValidViosStorageDeployment() {
		return validViosStorageDeployment;
	}

	public void setValidViosStorageDeployment(boolean validViosStorageDeployment) {
		this.validViosStorageDeployment = validViosStorageDeployment;
	}
}
