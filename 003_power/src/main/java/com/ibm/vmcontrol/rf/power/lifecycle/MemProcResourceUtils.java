package com.ibm.vmcontrol.rf.power.lifecycle;

import com.ibm.vmcontrol.rf.power.Constants;
import com.ibm.vmcontrol.rf.power.resources.ResourceUtils;
import com.ibm.vmcontrol.rf.power.hmcivm.common.Utils;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;
import com.ibm.vmcontrol.rf.power.utilities.RscUtils;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.RelationshipInstance;
import com.ibm.sysmgmt.resource.collection.ResourceCollection;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceReference;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 *  A utility class to help create instances of and commit Resources
 */

public class MemProcResourceUtils {
	
	/**
	 * The static suffix fields below are public and not final, so any caller can reassign them and
	 * change the names of every RASD built afterwards.
	 */
	public static final String COPYRIGHT = "Licensed Materials - Property of IBM, " +
	"(C) COPYRIGHT 2008 All Rights Reserved. US Government Users restricted Rights - " +
	"Use, Duplication or Disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	private static String CLASSNAME = ResourceUtils.class.getName();
	private static Logger logger = Logger.getLogger(CLASSNAME);
	
	/**
	 * Each suffix is appended to IBMCOLON plus the virtual system identifier to name one RASD.
	 * Defined and current, shared and dedicated, and memory and processor settings therefore get
	 * distinct names for the same LPAR.
	 */
	public static String SHARED_PROCESSOR_DEFINED = ".shared.processor.defined";
	public static String DEDICATED_PROCESSOR_DEFINED = ".dedicated.processor.defined";
	public static String MEMORY_DEFINED = ".memory.defined";
	public static String SHARED_MEMORY_DEFINED = ".shared.memory.defined";

	public static String SHARED_PROCESSOR_CURRENT = ".shared.processor.current";
	public static String DEDICATED_PROCESSOR_CURRENT = ".dedicated.processor.current";
	public static String MEMORY_CURRENT = ".memory.current";
	public static String SHARED_MEMORY_CURRENT = ".shared.memory.current";
	public static String DEDICATED_MEMORY_CURRENT = ".dedicated.memory.current";
	
	/**
	 * Create an instance of VirtualSystemSettingData using the specified properties
	 * 
	 * @param lparMEP The LPAR MEP 
	 * @param env The environmental type (e.g. aixlinux, os400, vioserver) 
	 * @param isSharedMem Indicates whether this virtual system supports shared memory
	 * @param memMode The memory mode of this virtual system
	 * @param isAllResources Indicates whether this virtual system is configured with all resources 
	 * @return An instance of VirtualSystemSettingData 
	 * @throws VSMException
	 */
	
	public static ResourceInstance makeVirtualSystemSettings(
			IManageableEndpoint lparMEP,
			String env,
			boolean isSharedMem,
			String memMode, 
			boolean isAllResources,
			String sshAccessInfo,
			boolean isHMC,
			String MTMS) throws VSMException
	{
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, "makeVirtualSystemSettings");
		
		// The same string becomes both Name and SettingID of the VSSD. The identifier is computed
		// again below for the VirtualSystemIdentifier property, so both calls must keep returning
		// the same value.
		String vssdName = ResourceUtils.IBMCOLON +
			ResourceUtils.getVirtualSystemIdentifier(lparMEP, false);
		String vsID = ResourceUtils.getVirtualSystemIdentifier(lparMEP, false);
		
		ResourceInstance vssd = null;
		
		try 
		{
			vssd = new ResourceInstance(vssdName, null, 
					Constants.RSC_TYPE_VIRTUALSYSTEMSETTINGS);
			vssd.setExistence(true);
			
			vssd.setProperty(new Property(Constants.PROP_NAME_NAME, vssdName,
					1));
			vssd.setProperty(new Property(Constants.PROP_NAME_SETTINGID, vssdName,
					1));

			String dispName = Constants.EMPTY;
			String virtualSystemType = Constants.EMPTY;

			// env is matched ignoring case, so "AIXLINUX" and "aixlinux" are equal. A null env
			// throws NullPointerException here, outside the catch below.
			if (env.equalsIgnoreCase("aixlinux")) {
				virtualSystemType = Constants.PROP_VAL_LPAR_ENV_AIXLINUX;
				dispName = LogUtils.pMsg("TOPOL_AIXLINUX", null, "Virtual Server Type: AIXLINUX");
			}
			else if (env.equalsIgnoreCase("os400")) {
				virtualSystemType = Constants.PROP_VAL_LPAR_ENV_OS400;
				dispName = LogUtils.pMsg("TOPOL_I5OS", null, "Virtual Server Type: i5/OS");
			}
			else if (env.equalsIgnoreCase("vioserver")) {
				virtualSystemType = Constants.PROP_VAL_LPAR_ENV_VIOS;
				dispName = LogUtils.pMsg("TOPOL_VIOS", null, "Virtual Server Type: VIOS");
			}
			else {
				// An unknown env is rejected before any type-specific property is set, and no
				// partial instance is returned.
				logger.logp(Level.WARNING, CLASSNAME, "makeVirtualSystemSettings", "Invalid lpar env: " + env);
				throw new VSMException(LogUtils.pMsgE("016", null, 
						"Invalid lpar env: " + env, CLASSNAME, "makeVirtualSystemSettings"));
			}
			
			vssd.setProperty(new Property(Constants.PROP_NAME_VIRTUALSYSTEMTYPE, 
					virtualSystemType, 1));
			
			vssd.setProperty(new Property(Constants.PROP_NAME_DISPLAYNAME, dispName, 
					1));
			
			vssd.setProperty(new Property(Constants.PROP_NAME_VIRTUALSYSTEMIDENTIFIER,
					vsID, 1));

			// The flag is stored as the text "true" or "false", not as a boolean-typed property.
			if (isSharedMem)
				vssd.setProperty(new Property("useSharedMemory", "true", 1));
			else
				vssd.setProperty(new Property("useSharedMemory", "false", 1));

			vssd.setProperty(new Property("memoryMode", memMode, 1));
			
			// allResources is stored as Constants.ONE or Constants.ZERO rather than as a boolean.
			if (isAllResources)
				vssd.setProperty(new Property("allResources", Constants.ONE, 1));
			else
				vssd.setProperty(new Property("allResources", Constants.ZERO, 1));
			
			// set sshAccessInfo, isHMC, and MTMS in integrator info
			StringBuffer buf = new StringBuffer(sshAccessInfo);
			// Integrator info is three fields joined by single spaces, in this order:
			// sshAccessInfo, ONE or ZERO for isHMC, then MTMS. sshAccessInfo must not be null,
			// because the StringBuffer constructor throws NullPointerException on null. A null
			// MTMS is appended as the text "null".
			buf.append(Constants.SPACE);
			buf.append(isHMC ? Constants.ONE : Constants.ZERO);
			buf.append(Constants.SPACE);
			buf.append(MTMS);
			vssd.setProperty(new Property(Constants.PROPNAME_INTEGRATOR_INFO, buf.toString(), 1));
		} 
		catch (ResourceCollectionException rce) 
		{
			logger.logp(Level.WARNING, CLASSNAME, "makeVirtualSystemSettings", 
					"Exception from RCS", rce);
			// Every RCS failure is rethrown as a VSMException with message key "016" and the
			// original localized text. The cause itself is only logged.
			throw new VSMException(LogUtils.pMsgE("016", null, 
					rce.getLocalizedMessage(), CLASSNAME, "makeVirtualSystemSettings"));
		}

		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, "makeVirtualSystemSettings");
		
		return vssd;
	}

	/**
	 * Create an instance of ResourcAllocationSettingsData using the specified property values
	 * for defined memory
	 * 
	 * @param lparMEP The LPAR MEP  
	 * @param isShared Whether or not shared memory
	 * @param minimum Minimum limit for dedicated memory only
	 * @param reservation Reserved value for dedicated memory only
	 * @param limit Maximum limit for dedicated memory only
	 * @param virtualminimum Minimum value for both shared and dedicated lpar
	 * @param virtualquantity Quantity value for both shared and dedicated lpar
	 * @param virtuallimit Maximum value for both shared and dedicated lpar
	 * @return An instance of ResourceAllocationSettingsData
	 * @throws VSMException
	 */
	
	public static ResourceInstance makeDefinedMemoryRASD(
			IManageableEndpoint lparMEP, 
			boolean isShared,
			long minimum,
			long reservation,
			long limit,
			long virtualminimum,
			long virtualquantity,
			long virtuallimit) throws VSMException
	{
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, "makeDefinedMemoryRASD");
		
		String rasdName;
		// Dedicated defined memory uses MEMORY_DEFINED, while the current-memory method uses
		// DEDICATED_MEMORY_CURRENT. A reader looking up a RASD by name must use the matching
		// suffix.
		if (isShared) {
			rasdName = ResourceUtils.IBMCOLON + 
			ResourceUtils.getVirtualSystemIdentifier(lparMEP, false) + SHARED_MEMORY_DEFINED;
		}
		else {
			rasdName = ResourceUtils.IBMCOLON + 
			ResourceUtils.getVirtualSystemIdentifier(lparMEP, false) + MEMORY_DEFINED;
		}
		
		ResourceInstance rasd = null;
		
		try 
		{
			rasd = new ResourceInstance(rasdName, null, 
					Constants.RSC_TYPE_RESOURCEALLOCATIONSETTINGS);
			rasd.setExistence(true);
			
			// initialize the required properties
			
			rasd.setProperty(new Property(Constants.PROP_NAME_NAME, rasdName,
					1));
			rasd.setProperty(new Property(Constants.PROP_NAME_SETTINGID, rasdName,
					1));
			// Memory quantities are taken as megabytes and stored unchanged, so 2048 stays 2048.
			rasd.setProperty(new Property(Constants.PROP_NAME_ALLOCATIONUNITS,
					Constants.PROP_VAL_ALLOCATIONUNITS_MB, 1));
			
			rasd.setProperty(new Property(Constants.PROP_NAME_VIRTUALMINIMUM,
					virtualminimum, 8));
			rasd.setProperty(new Property(Constants.PROP_NAME_VIRTUALQUANTITY,
					virtualquantity, 8)); 
			rasd.setProperty(new Property(Constants.PROP_NAME_VIRTUALLIMIT,
					virtuallimit, 8));
			rasd.setProperty(new Property(Constants.PROP_NAME_AUTOMATICALLOCATION,
					true, 15));
			rasd.setProperty(new Property(Constants.PROP_NAME_AUTOMATICDEALLOCATION,
					true, 15));
			rasd.setProperty(new Property(Constants.PROP_NAME_MAPPINGBEHAVIOR,
					Short.valueOf(Constants.PROP_VAL_MAPPINGBEHAVIOR_NOTSUPPORTED),
					6));
			rasd.setProperty(new Property(Constants.PROP_NAME_RESOURCETYPE,
					Integer.valueOf(Constants.PROP_VAL_RESOURCETYPE_MEMORY), 7));
			// PERSISTENT marks this as the saved definition. The current-memory RASD uses
			// TRANSIENT instead.
			rasd.setProperty(new Property(Constants.PROP_NAME_CHANGEABLETYPE,
					Short.valueOf(Constants.PROP_VAL_CHANGEABLETYPE_CHANGEABLE_PERSISTENT),
					6));
			
			String dispName = LogUtils.pMsg("TOPOL_MEMDEFINED", null, "Saved Shared Memory Allocation");
			rasd.setProperty(new Property(Constants.PROP_NAME_DISPLAYNAME, dispName, 
					1));
			
			// For shared memory, only the Virtual* values are recorded, and minimum, reservation
			// and limit are ignored. Only dedicated memory gets Minimum, Reservation and Limit.
			if (isShared) 
			{
				rasd.setProperty(new Property(
						Constants.PROP_NAME_CONSUMERVISIBILITY, 
						Short.valueOf(Constants.PROP_VAL_CONSUMERVISIBILITY_VIRTUALIZED),
						6));
			}
			else 
			{
				rasd.setProperty(new Property(Constants.PROP_NAME_MINIMUM, 
						minimum, 8));
				rasd.setProperty(new Property(Constants.PROP_NAME_RESERVATION, 
						reservation, 8));
				rasd.setProperty(new Property(Constants.PROP_NAME_LIMIT, 
						limit, 8));
				rasd.setProperty(new Property(Constants.PROP_NAME_CONSUMERVISIBILITY, 
						Short.valueOf(Constants.PROP_VAL_CONSUMERVISIBILITY_PASSEDTHROUGH),
						6));
			}
			
		} 
		catch (ResourceCollectionException rce) 
		{
			logger.logp(Level.WARNING, CLASSNAME, "makeDefinedMemoryRASD", 
					"Exception from RCS", rce);
			throw new VSMException(LogUtils.pMsgE("016", null, 
					rce.getLocalizedMessage(), CLASSNAME, "makeDefinedMemoryRASD"));
		}

		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, "makeDefinedMemoryRASD");
		
		return rasd;
	}

	/**
	 * Create an instance of ResourcAllocationSettingsData using the specified property values
	 * for current memory
	 * 
	 * @param lparMEP The LPAR MEP 
	 * @param isShared Whether or not shared memory
	 * @param minimum Minimum limit for dedicated memory only
	 * @param reservation Reserved value for dedicated memory only
	 * @param limit Maximum limit for dedicated memory only
	 * @param virtualminimum Minimum value for both shared and dedicated lpar
	 * @param virtualquantity Quantity value for both shared and dedicated lpar
	 * @param virtuallimit Maximum value for both shared and dedicated lpar
	 * @return An instance of ResourceAllocationSettingsData 
	 * @throws VSMException
	 */
	
	public static ResourceInstance makeCurrentMemoryRASD(
			IManageableEndpoint lparMEP, 
			boolean isShared,
			long minimum,
			long reservation,
			long limit,
			long virtualminimum,
			long virtualquantity,
			long virtuallimit) throws VSMException
	{
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, "makeCurrentMemoryRASD");
		
		String rasdName;
		if (isShared) {
			rasdName = ResourceUtils.IBMCOLON + 
				ResourceUtils.getVirtualSystemIdentifier(lparMEP, false) + SHARED_MEMORY_CURRENT;
		}
		else {
			// This name differs from the defined one: DEDICATED_MEMORY_CURRENT here against
			// MEMORY_DEFINED there.
			rasdName = ResourceUtils.IBMCOLON + 
				ResourceUtils.getVirtualSystemIdentifier(lparMEP, false) + DEDICATED_MEMORY_CURRENT;
		}
		
		ResourceInstance rasd = null;
		
		try 
		{
			rasd = new ResourceInstance(rasdName, null, 
					Constants.RSC_TYPE_RESOURCEALLOCATIONSETTINGS);
			rasd.setExistence(true);
			
			// initialize the required properties
			
			rasd.setProperty(new Property(Constants.PROP_NAME_NAME, rasdName,
					1));
			
			rasd.setProperty(new Property(Constants.PROP_NAME_SETTINGID, rasdName,
					1));
			
			rasd.setProperty(new Property(Constants.PROP_NAME_ALLOCATIONUNITS,
					Constants.PROP_VAL_ALLOCATIONUNITS_MB, 1));
			
			
			rasd.setProperty(new Property(Constants.PROP_NAME_VIRTUALMINIMUM, 
					virtualminimum, 8));
			rasd.setProperty(new Property(Constants.PROP_NAME_VIRTUALQUANTITY, 
					virtualquantity, 8)); 
			rasd.setProperty(new Property(Constants.PROP_NAME_VIRTUALLIMIT, 
					virtuallimit, 8));
			rasd.setProperty(new Property(Constants.PROP_NAME_AUTOMATICALLOCATION,
					true, 15));
			rasd.setProperty(new Property(Constants.PROP_NAME_AUTOMATICDEALLOCATION,
					true, 15));
			rasd.setProperty(new Property(Constants.PROP_NAME_MAPPINGBEHAVIOR,
					Short.valueOf(Constants.PROP_VAL_MAPPINGBEHAVIOR_NOTSUPPORTED),
					6));
			rasd.setProperty(new Property(Constants.PROP_NAME_RESOURCETYPE,
					Integer.valueOf(Constants.PROP_VAL_RESOURCETYPE_MEMORY), 7));
			// TRANSIENT distinguishes the active allocation from the saved one built by
			// makeDefinedMemoryRASD.
			rasd.setProperty(new Property(Constants.PROP_NAME_CHANGEABLETYPE,
					Short.valueOf(Constants.PROP_VAL_CHANGEABLETYPE_CHANGEABLE_TRANSIENT),
					6));
			
			String dispName = LogUtils.pMsg("TOPOL_MEMCURRENT", null, "Active Shared Memory Allocation");
			rasd.setProperty(new Property(Constants.PROP_NAME_DISPLAYNAME, dispName, 
					1));
			
			if (isShared)
			{
				rasd.setProperty(new Property(
						Constants.PROP_NAME_CONSUMERVISIBILITY, 
						Short.valueOf(Constants.PROP_VAL_CONSUMERVISIBILITY_VIRTUALIZED),
						6));
			}
			else
			{
				rasd.setProperty(new Property(Constants.PROP_NAME_MINIMUM, 
						minimum, 8));
				rasd.setProperty(new Property(Constants.PROP_NAME_RESERVATION, 
						reservation, 8));
				rasd.setProperty(new Property(Constants.PROP_NAME_LIMIT, 
						limit, 8));
				rasd.setProperty(new Property(Constants.PROP_NAME_CONSUMERVISIBILITY, 
						Short.valueOf(Constants.PROP_VAL_CONSUMERVISIBILITY_PASSEDTHROUGH),
						6));
			}
		} 
		catch (ResourceCollectionException rce) 
		{
			logger.logp(Level.WARNING, CLASSNAME, "makeCurrentMemoryRASD", 
					"Exception from RCS", rce);
			throw new VSMException(LogUtils.pMsgE("016", null, 
					rce.getLocalizedMessage(), CLASSNAME, "makeCurrentMemoryRASD"));
		}

		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, "makeCurrentMemoryRASD");
		
		return rasd;
	}

	/**
	 * Create an instance of ResourcAllocationSettingsData using the specified property values
	 * for defined processors.
	 * 
	 * @param lparMEP The LPAR MEP  
	 * @param isShared Whether or not shared processors
	 * @param minimum Minimum limit for shared lpar only
	 * @param reservation Reserved value for shared lpar. For dedicated lpar, this is same as quantity.
	 * @param limit Maximum limit for shared lpar only
	 * @param virtualminimum Minimum value for both shared and dedicated lpar
	 * @param virtualquantity Quantity value for both shared and dedicated lpar
	 * @param virtuallimit Maximum value for both shared and dedicated lpar
	 * @param weight  Weight value used for shared lpar to determine its priority among other running shared partitions
	 * @param poolID  Virtual shared processor pool ID
	 * @return An instance of ResourceAllocationSettingsData
	 * @throws VSMException
	 */
	
	public static ResourceInstance makeDefinedProcessorRASD(
			IManageableEndpoint lparMEP, 
			boolean isShared,
			float minimum,
			float reservation,
			float limit,
			long virtualminimum,
			long virtualquantity,
			long virtuallimit, 
			int weight,
			String poolID) throws VSMException
	{
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, "makeDefinedProcessorRASD");
		
		String rasdName;
		if (isShared) {
			rasdName = ResourceUtils.IBMCOLON + 
				ResourceUtils.getVirtualSystemIdentifier(lparMEP, false) +
				SHARED_PROCESSOR_DEFINED;
		}
		else {
			rasdName = ResourceUtils.IBMCOLON + 
				ResourceUtils.getVirtualSystemIdentifier(lparMEP, false) + 
				DEDICATED_PROCESSOR_DEFINED;
		}
		
		ResourceInstance rasd = null;
		
		try 
		{
			rasd = new ResourceInstance(rasdName, null, 
					Constants.RSC_TYPE_RESOURCEALLOCATIONSETTINGS);
			rasd.setExistence(true);
			
			// initialize the required properties
			
			rasd.setProperty(new Property(Constants.PROP_NAME_NAME, rasdName,
					1));
			rasd.setProperty(new Property(Constants.PROP_NAME_SETTINGID, rasdName,
					1));
			// Processor values are stored in percent of a processor. Whole processor counts are
			// multiplied by 100, so virtualquantity 2 becomes 200.
			rasd.setProperty(new Property(Constants.PROP_NAME_ALLOCATIONUNITS,
					Constants.PROP_VAL_ALLOCATIONUNITS_PERCENT, 1));
			rasd.setProperty(new Property(Constants.PROP_NAME_VIRTUALMINIMUM,
					virtualminimum * 100, 8));
			rasd.setProperty(new Property(Constants.PROP_NAME_VIRTUALQUANTITY,
					virtualquantity * 100, 8));
			rasd.setProperty(new Property(Constants.PROP_NAME_VIRTUALLIMIT,
					virtuallimit * 100, 8));
			rasd.setProperty(new Property(Constants.PROP_NAME_AUTOMATICALLOCATION,
					true, 15));
			rasd.setProperty(new Property(Constants.PROP_NAME_AUTOMATICDEALLOCATION,
					true, 15));
			rasd.setProperty(new Property(Constants.PROP_NAME_MAPPINGBEHAVIOR,
					Short.valueOf(Constants.PROP_VAL_MAPPINGBEHAVIOR_NOTSUPPORTED),
					6));
			rasd.setProperty(new Property(Constants.PROP_NAME_RESOURCETYPE,
					Integer.valueOf(Constants.PROP_VAL_RESOURCETYPE_PROCESSOR), 7));
			rasd.setProperty(new Property(Constants.PROP_NAME_CHANGEABLETYPE,
					Short.valueOf(Constants.PROP_VAL_CHANGEABLETYPE_CHANGEABLE_PERSISTENT),
					6));
			
			String dispName = LogUtils.pMsg("TOPOL_PROCDEFINED", null, "Saved Processor Allocation");
			rasd.setProperty(new Property(Constants.PROP_NAME_DISPLAYNAME, dispName, 
					1));
			
			// Shared processing units are floats, scaled by 100 and truncated toward zero by the
			// cast. For example, 0.5 becomes 50, and 1.255 becomes 125, not 126.
			if(isShared) // virtual share proc
			{
				rasd.setProperty(new Property(Constants.PROP_NAME_MINIMUM,
						(long) (minimum * 100), 8));
				rasd.setProperty(new Property(Constants.PROP_NAME_RESERVATION,
						(long)(reservation * 100), 8));
				rasd.setProperty(new Property(Constants.PROP_NAME_LIMIT,
						(long) (limit * 100), 8));
				rasd.setProperty(new Property(Constants.PROP_NAME_CONSUMERVISIBILITY, 
						Short.valueOf(Constants.PROP_VAL_CONSUMERVISIBILITY_VIRTUALIZED),
						6));
				// PoolID is written for every shared processor RASD, whatever value poolID holds.
				rasd.setProperty(new Property(Constants.PROP_NAME_POOLID,
						poolID, 1));
				// A weight of zero or less leaves the Weight property unset rather than storing
				// it.
				if (weight > 0)
					rasd.setProperty(new Property(Constants.PROP_NAME_WEIGHT,
							weight, 7));
			}
			else // dedicated proc
			{
				// For dedicated processors, the float minimum, reservation and limit parameters
				// are ignored. Minimum, Reservation and Limit repeat the Virtual* values scaled by
				// 100, so Reservation equals VirtualQuantity.
				rasd.setProperty(new Property(Constants.PROP_NAME_MINIMUM,
						virtualminimum * 100, 8));
				rasd.setProperty(new Property(Constants.PROP_NAME_RESERVATION,
						virtualquantity * 100, 8));
				rasd.setProperty(new Property(Constants.PROP_NAME_LIMIT,
						virtuallimit * 100, 8));
				rasd.setProperty(new Property(Constants.PROP_NAME_CONSUMERVISIBILITY, 
						Short.valueOf(Constants.PROP_VAL_CONSUMERVISIBILITY_PASSEDTHROUGH),
						6));
			}
		} 
		catch (ResourceCollectionException rce) 
		{
			logger.logp(Level.WARNING, CLASSNAME, "makeDefinedProcessorRASD", 
					"Exception from RCS", rce);
			throw new VSMException(LogUtils.pMsgE("016", null, 
					rce.getLocalizedMessage(), CLASSNAME, "makeDefinedProcessorRASD"));
		}

		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, "makeDefinedProcessorRASD");
		
		return rasd;
	}
	
	/**
	 * Create an instance of ResourcAllocationSettingsData using the specified property values
	 * for current processors
	 * 
	 * @param lparMEP The LPAR MEP 
	 * @param isShared Whether or not shared processors
	 * @param minimum Minimum limit for shared lpar only
	 * @param reservation Reserved value for shared lpar. For dedicated lpar, this is same as quantity.
	 * @param limit Maximum limit for shared lpar only
	 * @param virtualminimum Minimum value for both shared and dedicated lpar
	 * @param virtualquantity Quantity value for both shared and dedicated lpar
	 * @param virtuallimit Maximum value for both shared and dedicated lpar
	 * @param weight Weight value used for shared lpar to determine its priority
	 *		among other running shared partitions
	 * @param poolID Virtual shared processor pool ID
	 * @return An instance of ResourceAllocationSettingsData
	 * @throws VSMException
	 */
	
	public static ResourceInstance makeCurrentProcessorRASD(
			IManageableEndpoint lparMEP, 
			boolean isShared,
			float minimum,
			float reservation,
			float limit,
			long virtualminimum,
			long virtualquantity,
			long virtuallimit, 
			int weight,
			String poolID) throws VSMException
	{
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, "makeCurrentProcessorRASD");
		
		String rasdName;
		
		if (isShared) {
			rasdName = ResourceUtils.IBMCOLON + 
				ResourceUtils.getVirtualSystemIdentifier(lparMEP, false) +
				SHARED_PROCESSOR_CURRENT;
		}
		else {
			rasdName = ResourceUtils.IBMCOLON + 
				ResourceUtils.getVirtualSystemIdentifier(lparMEP, false) +
				DEDICATED_PROCESSOR_CURRENT;
		}
		
		ResourceInstance rasd = null;
		
		try 
		{
			rasd = new ResourceInstance(rasdName, null, 
					Constants.RSC_TYPE_RESOURCEALLOCATIONSETTINGS);
			rasd.setExistence(true);
			
			// initialize the required properties
			
			rasd.setProperty(new Property(Constants.PROP_NAME_NAME, rasdName,
					1));
			rasd.setProperty(new Property(Constants.PROP_NAME_SETTINGID, rasdName,
					1));
			rasd.setProperty(new Property(Constants.PROP_NAME_ALLOCATIONUNITS,
					Constants.PROP_VAL_ALLOCATIONUNITS_PERCENT, 1));
			rasd.setProperty(new Property(Constants.PROP_NAME_VIRTUALMINIMUM,
					virtualminimum * 100, 8));
			rasd.setProperty(new Property(Constants.PROP_NAME_VIRTUALQUANTITY,
					virtualquantity * 100, 8));
			rasd.setProperty(new Property(Constants.PROP_NAME_VIRTUALLIMIT,
					virtuallimit * 100, 8));
			rasd.setProperty(new Property(Constants.PROP_NAME_AUTOMATICALLOCATION,
					true, 15));
			rasd.setProperty(new Property(Constants.PROP_NAME_AUTOMATICDEALLOCATION,
					true, 15));
			rasd.setProperty(new Property(Constants.PROP_NAME_MAPPINGBEHAVIOR,
					Short.valueOf(Constants.PROP_VAL_MAPPINGBEHAVIOR_NOTSUPPORTED),
					6));
			rasd.setProperty(new Property(Constants.PROP_NAME_RESOURCETYPE,
					Integer.valueOf(Constants.PROP_VAL_RESOURCETYPE_PROCESSOR), 7));
			rasd.setProperty(new Property(Constants.PROP_NAME_CHANGEABLETYPE,
					Short.valueOf(Constants.PROP_VAL_CHANGEABLETYPE_CHANGEABLE_TRANSIENT),
					6));
			
			String dispName = LogUtils.pMsg("TOPOL_PROCCURRENT", null, "Active Processor Allocation");
			rasd.setProperty(new Property(Constants.PROP_NAME_DISPLAYNAME, dispName, 
					1));
			
			// This block repeats the defined-processor logic. The only difference in this method
			// is the name suffix, TRANSIENT changeability and the display text.
			if(isShared) // virtual share proc
			{
				rasd.setProperty(new Property(Constants.PROP_NAME_MINIMUM,
						(long) (minimum * 100), 8));
				rasd.setProperty(new Property(Constants.PROP_NAME_RESERVATION,
						(long) (reservation * 100), 8));
				rasd.setProperty(new Property(Constants.PROP_NAME_LIMIT,
						(long) (limit * 100), 8));
				rasd.setProperty(new Property(Constants.PROP_NAME_CONSUMERVISIBILITY, 
						Short.valueOf(Constants.PROP_VAL_CONSUMERVISIBILITY_VIRTUALIZED),
						6));
				rasd.setProperty(new Property(Constants.PROP_NAME_POOLID,
						poolID, 1));
				if (weight > 0)
					rasd.setProperty(new Property(Constants.PROP_NAME_WEIGHT,
							weight, 7));
			}
			else // dedicated proc
			{
				rasd.setProperty(new Property(Constants.PROP_NAME_MINIMUM,
						virtualminimum * 100, 8));
				rasd.setProperty(new Property(Constants.PROP_NAME_RESERVATION,
						virtualquantity * 100, 8));
				rasd.setProperty(new Property(Constants.PROP_NAME_LIMIT,
						virtuallimit * 100, 8));
				rasd.setProperty(new Property(Constants.PROP_NAME_CONSUMERVISIBILITY, 
						Short.valueOf(Constants.PROP_VAL_CONSUMERVISIBILITY_PASSEDTHROUGH),
						6));
			}
		} 
		catch (ResourceCollectionException rce) 
		{
			logger.logp(Level.WARNING, CLASSNAME, "makeCurrentProcessorRASD", 
					"Exception from RCS", rce);
			throw new VSMException(LogUtils.pMsgE("016", null, 
					rce.getLocalizedMessage(), CLASSNAME, "makeCurrentProcessorRASD"));
		}

		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, "makeCurrentProcessorRASD");
		
		return rasd;
	}
	
	/*
	 * Commit the VSSD and RASDs in RCS. The current version only supports
	 * inactive LPAR case with default proc poolID
	 */
	public static void commitResources(
			IManageableEndpoint lparMEP,
			IManageableEndpoint hostMEP,
			ResourceInstance vssd,
			ResourceInstance definedProc,
			ResourceInstance definedMem,
			boolean isSharedProc,
			String procPoolID,
			boolean isSharedMem,
			boolean isHMC,
			boolean isLparActive,
			ResourceCachingService rcs) throws VSMException
	{
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, "commitResources", new Object[]
			{vssd, definedProc, definedMem});

		// check preconditions
		
		if (isLparActive)
		{
			logger.logp(Level.WARNING, CLASSNAME, "commitResources", 
					"Function not supported yet for active lpar");
			throw new VSMException(LogUtils.pMsgE("016", null, 
					"Function not supported yet for active lpar", CLASSNAME, 
					"commitResources"));
		}

		// A null, empty or ZERO procPoolID counts as the default pool. Any other value is
		// rejected, so past this point procPoolID is null, empty or ZERO.
		if (procPoolID != null && procPoolID.length() > 0 && !Constants.ZERO.equals(procPoolID))
		{
			logger.logp(Level.WARNING, CLASSNAME, "commitResources", 
					"Function not supported yet for non default proc pool");
			throw new VSMException(LogUtils.pMsgE("016", null, 
					"Function not supported yet for non default proc pool", CLASSNAME, 
					"commitResources"));
		}
		
		// Because shared memory is rejected here, the pool loop below only ever selects a
		// primordial pool as memPool.
		if (isSharedMem)
		{
			logger.logp(Level.WARNING, CLASSNAME, "commitResources", 
					"Function not supported yet for shared mem");
			throw new VSMException(LogUtils.pMsgE("016", null, 
					"Function not supported yet for shared mem", CLASSNAME, 
					"commitResources"));
		}
		
		// The server resource itself is read from the caching service and added next to the new
		// VSSD, so that the DefinedUsing relationship has both ends in the collection.
		ResourceReference lparRef = new ResourceReference(null, lparMEP.getGUID(), 
				lparMEP.getResourceType());
		ResourceCollection coll = ResourceUtils.getResourceCollection(lparMEP);
		coll.addResourceInstance(Constants.RSC_TYPE_SERVER,
				ResourceUtils.getResource(rcs, lparRef));
		coll.addResourceInstance(Constants.RSC_TYPE_VIRTUALSYSTEMSETTINGS, vssd);
		
		RelationshipInstance lpar2vssd = new RelationshipInstance(null, 
				Constants.REL_TYPE_DEFINEDUSING);
		lpar2vssd.setSourceReference(lparRef);
		lpar2vssd.setTargetReference(vssd.getResourceReference());
		lpar2vssd.setRelationshipId(String.valueOf(System.identityHashCode(lpar2vssd)));
		coll.addRelationshipInstance(Constants.REL_TYPE_DEFINEDUSING, lpar2vssd);
		
		// Pool accounting runs only for non-HMC hosts. Because of that, the isHMC argument passed
		// to the two update methods is always false in this call.
		if (!isHMC)
		{
			// find the pools from which the RASDs are allocated from
			ResourceInstance[] pools = 
				ResourceUtils.getResourcePoolsForHost(rcs,  hostMEP);
			ResourceInstance primProcPool = null;
			ResourceInstance procPool0 = null;
			ResourceInstance procPool = null;
			ResourceInstance primMemPool = null;
			ResourceInstance memPool = null;
			if (pools != null)
			{
				for(ResourceInstance pool: pools)
				{
					if(logger.isLoggable(Level.FINEST))
						logger.logp(Level.FINEST, CLASSNAME,  "commitResources", pool.toString());
					
					Property typeProp = pool.getProperty(Constants.PROP_NAME_RESOURCETYPE);
					Property primProp = pool.getProperty(Constants.PROP_NAME_PRIMORDIAL);
					Property collIdProp = pool.getProperty(Constants.PROP_NAME_COLLECTIONID);
					
					// Ensure that the ResourceType and Primordial properties are set
					if (typeProp == null || typeProp.getValue() == null)
						continue; // ResourceType must be set
	
					// ResourceType must hold an Integer and Primordial a Boolean. Any other value
					// type throws ClassCastException, not a skip.
					Integer type = (Integer) typeProp.getValueObject();
					boolean isPrim = false;
					if (type.intValue() == Constants.PROP_VAL_RESOURCETYPE_MEMORY ||
							type.intValue() == Constants.PROP_VAL_RESOURCETYPE_PROCESSOR)
					{
						if (primProp == null || primProp.getValueObject() == null)
						{
							// ResourcePool objects for Memory and Processor should have their
							// Primordial property set
							logger.logp(Level.WARNING, CLASSNAME, "commitResources", 
									"Skipping ResourcePool, Primordial is not set: " + pool);
							continue;
						}
						isPrim = ((Boolean) primProp.getValueObject()).booleanValue();
					}
	
					// Save references to the pools for memory and processor 
					if (type.intValue() == Constants.PROP_VAL_RESOURCETYPE_MEMORY)
					{
						// With isSharedMem false, memPool is the last primordial memory pool seen.
						// Whenever memPool is set, primMemPool is also set.
						if ((isSharedMem && !isPrim) || (!isSharedMem && isPrim))
						{
							memPool = pool;
						}
	
						if (isPrim)
						{
							primMemPool = pool; 
						}
						if(logger.isLoggable(Level.FINEST))
							logger.logp(Level.FINEST, CLASSNAME, "commitResources",
								"MEM POOL FOUND" + pool.toString());
					}
					else if (type.intValue() == Constants.PROP_VAL_RESOURCETYPE_PROCESSOR)
					{
						if (isPrim)
						{
							primProcPool = pool; 
						}
						
						// non-primordial proc pools are identified by their CollectionID
						if (isPrim || (collIdProp != null && collIdProp.getValue() != null))
						{
							// for now, only default pool is supported for new shared lpar
							if (!isPrim && collIdProp.getValue().equals(Constants.ZERO))
							{
								procPool0 = pool;
							}
							
							if (isSharedProc)
							{
								// For shared processors, a null procPoolID is taken as the default
								// pool, ZERO. An empty procPoolID matches
								// only a pool whose CollectionID is empty.
								if (!isPrim && (procPoolID == null ? Constants.ZERO : procPoolID)
										.equalsIgnoreCase(collIdProp.getValue()))
								{
									procPool = pool;
									
									if(logger.isLoggable(Level.FINEST))
										logger.logp(Level.FINEST, CLASSNAME, "commitResources",
										"PROC POOL FOUND" + pool.toString());
								}
							} 
							else if (isPrim)
							{
								procPool = pool;
								if(logger.isLoggable(Level.FINEST))
									logger.logp(Level.FINEST, CLASSNAME, "commitResources",
									"PROC POOL FOUND" + pool.toString());
							}
						}
						else
						{
							logger.logp(Level.WARNING, CLASSNAME, "commitResources", 
									"Skipping ResourcePool, Primordial is not set and CollectionID is not set: " + pool);
							continue;
						}
					}
				}
			}
			
			// If any required pool is missing, the method returns without throwing and without
			// committing anything, not even the VSSD. The caller cannot tell this from success.
			if (memPool == null || procPool == null || primProcPool == null 
					|| procPool0 == null)
			{
				logger.logp(Level.WARNING, CLASSNAME, "commitResources", 
				"Cancelled because the ResourcePools cannot be found ");
				return;
			}
				
			// These values are read back from the RASD as stored, so processors are in percent
			// units. For example, 2 dedicated processors give assignedProc 200. The property
			// values must be Long, as the make methods store them.
			long assignedProc = 0, assignedProcUnit = 0;
			Property virtualQuantity = definedProc.getProperty(Constants.PROP_NAME_VIRTUALQUANTITY);
			if (virtualQuantity != null && virtualQuantity.getValue() != null)
				assignedProc = ((Long) virtualQuantity.getValueObject()).longValue();
			// Reservation is used only for shared processors. For dedicated processors,
			// assignedProcUnit stays 0.
			if (isSharedProc)
			{
				Property reservation = definedProc.getProperty(Constants.PROP_NAME_RESERVATION);
				if (reservation != null && reservation.getValue() != null)
					assignedProcUnit = ((Long) reservation.getValueObject()).longValue();
			}
			// assignedMem is in megabytes, as written by the memory RASD methods.
			long assignedMem = 0;
			virtualQuantity = definedMem.getProperty(Constants.PROP_NAME_VIRTUALQUANTITY);
			if (virtualQuantity != null && virtualQuantity.getValue() != null)
				assignedMem = ((Long) virtualQuantity.getValueObject()).longValue();
			
			// update the MaxAllocation values

			updateProcPoolForInactiveLPAR(hostMEP, isSharedProc, isHMC, assignedProc, 
					assignedProcUnit, primProcPool, procPool0);
			updateDedicatedMemPoolInactiveLPAR(hostMEP, isHMC, assignedMem, primMemPool);
						
			coll.addResourceInstance(Constants.RSC_TYPE_RESOURCEPOOL, primProcPool);
			coll.addResourceInstance(Constants.RSC_TYPE_RESOURCEPOOL, procPool);
			coll.addResourceInstance(Constants.RSC_TYPE_RESOURCEPOOL, memPool);	
		}
		
		// add the RASD's to the collection 
		
		addRASDToColl(coll, vssd, definedProc, null);
		addRASDToColl(coll, vssd, definedMem, null);
		
		// commit the new resource collection if it doesn't exist on DCM yet
		List<ResourceReference> existingVSSD = 
			ResourceUtils.getRelatedTargetResources(rcs, lparRef, 
					Constants.RSC_TYPE_VIRTUALSYSTEMSETTINGS, 
					Constants.REL_TYPE_DEFINEDUSING);
		// When the LPAR already has a VSSD through DefinedUsing, nothing is committed, including
		// the pool changes made above. Only a warning is logged.
		if (existingVSSD.size() > 0) {
			logger.logp(Level.WARNING, CLASSNAME, "commitResources", 
					"Ignoring commit, VSSD is already in DCM: " + 
					existingVSSD.get(0));
		}
		else {
			ResourceUtils.commitResourceCollection(rcs, coll);
		}
		
		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, "commitResources");
	}
	
	/**
	 * Reduces MaxAllocation by the new LPAR's processors and writes the same result to both the
	 * primordial pool and pool 0. Dedicated LPARs subtract assignedProcs from the primordial
	 * pool's value. Shared LPARs subtract assignedProcUnits from pool 0's value.
	 */
	private static void updateProcPoolForInactiveLPAR(IManageableEndpoint hostMEP,
			boolean isShared, boolean isHMC, long assignedProcs, long assignedProcUnits, 
			ResourceInstance primPool, ResourceInstance procPool0) throws VSMException
	{
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, "updateProcPoolForInactiveLPAR");

		String sysName = Utils.getMEPName(hostMEP);
		try {
			if (!isShared && !isHMC) { 
				// dedicated: update max alloc for the system primary native pool
				long oldMaxAlloc = ((Long)RscUtils.getPropertyObject(sysName, primPool, 
						Constants.PROP_NAME_MAXALLOCATION)).longValue();
				// The result is clamped at zero. For example, MaxAllocation 800 with 200 assigned
				// gives 600, and with 900 assigned gives 0.
				Long updatedMaxAlloc = oldMaxAlloc >= assignedProcs ? oldMaxAlloc - assignedProcs : 0L;
				primPool.setProperty(new Property(Constants.PROP_NAME_MAXALLOCATION,
						updatedMaxAlloc, 8));
				// also update the pool0 max alloc with the same value
				procPool0.setProperty(new Property(Constants.PROP_NAME_MAXALLOCATION,
						updatedMaxAlloc, 8));
			}
			if (isShared && !isHMC) {
				// shared: update max alloc for pool0
				long oldMaxAlloc = ((Long)RscUtils.getPropertyObject(sysName, procPool0, 
						Constants.PROP_NAME_MAXALLOCATION)).longValue();
				// The same clamp applies here. For example, pool 0 at 400 with 150 units reserved
				// gives 250, and both pools are set to 250.
				Long updatedMaxAlloc = oldMaxAlloc >= assignedProcUnits ? oldMaxAlloc - assignedProcUnits : 0L;
				procPool0.setProperty(new Property(Constants.PROP_NAME_MAXALLOCATION,
						updatedMaxAlloc, 8));
				// also update the system native pool
				primPool.setProperty(new Property(Constants.PROP_NAME_MAXALLOCATION,
						updatedMaxAlloc, 8));
			}
		}
		catch (ResourceCollectionException rce) 
		{
			logger.logp(Level.WARNING, CLASSNAME,  "updateProcPoolForInactiveLPAR", 
					"Exception from RCS", rce);
			throw new VSMException(LogUtils.pMsgE("016", null, 
					rce.getLocalizedMessage(), CLASSNAME, "updateProcPoolForInactiveLPAR"));
		}

		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, "updateProcPoolForInactiveLPAR");
	}
	
	/**
	 * Reduces the primordial memory pool's MaxAllocation by assignedMem in megabytes, clamped at
	 * zero. For example, 16384 minus 4096 gives 12288.
	 */
	private static void updateDedicatedMemPoolInactiveLPAR(IManageableEndpoint hostMEP,
			boolean isHMC, long assignedMem, ResourceInstance primMemPool) throws VSMException
	{
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, "updateDedicatedMemPoolInactiveLPAR");
		
		String sysName = Utils.getMEPName(hostMEP);
		try
		{
			// only the primordial memory pool is updated, and not for the HMC case
			if (!isHMC)
			{
				// MaxAllocation must be present as a Long. The result of getPropertyObject is
				// unboxed directly.
				long oldMaxAlloc = ((Long)RscUtils.getPropertyObject(sysName, primMemPool, 
						Constants.PROP_NAME_MAXALLOCATION)).longValue();
				Long updatedMaxAlloc = oldMaxAlloc >= assignedMem ? oldMaxAlloc - assignedMem : 0L;
				primMemPool.setProperty(new Property(Constants.PROP_NAME_MAXALLOCATION,
						updatedMaxAlloc, 8));	
			}				
		} 
		catch (ResourceCollectionException rce) 
		{
			logger.logp(Level.WARNING, CLASSNAME,  "updateDedicatedMemPoolInactiveLPAR", 
					"Exception from RCS", rce);
			throw new VSMException(LogUtils.pMsgE("016", null, 
					rce.getLocalizedMessage(), CLASSNAME, "updateDedicatedMemPoolInactiveLPAR"));
		}

		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, "updateDedicatedMemPoolInactiveLPAR");
	}
	
	// used by commitResources function only
	private static void addRASDToColl(ResourceCollection coll, 
			ResourceInstance vssd, ResourceInstance rasd, ResourceInstance pool)
	{
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, "addRASDToColl");
		
		if (rasd == null)
			return;
		
		coll.addResourceInstance(Constants.RSC_TYPE_RESOURCEALLOCATIONSETTINGS, rasd);
		RelationshipInstance vssd2rasd = new RelationshipInstance(null, 
				Constants.REL_TYPE_CONTAINS);
		vssd2rasd.setSourceReference(vssd.getResourceReference());
		vssd2rasd.setTargetReference(rasd.getResourceReference());
		// The relationship ID is the identity hash code of the new relationship object, turned
		// into a string.
		vssd2rasd.setRelationshipId(String.valueOf(System.identityHashCode(vssd2rasd)));
		coll.addRelationshipInstance(Constants.REL_TYPE_CONTAINS, vssd2rasd);
		
		if (pool != null)
		{
			RelationshipInstance rasd2pool = new RelationshipInstance(null, 
					Constants.REL_TYPE_ALLOCATEDFROM);
			rasd2pool.setSourceReference(rasd.getResourceReference());
			rasd2pool.setTargetReference(pool.getResourceReference());
			rasd2pool.setRelationshipId(String.valueOf(System.identityHashCode(rasd2pool)));
			coll.addRelationshipInstance(Constants.REL_TYPE_ALLOCATEDFROM, rasd2pool);
		}

		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, "addRASDToColl");
	}

}
