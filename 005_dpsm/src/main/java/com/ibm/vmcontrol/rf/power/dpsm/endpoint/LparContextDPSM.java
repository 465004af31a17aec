/*
 * Holds per-partition data for the partitions of one managed system and carries out processor,
 * memory and virtual adapter changes on them through DPSM property queries. Callers run
 * initializeContext first, which fills lparTable from the partition property sets and picks each
 * partition's profile to update. loadBasicData then attaches the profiles, the system-wide CEC
 * properties and the live processor and memory values, and most later calls read those cached
 * values instead of querying again. The inner LparData entries share the context's apiData and
 * cecPropSet, cache their adapter arrays, and run the VIOS adapter add and remove steps under
 * VIOSSynchronizer locks and slot reservations. setEndpointProcessor and setEndpointMemory check a
 * SetVMInfo request, write the chosen profile and, for active partitions, apply the difference
 * dynamically.
 */
package com.ibm.vmcontrol.rf.power.dpsm.endpoint;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.dpsm.api.data.MemoryMode;
import com.ibm.dpsm.api.data.PartitionState;
import com.ibm.dpsm.api.data.ProcSharingMode;
import com.ibm.dpsm.api.data.ProcessorType;
import com.ibm.dpsm.api.data.PropertySet;
import com.ibm.dpsm.api.keys.CECProperty;
import com.ibm.dpsm.api.keys.LPARProfileProperty;
import com.ibm.dpsm.api.keys.LPARProperty;
import com.ibm.dpsm.api.keys.VirtualEthernetProperty;
import com.ibm.dpsm.api.keys.VirtualFCProperty;
import com.ibm.dpsm.api.keys.VirtualSCSIProperty;
import com.ibm.dpsm.api.keys.VirtualSerialProperty;
import com.ibm.dpsm.api.keys.VirtualVASIProperty;
import com.ibm.sysmgt.vsm.common.core.SetVMInfo;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.kernel.utils.perf.TimeDeltaLogger;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.VSMProperty;
import com.ibm.vmcontrol.rf.power.dpsm.endpoint.command.ViosCommandImplementationFactory;
import com.ibm.vmcontrol.rf.power.dpsm.utilities.DPSMUtils;
import com.ibm.vmcontrol.rf.power.endpoint.LparContextCommon;
import com.ibm.vmcontrol.rf.power.endpoint.VIOSSynchronizer;
import com.ibm.vmcontrol.rf.power.endpoint.command.interfaces.IViosCommand;
import com.ibm.vmcontrol.rf.power.endpoint.data.MapBean;
import com.ibm.vmcontrol.rf.power.endpoint.data.MapBeanList;
import com.ibm.vmcontrol.rf.power.hmcivm.common.Utils;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * 
 * Keeps track of all data for the LPARs managed by this context.
 * 
 */

public class LparContextDPSM extends LparContextCommon {

	/**
	 * Used as the logger name, as the source-class argument of every log call and, through
	 * TIME_DELTA_LOGGER, as the timing key.
	 */
	private static String CLASSNAME = LparContextDPSM.class.getName();
	private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");
	
	/**
	 * Key under which the timing helper is reset, logged and cleaned around each DPSM query; it
	 * equals the class name, so every instance of this class shares one timer.
	 */
	public static final String TIME_DELTA_LOGGER = CLASSNAME;
	
	/**
	 * Prefix of the error text used when lparTable has no entry for a requested ID; the ID is
	 * appended to it.
	 */
	private static final String LPAR_DATA_IS_NULL = "LPARData is null for : ";

	/**
	 * Query gateway for this context; every load method and the LparData adapter caches fetch
	 * through it, and initializeContext resets it before reloading.
	 */
	private APIData apiData = null;
	/**
	 * Partition manager used by setEndpointProcessor and setEndpointMemory for profile writes and
	 * dynamic changes; initializeContext replaces it with a new instance on the same apiData.
	 */
	public DPSMLpar	lpar = null;
	/**
	 * System-wide properties filled by loadCECData or setCECData; isAMSCapable and the VIOS slot
	 * search throw while it is still null.
	 */
	private PropertySet<CECProperty> cecPropSet = null;
	/**
	 * Every profile property set returned by loadProfiles, kept before and after being matched to
	 * partitions.
	 */
	private PropertySet<LPARProfileProperty>[] lparProfilePropSets = null;
	/**
	 * Partition property sets from initializeContext; loadActiveLparMemProcData searches them
	 * again by partition ID.
	 */
	private PropertySet<LPARProperty>[] lparPropSets = null;
	
	/**
	 * One-element VMID filter for the DPSM queries, assigned only when initializeContext receives
	 * an endpoint. While it is null the queries are unfiltered; nothing in this class clears it,
	 * so later loads reuse the last filter set.
	 */
	private String[] lpar_filter = null;
	
	/**
	 * Tags an LparClientServer pair; the pair builders in this class produce only VSCSI.
	 */
	public enum CLIENT_SERVER_TYPE {
		VSCSI,
		VFC;
	}
	
    /**
     * Builds apiData from the endpoint alone; nothing is loaded until initializeContext runs.
     */
    public LparContextDPSM(IManageableEndpoint lparMEP) throws VSMException {
    	super(null, lparMEP);
    	apiData = new APIData(lparMEP);
    	lpar = new DPSMLpar(apiData);
    }
    
    /**
     * Same as the one-argument form, except that apiData also carries the user name and locale,
     * which the static cleanupVIOSForClient passes through.
     */
    public LparContextDPSM(IManageableEndpoint lparMEP, String user_name, Locale user_locale) throws VSMException {
    	super(null, lparMEP);
    	apiData = new APIData(user_name, user_locale, lparMEP);
    	lpar = new DPSMLpar(apiData);
    }
    
    /**
     * Reuses an existing apiData and passes null for both base-class arguments.
     */
    public LparContextDPSM(APIData apiData) throws VSMException {
    	super(null, null);
    	this.apiData = apiData;
    	lpar = new DPSMLpar(apiData);
    }
    
    /**
     * Exposes the shared query gateway; cleanupVIOSForClient reads the VIOS endpoint from it.
     */
    public APIData getAPIData() {
    	return this.apiData;
    }

	/**
	 * 
	 * Build up an initial block of data for one or more LPARS based on information
	 * derived from the lparMEP.  If lparMEP is null, build up this block for all
	 * virtual servers.  The information includes the following:
	 *   1.  Get the set of virtual servers managed by this context.
	 *   2.  Get the defined and active profiles for these servers
	 *   
	 *   @param lparMEP -- The IManageableEndpoint for the LPAR to which the data applies
	 *                     If null, then data on all virtual servers is initialized
	 *   
	 *   @throws VSMException
	 *   
	 */

	public void initializeContext(IManageableEndpoint lparMEP) throws VSMException {
	    final String METHODNAME = "initializeContext";
	    if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, "initializeContext", lparMEP);
        }

        // clear any previously loaded data
		lparTable.clear();
		
		// Clearing lparTable and resetting apiData first means partitions that no longer exist are
		// not kept from an earlier load.
		this.apiData.resetData();
		
		// Restricts the query to that partition's VMID; with a null endpoint the filter is left as
		// it was, which on a fresh context is null and loads every partition.
		if (lparMEP != null) {
			String vmid = MEUtils.getMEPropertyString(lparMEP, "VMID");
			lpar_filter = new String[]{vmid};
		}

		try {
		    // Timing is reset, logged and cleaned only when the timing helper is enabled for this
		    // class; the query itself runs either way.
		    if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
                TimeDeltaLogger.reset(TIME_DELTA_LOGGER);
            }
			lparPropSets = apiData.getLparPropertiesFromCec(lpar_filter);
			if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
                TimeDeltaLogger.log(TIME_DELTA_LOGGER, METHODNAME);
                TimeDeltaLogger.clean(TIME_DELTA_LOGGER);
            }
			
		}
		catch (Exception e) {
		    // A query failure is logged and rewrapped as a VSMException carrying the DPSM error
		    // text; lparTable stays empty because it was cleared first.
		    if (logger.isLoggable(Level.SEVERE)) {
                logger.logp(Level.SEVERE, CLASSNAME, METHODNAME,
                        "Error calling CECManagement.getLPARProperties: {0} {1}",
                        new Object[] { lparMEP, lpar_filter });
                logger.logp(Level.SEVERE, CLASSNAME, METHODNAME,
                        e.getLocalizedMessage(), e);
            }
			throw new VSMException(LogUtils.loadDPSMErrorWrapperMessage(
			        lparMEP, e.getLocalizedMessage(), null, CLASSNAME, METHODNAME, e));
		}
		
		
		// Each partition property set becomes one LparData entry keyed by its partition ID.
		for (PropertySet<LPARProperty> lparPropSet : lparPropSets) {
				
			LparData lparData = new LparData();
			// Every entry gets the endpoint passed in, even a null one when all partitions are
			// loaded; the VIOS adapter operations later use this endpoint for locks, slot
			// reservations and profile reloads, so they need a context initialized with that
			// partition's endpoint.
			lparData.lparMEP = lparMEP;
			lparData.lparRecord = lparPropSet;
			
			String dftProf = (String) lparPropSet.getValue(LPARProperty.DEFAULT_PROFILE);
			String currProf = (String) lparPropSet.getValue(LPARProperty.ACTIVE_PROFILE);
			PartitionState lparState = (PartitionState) lparPropSet.getValue(LPARProperty.PARTITION_STATE);
			Boolean isVIOS = (Boolean)lparPropSet.getValue(LPARProperty.IS_TYPE_RPA_IOSERVER);
			Boolean isOS400 = (Boolean)lparPropSet.getValue(LPARProperty.IS_TYPE_OS400);
			Integer lparID = (Integer) lparPropSet.getValue(LPARProperty.PARTITION_ID);
			Integer tccSlotNum = (Integer) lparPropSet.getValue(LPARProperty.TCC_SLOT);
			
			if (logger.isLoggable(Level.FINEST)) {
			    logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
			            "{0},{1},{2},{3},{4},{5}", 
			            new Object[] {dftProf, currProf, lparState, isVIOS, isOS400, lparID});
			}
			
			// All six attributes are required; one missing aborts the whole load, leaving entries
			// already put into lparTable in place. The TCC slot is optional.
			if ((dftProf == null) || (currProf == null) || (lparState == null) || (isVIOS == null) ||
				(isOS400 == null) || (lparID == null))
			{
				// This shouldn't happen
				throw new VSMException(LogUtils.pMsgE("016", null, "Required LPAR attribute is null.  LPAR attributes were: " +
						lparPropSet.toString(), CLASSNAME, METHODNAME));
			}
			
			lparData.lpar_id = lparID;
			lparData.state = lparState;
            
			// Running, open-firmware and starting partitions update their active profile, and a
			// not-activated partition updates its default profile. For any other state neither
			// branch sets profileToUpdate, so the check below throws unless it already holds a
			// non-empty name.
			if (lparState == PartitionState.STATE_RUNNING
					|| lparState == PartitionState.STATE_OPEN_FIRMWARE
					|| lparState == PartitionState.STATE_STARTING)
			{
				lparData.isActive = true;
				lparData.profileToUpdate = currProf;
			}
			else if (lparState == PartitionState.STATE_NOT_ACTIVATED)
			{
				lparData.isActive = false;
				lparData.profileToUpdate = dftProf;
			}

			
			// The error names the partition through its NAME property rather than its ID.
			if ((lparData.profileToUpdate == null) || (lparData.profileToUpdate.equals(""))) {
			    
			    String dftMsg = "Profile to update is null or empty";
                String[] subs = { (String) lparPropSet.getValue(LPARProperty.NAME) };
			    String trnsMsg = LogUtils.dMsgE("809", subs, dftMsg, CLASSNAME, METHODNAME);
			    throw new VSMException(trnsMsg);
			}
			
			/* isOS400 takes precedence: an LPAR flagged as OS400 is not
			   marked as a VIOS. */
			if (isOS400)
			{
				lparData.isOS400 = true;
			}else{
                if (isVIOS)
                {
                    lparData.isVIOS = true;
                }
            }
			
			// Only a positive slot is recorded; otherwise tccSlotNum stays 0, which
			// addVirtualTPMSlot ignores in the slot searches.
			if (tccSlotNum != null && tccSlotNum > 0)
				lparData.tccSlotNum = tccSlotNum;
			
			// Dynamic memory and processor capability is set true for every partition without
			// reading a property.
			lparData.isDLPARMemCapable = true;
			lparData.isDLPARProcCapable = true;
			// The int ID is widened to long because lparTable is keyed by Long; every lookup
			// elsewhere passes a Long.
			lparTable.put((long)lparID, lparData);
		}
		
		//initialize lpar management object
	    lpar = new DPSMLpar(apiData);

	    if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, "initializeContext");
        }
	}

	/* 
	 * Load up the set of profiles for this context.
	 * 
	 *   	@throws VSMException
	 *   
	 */
	public void loadProfiles() throws VSMException {
	    final String METHODNAME = "loadProfiles";
	    if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, "loadProfiles");
        }

		try {
		    if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
                TimeDeltaLogger.reset(TIME_DELTA_LOGGER);
            }
			// Uses the same filter as initializeContext, so it must run after it; profiles of
			// partitions missing from lparTable are fetched but never attached.
			lparProfilePropSets = apiData.getLparProfileProperties(lpar_filter, null, true);
			if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
                TimeDeltaLogger.log(TIME_DELTA_LOGGER, METHODNAME);
            }
		}
		catch (Exception e) {
		    if (logger.isLoggable(Level.SEVERE)) {
                logger.logp(Level.SEVERE, CLASSNAME, METHODNAME,
                        "Error calling CECManagement.getLPARProperties: {0}",
                        new Object[] { lpar_filter });
                logger.logp(Level.SEVERE, CLASSNAME, METHODNAME,
                        e.getLocalizedMessage(), e);
            }
			throw new VSMException(LogUtils.loadDPSMErrorWrapperMessage(
			        apiData.getTargetMEP(), e.getLocalizedMessage(), null, CLASSNAME, METHODNAME, e));
		} finally {
		    // Timing state is cleaned even when the query fails.
		    if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
                TimeDeltaLogger.clean(TIME_DELTA_LOGGER);
            }
		}
		
		// Each entry's allProfs is rebuilt from an empty list, so a second call does not duplicate
		// profiles.
		for (Map.Entry<Long, LparContextCommon.LparDataCommon> entry : lparTable.entrySet()) {

	        String lparID = entry.getKey().toString();
	        LparData lparData = (LparData) entry.getValue();
	        lparData.allProfs = new ArrayList<PropertySet<LPARProfileProperty>>();

			for (PropertySet<LPARProfileProperty> lparProfileProps : lparProfilePropSets) {

				// PARTITION_ID is read as text through getValueStr and split by DPSMUtils; only
				// the first element is compared with the table key written in decimal.
				String profPartitionID =
				    (String) lparProfileProps.getValueStr(
					LPARProfileProperty.PARTITION_ID.toString());

				String profName =
				    (String) lparProfileProps.getValue(
					LPARProfileProperty.NAME);

				// Profiles without a partition ID or a name are skipped entirely, so they are not
				// even added to allProfs.
				if (profPartitionID == null || profName == null ||
				    profPartitionID.isEmpty())
				{
					continue;
				}

					// For example a table key of 5 is compared with the string "5"; a match adds
					// the profile to allProfs whatever its name.
					String [] profLparID = DPSMUtils.parseProflePartitionID(profPartitionID);

					//lparID found, so must be related
					if (profLparID[0].equals(lparID)) {
						lparData.allProfs.add(lparProfileProps);
						if ((lparData.profileToUpdate == null) || profName == null)
						    continue;

						// The name match ignores case; if several profiles match, the last one
						// seen sets profRecord and profileIDToUpdate. With no match both stay
						// unset and getProfile and getProfRecord throw later.
						if (profName.equalsIgnoreCase(lparData.profileToUpdate))
						{
					    	lparData.profRecord = lparProfileProps;
					        lparData.profileIDToUpdate = (String) lparProfileProps.getValue(
					        		LPARProfileProperty.SETTING_ID);
						}
					}
			}
		}

		if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, "loadProfiles");
        }
	}

	/*
	 * Load up data for the CEC as a whole
	 * 
	 * 	   @throws VSMException
	 * 
	 */
	public void loadCECData() throws VSMException {
	    final String METHODNAME = "loadCECData";
	    if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, "loadCECData");
        }
		
		
		try {
		    if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
                TimeDeltaLogger.reset(TIME_DELTA_LOGGER);
            }
		    // The boolean argument is passed through to apiData unchanged, as in the other queries
		    // of this class.
		    cecPropSet = apiData.getCecProperties(true);
		    if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
                TimeDeltaLogger.log(TIME_DELTA_LOGGER, METHODNAME);
                TimeDeltaLogger.clean(TIME_DELTA_LOGGER);
            }
		    // The FINEST dump also prints the arrays loaded by the other load methods, showing
		    // null for any not loaded yet.
		    if (logger.isLoggable(Level.FINEST)) {
                logger.logp(Level.FINEST, CLASSNAME, METHODNAME, 
                        "lparProfilePropSets are: " + Arrays.toString(lparProfilePropSets));
                logger.logp(Level.FINEST, CLASSNAME, METHODNAME, 
                        "lparPropSets are: " + Arrays.toString(lparPropSets));
                logger.logp(Level.FINEST, CLASSNAME, METHODNAME, 
                        "cecPropSet is: " + cecPropSet.toString());
            }
		    // The system value is in hundredths of a processing unit; for example 5 gives
		    // minProcUnitsPerProc 0.05, the ratio setEndpointProcessor multiplies processor counts
		    // by. A missing value fails on unboxing and is rewrapped by the catch below.
		    int minPerInt = cecPropSet.getValue(CECProperty.PHYP_MIN_PROCESSORS_PER_VIRTUAL_PROCESSOR);
		    minProcUnitsPerProc = (double)minPerInt / 100.0;
		}
		catch (Exception e) {
		    if (logger.isLoggable(Level.SEVERE)) {
                logger.logp(Level.SEVERE, CLASSNAME, METHODNAME,
                        "Error calling CECManagement.getLPARProperties: {0}",
                        new Object[] { lpar_filter });
                logger.logp(Level.SEVERE, CLASSNAME, METHODNAME,
                        e.getLocalizedMessage(), e);
            }
			throw new VSMException(LogUtils.loadDPSMErrorWrapperMessage(
			        apiData.getTargetMEP(), e.getLocalizedMessage(), null, CLASSNAME, METHODNAME, e));
		}
		if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, "loadCECData");
        }
	}

	/* 
	 * Accesses to underlying CEC data should be encapsulated behind this interface
	 * in case we need to collect it in a different way later.
	 * 
	 */
	public PropertySet<CECProperty> getCECData() {
		// Returns the cached set as it is; null until loadCECData or setCECData has run.
		return cecPropSet;
	}

	/* 
	 * Accesses to CEC data should be encapsulated behind this interface
	 * in case we need to set it in a different way later.
	 */
	public void setCECData(PropertySet<CECProperty> cecData) {
		// Replaces the cached system properties that later slot searches and AMS checks read.
		cecPropSet = cecData;
	}
	
	/*
	 * Load up processor and memory data for the active LPARs
	 * 
	 */
    public void loadActiveLparMemProcData() throws VSMException {
        final String METHODNAME = "loadActiveLparMemProcData";
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, "loadActiveLparMemProcData");
        }
        // loop lparTable, get lpar ID, loop lparPropSets, match lpar ID to lparTable ID
        for (Map.Entry<Long, LparContextCommon.LparDataCommon> entry : lparTable.entrySet()) {
            String lparID = entry.getKey().toString();
            LparData lparData = (LparData) entry.getValue();
            // Only active partitions are refreshed; inactive entries keep whatever processor and
            // memory values the base class holds.
            if (lparData.isActive) {
                // Linear search of lparPropSets for the matching ID, so initializeContext must
                // have loaded them first; the break stops at the first match.
                for (PropertySet<LPARProperty> lparProps : lparPropSets) {
                    Integer memproclparID = (Integer) lparProps.getValue(LPARProperty.PARTITION_ID);
                    if (memproclparID != null && memproclparID.toString().equals(lparID)) {
                        // updateProc and updateMem write separate fields, so their order does not
                        // matter.
                        lparData.updateProc(lparProps);
                        lparData.updateMem(lparProps);
                        break;
                    }
                }
            }
        }
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, "loadActiveLparMemProcData");
        }
    }
    
    /*
     * Load up basic information that's needed to do most queries.
     * 
     */

	public void loadBasicData() throws VSMException {
	    final String METHODNAME = "loadBasicData";
	    if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, "loadBasicData");
        }
		// Order matters: profiles need the lparTable built by initializeContext, CEC data supplies
		// minProcUnitsPerProc and the slot rules, and the memory and processor refresh needs
		// lparPropSets.
		loadProfiles();
		loadCECData();
		loadActiveLparMemProcData();
		if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, "loadBasicData");
        }
	}
	
	
	/*
	 * Determine whether the CEC contained within this context
	 * supports Active Memory Sharing
	 * 
	 * 	@return true if AMS Capable
	 * 	@throws VSMException
	 */
	public boolean isAMSCapable() throws VSMException {
	    final String METHODNAME = "isAMSCapable";
	    if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, "isAMSCapable");
        }
		if (cecPropSet == null) {
			throw new VSMException(LogUtils.pMsgE("016", null, "cecPropSet is null", CLASSNAME, METHODNAME));
		}
		
		boolean result = false;
		// Looked up by key string; an absent property gives false, otherwise the stored value is
		// cast to Boolean.
		Serializable prop = cecPropSet.getValueStr("PHYP_ACTIVE_MEM_SHARING_CAPABLE");
		if (prop != null) {
			result = (Boolean)prop;
		}
		if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, "isAMSCapable", result);
        }
		return result;
	}

	/**
	 * Determines the profile name to be updated, which is the
	 * activated profile name for running partitions, and the
	 * default profile for stopped ones
	 * @param lparID
	 * @return the profile name; throws exception if not found
	 * @throws VSMException, e.g. if the profile is not found
	 */
	public String getProfileToUpdate(Long lparID) throws VSMException {
	    final String METHODNAME = "getProfileToUpdate";
	    if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME);
        }
		// An unknown ID and a missing or empty name end in the same error.
		LparData lparData = (LparData) lparTable.get(lparID);
		String result = null;
		if (lparData != null) {
			result = lparData.profileToUpdate;
		}
		if ((result == null) || (result.length() == 0)) {
		    
		    String dftMsg = "Profile to update is null or empty";
		    String trnsMsg = LogUtils.pMsgE("016", null, dftMsg, CLASSNAME, METHODNAME);
			throw new VSMException(trnsMsg);
		}
		if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME, result);
        }
		return result;
	}
	
	/**
	 * Determines the profile ID to be updated, which is the
	 * activated profile ID  for running partitions, and the
	 * default profile ID  for stopped ones
	 * @param lparID
	 * @return the profile ID; throws exception if not found
	 * @throws VSMException, e.g. if the profile is not found
	 */
	public String getProfileIDToUpdate(Long lparID) throws VSMException {
	    final String METHODNAME = "getProfileIDToUpdate";
	    if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME);
        }
		// profileIDToUpdate is set only when a profile is matched by loadProfiles or loadProfile,
		// so this throws before profiles are loaded.
		LparData lparData = (LparData) lparTable.get(lparID);
		String result = null;
		if (lparData != null) {
			result = lparData.profileIDToUpdate;
		}
		if ((result == null) || (result.length() == 0)) {
		    
		    String dftMsg = "Profile ID to update is null or empty";
		    String trnsMsg = LogUtils.pMsgE("016", null, dftMsg, CLASSNAME, METHODNAME);
			throw new VSMException(trnsMsg);
		}
		if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME, result);
        }
		return result;
	}
	
	 /**
	  * Returns the profile matched to profileToUpdate and throws rather than return null, unlike
	  * the adapter getters below.
	  */
	 public PropertySet<LPARProfileProperty> getProfRecord(Long lparID) throws VSMException {
	        LparData lparData = (LparData) lparTable.get(lparID);
	        PropertySet<LPARProfileProperty> result = null;
	        if (lparData != null) {
	            result = lparData.profRecord;
	        }
	        if (result == null) {
	            
	            String dftMsg = "Profile record is null";
	            String trnsMsg = LogUtils.pMsgE("016", null, dftMsg, CLASSNAME, "getProfRecord");
	            throw new VSMException(trnsMsg);
	        }
	        return result;
	    }

	/**
	 * Obtains the partition state for a given LPAR
	 * @param lparID
	 * @return the last known partition state, or null if the lpar is not
	 * in this context
	 */
	public PartitionState getState(Long lparID) {
		LparData lparData = (LparData) lparTable.get(lparID);
		if (lparData == null) {
			return null;
		}
		
		return lparData.state;
	}

    
    /**
     * False both for an unknown partition and for one that updateMem never saw in shared memory
     * mode.
     */
    public boolean isCurrSharedMemMode(Long lparID) {
        LparData lparData = (LparData) lparTable.get(lparID);
        if (lparData != null) {
            return lparData.isCurrSharedMemMode;
        }
        return false;
    }
	
	/**
	 * The adapter getters return null for an unknown ID and otherwise delegate to the entry, which
	 * queries once and then serves its cache.
	 */
	public PropertySet<VirtualEthernetProperty>[] getVirtualEthernetProperties(Long lparID) throws VSMException {
		LparData lparData = (LparData) lparTable.get(lparID);
		if (lparData != null) {
			return lparData.getVirtualEthernetProperties();
		}
		return null;
	}

	public List<LparClientServer> getVSCSIClientServerPairs (Long lparID) throws VSMException {
		LparData lparData = (LparData) lparTable.get(lparID);
		if (lparData != null) {
			return lparData.getVSCSIClientServerPairs();
		}
		return null;
	}

	/**
	 * Reads the pairs from the named profile in allProfs rather than from live adapters or
	 * profRecord.
	 */
	public List<LparClientServer> getVSCSIClientServerPairs (Long lparID, String profNameForPairs) throws VSMException {
		LparData lparData = (LparData) lparTable.get(lparID);
		if (lparData != null) {
			return lparData.getVSCSIClientServerPairs(profNameForPairs);
		}
		return null;
	}

	public PropertySet<VirtualSCSIProperty>[] getVirtualSCSIProperties(Long lparID) throws VSMException {
		LparData lparData = (LparData) lparTable.get(lparID);
		if (lparData != null) {
			return lparData.getVirtualSCSIProperties();
		}
		return null;
	}

	public PropertySet<VirtualFCProperty>[] getVirtualFCProperties(Long lparID) throws VSMException {
		LparData lparData = (LparData) lparTable.get(lparID);
		if (lparData != null) {
			return lparData.getVirtualFCProperties();
		}
		return null;
	}	
	
    public PropertySet<VirtualSerialProperty>[] getVirtualSerialProperties(Long lparID) throws VSMException {
        LparData lparData = (LparData) lparTable.get(lparID);
        if (lparData != null) {
            return lparData.getVirtualSerialProperties();
        }
        return null;
    }  
    
    public PropertySet<VirtualVASIProperty>[] getVirtualVASIProperties(Long lparID) throws VSMException {
        LparData lparData = (LparData) lparTable.get(lparID);
        if (lparData != null) {
            return lparData.getVirtualVASIProperties();
        }
        return null;
    }  

	/**
	 * Throws for an unknown ID or an unmatched profile; setEndpointProcessor and setEndpointMemory
	 * get their profile here, so loadProfiles must have run.
	 */
	public PropertySet<LPARProfileProperty> getProfile(Long lparID) throws VSMException {
		String METHODNAME = "getProfileName";
		LparData lparData = (LparData) lparTable.get(lparID);
		if (lparData == null) {
			throw new VSMException(LogUtils.pMsgE("016", null, LPAR_DATA_IS_NULL + lparID, CLASSNAME, "getProfileName"));
		}
		
		PropertySet<LPARProfileProperty> prof = lparData.profRecord;
		if (prof == null) {
			throw new VSMException(LogUtils.pMsgE("016", null, "profRecord is null for " + lparID, CLASSNAME, "getProfileName"));
		}
		
		return prof;
	}
    
    /**
     * Get the profile name for this lpar.
     * @param lparID
     * @param getDefault If true, get the default profile name
     * @return
     * @throws VSMException
     */
	public String getProfileName(Long lparID, boolean getDefault) throws VSMException {
		String METHODNAME = "getProfileName";
		if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, "getProfileName");
        }
		LparData lparData = (LparData) lparTable.get(lparID);
		if (lparData == null) {
			throw new VSMException(LogUtils.pMsgE("016", null, LPAR_DATA_IS_NULL + lparID, CLASSNAME, "getProfileName"));
		}
		
		// Reads the partition property set captured by initializeContext, not a fresh query; the
		// local variable hides the lpar field inside this method.
		PropertySet<LPARProperty> lpar = lparData.lparRecord;
		if (lpar == null) {
			throw new VSMException(LogUtils.pMsgE("016", null, "lparRecord is null for " + lparID, CLASSNAME, "getProfileName"));
		}
		
		String prof;
		
		// getDefault picks DEFAULT_PROFILE, otherwise ACTIVE_PROFILE; addVIOSServerAdapter passes
		// false to save the running configuration under the active name.
		if (getDefault) {
			prof = lpar.getValue(LPARProperty.DEFAULT_PROFILE);
		}
		else {
			prof = lpar.getValue(LPARProperty.ACTIVE_PROFILE);
		}
		
		if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, "getProfileName", prof);
        }

		return prof;
		
	}

	public int getFirstUnreservedVSlot(Long lparID) throws VSMException {
		String METHODNAME = "getFirstUnreservedVSlot";
		if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, "getFirstUnreservedVSlot", lparID);
        }
		LparData lparData = (LparData) lparTable.get(lparID);
		if (lparData == null) {
			throw new VSMException(LogUtils.pMsgE("016", null, LPAR_DATA_IS_NULL + lparID, CLASSNAME, "getFirstUnreservedVSlot"));
		}		
		
		// The entry's slot rule reads cecPropSet, so loadCECData must have run.
		int result = lparData.getFirstUnreservedVSlot();
		
		if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, "getFirstUnreservedVSlot", result);
        }
		return result;
	}
	
    /**
     * Returns -1 for an unknown ID instead of throwing; for a VIOS the slot found is also reserved
     * in VIOSSynchronizer, so the caller owns that reservation.
     */
    public int findUnusedAdapterSlotNumber(Long lparID, int startSlot) throws VSMException {
		LparData lparData = (LparData) lparTable.get(lparID);
		if (lparData != null) {
			return lparData.findUnusedAdapterSlotNumber(startSlot);
		}
		else {
			return -1;
		}
	}
    
	/*
	 * Given the map bean, find the slot of the client that it's related to
	 * on the VIOS
	 * 
	 * PARAMETERS
	 *   vscsiClientBeans (Input) The virtual SCSI client PropertySet for the VIOS in question
	 *   viosIDLong (Input) The partition ID of the VIOS
	 *   map (Input) The map bean to examine
	 * 
	 * RETURN VALUE:
	 *   The slot, else -1 if not found
	 */
	public int findClientSlotForMapBean(PropertySet<VirtualSCSIProperty>[] vscsiClientBeans,
			long viosIDLong, MapBean map) {
	    final String METHODNAME = "findClientSlotForMapBean";
		if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, "findClientSlotForMapBean", map);
        }
		// Uses the adapter lookup of findVirtualScsiBeanForMapBean and returns the client's own
		// SLOT_NUMBER, or -1 when nothing matches.
		Integer result = -1;
        PropertySet<VirtualSCSIProperty> vscsiClient = findVirtualScsiBeanForMapBean(vscsiClientBeans, viosIDLong, map);
        if (vscsiClient != null) {
            result = vscsiClient.getValue(VirtualSCSIProperty.SLOT_NUMBER);
        }
		if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, "findClientSlotForMapBean", "found in slot "+result);
        }
		return result;

	}
	
	/*
	 * Add a virtual FC server adapter to the VIOS.
	 * This is a dynamic operation followed by the corresponding addition for the profile
	 * 
	 * PARAMETERS
	 * remoteLpar    The id of the partition at the other end
	 * remoteSlot    The slot of the partition at the other end
	 * viosID        The partition id of the VIOS in question
	 * 
	 * RETURN VALUE:
	 * The slot number of the newly created server adapter
	 *
	 * If the dynamic add to virtual slot 2 of a VIOS fails, the next
	 * free slot starting at 3 is tried instead.
	 */
	public String addVIOSVfcServerAdapter(String viosID, String remoteLpar, String remoteSlot) throws VSMException {
	    final String METHODNAME = "addVIOSVfcServerAdapter";
	    if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME);
        }
	    String serverSlot = null;		
		// viosID must be a decimal partition ID; Long.parseLong throws NumberFormatException
		// otherwise.
		LparData lparData = (LparData) lparTable.get(Long.parseLong(viosID));
		if (lparData == null) {
			throw new VSMException(LogUtils.pMsgE("016", null, LPAR_DATA_IS_NULL + viosID, CLASSNAME, METHODNAME));
		}
		// The entry must be a VIOS that was active when initializeContext ran; these flags are not
		// queried again here.
		if (lparData.isVIOS == false) {
			throw new VSMException(LogUtils.pMsgE("016", null, "LPAR is not a VIOS: " + viosID, CLASSNAME, METHODNAME));
		}
		if (lparData.isActive == false) {
			throw new VSMException(LogUtils.pMsgE("016", null, "VIOS is not active: " +  viosID, CLASSNAME, METHODNAME));
		}
		
	    // The inner method does the locking, slot choice, profile update and back-out, and returns
	    // the slot as a string.
	    serverSlot = lparData.addVIOSVfcServerAdapter(viosID, remoteLpar, remoteSlot);
	    
	    if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME, serverSlot);
        }
	    return serverSlot;
	}
	
	/**
	 * Applies the same three checks as the add wrappers before removing the adapter from the
	 * profile and from the running VIOS.
	 */
	public void removeVIOSVfcServerAdapter(String viosID, String viosSlot, long clientID, 
			PropertySet<VirtualFCProperty>[] activeAdaps) throws VSMException {
	    final String METHODNAME = "removeVIOSVfcServerAdapter";
	    if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME);
        }
		LparData lparData = (LparData) lparTable.get(Long.parseLong(viosID));
		if (lparData == null) {
			throw new VSMException(LogUtils.pMsgE("016", null, LPAR_DATA_IS_NULL + viosID, CLASSNAME, METHODNAME));
		}
		if (lparData.isVIOS == false) {
			throw new VSMException(LogUtils.pMsgE("016", null, "LPAR is not a VIOS: " + viosID, CLASSNAME, METHODNAME));
		}
		if (lparData.isActive == false) {
			throw new VSMException(LogUtils.pMsgE("016", null, "VIOS is not active: " +  viosID, CLASSNAME, METHODNAME));
		}
		
		lparData.removeVIOSVfcServerAdapter(viosID, viosSlot, clientID, activeAdaps);
		
		if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME);
        }
	}
	
    /**
     * Convenience overload that always asks for device configuration (allLUs false) and returns
     * only the slot_num entry of the result map.
     */
    public String addVIOSServerAdapter(String viosID, String remoteLpar, String remoteSlot) throws VSMException {
        Map<String, String> retSlotInfo = addVIOSServerAdapter(viosID, remoteLpar, remoteSlot, false);
        return retSlotInfo.get("slot_num");
    }
	
	/*
	 * Add a virtual server adapter to the VIOS.
	 * This is a dynamic operation followed by the corresponding addition for the profile
	 * 
	 * PARAMETERS
	 * remoteLpar    The id of the partition at the other end
	 * remoteSlot    The slot of the partition at the other end
	 * viosID        The partition id of the VIOS in question
	 * 
	 * RETURN VALUE:
	 * The slot information of the newly created server adapter
	 *
	 * If the dynamic add to virtual slot 2 of a VIOS fails, the next
	 * free slot starting at 3 is tried instead.
	 */
	public Map<String, String> addVIOSServerAdapter(String viosID, String remoteLpar, String remoteSlot, boolean allLUs) throws VSMException {
	    final String METHODNAME = "addVIOSServerAdapter";
	    if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME);
        }
	    Map<String, String> retSlotInfo = null;
		LparData lparData = (LparData) lparTable.get(Long.parseLong(viosID));
		if (lparData == null) {
			throw new VSMException(LogUtils.pMsgE("016", null, LPAR_DATA_IS_NULL + viosID, CLASSNAME, METHODNAME));
		}
		if (lparData.isVIOS == false) {
			throw new VSMException(LogUtils.pMsgE("016", null, "LPAR is not a VIOS: " + viosID, CLASSNAME, METHODNAME));
		}
		if (lparData.isActive == false) {
			throw new VSMException(LogUtils.pMsgE("016", null, "VIOS is not active: " +  viosID, CLASSNAME, METHODNAME));
		}
		
		// The map comes from the dynamic create call; callers read its slot_num entry.
		retSlotInfo = lparData.addVIOSServerAdapter(viosID, remoteLpar, remoteSlot, allLUs);
		
		if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME);
        }
		return retSlotInfo;
	}
	
	/**
	 * isAny selects profile adapters carrying the any-partition ID instead of adapters for
	 * clientID.
	 */
	public void removeVIOSServerAdapter(String viosID, String viosSlot, long clientID, boolean isAny,
			PropertySet<VirtualSCSIProperty>[] activeAdaps) throws VSMException {
	    final String METHODNAME = "removeVIOSServerAdapter";
	    if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME);
        }
		LparData lparData = (LparData) lparTable.get(Long.parseLong(viosID));
		if (lparData == null) {
			throw new VSMException(LogUtils.pMsgE("016", null, LPAR_DATA_IS_NULL + viosID, CLASSNAME, METHODNAME));
		}
		if (lparData.isVIOS == false) {
			throw new VSMException(LogUtils.pMsgE("016", null, "LPAR is not a VIOS: " + viosID, CLASSNAME, METHODNAME));
		}
		if (lparData.isActive == false) {
			throw new VSMException(LogUtils.pMsgE("016", null, "VIOS is not active: " +  viosID, CLASSNAME, METHODNAME));
		}
		
		lparData.removeVIOSServerAdapter(viosID, viosSlot, clientID, isAny, activeAdaps);
		
		if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME);
        }
	}
	
	/*
	 * Remove virtual IO access to the VIOS for the client in question.
	 * This is a dynamic operations followed by the corresponding updates to the profile.
	 * 
	 * If anything fails, remove as much as possible.
	 * 
	 * PARAMETERS
	 * viosMEP          The VIOS LPAR MEP
	 * clientId         The partition id of the client
	 * mapBeanList      The VIOS mappings to examine
	 */
    public static void cleanupVIOSForClient(IManageableEndpoint viosMEP, String clientId, MapBeanList mapBeanList, String user_name, Locale user_locale) throws VSMException {
        final String METHODNAME = "cleanupVIOSForClient";
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME, new Object[] { clientId, viosMEP });
        }
        
        // Builds a separate context for the VIOS with the caller's user and locale, so no other
        // context is reloaded.
        LparContextDPSM viosContext = new LparContextDPSM(viosMEP, user_name, user_locale);
        
        // Initializing with the VIOS endpoint limits the table to that VIOS, which getProfRecord
        // in the delegate relies on.
        viosContext.initializeContext(viosMEP);
        
        // Very important to load up the profiles.
        viosContext.loadProfiles();
        
        // Passing a null command lets the delegate create one only if OS-level removals are
        // needed.
        LparContextDPSM.cleanupVIOSForClient(viosContext,null, clientId, mapBeanList, user_name, user_locale);
        
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME);
        }
    }
	
    public static void cleanupVIOSForClient(LparContextDPSM viosContext, IViosCommand vios, String clientId, MapBeanList mapBeanList, 
			String user_name, Locale user_locale) throws VSMException {
        
	    final String METHODNAME = "cleanupVIOSForClient(LparContextDPSM, IViosCommand";
	    if (logger.isLoggable(Level.FINER)) {
	        logger.entering(CLASSNAME, METHODNAME, clientId);
	    }
		
		// The VIOS endpoint comes from the context's apiData, and its VMID must be numeric for the
		// parse below.
		IManageableEndpoint viosMEP = viosContext.getAPIData().getTargetMEP();
		long clientLparID = Long.parseLong(clientId);
		long viosLparID = Long.parseLong(MEUtils.getMEPropertyString(viosMEP, "VMID", true));
		
		// A local DPSMLpar on the VIOS apiData performs the profile and dynamic removals, leaving
		// the context's own lpar untouched.
		DPSMLpar lpar = new DPSMLpar(viosContext.getAPIData());
		
		// Remove vtds and vhosts at OS level.
		Vector<String> vhostsToRemove = new Vector<String>(1);
		Vector<String> vtdsToRemove = new Vector<String>();
		for (MapBean mapBean : mapBeanList.getMapBeans()) {
		    if (logger.isLoggable(Level.FINEST)) {
		        logger.logp(Level.FINEST, CLASSNAME, METHODNAME, mapBean.toString());
		    }
			// Only mappings that belong to this client alone are handled; wildcard mappings and
			// those shared with other partitions are left in place.
			if (mapBean.isAny() || (mapBean.getRemoteLparIds().size() != 1) || (mapBean.getRemoteLparId() != clientLparID))
				continue;
			
			String vhost = mapBean.getHostName();
			// Names are deduplicated because several mappings can share one host or virtual
			// device.
			if ((vhost != null) && (vhost.length() != 0) && (vhostsToRemove.contains(vhost) == false))
				vhostsToRemove.add(vhost);
			
			String vdev = mapBean.getVirtualDeviceName();
			if ((vdev != null) && (vdev.length() != 0) && (vtdsToRemove.contains(vdev) == false))
				vtdsToRemove.add(vdev);
		}
		
		// The VIOS command is created only when there is something to remove at OS level.
		if ((vtdsToRemove.isEmpty() == false) || (vhostsToRemove.isEmpty() == false)) {
			if (vios == null)
				vios = ViosCommandImplementationFactory.getIViosCommand(viosMEP, user_name, user_locale);
			
			// Virtual devices are removed before the hosts collected with them; a failure here
			// propagates and stops the cleanup before any profile change.
			for (String vtd : vtdsToRemove) {
				vios.removeVirtDev(vtd);
			}
			
			for (String vhost : vhostsToRemove) {
				vios.removeDevice(vhost);
			}
		}
		
		/*  Remove the client's server adapters from the VIOS profile */
		PropertySet<LPARProfileProperty> profRecord = viosContext.getProfRecord(viosLparID);
		
		// getProfRecord throws if loadProfiles matched no VIOS profile; an adapter array missing
		// from the profile is not checked before the loop.
		PropertySet<VirtualSCSIProperty>[] vscsiProfileAdaps = profRecord.getValue(LPARProfileProperty.VIRTUAL_SCSI_ADAPTERS);
		ArrayList<PropertySet<VirtualSCSIProperty>> keepProfAdaps = new ArrayList<PropertySet<VirtualSCSIProperty>>();
		
		for (PropertySet<VirtualSCSIProperty> vscsiProfileAdap : vscsiProfileAdaps) {
		    if (logger.isLoggable(Level.FINEST)) {
                logger.logp(Level.FINEST, CLASSNAME, METHODNAME, vscsiProfileAdap.toString());
            }
			int remoteLparID = vscsiProfileAdap.getValue(VirtualSCSIProperty.SERVER_PARTITION_ID);
			short adapType = vscsiProfileAdap.getValue(VirtualSCSIProperty.DEVICE_ATTRIBUTES);
			// On these VIOS adapters SERVER_PARTITION_ID holds the far-end partition. Adapters
			// pointing at the client with DEVICE_ATTRIBUTES 1 are dropped from the profile; every
			// other adapter is kept for the required-slot check below.
			if ((remoteLparID == clientLparID) && (adapType == 1)) {
				int slotNum = vscsiProfileAdap.getValue(VirtualSCSIProperty.SLOT_NUMBER);
				lpar.removeProfileVirtualSCSIAdapter(profRecord, slotNum);
			}
			else {
				keepProfAdaps.add(vscsiProfileAdap);
			}
		}
		
		// Tracks server slots already handled so a slot shared by several mappings is removed
		// once.
		Vector<String> svrSlotsRemoved = new Vector<String>();
		for (MapBean mapBean : mapBeanList.getMapBeans()) {
			/* skip wildcard adapters */
			if (mapBean.isAny() || (mapBean.getRemoteLparIds().size() != 1) || (mapBean.getRemoteLparId() != clientLparID))
				continue;
			
			String slotNum = mapBean.getServerSlot();
			if (svrSlotsRemoved.contains(slotNum))
				continue;
			
			// A slot that a kept profile adapter still lists as required stays on the running
			// VIOS.
			boolean requiredInProf = false;
			
			for (PropertySet<VirtualSCSIProperty> keepProfAdap : keepProfAdaps) {
				int keepProfAdapSlotNum = keepProfAdap.getValue(VirtualSCSIProperty.SLOT_NUMBER);
				boolean keepProfAdapRequired = keepProfAdap.getValue(VirtualSCSIProperty.IS_REQUIRED);
				// The mapping's server slot is parsed as an int; for example slot "4" with a kept
				// adapter in slot 4 whose IS_REQUIRED is true leaves the slot in place and
				// unmarked.
				if ((keepProfAdapSlotNum == Integer.parseInt(slotNum)) && (keepProfAdapRequired == true)) {
					requiredInProf = true;
					break;
				}
			}
			
			if (requiredInProf == false) {
				try {
					lpar.removeDynamicVirtualSCSIAdapter((short)1, slotNum);
				}
				catch (VSMException e) {
					/* ignored so that the remaining adapters are still removed */
				}
				// A slot is marked handled even when its removal failed, so another mapping for
				// the same slot does not retry it.
				svrSlotsRemoved.add(slotNum);
			}
		}
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME);
        }
	}
	
	/* 
	 * return the first unreserved v slot for a non-VIOS partition,
	 * which is always 2
	 */
	public static int getFirstUnreservedVSlotNonVIOS() {
	    final String METHODNAME = "getFirstUnreservedSlotNonVIOS";
	    if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, "getFirstUnreservedSlotNonVIOS");
        }

		int rtn = 2;
		
		if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, "getFirstUnreservedSlotNonVIOS", rtn);
        }
		return rtn;
	}
	
	/*
	 * This method checks the endpoint state. 
	 * 
	 * PARAMETERS:
	 * 
	 * lparData     The partition data
	 * 
	 * Always throws VSMException if virtual server not in the correct state.
	 */
	public void checkEndpointState(LparDataCommon lparData) throws VSMException {
	    final String METHODNAME = "checkEndpointState";
	    if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME);
        }
	    
	    // The cast means only entries built by this class can be passed; the state checked is the
	    // one read when the context was initialized.
	    PartitionState lparState = ((LparData)lparData).state;
		//check whether endpoint states conform
		if (!lparState.equals(PartitionState.STATE_RUNNING) 
				&& !lparState.equals(PartitionState.STATE_OPEN_FIRMWARE) 
				&& !lparState.equals(PartitionState.STATE_NOT_ACTIVATED)
				&& !lparState.equals(PartitionState.STATE_STARTING)) {
			// The message names the virtual server through the context's lparMEP and the rejected
			// state.
			String[] subs = { MEUtils.getMEName(lparMEP), lparState.toString() };
			String dft = "Virtual server " + subs[0] + " is in wrong state to perform the operation: " + lparState;
			throw new VSMException(LogUtils.pMsgE("074", subs, dft, CLASSNAME, METHODNAME));
		}
		
		if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME, lparState);
        }
	}
	
	/**
	 * Per-partition entry stored in lparTable. As an inner class it reads the context's apiData
	 * and cecPropSet directly, and it caches each adapter array on first use so repeated slot
	 * searches cost one query per adapter kind.
	 */
	private class LparData extends LparContextCommon.LparDataCommon {
	    
	    /**
	     * Setting ID of the matched profile, set by loadProfiles or loadProfile and passed to
	     * switchProfile after profile writes.
	     */
	    public String profileIDToUpdate;
	    /**
	     * Partition state from the initial query; nothing in this class refreshes it.
	     */
	    public PartitionState state;
		/**
		 * TCC slot from initializeContext, 0 when absent; both slot searches count it as used.
		 */
		public int tccSlotNum = 0;
		/**
		 * Endpoint given to initializeContext, used for VIOS locks, reservations, profile reloads
		 * and the DPSMLpar and DPSMVios instances of the adapter operations.
		 */
		IManageableEndpoint lparMEP = null;
		/**
		 * Partition property set from initializeContext, read by getProfileName.
		 */
		public PropertySet<LPARProperty> lparRecord = null;
		/**
		 * Profile matched to profileToUpdate; setEndpointProcessor and setEndpointMemory add
		 * values to it before writing it.
		 */
		public PropertySet<LPARProfileProperty> profRecord = null;
		/**
		 * Every profile of the partition, rebuilt by loadProfiles and searched by name for
		 * client-server pairs.
		 */
		public ArrayList <PropertySet<LPARProfileProperty>> allProfs = null;
        /**
         * Adapter caches, null until the matching getter first queries apiData; nothing in this
         * class clears them.
         */
        public PropertySet<VirtualEthernetProperty>[] vethAdaps = null;
        public PropertySet<VirtualSCSIProperty>[] vscsiAdaps = null;
        public PropertySet<VirtualFCProperty>[] vfcAdaps = null;
        public PropertySet<VirtualSerialProperty>[] vserialAdaps = null;
        public PropertySet<VirtualVASIProperty>[] vvasiAdaps = null;
        /**
         * Set true by updateMem when the current memory mode is shared; updateMem never sets it
         * back to false.
         */
        public boolean isCurrSharedMemMode = false;
		
		private LparData() {
			// The enclosing context is the base entry's outer instance.
			super();
		}
		
		
		/* 
		 * Returns the first un-reserved V Slot for the partition in question.
		 * 
		 * RETURNS:
		 * The first un-reserved VSlot.  For a VIOS this is 2 if the new VIO range is
		 * supported, the slot after MAX_IVM_VIOS_RESERVED_SLOT on an IVM CEC, else 11.
		 * For other partitions it is 2.
		 * 
		 * THROWS:
		 * VSMException
		 */
		private int getFirstUnreservedVSlot() throws VSMException {
		    final String METHODNAME = "getFirstUnreservedVSlot";
		    if (logger.isLoggable(Level.FINER)) {
                logger.entering(CLASSNAME, "getFirstUnreservedVSlot");
            }

			int result = -1;
			
			// The VIOS branch reads CEC properties, so loadCECData must have run; the check also
			// applies to non-VIOS partitions.
			if (cecPropSet == null) {
				throw new VSMException(LogUtils.pMsgE("016", null, "CEC props are null", CLASSNAME, "getFirstUnreservedVSlot"));
			}
			
			boolean newRangeSupported = false;
			Integer isIVMCEC = null;
			// Is_IVM_CEC is an Integer; a value greater than 1 marks an IVM CEC,
			// whose reserved slots end at MAX_IVM_VIOS_RESERVED_SLOT.

			if (isVIOS) {
    			// IS_NEW_VIO_RANGE_SUPPORTED is unboxed, so a missing value throws.
    			newRangeSupported = cecPropSet.getValue(CECProperty.IS_NEW_VIO_RANGE_SUPPORTED);
    			if (newRangeSupported) {
    				result = 2;
    				if (logger.isLoggable(Level.FINEST)) {
                        logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
                                "IS_NEW_VIO_RANGE_SUPPORTED=true, result=2");
                    }
    			}
    			else{
    			    isIVMCEC = cecPropSet.getValue(CECProperty.Is_IVM_CEC);
    				// For example Is_IVM_CEC 2 with MAX_IVM_VIOS_RESERVED_SLOT 10 gives a first
    				// slot of 11; a value of 0 or 1, or no value, falls through to the fixed 11.
    				if ( (isIVMCEC != null) && (isIVMCEC > 1) ) {
    					// In this case, we are dealing with an old-style IVM CEC
    					Integer maxIVMReserved = cecPropSet.getValue(CECProperty.MAX_IVM_VIOS_RESERVED_SLOT);
    					result = maxIVMReserved + 1;
    					if (logger.isLoggable(Level.FINEST)) {
                            logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
                                    "Is_IVM_CEC=" + isIVMCEC +
                                    " MAX_IVM_VIOS_RESERVED_SLOT=" + maxIVMReserved +
                                    " result=" + result);
                        }
    				}
    				else {
    					// In any other case, we trust the 11
    					result = 11;
    					if (logger.isLoggable(Level.FINEST)) {
                            logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "result=11");
                        }
    				}
    			}
			}
			else {
				// Non-VIOS partitions start at 2 whatever the CEC properties say.
				result = LparContextDPSM.getFirstUnreservedVSlotNonVIOS();
			}
			
			if (logger.isLoggable(Level.FINER)) {
                logger.exiting(CLASSNAME, "getFirstUnreservedVSlot", result);
            }
			return result;
		}
		
		/* 
		 * Return the slot number for the next unused virtual slot starting from
		 * a given slot number.  The search for unused slot numbers will terminate
		 * at the partition maximum.
		 * 
		 * PARAMETERS
		 *     startSlot A starting number to search from
		 * 
		 *  RETURN VALUE
		 *     A slot number -- a value greater than or equal to startSlot & less
		 *     than the partition maximum.  A VSMException is thrown if no such slot exists.
		 */
		private int findUnusedAdapterSlotNumber(int startSlot) throws VSMException
		{
		    final String METHODNAME = "findUnusedAdapterSlotNumber";
		    if (logger.isLoggable(Level.FINER)) {
                logger.entering(CLASSNAME, METHODNAME,
                        Integer.toString(startSlot));
            }
			
			// profRecord must have been matched by loadProfiles or loadProfile; MAX_VIRT_SLOTS is
			// read from it.
			if (profRecord == null) {
				throw new VSMException(LogUtils.pMsgE("016", null, "Internal error.  Prof record is null", CLASSNAME, METHODNAME));
			}
			
			// The search bound is exclusive: with MAX_VIRT_SLOTS 10 the highest slot tried is 9.
			int maxVSlot = profRecord.getValue(LPARProfileProperty.MAX_VIRT_SLOTS);
			
			if (logger.isLoggable(Level.FINEST)) {
                logger.logp(Level.FINEST,
                        CLASSNAME,
                        METHODNAME,
                        "MAX_VIRT_SLOTS=" + Integer.toString(maxVSlot));
            }

			HashSet<Integer> usedSlots = new HashSet<Integer>();
			
			// Add all the used slots from each type of adapter,
			// from both running and profile adapters
			addVirtualEthernetSlots(
				profRecord.getValue(LPARProfileProperty.VIRTUAL_ETH_ADAPTERS), usedSlots);
			// Profile and live adapters both count as used, so a slot free in one but taken in the
			// other is skipped; the live getters query once and then reuse their cache.
			addVirtualEthernetSlots(getVirtualEthernetProperties(), usedSlots);
			
			addVirtualFCSlots(
				profRecord.getValue(LPARProfileProperty.VIRTUAL_FC_ADAPTERS), usedSlots);
			addVirtualFCSlots(getVirtualFCProperties(), usedSlots);
				
			addVirtualSCSISlots(
				profRecord.getValue(LPARProfileProperty.VIRTUAL_SCSI_ADAPTERS), usedSlots);
			addVirtualSCSISlots(getVirtualSCSIProperties(), usedSlots);	
			
            addVirtualSerialSlots(
                profRecord.getValue(LPARProfileProperty.VIRTUAL_SERIAL_ADAPTERS), usedSlots);
            addVirtualSerialSlots(getVirtualSerialProperties(), usedSlots);
            
            addVirtualVASISlots(
                profRecord.getValue(LPARProfileProperty.VIRTUAL_VASI_ADAPTERS), usedSlots);
            addVirtualVASISlots(getVirtualVASIProperties(), usedSlots);
			
			addVirtualTPMSlot(tccSlotNum, usedSlots);

			int unusedSlot = -1;
			
			// Loop from the starting slot number up to the LPAR max. Within that range,
			// find the first slot that is not in the used slot list by looking it up in the hash,
			// and on vios - make sure to reserve it for other operations.
			for (int i = startSlot; i < maxVSlot; i++)
			{
				boolean found = usedSlots.contains(i);
				// On a VIOS a free slot is taken only if VIOSSynchronizer accepts the reservation.
				// For example start 2 with used slots {2,3,5} tries 4; if addReservedVSlot returns
				// false for 4, the search moves on to 6.
				if (!found && 
				    (!isVIOS || VIOSSynchronizer.addReservedVSlot(i,lparMEP)))
				{
					unusedSlot = i;
					break;
				}
			}
			
			// The error differs by partition kind; the VIOS message includes lpar_id.
			if (unusedSlot == -1) {
				if (isVIOS == false) {
					String dft = "The virtual server does not have enough virtual slots to make the disk or optical assignments.";
					throw new VSMException(LogUtils.pMsgE("068", null, dft, CLASSNAME, METHODNAME));
				}
				else {
					String[] subs = { Long.toString(lpar_id) };
					String dft = "No available virtual slots in VIOS LPAR ID " + subs[0] + ".";
					throw new VSMException(LogUtils.pMsgE("065", subs, dft, CLASSNAME, METHODNAME));
				}
			}
			
			if (logger.isLoggable(Level.FINER)) {
                logger.exiting(CLASSNAME, METHODNAME, unusedSlot);
            }

			return unusedSlot;
		}
		
		/* 
		 * Return the slot number for the next unused virtual slot in the given profile,
		 * starting from a given slot number.  The search for unused slot numbers will 
		 * terminate at the partition maximum.
		 * 
		 * PARAMETERS
		 *     startSlot A starting number to search from
		 * 
		 *  RETURN VALUE
		 *     A slot number -- a value greater than or equal to startSlot & less
		 *     than the partition maximum.  A VSMException is thrown if no such slot exists.
		 */
		private int findUnusedSlotInProfile(int startSlot) throws VSMException
		{
			final String METHODNAME = "findUnusedAdapterSlotNumber";
			if (logger.isLoggable(Level.FINER)) {
                logger.entering(CLASSNAME, METHODNAME,
                        Integer.toString(startSlot));
            }

			
			if (profRecord == null) {
				throw new VSMException(LogUtils.pMsgE("016", null, "Internal error.  Prof record is null", CLASSNAME, METHODNAME));
			}
			
			int maxVSlot = profRecord.getValue(LPARProfileProperty.MAX_VIRT_SLOTS);
			
			if (logger.isLoggable(Level.FINEST)) {
                logger.logp(Level.FINEST,
                        CLASSNAME,
                        METHODNAME,
                        "MAX_VIRT_SLOTS=" + Integer.toString(maxVSlot));
            }

			// Only profile adapters and the TCC slot count here; live adapters are ignored and
			// nothing is reserved, even on a VIOS.
			HashSet<Integer> usedSlots = new HashSet<Integer>();
			
			// Add all the used slots from each type of adapter,
			// from only the profile adapters
			addVirtualEthernetSlots(
				profRecord.getValue(LPARProfileProperty.VIRTUAL_ETH_ADAPTERS), usedSlots);
			
			addVirtualFCSlots(
				profRecord.getValue(LPARProfileProperty.VIRTUAL_FC_ADAPTERS), usedSlots);
				
			addVirtualSCSISlots(
				profRecord.getValue(LPARProfileProperty.VIRTUAL_SCSI_ADAPTERS), usedSlots);
			
            addVirtualSerialSlots(
                profRecord.getValue(LPARProfileProperty.VIRTUAL_SERIAL_ADAPTERS), usedSlots);
            
            addVirtualVASISlots(
                profRecord.getValue(LPARProfileProperty.VIRTUAL_VASI_ADAPTERS), usedSlots);
			
			addVirtualTPMSlot(tccSlotNum, usedSlots);

			int unusedSlot = -1;
			
			// Loop from the starting slot number up to the LPAR max. Within that range,
			// find the first slot that is not in the used slot list by looking it up in the hash.
			for (int i = startSlot; i < maxVSlot; i++)
			{
				// For example start 2 with profile slots {2,3} returns 4 without touching
				// VIOSSynchronizer.
				boolean found = usedSlots.contains(i);
				if (!found)
				{
					unusedSlot = i;
					break;
				}
			}
			
			if (unusedSlot == -1) {
				if (isVIOS == false) {
					String dft = "The virtual server does not have enough virtual slots to make the disk or optical assignments.";
					throw new VSMException(LogUtils.pMsgE("068", null, dft, CLASSNAME, METHODNAME));
				}
				else {
					String[] subs = { Long.toString(lpar_id) };
					String dft = "No available virtual slots in VIOS LPAR ID " + subs[0] + ".";
					throw new VSMException(LogUtils.pMsgE("065", subs, dft, CLASSNAME, METHODNAME));
				}
			}
			
			if (logger.isLoggable(Level.FINER)) {
                logger.exiting(CLASSNAME, METHODNAME, unusedSlot);
            }

			return unusedSlot;
		}		
		
		/*
		 * Reload only the profile that needs updating for this partition.
		 */
		private void loadProfile() throws VSMException {
		    final String METHODNAME = "loadProfile";
		    if (logger.isLoggable(Level.FINER)) {
                logger.entering(CLASSNAME, METHODNAME, lparMEP);
            }
			
		    if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
                TimeDeltaLogger.reset(TIME_DELTA_LOGGER);
            }
			// Queries only the profiles of the partition behind lparMEP, filtered by its VMID.
			String vmid = MEUtils.getMEPropertyString(lparMEP, "VMID");
		    String[] filter = {vmid};
			PropertySet<LPARProfileProperty>[] viosProfs = LparContextDPSM.this.apiData.getLparProfileProperties(filter, null, true);
			if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
                TimeDeltaLogger.log(TIME_DELTA_LOGGER, METHODNAME);
            }
			
			for (PropertySet<LPARProfileProperty> viosProf : viosProfs) {
				String profPartitionID =
				    (String) viosProf.getValueStr(
					LPARProfileProperty.PARTITION_ID.toString());
				String profName =
				    (String) viosProf.getValue(
					LPARProfileProperty.NAME);
				if (profPartitionID == null || profName == null ||
				    profPartitionID.isEmpty())
				{
					continue;
				}
				// A profile must match both this partition's VMID and the profile name, ignoring
				// case; with no match profRecord and profileIDToUpdate keep their earlier values.
				if (DPSMUtils.parseProflePartitionID(profPartitionID)[0].equals(vmid) 
				        && profileToUpdate != null
				        && profName.equalsIgnoreCase(profileToUpdate)) {
					profRecord = viosProf;
			        profileIDToUpdate = (String) viosProf.getValue(
			        		LPARProfileProperty.SETTING_ID);						
				}
			}
			
			if (logger.isLoggable(Level.FINER)) {
                logger.exiting(CLASSNAME, METHODNAME, lparMEP);
            }
		}
		
		/*
		 * Perform all of the tasks required and available inside context
		 * to add a VIOS Virtual server
		 * 
		 */
		private Map<String, String> addVIOSServerAdapter(String viosID, String remoteLpar, String remoteSlot, boolean allLUs) throws VSMException {
		    final String METHODNAME = "addVIOSServerAdapter";
		    if (logger.isLoggable(Level.FINER)) {
                logger.entering(CLASSNAME, METHODNAME,
                        new Object[] { viosID, remoteLpar, remoteSlot });
            }
			
		    boolean supportV7R760 = Utils.isSupportedVersion(apiData.getDPSMVersion(), "1.760.0.0", false) && !Boolean.getBoolean("hmcdpsm760wo1554");
		    // With the system property mksyscfg-o true, the running configuration is saved into
		    // the active profile instead of adding the adapter to profRecord.
		    boolean supportSaveProf = Boolean.getBoolean("mksyscfg-o");
		    
			int unusedSlot = -1;
			
			Map<String, String> retSlotInfo = null;
			
			// Under the read lock the profile is reloaded and a slot is found and reserved; the
			// reservation made by findUnusedAdapterSlotNumber is what holds the slot between the
			// read lock and the write lock.
			if (supportV7R760 == false) {
    			try {
    				if (VIOSSynchronizer.lockVIOSForSlot(lparMEP, true, false, true, VSMProperty.getLongCmdLockingWait()) == false)
    					throw new Exception("Unable to obtain read lock");
    			}
    			catch (Exception e) {
    			    if (logger.isLoggable(Level.WARNING)) {
                        logger.logp(Level.WARNING, CLASSNAME, METHODNAME,
                                "Exception", e);
                    }
    				throw new VSMException(e.getLocalizedMessage());
    			}
			}
			
			try {
    			// Load up just the profile for the VIOS in question.
    		    if (supportV7R760 == false) {
        		    loadProfile();
    			    
        			// Find an unused slot number, automatically reserving it
        			int defaultStartSlot = getFirstUnreservedVSlot();
        			unusedSlot = findUnusedAdapterSlotNumber(defaultStartSlot);
    		    }
			}
			finally {
			    if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
                    TimeDeltaLogger.clean(TIME_DELTA_LOGGER);
                }
			    // The read lock is released only on the path that took it.
			    if (supportV7R760 == false)
			    	VIOSSynchronizer.unlockVIOSForSlot(lparMEP, true, false);
			}
			
			
			DPSMLpar lpar = new DPSMLpar(lparMEP);
			DPSMVios vios = new DPSMVios(lparMEP);
			
			/* If the dynamic add to slot 2 of a VIOS fails, retry in the next free slot */
			boolean canRetryDlpar = (unusedSlot == 2) && isVIOS;
			// Retry is possible only when the slot chosen on a VIOS was 2; on the 1.760 path
			// unusedSlot is still -1 here, so that path never retries.
			boolean doRetryDlpar = false;
			String dlparErrorMsg = "";
			String slotNumStr = null;
			
			// Now that there is an unused slot number, add the adapter
			String currProfName = getProfileName(Long.valueOf(viosID), false);
			// The active profile name comes from the cached partition record; on the 1.760 path
			// slotNumStr stays null and the slot comes back in the result map.
			try {
				if (unusedSlot != -1) {
					slotNumStr = Integer.toString(unusedSlot);
				}
				// The write lock is held across the dynamic add, any retry and the profile update,
				// and released in the finally below.
				if (VIOSSynchronizer.lockVIOSForSlot(lparMEP, false, true, true, VSMProperty.getLongCmdLockingWait()) == false)
					throw new Exception("Unable to obtain write lock");
			}
			catch (Exception e) {
			    if (logger.isLoggable(Level.WARNING)) {
                    logger.logp(Level.WARNING, CLASSNAME, METHODNAME,
                            "Exception", e);
                }
				throw new VSMException(e.getLocalizedMessage());
			}
			try {
				try {
					retSlotInfo = lpar.createDynamicVirtualSCSIAdapter((short) 1, 
							slotNumStr, Integer.parseInt(remoteLpar),
							remoteSlot, false);
					
					// The slot reported under slot_num is reserved after the fact so the
					// time-to-live and failure handling below act on it.
					if(unusedSlot == -1){
				        unusedSlot = Integer.parseInt(retSlotInfo.get("slot_num"));
				        VIOSSynchronizer.addReservedVSlot(unusedSlot, lparMEP);
					}
				}
				catch (VSMException e) {
					// A failure in any slot other than 2 is rethrown into the outer catch, which
					// drops the reservation.
					if (canRetryDlpar == false) {
					    if (logger.isLoggable(Level.SEVERE)) {
                            logger.logp(Level.SEVERE, CLASSNAME, METHODNAME,
                                    e.getLocalizedMessage(), e);
                        }
						throw e;
					}
					else {
						doRetryDlpar = true;
						dlparErrorMsg = e.getLocalizedMessage();				
					}
				}
				
				if (doRetryDlpar == true) {
				    if (logger.isLoggable(Level.WARNING)) {
                        logger.logp(Level.WARNING,
                                            CLASSNAME,
                                            METHODNAME,
                                            "DLPAR to virtual slot 2 on VIOS {0} failed with error message: \n"+
                                            "{1}.  \n"+
                                            "VMControl will do special processing to try the next available slot.",
                                            new Object[] {MEUtils.getMEName(lparMEP), dlparErrorMsg} );
                    }
					// get another slot number on the VIOS and reserve it again
					if (supportV7R760 == false) {
						// The slot-2 reservation is released and the search restarts at 3,
						// reserving the new slot; the second create then passes true as its last
						// argument, and a failure there goes straight to the outer catch.
						VIOSSynchronizer.removeReservedVSlot(unusedSlot, lparMEP);
						unusedSlot = findUnusedAdapterSlotNumber(3);
						slotNumStr = Integer.toString(unusedSlot);
					}
					/* go dynamic again in the new slot */
					retSlotInfo = lpar.createDynamicVirtualSCSIAdapter((short) 1, 
							slotNumStr,  Integer.parseInt(remoteLpar), 
							remoteSlot, true);
                    
					if(unusedSlot == -1){
				        unusedSlot = Integer.parseInt(retSlotInfo.get("slot_num"));
				        VIOSSynchronizer.addReservedVSlot(unusedSlot, lparMEP);
					}					
				}
		
				/* Update the profile; if that fails, back out the dynamic add */
				try {
					// The record path reloads the profile first so the adapter is added to current
					// profile data.
					if (supportSaveProf) {
						lpar.saveCurrentLparConfigToProf(currProfName, true);
					}
					else {
						loadProfile();
						lpar.createProfileVirtualSCSIAdapter(profRecord, (short) 1,
											 unusedSlot, Integer.parseInt(remoteLpar),
											 Integer.parseInt(remoteSlot));
					}
				}
				catch (VSMException e) {
				    if (logger.isLoggable(Level.WARNING)) {
                        logger.logp(Level.WARNING, CLASSNAME, METHODNAME,
                                "Cleanup after writing profile error "
                                        + e.getLocalizedMessage(), e);
                    }
					// back out the previous MM
					try {
						// A profile failure removes the dynamic adapter again; a failure of that
						// removal is only logged so the profile error is the one rethrown.
						lpar.removeDynamicVirtualSCSIAdapter((short)1, Integer.toString(unusedSlot));
					}
					catch (VSMException e1) {
					    if (logger.isLoggable(Level.WARNING)) {
                            logger.logp(Level.WARNING, CLASSNAME, METHODNAME,
                                    "Cleanup Failed after writing profile error "
                                            + e1.getLocalizedMessage(), e1);
                        }
					}
					
					throw e;
				}
    
    			// Success gives the reservation a time to live instead of releasing it, so the
    			// slot stays blocked for that period after the lock is released.
    			VIOSSynchronizer.setReservedVSlotTimeToLive(unusedSlot, lparMEP);
			}
			catch (Exception e) {
			    // Every failure inside the write-locked block, including the rethrows above,
			    // releases the reservation and is rewrapped as a VSMException carrying only the
			    // message.
			    VIOSSynchronizer.removeReservedVSlot(unusedSlot, lparMEP);
			    if (logger.isLoggable(Level.SEVERE)) {
                    logger.logp(Level.SEVERE, CLASSNAME, METHODNAME,
                            e.getLocalizedMessage(), e);
                }
				throw new VSMException(e.getLocalizedMessage());
			}
			finally {
		    	VIOSSynchronizer.unlockVIOSForSlot(lparMEP, false, true);
			}
			
			// Device configuration runs only when allLUs is false or the system property notssp3
			// is true.
			if (allLUs == false || Boolean.getBoolean("notssp3")) {
				boolean gotVIOSLock = false;
				// The whole-VIOS lock is optional: configuration proceeds even if it was not
				// obtained, and only an obtained lock is released.
				gotVIOSLock = VIOSSynchronizer.lockWholeVIOSIgnoreError(lparMEP, true, VSMProperty.getLongCmdLockingWait());
				
				try {
					vios.configureDevices("vio0");
				}
				catch (VSMException e) {
				    if (logger.isLoggable(Level.WARNING)) {
                        logger.logp(Level.WARNING,
                                            CLASSNAME,
                                            METHODNAME,
                                            "Cleanup after configure device error "
                                                    + e.getLocalizedMessage(), e);
                    }
					// back out any earlier that worked
					try {
						// A configuration failure removes the adapter from the running VIOS and
						// from the profile by the same route it was added, then rethrows the
						// configuration error.
						lpar.removeDynamicVirtualSCSIAdapter((short)1, Integer.toString(unusedSlot));
						if (supportSaveProf) {
							lpar.saveCurrentLparConfigToProf(currProfName, true);
						}
						else {
							lpar.removeProfileVirtualSCSIAdapter(profRecord,unusedSlot);
						}
					}
					catch (VSMException e1) {
					    if (logger.isLoggable(Level.WARNING)) {
                            logger.logp(Level.WARNING,
                                    CLASSNAME,
                                    METHODNAME,
                                    "Cleanup Failed after configure device error "
                                            + e1.getLocalizedMessage(), e1);
                        }
					}
					throw e;
				}
				finally {
					if (gotVIOSLock)
						VIOSSynchronizer.unlockWholeVIOS(lparMEP);
				}
			}
			
			if (logger.isLoggable(Level.FINER)) {
                logger.exiting(CLASSNAME, METHODNAME, unusedSlot);
            }
			
			// Returns the create call's map; the FINER exit log shows the slot number instead.
			return retSlotInfo;
		}
		
		private void removeVIOSServerAdapter(String viosID, String viosSlot, long clientID, boolean isAny,
				PropertySet<VirtualSCSIProperty>[] activeAdaps) throws VSMException {
		    final String METHODNAME = "removeVIOSServerAdapter";
		    if (logger.isLoggable(Level.FINER)) {
                logger.entering(CLASSNAME, METHODNAME,
                        new Object[] { viosID, viosSlot, clientID, isAny });
            }
			try {
				// Removal holds the VIOS write lock throughout and reloads the profile under it;
				// the finally releases it on every exit.
				if (VIOSSynchronizer.lockVIOSForSlot(lparMEP, false, true, true, VSMProperty.getLongCmdLockingWait()) == false)
					throw new Exception("Unable to obtain write lock");
			}
			catch (Exception e) {
			    if (logger.isLoggable(Level.WARNING)) {
                    logger.logp(Level.WARNING, CLASSNAME, METHODNAME,
                            "Exception", e);
                }
				throw new VSMException(e.getLocalizedMessage());
			}
			
			try {
				loadProfile();
			
				DPSMLpar lpar = new DPSMLpar(lparMEP);
				// viosSlot must be numeric; a NumberFormatException escapes with the lock released
				// by the finally.
				long svrSlot = Long.parseLong(viosSlot);
		    
				PropertySet<VirtualSCSIProperty>[] vscsiProfileAdaps = profRecord.getValue(LPARProfileProperty.VIRTUAL_SCSI_ADAPTERS);
				List<PropertySet<VirtualSCSIProperty>> keepProfileAdaps = new ArrayList<PropertySet<VirtualSCSIProperty>>();
				int profSlot, profRemoteLparID;
				boolean profIsReqd;
				short profAdapType;
			
				// first remove from the profile
				for (PropertySet<VirtualSCSIProperty> vscsiProfileAdap : vscsiProfileAdaps) {
					profSlot = vscsiProfileAdap.getValue(VirtualSCSIProperty.SLOT_NUMBER);
					profAdapType = vscsiProfileAdap.getValue(VirtualSCSIProperty.DEVICE_ATTRIBUTES);
					profRemoteLparID = vscsiProfileAdap.getValue(VirtualSCSIProperty.SERVER_PARTITION_ID);
					// A remote ID of 65535 is what this code treats as the any-partition marker:
					// with isAny only such adapters in the slot match, otherwise the remote ID
					// must equal clientID.
					boolean profIsAny = (profRemoteLparID == 65535);
					if ( (profSlot == svrSlot) &&
						 (profAdapType == 1) &&
						 ((isAny && profIsAny) || (!isAny && (profRemoteLparID == clientID)))) {
						lpar.removeProfileVirtualSCSIAdapter(profRecord,profSlot);
					}
					else {
						keepProfileAdaps.add(vscsiProfileAdap);
					}
				}
				
				int lparID, slot;
				short type;
				
				for (PropertySet<VirtualSCSIProperty> activeAdap : activeAdaps) {
					// Runtime adapters are matched on this VIOS's own partition ID, the slot and
					// DEVICE_ATTRIBUTES 1; activeAdaps comes from the caller and is not queried
					// again.
					lparID = activeAdap.getValue(VirtualSCSIProperty.PARTITION_ID);
					slot = activeAdap.getValue(VirtualSCSIProperty.SLOT_NUMBER);
					type = activeAdap.getValue(VirtualSCSIProperty.DEVICE_ATTRIBUTES);
					
					if ((lparID == Integer.parseInt(viosID)) &&
						(slot == svrSlot) &&
						(type == 1)) {
						boolean requiredInProf = false;
						
						for (PropertySet<VirtualSCSIProperty> keepProfileAdap : keepProfileAdaps) {
							profSlot = keepProfileAdap.getValue(VirtualSCSIProperty.SLOT_NUMBER);
							profIsReqd = keepProfileAdap.getValue(VirtualSCSIProperty.IS_REQUIRED);
							
							// A slot that a kept profile adapter marks as required stays live; for
							// example slot 5 with a kept required adapter in slot 5 is not removed
							// dynamically.
							if ((profSlot == slot) && profIsReqd) {
								requiredInProf = true;
								break;
							}
						}
						
						if (requiredInProf == false) {
							try {
								lpar.removeDynamicVirtualSCSIAdapter((short)1, Integer.toString(slot));
							}
							catch (VSMException e) {
								// ignored so as not to exit the loop early,
								// so that anything that can be removed is removed
							}
						}
					}
				}
			}
			finally {
				VIOSSynchronizer.unlockVIOSForSlot(lparMEP, false, true);
			}
			if (logger.isLoggable(Level.FINER)) {
                logger.exiting(CLASSNAME, METHODNAME);
            }
		}
		
		private String addVIOSVfcServerAdapter(String viosID, String remoteLpar, String remoteSlot) throws VSMException {
		    final String METHODNAME = "addVIOSVfcServerAdapter";
		    if (logger.isLoggable(Level.FINER)) {
                logger.entering(CLASSNAME, METHODNAME,
                        new Object[] { viosID, remoteLpar, remoteSlot });
            }
			
			// Unlike the SCSI path, this requires profRecord to be loaded already, even though it
			// is reloaded under the lock.
			if (profRecord == null) {
				throw new VSMException(LogUtils.pMsgE("016", null, "Internal error.  Prof record is null", CLASSNAME, METHODNAME));
			}
			
			
			try {
				// The read lock covers the reload and slot search; the reservation holds the slot
				// until the write lock is taken.
				if (VIOSSynchronizer.lockVIOSForSlot(lparMEP, true, false, true, VSMProperty.getLongCmdLockingWait()) == false)
					throw new Exception("Unable to obtain read lock");
			}
			catch (Exception e) {
			    if (logger.isLoggable(Level.WARNING)) {
                    logger.logp(Level.WARNING, CLASSNAME, METHODNAME,
                            "Exception", e);
                }
				throw new VSMException(e.getLocalizedMessage());
			}
			
			int unusedSlot = -1;
			int defaultStartSlot;
			
			try {
				// Load up just the profile for the VIOS in question.
				loadProfile();
				
				defaultStartSlot = getFirstUnreservedVSlot();
				
				// Find an unused slot number, automatically reserving it
				unusedSlot = findUnusedAdapterSlotNumber(defaultStartSlot);
			}
			finally {
				if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
                    TimeDeltaLogger.clean(TIME_DELTA_LOGGER);
                }
				VIOSSynchronizer.unlockVIOSForSlot(lparMEP, true, false);
			}
		    
			// Now that there is an unused slot number, add the adapter
			try {
				if (VIOSSynchronizer.lockVIOSForSlot(lparMEP, false, true, true, VSMProperty.getLongCmdLockingWait()) == false)
					throw new Exception("Unable to obtain write lock");
			}
			catch (Exception e) {
			    if (logger.isLoggable(Level.WARNING)) {
                    logger.logp(Level.WARNING, CLASSNAME, METHODNAME,
                            "Exception", e);
                }
				throw new VSMException(e.getLocalizedMessage());
			}
			DPSMLpar lpar = new DPSMLpar(lparMEP);
			DPSMVios vios = new DPSMVios(lparMEP);
			
			/* If the dynamic add to slot 2 of a VIOS fails, retry in the next free slot */
			boolean canRetryDlpar = (unusedSlot == 2) && isVIOS;
			// This path always takes its slot from the search, so a VIOS whose first free slot is
			// 2 can retry from 3.
			boolean doRetryDlpar = false;
			String dlparErrorMsg = "";
			
			try {
				try {
					lpar.createDynamicVirtualFCAdapter((short)1, Integer.toString(unusedSlot),
							Integer.parseInt(remoteLpar), remoteSlot, false);
				}
				catch (VSMException e) {
					if (canRetryDlpar == false) {
					    if (logger.isLoggable(Level.SEVERE)) {
                            logger.logp(Level.SEVERE, CLASSNAME, METHODNAME,
                                    e.getLocalizedMessage(), e);
                        }
						throw e;
					}
					else {
						doRetryDlpar = true;
						dlparErrorMsg = e.getLocalizedMessage();				
					}
				}
				
				if (doRetryDlpar == true) {
				    if (logger.isLoggable(Level.WARNING)) {
                        logger.logp(Level.WARNING,
                                    CLASSNAME,
                                    METHODNAME,
                                    "DLPAR to virtual slot 2 on VIOS {0} failed with error message: \n"+
                                    "{1}.  \n"+
                                    "VMControl will do special processing to try the next available slot.",
                                    new Object[] {MEUtils.getMEName(lparMEP), dlparErrorMsg} );

                    }
					// get another slot number on the VIOS and reserve it again
					VIOSSynchronizer.removeReservedVSlot(unusedSlot, lparMEP);
					// Slot 2's reservation is released before searching again from 3, which
					// reserves the new slot for the second attempt.
					unusedSlot = findUnusedAdapterSlotNumber(3);
					/* go dynamic again in the new slot */
					lpar.createDynamicVirtualFCAdapter((short)1,
							Integer.toString(unusedSlot),  Integer.parseInt(remoteLpar), 
							remoteSlot, true);
				}
		
				/* Update the profile; if that fails, back out the dynamic add */
				try {
					// The profile is reloaded so the FC adapter is added to current profile data.
					loadProfile();
					lpar.createProfileVirtualFCAdapter(profRecord, (short) 1,
										 unusedSlot, Integer.parseInt(remoteLpar),
										 Integer.parseInt(remoteSlot));
				}
				catch (VSMException e) {
				    if (logger.isLoggable(Level.WARNING)) {
                        logger.logp(Level.WARNING, CLASSNAME, METHODNAME,
                                "Cleanup after writing profile error "
                                        + e.getLocalizedMessage(), e);
                    }
					if(logger.isLoggable(Level.SEVERE)){
					    StringBuffer buf = new StringBuffer();
					    buf.append("PAT GOT THE ERROR ************ -");
					    buf.append(lparMEP);
					    buf.append(" ");
					    buf.append(MEUtils.getMTMS(lparMEP));
					    buf.append(" ");
					    buf.append(lpar.getLparElementID());
					    buf.append(MEUtils.getHostMEP(lparMEP));
					    logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, buf.toString());
					    buf.setLength(0);
					    buf.append("PAT GOT THE ERROR, PROFILE IS -");
					    buf.append(profRecord.toString());
					    logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, buf.toString());
					}					
					// back out the previous MM
					try {
						lpar.removeDynamicVirtualFCAdapter((short)1, Integer.toString(unusedSlot));
					}
					catch (VSMException e1) {
					    if (logger.isLoggable(Level.WARNING)) {
                            logger.logp(Level.WARNING, CLASSNAME, METHODNAME,
                                    "Cleanup Failed after writing profile error "
                                            + e1.getLocalizedMessage(), e1);
                        }
					}
					
					throw e;
				}
    
				// As in the SCSI path, success leaves a timed reservation rather than releasing
				// it.
				VIOSSynchronizer.setReservedVSlotTimeToLive(unusedSlot, lparMEP);
			}
			catch (Exception e) {
				VIOSSynchronizer.removeReservedVSlot(unusedSlot, lparMEP);
				if (logger.isLoggable(Level.SEVERE)) {
                    logger.logp(Level.SEVERE, CLASSNAME, METHODNAME,
                            e.getLocalizedMessage(), e);
                }
				throw new VSMException(e.getLocalizedMessage());
			}
			finally {
				VIOSSynchronizer.unlockVIOSForSlot(lparMEP, false, true);
			}
			
			// Unlike the SCSI path, device configuration runs on every FC add.
			boolean gotVIOSLock = VIOSSynchronizer.lockWholeVIOSIgnoreError(lparMEP, true, VSMProperty.getLongCmdLockingWait());
			
			try {
				vios.configureDevices("vio0");
			}
			catch (VSMException e) {
			    if (logger.isLoggable(Level.WARNING)) {
                    logger.logp(Level.WARNING,
                                CLASSNAME,
                                METHODNAME,
                                "Cleanup after configure device error "
                                        + e.getLocalizedMessage(), e);
                }
				// back out any earlier that worked					
				try {
					// Backs out both the dynamic and the profile adapter, then rethrows the
					// configuration error; a failed back-out is only logged.
					lpar.removeDynamicVirtualFCAdapter((short)1, Integer.toString(unusedSlot));
					lpar.removeProfileVirtualFCAdapter(profRecord,unusedSlot);
				}
				catch (VSMException e1) {
				    if (logger.isLoggable(Level.WARNING)) {
                        logger.logp(Level.WARNING,
                                    CLASSNAME,
                                    METHODNAME,
                                    "Cleanup Failed after configure device error "
                                            + e1.getLocalizedMessage(), e1);
                    }
				}
				throw e;
			}
			finally {
				if (gotVIOSLock)
					VIOSSynchronizer.unlockWholeVIOS(lparMEP);
			}
			
			if (logger.isLoggable(Level.FINER)) {
                logger.exiting(CLASSNAME, METHODNAME, unusedSlot);
            }
			// Returns the slot as a decimal string.
			return Integer.toString(unusedSlot);
		}
		private void removeVIOSVfcServerAdapter(String viosID, String viosSlot, long clientID, 
				PropertySet<VirtualFCProperty>[] activeAdaps) throws VSMException {
		    final String METHODNAME = "removeVIOSVFCServerAdapter";
		    if (logger.isLoggable(Level.FINER)) {
                logger.entering(CLASSNAME, METHODNAME,
                        new Object[] { viosID, viosSlot, clientID });
            }
				
			// profRecord must be loaded before this runs, even though it is reloaded under the
			// lock.
			if (profRecord == null) {
				throw new VSMException(LogUtils.pMsgE("016", null, "Internal error.  Prof record is null", CLASSNAME, METHODNAME));
			}
			
			DPSMLpar lpar = new DPSMLpar(lparMEP);
			long svrSlot = Long.parseLong(viosSlot);
		    
			try {
				// The write lock is taken before the profile reload, so the reload and both
				// removal passes run under it.
				if (VIOSSynchronizer.lockVIOSForSlot(lparMEP, false, true, true, VSMProperty.getLongCmdLockingWait()) == false)
					throw new Exception("Unable to obtain write lock");
			}
			catch (Exception e) {
			    if (logger.isLoggable(Level.WARNING)) {
                    logger.logp(Level.WARNING, CLASSNAME, METHODNAME,
                            "Exception", e);
                }
				throw new VSMException(e.getLocalizedMessage());
			}
			
			try {
			loadProfile();
			
			PropertySet<VirtualFCProperty>[] vscsiProfileAdaps = profRecord.getValue(LPARProfileProperty.VIRTUAL_FC_ADAPTERS);
		    List<PropertySet<VirtualFCProperty>> keepProfileAdaps = new ArrayList<PropertySet<VirtualFCProperty>>();
		    int profSlot;
		    boolean profIsReqd;
		    short profAdapType;
		    
		    // first remove from the profile
		    for (PropertySet<VirtualFCProperty> vscsiProfileAdap : vscsiProfileAdaps) {
		        profSlot = vscsiProfileAdap.getValue(VirtualFCProperty.SLOT_NUMBER);
		        profAdapType = vscsiProfileAdap.getValue(VirtualFCProperty.DEVICE_ATTRIBUTES);
		        // Profile adapters here match on slot and DEVICE_ATTRIBUTES alone; clientID
		        // appears only in the log. The profile is reloaded under the VIOS write lock
		        // taken above.
		        if ( (profSlot == svrSlot) &&
		             (profAdapType == 1) ) {
		        	lpar.removeProfileVirtualFCAdapter(profRecord,profSlot);
		        }
		        else {
		        	keepProfileAdaps.add(vscsiProfileAdap);
		        }
		    }
		    
		    int lparID, slot;
		    short type;
		    
		    // next remove from run-time
		    for (PropertySet<VirtualFCProperty> activeAdap : activeAdaps) {
		        // Runtime adapters are matched on the VIOS partition ID, slot and
		        // DEVICE_ATTRIBUTES 1, and stay live when a kept profile adapter in that slot is
		        // required; removal failures are ignored.
		        lparID = activeAdap.getValue(VirtualFCProperty.PARTITION_ID);
		        slot = activeAdap.getValue(VirtualFCProperty.SLOT_NUMBER);
		        type = activeAdap.getValue(VirtualFCProperty.DEVICE_ATTRIBUTES);
		        
		        if ((lparID == Integer.parseInt(viosID)) &&
		            (slot == svrSlot) &&
		            (type == 1)) {
		            boolean requiredInProf = false;
		            
	        		for (PropertySet<VirtualFCProperty> keepProfileAdap : keepProfileAdaps) {
	        			profSlot = keepProfileAdap.getValue(VirtualFCProperty.SLOT_NUMBER);
	        			profIsReqd = keepProfileAdap.getValue(VirtualFCProperty.IS_REQUIRED);
	        			
	        			if ((profSlot == slot) && profIsReqd) {
	        				requiredInProf = true;
	        				break;
	        			}
	        		}
		            
		            if (requiredInProf == false) {
		            	try {
		            		lpar.removeDynamicVirtualFCAdapter((short)1, Integer.toString(slot));
	                    }
	                    catch (VSMException e) {
	                        // ignored so as not to exit the loop early,
	                        // so that anything that can be removed is removed
	                    }
		            }
		        }
		    }
			}
			finally {
				VIOSSynchronizer.unlockVIOSForSlot(lparMEP, false, true);
			}
			
			if (logger.isLoggable(Level.FINER)) {
                logger.exiting(CLASSNAME, METHODNAME);
            }
		}
		
		private void updateMem(PropertySet<LPARProperty> record) {
		    if (logger.isLoggable(Level.FINER)) {
                logger.entering(CLASSNAME, "updateMem", record);
            }
			//mem properties
			MemoryMode memMode = (MemoryMode)record.getValue(LPARProperty.PEND_MEM_MODE);
			memMode = (MemoryMode)record.getValue(LPARProperty.MEM_MODE);
			// The flag is only ever set here, so a partition once seen in shared memory mode stays
			// marked until its entry is rebuilt.
			if ( memMode == MemoryMode.MEM_TYPE_SHARED){
			    isCurrSharedMemMode = true;
			}
			
			// Minimum, assigned and maximum come from the pending values and only currMem from the
			// current allocation; the casts expect Long values.
			minMem = (Long)record.getValue(LPARProperty.PEND_MIN_MEM);
			assignedMem = (Long)record.getValue(LPARProperty.PEND_ALLOC_MEM);
			maxMem = (Long)record.getValue(LPARProperty.PEND_MAX_MEM);
			currMem = (Long)record.getValue(LPARProperty.CUR_ALLOC_MEM);
			if (logger.isLoggable(Level.FINER)) {
                logger.exiting(CLASSNAME, "updateMem");
            }
		}

		private void updateProc(PropertySet<LPARProperty> record) {
		    if (logger.isLoggable(Level.FINER)) {
                logger.entering(CLASSNAME, "updateProc", record);
            }
				// reset the values before reloading them
				this.isPendSharedProcMode = false;
				// Fields are reset to -1 or false first so values from a mode no longer in use do
				// not survive a reload.
				this.isPendUncapped = false;
				this.pendUncapWeight = -1;
				this.minProcUnits = -1.0;
				this.assignedProcUnits = -1.0;
				this.maxProcUnits = -1.0;
				this.minProcs = -1;
				this.assignedProcs = -1;
				this.minProcs = -1;				
				this.isCurrSharedProcMode = false;
				this.isCurrUncapped = false;
				this.currUncapWeight = -1;
				this.currProcUnits = -1.0;
				this.currProcs = -1;
				
				ProcessorType procMode = (ProcessorType)record.getValue(LPARProperty.PEND_PROC_TYPE);
				// Processing units arrive in hundredths; for example PEND_ALLOC_PROC_UNITS 150
				// becomes 1.5. Units are read only in shared mode, and the uncapped weight only
				// when sharing is uncapped.
				if (procMode == ProcessorType.PROC_TYPE_SHARED) {
					this.isPendSharedProcMode = true;
					ProcSharingMode shareMode = (ProcSharingMode) record.getValue(LPARProperty.PEND_SHARING_MODE);
					if (shareMode == ProcSharingMode.PROC_SHARING_MODE_UNCAPPED) {
                        this.isPendUncapped = true;
                        this.pendUncapWeight = ((Integer) record.getValue(LPARProperty.PEND_UNCAPPED_WEIGHT)).shortValue();
                    }
                    
					this.minProcUnits = ((long) record.getValue(LPARProperty.PEND_MIN_PROC_UNITS)) / 100.0;
					this.assignedProcUnits = ((long)record.getValue(LPARProperty.PEND_ALLOC_PROC_UNITS)) / 100.0;
					this.maxProcUnits = ((long)record.getValue(LPARProperty.PEND_MAX_PROC_UNITS)) / 100.0;
				} 
				
				// Current values follow the same rules as the pending ones; of the current units
				// only the allocation is kept.
				procMode = (ProcessorType)record.getValue(LPARProperty.CUR_PROC_TYPE);
				if (procMode == ProcessorType.PROC_TYPE_SHARED) {
					this.isCurrSharedProcMode = true;

					ProcSharingMode shareMode = (ProcSharingMode) record.getValue(LPARProperty.CUR_SHARING_MODE);
					if (shareMode ==  ProcSharingMode.PROC_SHARING_MODE_UNCAPPED) {
                        this.isCurrUncapped = true;
                        this.currUncapWeight = ((Integer) record.getValue(LPARProperty.CUR_UNCAPPED_WEIGHT)).shortValue();
                    }
					
					this.currProcUnits = ((long)record.getValue(LPARProperty.CUR_ALLOC_PROC_UNITS)) / 100.0;
				}					
				// Processor counts are read in every mode and narrowed to short; a missing value
				// fails on unboxing.
				this.minProcs = ((Integer)record.getValue(LPARProperty.PEND_MIN_PROCS)).shortValue();
				this.assignedProcs = ((Integer)record.getValue(LPARProperty.PEND_ALLOC_PROCS)).shortValue();
				this.maxProcs = ((Integer)record.getValue(LPARProperty.PEND_MAX_PROCS)).shortValue();
				this.currProcs = ((Integer)record.getValue(LPARProperty.CUR_ALLOC_PROCS)).shortValue();

				if (logger.isLoggable(Level.FINER)) {
                    logger.exiting(CLASSNAME,"updateProc");
                }
		}

		/*
		 * After the context is loaded up, gather client server pairs from this lpar
		 * 
		 *  RETURNS
		 *  	A list of all the client/server pairs
		 */
		private List<LparClientServer> getVSCSIClientServerPairs() throws VSMException {
		    final String METHODNAME = "getVSCSIClientServerPairs";
			if (logger.isLoggable(Level.FINER)) {
                logger.entering(CLASSNAME, "getVSCSIClientServerPairs");
            }
			List<LparClientServer> result = new ArrayList<LparClientServer>();
			PropertySet<VirtualSCSIProperty>[] adapsToProcess = null;
			// An active partition reports its live adapters through the cached query; an inactive
			// one reports the adapters of profRecord, which must be loaded.
			if (this.isActive) {
				adapsToProcess = getVirtualSCSIProperties();
			} else {

				if (this.profRecord == null) {
					throw new VSMException(LogUtils.pMsgE("016", null, "Internal error.  Prof record is null", CLASSNAME, "getVSCSIClientServerPairs"));
				}
				adapsToProcess = this.profRecord.getValue(LPARProfileProperty.VIRTUAL_SCSI_ADAPTERS);
			}
			if(adapsToProcess != null){
			    if (logger.isLoggable(Level.FINEST)) {
                    logger.logp(Level.FINEST, CLASSNAME, METHODNAME, adapsToProcess.toString());
                }
                
			    // Each adapter yields one pair: the server end is SERVER_PARTITION_ID and
			    // SERVER_SLOT_NUMBER, the client end is this partition and the adapter's own slot.
			    // A missing number fails on unboxing.
			    for (PropertySet<VirtualSCSIProperty> vscsiAdap : adapsToProcess) {
					int clientSlot = vscsiAdap.getValue(VirtualSCSIProperty.SLOT_NUMBER);
					int serverSlot = vscsiAdap.getValue(VirtualSCSIProperty.SERVER_SLOT_NUMBER);
					int serverID = vscsiAdap.getValue(VirtualSCSIProperty.SERVER_PARTITION_ID);
					result.add(new LparClientServer(CLIENT_SERVER_TYPE.VSCSI, serverID, serverSlot, (int)lpar_id, clientSlot));
				}
			}
			if (logger.isLoggable(Level.FINER)) {
                logger.exiting(CLASSNAME, "getVSCSIClientServerPairs", result);
            }
			return result;
		}

		private List<LparClientServer> getVSCSIClientServerPairs(String profNameForPairs) throws VSMException {
		    final String METHODNAME = "getVSCSIClientServerPairs(String)";
			if (logger.isLoggable(Level.FINER)) {
                logger.entering(CLASSNAME, "getVSCSIClientServerPairs(String)", profNameForPairs);
            }
			List<LparClientServer> result = new ArrayList<LparClientServer>();
			PropertySet<VirtualSCSIProperty>[] adapsToProcess = null;
			
			// allProfs is filled by loadProfiles; without it the named profile cannot be found.
			if (this.allProfs == null) {
				throw new VSMException(LogUtils.pMsgE("016", null, "Internal error.  allProfs is null", CLASSNAME, METHODNAME));
			}
			
			PropertySet<LPARProfileProperty> profForPairs = null;
			
			// Name matching ignores case and the loop does not stop at a match, so the last
			// matching profile wins.
			for (PropertySet<LPARProfileProperty> lparProfileProps : allProfs) {
				String profName = lparProfileProps.getValue(LPARProfileProperty.NAME);
				if ((profName != null) && profName.equalsIgnoreCase(profNameForPairs)) {
					profForPairs = lparProfileProps;
				}
			}
			
			if (profForPairs == null) {
				throw new VSMException(LogUtils.pMsgE("016", null, "Internal error.  Could not find prof" + allProfs.toString(), CLASSNAME, METHODNAME));
			}
			
			adapsToProcess = profForPairs.getValue(LPARProfileProperty.VIRTUAL_SCSI_ADAPTERS);
				
			// A profile without SCSI adapters yields an empty list rather than an error.
			if (adapsToProcess != null) {
				if (logger.isLoggable(Level.FINEST)) {
				    logger.logp(Level.FINEST, CLASSNAME, METHODNAME, adapsToProcess.toString());
                }
				for (PropertySet<VirtualSCSIProperty> vscsiAdap: adapsToProcess) {
					int clientSlot = vscsiAdap.getValue(VirtualSCSIProperty.SLOT_NUMBER);
					int serverSlot = vscsiAdap.getValue(VirtualSCSIProperty.SERVER_SLOT_NUMBER);
					int serverID = vscsiAdap.getValue(VirtualSCSIProperty.SERVER_PARTITION_ID);
					result.add(new LparClientServer(CLIENT_SERVER_TYPE.VSCSI, serverID, serverSlot, (int)lpar_id, clientSlot));
				}
			}
			if (logger.isLoggable(Level.FINER)) {
                logger.exiting(CLASSNAME, "getVSCSIClientServerPairs(String)", result);
            }
			return result;
		}
		private PropertySet<VirtualEthernetProperty>[] getVirtualEthernetProperties() throws VSMException {
		    final String METHODNAME = "getVirtualEthernetProperties";
		    if (logger.isLoggable(Level.FINER)) {
                logger.entering(CLASSNAME, "getVirtualEthernetProperties");
            }
			
			PropertySet<VirtualEthernetProperty>[] result = null;
			
			// The first call queries apiData and caches the array; a null result leaves the cache
			// null, so the next call queries again.
			if (vethAdaps != null) {
				result = vethAdaps;
			}
			else {
				result = LparContextDPSM.this.apiData.getVirtualEthernetProperties(true);
				vethAdaps = result;
				
				if (logger.isLoggable(Level.FINEST)) {
                    logger.logp(Level.FINEST, CLASSNAME, METHODNAME, Arrays.toString(vethAdaps));
                }
			}			
			if (logger.isLoggable(Level.FINER)) {
                logger.entering(CLASSNAME, "getVirtualEthernetProperties", result);
            }
			return result;
		}

		private PropertySet<VirtualSCSIProperty>[] getVirtualSCSIProperties() throws VSMException {
		    final String METHODNAME = "getVirtualSCSIProperties";
		    if (logger.isLoggable(Level.FINER)) {
                logger.entering(CLASSNAME, "getVirtualSCSIProperties");
            }
			PropertySet<VirtualSCSIProperty>[] result = null;
			
			if (vscsiAdaps != null) {
				result = vscsiAdaps;
			}
			else {
				// The first SCSI query runs under the whole-VIOS read lock when it can be
				// obtained, and only an obtained lock is released.
				boolean gotVIOSLock = false;
				
				gotVIOSLock = VIOSSynchronizer.lockWholeVIOSIgnoreError(lparMEP, true, VSMProperty.getLongCmdLockingWait());
				try {
					result = LparContextDPSM.this.apiData.getVirtualSCSIProperties(null, null, true);
					vscsiAdaps = result;
					if (logger.isLoggable(Level.FINEST)) {
                        logger.logp(Level.FINEST, CLASSNAME, METHODNAME, Arrays.toString(vscsiAdaps));
                    }
				} 
				finally {
					if (gotVIOSLock)
						VIOSSynchronizer.unlockWholeVIOS(lparMEP);
				}
			}			
			if (logger.isLoggable(Level.FINER)) {
                logger.entering(CLASSNAME, "getVirtualSCSIProperties", result);
            }
			return result;
		}
		
		private PropertySet<VirtualFCProperty>[] getVirtualFCProperties() throws VSMException {
		    final String METHODNAME = "getVirtualFCProperties";
		    if (logger.isLoggable(Level.FINER)) {
                logger.entering(CLASSNAME, "getVirtualFCProperties");
            }
			PropertySet<VirtualFCProperty>[] result = null;
			
			if (vfcAdaps != null) {
				result = vfcAdaps;
			}
			else {
				boolean gotVIOSLock = false;
				
				// Same lock rule as the SCSI query.
				gotVIOSLock = VIOSSynchronizer.lockWholeVIOSIgnoreError(lparMEP, true, VSMProperty.getLongCmdLockingWait());
				try {
					result = LparContextDPSM.this.apiData.getVirtualFCProperties(null, true);
					vfcAdaps = result;
					if (logger.isLoggable(Level.FINEST)) {
                        logger.logp(Level.FINEST, CLASSNAME, METHODNAME, Arrays.toString(vfcAdaps));
                    }
				} 
				finally {
					if (gotVIOSLock)
						VIOSSynchronizer.unlockWholeVIOS(lparMEP);
				}
			}			
			if (logger.isLoggable(Level.FINER)) {
                logger.entering(CLASSNAME, "getVirtualFCProperties", result);
            }
			return result;
		}
		
		private PropertySet<VirtualSerialProperty>[] getVirtualSerialProperties() throws VSMException {
		    final String METHODNAME = "getVirtualSerialProperties";
		    if (logger.isLoggable(Level.FINER)) {
                logger.entering(CLASSNAME, "getVirtualSerialProperties");
            }
			
            PropertySet<VirtualSerialProperty>[] result = null;
			
			if (vserialAdaps != null) {
				result = vserialAdaps;
			}
			else {
				// Serial and VASI queries take no VIOS lock.
				result = LparContextDPSM.this.apiData.getVirtualSerialProperties(null, true);
				vserialAdaps = result;
				if (logger.isLoggable(Level.FINEST)) {
                    logger.logp(Level.FINEST, CLASSNAME, METHODNAME, Arrays.toString(vserialAdaps));
                }
			}			
			if (logger.isLoggable(Level.FINER)) {
                logger.entering(CLASSNAME, "getVirtualSerialProperties", result);
            }
			return result;
		}
		
        private PropertySet<VirtualVASIProperty>[] getVirtualVASIProperties() throws VSMException {
            final String METHODNAME = "getVirtualVASIProperties";
            if (logger.isLoggable(Level.FINER)) {
                logger.entering(CLASSNAME, "getVirtualVASIProperties");
            }
            
            PropertySet<VirtualVASIProperty>[] result = null;
            
            if (vvasiAdaps != null) {
                result = vvasiAdaps;
            }
            else {
                result = LparContextDPSM.this.apiData.getVirtualVASIProperties(null, true);
                vvasiAdaps = result;
                if (logger.isLoggable(Level.FINEST)) {
                    logger.logp(Level.FINEST, CLASSNAME, METHODNAME, Arrays.toString(vvasiAdaps));
                }
            }           
            if (logger.isLoggable(Level.FINER)) {
                logger.entering(CLASSNAME, "getVirtualVASIProperties", result);
            }
            return result;
        }

		private void addVirtualEthernetSlots(PropertySet<VirtualEthernetProperty>[] veths, HashSet<Integer> usedSlots) {
		    final String METHODNAME = "addVirtualEthernetSlots";
		    if (logger.isLoggable(Level.FINER)) {
                logger.entering(CLASSNAME, "addVirtualEthernetSlots");
            }
			
			// Null arrays add nothing; repeated slot numbers collapse in the set, so profile and
			// live copies of one adapter count once.
			if (veths != null) {
				for (PropertySet<VirtualEthernetProperty> veth : veths) {
					Integer slotNum = veth.getValue(VirtualEthernetProperty.SLOT_NUMBER);
					usedSlots.add(slotNum);
					if (logger.isLoggable(Level.FINEST)) {
					    logger.logp(Level.FINEST,
                                CLASSNAME,
                                METHODNAME,
                                "Virtual Ethernet: slot in use=" + slotNum);
                    }

				}
			}
			if (logger.isLoggable(Level.FINER)) {
                logger.entering(CLASSNAME, "addVirtualEthernetSlots");
            }
		}

		private void addVirtualSCSISlots(PropertySet<VirtualSCSIProperty>[] vscsis, HashSet<Integer> usedSlots) {
		    final String METHODNAME = "addVirtualSCSISlots";
		    if (logger.isLoggable(Level.FINER)) {
                logger.entering(CLASSNAME, "addVirtualSCSISlots");
            }
			if (vscsis != null) {
				for (PropertySet<VirtualSCSIProperty> vscsi : vscsis) {
					Integer slotNum = vscsi.getValue(VirtualSCSIProperty.SLOT_NUMBER);
					usedSlots.add(slotNum);
					if (logger.isLoggable(Level.FINEST)) {
					    logger.logp(Level.FINEST,
                                CLASSNAME,
                                METHODNAME,
                                "Virtual SCSI: slot in use=" + slotNum);
                    }

				}
			}
			if (logger.isLoggable(Level.FINER)) {
                logger.entering(CLASSNAME, "addVirtualSCSISlots");
            }
		}

		private void addVirtualFCSlots(PropertySet<VirtualFCProperty>[] vfcs, HashSet<Integer> usedSlots) {
		    final String METHODNAME = "addVirtualFCSlots";
		    if (logger.isLoggable(Level.FINER)) {
                logger.entering(CLASSNAME, "addVirtualFCSlots");
            }
			if (vfcs != null) {
				for (PropertySet<VirtualFCProperty> vfc : vfcs) {
					Integer slotNum = vfc.getValue(VirtualFCProperty.SLOT_NUMBER);
					usedSlots.add(slotNum);
					if (logger.isLoggable(Level.FINEST)) {
					    logger.logp(Level.FINEST,
                                CLASSNAME,
                                METHODNAME,
                                "Virtual FC: slot in use=" + slotNum);
                    }

				}
			}
			if (logger.isLoggable(Level.FINER)) {
                logger.entering(CLASSNAME, "addVirtualFCSlots");
            }
		}
		private void addVirtualSerialSlots(PropertySet<VirtualSerialProperty>[] vserials, HashSet<Integer> usedSlots) {
            final String METHODNAME = "addVirtualSerialSlots";
            if (logger.isLoggable(Level.FINER)) {
                logger.entering(CLASSNAME, "addVirtualSerialSlots");
            }
            if (vserials != null) {
                for (PropertySet<VirtualSerialProperty> vserial : vserials) {
                    Integer slotNum = vserial.getValue(VirtualSerialProperty.SLOT_NUMBER);
                    usedSlots.add(slotNum);
                    if (logger.isLoggable(Level.FINEST)) {
                        logger.logp(Level.FINEST,
                                CLASSNAME,
                                METHODNAME,
                                "Virtual Serial: slot in use=" + slotNum);
                    }

                }
            }
            if (logger.isLoggable(Level.FINER)) {
                logger.entering(CLASSNAME, "addVirtualSerialSlots");
            }
        }
        private void addVirtualVASISlots(PropertySet<VirtualVASIProperty>[] vvasis, HashSet<Integer> usedSlots) {
            final String METHODNAME = "addVirtualVASISlots";
            if (logger.isLoggable(Level.FINER)) {
                logger.entering(CLASSNAME, "addVirtualVASISlots");
            }
            if (vvasis != null) {
                for (PropertySet<VirtualVASIProperty> vvasi : vvasis) {
                    Integer slotNum = vvasi.getValue(VirtualVASIProperty.SLOT_NUMBER);
                    usedSlots.add(slotNum);
                    if (logger.isLoggable(Level.FINEST)) {
                        logger.logp(Level.FINEST,
                                CLASSNAME,
                                METHODNAME,
                                "Virtual VASI: slot in use=" + slotNum);
                    }

                }
            }
            if (logger.isLoggable(Level.FINER)) {
                logger.entering(CLASSNAME, "addVirtualVASISlots");
            }
        }
        private void addVirtualTPMSlot(int vtpmSlot, HashSet<Integer> usedSlots) {
            final String METHODNAME = "addVirtualTPMSlot";
            if (logger.isLoggable(Level.FINER)) {
                logger.entering(CLASSNAME, "addVirtualTPMSlot");
            }
            // Only positive slots count, matching initializeContext leaving a missing TCC slot at
            // 0.
            if(vtpmSlot >0){
                usedSlots.add(vtpmSlot);
                if (logger.isLoggable(Level.FINEST)) {
                    logger.logp(Level.FINEST,
                            CLASSNAME,
                            METHODNAME,
                            "Virtual TPM: slot in use=" + vtpmSlot);
                }

            }
            if (logger.isLoggable(Level.FINER)) {
                logger.entering(CLASSNAME, "addVirtualTPMSlot");
            }
        }
        
        /**
         * Appends the entry fields to the base description; adapter arrays print as null until
         * their getters have run.
         */
        @Override
        public String toString() {
        	StringBuffer buf = new StringBuffer (super.toString());
        	buf.append(" LparData [");
        	buf.append("profileIDToUpdate=");
        	buf.append(profileIDToUpdate);
        	buf.append(", state=");
        	buf.append(state);
        	buf.append(", tccSlotNum=");
        	buf.append(tccSlotNum);
        	buf.append(", lparMEP=");
        	buf.append(lparMEP);
        	buf.append(", lparRecord=");
        	buf.append(lparRecord);
        	buf.append(", profRecord=");
        	buf.append(profRecord);
        	buf.append(", allProfs=");
        	buf.append(allProfs);
        	buf.append(", vethAdaps=");
        	buf.append(Arrays.toString(vethAdaps));
        	buf.append(", vscsiAdaps=");
        	buf.append(Arrays.toString(vscsiAdaps));
        	buf.append(", vfcAdaps=");
        	buf.append(Arrays.toString(vfcAdaps));
        	buf.append(", vserialAdaps=");
        	buf.append(Arrays.toString(vserialAdaps));
        	buf.append(", vvasiAdaps=");
        	buf.append(Arrays.toString(vvasiAdaps));
        	buf.append(", isCurrSharedMemMode=");
        	buf.append(isCurrSharedMemMode);
        	buf.append("]");
            
        	return buf.toString();
        }
	}
	
    /**
     * Holds the server end (VIOS ID and slot) and client end of one virtual adapter, as built by
     * the pair getters; the fields are set once in the constructor. Being an inner class, it needs
     * an enclosing context.
     */
    public class LparClientServer {
		private CLIENT_SERVER_TYPE clientServerType;
		private int viosLparId;
		private int viosVSlot;
		private int clientLparId;
		private int clientVSlot;

		public LparClientServer(CLIENT_SERVER_TYPE clientServerType,
				int viosLparId,
				int viosVSlot,
				int clientLparId,
				int clientVSlot) {
			this.clientServerType = clientServerType;
			this.viosLparId = viosLparId;
			this.viosVSlot = viosVSlot;
			this.clientLparId = clientLparId;
			this.clientVSlot = clientVSlot;
		}

		public CLIENT_SERVER_TYPE getClientServerType() {
			return clientServerType;
		}

		public int getViosLparId() {
			return viosLparId;
		}

		public int getViosVSlot() {
			return viosVSlot;
		}

		public int getClientLparId() {
			return clientLparId;
		}

		public int getClientVSlot() {
			return clientVSlot;
		}

		@Override
		public String toString() {
			return "LparClientServer [clientServerType=" + clientServerType +
			", viosLparId=" + viosLparId + ", viosVSlot=" + viosVSlot +
			", clientLparId=" + clientLparId + ", clientVSlot=" + clientVSlot +
			"]";
		}

	}
	
	/**
	 * The lpar_id argument is ignored; the endpoint alone decides what is loaded.
	 */
	public void initializeContext(String lpar_id, IManageableEndpoint lparMEP) throws VSMException {
	    initializeContext(lparMEP);
	}
	
	public List<Integer> loadVirtualSlots(Long lparID) throws VSMException {
		
		throw new VSMException("LparContextDPSM.loadVirtualSlots is not implemented!");
		
	}
	
	/**
	 * Throws for an unknown ID, unlike findUnusedAdapterSlotNumber, which returns -1.
	 */
	public int findUnusedSlotInProfile(Long lparID, int startSlot) throws VSMException {

		LparData lparData = (LparData) lparTable.get(lparID);
		if (lparData != null) {
			return lparData.findUnusedSlotInProfile(startSlot);
		}
		else {
			throw new VSMException("Internal Error: LparContextDPSM:findUnusedSlotInProfile - no lpar entry for lpar id" + lparID);
		}
	}
	
	public void setEndpointProcessor(long lpar_id, SetVMInfo setInfo, boolean saveActiveHMCToProfile) throws VSMException {
	    final String METHODNAME = "setEndpointProcessor";
	    if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME);
        }
		// The profile comes from the cached profRecord and isActive from the entry loaded earlier;
		// the loaded profile is changed in place before being written.
		PropertySet<LPARProfileProperty> profRecord = getProfile(lpar_id);
		boolean isActive = isActive(lpar_id);
		// Shared mode starts from the profile's PROC_TYPE and is overridden when the request
		// changes the CPU mode, where mode 1 counts as shared.
		boolean isSharedProcMode = profRecord.getValue(LPARProfileProperty.PROC_TYPE) == ProcessorType.PROC_TYPE_SHARED;
		if(setInfo.isCPUModeModified()){
			isSharedProcMode = (setInfo.getCPUMode() == 1);
		}
		// Requested processing units are rounded to two decimals; for example 0.257 becomes
		// round(25.7)/100 = 0.26.
		if(setInfo.isCPUMinProcUnitsModified()) {
			setInfo.setCPUMinProcUnits(java.lang.Math.round(setInfo.getCPUMinProcUnits()*100.0)/100.0);
		}
		if(setInfo.isCPUAssignedProcUnitsModified()) {
			setInfo.setCPUAssignedProcUnits(java.lang.Math.round(setInfo.getCPUAssignedProcUnits()*100.0)/100.0);
		}
		if(setInfo.isCPUMaxProcUnitsModified()) {
			setInfo.setCPUMaxProcUnits(java.lang.Math.round(setInfo.getCPUMaxProcUnits()*100.0)/100.0);
		}
		if (logger.isLoggable(Level.FINEST)) {
            logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
                    "set info procs = {0} {1} {2} {3} {4} {5}",
                    new Object[] { setInfo.getCPUMinProcs(),
                            setInfo.getCPUMinProcUnits(),
                            setInfo.getCPUAssignedProcs(),
                            setInfo.getCPUAssignedProcUnits(),
                            setInfo.getCPUMaxProcs(),
                            setInfo.getCPUMaxProcUnits() });
        }
		try {
			// get local proc information from profile record
			int profMinProcs = profRecord.getValue(LPARProfileProperty.MIN_CPU);
			// MIN_CPU and MAX_CPU are unboxed at once and fail if missing; DESIRED_CPU stays boxed
			// until it is read further down.
			Integer profDesiredProcs = profRecord.getValue(LPARProfileProperty.DESIRED_CPU);
			int profMaxProcs = profRecord.getValue(LPARProfileProperty.MAX_CPU);
			// Profile units are in hundredths. In shared mode a positive MIN_PROC_UNIT is used,
			// otherwise the minimum stays -1.0; desired and maximum default to 100.0, one unit,
			// when absent, zero or not shared.
			Long profStr = profRecord.getValue(LPARProfileProperty.MIN_PROC_UNIT);
			if(profStr == null) profStr = new Long(0);
			double profMinProcUnits = -1.0;
			if(isSharedProcMode) {
				if(profStr > 0L) profMinProcUnits = profStr;
			}
			profStr = profRecord.getValue(LPARProfileProperty.DESIRED_PROC_UNIT);
			if(profStr == null) profStr = new Long(0);
			double profDesiredProcUnits = 100.0;
			if(isSharedProcMode) {
				if(profStr > 0L) profDesiredProcUnits = profStr;
			}
			profStr = profRecord.getValue(LPARProfileProperty.MAX_PROC_UNIT);
			if(profStr == null) profStr = new Long(0);
			double profMaxProcUnits = 100.0;
			if(isSharedProcMode) {
				if(profStr > 0L) profMaxProcUnits = profStr;
			}
			if (logger.isLoggable(Level.FINEST)) {
                logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
                        "prof proc units = {0} {1} {2}",
                        new Object[] { profMinProcs, profDesiredProcs,
                                profMaxProcs, profMinProcUnits,
                                profDesiredProcUnits, profMaxProcUnits });
            }
			// The ForValidate values hold units in hundredths and processors as counts. Minimum
			// and maximum are filled only for an inactive partition; an active one keeps 0 for
			// them.
			int minProcsForValidate = 0;
			short assignedProcsForValidate = 0;
			int maxProcsForValidate = 0;
			double minProcUnitsForValidate = 0.0;
			double assignedProcUnitsForValidate = 0.0;
			double maxProcUnitsForValidate = 0.0;
			if(!isActive) {
				if(setInfo.isCPUMinProcsModified()) {
					minProcsForValidate = setInfo.getCPUMinProcs();
				} else {
					minProcsForValidate = profMinProcs;
				}
				if(isSharedProcMode) {
					if(setInfo.isCPUMinProcUnitsModified()) {
						minProcUnitsForValidate = setInfo.getCPUMinProcUnits()*100.0;
					} else {
						minProcUnitsForValidate = profMinProcUnits;
					}
				}
			}
			// Assigned processors come from the request, else from the profile for an inactive
			// partition or from the live value for an active one.
			if(setInfo.isCPUAssignedProcsModified()) {
				assignedProcsForValidate = setInfo.getCPUAssignedProcs();
			} else {
				if(!isActive) {
					if (logger.isLoggable(Level.FINEST)) {
                        logger.logp(Level.FINEST,
                                CLASSNAME,
                                METHODNAME,
                                "getting assigned procs for validate from profile");
                    }
					assignedProcsForValidate = profDesiredProcs.shortValue();
				} else {
					if (logger.isLoggable(Level.FINEST)) {
                        logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
                                "getting assigned procs for validate from live");
                    }
					assignedProcsForValidate = getAssignedProcs(lpar_id);
				}
			}
			// Assigned units follow the same sources, with live units scaled by 100; in dedicated
			// mode without a request they stay 0.
			if(setInfo.isCPUAssignedProcUnitsModified()) {
				assignedProcUnitsForValidate = setInfo.getCPUAssignedProcUnits()*100.0;
			} else {
				if(isSharedProcMode) {
					if(!isActive) {
						if (logger.isLoggable(Level.FINEST)) {
                            logger.logp(Level.FINEST,
                                    CLASSNAME,
                                    METHODNAME,
                                    "getting assigned proc units for validate from profile");
                        }
						assignedProcUnitsForValidate = profDesiredProcUnits;
					} else {
						if (logger.isLoggable(Level.FINEST)) {
                            logger.logp(Level.FINEST,
                                    CLASSNAME,
                                    METHODNAME,
                                    "getting assigned proc units for validate from live");
                        }
						assignedProcUnitsForValidate = getAssignedProcUnits(lpar_id)*100.0;
					}
				}
			}
			if(!isActive) {
				if(setInfo.isCPUMaxProcsModified()) {
					maxProcsForValidate = setInfo.getCPUMaxProcs();
				} else {
					maxProcsForValidate = profMaxProcs;
				}
				if(isSharedProcMode) {
					if(setInfo.isCPUMaxProcUnitsModified()) {
						maxProcUnitsForValidate = setInfo.getCPUMaxProcUnits()*100.0;
					} else {
						maxProcUnitsForValidate = profMaxProcUnits;
					}
				}
			}
			if (logger.isLoggable(Level.FINEST)) {
                logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
                        "for validate = {0} {1} {2} {3} {4} {5}", new Object[] {
                                minProcsForValidate, minProcUnitsForValidate, assignedProcsForValidate,
                                assignedProcUnitsForValidate, maxProcsForValidate, maxProcUnitsForValidate});
            }
			// These checks keep minimum ≤ assigned ≤ maximum for counts and for units, only for an
			// inactive partition, and only when one of the two compared values was requested.
			if((!isActive) && (setInfo.isCPUMinProcsModified() || setInfo.isCPUAssignedProcsModified())) {
				if(minProcsForValidate > assignedProcsForValidate) {
					String dft = "Minimum Processors is greater than Assigned";
					String[] subs = { Long.toString(minProcsForValidate), Long.toString(assignedProcsForValidate) };
					throw new VSMException(LogUtils.pMsgE("106", subs, dft,
			                CLASSNAME, METHODNAME));
				}
			}
			if((!isActive) && isSharedProcMode) {
				if(setInfo.isCPUMinProcUnitsModified() || setInfo.isCPUAssignedProcUnitsModified()) {
					if(minProcUnitsForValidate > assignedProcUnitsForValidate) {
						String dft = "Minimum Processing Units is greater than Assigned";
						String[] subs = { Double.toString(minProcUnitsForValidate/100.0), Double.toString(assignedProcUnitsForValidate/100.0) };
						throw new VSMException(LogUtils.pMsgE("124", subs, dft,
                                CLASSNAME, METHODNAME));
					}
				}
			}
			if((!isActive) && (setInfo.isCPUAssignedProcsModified() || setInfo.isCPUMaxProcsModified())) {
				if(assignedProcsForValidate > maxProcsForValidate) {
					String dft = "Assigned Processors is greater than Maximum";
					String[] subs = { Long.toString(assignedProcsForValidate), Long.toString(maxProcsForValidate) };
					throw new VSMException(LogUtils.pMsgE("107", subs, dft,
                            CLASSNAME, METHODNAME));
				}
			}
			if((!isActive) && isSharedProcMode) { 
				if(setInfo.isCPUAssignedProcUnitsModified() || setInfo.isCPUMaxProcUnitsModified()) {
					if(assignedProcUnitsForValidate > maxProcUnitsForValidate) {
						String dft = "Assigned Processing Units is greater than Maximum";
						String[] subs = { Double.toString(assignedProcUnitsForValidate/100.0), Double.toString(maxProcUnitsForValidate/100.0) };
						throw new VSMException(LogUtils.pMsgE("125", subs, dft,
                                CLASSNAME, METHODNAME));
					}
				}
			}
			// In shared mode counts are scaled to hundredths to compare with units. For example 2
			// minimum processors give procMin 200; with ratio 0.05, 200 × 0.05 = 10 must not
			// exceed procUnitMin and 200 must not be below it, so minimum units from 0.10 to 2.00
			// pass.
			if(isSharedProcMode) {
				long procUnitMin = (long)minProcUnitsForValidate;
				long procUnitAssigned = (long)assignedProcUnitsForValidate;
				long procUnitMax = (long)maxProcUnitsForValidate;
				long procMin = minProcsForValidate*100;
				long procAssigned = assignedProcsForValidate*100;
				long procMax = maxProcsForValidate*100;
				if (logger.isLoggable(Level.FINEST)) {
                    logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
                            "procs = {0} {1} {2} {3} {4} {5} {6}", new Object[] {
                                    procUnitMin, procUnitAssigned,
                                    procUnitMax, procMin, procAssigned,
                                    procMax, minProcUnitsPerProc });
                }

				if((!isActive) && (setInfo.isCPUMinProcsModified() || setInfo.isCPUMinProcUnitsModified())) {
					if(procMin*minProcUnitsPerProc > procUnitMin) {
						String[] subs = { Long.toString(minProcsForValidate), Double.toString(minProcUnitsPerProc), Double.toString(minProcUnitsForValidate/100.0) };
						String dft = "Minimum Processors times " + subs[1] + " cannot be greater than Minimum Processing Units.";
						throw new VSMException(LogUtils.pMsgE("108", subs, dft,
								CLASSNAME, METHODNAME));
					}
				}
				if((!isActive) && (setInfo.isCPUMinProcsModified() || setInfo.isCPUMinProcUnitsModified())) {
					if(procMin < procUnitMin) {
						String[] subs = { Long.toString(minProcsForValidate), Double.toString(minProcUnitsForValidate/100.0) };
						String dft = "Minimum Processors cannot be less than Minimum Processing Units.";
						throw new VSMException(LogUtils.pMsgE("111", subs, dft,
								CLASSNAME, METHODNAME));
					}
				}
				// The assigned pair is checked for active partitions too; for example 1 processor
				// with 1.50 units gives procAssigned 100 below procUnitAssigned 150 and fails with
				// error 112.
				if(setInfo.isCPUAssignedProcsModified() || setInfo.isCPUAssignedProcUnitsModified()) {		
					if(procAssigned*minProcUnitsPerProc > procUnitAssigned) {				
						String[] subs = { Long.toString(assignedProcsForValidate), Double.toString(minProcUnitsPerProc), Double.toString(assignedProcUnitsForValidate/100.0) };
						String dft = "Assigned Processors times " + subs[1] + " cannot be greater than Assigned Processing Units.";
						throw new VSMException(LogUtils.pMsgE("109", subs, dft,
								CLASSNAME, METHODNAME));
					}
				}
				if(setInfo.isCPUAssignedProcsModified() || setInfo.isCPUAssignedProcUnitsModified()) {
					if(procAssigned < procUnitAssigned) {
						String[] subs = { Long.toString(assignedProcsForValidate), Double.toString(assignedProcUnitsForValidate/100.0) };
						String dft = "Assigned Processors cannot be less than Assigned Processing Units.";
						throw new VSMException(LogUtils.pMsgE("112", subs, dft,
								CLASSNAME, METHODNAME));
					}
				}
				if((!isActive) && (setInfo.isCPUMaxProcsModified() || setInfo.isCPUMaxProcUnitsModified())) {	
					if(procMax*minProcUnitsPerProc > procUnitMax) {					
						String[] subs = { Long.toString(maxProcsForValidate), Double.toString(minProcUnitsPerProc), Double.toString(maxProcUnitsForValidate/100.0) };
						String dft = "Maximum Processors times " + subs[1] + " cannot be greater than Maximum Processing Units.";
						throw new VSMException(LogUtils.pMsgE("110", subs, dft, CLASSNAME, METHODNAME));
					}
				}
				if((!isActive) && (setInfo.isCPUMaxProcsModified() || setInfo.isCPUMaxProcUnitsModified())) {
					if(procMax < procUnitMax) {
						String[] subs = { Long.toString(maxProcsForValidate), Double.toString(maxProcUnitsForValidate/100.0) };
						String dft = "Maximum Processors cannot be less than Maximum Processing Units.";
						throw new VSMException(LogUtils.pMsgE("113", subs, dft, CLASSNAME, METHODNAME));
					}
				}
			}
			// update the profile record
			if(setInfo.isCPUMinProcsModified()) {
				// Minimum and maximum are written to the profile only for an inactive partition.
				if (!isActive) {
					short shval = setInfo.getCPUMinProcs();
					profRecord.add(LPARProfileProperty.MIN_CPU.toString(),
							Integer.valueOf(shval));
				}
			}
			if(setInfo.isCPUMinProcUnitsModified()){
				// Unit values are written only when the request's CPU mode is 1, stored as whole
				// hundredths.
				if (!isActive && (setInfo.getCPUMode() == (short)1))
				{
					Long tmp = Math.round(setInfo.getCPUMinProcUnits()*100);
					profRecord.add(LPARProfileProperty.MIN_PROC_UNIT.toString(),
							Integer.valueOf(tmp.intValue()));
				}
			}
			if(setInfo.isCPUAssignedProcsModified()) 
			{
				short shval = setInfo.getCPUAssignedProcs();
				// Assigned values go to the profile for an inactive partition, or for an active
				// one when saveActiveHMCToProfile is set.
				if (!isActive || (isActive && saveActiveHMCToProfile))
				{
					profRecord.add(LPARProfileProperty.DESIRED_CPU.toString(), Short.toString(shval));
				}
				// When an active change is saved, a value outside the profile range widens it and
				// the new bound is copied back into setInfo; for example assigning 6 with profile
				// maximum 4 sets MAX_CPU to 6.
				if (isActive && saveActiveHMCToProfile)
				{
					// widen the profile range to include the new value
					if(shval < profMinProcs) 
					{
						profRecord.add(LPARProfileProperty.MIN_CPU.toString(), Short.toString(shval));
						setInfo.setCPUMinProcs(shval);
					}
					if(shval > profMaxProcs) 
					{
						profRecord.add(LPARProfileProperty.MAX_CPU.toString(), Short.toString(shval));
						setInfo.setCPUMaxProcs(shval);
					}
				}
			}
			if(setInfo.isCPUAssignedProcUnitsModified()) 
			{
				if (setInfo.getCPUMode() == (short)1)
				{
					Long tmp = Math.round(setInfo.getCPUAssignedProcUnits()*100.0);
					// dbval is in hundredths, the same scale as profMinProcUnits and
					// profMaxProcUnits, so the comparisons need no conversion; setInfo gets the
					// bound back in units.
					double dbval = tmp.longValue();
					if (!isActive || (isActive && saveActiveHMCToProfile)){
						profRecord.add(LPARProfileProperty.DESIRED_PROC_UNIT.toString(), Integer.valueOf(tmp.intValue()));
					}
					if (isActive && saveActiveHMCToProfile){
						// widen the profile range to include the new value
						if(dbval < profMinProcUnits) {
							profRecord.add(LPARProfileProperty.MIN_PROC_UNIT.toString(), Integer.valueOf(tmp.intValue()));
							setInfo.setCPUMinProcUnits(dbval/100.0);
						}
						if(dbval > profMaxProcUnits) {
							profRecord.add(LPARProfileProperty.MAX_PROC_UNIT.toString(), Integer.valueOf(tmp.intValue()));
							setInfo.setCPUMaxProcUnits(dbval/100.0);
						}	
					}
				}
			}
			if(setInfo.isCPUMaxProcsModified()) {
				if(!isActive) {
					short shval = setInfo.getCPUMaxProcs();
					profRecord.add(LPARProfileProperty.MAX_CPU.toString(), new Integer(shval));
				}
			}
			if(setInfo.isCPUMaxProcUnitsModified()) {
				if(!isActive && (setInfo.getCPUMode() == (short)1)) 
				{			
					double dbval = setInfo.getCPUMaxProcUnits();
					Long tmp = Math.round(dbval * 100);
					profRecord.add(LPARProfileProperty.MAX_PROC_UNIT.toString(), Integer.valueOf(tmp.intValue()));
				}
			}
			if(setInfo.isCPUSharePriorityModified()) {
				if(setInfo.getCPUMode() == (short)1) 
				{
					if(!isActive || (isActive && saveActiveHMCToProfile)) 
					{
						short shval = setInfo.getCPUSharePriority();
						// A share priority of -2 writes capped sharing; any other value writes
						// uncapped with that value as the weight.
						if(shval == (short)-2) {
							profRecord.add(LPARProfileProperty.SHARING_MODE.toString(), "cap");
						} else {
							profRecord.add(LPARProfileProperty.SHARING_MODE.toString(), "uncap");
							profRecord.add(LPARProfileProperty.UNCAPPED_WEIGHT.toString(), new Short(shval));
						}
					}
				}
			}
			
			
			// The profile is written and switched to on every call, even when no field changed.
			lpar.writeProfile(profRecord);
			lpar.switchProfile(getProfileIDToUpdate(lpar_id));
			// Dynamic changes apply only to an active partition, as differences from its live
			// values.
			if (isActive) {
				int procsDiff = 0;
				boolean procsDown = false;
				double procUnitsDiff = 0.0;
				boolean procUnitsDown = false;
				short wait = 0;
				if(setInfo.isCPUAssignedProcsModified()) {
					// procsDiff keeps the size of the change and procsDown its direction.
					procsDiff = setInfo.getCPUAssignedProcs() - getAssignedProcs(lpar_id);
					if(procsDiff < 0) {
						procsDiff = Math.abs(procsDiff);
						procsDown = true;
					}
				}
				if(setInfo.isCPUAssignedProcUnitsModified() && setInfo.getCPUMode() == (short)1) {
					// procUnitsDiff is in units; pud converts it to hundredths below.
					procUnitsDiff = setInfo.getCPUAssignedProcUnits() - getAssignedProcUnits(lpar_id);
					if(procUnitsDiff < 0) {
						procUnitsDiff = Math.abs(procUnitsDiff);
						procUnitsDown = true;
					}
				}
				// wait is 10 for every partition except OS400 ones, which get 0.
				if (!isOS400(lpar_id))
				{
					wait = 10;
				}
				else
				{
					wait = 0;
				}
				// Uncapped is -1 in dedicated mode; in shared mode it is the share priority, or
				// stays 0 when that priority is -2.
				Integer Uncapped = 0;
				if(isSharedProcMode) {
					Short cap = setInfo.getCPUSharePriority();
					if(cap != (short) -2) Uncapped = cap.intValue();
				} else {
					Uncapped = -1;
				}
				long pud = -1L;
				if(isSharedProcMode) pud = Math.round(procUnitsDiff*100);
				short sharingMode = -1;
				if(isSharedProcMode) sharingMode = (short) setInfo.getCPUMode();
				int interactive = 65535;
				// When processors and units move the same way, one call carries both: 4→2
				// processors and 2.00→1.50 units remove 2 processors and 50 units together.
				// Opposite directions need two calls, decrease first: 2→3 processors with
				// 1.50→1.00 units removes 50 units, then adds 1 processor.
				if(procsDown == procUnitsDown) {
					if(procsDown) {
						if (logger.isLoggable(Level.FINEST)) {
                            logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
                                    "VirtualServerDynamicManagement.removeCPU( "
                                            + lpar.getLparElementID() + ", "
                                            + procsDiff + ", " + pud + ", "
                                            + interactive + ", " + Uncapped
                                            + ", " + wait + ", " + 0 + ", "
                                            + false + ", " + sharingMode + ")");
                        }
						lpar.getDynamicLparManager().removeCPU(lpar.getLparElementID(), procsDiff, pud, interactive, Uncapped, wait, (short)0, false, sharingMode);
					} else {
						if((procsDiff > 0) || (procUnitsDiff > 0)) {
							if (logger.isLoggable(Level.FINEST)) {
                                logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
                                        "VirtualServerDynamicManagement.addCPU( "
                                                + lpar.getLparElementID() + ", "
                                                + procsDiff + ", " + pud + ", "
                                                + interactive + ", "
                                                + Uncapped + ", " + wait + ", "
                                                + 0 + ", " + false + ", "
                                                + sharingMode + ")");
                            }
							lpar.getDynamicLparManager().addCPU(lpar.getLparElementID(), procsDiff, pud, interactive, Uncapped, wait, (short)0, false, sharingMode);
						}
					}	
				} else {
					if(procsDown) {
				    	if (logger.isLoggable(Level.FINEST)) {
                            logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
                                    "VirtualServerDynamicManagement.removeCPU( "
                                            + lpar.getLparElementID() + ", "
                                            + procsDiff + ", " + 0 + ", "
                                            + interactive + ", " + Uncapped
                                            + ", " + wait + ", " + 0 + ", "
                                            + false + ", " + sharingMode + ")");
                        }
						lpar.getDynamicLparManager().removeCPU(lpar.getLparElementID(), procsDiff, (long)-1, interactive, Uncapped, wait, (short)0, false, sharingMode);
						if(procUnitsDiff > 0) {
							if (logger.isLoggable(Level.FINEST)) {
                                logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
                                        "VirtualServerDynamicManagement.addCPU( "
                                                + lpar.getLparElementID() + ", "
                                                + 0 + ", " + pud + ", "
                                                + interactive + ", "
                                                + Uncapped + ", " + wait + ", "
                                                + 0 + ", " + false + ", "
                                                + sharingMode + ")");
                            }
							lpar.getDynamicLparManager().addCPU(lpar.getLparElementID(), 0, pud, interactive, Uncapped, wait, (short)0, false, sharingMode);
						}
					} else {
						if (logger.isLoggable(Level.FINEST)) {
                            logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
                                    "VirtualServerDynamicManagement.removeCPU( "
                                            + lpar.getLparElementID() + ", "
                                            + 0 + ", " + pud + ", "
                                            + interactive + ", " + Uncapped
                                            + ", " + wait + ", " + 0 + ", "
                                            + false + ", " + sharingMode + ")");
                        }
						lpar.getDynamicLparManager().removeCPU(lpar.getLparElementID(), 0, pud, interactive, Uncapped, wait, (short)0, false, sharingMode);
						if(procsDiff > 0) {
							if (logger.isLoggable(Level.FINEST)) {
                                logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
                                        "VirtualServerDynamicManagement.addCPU( "
                                                + lpar.getLparElementID() + ", "
                                                + procsDiff + ", " + 0 + ", "
                                                + interactive + ", "
                                                + Uncapped + ", " + wait + ", "
                                                + 0 + ", " + false + ", "
                                                + sharingMode + ")");
                            }
							lpar.getDynamicLparManager().addCPU(lpar.getLparElementID(), procsDiff, (long)0, interactive, Uncapped, wait, (short)0, false, sharingMode);
						}
					}
				}
				// The sharing mode is changed dynamically only when the request set a share
				// priority in mode 1.
				if(setInfo.isCPUSharePriorityModified() && setInfo.getCPUMode() == (short)1) {
					StringBuffer bfr = new StringBuffer("\"");
					short val = setInfo.getCPUSharePriority();
					if(val == (short)-2) {
						bfr.append("sharing_mode");
						bfr.append('=');
						bfr.append("cap");
					} else {
						bfr.append("sharing_mode");
						bfr.append('=');
						bfr.append("uncap");
						bfr.append(',');
						bfr.append("uncap_weight");
						bfr.append('=');
						bfr.append(Short.toString(setInfo.getCPUSharePriority()));
					}
					bfr.append('"');
					
					
					if (logger.isLoggable(Level.FINEST)) {
                        logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
                                "VirtualServerDynamicManagement.setCPU( "
                                        + lpar.getLparElementID() + ", "
                                        + setInfo.getCPUMode() + ", "
                                        + Uncapped + ", " + interactive + ", "
                                        + wait + ", " + false + ", " + ")");
                    }
                    lpar.getDynamicLparManager().setCPU(lpar.getLparElementID(), (short)setInfo.getCPUMode(), Uncapped, interactive, wait, false);
			
				}
			}
			// Afterwards setInfo is filled with the effective values: profile values for an
			// inactive partition, live assigned values for an active one, units converted back
			// from hundredths.
			if(!isActive) {
				if(!setInfo.isCPUMinProcsModified()) {
					setInfo.setCPUMinProcs((short)profMinProcs);
				}
				if (isSharedProcMode) {
				    if(!isActive && !setInfo.isCPUMinProcUnitsModified()) {
				        setInfo.setCPUMinProcUnits(profMinProcUnits / 100.0);
				    }
				}
			}
			// profDesiredProcs is unboxed here even for an active partition, so a missing
			// DESIRED_CPU fails at this point.
			if(!setInfo.isCPUAssignedProcsModified()) {
				Short pdp = profDesiredProcs.shortValue();
				if (!isActive)
				{
					// get the value from Profile
					setInfo.setCPUAssignedProcs(pdp);
				}
				else
				{
					short current = getAssignedProcs(lpar_id);
					setInfo.setCPUAssignedProcs(current);
				}
			}

			if(isSharedProcMode) {
				if(!setInfo.isCPUAssignedProcUnitsModified()) {
					if (!isActive)
					{
						setInfo.setCPUAssignedProcUnits(profDesiredProcUnits/100.0);
					}
					else
					{
						double current = getAssignedProcUnits(lpar_id);
						setInfo.setCPUAssignedProcUnits(current);
					}
				}
			}
			if(!isActive) {
				if(!setInfo.isCPUMaxProcsModified()) {
					setInfo.setCPUMaxProcs((short)profMaxProcs);
				}
			}
			if(isSharedProcMode) {
				if(!isActive) {					
					if(!setInfo.isCPUMaxProcUnitsModified()) {
						setInfo.setCPUMaxProcUnits(profMaxProcUnits / 100.0);
					}
				}
			}
		}
		catch (Exception e) {
			// Every failure, validation errors included, is rewrapped through the DPSM error
			// helper with the context's lparMEP.
			throw new VSMException(LogUtils.loadDPSMErrorWrapperMessage(
					lparMEP, e.getLocalizedMessage(), null, CLASSNAME, METHODNAME, e));
		}
		if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME);
        }
	}
	
	public void setEndpointMemory(long lpar_id, SetVMInfo setInfo, boolean saveActiveHMCToProfile) throws VSMException {

	    final String METHODNAME = "setEndpointMemory";
	    if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME);
        }

		PropertySet<LPARProfileProperty> profRecord = getProfile(lpar_id);
		
		try {
			if (profRecord == null) {
			    if (logger.isLoggable(Level.FINER)) {
                    logger.exiting(CLASSNAME, METHODNAME, "prof record is null");
                }
			}

			// cache local memory information from profile
			long profMinMem = profRecord.getValue(LPARProfileProperty.MIN_MEM);
			// Profile memory values are unboxed to long and must all be present.
			long profDesiredMem = profRecord.getValue(LPARProfileProperty.DESIRED_MEM);
			long profMaxMem = profRecord.getValue(LPARProfileProperty.MAX_MEM);
			
			boolean isActive = isActive(lpar_id);
			boolean change = false;
			// Range checks keep minimum ≤ assigned ≤ maximum only for an inactive partition and
			// only when one side of a pair was requested; for example a requested minimum of 2048
			// with profile desired 1024 fails with error 104.
			if(!isActive) {
				long minForValidate;
				if(setInfo.isMemMinModified()) {
					minForValidate = setInfo.getMemMin();
				} else {
					minForValidate = profMinMem;
				}
				long assignedForValidate;
				if(setInfo.isMemAssignedModified()) {
					assignedForValidate = setInfo.getMemAssigned();
				} else {
					assignedForValidate = profDesiredMem;
				}
				long maxForValidate;
				if(setInfo.isMemMaxModified()) {
					maxForValidate = setInfo.getMemMax();
				} else {
					maxForValidate = profMaxMem;
				}
				if(setInfo.isMemMinModified() || setInfo.isMemAssignedModified()) {
					if(minForValidate > assignedForValidate) {
						String dft = "Minimum Memory is greater than Assigned Memory";
						String[] subs = { Long.toString(minForValidate), Long.toString(assignedForValidate)};
						throw new VSMException(LogUtils.pMsgE("104", subs, dft,
						        CLASSNAME, METHODNAME));
					}
				}
				if(setInfo.isMemAssignedModified() || setInfo.isMemMaxModified()) {
					if(assignedForValidate > maxForValidate) {
						String dft = "Assigned Memory is greater than Maximum Memory";
						String[] subs = { Long.toString(assignedForValidate), Long.toString(maxForValidate)};
						throw new VSMException(LogUtils.pMsgE("105", subs, dft,
                                CLASSNAME, METHODNAME));
					}
				}
			}
			// update the profile record with the new changes, write the profile if
			// anything changed, then do the DLPAR operations if the partition is running
			
			if(setInfo.isMemMinModified()) {
				if (!isActive)
				{
					long longval = setInfo.getMemMin();
					profRecord.add(LPARProfileProperty.MIN_MEM.toString(), Long.valueOf(longval));
					change = true;
				}
			}
			// Either the assigned or the plain memory request sets the desired value, with
			// assigned taking precedence when both are set.
			if(setInfo.isMemAssignedModified() || setInfo.isMemoryModified()) {
				long longval = setInfo.isMemAssignedModified() ? setInfo.getMemAssigned() : setInfo.getMemory();
				if(!isActive || (isActive && saveActiveHMCToProfile)) 
				{
					profRecord.add(LPARProfileProperty.DESIRED_MEM.toString(), Long.valueOf(longval));
					change = true;
				}
				// As with processors, saving an active change widens the profile range and reports
				// the new bound in setInfo.
				if (isActive && saveActiveHMCToProfile)
				{
                    // widen the profile range to include the new value
                    if(longval < profMinMem) {
                        profRecord.add(LPARProfileProperty.MIN_MEM.toString(), Long.valueOf(longval));
                        change = true;
                        setInfo.setMemMin(longval);                        
                    }
                    if(longval > profMaxMem) {
                        profRecord.add(LPARProfileProperty.MAX_MEM.toString(), Long.valueOf(longval));
                        change = true;
                        setInfo.setMemMax(longval);
                    }
				}
			}
			if(setInfo.isMemMaxModified()) {
				if (!isActive)
				{
					long longval = setInfo.getMemMax();
					profRecord.add(LPARProfileProperty.MAX_MEM.toString(), Long.valueOf(longval));
					change = true;
				}
			}
			
			// Unlike setEndpointProcessor, the profile is written and switched to only when a
			// field changed.
			if (change) {
				lpar.writeProfile(profRecord);
				lpar.switchProfile(getProfileIDToUpdate(lpar_id));
			}
			if (isActive) {
				long memDiff = 0L;
				long newmem = 0L;
				boolean memDown = false;
				
				if(setInfo.isMemAssignedModified() || setInfo.isMemoryModified()){
					newmem = setInfo.isMemAssignedModified() ? setInfo.getMemAssigned() : setInfo.getMemory();
					// The live change is the difference from the assigned memory; for example 6144
					// to 4096 removes 2048 with a target of 4096. Both values are cast to int for
					// the call.
					memDiff = newmem - getAssignedMem(lpar_id);
					if(memDiff < 0) {
						memDiff = Math.abs(memDiff);
						memDown = true;
					}
				}
				int wait = 10;
				if (memDown) {	

					if (logger.isLoggable(Level.FINEST)) {
                        logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
                                "VirtualServerDynamicManagement.removeMem( "
                                        + lpar.getLparElementID() + ", "
                                        + (int) memDiff + ", "
                                        + (int) newmem + ", " + wait + ", " + 0
                                        + ", " + false + ", " + ")");
                    }

					lpar.getDynamicLparManager().removeMem(lpar.getLparElementID(), (int) memDiff, (int)newmem, wait, (short)0, false);
					
				}  else if (memDiff > 0) {

					if (logger.isLoggable(Level.FINEST)) {
                        logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
                                "VirtualServerDynamicManagement.addMem( "
                                        + lpar.getLparElementID() + ", "
                                        + (int) memDiff + ", "
                                        + (int) newmem + ", " + wait + ", " + 0
                                        + ", " + false + ", " + ")");
                    }

					lpar.getDynamicLparManager().addMem(lpar.getLparElementID(), (int) memDiff, (int)newmem, wait, (short)0, false);
					
				} 
			}
			// For an inactive partition unrequested values are filled from the profile; for an
			// active one setInfo changes only through widened bounds.
			if(!isActive) {
				if(!setInfo.isMemMinModified()) {
					setInfo.setMemMin(profMinMem);
				}
				if(!setInfo.isMemAssignedModified()) {
					setInfo.setMemAssigned(profDesiredMem);
				}
				if(!setInfo.isMemMaxModified()) {
					setInfo.setMemMax(profMaxMem);
				}				
			}
		}
		catch (Exception e) {
			throw new VSMException(LogUtils.loadDPSMErrorWrapperMessage(
					lparMEP, e.getLocalizedMessage(), null, CLASSNAME, METHODNAME, e));
		}
		if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME);
        }
	}
	
    /**
     * Finds the virtual SCSI client adapter whose server side is the given
     * VIOS partition and the server slot of the map bean.
     * @param vscsiClientBeans
     * @param viosIDLong
     * @param map
     * @return the matching adapter, or null if none is found
     */
    public PropertySet<VirtualSCSIProperty> findVirtualScsiBeanForMapBean(
            PropertySet<VirtualSCSIProperty>[] vscsiClientBeans, long viosIDLong, MapBean map) {
	    final String METHODNAME = "findVirtualScsiBeanForMapBean";
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME, map.toString());
        }

        PropertySet<VirtualSCSIProperty> result = null;
        
        // Returns the first adapter whose server partition is the VIOS and whose server slot,
        // compared as text, equals the map bean's server slot; for example server slot 3 matches a
        // map bean slot "3". No match gives null.
        LOOP: for (PropertySet<VirtualSCSIProperty> vscsiClient : vscsiClientBeans) {
            
            // is the server side of this adapter the VIOS LPAR in question?
            int remoteLparID = vscsiClient.getValue(VirtualSCSIProperty.SERVER_PARTITION_ID);
            
            // SERVER_PARTITION_ID above is unboxed and fails if missing, while a missing server
            // slot just skips the adapter.
            Integer remoteSlot = vscsiClient.getValue(VirtualSCSIProperty.SERVER_SLOT_NUMBER);
            
            /* if yes, is it the specific VIOS vSlot in question?
               The first match is taken. */
            if( (remoteLparID != viosIDLong) ||
                (remoteSlot == null) ||
                (remoteSlot.toString().equals(map.getServerSlot()) == false) ) {
                
                continue LOOP;
            }
            
            
            if (logger.isLoggable(Level.FINER)) {
                Integer slot = vscsiClient.getValue(VirtualSCSIProperty.SLOT_NUMBER);
                logger.exiting(CLASSNAME, METHODNAME, "found in slot "+slot);
            }
            
            result = vscsiClient;
            
            break LOOP;
        }
        
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME, result);
        }
        
        return result;
    }
}
