/*
 * Builds a memory summary for one virtual server by querying its platform manager through an
 * SSH-backed handle. getMemoryInfo resolves the server's endpoint, its MTMS and its platform
 * manager, opens the handle and loads an LparContext. isAMSCapable then runs lssyscfg and lshwres
 * queries over the same handle, so that servers whose memory mode is not dedicated are refused.
 * Running servers report current, max and min from live state, while stopped ones report min,
 * desired and max parsed from their profile record. Once the handle is obtained, it is released in
 * a finally block whatever happens afterwards.
 */
package com.ibm.vmcontrol.rf.power.hmcivm.lifecycle.api;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.hmcivm.common.Utils;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.LshwresCmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.LssyscfgCmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.lifecycle.LparContext;
import com.ibm.vmcontrol.rf.power.lifecycle.api.MemoryInfoCommon;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;

import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Stateless: every member is static, and each call opens and releases its own connection.
 */
public class MemoryInfo 
{
	public static final String GET_MEMORY_INFO = "getMemoryInfo";
	public static String copyright() { 
		return "\n\nLicensed Materials - Property of Example Corp\nPackage: com.ibm.library.graphics\n(C) Copyright Example Corp. 2007, 2012. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n"; 
	}
	private static final String CLASSNAME = MemoryInfo.class.getName();
	private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");


	private static void log(String msg)
	{
		if(logger.isLoggable(Level.FINER))
			logger.finer(msg);
	}
	
	/**
	 * Returns the memory settings for the server with object id lpar_oid. Throws VSMException when
	 * the handle cannot be obtained, when the server uses shared memory, or when a stopped
	 * server's profile lacks a memory value or holds a malformed one. Only the stopped branch sets
	 * desired, and only the running branch sets current.
	 */
	public static MemoryInfoCommon getMemoryInfo(long lpar_oid, Locale locale) throws VSMException 
	{
		// Sets the locale that LogUtils uses for the localized messages built below.
		LogUtils.setLocale(locale);
		if(logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, GET_MEMORY_INFO, lpar_oid);
			
		IManageableEndpoint lparMep = MEUtils.getTargetMEP(lpar_oid, true);
		String mtms = MEUtils.getMTMS(lparMep);
		IManageableEndpoint pmMep = MEUtils.getPlatformManagerMEP(lparMep);
		SSHAuthHandle auth = null;
		MemoryInfoCommon mi = new MemoryInfoCommon();
		
		try
		{
			// Obtained before the main try, so the finally block only ever releases a handle that
			// exists. Any failure here is rewrapped as a VSMException carrying the cause's
			// message.
			auth = Utils.getAuthHandle(pmMep, null, null);
		}
		catch(Exception e)
		{
			throw new VSMException(LogUtils.getValidErrorMsg(e.getLocalizedMessage(), CLASSNAME, "getMemoryInfo", e)); 
		}
		
		try
		{
			log("New LPAR Context with MTMS = " + mtms + ", lpar = " + MEUtils.getMEName(lparMep) + ", PM = " + MEUtils.getMEName(pmMep));
			LparContext lpar = new LparContext(auth, mtms, lparMep, pmMep, true);
			
			String lparStr = MEUtils.getMEPropertyString(lparMep, "VMID");
			// VMID holds the partition number as text. A non-numeric value throws an unwrapped
			// NumberFormatException, though the finally block still releases the handle.
			Long lparID = Long.parseLong(lparStr);
	
			log("Initialize Context with " + lparStr);
			lpar.initializeContext(lparStr);
			
			// We need to load the basic data (profile name, lpar name, active) if it hasn't been.
			lpar.loadBasicData();
			
			// The shared-memory check runs before any field of mi is set, so a refused server
			// yields an exception rather than a partial result. The profile name is passed so that
			// a stopped server's mode can be read from its profile.
			if(isAMSCapable(pmMep, auth, mtms,
					lpar.getProfileName(lparStr, true), lpar.isActive(lparID), Integer.parseInt(lparStr)))
			{
				String dft = "The operation cannot be performed because virtual server is configured to use shared memory.";
				String[] subs = new String[] { MEUtils.getMEName(lparMep) };
		   	    throw new VSMException(LogUtils.pMsgE("140", subs,
		   				dft, CLASSNAME, GET_MEMORY_INFO));
			}
			
			mi.setActive(lpar.isActive(lparID));
			
			if(lpar.isActive(lparID))
			{
				mi.setCurrent(lpar.getCurrMem(lparID));
				mi.setMax(lpar.getMaxMem(lparID));
				mi.setMin(lpar.getMinMem(lparID));
			}
			else
			{
				// Stopped servers have no live values, so the profile's min_mem, desired_mem and
				// max_mem strings are used. For example, "2048" parses to 2048. A missing key
				// throws message 016, and text such as "2G" lands in the catch below.
				Hashtable<String, String> profRecord = lpar.getProfRecord(lparID);
				
				String profMinMem = profRecord.get("min_mem");
				String profDesMem = profRecord.get("desired_mem");
				String profMaxMem = profRecord.get("max_mem");
				
				if(profMinMem == null || profDesMem == null || profMaxMem == null)
					throw new VSMException(LogUtils.pMsgE("016", null,
							"Min or Desired or Max was null", CLASSNAME, GET_MEMORY_INFO));
				
				try
				{
					mi.setMin(Long.parseLong(profMinMem));
					mi.setDesired(Long.parseLong(profDesMem));
					mi.setMax(Long.parseLong(profMaxMem));
				}
				catch(NumberFormatException nfe)
				{
					logger.logp(Level.WARNING, CLASSNAME, GET_MEMORY_INFO, "Exception:", nfe);
					throw new VSMException(LogUtils.pMsgE("016", null,
							"Number format exception: " + nfe.getLocalizedMessage(), CLASSNAME, GET_MEMORY_INFO));

				}
			}
		}
		finally
		{
			// Guarded because getAuthHandle may have thrown before auth was assigned.
			if(auth != null)
				Utils.releaseConnection(auth);
		}
			
		if(logger.isLoggable(Level.FINEST))
			logger.logp(Level.FINEST, CLASSNAME, GET_MEMORY_INFO, mi.toString());
		if(logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, GET_MEMORY_INFO, lpar_oid);

		
		return mi;
	}
	
	/**
	 * Checks that mem_mode is not "ded" for either the profile or the actual runtime.
	 * @param lparID
	 * @return true if the LPAR appears to use shared memory; false if it is dedicated,
	 *         the system is not capable of memory sharing, or any check fails
	 */
	private static boolean isAMSCapable(IManageableEndpoint pmMep, 
			SSHAuthHandle auth, String mtms, String defaultProf, boolean isActive, int lparID)
	{
		// Applies three gates in order, each returning false early: the platform manager version
		// must be at least the required one, active_mem_sharing_capable must equal "1", and
		// mem_mode is then read for the running partition or for its profile. Only a mem_mode
		// other than "ded", compared ignoring case, yields true; for example, "DED" gives false
		// and "shared" gives true.
		final String METHODNAME = "isAMSCapable";
		final boolean isHMC = auth.isHMC();
		
		// basic check is that the prof has mem_mode set to "ded" or in the case of running it is mem_mode=ded
		try
		{
			ResourceCachingService rcs = Utils.getRCService(null);
			
			// Check on the version of the system
			String currentVersion = MEUtils.getPlatformManagerVersion(rcs, pmMep);
			// The minimum version string depends on whether the handle talks to an HMC, and the
			// same flag is passed to the comparison.
			String requiredVersion = (isHMC ? "V7R3.4.0" : "2.1.0");
			if(!Utils.isSupportedVersion(currentVersion, requiredVersion, isHMC))
				return false;
			
			// Check that the system is capable of active memory sharing
			LssyscfgCmdCaller lssyscfg = new LssyscfgCmdCaller(auth);
			lssyscfg.setBaseMTMS(mtms);
			List sysInfo = null;
			String[] sysInfoParms = new String[] {"active_mem_sharing_capable"};
			sysInfo = lssyscfg.getSystemInfo(sysInfoParms);
			
	       	// A non-zero exit or a null or empty result goes to handleCLIErrorRC with code 221. If
	       	// execution continues, get(0) on an empty or null list throws, and the catch below
	       	// turns that into false.
	       	if (lssyscfg.getExitValue() != 0 || sysInfo == null || sysInfo.size() == 0)
	  			Utils.handleCLIErrorRC(lssyscfg.toString(), sysInfo, 221L);
	       	
			Hashtable<String, String> record = (Hashtable<String, String>) sysInfo.get(0);
			String amsCapable = record.get("active_mem_sharing_capable");
			
	       	if(logger.isLoggable(Level.FINEST))
	       		logger.logp(Level.FINEST, CLASSNAME, METHODNAME, amsCapable);
	       	
	       	// A missing key gives null, which throws here and is caught, so it reads as not
	       	// capable.
	       	if(!amsCapable.equals("1"))
	       		return false;
	       	
			// A running partition is checked by its live memory mode through lshwres. A stopped
			// one is checked by its named profile, reusing the lssyscfg caller.
			if(isActive)
			{
				LshwresCmdCaller lshwres = new LshwresCmdCaller(auth);
				lshwres.setBaseMTMS(mtms);
				String[] parms = {"mem_mode"};
	 			List lparInfo = lshwres.getMemLparInfo(parms, new int[]{lparID});
	    		
		       	if (lshwres.getExitValue() != 0 || lparInfo == null || lparInfo.size() == 0)
		  			Utils.handleCLIErrorRC(lshwres.toString(), lparInfo, 221L);
		 		
		       	record = (Hashtable<String, String>) lparInfo.get(0);
		       	String lparAMS = record.get("mem_mode");
		       	
		       	if(logger.isLoggable(Level.FINEST))
		       		logger.logp(Level.FINEST, CLASSNAME, METHODNAME, lparAMS);
		       	
		       	if(lparAMS.equalsIgnoreCase("ded"))
		       		return false;
		       	else
		       		return true; //either ams or shared
		       	
			}
			else
			{
				// We also need to check the profile
		       	if(logger.isLoggable(Level.FINEST))
		       		logger.logp(Level.FINEST, CLASSNAME, METHODNAME, defaultProf);
				
				String[] parms = {"mem_mode"};
	 			List lparInfo = lssyscfg.getProfileInfo(parms, lparID, defaultProf);
	    		
		       	if (lssyscfg.getExitValue() != 0 || lparInfo == null || lparInfo.size() == 0)
		  			Utils.handleCLIErrorRC(lssyscfg.toString(), lparInfo, 221L);
		 		
		       	record = (Hashtable<String, String>) lparInfo.get(0);
		       	String lparAMS = record.get("mem_mode");
		       	
		       	if(logger.isLoggable(Level.FINEST))
		       		logger.logp(Level.FINEST, CLASSNAME, METHODNAME, lparAMS);
				
		       	if(lparAMS.equalsIgnoreCase("ded"))
		       		return false;
		       	else
		       		return true; //either ams or shared
			}

       	}
       	catch(Exception e) // If we catch any type of exception here, we'll be okay with just telling the user that it isn't capable
		{
       		// Every failure along the way, from the version lookup to a missing key, is logged
       		// only at FINEST and reported as not shared. getMemoryInfo then goes on to read the
       		// memory values.
       		if(logger.isLoggable(Level.FINEST))
       			logger.logp(Level.FINEST, CLASSNAME, METHODNAME, e.getLocalizedMessage());
       		return false;
		}

	}
}
