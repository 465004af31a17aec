package com.ibm.vmcontrol.rf.powericp;

import com.ibm.director.im.common.customization.CustomizationCollection;
import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.vsm.common.capabilities.Capability;
import com.ibm.director.vsm.common.capabilities.ParameterText;

import java.util.Locale;

/**
 * Utilities to support identifying the origin of a validation request.
 * Useful for identifying specific actions associated with specific
 * screens or pages.
 */
public class ValidateUtils {
    /**
     * Placeholder written over both the type and the page when the override is on. It matches none
     * of "PAGE", "TARGET", "FIELD", "PRESUMMARY" or "FINAL" and is neither null nor "null", so
     * every is*Request check and validateAll return false while it is in effect.
     */
    private static final String DISABLE_STEP_VALIDATION_VALUE = "DISABLE_STEP_VALIDATION_VALUE"; //$NON-NLS-1$
    /**
     * The literal text "null", which validateAll treats the same as a missing type. A plain null
     * reference is handled separately by the null check.
     */
    private static final String NULL = "null"; //$NON-NLS-1$
    
    
    /**
     * get the type of validation being requested. e.g. on a per target, per
     * page, per field, etc. basis
     * 
     * @param cust
     *            the customization collection for this instance
     * @param locale
     *            the current locale
     * @return null
     *             if no type is available. otherwise the validation type.
     */
    private static String getValidationRequestingType(final CustomizationCollection cust, final Locale locale) {
        if (Logger.isEnterExitLoggable())
            Logger.entering();
        
        // Starts as null so that each early return below reports "no type requested", which
        // validateAll turns into true.
        String type = null;
        
        // cust must be non-null; a null collection throws NullPointerException here instead of
        // reading as "no type".
        Capability cap = cust.getCapabilities();
        // With no capabilities there is nothing to override, so null is returned before the
        // disable check runs.
        if (cap == null)
            return type;
        
        // The cast assumes this known parameter is always a ParameterText. Any other parameter
        // class here throws ClassCastException instead of returning null.
        ParameterText typeParam = (ParameterText) cap.getKnownParameter(285);
        if (typeParam == null)
            return type;
        
        // A null value is passed on as null unless the override below replaces it.
        type = typeParam.getValue();
        
        // The override runs only after the parameter has been found. With no capabilities or no
        // parameter the result stays null, so validateAll still returns true even when the
        // override is set.
        if (CommonOverrideParameters.shouldDisablePageValiation()) {
            type = DISABLE_STEP_VALIDATION_VALUE;
        }

        // The early returns above skip this exit trace, so only lookups that reach the parameter
        // value log their exit.
        if (Logger.isEnterExitLoggable())
            Logger.exiting(type);
        
        return type;
    }
    
    
    /**
     * get the page from which the validation request originated.
     * 
     * @param cust
     *            the customization collection for this instance
     * @param locale
     *            the current locale
     * @return null
     *             if no page is available. otherwise the page requesting
     *             validation.
     */
    private static String getValidationRequestingPage(final CustomizationCollection cust, final Locale locale) {
        if (Logger.isEnterExitLoggable())
            Logger.entering();
        
        // Null means no page id is known; isPageValidationRequest then reports false for every
        // page.
        String page = null;
        
        // Same precondition as for the type: cust must be non-null.
        Capability cap = cust.getCapabilities();
        if (cap == null)
            return page;
        
        // Same cast assumption as for the type parameter: a non-ParameterText value throws
        // ClassCastException.
        ParameterText pageParam = (ParameterText) cap.getKnownParameter(286);
        if (pageParam == null)
            return page;
        
        page = pageParam.getValue();

        // Replaced together with the type, so a disabled request can never match a real page id.
        // Page checks fail already at the type test, since the placeholder is never "PAGE".
        if (CommonOverrideParameters.shouldDisablePageValiation()) {
            page = DISABLE_STEP_VALIDATION_VALUE;
        }

        if (Logger.isEnterExitLoggable())
            Logger.exiting(page);
        
        return page;
    }
    
    
    /**
     * log the requesting type and page
     * 
     * @param cust
     *            the customization collection for this instance
     * @param locale
     *            the current locale
     */
    public static void logValidationRequest(final CustomizationCollection cust, final Locale locale) {
        if (Logger.isEnterExitLoggable())
            Logger.entering();
        
        // Both lookups run only when info logging is on, so turning info off also skips their
        // capability reads and trace output.
        if (Logger.isInfoLoggable()) {
            // Each getter runs its own capability lookup and its own enter/exit trace. A null
            // result is printed as the text "null" inside the brackets.
            Logger.info("Validate Request Type is: [" + getValidationRequestingType(cust, locale) + //$NON-NLS-1$
                    "], Validate Request Page is: [" + getValidationRequestingPage(cust, locale) + "]"); //$NON-NLS-1$ //$NON-NLS-2$
        }
        
        if (Logger.isEnterExitLoggable())
            Logger.exiting();
    }
    
    
    /**
     * identify if this is a page validation request from the given page
     * 
     * @param cust
     *            the customization collection for this instance
     * @param locale
     *            the current locale
     * @param page
     *            the id of the page of which you are interested in
     * @return true
     *             if the request came from the given page, false otherwise
     */
    private static boolean isPageValidationRequest(final CustomizationCollection cust, 
                                                   final Locale locale, final String page) {
        if (Logger.isEnterExitLoggable())
            Logger.entering();
        
        boolean validate = false;
        // The page is looked up only after the type is confirmed as "PAGE", so a request of any
        // other type is never compared by page id.
        String vType = getValidationRequestingType(cust, locale);
        // The match is exact and case-sensitive; "page" or " PAGE" does not count as a page
        // request.
        if (vType != null && vType.equals("PAGE")) { // validating a
            // page
            String sourcePage = getValidationRequestingPage(cust, locale);
            // Page ids are compared exactly, with case and spaces counted. A null page argument
            // never matches, because equals(null) is false.
            if (sourcePage != null && sourcePage.equals(page)) {
                validate = true;
            }
        }
        
        if (Logger.isEnterExitLoggable())
            Logger.exiting(validate);
        
        return validate;
    }
    
    
    /**
     * identify if this is a target validation request
     * 
     * @param cust
     *            the customization collection for this instance
     * @param locale
     *            the current locale
     * @return true
     *             if it is a target validation request, false otherwise
     */
    public static boolean isTargetValidationRequest(final CustomizationCollection cust, final Locale locale) {
        if (Logger.isEnterExitLoggable())
            Logger.entering();
        
        boolean validate = false;
        // Exactly one of the type checks can be true for a given request, since each compares the
        // same value against a different literal.
        String vType = getValidationRequestingType(cust, locale);
        // Case-sensitive exact match; the disable placeholder and any unknown type give false.
        if (vType != null && vType.equals("TARGET")) { // validating a
            // target
            validate = true;
        }
        
        if (Logger.isEnterExitLoggable())
            Logger.exiting(validate);
        
        return validate;
    }
    
    
    /**
     * identify if this is a field validation request
     * 
     * @param cust
     *            the customization collection for this instance
     * @param locale
     *            the current locale
     * @return true
     *             if it is a field validation request, false otherwise
     */
    public static boolean isFieldValidationRequest(final CustomizationCollection cust, final Locale locale) {
        if (Logger.isEnterExitLoggable())
            Logger.entering();
        
        boolean validate = false;
        // Same exact match rule as the target check: no trimming and no case folding.
        String vType = getValidationRequestingType(cust, locale);
        if (vType != null && vType.equals("FIELD")) {
            validate = true;
        }
        
        if (Logger.isEnterExitLoggable())
            Logger.exiting(validate);
        
        return validate;
    }

    
    /**
     * identify if this is a pre-summary request
     * @param cust
     *            the customization collection for this instance
     * @param locale
     *            the current locale
     * @return true
     *            if it is a pre-summary request, false otherwise
     */
    public static boolean isPreSummaryValidationRequest(final CustomizationCollection cust, final Locale locale) {
        if (Logger.isEnterExitLoggable())
            Logger.entering();
     
        boolean validate = false;
        String vType = getValidationRequestingType(cust, locale);
        // Only the exact text "PRESUMMARY" counts; variants such as "PRE_SUMMARY" do not.
        if (vType != null && vType.equals("PRESUMMARY")) {
            validate = true;
        }

        if (Logger.isEnterExitLoggable())
            Logger.exiting(validate);
        
        return validate;
    }

    
    /**
     * identify if this is the final validation request type 
     * @param cust
     *            the customization collection for this instance
     * @param locale
     *            the current locale
     * @return true
     *            if it is a final validation request, false otherwise
     */
    public static boolean isFinalValidationRequest(final CustomizationCollection cust, final Locale locale) {
        if (Logger.isEnterExitLoggable())
            Logger.entering();

        boolean validate = false;
        String vType = getValidationRequestingType(cust, locale);
        // Only the exact text "FINAL" counts. When the override is on this is false, like every
        // other type check.
        if (vType != null && vType.equals("FINAL")) {
            validate = true;
        }

        if (Logger.isEnterExitLoggable())
            Logger.exiting(validate);

        return validate;
    }

    
    /**
     * identify if this is the validation request from the name page
     * 
     * @param cust
     *            the customization collection for this instance
     * @param locale
     *            the current locale
     * @return true
     *             if the request came from this page, false otherwise
     */
    public static boolean isNamePageValidationRequest(final CustomizationCollection cust, final Locale locale) {
        if (Logger.isEnterExitLoggable())
            Logger.entering();
        
        // True only when the type is exactly "PAGE" and the page id is exactly "NAME_PAGE". All of
        // the page checks below follow this same rule with their own id.
        boolean validate = isPageValidationRequest(cust, locale, "NAME_PAGE");
        
        if (Logger.isEnterExitLoggable())
            Logger.exiting(validate);
        
        return validate;
    }
    
    
    /**
     * identify if this is the validation request from the source page
     * 
     * @param cust
     *            the customization collection for this instance
     * @param locale
     *            the current locale
     * @return true
     *             if the request came from this page, false otherwise
     */
    public static boolean isSourcePageValidationRequest(final CustomizationCollection cust, final Locale locale) {
        if (Logger.isEnterExitLoggable())
            Logger.entering();
        
        // Each page check reads the capabilities twice, once for the type and once for the page,
        // so its cost and trace output are two lookups.
        boolean validate = isPageValidationRequest(cust, locale, "SOURCE_PAGE");
        
        if (Logger.isEnterExitLoggable())
            Logger.exiting(validate);
        
        return validate;
    }
    
    
    
    /**
     * identify if this is the validation request from the processor page
     * 
     * @param cust
     *            the customization collection for this instance
     * @param locale
     *            the current locale
     * @return true
     *             if the request came from this page, false otherwise
     */
    public static boolean isProcessorPageValidationRequest(final CustomizationCollection cust, final Locale locale) {
        if (Logger.isEnterExitLoggable())
            Logger.entering();
        
        boolean validate = isPageValidationRequest(cust, locale, "PROCESSOR_PAGE");
        
        if (Logger.isEnterExitLoggable())
            Logger.exiting(validate);
        
        return validate;
    }
    
    
    
    /**
     * identify if this is the validation request from the advanced processor
     * page
     * 
     * @param cust
     *            the customization collection for this instance
     * @param locale
     *            the current locale
     * @return true
     *             if the request came from this page, false otherwise
     */
    public static boolean isAdvancedProcessorPageValidationRequest(final CustomizationCollection cust,
            final Locale locale) {
        if (Logger.isEnterExitLoggable())
            Logger.entering();
        
        boolean validate = isPageValidationRequest(cust, locale, "ADVANCED_PROCESSOR_PAGE");
        
        if (Logger.isEnterExitLoggable())
            Logger.exiting(validate);
        
        return validate;
    }
    
    
    /**
     * identify if this is the validation request from the memory page
     * 
     * @param cust
     *            the customization collection for this instance
     * @param locale
     *            the current locale
     * @return true
     *             if the request came from this page, false otherwise
     */
    public static boolean isMemoryPageValidationRequest(final CustomizationCollection cust, final Locale locale) {
        if (Logger.isEnterExitLoggable())
            Logger.entering();
        
        boolean validate = isPageValidationRequest(cust, locale, "MEMORY_PAGE");
        
        if (Logger.isEnterExitLoggable())
            Logger.exiting(validate);
        
        return validate;
    }
    
    
    /**
     * identify if this is the validation request from the disk selection page
     * 
     * @param cust
     *            the customization collection for this instance
     * @param locale
     *            the current locale
     * @return true
     *             if the request came from this page, false otherwise
     */
    public static boolean isDiskSelectionPageValidationRequest(final CustomizationCollection cust, final Locale locale) {
        if (Logger.isEnterExitLoggable())
            Logger.entering();
        
        boolean validate = isPageValidationRequest(cust, locale, "DISK_SELECTION_PAGE");
        
        if (Logger.isEnterExitLoggable())
            Logger.exiting(validate);
        
        return validate;
    }
    
    
    /**
     * identify if this is the validation request from the disk capture page
     * 
     * @param cust
     *            the customization collection for this instance
     * @param locale
     *            the current locale
     * @return true
     *             if the request came from this page, false otherwise
     */
    public static boolean isDiskCapturePageValidationRequest(final CustomizationCollection cust, final Locale locale) {
        if (Logger.isEnterExitLoggable())
            Logger.entering();
        
        boolean validate = isPageValidationRequest(cust, locale, "DISKS_CAPUTURE_PAGE");
        
        if (Logger.isEnterExitLoggable())
            Logger.exiting(validate);
        
        return validate;
    }
    
    
    /**
     * identify if this is the validation request from the mini disk page
     * 
     * @param cust
     *            the customization collection for this instance
     * @param locale
     *            the current locale
     * @return true
     *             if the request came from this page, false otherwise
     */
    public static boolean isMiniDiskPageValidationRequest(final CustomizationCollection cust, final Locale locale) {
        if (Logger.isEnterExitLoggable())
            Logger.entering();
        
        boolean validate = isPageValidationRequest(cust, locale, "MINIDISK_PAGE");
        
        if (Logger.isEnterExitLoggable())
            Logger.exiting(validate);
        
        return validate;
    }
    
    
    /**
     * identify if this is the validation request from the virtual disk page
     * 
     * @param cust
     *            the customization collection for this instance
     * @param locale
     *            the current locale
     * @return true
     *             if the request came from this page, false otherwise
     */
    public static boolean isVirtualDiskPageValidationRequest(final CustomizationCollection cust, final Locale locale) {
        if (Logger.isEnterExitLoggable())
            Logger.entering();
        
        boolean validate = isPageValidationRequest(cust, locale, "VIRTUAL_DISK_PAGE");
        
        if (Logger.isEnterExitLoggable())
            Logger.exiting(validate);
        
        return validate;
    }
    
    
    /**
     * identify if this is the validation request from the temporary disk page
     * 
     * @param cust
     *            the customization collection for this instance
     * @param locale
     *            the current locale
     * @return true
     *             if the request came from this page, false otherwise
     */
    public static boolean isTemporaryDiskPageValidationRequest(final CustomizationCollection cust, final Locale locale) {
        if (Logger.isEnterExitLoggable())
            Logger.entering();
        
        boolean validate = isPageValidationRequest(cust, locale, "TEMPORARY_DISK_PAGE");
        
        if (Logger.isEnterExitLoggable())
            Logger.exiting(validate);
        
        return validate;
    }
    
    
    /**
     * identify if this is the validation request from the linked disk page
     * 
     * @param cust
     *            the customization collection for this instance
     * @param locale
     *            the current locale
     * @return true
     *             if the request came from this page, false otherwise
     */
    public static boolean isLinkedDiskDiskPageValidationRequest(final CustomizationCollection cust, final Locale locale) {
        if (Logger.isEnterExitLoggable())
            Logger.entering();
        
        boolean validate = isPageValidationRequest(cust, locale, "LINKED_DISK_PAGE");
        
        if (Logger.isEnterExitLoggable())
            Logger.exiting(validate);
        
        return validate;
    }
    
    
    /**
     * identify if this is the validation request from the dedicated disk page
     * 
     * @param cust
     *            the customization collection for this instance
     * @param locale
     *            the current locale
     * @return true
     *             if the request came from this page, false otherwise
     */
    public static boolean isDedicatedDiskPageValidationRequest(final CustomizationCollection cust, final Locale locale) {
        if (Logger.isEnterExitLoggable())
            Logger.entering();
        
        boolean validate = isPageValidationRequest(cust, locale, "DEDICATED_DISK_PAGE");
        
        if (Logger.isEnterExitLoggable())
            Logger.exiting(validate);
        
        return validate;
    }
    
    
    /**
     * identify if this is the validation request from the primary disk page
     * 
     * @param cust
     *            the customization collection for this instance
     * @param locale
     *            the current locale
     * @return true
     *             if the request came from this page, false otherwise
     */
    public static boolean isPrimaryDiskPageValidationRequest(final CustomizationCollection cust, final Locale locale) {
        if (Logger.isEnterExitLoggable())
            Logger.entering();
        
        boolean validate = isPageValidationRequest(cust, locale, "PRIMARY_DISK_PAGE");
        
        if (Logger.isEnterExitLoggable())
            Logger.exiting(validate);
        
        return validate;
    }
    
    
    /**
     * identify if this is the validation request from the data disk page
     * 
     * @param cust
     *            the customization collection for this instance
     * @param locale
     *            the current locale
     * @return true
     *             if the request came from this page, false otherwise
     */
    public static boolean isDataDiskPageValidationRequest(final CustomizationCollection cust, final Locale locale) {
        if (Logger.isEnterExitLoggable())
            Logger.entering();
        
        boolean validate = isPageValidationRequest(cust, locale, "DATA_DISK_PAGE ");
        
        if (Logger.isEnterExitLoggable())
            Logger.exiting(validate);
        
        return validate;
    }
    
    
    /**
     * identify if this is the validation request from the network page
     * 
     * @param cust
     *            the customization collection for this instance
     * @param locale
     *            the current locale
     * @return true
     *             if the request came from this page, false otherwise
     */
    public static boolean isNetworkPageValidationRequest(final CustomizationCollection cust, final Locale locale) {
        if (Logger.isEnterExitLoggable())
            Logger.entering();
        
        boolean validate = isPageValidationRequest(cust, locale, "NETWORK_PAGE");
        
        if (Logger.isEnterExitLoggable())
            Logger.exiting(validate);
        
        return validate;
    }
    
    
    /**
     * identify if this is the validation request from the devices page
     * 
     * @param cust
     *            the customization collection for this instance
     * @param locale
     *            the current locale
     * @return true
     *             if the request came from this page, false otherwise
     */
    public static boolean isDevicesPageValidationRequest(final CustomizationCollection cust, final Locale locale) {
        if (Logger.isEnterExitLoggable())
            Logger.entering();
        
        boolean validate = isPageValidationRequest(cust, locale, "DEVICES_PAGE");
        
        if (Logger.isEnterExitLoggable())
            Logger.exiting(validate);
        
        return validate;
    }
    
    
    /**
     * identify if this is the validation request from the boot device page
     * 
     * @param cust
     *            the customization collection for this instance
     * @param locale
     *            the current locale
     * @return true
     *             if the request came from this page, false otherwise
     */
    public static boolean isBootDevicePageValidationRequest(final CustomizationCollection cust, final Locale locale) {
        if (Logger.isEnterExitLoggable())
            Logger.entering();
        
        boolean validate = isPageValidationRequest(cust, locale, "BOOT_DEVICE_PAGE");
        
        if (Logger.isEnterExitLoggable())
            Logger.exiting(validate);
        
        return validate;
    }
    
    
    /**
     * identify if this is the validation request from the server settings page
     * 
     * @param cust
     *            the customization collection for this instance
     * @param locale
     *            the current locale
     * @return true
     *             if the request came from this page, false otherwise
     */
    public static boolean isServerSettingPageValidationRequest(final CustomizationCollection cust, final Locale locale) {
        if (Logger.isEnterExitLoggable())
            Logger.entering();
        
        boolean validate = isPageValidationRequest(cust, locale, "SERVER_SETTINGS_PAGE");
        
        if (Logger.isEnterExitLoggable())
            Logger.exiting(validate);
        
        return validate;
    }
    
    
    /**
     * identify if this is the validation request from the storage mapping page
     * 
     * @param cust
     *            the customization collection for this instance
     * @param locale
     *            the current locale
     * @return true
     *             if the request came from this page, false otherwise
     */
    public static boolean isStorageMappingPageValidationRequest(final CustomizationCollection cust, final Locale locale) {
        if (Logger.isEnterExitLoggable())
            Logger.entering();
        
        boolean validate = isPageValidationRequest(cust, locale, "STORAGE_MAPPING_PAGE");
        
        if (Logger.isEnterExitLoggable())
            Logger.exiting(validate);
        
        return validate;
    }
    
    
    /**
     * identify if this is the validation request from the linked clone page
     * 
     * @param cust
     *            the customization collection for this instance
     * @param locale
     *            the current locale
     * @return true
     *             if the request came from this page, false otherwise
     */
    public static boolean isLinkedClonePageValidationRequest(final CustomizationCollection cust, final Locale locale) {
        if (Logger.isEnterExitLoggable())
            Logger.entering();
        
        boolean validate = isPageValidationRequest(cust, locale, "LINKED_CLONE_PAGE");
        
        if (Logger.isEnterExitLoggable())
            Logger.exiting(validate);
        
        return validate;
    }
    
    
    /**
     * identify if this is the validation request from the product section page
     * 
     * @param cust
     *            the customization collection for this instance
     * @param locale
     *            the current locale
     * @return true
     *             if the request came from this page, false otherwise
     */
    public static boolean isProductSectionPageValidationRequest(final CustomizationCollection cust, final Locale locale) {
        if (Logger.isEnterExitLoggable())
            Logger.entering();
        
        boolean validate = isPageValidationRequest(cust, locale, "PRODUCT_SECTION_PAGE");
        
        if (Logger.isEnterExitLoggable())
            Logger.exiting(validate);
        
        return validate;
    }
    
    
    
    /**
     * identify if this is the validation request from the repositories page
     * 
     * @param cust
     *            the customization collection for this instance
     * @param locale
     *            the current locale
     * @return true
     *             if the request came from this page, false otherwise
     */
    public static boolean isRepositoriesPageValidationRequest(final CustomizationCollection cust, final Locale locale) {
        if (Logger.isEnterExitLoggable())
            Logger.entering();
        
        boolean validate = isPageValidationRequest(cust, locale, "REPOSITORIES_PAGE");
        
        if (Logger.isEnterExitLoggable())
            Logger.exiting(validate);
        
        return validate;
    }
    
    
    /**
     * identify if this is the validation request from the operating system
     * page
     * 
     * @param cust
     *            the customization collection for this instance
     * @param locale
     *            the current locale
     * @return true
     *             if the request came from this page, false otherwise
     */
    public static boolean isOperatingSystemPageValidationRequest(final CustomizationCollection cust, final Locale locale) {
        if (Logger.isEnterExitLoggable())
            Logger.entering();
        
        boolean validate = isPageValidationRequest(cust, locale, "OPERATING_SYSTEM_PAGE");
        
        if (Logger.isEnterExitLoggable())
            Logger.exiting(validate);
        
        return validate;
    }
    
    
    /**
     * identify if this is the validation request from the version page
     * 
     * @param cust
     *            the customization collection for this instance
     * @param locale
     *            the current locale
     * @return true
     *             if the request came from this page, false otherwise
     */
    public static boolean isVersionPageValidationRequest(final CustomizationCollection cust, final Locale locale) {
        if (Logger.isEnterExitLoggable())
            Logger.entering();
        
        boolean validate = isPageValidationRequest(cust, locale, "VERSION_PAGE");
        
        if (Logger.isEnterExitLoggable())
            Logger.exiting(validate);
        
        return validate;
    }
    
    
    /**
     * identify if this is the validation request from the reserved storage
     * device page
     * 
     * @param cust
     *            the customization collection for this instance
     * @param locale
     *            the current locale
     * @return true
     *             if the request came from this page, false otherwise
     */
    public static boolean isReservedStorageDeviceRequest(final CustomizationCollection cust, final Locale locale) {
        if (Logger.isEnterExitLoggable())
            Logger.entering();
        
        // The id compared here is "RESERVED_STORAGE_DEVICE_PAGE", even though the method name
        // leaves out the word "Page".
        boolean validate = isPageValidationRequest(cust, locale, "RESERVED_STORAGE_DEVICE_PAGE");
        
        if (Logger.isEnterExitLoggable())
            Logger.exiting(validate);
        
        return validate;
    }
    
    
    /**
     * identify if this is the validation request from the remote restart page
     * 
     * @param cust
     *            the customization collection for this instance
     * @param locale
     *            the current locale
     * @return true
     *             if the request came from this page, false otherwise
     */
    public static boolean isRemoteRestartPageValidationRequest(final CustomizationCollection cust, final Locale locale) {
        if (Logger.isEnterExitLoggable())
            Logger.entering();
        
        boolean validate = isPageValidationRequest(cust, locale, "REMOTE_RESTART_PAGE");
        
        if (Logger.isEnterExitLoggable())
            Logger.exiting(validate);
        
        return validate;
    }
    
    
    /**
     * identifies if everything should be validated, i.e. no specific
     * validation type was requested
     * 
     * @param cust
     *            the customization collection for this instance
     * @param locale
     *            the current locale
     * @return true
     *             if no validation type was requested, false otherwise
     */
    public static boolean validateAll(final CustomizationCollection cust, final Locale locale) {
        if (Logger.isEnterExitLoggable())
            Logger.entering();
        
        // Defaults to false, so any non-null type other than the text "null" means a specific
        // validation was requested. That includes the disable placeholder and types the checks
        // above do not recognise.
        boolean validation = false;
        
        String validationType = getValidationRequestingType(cust, locale);
        // A missing capability, a missing parameter, a null value and the text "null" all mean no
        // type was given. For example, null gives true, "null" gives true, and "FIELD" or the
        // disable placeholder gives false.
        if (validationType == null || validationType.equals(NULL)) {
            validation = true;
        }
        
        if (Logger.isEnterExitLoggable())
            Logger.exiting(validation);
        
        return validation;
    }
}
