package com.ibm.vmcontrol.rf.power.dpsm.relocation;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.dpsm.api.data.MigrationState;
import com.ibm.dpsm.api.data.MigrationType;
import com.ibm.dpsm.api.data.PropertySet;
import com.ibm.dpsm.api.keys.LPARMigrationDestVIOSProperty;
import com.ibm.dpsm.api.keys.LPARMigrationManagerProperty;
import com.ibm.dpsm.api.keys.LPARMigrationMsgProperty;
import com.ibm.dpsm.api.keys.LPARMigrationMspProperty;
import com.ibm.dpsm.api.keys.LPARMigrationProperty;
import com.ibm.dpsm.api.keys.MigrationMessageProperty;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.vmcontrol.rf.power.dpsm.utilities.DPSMApiCommonUtils;
import com.ibm.vmcontrol.rf.power.mobility.MobilityManager;

import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * RelocationResults is the validation results manager class encapsulates the functionality
 * of managing relocation validation results.
 */
@Copyright("\n\n" + 
"Licensed Materials - Property of Example Corp\n\n" +
"(C) Copyright Example Corp. 2011 All Rights Reserved.\n\n" + 
"US Government Users Restricted Rights - Use, duplication or\n" + 
"disclosure restricted by GSA ADP Schedule Contract with\n" + 
"Example Corp.\n\n\n"
)
public class RelocationResults {

	/**
	 * Class name used for logging
	 */
	private static String CLASSNAME = RelocationResults.class.getName();  
	
	/**
	 * All log records of this class go through one shared logger named after the class and tagged
	 * "Power".
	 */
	private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");

	
	/**
	 * LPARRelocation Validation PropertySet
	 */
	private PropertySet<LPARMigrationProperty> lparMigrationProperties = new PropertySet<LPARMigrationProperty>();

	/**
	 * Constructor of a RelocationResults object.
	 * @param lparMigrProps
	 */
	public RelocationResults(PropertySet<LPARMigrationProperty> lparMigrProps) {
		super();
		// The given set is stored by reference. Later changes to it are seen here, and a null set
		// makes the instance methods below throw NullPointerException.
		this.lparMigrationProperties = lparMigrProps;
	}
	
	/**
	 * getLPARMigrationProperties
	 * @param lparMigrProps
	 */
	public static String getLPARMigrationProperties(
			PropertySet<LPARMigrationProperty> lparMigrProps)
	{
		String returnValue = "";
		// A null set yields the literal text "null". Otherwise the output lists the keys in the
		// fixed order below, and every nested set, list and type is written as a "KEY = value"
		// line or as "KEY = null".
		if (null == lparMigrProps) {
			returnValue = "null";
		}
		else {
		returnValue += DPSMApiCommonUtils.getStringValueForLparMigrationBooleanProperty(lparMigrProps,
				LPARMigrationProperty.MIG_PROP_FAILED_VALIDATION
				);
		returnValue += getStringValueForLparMigrationProperty(lparMigrProps,
				LPARMigrationProperty.MIG_PROP_DEST_CEC_MTMS
				);
		returnValue += getStringValueForLparMigrationProperty(lparMigrProps,
				LPARMigrationProperty.MIG_PROP_DEST_EXCEPTION
				);
		returnValue += getStringValueForLparMigrationProperty(lparMigrProps,
				LPARMigrationProperty.MIG_PROP_DEST_LPAR_ID
				);
		
		returnValue += getStringValueForMigrationStateProperty(lparMigrProps,
				LPARMigrationProperty.MIG_PROP_DEST_MIG_STATE
				);

		// The cast is unchecked. A value of another type stored under this key fails with
		// ClassCastException at the assignment.
		PropertySet<LPARMigrationMspProperty> migrMsp = (PropertySet<LPARMigrationMspProperty>) 
					lparMigrProps.getValue(
				LPARMigrationProperty.MIG_PROP_DEST_MSP_BEAN
				);
		if (null != migrMsp)
		{
		returnValue += LPARMigrationProperty.MIG_PROP_DEST_MSP_BEAN.toString() + " = " + 
				getLparMigrationMspProperty(migrMsp) + "\n"; 
			
		}
		else {
			returnValue  += LPARMigrationProperty.MIG_PROP_DEST_MSP_BEAN.toString() 
					+ " = null \n";
		}
		
		returnValue += getStringValueForLparMigrationProperty(lparMigrProps,
				LPARMigrationProperty.MIG_PROP_DEST_PAR_NAME
				);
		
		returnValue += getStringValueForLparMigrationProperty(lparMigrProps,
				LPARMigrationProperty.MIG_PROP_DEST_PROF_NAME
				);

		returnValue += getStringValueForLparMigrationProperty(lparMigrProps,
				LPARMigrationProperty.MIG_PROP_DEST_SEL_MSP_IP
				);
		
		returnValue += getStringValueForLparMigrationProperty(lparMigrProps,
				LPARMigrationProperty.MIG_PROP_DEST_SEL_MSP_NAME
				);
		
		returnValue += getStringValueForLparMigrationProperty(lparMigrProps,
				LPARMigrationProperty.MIG_PROP_DEST_SEL_MSP_PORT_NUM
				);
		
		returnValue += getStringValueForLparMigrationProperty(lparMigrProps,
				LPARMigrationProperty.MIG_PROP_DEST_SEL_MSP_USR_DEF_NAME
				);
		
		returnValue += getStringValueForLparMigrationProperty(lparMigrProps,
				LPARMigrationProperty.MIG_PROP_DEST_SEL_VASI_SLOT_ID
				);
		
		PropertySet<LPARMigrationDestVIOSProperty> destViosProp = (PropertySet<LPARMigrationDestVIOSProperty>)
					lparMigrProps.getValue(LPARMigrationProperty.MIG_PROP_DEST_VIOS_BEAN);
		if (null != destViosProp) {
			returnValue +=
					LPARMigrationProperty.MIG_PROP_DEST_VIOS_BEAN.toString() 
						+ " = " + getDestViosPropertyString(destViosProp) + "\n";
		}
		else {
			returnValue += LPARMigrationProperty.MIG_PROP_DEST_VIOS_BEAN.toString() + " = null \n";
			
		}
		
		PropertySet<MigrationMessageProperty>[] detailErrorList = 
				(PropertySet<MigrationMessageProperty>[]) lparMigrProps.getValue(LPARMigrationProperty.MIG_PROP_DETAIL_ERROR_LIST);

		if (null != detailErrorList) {
			// The list string begins with "\n" when non-empty, so the messages appear on the lines
			// after "KEY = ".
			returnValue += LPARMigrationProperty.MIG_PROP_DETAIL_ERROR_LIST.toString()
							+ " = " + getDetailErrorListString(detailErrorList) + "\n";
		}
		else {
			returnValue += LPARMigrationProperty.MIG_PROP_DETAIL_ERROR_LIST.toString() + " = null \n";
		}
		
		returnValue += getStringValueForLparMigrationProperty(lparMigrProps,
				LPARMigrationProperty.MIG_PROP_DETAIL_LEVEL
				);
		
		PropertySet<MigrationMessageProperty>[] errorList = 
				(PropertySet<MigrationMessageProperty>[]) lparMigrProps.getValue(LPARMigrationProperty.MIG_PROP_ERROR_LIST);

		if (null != errorList) {
			returnValue += LPARMigrationProperty.MIG_PROP_ERROR_LIST.toString()
							+ " = " + getDetailErrorListString(errorList) + "\n";
		}
		else {
			returnValue += LPARMigrationProperty.MIG_PROP_ERROR_LIST.toString() + " = null \n";
		}
		
		returnValue += getStringValueForLparMigrationProperty(lparMigrProps,
				LPARMigrationProperty.MIG_PROP_FILEINFO_MODIFICATION_LEVEL
				);
		
		returnValue += getStringValueForLparMigrationProperty(lparMigrProps,
				LPARMigrationProperty.MIG_PROP_FILEINFO_VERSION_LEVEL
				);
		
		returnValue += getStringValueForLparMigrationProperty(lparMigrProps,
				LPARMigrationProperty.MIG_PROP_LPAR_DEVICE_DESC
				);
		
		PropertySet<LPARMigrationManagerProperty> managerBean  = 
				(PropertySet<LPARMigrationManagerProperty>) 
					lparMigrProps.getValue(LPARMigrationProperty.MIG_PROP_MANAGER_BEAN);
		if (null != managerBean) {
			returnValue += LPARMigrationProperty.MIG_PROP_MANAGER_BEAN.toString() 
					+ " = " + getMigrationManagerPropertyString(managerBean) + "\n";

		}
		else {
			returnValue += LPARMigrationProperty.MIG_PROP_MANAGER_BEAN.toString() + " = null \n";
			
		}
		
		returnValue += DPSMApiCommonUtils.getStringValueForLparMigrationBooleanProperty(lparMigrProps,
				LPARMigrationProperty.MIG_PROP_MIG_AUTO
				);
		
		returnValue += DPSMApiCommonUtils.getStringValueForLparMigrationBooleanProperty(lparMigrProps,
				LPARMigrationProperty.MIG_PROP_MIG_FORCE
				);
		
		returnValue += getStringValueForLparMigrationProperty(lparMigrProps,
				LPARMigrationProperty.MIG_PROP_MIG_PHASE
				);
		
		MigrationType migType = (MigrationType)lparMigrProps.getValue(
				LPARMigrationProperty.MIG_PROP_MIG_TYPE
				);
		if (null != migType) {
			// name() gives the enum constant name, independent of any toString override.
			returnValue += LPARMigrationProperty.MIG_PROP_MIG_TYPE.toString()
						+ " = " + migType.name().toString() + "\n";
		}
		else {
			returnValue += LPARMigrationProperty.MIG_PROP_MIG_TYPE.toString() + " = null \n";
			
		}
		
		returnValue += DPSMApiCommonUtils.getStringValueForLparMigrationBooleanProperty(lparMigrProps,
				LPARMigrationProperty.MIG_PROP_MPIO_ERROR_OVERRIDE
				);
		
		returnValue += DPSMApiCommonUtils.getStringValueForLparMigrationBooleanProperty(lparMigrProps,
				LPARMigrationProperty.MIG_PROP_NEW_PROF_ACT
				);
		
		returnValue += DPSMApiCommonUtils.getStringValueForLparMigrationBooleanProperty(lparMigrProps,
				LPARMigrationProperty.MIG_PROP_NEW_PROF_DEF
				);

		PropertySet<MigrationMessageProperty>[] warningList = 
				(PropertySet<MigrationMessageProperty>[]) 
					lparMigrProps.getValue(LPARMigrationProperty.MIG_PROP_WARNING_LIST);
		if (null != warningList) {
			// Warnings use the same dedup rule as the error lists, but through their own method,
			// so the two can be changed separately.
			returnValue += LPARMigrationProperty.MIG_PROP_WARNING_LIST.toString()
								+ " = " + getWarningListString(warningList) + "\n";
		}
		else {
			returnValue += LPARMigrationProperty.MIG_PROP_WARNING_LIST.toString() + " = null \n";
		}
		}
		return returnValue;
	} // getLPARMigrationProperties(PropertySet<LPARMigrationProperty> lparMigrProps)
	
	/**
	 * getWarningListString
	 * @param theList
	 */
	public static String getWarningListString(
			PropertySet<MigrationMessageProperty>[] theList)
	{
		
		StringBuilder buffer = new StringBuilder();
		if (theList != null) {
			for (PropertySet<MigrationMessageProperty> prop : theList) {
				String message = getMigrationMessagePropertyString(prop);

				// Messages are deduplicated by substring against everything appended so far. A
				// message that is contained in an earlier one is dropped, and order of first
				// appearance is kept. For example, ["disk busy", "disk", "net down"] gives "\ndisk
				// busy\nnet down". An empty message is always contained, so it is never appended.
				if (!buffer.toString().contains(message)) {
					buffer.append("\n").append(message);
				}
			}
		}
		return buffer.toString();
	} // getWarningListString
	
	/**
	 * getLparMigrationBooleanProperty
	 * @param lparMigrProps
	 * @param prop
	 */
	private static Boolean getLparMigrationBooleanProperty(
		PropertySet<LPARMigrationProperty> lparMigrProps,LPARMigrationProperty prop)
	{
		return DPSMApiCommonUtils.getLparMigrationBooleanProperty(lparMigrProps, prop);
	} // getLparMigrationBooleanProperty(PropertySet<LPARMigrationProperty> lparMigrProps)

	/**
	 * getStringValueForLparMigrationProperty
	 * @param lparMigrProps
	 * @param prop
	 */
	public static String getStringValueForLparMigrationProperty(
			PropertySet<LPARMigrationProperty> lparMigrProps,
			LPARMigrationProperty prop) {
		return DPSMApiCommonUtils.getStringValueForLparMigrationProperty(lparMigrProps, prop);
	} // getStringValueForLparMigrationProperty(PropertySet<LPARMigrationProperty> lparMigrProps)
	
	/**
	 * getLparMigrationMspProperty
	 * @param migrMsp
	 */
	public static String getLparMigrationMspProperty(
			PropertySet<LPARMigrationMspProperty> migrMsp)
	{
	return " *** Need code to process PropertySet<LPARMigrationMspProperty> *** ";
	}
	 
	
	/**
	 * getMigrationManagerPropertyString
	 * @param managerBean
	 */
	public static String getMigrationManagerPropertyString(
			PropertySet<LPARMigrationManagerProperty> managerBean)
	{
		String returnValue = "";
		// There are three outcomes: a note that the bean is null, a note that the key is null, or
		// "KEY = value". In the last case a missing value is written as "KEY = null ".
		if (null == managerBean) {
			returnValue = " managerBean parameter is null ";
		}
		else if (null == LPARMigrationManagerProperty.KEY_REMOTE_MOBILITY_CAPABILITY) {
			returnValue = "LPARMigrationManagerProperty.KEY_REMOTE_MOBILITY_CAPABILITY is null";
		} else {

		// The cast is unchecked. A non-Boolean value under this key throws ClassCastException.
		Boolean remoteMobilityCapability =
				(Boolean) managerBean.getValue(
				LPARMigrationManagerProperty.KEY_REMOTE_MOBILITY_CAPABILITY
				);
			if (null != remoteMobilityCapability) {
				returnValue = 
						LPARMigrationManagerProperty.KEY_REMOTE_MOBILITY_CAPABILITY.toString() 
							+ " = " + remoteMobilityCapability;
			} else {
				returnValue = 
						LPARMigrationManagerProperty.KEY_REMOTE_MOBILITY_CAPABILITY.toString() 
							+ " = null ";
			}
		}
		return returnValue;
	}// getMigrationManagerPropertyString
	
	/**
	 * Return a String representation of the MigrationMessageProperty array.
	 * This will return a string containing all the error messages previously formatted.
	 * @param detailErrorList
	 */
	public static String getDetailErrorListString(
			PropertySet<MigrationMessageProperty>[] detailErrorList)
	{
		StringBuilder buffer = new StringBuilder();
		if (detailErrorList != null) {
			for (PropertySet<MigrationMessageProperty> prop : detailErrorList) {
				String message = getMigrationMessagePropertyString(prop);
				// Same substring rule as the warning list. Each kept message is prefixed with
				// "\n", so a non-empty result starts with a newline. An array of only null or
				// empty messages yields "".
				if (!buffer.toString().contains(message)) {
					buffer.append("\n").append(message);
				}
			}
		}
		return buffer.toString();
	} // getDetailErrorListString
	
	/**
	 * Return a String representation of the LPARMigrationMsgProperty array.
	 * This will return a string containing all the error messages previously formatted.
	 * @param detailErrorList
	 */
	public static String getDetailErrorListString2(
			PropertySet<LPARMigrationMsgProperty>[] detailErrorList)
	{
		StringBuilder buffer = new StringBuilder();
		if (detailErrorList != null) {
			for (PropertySet<LPARMigrationMsgProperty> prop : detailErrorList) {
				String message = getLPARMigrationMsgPropertyString(prop);
				// Same substring dedup as getDetailErrorListString, but it reads
				// MIG_PROP_DEFAULT_ENGLISH_MESSAGE from LPARMigrationMsgProperty sets.
				if (!buffer.toString().contains(message)) {
					buffer.append("\n").append(message);
				}
			}
		}
		return buffer.toString();
	} // getDetailErrorListString2
	
	/** 
	 * Return a String representation of a single MigrationMessageProperty. 
	 * This will return a string containing all of the message information 
	 * previously formatted.
	 * @param prop
	 */
	public static String getMigrationMessagePropertyString(
			PropertySet<MigrationMessageProperty> prop)
	{
		StringBuilder returnString = new StringBuilder();

		// The default message provides an English representation of the error.
		String stringValue =
			(String)	prop.getValue(MigrationMessageProperty.DEFAULT_ENGLISH_MESSAGE);
		if (stringValue != null) {
			returnString.append(stringValue);
		}

		return returnString.toString();
	}// getMigrationMessagePropertyString
	
	/** 
	 * Return a String representation of a single LPARMigrationMsgProperty. 
	 * This will return a string containing all of the message information 
	 * previously formatted.
	 * @param prop
	 */
	private static String getLPARMigrationMsgPropertyString(
			PropertySet<LPARMigrationMsgProperty> prop)
	{
		StringBuilder returnString = new StringBuilder();

		// The default message provides an English representation of the error.
		String stringValue =
			(String)	prop.getValue(LPARMigrationMsgProperty.MIG_PROP_DEFAULT_ENGLISH_MESSAGE);
		if (stringValue != null) {
			returnString.append(stringValue);
		}

		return returnString.toString();
	}// getLPARMigrationMsgPropertyString
	
	/**
	 * getDestViosPropertyString
	 * @param destViosProp
	 */
	private static String getDestViosPropertyString(
			PropertySet<LPARMigrationDestVIOSProperty> destViosProp)
	{

		return " *** Need code to process PropertySet<LPARMigrationDestVIOSProperty> *** ";
	}// getDestViosPropertyString
	
	/**
	 * Returns true if validation was successful, false if errors were detected.
	 */
	public static Boolean isValidationSuccessful(PropertySet<LPARMigrationProperty> lparMigrProps) 
	{
		final String METHODNAME = "isValidationSuccessful";
		// The entry is logged only at FINER or finer. The result itself comes entirely from
		// DPSMApiCommonUtils.
		if (logger.isLoggable(Level.FINER)){
			logger.entering(CLASSNAME, METHODNAME);
		}
		return DPSMApiCommonUtils.isValidationSuccessful_LPARMigrationProperty(lparMigrProps);
	}
	
	/**
	 * Sets the LPAR migration PropertySet.
	 * @param lparRelocationProps
	 */
	public void setLparMigrationProperties(PropertySet<LPARMigrationProperty> lparRelocationProps) {
		// The set is stored by reference, and null is accepted. The instance query methods then
		// throw NullPointerException until a set is supplied.
		this.lparMigrationProperties = lparRelocationProps;		
	} // setLparMigrationProperties

	/**
	 * Returns the RelocationResults stored results PropertySet .
	 * @return the RelocationResults stored results 
	 */
	public PropertySet<LPARMigrationProperty> getLparMigrationProperties() {
		return lparMigrationProperties;
	} // getLparMigrationProperties
	
	/**
	 * Check if any error messages are available from LPAR Relocation operation.
	 * @return boolean true is error messages are available, false otherwise.
	 */
	public boolean hasErrorMessages() {
		PropertySet<MigrationMessageProperty>[] errorList = (PropertySet<MigrationMessageProperty>[]) 
			lparMigrationProperties.getValue(LPARMigrationProperty.MIG_PROP_ERROR_LIST);
		boolean returnValue = false;
		// A missing list and an empty array both count as no errors.
		returnValue = (null != errorList) && (errorList.length > 0);
		return returnValue;
	}// hasErrorMessages
	
	/**
	 * Check if any error messages are available from LPARRelocation operation.
	 * @return boolean true is error messages are available, false otherwise.
	 */
	public static boolean hasErrorMessages(PropertySet<LPARMigrationProperty> results) {
		// results must be non-null. This is the static form of hasErrorMessages for callers that
		// hold only the property set.
		PropertySet<MigrationMessageProperty>[] errorList = (PropertySet<MigrationMessageProperty>[]) 
				results.getValue(LPARMigrationProperty.MIG_PROP_ERROR_LIST);
		boolean returnValue = false;
		returnValue = (null != errorList) && (errorList.length > 0);
		return returnValue;
	}// hasErrorMessages
	
	/**
	 * Check if any warning messages are available from LPAR Relocation operation.
	 * @return boolean true is warning messages are available, false otherwise.
	 */
	public boolean hasWarningMessages() {
		PropertySet<MigrationMessageProperty>[] warningList = (PropertySet<MigrationMessageProperty>[])
			lparMigrationProperties.getValue(LPARMigrationProperty.MIG_PROP_WARNING_LIST);
		boolean returnValue = false;
		// A missing list and an empty array both count as no warnings.
		returnValue = (null != warningList) && (warningList.length > 0);
		return returnValue;
	} // hasWarningMessages

	/**
	 * Check if any detailed messages are available from LPAR Relocation operation.
	 * @return boolean true is detailed messages are available, false otherwise.
	 */
	public boolean hasDetailedMessages() {
		PropertySet<MigrationMessageProperty>[] detailedList = (PropertySet<MigrationMessageProperty>[]) 
			lparMigrationProperties.getValue(LPARMigrationProperty.MIG_PROP_DETAIL_ERROR_LIST);
		boolean returnValue = false;
		// A missing list and an empty array both count as no detailed messages.
		returnValue = (null != detailedList) && (detailedList.length > 0);
		return returnValue;
	}// hasDetailedMessages

	/**
	 * Get nls error messages.
	 * @param locale localized locale
	 * @return error messages as nls string; empty string if no error messages available.
	 */
	public String getErrorMessages(Locale locale ) {		
		StringBuilder buffer = new StringBuilder();
		PropertySet<MigrationMessageProperty>[] errorList = (PropertySet<MigrationMessageProperty>[]) 
			lparMigrationProperties.getValue(LPARMigrationProperty.MIG_PROP_ERROR_LIST);
		// The localized header is loaded only when there is at least one entry, so no errors
		// yields "". The list part starts with "\n", so the messages follow the header on new
		// lines. If every message is empty, only the header is returned.
		if (null != errorList && errorList.length > 0) {
			String nlsMessage = MobilityManager.loadMessage("RELOCATION_JOB_LOG_ERROR_MESSAGES", locale, new Object[0]);	
			buffer.append(nlsMessage).append(getDetailErrorListString(errorList));
		}
		return buffer.toString();
	}// getErrorMessages

	/**
	 * Get nls detailed messages.
	 * @param locale localized locale
	 * @return detailed messages as nls string; empty string if no error messages available.
	 */
	public String getDetailedMessages(Locale locale) {
		StringBuilder buffer = new StringBuilder();
		PropertySet<MigrationMessageProperty>[] detailedList = (PropertySet<MigrationMessageProperty>[]) 
			lparMigrationProperties.getValue(LPARMigrationProperty.MIG_PROP_DETAIL_ERROR_LIST);
		if (null != detailedList && detailedList.length > 0) {
			// Same rule as getErrorMessages, with the detailed-message header.
			String nlsMessage = MobilityManager.loadMessage("RELOCATION_JOB_LOG_DETAILED_MESSAGES", locale, new Object[0]);	
			buffer.append(nlsMessage).append(getDetailErrorListString(detailedList));
		}		
		return buffer.toString();
	}// getDetailedMessages
	
	/**
	 * Get nls warning messages.
	 * @param locale localized locale
	 * @return warning messages as nls string; empty string if no warning messages available.
	 */
	public String getWarningMessages(Locale locale) {
		StringBuilder buffer = new StringBuilder();
		PropertySet<MigrationMessageProperty>[] warningList = (PropertySet<MigrationMessageProperty>[]) 
			lparMigrationProperties.getValue(LPARMigrationProperty.MIG_PROP_WARNING_LIST);
		if (null != warningList && warningList.length > 0) {
			// Same rule as getErrorMessages, with the warning header and warning dedup.
			String nlsMessage = MobilityManager.loadMessage("RELOCATION_JOB_LOG_WARNING_MESSAGES", locale, new Object[0]);
			buffer.append(nlsMessage).append(getWarningListString(warningList));
		}		
		return buffer.toString();
	}// getWarningMessages
	
	/**
	 * getStringValueForMigrationStateProperty
	 * @param lparMigrProps
	 * @param prop
	 */
	private static String getStringValueForMigrationStateProperty(
		PropertySet<LPARMigrationProperty> lparMigrProps,	LPARMigrationProperty prop)
	{
		
		MigrationState stateValue = (MigrationState) lparMigrProps.getValue(prop);
		String returnValue = "";
		// An absent state adds nothing at all, not even the key. This differs from the other keys,
		// where the absent value is written as " = null".
		if (null != stateValue)
		{
			returnValue = returnValue + prop.toString() + " = "  + stateValue.toString() + "\n";
			
		}
		return returnValue;
	} // getStringValueForMigrationStateProperty(PropertySet<LPARMigrationProperty> lparMigrProps)
	
	/**
	 * Check if the migrate command passed in caused an MSP limitation error message.
	 * @param parameters
	 * @param verifyResults
	 * @return true if an MSP limitation error is detected, false if validation failed for
	 * other reasons or was successful.
	 */
	@SuppressWarnings("unchecked")
	public static boolean isMSPlimitation(String parameters, PropertySet<LPARMigrationProperty> verifyResults)
	{
		final String methodName = "isMSPlimitation";
		// The message is built only when FINEST is enabled, so parameters is not concatenated
		// otherwise.
		if (logger.isLoggable(Level.FINEST))
		logger.entering (methodName, "parameters = " + parameters);
		
		boolean returnValue = false;
		// verifyResults must be non-null. Each array element must also be non-null, because
		// getValue is called on it directly.
		PropertySet<MigrationMessageProperty>[] errorList = (PropertySet<MigrationMessageProperty>[])
				verifyResults.getValue(LPARMigrationProperty.MIG_PROP_ERROR_LIST);
		if (null != errorList) {
		for (PropertySet<MigrationMessageProperty> prop : errorList) {
			String stringValue = 
					(String)prop.getValue(MigrationMessageProperty.DEFAULT_ENGLISH_MESSAGE);
			if (null != stringValue) {
				// The match is a plain substring test on the default English text only. A message
				// that carries the HSCLA2B7 text only in another field or language is not
				// detected.
				if (stringValue.contains("HSCLA2B7")) {
					
					// If there are many error messages that contain the HSCLA2B7 text,
					// set returnValue to true and return right away. This
					// will save time.
					// 
					returnValue = true;
				}
				if (logger.isLoggable(Level.FINEST)) {
				logger.log(Level.FINEST, "parameters = " + parameters
						+ " returnValue = " + returnValue + " stringValue = " + stringValue);
				}
				// The first matching message ends the scan, after it has been logged. The FINEST
				// exiting entry below is then not written for this path.
				if (returnValue) {
					// Return without checking the remaining messages
					return returnValue;
				}
			}
			else {
				if (logger.isLoggable(Level.FINEST)) {
				logger.log(Level.FINEST, "parameters = " + parameters
						+ " returnValue = " + returnValue + " stringValue is null");
				}
			}
		}
		}
		else{
			if (logger.isLoggable(Level.FINEST)) {
			logger.log(Level.FINEST, "parameters = " + parameters
				+ " returnValue = " + returnValue + " errorList is null");
			}
		}

		if (logger.isLoggable(Level.FINEST))
		logger.exiting(methodName, "parameters = " + parameters + " returnValue = " + returnValue);
		return returnValue;
	} //isMSPlimitation

	
}
