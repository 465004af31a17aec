/*
 * Reports the memory settings of one logical partition, found by its object ID. It resolves the
 * partition's endpoint, builds an LparContextDPSM, parses the VMID property into a numeric LPAR
 * ID, then initializes the context and loads its basic data before any query. Partitions that use
 * shared memory are rejected with an error. Otherwise an active partition reports its current,
 * maximum and minimum memory from live data, while an inactive one reports minimum, desired and
 * maximum from its profile record.
 */
package com.ibm.vmcontrol.rf.power.dpsm.lifecycle.api;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.dpsm.api.data.MemoryMode;
import com.ibm.dpsm.api.data.PropertySet;
import com.ibm.dpsm.api.keys.LPARProfileProperty;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.dpsm.endpoint.LparContextDPSM;
import com.ibm.vmcontrol.rf.power.lifecycle.api.MemoryInfoCommon;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;

import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

public class MemoryInfoDPSM {

  /**
   * Returns the copyright information for this class.
   */

  public static String copyright() {
		return "\n\nLicensed Materials - Property of IBM\n"
				+ "Package: com.ibm.library.graphics\n"
				+ "(C) Copyright IBM Corp. 2007, 2012. All Rights Reserved.\n"
				+ "US Government Users Restricted Rights - Use, duplication or\n"
				+ "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";
	}

	public static final String GET_MEMORY_INFO = "getMemoryInfo";
	private static final String CLASSNAME = MemoryInfoDPSM.class
			.getName();
	private static final CommonLogger logger = new CommonLogger(
			Logger.getLogger(CLASSNAME), "Power");

	/**
	 * General Logging
	 * 
	 * @param msg
	 */
	private static void log(String msg) {
		if (logger.isLoggable(Level.FINER)) {
			logger.finer(msg);
		}
	}
	
  /**
   * 8 Byte Lpar OID
   * @param lpar_oid
   * @return MemoryInfo
   * @throws VSMException
   */
	public static MemoryInfoCommon getMemoryInfo(long lpar_oid, Locale locale)
			throws VSMException {
		// The locale is set first so that any error message built later in this call is in the
		// caller's language.
		LogUtils.setLocale(locale);
		// Entering
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, GET_MEMORY_INFO, Long.valueOf(lpar_oid)
					);
		}


		IManageableEndpoint lparMep  = MEUtils.getTargetMEP( lpar_oid, true );
		
		MemoryInfoCommon mi = new MemoryInfoCommon();
		
		log("New LPAR Context with lpar = " + MEUtils.getMEName(lparMep));
		LparContextDPSM lpar = new LparContextDPSM(lparMep);
		
		String lparStr = MEUtils.getMEPropertyString(lparMep, "VMID");
		// Long.parseLong throws NumberFormatException if VMID is missing or not numeric; a value
		// of "5", for example, gives LPAR ID 5.
		Long lparID = Long.parseLong( lparStr );
		
		log("Initialize Context with " + lparStr);
		// The context is initialized and its basic data loaded before any isActive or memory query
		// below is made.
		lpar.initializeContext(lparMep);
		lpar.loadBasicData();

		
		boolean isActive = lpar.isActive(lparID);
		
		// Rejects the partition with message "140", whose substitution is the endpoint name and
		// whose default text is given above.
		if ( isAMSCapable( isActive, lparID, lpar ) )
		{

		  String dft = "The operation cannot be performed because virtual server is configured to use shared memory.";
		  String[] subs = { MEUtils.getMEName(lparMep)};
		  throw new VSMException( LogUtils.pMsgE( "140", subs, dft, CLASSNAME, GET_MEMORY_INFO ));
		}

		
		
		// The two branches fill different fields: the active branch sets current but never
		// desired, the inactive branch sets desired but never current.
		mi.setActive( lpar.isActive(lparID) );
		if ( lpar.isActive(lparID)) {
			mi.setCurrent( lpar.getCurrMem(lparID) );
			mi.setMax( lpar.getMaxMem(lparID) );
			mi.setMin( lpar.getMinMem(lparID) );

		} else {
			
			PropertySet<LPARProfileProperty> profRecord = lpar.getProfRecord(lparID);
			
			Long profMinMem = (Long) profRecord.getValue( LPARProfileProperty.MIN_MEM );
			Long profDesMem = (Long) profRecord.getValue( LPARProfileProperty.DESIRED_MEM );
			Long profMaxMem = (Long) profRecord.getValue( LPARProfileProperty.MAX_MEM );
			
			if ( logger.isLoggable(Level.FINEST)) {
				logger.logp( Level.FINEST, CLASSNAME, GET_MEMORY_INFO, profRecord.toString() );
			}
			// If any one of the three profile values is missing, the call fails with message "016"
			// instead of returning partial data.
			if ( profMinMem == null || profDesMem == null || profMaxMem == null ) {
				throw new VSMException( LogUtils.pMsgE("016", null, "Min or Desired or Max was null", CLASSNAME, GET_MEMORY_INFO) );
			}
			
			mi.setMin( profMinMem.longValue() );
			mi.setDesired( profDesMem.longValue() );
			mi.setMax( profMaxMem.longValue() );
		}
		
		if ( logger.isLoggable(Level.FINEST)) {
			logger.logp( Level.FINEST, CLASSNAME, GET_MEMORY_INFO, mi.toString() );
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, GET_MEMORY_INFO, Long.valueOf(lpar_oid) );
		}
		
		return mi;
	}
	
	/**
	 * Returns true only when the context reports AMS capability and the partition uses shared
	 * memory. When the capability check fails, the partition itself is never queried. An active
	 * partition is judged by its current memory mode and an inactive one by its profile's
	 * MEM_MODE, where a missing mode counts as not shared.
	 */
	private static boolean isAMSCapable( boolean isActive, long lparID, LparContextDPSM lparCtx ) throws VSMException {
		
		final String METHODNAME = "isAMSCapable";
		if ( logger.isLoggable(Level.FINER)) {
			logger.entering( CLASSNAME, METHODNAME, Boolean.valueOf( isActive) );
		}

		boolean result = false;
		
		if ( lparCtx.isAMSCapable() )
		{
			
			if ( logger.isLoggable(Level.FINEST)) {
				logger.logp( Level.FINEST, CLASSNAME, METHODNAME, 
				        "CEC is AMS capable" );
			}
			
		
			if ( isActive )
			{
				result = lparCtx.isCurrSharedMemMode( lparID );
			}
			else
			{
				PropertySet<LPARProfileProperty> prof = lparCtx.getProfRecord( lparID );
				MemoryMode memMode = (MemoryMode) prof.getValue( LPARProfileProperty.MEM_MODE );
				result = memMode == MemoryMode.MEM_TYPE_SHARED;
			}
		}

		if ( logger.isLoggable(Level.FINER)) {
			logger.exiting( CLASSNAME, METHODNAME, Boolean.valueOf( result ) );
		}

		return result;
	}

}
