package com.ibm.director.im.console.utils;

import com.ibm.sysmgmt.utils.BrandingService;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.widgets.navigator.utils.NavUtil;

import javax.faces.context.FacesContext;

@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class BrandingUtils {

	// branding URL keys
	public static final String VMC_PURCHASE_LICENSE_URL = "VMC_PURCHASE_LICENSE_URL"; //$NON-NLS-1$
	
	// branding image keys
	public static final String VMC_IM_BACKGROUND_BANNER = "VMC_IM_BACKGROUND_BANNER"; //$NON-NLS-1$
	/**
	 * Default paths are relative to the web context root. getImageURL prefixes them with the
	 * request context path.
	 */
	private static final String VMC_IM_BACKGROUND_BANNER_DEFAULT_PATH = "/theme/img/VMControlBackgroundBanner.jpg"; //$NON-NLS-1$ 
	public static final String VMC_IM_BACKGROUND_GRADIENT = "VMC_IM_BACKGROUND_GRADIENT"; //$NON-NLS-1$
 	private static final String VMC_IM_BACKGROUND_GRADIENT_DEFAULT_PATH = "/theme/img/gradientBlueWhiteBkgrnd.jpg"; //$NON-NLS-1$
	public static final String VMC_IM_PRODUCT_LOGO = "VMC_IM_PRODUCT_LOGO"; //$NON-NLS-1$
	private static final String VMC_IM_PRODUCT_LOGO_DEFAULT_PATH = "/theme/img/SysDirector.gif"; //$NON-NLS-1$
	
	// branding string keys
	public static final String VMC_FULL_NAME = "VMC_FULL_NAME"; //$NON-NLS-1$
	public static final String VMC_INFO_CENTER_URL = "VMC_INFO_CENTER_URL"; //$NON-NLS-1$
	public static final String VMC_PURCHASE_INFO_URL = "VMC_PURCHASE_INFO_URL"; //$NON-NLS-1$
	public static final String VMC_SHORT_NAME = "VMC_SHORT_NAME"; //$NON-NLS-1$
	public static final String VMC_VERSION = "VMC_VERSION"; //$NON-NLS-1$
	
	// branding properties keys
	public static final String VMC_ENTERPRISE_EDITION_NAME_EXTENSION = "VMC_ENTERPRISE_EDITION_NAME_EXTENSION"; //$NON-NLS-1$
	public static final String VMC_STANDARD_EDITION_NAME_EXTENSION = "VMC_STANDARD_EDITION_NAME_EXTENSION"; //$NON-NLS-1$
	public static final String VMC_EXPRESS_EDITION_NAME_EXTENSION = "VMC_EXPRESS_EDITION_NAME_EXTENSION"; //$NON-NLS-1$
	
	/**
	 * 
	 * Returns the URL to the image.  This method determines if the image has been changed.
	 * If the image was changed, the image file name from the navigator utilities
	 * is returned.  If the image was not changed, the URL is prefixed with the
	 * current request context path.
	 * 
	 * @param imageKey the key to the image
	 * @return the URL to the image
	 */
	public static String getImageURL(String imageKey)
	{
		// set the default location based on the image key
		String defaultImagePath = ""; //$NON-NLS-1$
		// Only these three keys have a default path. Any other key can take the context-path
		// branch only if the service returns the same path as its default.
		if (VMC_IM_BACKGROUND_BANNER.equals(imageKey))
			defaultImagePath = VMC_IM_BACKGROUND_BANNER_DEFAULT_PATH;
		else if (VMC_IM_BACKGROUND_GRADIENT.equals(imageKey))
			defaultImagePath = VMC_IM_BACKGROUND_GRADIENT_DEFAULT_PATH;
		else if (VMC_IM_PRODUCT_LOGO.equals(imageKey))
			defaultImagePath = VMC_IM_PRODUCT_LOGO_DEFAULT_PATH;
		
		// The path from the service is compared with the key's default path. A match means the
		// image is not branded, and any other non-null path is treated as a branded image.
		String brandingPath = BrandingService.getInstance().getImagePath(imageKey);
		
		// equals is called on the default path, which is never null, so a null branding path skips
		// this branch and reaches the null check below. For example, context path /console with
		// the banner default returns /console/theme/img/VMControlBackgroundBanner.jpg.
		if (defaultImagePath.equals(brandingPath))
		{
			// the default image has been requested
			// refer to this image relative to the context path
			return FacesContext.getCurrentInstance().getExternalContext().getRequestContextPath()+brandingPath;
		}
		else if (brandingPath != null)
		{
			// the branded image has been requested
			// return the image file name
			return NavUtil.getImageFileName(brandingPath);
		}
		
		// we know we have no brand to display and we know we have 
		// no alternative path to display
		return null;
	}
	
	/**
	 * 
	 * Checks the branding properties to see if a value is set for the key.  If so,
	 * the URL defined for this key should be visible on the UI.
	 * This method returns whether or not that visibility should exist.
	 * 
	 * @param keyURL the URL key
	 * @return <code>true</code> if the branding property for the key is not empty; <code>false</code> 
	 * otherwise
	 */
	public static boolean isLinkVisible(String keyURL)
	{
		String prop = BrandingService.getInstance().getProperty(keyURL);
		// Only a zero-length value hides the link. Any other value, including whitespace, shows
		// it.
		if (prop.length() == 0)
			return false;
		else
			return true;
	}
}
