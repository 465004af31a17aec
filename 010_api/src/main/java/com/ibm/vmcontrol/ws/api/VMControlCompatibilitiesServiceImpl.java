package com.ibm.vmcontrol.ws.api;

import com.ibm.usmi.kernel.remoteinterfaces.rest.external.IRestCompatibilitiesService;
import com.ibm.usmi.kernel.remoteinterfaces.rest.external.RESTVersionUtilities;
import com.ibm.vmcontrol.ws.common.rest.RestUtils;

import java.util.HashSet;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.osgi.framework.Version;

/**
 * Facilitates version compatibility check and validations
 */
public class VMControlCompatibilitiesServiceImpl implements IRestCompatibilitiesService {

	private static final String VM_CONTROL_COMP_ID = "VMControl";
	/**
	 * Parsed first in the constructor, so a later parse failure leaves this set and the catch
	 * block keeps it.
	 */
	private Version compatibleISDAPIVersion; 
	private Version vmcAPIVersion; 
	/**
	 * Must stay equal to Activator.COMPATIBLE_ISD_API_VERSION, which is not referenced here.
	 */
	private static final String DEFAULT_ISD_API_VERSION = "6.3.3.1";
	private static final String DEFAULT_VMC_API_VERSION = "2.4.3.1";
	/**
	 * Every entry is padded before it is stored, and the last entry equals
	 * DEFAULT_ISD_API_VERSION.
	 */
	private static final String[] SUPPORTED_API_VERSIONS = {"6.2.0.0", "6.2.1.0", "6.3.0.0", "6.3.1.0", "6.3.2.0",
			"6.3.2.1", "6.3.3.0", "6.3.3.1"};
	/**
	 * Lookup uses Version equality, so the set only matches versions in the same padded form.
	 */
	private Set<Version> validIsdApiVersions = new HashSet<>();

	private final Logger logger = Activator.getLogger();
    private static final String CLASS =
        com.ibm.vmcontrol.ws.api.VMControlCompatibilitiesServiceImpl.class.getName();

	
	/**
	 * This constructor enables the default values to be set for 
	 * compatibleISDAPIVersion and vmcAPIVersion if parsing
	 * the versions fails
	 */
	public VMControlCompatibilitiesServiceImpl(){
		 
		try {
			this.compatibleISDAPIVersion = RESTVersionUtilities.getPaddedVersion(DEFAULT_ISD_API_VERSION);
			// A null result falls back to DEFAULT_VMC_API_VERSION, while a malformed non-null
			// value throws and is handled below.
			String res = RestUtils.getVmcVersion();
			if (null != res) {
				this.vmcAPIVersion = RESTVersionUtilities.getPaddedVersion(res);
			} else {
				this.vmcAPIVersion = RESTVersionUtilities.getPaddedVersion(DEFAULT_VMC_API_VERSION);
			}
			
			// If one entry fails to parse, the set keeps only the entries added before it, and
			// later versions are then rejected.
			for (String version : SUPPORTED_API_VERSIONS) {
				this.validIsdApiVersions.add(RESTVersionUtilities.getPaddedVersion(version));
			}
			if (logger.isLoggable(Level.INFO)){
				logger.logp(Level.INFO, CLASS, "VMControlCompatibilitiesServiceImpl()", 
					"Versions are: compatibleISDAPIVersion = "+this.compatibleISDAPIVersion+" vmcAPIVersion = "+this.vmcAPIVersion);
			}
		} catch (IllegalArgumentException e) {
			if (logger.isLoggable(Level.WARNING)){
				// Logged before defaults are restored, so either value may still print as null.
				logger.logp(Level.WARNING, CLASS, "VMControlCompatibilitiesServiceImpl()", 
						"ERROR initializing versions restoring to defaluts: compatibleISDAPIVersion = "+this.compatibleISDAPIVersion+" vmcAPIVersion = "+this.vmcAPIVersion, e);
			}
			// Only fields still null are reset, so any value parsed successfully is kept.
			if (this.compatibleISDAPIVersion == null) {
				this.compatibleISDAPIVersion = RESTVersionUtilities.getPaddedVersion(DEFAULT_ISD_API_VERSION);
			}
			if (this.vmcAPIVersion == null) {
				this.vmcAPIVersion = RESTVersionUtilities.getPaddedVersion(DEFAULT_VMC_API_VERSION);
			}
			for (String version : SUPPORTED_API_VERSIONS) {
				this.validIsdApiVersions.add(RESTVersionUtilities.getPaddedVersion(version));
			}
        }
	}	

	/**
	 * Returns the compatible ISD api version
	 */
	public Version getCompatibleISDAPIVersion() {
	    return this.compatibleISDAPIVersion;
	}

	/**
	 * Returns the vmc component Id "VMControl"
	 */
	public String getComponentID() {
		return VM_CONTROL_COMP_ID;
	}

	/**
	 * Returns the installed API version
	 */
	public Version getInstalledVersion() {
		return this.vmcAPIVersion;
	}

	/**
	 * Checks the current installed ISD and passed in ISD versions of IWSS API and verifies 
	 * whether the two versions of IWSS api are compatible.
	 */
	public boolean isCompatible(Version isdApiVersionOfIWSS) {
		if (logger.isLoggable(Level.INFO)){
			logger.logp(Level.INFO, CLASS, "isCompatible(Version arg0)", "Version passed into the method: "+isdApiVersionOfIWSS);
		}

	  //check where the version passed into the method is in the list of valid versions 
	  boolean isValidVersion = this.validIsdApiVersions.contains(isdApiVersionOfIWSS);
	  // Both the caller's version must be listed and the installed ISD version must equal
	  // compatibleISDAPIVersion exactly, so a newer installed version also fails; a null argument
	  // is simply not found.
	  if (isValidVersion && (compatibleISDAPIVersion
              .compareTo(RESTVersionUtilities.getInstalledISDVersion())) == 0) {
	    return true;
	  } else {
	    return false;
	  }
	}

static String copyright() 
{return "\n\nLicensed Materials - Property of IBM\nProgram License Number: L-LHIH-7RRKU8\n(C) Copyright IBM Corp. 2009, 2010. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";}
}
