package com.ibm.vmcontrol.rf.power.dpsm.remoterestart.beans;

import com.ibm.dpsm.api.data.PropertySet;
import com.ibm.dpsm.api.keys.LPARMigrationProperty;
import com.ibm.dpsm.api.keys.LPARMigrationSharedMemLPARProperty;
import com.ibm.sysmgmt.utils.Copyright;

/**
 * Remote Restart Validate Bean
 * 
 */
@Copyright(value = { "\n\nLicensed Materials - Property of Examplesoft\n\n(C) Copyright Examplesoft 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExamplesoft.\n\n\n" })
public class RemoteRestartValidateBean {

	// Class Name
	private static final String CLASSNAME = RemoteRestartValidateBean.class.getName();

	// A String here, unlike the Integer detail level of the Restart bean.
	private final String detailLevel;

	private final boolean mpioOverride;

	private final boolean vlanOverride;

	private final long waitTime;

	private final String useRedundantPsp;

	// Holds the device description passed to the constructor. It is sent under
	// MIG_PROP_LPAR_DEVICE_DESC.
	private final String viosDescriptor;

	private static final String DEFAULT_USE_REDUNDANT_VIOS = "2";

	private static final boolean DEFAULT_MPIO_OVERRIDE = true;

	private static final boolean DEFAULT_VLAN_BRIDGE = true;

	private static final long DEFAULT_WAIT_TIME = 3;

	private static final String DEFAULT_DETAIL_LEVEL = "1";

	// Package-private and not final, so code in this package can replace the set that
	// getProperties returns.
	PropertySet<LPARMigrationProperty> props;

	/**
	 * Constructor
	 * 
	 * @param deviceDescription
	 */
	public RemoteRestartValidateBean(String deviceDescription) {
		this.detailLevel = DEFAULT_DETAIL_LEVEL;
		this.mpioOverride = DEFAULT_MPIO_OVERRIDE;
		this.vlanOverride = DEFAULT_VLAN_BRIDGE;
		this.waitTime = DEFAULT_WAIT_TIME;
		this.useRedundantPsp = DEFAULT_USE_REDUNDANT_VIOS;
		this.viosDescriptor = deviceDescription;

		// java api variables
		PropertySet<LPARMigrationProperty> props = new PropertySet<LPARMigrationProperty>();

		// Filled once from the fields set above. Unlike the Restart bean, this adds the VLAN
		// override and no force flag.
		props.add(LPARMigrationProperty.MIG_PROP_DETAIL_LEVEL, getDetailLevel());
		props.add(LPARMigrationProperty.MIG_PROP_LPAR_DEVICE_DESC, getViosDescriptor());
		props.add(LPARMigrationProperty.MIG_PROP_MPIO_ERROR_OVERRIDE, isMpioOverride());
		props.add(LPARMigrationProperty.MIG_PROP_VLAN_ERROR_OVERRIDE, isVlanOverride());
		props.add(LPARMigrationProperty.MIG_PROP_WAIT_TIME, getWaitTime());
		PropertySet<LPARMigrationSharedMemLPARProperty> memProp = new PropertySet<LPARMigrationSharedMemLPARProperty>();
		// Uses the constant rather than getUseRedundantPsp(). Both give the same value now, but
		// they would differ if the field were given its own value.
		memProp.add(LPARMigrationSharedMemLPARProperty.MIG_USE_REDUNDANT_PSP, DEFAULT_USE_REDUNDANT_VIOS);
		props.add(LPARMigrationProperty.MIG_PROP_SHARED_MEM_LPAR_BEAN, memProp);
		this.props = props;
	}

	// Null until setExitCode is called.
	private Integer exitCode;

	/**
	 * This method sets exit code
	 */
	public void setExitCode(int exitCode) {

		this.exitCode = exitCode;
	}

	/**
	 * 
	 * This method returns exit code
	 */
	public Integer getExitCode() {
		return exitCode;
	}

	/**
	 * This method returns the LPAR Migration Properties
	 */
	public PropertySet<LPARMigrationProperty> getProperties() {

		return props;
	}

	/**
	 * This method returns the LPAR device descriptor
	 */
	public String getViosDescriptor() {
		return viosDescriptor;
	}

	/**
	 * This method returns Detail Level
	 */
	public String getDetailLevel() {
		return detailLevel;
	}

	/**
	 * This method returns mpio Override
	 * 
	 * @return the mpioOverride
	 */
	public boolean isMpioOverride() {
		return mpioOverride;
	}

	/**
	 * This method returns vlan Override
	 * 
	 * @return the vlanOverride
	 */
	public boolean isVlanOverride() {
		return vlanOverride;
	}

	/**
	 * This method returns wait time
	 * 
	 * @return the waitTime
	 */
	public long getWaitTime() {
		return waitTime;
	}

	/**
	 * This method returns use Redundant Psp
	 * 
	 * @return the useRedundantPsp
	 */
	public String getUseRedundantPsp() {
		return useRedundantPsp;
	}

	/**
	 * Returns a displayable Summary for this class
	 * 
	 * @return String
	 */
	@Override
	public String toString() {

		String buffer = "";

		// Same summary layout as the Restart bean, listing the VLAN override instead of the force
		// flag.
		buffer += CLASSNAME;

		buffer += "|LPARMigrationProperty.MIG_PROP_DETAIL_LEVEL: " + this.getDetailLevel();
		buffer += "|LPARMigrationProperty.MIG_PROP_WAIT_TIME: " + this.getWaitTime();
		buffer += "|LPARMigrationProperty.MIG_PROP_LPAR_DEVICE_DESC: " + this.getViosDescriptor();
		buffer += "|LPARMigrationProperty.MIG_PROP_MPIO_ERROR_OVERRIDE: " + this.isMpioOverride();
		buffer += "|LPARMigrationProperty.MIG_PROP_VLAN_ERROR_OVERRIDE: " + this.isVlanOverride();
		buffer += "|LPARMigrationSharedMemLPARProperty.MIG_USE_REDUNDANT_PSP: " + this.getUseRedundantPsp();

		return buffer;
	}

}
