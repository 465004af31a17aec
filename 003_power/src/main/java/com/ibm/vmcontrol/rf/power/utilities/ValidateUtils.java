package com.ibm.vmcontrol.rf.power.utilities;

import com.ibm.director.im.common.customization.CustomizationCollection;
import com.ibm.director.vsm.common.capabilities.Capability;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgt.vsm.common.core.VSMException;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Reads the validation type and page from a customization collection's capability parameters, and
 * checks virtual server names. Every type and page test uses equals, so values must match exactly,
 * including case and whitespace.
 */
@Copyright("\n" +
		"\n" +
		"Licensed Materials - Property of IBM\n" +
		"\n" +
		"(C) Copyright IBM Corp. 2012 All Rights Reserved.\n" +
		"\n" +
		"US Government Users Restricted Rights - Use, duplication or\n" +
		"disclosure restricted by GSA ADP Schedule Contract with\n" +
		"IBM Corp.\n" +
		"\n" +
		"\n") 
public class ValidateUtils
{
	private static final String CLASSNAME = ValidateUtils.class.getName();
	private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");

	/** The regular expression that validates virtual server name length and characters.*/
	private static final String VS_NAME_REG_EXP = "^[a-zA-Z_0-9!@#$%\\^\\*()_\\+-=,\\.:;'~\\s]{1,64}$";
	/** The regular expression that validates virtual server name first character.*/
	private static final String VS_NAME_FIRST_CHAR_REG_EXP = "^[a-zA-Z]{1,64}$";
	
	/**
	 * Determine whether or not validate all (all validation steps) has been specified. 
	 * 
	 * @param CustomizationCollection cust collection of customization 
	 * parameters used for validation.
	 * 
	 * @return boolean if validate all is specified.
	 */
	public static boolean isValidateAll(CustomizationCollection cust){
		// A missing capability or a missing type parameter means every validation step runs. A
		// null cust throws inside getType.
		String type = getType(cust);
		return type == null;
	}
	
	/**
	 * Determine whether or not target validation has been specified. Target Validation is done
	 * on the OS_DPSM when the user hits Finish Button.
	 * 
	 * @param CustomizationCollection cust collection of customization 
	 * parameters used for validation.
	 * 
	 * @return boolean if target validation is specified.
	 */
	public static boolean isTargetValidation(CustomizationCollection cust)
	{
		final String METHODNAME = "isTargetValidation";
		if (logger.isLoggable(Level.FINER))
		{
			logger.entering(CLASSNAME, METHODNAME);
		}
		boolean validate = false;
		String type = getType(cust);
		// The comparison is case-sensitive, and a null type gives false. isFieldValidation,
		// isPreSummaryValidation and isFinalValidation follow the same pattern with their own
		// values.
		if (type != null && type.equals("TARGET"))
		{
			validate = true;
		}
		if (logger.isLoggable(Level.FINER))
		{
			logger.exiting(CLASSNAME, METHODNAME, validate);
		}
		return validate;
	}

	/**
	 * Determine whether or not field validation has been specified. Field Validation is done
	 * on the OS_DPSM when the user tabs out of a field.
	 * 
	 * @param CustomizationCollection cust collection of customization 
	 * parameters used for validation.
	 * 
	 * @return boolean if field validation has been specified.
	 */
	public static boolean isFieldValidation(CustomizationCollection cust)
	{
		final String METHODNAME = "isFieldValidation";
		if (logger.isLoggable(Level.FINER))
		{
			logger.entering(CLASSNAME, METHODNAME);
		}
		boolean validate = false;
		String type = getType(cust);
		if (type != null && type.equals("FIELD"))
		{
			validate = true;
		}
		if (logger.isLoggable(Level.FINER))
		{
			logger.exiting(CLASSNAME, METHODNAME, validate);
		}
		return validate;
	}
	
	/**
	 * Determine whether or not pre-summary validation has been specified. Pre-Summary Validation is done
	 * on the OS_DPSM when the user clicks the Next button on the Source page
	 * 
	 * @param CustomizationCollection cust collection of customization 
	 * parameters used for validation.
	 * 
	 * @return boolean if pre-summary validation has been specified.
	 */
	public static boolean isPreSummaryValidation(CustomizationCollection cust)
	{
		final String METHODNAME = "isPreSummaryValidation";
		if (logger.isLoggable(Level.FINER))
		{
			logger.entering(CLASSNAME, METHODNAME);
		}
		boolean validate = false;
		String type = getType(cust);
		if (type != null && type.equals("PRESUMMARY"))
		{
			validate = true;
		}
		if (logger.isLoggable(Level.FINER))
		{
			logger.exiting(CLASSNAME, METHODNAME, validate);
		}
		return validate;
	}


	/**
	 * Determine whether or not final validation has been specified.
	 * @param cust
	 * @return boolean
	 */
	public static boolean isFinalValidation(CustomizationCollection cust)
	{
		final String METHODNAME = "isFinal";
		if (logger.isLoggable(Level.FINER))
		{
			logger.entering(CLASSNAME, METHODNAME);
		}
		boolean validate = false;
		String type = getType(cust);
		if (type != null && type.equals("FINAL"))
		{
			validate = true;
		}
		if (logger.isLoggable(Level.FINER))
		{
			logger.exiting(CLASSNAME, METHODNAME, validate);
		}
		return validate;
	}


	/**
	 * Determine whether or not name page validation has been specified.
	 * Name page validation is done on the OS_DPSM when the user posts
	 * to the name page view. 
	 * @param cust
	 * @return boolean
	 */
	public static boolean isNamePageValidation(CustomizationCollection cust)
	{
		// This is true only when the type is "PAGE" and the page parameter equals "NAME_PAGE"
		// exactly. The other page methods below differ only in the string they pass.
		return isPageValidation(cust, "NAME_PAGE");
	}

	/**
	 * Determine whether or not source page validation has been specified.
	 * Source page validation is done on the OS_DPSM when the user posts
	 * to the source page view. 
	 * @param cust
	 * @return boolean
	 */
	public static boolean isSourcePageValidation(CustomizationCollection cust)
	{
		return isPageValidation(cust, "SOURCE_PAGE");
	}
	
	/**
	 * Determine whether or not processor page validation has been specified.
	 * Processor page validation is done on the OS_DPSM when the user posts
	 * to the processor page view. 
	 * @param cust
	 * @return boolean
	 */
	public static boolean isProcessorPageValidation(CustomizationCollection cust)
	{
		return isPageValidation(cust, "PROCESSOR_PAGE");
	}

	/**
	 * Determine whether or not advanced processor page validation has been specified.
	 * Advanced processor page validation is done on the OS_DPSM when the user posts to the advanced processor page view. 
	 * @param cust
	 * @return boolean
	 */
	public static boolean isAdvancedProcessorPageValidation(CustomizationCollection cust)
	{
		return isPageValidation(cust, "ADVANCED_PROCESSOR_PAGE");
	}
	/**
	 * Determine whether or not memory page validation has been specified.
	 * Memory page validation is done on the OS_DPSM when the user posts
	 * to the memory page view. 
	 * @param cust
	 * @return boolean
	 */
	public static boolean isMemoryPageValidation(CustomizationCollection cust)
	{
		return isPageValidation(cust, "MEMORY_PAGE");
	}

	/**
	 * Determine whether or not disk selection page validation has been specified.
	 * Disk selection page validation is done on the OS_DPSM when the user posts
	 * to the disk selection page view. 
	 * @param cust
	 * @return boolean
	 */
	public static boolean isDiskSelectionPageValidation(CustomizationCollection cust)
	{
		return isPageValidation(cust, "DISK_SELECTION_PAGE");
	}
	/**
	 * Determine whether or not disk capture page validation has been specified.
	 * Disk capture page validation is done on the OS_DPSM when the user posts
	 * to the disk capture page view. 
	 * @param cust
	 * @return boolean
	 */
	public static boolean isDiskCapturePageValidation(CustomizationCollection cust)
	{
		return isPageValidation(cust, "DISKS_CAPUTURE_PAGE");
	}

	/**
	 * Determine whether or not miniDisk page validation has been specified.
	 * MiniDisk page validation is done on the OS_DPSM when the user posts
	 * to the miniDisk page view. 
	 * @param cust
	 * @return boolean
	 */
	public static boolean isMiniDiskPageValidation(CustomizationCollection cust)
	{
		return isPageValidation(cust, "MINIDISK_PAGE");
	}

	/**
	 * Determine whether or not virtual Disk page validation has been specified.
	 * Virtual Disk page validation is done on the OS_DPSM when the user posts
	 * to the Virtual Disk page view. 
	 * @param cust
	 * @return boolean
	 */
	public static boolean isVirtualDiskPageValidation(CustomizationCollection cust)
	{
		return isPageValidation(cust, "VIRTUAL_DISK_PAGE");
	}
	
	/**
	 * Determine whether or not temporary disk page validation has been specified.
	 * Temporary disk page validation is done on the OS_DPSM when the user posts
	 * to the temporary disk page view. 
	 * @param cust
	 * @return boolean
	 */
	public static boolean isTemporaryDiskPageValidation(CustomizationCollection cust)
	{
		return isPageValidation(cust, "TEMPORARY_DISK_PAGE");
	}
	/**
	 * Determine whether or not linked disk page validation has been specified.
	 * Linked disk page validation is done on the OS_DPSM when the user posts
	 * to the linked disk page view. 
	 * @param cust
	 * @return boolean
	 */
	public static boolean isLinkedDiskDiskPageValidation(CustomizationCollection cust)
	{
		return isPageValidation(cust, "LINKED_DISK_PAGE");
	}
	/**
	 * Determine whether or not dedicated disk page validation has been specified.
	 * Dedicated page validation is done on the OS_DPSM when the user posts
	 * to the dedicated disk page view. 
	 * @param cust
	 * @return boolean
	 */
	public static boolean isDedicatedDiskPageValidation(CustomizationCollection cust)
	{
		return isPageValidation(cust, "DEDICATED_DISK_PAGE");
	}
	/**
	 * Determine whether or not primary disk page validation has been specified.
	 * Primary disk page validation is done on the OS_DPSM when the user posts
	 * to the primary disk page view. 
	 * @param cust
	 * @return boolean
	 */
	public static boolean isPrimaryDiskPageValidation(CustomizationCollection cust)
	{
		return isPageValidation(cust, "PRIMARY_DISK_PAGE");
	}
	/**
	 * Determine whether or not data disk page validation has been specified.
	 * Data disk page validation is done on the OS_DPSM when the user posts
	 * to the data disk page view. 
	 * @param cust
	 * @return boolean
	 */
	public static boolean isDataDiskPageValidation(CustomizationCollection cust)
	{
		return isPageValidation(cust, "DATA_DISK_PAGE ");
	}
	
	/**
	 * Determine whether or not network page validation has been specified.
	 * Network page validation is done on the OS_DPSM when the user posts
	 * to the network page view. 
	 * @param cust
	 * @return boolean
	 */
	public static boolean isNetworkPageValidation(CustomizationCollection cust)
	{
		return isPageValidation(cust, "NETWORK_PAGE");
	}
	
	/**
	 * Determine whether or not devices page validation has been specified.
	 * Devices page validation is done on the OS_DPSM when the user posts
	 * to the devices page view. 
	 * @param cust
	 * @return boolean
	 */
	public static boolean isDevicesPageValidation(CustomizationCollection cust)
	{
		return isPageValidation(cust, "DEVICES_PAGE");
	}
	
	/**
	 * Determine whether or not boot device page validation has been specified.
	 * Boot device validation is done on the OS_DPSM when the user posts
	 * to the boot device page view. 
	 * @param cust
	 * @return boolean
	 */
	public static boolean isBootDevicePageValidation(CustomizationCollection cust)
	{
		return isPageValidation(cust, "BOOT_DEVICE_PAGE");
	}
	
	/**
	 * Determine whether or not server settings page validation has been specified.
	 * Server settings page validation is done on the OS_DPSM when the user posts
	 * to the server settings page view. 
	 * @param cust
	 * @return boolean
	 */
	public static boolean isServerSettingPageValidation(CustomizationCollection cust)
	{
		return isPageValidation(cust, "SERVER_SETTINGS_PAGE");
	}
	
	/**
	 * Determine whether or not storage mapping page page validation has been specified.
	 * Storage mapping validation is done on the OS_DPSM when the user posts
	 * to the storage mapping page view. 
	 * @param cust
	 * @return boolean
	 */
	public static boolean isStorageMappingPageValidation(CustomizationCollection cust)
	{
		return isPageValidation(cust, "STORAGE_MAPPING_PAGE");
	}
	
	/**
	 * Determine whether or not linked clone page validation has been specified.
	 * Linked clone validation is done on the OS_DPSM when the user posts
	 * to the linked clone page view. 
	 * @param cust
	 * @return boolean
	 */
	public static boolean isLinkedClonePageValidation(CustomizationCollection cust)
	{
		return isPageValidation(cust, "LINKED_CLONE_PAGE");
	}
	
	/**
	 * Determine whether or not Product Section page validation has been specified.
	 * Product Section validation is done on the OS_DPSM when the user posts
	 * to the Product Section page view. 
	 * @param cust
	 * @return boolean
	 */
	public static boolean isProductSectionPageValidation(CustomizationCollection cust)
	{
		return isPageValidation(cust, "PRODUCT_SECTION_PAGE");
	}
	
	/**
	 * Determine whether or not Repositories page validation has been specified.
	 * Repositories validation is done on the OS_DPSM when the user posts
	 * to the Repositories page view. 
	 * @param cust
	 * @return boolean
	 */
	public static boolean isRepositoriesPageValidation(CustomizationCollection cust)
	{
		return isPageValidation(cust, "REPOSITORIES_PAGE");
	}
	
	/**
	 * Determine whether or not OS page validation has been specified.
	 * OS page validation is done on the OS_DPSM when the user posts
	 * to the OS page view. 
	 * @param cust
	 * @return boolean
	 */
	public static boolean isOperatingSystemPageValidation(CustomizationCollection cust)
	{
		return isPageValidation(cust, "OPERATING_SYSTEM_PAGE");
	}
	
	/**
	 * Determine whether or not version page validation has been specified.
	 * Version page validation is done on the OS_DPSM when the user posts
	 * to the version page view. 
	 * @param cust
	 * @return boolean
	 */
	public static boolean isVersionPageValidation(CustomizationCollection cust)
	{
		return isPageValidation(cust, "VERSION_PAGE");
	}
	
	
	/**
	 * This method returns the type of validation that should be performed - TARGET | FIELD | PRESUMMARY | FINAL | PAGE
	 * @param CustomizationCollection cust collection of customization 
	 * parameters used for validation.
	 * @return String the type
	 */
	public static String getType(CustomizationCollection cust)
	{
		final String METHODNAME = "getType";
		if (logger.isLoggable(Level.FINER))
		{
			logger.entering(CLASSNAME, METHODNAME);
		}
		String type = null;
		// cust must not be null. If the parameter is not a ParameterText, the cast below throws
		// ClassCastException.
		Capability cap = cust.getCapabilities();
		if (cap != null)
		{
			// 285 is the known parameter holding the validation type
			ParameterText typeParam = (ParameterText) cap.getKnownParameter(285);
			if (typeParam != null)
			{
				type = typeParam.getValue();
			}
		}
		if (logger.isLoggable(Level.FINER))
		{
			logger.exiting(CLASSNAME, METHODNAME, type);
		}
		// Null means either the capabilities or the type parameter were absent. isValidateAll
		// treats this as validate everything.
		return type;
	}

	/**
	 * This method returns the page the validation occcurs against.
	 * @param CustomizationCollection cust collection of customization 
	 * parameters used for validation.
	 * @return String the page
	 */
	public static String getPage(CustomizationCollection cust)
	{
		final String METHODNAME = "getPage";
		if (logger.isLoggable(Level.FINER))
		{
			logger.entering(CLASSNAME, METHODNAME);
		}
		String page = null;
		// This is the same lookup as getType but uses parameter 286. The result is null when the
		// capabilities or the parameter are absent.
		Capability cap = cust.getCapabilities();
		if (cap != null)
		{
			// 286 is the known parameter holding the validated page
			ParameterText pageParam = (ParameterText) cap.getKnownParameter(286);
			if (pageParam != null)
			{
				page = pageParam.getValue();
			}
		}
		if (logger.isLoggable(Level.FINER))
		{
			logger.exiting(CLASSNAME, METHODNAME, page);
		}
		return page;
	}

	/**
	 * Determine whether or not page validation has been specified.
	 * @param CustomizationCollection cust collection of customization 
	 * parameters used for validation.
	 * @param page the value of the page to test for validation
	 * @return boolean if page validation has been specified.
	 */
	public static boolean isPageValidation(CustomizationCollection cust, String page)
	{
		final String METHODNAME = "isPageValidation";
		if (logger.isLoggable(Level.FINER))
		{
			logger.entering(CLASSNAME, METHODNAME);
		}
		boolean isPage = false;
		String type = getType(cust);
		// The page parameter is read only when the type is "PAGE", so a page value alone never
		// triggers page validation.
		if (type != null && type.equals("PAGE"))
		{
			String sourcePage = getPage(cust);
			if (sourcePage != null && sourcePage.equals(page))
			{
				isPage = true;
			}			
		}
		if (logger.isLoggable(Level.FINER))
		{
			logger.exiting(CLASSNAME, METHODNAME, isPage);
		}
		return isPage;
	}

	/**
	 * Validate the virtual server name Property
	 * @param Property nameProp the name property
	 * @return String the name
	 * @throws VSMException if invalid parameter
	 */
	public static String validateVSName(Property nameProp) throws VSMException
	{
		final String METHODNAME = "validateVSName";
		if (logger.isLoggable(Level.FINER))
		{
			logger.entering(CLASSNAME, METHODNAME);
		}
		// A missing property leaves name null, which the String overload rejects. As a result,
		// this method returns only a name that passed validation.
		String name = null;
		if (nameProp != null)
		{
			name = nameProp.getValue();
		}
		// The boolean result is ignored because an invalid name throws instead of returning false.
		validateVSName(name);
		if (logger.isLoggable(Level.FINER))
		{
			logger.exiting(CLASSNAME, METHODNAME, name);
		}
		return name;
	}
	
	/**
	 * Validate the virtual server name
	 * @param String name the name
	 * @return true if valid
	 * @throws VSMException if invalid parameter
	 */
	public static boolean validateVSName(String name) throws VSMException
	{

		final String METHODNAME = "validateVSName";

		if (logger.isLoggable(Level.FINER))
		{
			logger.entering(CLASSNAME, METHODNAME, name);
		}

		// 47 is the effective maximum, narrower than the 64 allowed by VS_NAME_REG_EXP.
		final int MAX_LPAR_LENGTH = 47;
		final int MIN_LPAR_LENGTH = 1;
		String TO = " to ";

		//validate that a name was specified.
		if (name == null || name.length() == 0)
		{
			// Empty and over-length names share message key 560 with the same min and max
			// substitutions. Only the default text differs.
			String[] subs = new String[2];
			subs[0] = Integer.valueOf(MIN_LPAR_LENGTH).toString();
			subs[1] = Integer.valueOf(MAX_LPAR_LENGTH).toString();
			String dftMsg = "Lpar name was not specified.";
			throw new VSMException(LogUtils.pMsgE("560", subs, dftMsg, CLASSNAME, METHODNAME));
		}
		//validate length.
		if (name.length() < MIN_LPAR_LENGTH || name.length() > MAX_LPAR_LENGTH)
		{

			// Since the empty case was rejected above and the minimum is 1, only the upper bound
			// can fail here, for example on a 48-character name.
			String[] subs = new String[2];
			subs[0] = Integer.valueOf(MIN_LPAR_LENGTH).toString();
			subs[1] = Integer.valueOf(MAX_LPAR_LENGTH).toString();
			String dftMsg = "Lpar name must be between " + subs[0] + TO + subs[1] + " characters long.";
			throw new VSMException(LogUtils.pMsgE("560", subs, dftMsg, CLASSNAME, METHODNAME));
		}
		//validate allowed characters.
		String firstChar = name.substring(0, 1);
		// substring(0, 1) cannot fail because the length is at least 1 here. Both the whole name
		// and its first character must match. For example, "lpar_1" passes, but "1lpar" fails on
		// its first character.
		if (name.matches(VS_NAME_REG_EXP) && firstChar.matches(VS_NAME_FIRST_CHAR_REG_EXP))
		{
			// user not allowed to enter a period or colon or tilde at the beginning of the virtual system name
			if (logger.isLoggable(Level.FINER))
			{
				logger.exiting(CLASSNAME, METHODNAME);
			}
			return true;
		}
		else
		{
			//log the exception
			String[] subs = new String[2];
			// Message 091 receives the full name and its first character as substitutions.
			subs[0] = name;
			subs[1] = firstChar;
			String dftMsg = "Invalid characters given for the lpar name.";
			// The info message is written only when FINER is loggable, even though it is logged at
			// INFO.
			if (logger.isLoggable(Level.FINER))
			{
				logger.info(dftMsg);
			}
			throw new VSMException(LogUtils.pMsgE("091", subs, dftMsg, CLASSNAME, METHODNAME));
		}
	}
}
