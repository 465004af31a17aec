/*
 * Answers farm-membership questions for HMC farms by forwarding each call to one shared
 * FarmMembershipExtensionImplement built with an HmcUtilities helper. The farm type and both
 * host-validity checks therefore come from that implementation. This class itself only supplies
 * its identifier, which is its own class name, and traces its entry and exit.
 */
package com.ibm.vmcontrol.rf.power.hmcivm.relocation.farmextension;

import com.ibm.director.rm.services.farm.membership.extension.IFarmMembershipExtension;
import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.vmcontrol.rf.power.hmcivm.relocation.implement.FarmMembershipExtensionImplement;
import com.ibm.vmcontrol.rf.power.hmcivm.relocation.utilities.HmcUtilities;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * <p>Definition of IFarmMembershipExtension for HMC farms.
 */
public class HmcFarmMembershipExtension
	implements IFarmMembershipExtension
{
	private static String CLASS_NAME = HmcFarmMembershipExtension.class.getName();
  private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASS_NAME), "Power");

  /**
   * Created once when the class loads and shared by every instance, so the host checks keep no
   * per-instance state here.
   */
  private static FarmMembershipExtensionImplement implement = new FarmMembershipExtensionImplement(new HmcUtilities());

	public boolean canAddToUnknowFarmType(long host_oid)
	{
		return implement.canAddToUnknowFarmType(host_oid);
	}

	public String getFarmType()
	{
		return implement.getFarmType();
	}

	/**
	 * Returns the runtime class name, so a subclass would report its own name rather than this
	 * one.
	 */
	public String getId()
  {
    final String methodName = "getId()";
    logger.entering(CLASS_NAME, methodName);

    // The FINEST message is built only when that level is enabled, which avoids the string
    // concatenation on ordinary calls.
    if (logger.isLoggable(Level.FINEST))
      logger.logp(Level.FINEST, CLASS_NAME, methodName, "ID is " + getClass().getName());

    logger.exiting(CLASS_NAME, methodName);
    return getClass().getName();
  }

	public boolean isHostValid(long sampleHost_oid, long host_oid)
	{
		return implement.isHostValid(sampleHost_oid, host_oid);
	}

	public boolean isHostValid(long host_oid)
	{
		return implement.isHostValid(host_oid);
	}
	public static String copyright() {
		return "\n\nLicensed Materials - Property of IBM\nPackage: "
		+ "com.ibm.library.graphics\n"
		+ "(C) Copyright IBM Corp. 2007, 2012. All Rights Reserved.\n" + 
		"US Government Users Restricted Rights - Use, duplication or\n" + 
		"disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";
	}
}
