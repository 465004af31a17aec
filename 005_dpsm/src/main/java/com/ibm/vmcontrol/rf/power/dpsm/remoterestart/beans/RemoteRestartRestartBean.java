package com.ibm.vmcontrol.rf.power.dpsm.remoterestart.beans;

import com.ibm.dpsm.api.data.PropertySet;
import com.ibm.dpsm.api.keys.LPARMigrationProperty;
import com.ibm.dpsm.api.keys.LPARMigrationSharedMemLPARProperty;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.vmcontrol.rf.power.dpsm.utilities.DPSMApiCommonUtils;

/**
 * Holds the properties and results of a remote restart operation
 */
@Copyright (value = { "\n\nLicensed Materials - Property of Examplesoft\n\n(C) Copyright Examplesoft 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExamplesoft.\n\n\n" })
public class RemoteRestartRestartBean {

	private final String CLASSNAME = RemoteRestartRestartBean.class.getName();

	// Reads a static constant declared further down. Static fields are set before any instance
	// field, so this gets 1, not null.
	private final Integer detailLevel = DEFAULT_DETAIL_LEVEL;

	private String lparDeviceDesc;

	private final boolean mpioOverride;

	private final boolean vlanOverride;

	private final long waitTime;

	private final String useRedundantPsp;

	private final boolean forceRemoval;

	// Sent as a String value under MIG_USE_REDUNDANT_PSP. The Validate bean uses the same default.
	private static final String DEFAULT_USE_REDUNDANT_VIOS = "2";

	private static final boolean DEFAULT_MPIO_OVERRIDE = true;

	private static final boolean DEFAULT_VLAN_BRIDGE = true;

	protected static final long DEFAULT_WAIT_TIME = 3;

	// An Integer here, while the Validate bean sends the detail level as the String "1". Keep the
	// type in mind when comparing the two property sets.
	protected static final Integer DEFAULT_DETAIL_LEVEL = new Integer(1);

	private static final String DEFAULT_DEVICE_DESC = "";

	private static final boolean DEFAULT_FORCE_REMOVAL = false;

	/**
	 * A default constructor, using an empty device description
	 */
	public RemoteRestartRestartBean() {

		// Initialize the variables
		this.lparDeviceDesc = DEFAULT_DEVICE_DESC;
		this.waitTime = DEFAULT_WAIT_TIME;
		this.vlanOverride = DEFAULT_VLAN_BRIDGE;
		this.mpioOverride = DEFAULT_MPIO_OVERRIDE;
		this.useRedundantPsp = DEFAULT_USE_REDUNDANT_VIOS;
		this.forceRemoval = DEFAULT_FORCE_REMOVAL;

		// java api variables
		PropertySet<LPARMigrationProperty> props = new PropertySet<LPARMigrationProperty>();

		// The property set is filled once, from the fields assigned above, so those assignments
		// must stay before this point.
		props.add(LPARMigrationProperty.MIG_PROP_DETAIL_LEVEL, getDetailLevel());
		props.add(LPARMigrationProperty.MIG_PROP_LPAR_DEVICE_DESC, getLparDeviceDesc());
		props.add(LPARMigrationProperty.MIG_PROP_MPIO_ERROR_OVERRIDE, isMpioOverride());
		props.add(LPARMigrationProperty.MIG_PROP_WAIT_TIME, getWaitTime());
		props.add(LPARMigrationProperty.MIG_PROP_MIG_FORCE, isForceRemoval());
		// Shared memory settings go in their own set, nested as the value of
		// MIG_PROP_SHARED_MEM_LPAR_BEAN.
		PropertySet<LPARMigrationSharedMemLPARProperty> memProp = new PropertySet<LPARMigrationSharedMemLPARProperty>();
		memProp.add(LPARMigrationSharedMemLPARProperty.MIG_USE_REDUNDANT_PSP, getUseRedundantPsp());
		props.add(LPARMigrationProperty.MIG_PROP_SHARED_MEM_LPAR_BEAN, memProp);
		this.props = props;
	}

	/**
	 * Constructor
	 * 
	 * @param deviceDescription
	 *            the target device description
	 * 
	 */
	public RemoteRestartRestartBean(String deviceDescription) {
		// Stored as given, with no null or empty check. A null shows as "null" in toString.
		this.lparDeviceDesc = deviceDescription;

		// Initialize the variables
		this.waitTime = DEFAULT_WAIT_TIME;
		this.vlanOverride = DEFAULT_VLAN_BRIDGE;
		this.mpioOverride = DEFAULT_MPIO_OVERRIDE;
		this.useRedundantPsp = DEFAULT_USE_REDUNDANT_VIOS;
		this.forceRemoval = DEFAULT_FORCE_REMOVAL;

		// java api variables
		PropertySet<LPARMigrationProperty> props = new PropertySet<LPARMigrationProperty>();

		// Same keys and order as the default constructor; only the device description differs.
		props.add(LPARMigrationProperty.MIG_PROP_DETAIL_LEVEL, getDetailLevel());
		props.add(LPARMigrationProperty.MIG_PROP_LPAR_DEVICE_DESC, getLparDeviceDesc());
		props.add(LPARMigrationProperty.MIG_PROP_MPIO_ERROR_OVERRIDE, isMpioOverride());
		props.add(LPARMigrationProperty.MIG_PROP_WAIT_TIME, getWaitTime());
		props.add(LPARMigrationProperty.MIG_PROP_MIG_FORCE, isForceRemoval());
		PropertySet<LPARMigrationSharedMemLPARProperty> memProp = new PropertySet<LPARMigrationSharedMemLPARProperty>();
		memProp.add(LPARMigrationSharedMemLPARProperty.MIG_USE_REDUNDANT_PSP, getUseRedundantPsp());
		props.add(LPARMigrationProperty.MIG_PROP_SHARED_MEM_LPAR_BEAN, memProp);
		this.props = props;
	}

	/**
	 * @return the forceRemoval
	 */
	public boolean isForceRemoval() {
		return forceRemoval;
	}

	/**
	 * @return the detailLevel
	 */
	public Integer getDetailLevel() {
		return detailLevel;
	}

	/**
	 * @return the lparDeviceDesc
	 */
	public String getLparDeviceDesc() {
		return lparDeviceDesc;
	}

	/**
	 * @return the mpioOverride
	 */
	public boolean isMpioOverride() {
		return mpioOverride;
	}

	/**
	 * @return the vlanOverride
	 */
	public boolean isVlanOverride() {
		return vlanOverride;
	}

	/**
	 * @return the waitTime
	 */
	public long getWaitTime() {
		return waitTime;
	}

	/**
	 * @return the useRedundantPsp
	 */
	public String getUseRedundantPsp() {
		return useRedundantPsp;
	}

	/**
	 * @param deviceDesc
	 *            the deviceDesc to set
	 */
	public void setDeviceDescription(String deviceDesc) {

		// Changes the field that the getter and toString read, and the matching entry in the
		// property set built by the constructor.
		this.lparDeviceDesc = deviceDesc;
		props.add(LPARMigrationProperty.MIG_PROP_LPAR_DEVICE_DESC, getLparDeviceDesc());
		return;
	}

	// Stays null until setExitCode is called, so getExitCode can return null.
	private Integer exitCode;

	private String errorMessages;

	// Built once per instance. getProperties hands out this same set, so callers that change it
	// change the bean's set.
	private final PropertySet<LPARMigrationProperty> props;

	public void setExitCode(int exitCode) {
		this.exitCode = exitCode;
		return;
	}

	/**
	 * 
	 * To set error message
	 */
	public void setErrorMessages(String msgs) {

		this.errorMessages = msgs;
		return;
	}

	/**
	 * 
	 * To get error message
	 */
	public String getErrorMessages() {

		return errorMessages;
	}

	public PropertySet<LPARMigrationProperty> getProperties() {

		return props;
	}

	public Integer getExitCode() {
		return exitCode;
	}

	/**
	 * Returns a displayable Summary for this class
	 * 
	 * @return String
	 */
	@Override
	public String toString() {

		String buffer = "";

		// The class name prefixes the summary, and each entry follows a "|" separator.
		buffer += CLASSNAME;

		buffer += "|LPARMigrationProperty.MIG_PROP_DETAIL_LEVEL: " + this.getDetailLevel();
		buffer += "|LPARMigrationProperty.MIG_PROP_WAIT_TIME: " + this.getWaitTime();
		buffer += "|LPARMigrationProperty.MIG_PROP_LPAR_DEVICE_DESC: " + this.getLparDeviceDesc();
		buffer += "|LPARMigrationProperty.MIG_PROP_MPIO_ERROR_OVERRIDE: " + this.isMpioOverride();
		buffer += "|LPARMigrationProperty.MIG_PROP_MIG_FORCE: " + this.isForceRemoval();
		buffer += "|LPARMigrationSharedMemLPARProperty.MIG_USE_REDUNDANT_PSP: " + this.getUseRedundantPsp();

		return buffer;
	}

	/**
	 * Checks the output of a Remote Restart Restart operation
	 * 
	 * @param lparMigrProps
	 * @return true if the operation was successful
	 */
	public static boolean isRemoteRestartSuccessful(PropertySet<LPARMigrationProperty> lparMigrProps) {
		// All three checks use the same test on the returned property set, so restart, validation
		// and clean-up results are judged alike.
		return DPSMApiCommonUtils.isValidationSuccessful_LPARMigrationProperty(lparMigrProps);
	}

	/**
	 * Checks the output of a Remote Restart Validation operation
	 * 
	 * @param lparMigrProps
	 * @return true if the validation was successful
	 */
	public static boolean isRemoteRestartValidationSuccessful(PropertySet<LPARMigrationProperty> lparMigrProps) {
		return DPSMApiCommonUtils.isValidationSuccessful_LPARMigrationProperty(lparMigrProps);

	}

	/**
	 * Checks the output of a clean up of a Remote Restarted Managed Source
	 * LPAR operation
	 * 
	 * @param lparMigrProps
	 * @return true if the clean up was successful
	 */
	public static boolean isCleanUpRemoteRestartedSourceLparSuccessful(PropertySet<LPARMigrationProperty> lparMigrProps) {
		return DPSMApiCommonUtils.isValidationSuccessful_LPARMigrationProperty(lparMigrProps);

	}
}
