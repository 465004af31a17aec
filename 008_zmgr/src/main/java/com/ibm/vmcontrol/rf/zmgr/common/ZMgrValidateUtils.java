package com.ibm.vmcontrol.rf.zmgr.common;

import com.ibm.director.im.common.customization.CustomizationCollection;
import com.ibm.director.vsm.common.capabilities.Capability;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgt.vsm.common.core.VSMException;

import java.util.logging.Level;

/**
 * This code is for server creation validation.  As there are many
 * different types of validation possible during server creation, this class will attempt to 
 * make it simpler to fetch the type of validation that should be performed.
 */
@Copyright("\n\nLicensed Materials - Property of Example Corp\n\n(C) Copyright Example Corp. 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Corp.\n\n\n")
public class ZMgrValidateUtils {
	
	private static final String CLASSNAME = ZMgrValidateUtils.class.getName();
	
	/** This Regular expression matches vs name: the allowed characters, 1 to 64 of them.
	 */
	private static final String VS_NAME_REG_EXP = "^[a-zA-Z_0-9!@#$%\\^\\*()_\\+-=,\\.:;'~\\s]{1,64}$";
	/** This Regular expression is used in addition to the VS_NAME_REG_EXP:
	 *  Name must begin with an alphabetic character.
	 */
	private static final String VS_NAME_FIRST_CHAR_REG_EXP = "^[a-zA-Z]{1,64}$";

	/** Answer true if we should validate all parms
	 * @param  cust  The original customization collection.
     * @return  True or false
	 */
	public static boolean isValidateAll(CustomizationCollection cust) {
		// A null type means validate everything. getType also returns null when the collection has
		// no capabilities or no type parameter, so a missing type selects full validation. cust
		// must not be null, because getType dereferences it.
		return getType(cust) == null;
	}
	/** Answer true if we need to validate TARGET
	 * @param  cust  The original customization collection.
     * @return  True or false
	 */
	public static boolean isTargetValidation(CustomizationCollection cust) {
		final String methodName = "isTargetValidation";
	   	// The isLoggable guard skips the entering and exiting calls entirely when FINER tracing is
	   	// off. The same pattern recurs in every traced method below.
	   	if ( Log.logger.isLoggable(Level.FINER) ) {
	   		Log.logger.entering(CLASSNAME, methodName);
	   	}
		
		boolean validate = false;
		String type = getType(cust);
		// The match is exact and case-sensitive, so "target" or "TARGET " does not select target
		// validation. The null check is needed because getType returns null when no type is
		// present.
		if (type != null && type.equals("TARGET")) {
			validate = true;
		}
	   	if ( Log.logger.isLoggable(Level.FINER) ) {
	   		Log.logger.exiting(CLASSNAME, methodName, validate );
	   	}
		
		return validate;
	}
	/** Answer true if we need to validate FIELD
	 * @param  cust  The original customization collection.
     * @return  True or false
	 */
	public static boolean isFieldValidation(CustomizationCollection cust) {
		final String methodName = "isFieldValidation";
	   	if ( Log.logger.isLoggable(Level.FINER) ) {
	   		Log.logger.entering(CLASSNAME, methodName);
	   	}
		
		boolean validate = false;
		String type = getType(cust);
		if (type != null && type.equals("FIELD")) {
			validate = true;
		}
	   	if ( Log.logger.isLoggable(Level.FINER) ) {
	   		Log.logger.exiting(CLASSNAME, methodName, validate );
	   	}
		
		return validate;
	}
	/** Answer true if we need to validate PRESUMMARY
	 * @param  cust  The original customization collection.
     * @return  True or false
	 */
	public static boolean isPreSummaryValidation(CustomizationCollection cust) {
		final String methodName = "isPreSummaryValidation";
	   	if ( Log.logger.isLoggable(Level.FINER) ) {
	   		Log.logger.entering(CLASSNAME, methodName);
	   	}
		
		boolean validate = false;
		String type = getType(cust);
		if (type != null && type.equals("PRESUMMARY")) {
			validate = true;
		}
	   	if ( Log.logger.isLoggable(Level.FINER) ) {
	   		Log.logger.exiting(CLASSNAME, methodName, validate );
	   	}
		
		return validate;
	}
	/** Answer true if we need to validate FINAL
	 * @param  cust  The original customization collection.
     * @return  True or false
	 */
	public static boolean isFinalValidation(CustomizationCollection cust) {
		final String methodName = "isFinal";
	   	if ( Log.logger.isLoggable(Level.FINER) ) {
	   		Log.logger.entering(CLASSNAME, methodName);
	   	}
		
		boolean validate = false;
		String type = getType(cust);
		if (type != null && type.equals("FINAL")) {
			validate = true;
		}
	   	if ( Log.logger.isLoggable(Level.FINER) ) {
	   		Log.logger.exiting(CLASSNAME, methodName, validate );
	   	}
		
		return validate;
	}
	/** Answer true if we need to validate NAME_PAGE
	 * @param  cust  The original customization collection.
     * @return  True or false
	 */
	public static boolean isNamePageValidation(CustomizationCollection cust) {
		// Every page wrapper passes a fixed page name to isPageValidation. That name must equal
		// the page parameter character for character, including case and spacing, or the wrapper
		// answers false.
		return ( isPageValidation(cust, "NAME_PAGE" ) );
	}
	/** Answer true if we need to validate SOURCE_PAGE
	 * @param  cust  The original customization collection.
     * @return  True or false
	 */
	public static boolean isSourcePageValidation(CustomizationCollection cust) {
		return ( isPageValidation(cust, "SOURCE_PAGE" ) );
	}
	/** Answer true if we need to validate PROCESSOR_PAGE
	 * @param  cust  The original customization collection.
     * @return  True or false
	 */
	public static boolean isProcessorPageValidation(CustomizationCollection cust) {
		return ( isPageValidation(cust, "PROCESSOR_PAGE" ) );
	}
	/** Answer true if we need to validate ADVANCED_PROCESSOR_PAGE
	 * @param  cust  The original customization collection.
     * @return  True or false
	 */
	public static boolean isAdvancedProcessorPageValidation(CustomizationCollection cust) {
		return ( isPageValidation(cust, "ADVANCED_PROCESSOR_PAGE" ) );
	}
	/** Answer true if we need to validate MEMORY_PAGE
	 * @param  cust  The original customization collection.
     * @return  True or false
	 */
	public static boolean isMemoryPageValidation(CustomizationCollection cust) {
		return ( isPageValidation(cust, "MEMORY_PAGE" ) );
	}
	/** Answer true if we need to validate DISK_SELECTION_PAGE
	 * @param  cust  The original customization collection.
     * @return  True or false
	 */
	public static boolean isDiskSelectionPageValidation(CustomizationCollection cust) {
		return ( isPageValidation(cust, "DISK_SELECTION_PAGE" ) );
	}
	/** Answer true if we need to validate DISKS_CAPUTURE_PAGE
	 * @param  cust  The original customization collection.
     * @return  True or false
	 */
	public static boolean isDiskCapturePageValidation(CustomizationCollection cust) {
		return ( isPageValidation(cust, "DISKS_CAPUTURE_PAGE" ) );
	}
	/** Answer true if we need to validate MINIDISK_PAGE
	 * @param  cust  The original customization collection.
     * @return  True or false
	 */
	public static boolean isMiniDiskPageValidation(CustomizationCollection cust) {
		return ( isPageValidation(cust, "MINIDISK_PAGE" ) );
	}
	/** Answer true if we need to validate VIRTUAL_DISK_PAGE
	 * @param  cust  The original customization collection.
     * @return  True or false
	 */
	public static boolean isVirtualDiskPageValidation(CustomizationCollection cust) {
		return ( isPageValidation(cust, "VIRTUAL_DISK_PAGE" ) );
	}
	/** Answer true if we need to validate TEMPORARY_DISK_PAGE
	 * @param  cust  The original customization collection.
     * @return  True or false
	 */
	public static boolean isTemporaryDiskPageValidation(CustomizationCollection cust) {
		return ( isPageValidation(cust, "TEMPORARY_DISK_PAGE" ) );
	}
	/** Answer true if we need to validate LINKED_DISK_PAGE
	 * @param  cust  The original customization collection.
     * @return  True or false
	 */
	public static boolean isLinkedDiskDiskPageValidation(CustomizationCollection cust) {
		return ( isPageValidation(cust, "LINKED_DISK_PAGE" ) );
	}
	/** Answer true if we need to validate DEDICATED_DISK_PAGE
	 * @param  cust  The original customization collection.
     * @return  True or false
	 */
	public static boolean isDedicatedDiskPageValidation(CustomizationCollection cust) {
		return ( isPageValidation(cust, "DEDICATED_DISK_PAGE" ) );
	}
	/** Answer true if we need to validate PRIMARY_DISK_PAGE
	 * @param  cust  The original customization collection.
     * @return  True or false
	 */
	public static boolean isPrimaryDiskPageValidation(CustomizationCollection cust) {
		return ( isPageValidation(cust, "PRIMARY_DISK_PAGE" ) );
	}
	/** Answer true if we need to validate DATA_DISK_PAGE
	 * @param  cust  The original customization collection.
     * @return  True or false
	 */
	public static boolean isDataDiskPageValidation(CustomizationCollection cust) {
		return ( isPageValidation(cust, "DATA_DISK_PAGE " ) );
	}
	/** Answer true if we need to validate NETWORK_PAGE
	 * @param  cust  The original customization collection.
     * @return  True or false
	 */
	public static boolean isNetworkPageValidation(CustomizationCollection cust) {
		return ( isPageValidation(cust, "NETWORK_PAGE" ) );
	}
	/** Answer true if we need to validate DEVICES_PAGE
	 * @param  cust  The original customization collection.
     * @return  True or false
	 */
	public static boolean isDevicesPageValidation(CustomizationCollection cust) {
		return ( isPageValidation(cust, "DEVICES_PAGE" ) );
	}
	/** Answer true if we need to validate BOOT_DEVICE_PAGE
	 * @param  cust  The original customization collection.
     * @return  True or false
	 */
	public static boolean isBootDevicePageValidation(CustomizationCollection cust) {
		return ( isPageValidation(cust, "BOOT_DEVICE_PAGE" ) );
	}
	/** Answer true if we need to validate SERVER_SETTINGS_PAGE
	 * @param  cust  The original customization collection.
     * @return  True or false
	 */
	public static boolean isServerSettingPageValidation(CustomizationCollection cust) {
		return ( isPageValidation(cust, "SERVER_SETTINGS_PAGE" ) );
	}
	/** Answer true if we need to validate STORAGE_MAPPING_PAGE
	 * @param  cust  The original customization collection.
     * @return  True or false
	 */
	public static boolean isStorageMappingPageValidation(CustomizationCollection cust) {
		return ( isPageValidation(cust, "STORAGE_MAPPING_PAGE" ) );
	}
	/** Answer true if we need to validate LINKED_CLONE_PAGE
	 * @param  cust  The original customization collection.
     * @return  True or false
	 */
	public static boolean isLinkedClonePageValidation(CustomizationCollection cust) {
		return ( isPageValidation(cust, "LINKED_CLONE_PAGE" ) );
	}
	/** Answer true if we need to validate PRODUCT_SECTION_PAGE
	 * @param  cust  The original customization collection.
     * @return  True or false
	 */
	public static boolean isProductSectionPageValidation(CustomizationCollection cust) {
		return ( isPageValidation(cust, "PRODUCT_SECTION_PAGE" ) );
	}
	/** Answer true if we need to validate REPOSITORIES_PAGE
	 * @param  cust  The original customization collection.
     * @return  True or false
	 */
	public static boolean isRepositoriesPageValidation(CustomizationCollection cust) {
		return ( isPageValidation(cust, "REPOSITORIES_PAGE" ) );
	}
	/** Answer true if we need to validate OPERATING_SYSTEM_PAGE
	 * @param  cust  The original customization collection.
     * @return  True or false
	 */
	public static boolean isOperatingSystemPageValidation(CustomizationCollection cust) {
		return ( isPageValidation(cust, "OPERATING_SYSTEM_PAGE" ) );
	}
	/** Answer true if we need to validate VERSION_PAGE
	 * @param  cust  The original customization collection.
     * @return  True or false
	 */
	public static boolean isVersionPageValidation(CustomizationCollection cust) {
		return ( isPageValidation(cust, "VERSION_PAGE" ) );
	}
	
	/** Fetch the type string from the capabilities of the customizations collection
	 * @param  cust  The original customization collection.
     * @return  the type
	 */
	public static String getType(CustomizationCollection cust) {
		final String methodName = "getType";
	   	if ( Log.logger.isLoggable(Level.FINER) ) {
	   		Log.logger.entering(CLASSNAME, methodName);
	   	}

	   	String type = null;
		// cust is dereferenced without a check, so a null collection throws NullPointerException.
		// A collection without capabilities is allowed and yields a null type.
		Capability cap = cust.getCapabilities();
		if (cap != null) {
			// Known parameter 285 carries the validation type. The cast assumes it is a
			// ParameterText; any other parameter class stored there throws ClassCastException.
			ParameterText typeParam = (ParameterText) cap.getKnownParameter(285);
			if (typeParam != null) {
				type = typeParam.getValue();
			}
		}
	   	if ( Log.logger.isLoggable(Level.FINER) ) {
	   		Log.logger.exiting(CLASSNAME, methodName, type);
	   	}
		return type;
	}
	
	/** Fetch the page string from the capabilities of the customizations collection
	 * @param  cust  The original customization collection.
     * @return  the page
	 */
	public static String getPage(CustomizationCollection cust) {
		final String methodName = "getPage";
	   	if ( Log.logger.isLoggable(Level.FINER) ) {
	   		Log.logger.entering(CLASSNAME, methodName);
	   	}

	   	String page = null;
		Capability cap = cust.getCapabilities();
		if (cap != null) {
			// Known parameter 286 carries the page name, read the same way as the type in getType.
			ParameterText pageParam = (ParameterText) cap.getKnownParameter(286);
			if (pageParam != null) {
				page = pageParam.getValue();
			}
		}
	   	if ( Log.logger.isLoggable(Level.FINER) ) {
	   		Log.logger.exiting(CLASSNAME, methodName, page);
	   	}
		return page;
	}
	
	/** Answer true if we need to validate the passed in page
	 * @param  cust  The original customization collection.
	 * @param  page  The page to be compared
     * @return  True or false
	 */
	public static boolean isPageValidation(CustomizationCollection cust, String page) {
		final String methodName = "isPageValidation";
	   	if ( Log.logger.isLoggable(Level.FINER) ) {
	   		Log.logger.entering(CLASSNAME, methodName);
	   	}
		
		boolean isPage = false;
		String type = getType(cust);
		// The page parameter is consulted only when the type is exactly "PAGE". For any other
		// type, including null, the answer is false whatever page is set.
		if (type != null && type.equals("PAGE")) {
			String sourcePage = getPage(cust);
			// A null page argument never matches, because equals(null) is false. A missing page
			// parameter likewise gives false.
			if (sourcePage != null && sourcePage.equals(page)) {
				isPage = true;
			}
		}
	   	if ( Log.logger.isLoggable(Level.FINER) ) {
	   		Log.logger.exiting(CLASSNAME, methodName, isPage );
	   	}
		return isPage;
	}

	/** Validate the name on the wizard against standards.
	 * @param nameProp The name field from the wizard being created.
	 * @return The vs name that matched all necessary name rules.
	 * @throws VSMException Throws if the name does not meet naming rules.
	 */
	static public
	String validateVSName(Property nameProp) throws VSMException {
		final String methodName = "validateVSName";
	   	if ( Log.logger.isLoggable(Level.FINER) ) {
	   		Log.logger.entering(CLASSNAME, methodName);
	   	}
		String name = null;
		// A null property is not rejected here. It passes a null name on, and the String overload
		// then throws the name-required error.
		if (nameProp != null) {
			name = nameProp.getValue();
		}
		// The boolean result is ignored because the overload never returns false; it throws
		// instead. Reaching the next line therefore means the name passed every rule.
		validateVSName(name);
	   	if ( Log.logger.isLoggable(Level.FINER) ) {
	   		Log.logger.exiting(CLASSNAME, methodName, name );
	   	}
		return name;
	}

	/** Validate the name against standards.  User entered name on the wizard is one way.
	 * @param name Name to be validated, e.g., from the wizard name textbox being created.
	 * @return True if validation passes.
	 * @throws VSMException Throws if the name does not meet naming rules.
	 */
	static public
	boolean validateVSName(String name) throws VSMException {
		final String methodName = "validateVSName";
	   	if ( Log.logger.isLoggable(Level.FINER) ) {
	   		Log.logger.entering(CLASSNAME, methodName, name);
	   	}
		
		// Null and empty names are rejected first, with the name-required message. Empty input
		// therefore never reaches the length message.
		if (name == null || name.length() == 0) {
			throw new VSMException(
				ZMgrStringFetcher.getString(
						"ZMGR_SERVER_REQUIRES_NAME_PARM_ERR_MSG", ZMgrUtils.getLocale()) );
		}

        // VM has name length limits
		if (name.length() < 1 || name.length() > 64) {
			// A name longer than 64 characters gets the length message before any character check
			// runs. For example, 65 letters fails here, not with the invalid-name message.
			throw new VSMException(
				ZMgrStringFetcher.getString(
						"ZMGR_SERVER_INVALID_NAME_LENGTH_ERR_MSG", ZMgrUtils.getLocale()) );		
		}
		
		// Check for allowed characters.
		String firstChar = name.substring(0, 1);
		// String.matches tests the whole string, so one disallowed character anywhere rejects the
		// name. The first-character pattern is applied to a one-character substring, so it
		// requires a single ASCII letter. For example, "web01" passes, "1web" fails on the first
		// character, and "_web" fails too, although underscore is allowed later in the name.
		if (!name.matches(VS_NAME_REG_EXP) ||
		!firstChar.matches(VS_NAME_FIRST_CHAR_REG_EXP) ) {
			throw new VSMException(
					ZMgrStringFetcher.getString(
					"ZMGR_SERVER_NAME_INVALID_ERR_MSG", ZMgrUtils.getLocale()) );
		}
		
	   	if ( Log.logger.isLoggable(Level.FINER) ) {
	   		Log.logger.exiting(CLASSNAME, methodName );
	   	}

		// The method only ever returns true. Every failure is reported as a VSMException, so
		// callers must catch the exception rather than test the result.
		return true;
	}


}
