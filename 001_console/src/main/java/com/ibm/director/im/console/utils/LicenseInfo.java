package com.ibm.director.im.console.utils;

import com.ibm.director.im.common.VMCSKMConstants;
import com.ibm.director.im.common.exceptions.IMException;
import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.common.util.EntitlementValidation;
import com.ibm.director.im.common.util.PersistenceServiceUtil;
import com.ibm.icu.text.DateFormat;
import com.ibm.icu.util.Calendar;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgt.utils.skm.OfferingInfo;
import com.ibm.sysmgt.utils.skm.SKMService;
import com.ibm.usmi.services.persistence.PersistentStorageException;
import com.ibm.usmi.services.persistence.PersistentStorageKeyNotFoundException;

/**
 * This class contains convenience methods regarding the search for current license information.
 * All license information we need for a specific offering should be retrievable from this class.
 * This is a wrapper to all SKM APIs we need about offerings.
 */
@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2009, 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public final class LicenseInfo
{
	/**
	 * Public aliases for the two offerings. The no-argument methods below use the VMCSKMConstants
	 * fields directly, not these constants.
	 */
	public static final OfferingInfo IMAGE_MANAGER = VMCSKMConstants.imageMgmtOffering;
	public static final OfferingInfo SYSTEM_POOLS = VMCSKMConstants.ensembleMgmtOffering;
	
	/**
	 * Status codes returned by getLicenseStatus; only these three values are ever returned.
	 */
	public static final int HAS_FULL_LICENSE = 0;
	public static final int HAS_VALID_TRIAL_LICENSE = 1;
	public static final int HAS_EXPIRED_TRIAL_LICENSE = 2;

	/**
	 * Key of the persisted flag, stored under the "VMCONTROL" area as the text "true" or "false".
	 */
	public static final String IGNORE_KEY = "IGNORE_EXPIRATION";

	/**
	 * Get the license (entitlement) status for the Image Manager offering.
	 * 
	 * @return HAS_FULL_LICENSE, HAS_VALID_TRIAL_LICENSE, HAS_EXPIRED_TRIAL_LICENSE
	 */
	public static int getLicenseStatus()
	{
		return getLicenseStatus(VMCSKMConstants.imageMgmtOffering);
	}

	/**
	 * Get the trial expiration date for the Image Manager offering.
	 * 
	 * @return Trial expiration date
	 */
	public static Calendar getTrialModeExpirationDate()
	{
		return getTrialModeExpirationDate(VMCSKMConstants.imageMgmtOffering);
	}

	/**
	 * Get the trial expiration date for the Image Manager offering represented by a String object
	 * 
	 * @return Trial expiration date
	 */
	public static String getTrialModeExpirationString()
	{
		return getTrialModeExpirationString(VMCSKMConstants.imageMgmtOffering);

	}

	/**
	 * Get trial time left for the Image Management offering.
	 * 
	 * @return number of days left for the trial.
	 */
	public static int getTrialModeDaysLeft()
	{
		return getTrialModeDaysLeft(VMCSKMConstants.imageMgmtOffering);
	}

	/**
	 * Returns the entitlement status for an offering. Possible status are entitled (HAS_FULL_LICENSE), in trial
	 * (HAS_VALID_TRIAL_LICENSE) and expired (HAS_EXPIRED_TRIAL_LICENSE).
	 * 
	 * @param offering Offering to get the information about
	 * 
	 * @return entitlement status
	 */
	public static int getLicenseStatus(OfferingInfo offering)
	{
		SKMService skmService = VMCSKMConstants.getService();

		// Order matters. A trial key only counts while the offering is entitled, and an entitled
		// offering without a trial key is a full license.
		if (skmService.isEntitled(offering))
		{
			if (skmService.hasTrialModeKey(offering))
			{
				return HAS_VALID_TRIAL_LICENSE;
			}
			return HAS_FULL_LICENSE;
		}
		// Any offering that is not entitled is reported as an expired trial, even one that never
		// had a trial key.
		return HAS_EXPIRED_TRIAL_LICENSE;
	}

	/**
	 * Get the trial expiration date for the given offering.
	 * 
	 * @param offering Offering to get the information about
	 * 
	 * @return Date the trial expires on.
	 */
	public static Calendar getTrialModeExpirationDate(OfferingInfo offering)
	{
		SKMService skmService = VMCSKMConstants.getService();
		// Only the instant is copied. The new Calendar is built for the thread's locale, so
		// calendar rules follow the current user.
		long expirationDate = skmService.getTrialModeExpirationDate(offering).getTimeInMillis();
		Calendar cal = Calendar.getInstance(ImageLocale.current());

		cal.setTimeInMillis(expirationDate);

		return cal;
	}

	/**
	 * Get the trial expiration date for the given offering and represents this date with a String
	 * 
	 * @param offering Offering to get the information about
	 * 
	 * @return Date the trial expires on represented by String
	 */
	public static String getTrialModeExpirationString(OfferingInfo offering)
	{
		Calendar expirationDate;
		DateFormat df;
		String expirationDateString;

		expirationDate = getTrialModeExpirationDate(offering);

		// LONG date style, formatted in the thread's locale.
		df = DateFormat.getDateInstance(DateFormat.LONG, ImageLocale.current());
		expirationDateString = df.format(expirationDate);

		return expirationDateString;
	}

	/**
	 * Get the number of trial days left for the given offering.
	 * 
	 * @param offering Offering to get the information about
	 * 
	 * @return number of days left for the trial.
	 */
	public static int getTrialModeDaysLeft(OfferingInfo offering)
	{
		return VMCSKMConstants.getService().getTrialModeDaysLeft(offering);
	}

	/**
	 * Reads the persisted ignore expiration flag.
	 * 
	 * @return true if the stored flag is "true", false otherwise or on error
	 */
	public static boolean isIgnoringExpiration()
	{
		boolean ignore = false;

		try
		{
			String data = PersistenceServiceUtil.readData("VMCONTROL", IGNORE_KEY);
			// Only the exact, case-sensitive text "true" sets the flag. Null, "TRUE" or any other
			// value counts as false.
			ignore = (data != null && data.equals("true") ? true : false);
		}
		catch (IMException ime)
		{
			// Failures are logged and not rethrown; the method then returns false.
			Logger.throwing(ime);
		}
		catch (PersistentStorageKeyNotFoundException knfe)
		{
			// No loss feel free to drop
			Logger.debug("Ignore license expiration key wasn't found.");
		}
		catch (PersistentStorageException pse)
		{
			Logger.throwing(pse);
		}

		return ignore;
	}

	/**
	 * Sets the ignore expiration flag.
	 * 
	 * @param ignore Value to be set for ignore flag
	 */
	public static void setIgnoreExpiration(boolean ignore)
	{
		try
		{
			// Writes the same text that isIgnoringExpiration compares against.
			PersistenceServiceUtil.saveData("VMCONTROL", IGNORE_KEY, ignore ? "true" : "false");
		}
		catch (IMException ime)
		{
			// Write failures are only logged, and the caller is not told that the flag was not
			// saved.
			Logger.throwing(ime);
		}
		catch (PersistentStorageException pse)
		{
			Logger.throwing(pse);
		}
	}

	/**
	 * Trial state is not considered, so an offering in a valid trial counts as entitled.
	 */
	public static boolean isEntitledToImageManager()
	{
	    SKMService skmService = VMCSKMConstants.getService();
	    return skmService.isEntitled(VMCSKMConstants.imageMgmtOffering);
	}

	public static boolean isEntitledToSystemPools()
	{
		// When isDirectorServeronzLinux() is true, system pools are never entitled and the service
		// is not asked.
		if (EntitlementValidation.isDirectorServeronzLinux())
		{
			return false;
		}
	    SKMService skmService = VMCSKMConstants.getService();
	    return skmService.isEntitled(VMCSKMConstants.ensembleMgmtOffering);
	}
	
	/**
	 * Methods that return true unconditionally are not gated by any offering.
	 */
	public static boolean isEntitledToViewVirtualAppliances()
	{
	    // No entitlement check needed
        return true;
	}
	
	public static boolean isEntitledToDeleteVirtualAppliances()
	{
	    // No entitlement check needed
	    return true;
	}
	
	public static boolean isEntitledToDiscoverVirtualAppliances()
	{
	    // No entitlement check needed
	    return true;
	}
	
    public static boolean isEntitledToDeployAgents()
    {
        // No entitlement check needed
        return true;
    }
    
    /**
     * Deploy, capture, import and workload operations all follow the Image Manager entitlement.
     */
    public static boolean isEntitledToDeployVirtualAppliances()
    {
        return isEntitledToImageManager();
    }
	
    public static boolean isEntitledToCapture()
    {
        return isEntitledToImageManager();
    }

    public static boolean isEntitledToImport()
    {
        return isEntitledToImageManager();
    }
    
    public static boolean isEntitledToCreateWorkloads()
    {
        return isEntitledToImageManager();
    }
    
    public static boolean isEntitledToViewWorkloads()
    {
        return isEntitledToImageManager();
    }
    
    public static boolean isEntitledToViewSystemPools()
    {
        // No entitlement check needed
        return true;
    }
    
    public static boolean isEntitledToDeleteSystemPools()
    {
        // No entitlement check needed
        return true;
    }

    public static boolean isEntitledToToRemoveHostsFromSystemPools()
    {
        // No entitlement check needed
        return true;
    }
    
    /**
     * These pool operations follow isEntitledToSystemPools, so they are also false whenever
     * isDirectorServeronzLinux() is true.
     */
    public static boolean isEntitledToDeployToSystemPools()
    {
        return isEntitledToSystemPools();
    }
    
    public static boolean isEntitledToMonitorSystemPools()
    {
        return isEntitledToSystemPools();
    }
    
    public static boolean isEntitledToHighAvailabilityInSystemPools()
    {
        return isEntitledToSystemPools();
    }
    
    public static boolean isEntitledToAutomaticPlacementInSystemPools()
    {
        return isEntitledToSystemPools();
    }

    public static boolean isEntitledToAddHostsToSystemPools()
    {
        return isEntitledToSystemPools();
    }
    
    public static boolean isEntitledToCreateSystemPools()
    {
        return isEntitledToSystemPools();
    }
    
    public static boolean isEntitledToEditSystemPools()
    {
        return isEntitledToSystemPools();
    }
}
