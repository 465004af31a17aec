package com.ibm.vmcontrol.rf.power.rperf;

import com.ibm.director.vsm.services.logging.CommonLogger;

import java.util.logging.Logger;

/**
 *    This data structure defines System Configuration with rPerf info.
 *    It contains the system information and an optional CapacityRating.
 */
public class PowerSystemConfig {
	//Copyright
	public static String copyright() {
		return "\n\nLicensed Materials - Property of Acme Systems\nPackage: com.ibm.library.graphics\n(C) Copyright Acme Systems 2007, 2013. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Acme Systems.\n\n";
	}

	// variables required for trace and log
	private static final String CLASSNAME = PowerSystemConfig.class.getName();
	private static final CommonLogger logger =
			new CommonLogger(Logger.getLogger(CLASSNAME), "Power");

	// each variable is corresponding to a data element in Rpert data
	private transient String procFeature = null;
	private transient String brand = null;
	private transient String majorModel = null;
	private transient String machineType = null;
	private transient String desiredHumanModel = null;
	private transient String orderableMajorModel = null;
	/**
	 * Stays null until setCapacityRating is called, because the constructor never sets it.
	 * toString prints "None" in that case.
	 */
	private transient CapacityRating capacityRating = null;

	/**
	 *
	 * @param procFeature
	 * @param brand
	 * @param majorModel
	 * @param machineType
	 * @param desiredHumanModel
	 * @param orderableMajorModel
	 */
	public PowerSystemConfig(String procFeature, String brand, String majorModel, String machineType, String desiredHumanModel, String orderableMajorModel) {
		// All six strings are stored as given, without trimming or null checks, so any of them may
		// be null.
		this.procFeature = procFeature;
		this.brand = brand;
		this.majorModel = majorModel;
		this.machineType = machineType;
		this.desiredHumanModel = desiredHumanModel;
		this.orderableMajorModel = orderableMajorModel;		
	}

	/**
	 * @return the procFeature
	 */
	public String getProcFeature() {
		return procFeature;
	}

	/**
	 * @param procFeature
	 *            the procFeature to set
	 */
	public void setProcFeature(String procFeature) {
		this.procFeature = procFeature;
	}

	/**
	 * @return the brand
	 */
	public String getBrand() {
		return brand;
	}

	/**
	 * @param brand
	 *            the brand to set
	 */
	public void setBrand(String brand) {
		this.brand = brand;
	}

	/**
	 * @return the majorModel
	 */
	public String getMajorModel() {
		return majorModel;
	}

	/**
	 * @param majorModel
	 *            the majorModel to set
	 */
	public void setMajorModel(String majorModel) {
		this.majorModel = majorModel;
	}

	/**
	 * @return the machineType
	 */
	public String getMachineType() {
		return machineType;
	}

	/**
	 * @param machineType
	 *            the machineType
	 */
	public void setMachineType(String machineType) {
		this.machineType = machineType;
	}

	/**
	 * @return the CapacityRating
	 */
	public CapacityRating getCapacityRating() {
		return capacityRating;
	}

	/**
	 * @param capacityRating
	 *            the capacityRating to set
	 */
	public void setCapacityRating(CapacityRating capacityRating) {
		this.capacityRating = capacityRating;
	}

	/**
	 * @return the desiredHumanModelName
	 */
	public String getdesiredHumanModel() {
		return desiredHumanModel;
	}

	/**
	 * @param desiredHumanModel
	 *            the desiredHumanModel to set
	 */
	public void setDesiredHumanModel(String desiredHumanModel) {
		this.desiredHumanModel = desiredHumanModel;
	}

	/**
	 * @return the orderableMajorModel
	 */
	public String getorderableMajorModel() {
		return orderableMajorModel;
	}

	/**
	 * @param orderableMajorModel
	 *            the orderableMajorModel to set
	 */
	public void setOrderableMajorModel(String orderableMajorModel) {
		this.orderableMajorModel = orderableMajorModel;
	}

	/**
	 * 
	 * Display the value of PowerSystemConfig.
	 */
	public String toString() {
		StringBuffer buff = new StringBuffer(200);

		// Start and end marker lines bracket each object, so the nested CapacityRating and
		// IntermediateRating blocks can be told apart in a log.
		buff.append("\n>>>>>>>>>> start of " + PowerSystemConfig.class.getName());
		buff.append("\n brand:                  " + brand);
		buff.append("\n procFeature:            " + procFeature);
		buff.append("\n majorModel:             " + majorModel);
		buff.append("\n machineType:            " + machineType);
		buff.append("\n desiredHumanModelName:  " + desiredHumanModel);
		buff.append("\n orderableMajorModel:    " + orderableMajorModel);

		// Keeps toString from throwing if the nested CapacityRating output fails. The exception
		// text is appended instead.
		try {
			if (capacityRating != null) {
				buff.append("\n");
				buff.append(capacityRating.toString());
			} else {
				buff.append("\n capacityRating: None");
			}
		} catch (Exception e) {
			buff.append("\n exeception:     " + e);
		}

		buff.append("\n<<<<<<<<<< end of   " + PowerSystemConfig.class.getName());
		buff.append("\n");

		return buff.toString();
	}
}
