/*
 * Carries out farm create, add, remove, update, delete and relocatable-member lookups for HMC
 * farms. Each call is forwarded unchanged to one static FarmServiceExtensionImplement built around
 * an HmcUtilities helper. No method here catches anything, so exceptions raised by that
 * implementation pass straight through to the caller. Only getId does its own work: it returns the
 * class name and traces entry and exit.
 */
package com.ibm.vmcontrol.rf.power.hmcivm.relocation.farmextension;

import com.ibm.director.rm.services.farm.client.FarmDataException;
import com.ibm.director.rm.services.farm.extension.IFarmServiceExtension;
import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.caching.ResourceCachingException;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;
import com.ibm.vmcontrol.rf.power.hmcivm.relocation.implement.FarmServiceExtensionImplement;
import com.ibm.vmcontrol.rf.power.hmcivm.relocation.utilities.HmcUtilities;

import java.util.Properties;
import java.util.logging.Logger;

/**
 * <p>Definition of IFarmServiceExtension for HMC farms.
 */
public class HmcFarmServiceExtension
  implements IFarmServiceExtension
{
	private static String CLASS_NAME = HmcFarmServiceExtension.class.getName();
  private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASS_NAME), "Power");

	/**
	 * One instance per class, created at class load and shared by all callers, so any state it
	 * keeps is common to every HMC farm operation made through this extension.
	 */
	private static FarmServiceExtensionImplement implement = new FarmServiceExtensionImplement(new HmcUtilities());

	/**
	 * Adds members given as an array of OIDs, while the overload below takes a Properties set
	 * instead.
	 */
	public void add(long farm_oid, long[] member_oids)
		throws ResourceCachingException, FarmDataException
	{
		implement.add(farm_oid, member_oids);
	}

	public void add(long farm_oid, Properties props)
		throws ResourceCachingException, FarmDataException
	{
		implement.add(farm_oid, props);
	}

	public boolean canAccept(String farmType)
	{
		return implement.canAccept(farmType);
	}

	/**
	 * The two create overloads differ only in whether a controlling host OID is passed. Both
	 * return the implementation's result unchanged.
	 */
	public long create(String farmName, String farmType, long[] member_oids,
										 Properties props)
		throws ResourceCachingException, ResourceCollectionException,
					 FarmDataException
	{
		return implement.create(farmName, farmType, member_oids, props);
	}

  public long create(String farmName, String farmType, long controlling_host,
                     long[] member_oids, Properties prop)
  	throws ResourceCachingException, ResourceCollectionException,
  			FarmDataException
	{
  	return implement.create(farmName, farmType, controlling_host, member_oids, prop);
	}

	public void delete(long farm_oid)
		throws ResourceCachingException, FarmDataException
	{
		implement.delete(farm_oid);
	}

	public String getFarmType()
	{
		return implement.getFarmType();
	}

	/**
	 * Unlike the membership extension's getId, this one logs no FINEST message. Entering and
	 * exiting are still traced on every call.
	 */
	public String getId()
  {
    final String methodName = "getId()";
    logger.entering(CLASS_NAME, methodName);

    logger.exiting(CLASS_NAME, methodName);
    return getClass().getName();
  }

	public void remove(long farm_oid, long member_oid)
		throws ResourceCachingException, FarmDataException
	{
		implement.remove(farm_oid, member_oid);
	}

	public void update(long farm_oid, Properties props)
		throws ResourceCachingException, ResourceCollectionException,
					 FarmDataException
	{
		implement.update(farm_oid, props);
	}

	public long[] getRelocatableMembers(long farm_oid)
		throws ResourceCachingException, ResourceCollectionException,
					 FarmDataException
	{
		return implement.getRelocatableMembers(farm_oid);
	}
	public static String copyright() {
		return "\n\nLicensed Materials - Property of IBM\nPackage: "
		+ "com.ibm.library.graphics\n"
		+ "(C) Copyright IBM Corp. 2007, 2012. All Rights Reserved.\n" + 
		"US Government Users Restricted Rights - Use, duplication or\n" + 
		"disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";
	}
}
