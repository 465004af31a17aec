/*
 * Abstract base for a per-partition context that keeps lparTable, a cache of LparDataCommon
 * records keyed by LPAR ID, and answers questions about a partition from it. For an ID not in the
 * cache, the boolean accessors return false and the numeric ones return -1 instead of throwing,
 * while getProfileToUpdate throws. checkLparState first runs a subclass check, then combines the
 * cached record with the endpoint's live OperatingState property to refuse work on a partition in
 * the wrong state. Loading, slot lookup and the setEndpoint methods are abstract and left to
 * subclasses, and static helpers build slash-separated adapter strings.
 */
package com.ibm.vmcontrol.rf.power.endpoint;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgt.vsm.common.core.SetVMInfo;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

abstract public class LparContextCommon {
	/**
	 * @return String
	 */
	public static String copyright() {
		return "\n\nLicensed Materials - Property of Example Corp.\nPackage: com.ibm.library.graphics\n(C) Copyright Example Corp. 2007, 2013. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
	}
	private static String CLASSNAME = LparContextCommon.class.getName();
	private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");
	public static final String TIME_DELTA_LOGGER = CLASSNAME;

	/**
	 * Used as the trailing required flag in both adapter strings: ONE when required, ZERO
	 * otherwise.
	 */
	protected static String ZERO = "0";
	protected static String ONE = "1";
	
	public static final String ERROR_090 = "090";
	public static final String ERROR_050 = "050";
	public static final String NONE = "none";
	public static final String INTERNAL_ERROR = "Internal Error. ";
	public static final String ERROR_016 = "016";
	public static final String ERROR_074 = "074";
	public static final String VIRTUAL_SERVER = "Virtual server ";
	public static final String WRONG_STATE_TO_PERFORM = " is in wrong state to perform the operation: ";
	
	public static final String NEEDSHAREDSSH = "Need to add support for shared SSH";
	
	/**
	 * An inner, non-static class, so each record needs an enclosing context instance. Numeric
	 * fields start at -1, the same value the getters return for an unknown ID, and the uncapped
	 * and shared-mode flags start false.
	 */
	protected abstract class LparDataCommon {		
		public long lpar_id;
		public String profileToUpdate;
		
		public boolean isOS400;
		public boolean isVIOS;
		public boolean isActive;
		public boolean isDLPARMemCapable;
		public boolean isDLPARProcCapable;
		public ArrayList<Integer> virtualSlots = new ArrayList<Integer>();
		public boolean isPendUncapped = false;
		public boolean isCurrUncapped = false;
		public boolean isPendSharedProcMode = false;
		public boolean isCurrSharedProcMode = false;
		public short pendUncapWeight = -1;
		public short currUncapWeight = -1;
		public double minProcUnits = -1;
		public double assignedProcUnits = -1;
		public double maxProcUnits = -1;
		public short minProcs = -1;
		public short assignedProcs = -1;
		public short maxProcs = -1;
		public long minMem = -1;
		public long assignedMem = -1;
		public long maxMem = -1;
		public double currProcUnits = -1;
		public short currProcs = -1;
		public long currMem = -1;
		
		/**
		 * isActive uses this for its FINEST trace of the whole record.
		 */
		@Override
		public String toString() {
			return "LparDataCommon [lpar_id=" + lpar_id + ", profileToUpdate="
					+ profileToUpdate + ", isOS400=" + isOS400 + ", isVIOS="
					+ isVIOS + ", isActive=" + isActive + ", isDLPARMemCapable="
					+ isDLPARMemCapable + ", isDLPARProcCapable="
					+ isDLPARProcCapable + ", virtualSlots=" + virtualSlots
					+ ", isPendUncapped=" + isPendUncapped
					+ ", isCurrUncapped=" + isCurrUncapped
					+ ", isPendSharedProcMode=" + isPendSharedProcMode
					+ ", isCurrSharedProcMode=" + isCurrSharedProcMode
					+ ", pendUncapWeight=" + pendUncapWeight
					+ ", currUncapWeight=" + currUncapWeight + ", minProcUnits="
					+ minProcUnits + ", assignedProcUnits=" + assignedProcUnits
					+ ", maxProcUnits=" + maxProcUnits + ", minProcs="
					+ minProcs + ", assignedProcs=" + assignedProcs
					+ ", maxProcs=" + maxProcs + ", minMem=" + minMem
					+ ", assignedMem=" + assignedMem + ", maxMem=" + maxMem
					+ ", currProcUnits=" + currProcUnits + ", currProcs="
					+ currProcs + ", currMem=" + currMem + "]";
		}
		
	}
	
	/**
	 * Hashtable accepts no null keys, so every accessor here throws NullPointerException when
	 * given a null lparID instead of taking the unknown-ID path.
	 */
	protected Hashtable<Long, LparDataCommon> lparTable = new Hashtable<Long, LparDataCommon>();
	
	protected String host_id;
	protected boolean isHMC;
	
	protected boolean loadedVSlots = false;
	protected double minProcUnitsPerProc = 0.1;
	protected boolean isSharedSSH = false;
	
	protected IManageableEndpoint lparMEP = null;
	protected IManageableEndpoint pmMEP = null;


	/**
	 * Constructor
	 * @throws VSMException 
	 */
	public LparContextCommon(String host_id, IManageableEndpoint lparMEP) throws VSMException {
		
		// Only host_id and lparMEP are stored. isHMC, pmMEP and the cache keep their field
		// defaults, and nothing is loaded here.
		this.host_id = host_id;
		
		this.lparMEP = lparMEP;
		
	}
	

	
	/**
	 * Takes the same host ID and endpoint that the constructor already stores.
	 */
	abstract public void initializeContext(String host_id, IManageableEndpoint lparMEP) throws VSMException;
	
	abstract public void loadBasicData() throws VSMException;
	
	abstract public List<Integer> loadVirtualSlots(Long lparID) throws VSMException;
	
	/**
	 * The checks run in order: first the subclass checkEndpointState runs on the cached record;
	 * then OperatingState must be present, must be 8, 3 or 5, and must agree with the cached
	 * isActive flag. Any failure throws VSMException. An unknown ID skips every check and returns
	 * normally, so a caller that needs the partition to exist must call isKnownLparID itself. The
	 * lparMEP parameter shadows the field of the same name, and only the parameter is read.
	 */
	public void checkLparState (IManageableEndpoint lparMEP, Long lparID) throws VSMException {
		final String METHODNAME = "checkLparState";
		
		if (logger.isLoggable(Level.FINER)) 
			logger.entering(CLASSNAME, METHODNAME, lparID);
		
		if (!isKnownLparID(lparID)) {
			if (logger.isLoggable(Level.FINER)) 
				logger.exiting(CLASSNAME, METHODNAME, "lpar id is not known");
			return;
		}
		
		LparDataCommon lparData = lparTable.get(lparID);
		
		checkEndpointState(lparData);		
			
		/* 
		 * IF LPAR is in an invalid state do not continue processing the command 
		 */
		Property opStateProp = lparMEP.getProperty("OperatingState", Locale.getDefault());
		// A missing property throws with message 005 and the code -20, unlike the 074 failures
		// below, which pass no code.
		if (opStateProp == null) {
			String [] subs = new String[] {MEUtils.getMEName(lparMEP)};
			String dft = "The OperatingState property is not set for " + subs[0];
			throw new VSMException(LogUtils.pMsgE("005", subs, dft, CLASSNAME, METHODNAME), -20); 
		}
			
		// A non-numeric value makes parseInt throw NumberFormatException, which escapes unchecked
		// rather than as a VSMException.
		int opState = (Integer.parseInt(opStateProp.getValue()));
		// Only operating states 8, 3 and 5 are accepted
		if ( opState != 8 &&
				opState != 3 &&
				opState != 5) {
			// The message shows the endpoint name and the property's display value, not the raw
			// number.
			String [] subs = new String[] {MEUtils.getMEName(lparMEP), opStateProp.getDisplayValue() };
			String dft = VIRTUAL_SERVER + subs[0] + WRONG_STATE_TO_PERFORM + subs[1];
			throw new VSMException( LogUtils.pMsgE(ERROR_074, subs, dft, CLASSNAME, METHODNAME) );
		}
		
		// The operating state must agree with the cached active flag
		if( (opState == 8 || opState == 3) && (lparData.isActive == false) ){
			// State 8 or 3 fails when the cache says inactive, and state 5 fails when it says
			// active. For example, state 3 with isActive true passes, while state 5 with isActive
			// true throws 074.
			String [] subs = new String[] {MEUtils.getMEName(lparMEP), opStateProp.getDisplayValue() };
			String dft = VIRTUAL_SERVER + subs[0] + WRONG_STATE_TO_PERFORM + subs[1];
			throw new VSMException ( LogUtils.pMsgE(ERROR_074, subs, dft, CLASSNAME, METHODNAME) );
		}else if (opState == 5 && (lparData.isActive == true) ){
			String [] subs = new String[] {MEUtils.getMEName(lparMEP), opStateProp.getDisplayValue() };
			String dft = VIRTUAL_SERVER + subs[0] + WRONG_STATE_TO_PERFORM + subs[1];
			throw new VSMException ( LogUtils.pMsgE(ERROR_074, subs, dft, CLASSNAME, METHODNAME) );
		}

			
		if (logger.isLoggable(Level.FINER)) 
				logger.exiting(CLASSNAME, METHODNAME);
	}
	
	abstract public void checkEndpointState (LparDataCommon lparData) throws VSMException;
	
	/**
	 * Unlike the other accessors, this one has no sentinel value: an unknown ID, a null profile
	 * and an empty string all throw VSMException with message 016.
	 */
	public String getProfileToUpdate(Long lparID) throws VSMException {
		LparDataCommon lparData = lparTable.get(lparID);
		String result = null;
		if (lparData != null)
			result = lparData.profileToUpdate;
		if ((result == null) || (result.length() == 0)) {
			final String dftMsg = "Profile to update is null or empty";
			final String trnsMsg = LogUtils.pMsgE( ERROR_016 , null, dftMsg, CLASSNAME, "getProfileToUpdate");
			throw new VSMException (trnsMsg);
		}
		return result;
	}
	
	/**
	 * True only when the cache holds a record for the ID.
	 */
	public boolean isKnownLparID(Long lparID) {
		return (lparTable.get(lparID) != null);
	}
	
	public boolean isOS400(Long lparID) {
		LparDataCommon lparData = lparTable.get(lparID);
		if (lparData != null)
			return lparData.isOS400;
		return false;
	}
	
	/**
	 * Traces the whole cached record at FINEST before returning. An unknown ID returns false, the
	 * same result as an inactive partition.
	 */
	public boolean isActive(Long lparID) {
		final String METHODNAME = "isActive";
		if (logger.isLoggable(Level.FINER)) 
			logger.entering(CLASSNAME, METHODNAME, lparID);

		LparDataCommon lparData = lparTable.get(lparID);
		if (lparData != null) {
			if (logger.isLoggable(Level.FINEST)) 
				logger.logp(Level.FINEST, CLASSNAME, METHODNAME, lparData.toString());

			return lparData.isActive;
		}
		
		return false;
	}
	
	public boolean isVIOS(Long lparID) {
		LparDataCommon lparData = lparTable.get(lparID);
		if (lparData != null)
			return lparData.isVIOS;
		return false;
	}
	
	public boolean isDLPARMemCapable(Long lparID) {
		LparDataCommon lparData = lparTable.get(lparID);
		if (lparData != null)
			return lparData.isDLPARMemCapable;
		return false;
	}
	
	public boolean isDLPARProcCapable(Long lparID) {
		LparDataCommon lparData = lparTable.get(lparID);
		if (lparData != null)
			return lparData.isDLPARProcCapable;
		return false;
	}
	
	public boolean isPendSharedProcMode(Long lparID) {
		LparDataCommon lparData = lparTable.get(lparID);
		if (lparData != null)
			return lparData.isPendSharedProcMode;
		return false;
	}
	
	public boolean isPendUncap(Long lparID) {
		LparDataCommon lparData = lparTable.get(lparID);
		if (lparData != null)
			return lparData.isPendUncapped;
		return false;
	}
	
	/**
	 * A return of -1 means either an unknown ID or a weight that was never set, since the field
	 * also starts at -1.
	 */
	public short getPendUncapWeight(Long lparID) {
		LparDataCommon lparData = lparTable.get(lparID);
		if (lparData != null)
			return lparData.pendUncapWeight;
		return -1;
	}
	
	public boolean isCurrSharedProcMode(Long lparID) {
		LparDataCommon lparData = lparTable.get(lparID);
		if (lparData != null)
			return lparData.isCurrSharedProcMode;
		return false;
	}
	
	public boolean isCurrUncap(Long lparID) {
		LparDataCommon lparData = lparTable.get(lparID);
		if (lparData != null)
			return lparData.isCurrUncapped;
		return false;
	}
	
	public short getCurrUncapWeight(Long lparID) {
		LparDataCommon lparData = lparTable.get(lparID);
		if (lparData != null)
			return lparData.currUncapWeight;
		return -1;
	}
	
	/**
	 * The processor count, processing unit and memory getters below follow the same rule: the
	 * cached value, or -1 for an unknown ID.
	 */
	public short getMinProcs(Long lparID) {
		LparDataCommon lparData = lparTable.get(lparID);
		if (lparData != null)
			return lparData.minProcs;
		return -1;
	}
	
	public short getAssignedProcs(Long lparID) {
		LparDataCommon lparData = lparTable.get(lparID);
		if (lparData != null)
			return lparData.assignedProcs;
		return -1;
	}
	
	public short getMaxProcs(Long lparID) {
		LparDataCommon lparData = lparTable.get(lparID);
		if (lparData != null)
			return lparData.maxProcs;
		return -1;
	}
	
	public short getCurrProcs(Long lparID) {
		LparDataCommon lparData = lparTable.get(lparID);
		if (lparData != null)
			return lparData.currProcs;
		return -1;
	}
	/**
	 * Returns the double -1.0 for an unknown ID.
	 */
	public double getMinProcUnits(Long lparID) {
		LparDataCommon lparData = lparTable.get(lparID);
		if (lparData != null)
			return lparData.minProcUnits;
		return -1;
	}
	
	public double getAssignedProcUnits(Long lparID) {
		LparDataCommon lparData = lparTable.get(lparID);
		if (lparData != null)
			return lparData.assignedProcUnits;
		return -1;
	}
	
	public double getMaxProcUnits(Long lparID) {
		LparDataCommon lparData = lparTable.get(lparID);
		if (lparData != null)
			return lparData.maxProcUnits;
		return -1;
	}
	
	public double getCurrProcUnits(Long lparID) {
		LparDataCommon lparData = lparTable.get(lparID);
		if (lparData != null)
			return lparData.currProcUnits;
		return -1;
	}
	
	public long getMinMem(Long lparID) {
		LparDataCommon lparData = lparTable.get(lparID);
		if (lparData != null)
			return lparData.minMem;
		return -1;
	}
	
	public long getAssignedMem(Long lparID) {
		LparDataCommon lparData = lparTable.get(lparID);
		if (lparData != null)
			return lparData.assignedMem;
		return -1;
	}
	
	public long getMaxMem(Long lparID) {
		LparDataCommon lparData = lparTable.get(lparID);
		if (lparData != null)
			return lparData.maxMem;
		return -1;
	}
	
	public long getCurrMem(Long lparID) {
		LparDataCommon lparData = lparTable.get(lparID);
		if (lparData != null)
			return lparData.currMem;
		return -1;
	}
	
	abstract public int findUnusedSlotInProfile(Long lparID, int startSlot) throws VSMException;
	
	/**
	 * Builds slot/type/remoteLpar//remoteSlot/flag, with an empty field after remoteLpar. A null
	 * remoteLpar or remoteSlot becomes an empty field, and the flag is ONE when required, ZERO
	 * otherwise. For example, ("4","client","2","3",true) gives 4/client/2//3/1, and
	 * ("5","server",null,null,false) gives 5/server////0.
	 */
	public static String createVSCSIAdapterString(String slot, String type,
			String remoteLpar,
			String remoteSlot,
			boolean isRequired) {
		if (logger.isLoggable(Level.FINER)) {
			String [] parameters = new String[4];
			parameters[0] = slot;
			parameters[1] = type;
			parameters[2] = remoteLpar;
			parameters[3] = remoteSlot;
			logger.entering(CLASSNAME, "createVSCSIAdapterString", parameters);
		}
		StringBuffer adapBfr = new StringBuffer("");
		adapBfr.append(slot);
		adapBfr.append('/');
		adapBfr.append(type);
		adapBfr.append('/');
		if (remoteLpar != null)
			adapBfr.append(remoteLpar);
		adapBfr.append('/');
		adapBfr.append('/');
		if (remoteSlot != null)
			adapBfr.append(remoteSlot);
		adapBfr.append('/');
		if (isRequired)
			adapBfr.append(ONE);
		else
			adapBfr.append(ZERO);
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, "createVSCSIAdapterString");
		}
		return new String(adapBfr);
	}
	
	/**
	 * Same layout as createVSCSIAdapterString plus one more empty field before the flag. For
	 * example, ("6","client","2","7",true) gives 6/client/2//7//1.
	 */
	public static String createVFCAdapterString(String slot, String type,
			String remoteLpar,
			String remoteSlot,
			boolean isRequired) {
		if (logger.isLoggable(Level.FINER)) {
			String [] parameters = new String[4];
			parameters[0] = slot;
			parameters[1] = type;
			parameters[2] = remoteLpar;
			parameters[3] = remoteSlot;
			logger.entering(CLASSNAME, "createVFCAdapterString", parameters);
		}
		StringBuffer adapBfr = new StringBuffer("");
		adapBfr.append(slot);
		adapBfr.append('/');
		adapBfr.append(type);
		adapBfr.append('/');
		adapBfr.append(remoteLpar);
		adapBfr.append('/');
		adapBfr.append('/');
		adapBfr.append(remoteSlot);
		adapBfr.append('/');
		adapBfr.append('/');
		if (isRequired)
			adapBfr.append(ONE);
		else
			adapBfr.append(ZERO);
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, "createVFCAdapterString");
		}
		return new String(adapBfr);
	}
	
	abstract public void setEndpointProcessor(long mlbId, SetVMInfo setVMInfo, boolean b) throws VSMException;

	abstract public void setEndpointMemory(long mlbId, SetVMInfo setVMInfo, boolean b) throws VSMException;
	
}
