/*
 * Base implementation of IVirtualUtilities2 for Power endpoints. It lists the child endpoints of a
 * platform manager or host, routes extended-property queries by endpoint role, validates wizard
 * input, and serves several runCommand helper operations. Subclasses supply the abstract members
 * and call the protected helpers. Those helpers read their input by position from a
 * List<Property>; the path-count and rperf helpers then clear that same list and refill it with
 * their results, so the caller's list is both input and output. Endpoints are resolved from OIDs
 * through MEUtils or the manageable-element service. All members share one static logger and class
 * name for entry and exit tracing at FINER.
 */
package com.ibm.vmcontrol.rf.power.lifecycle.extension;

import com.ibm.director.vsm.common.capabilities.Capability;
import com.ibm.director.vsm.common.capabilities.IParameterTableListener;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterLong;
import com.ibm.director.vsm.common.capabilities.ParameterTable;
import com.ibm.director.vsm.common.capabilities.ParameterTableEvent;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.director.vsm.services.extensions.IVirtualUtilities2;
import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceReference;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.console.navigator.model.ext.UsmiService;
import com.ibm.usmi.services.manageablecomponent.IManageableComponent;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.usmi.services.task.IActivationContext;
import com.ibm.vmcontrol.rf.power.Constants;
import com.ibm.vmcontrol.rf.power.Services;
import com.ibm.vmcontrol.rf.power.endpoint.Host;
import com.ibm.vmcontrol.rf.power.endpoint.PlatformManager;
import com.ibm.vmcontrol.rf.power.lifecycle.api.StorageInfo;
import com.ibm.vmcontrol.rf.power.lifecycle.capabilities.AssignedDisksTable;
import com.ibm.vmcontrol.rf.power.lifecycle.capabilities.CapabilityUtils;
import com.ibm.vmcontrol.rf.power.lifecycle.properties.PowerVirtualizationProperties;
import com.ibm.vmcontrol.rf.power.lifecycle.properties.QueryServerProperties;
import com.ibm.vmcontrol.rf.power.lifecycle.utils.LifecycleUtils;
import com.ibm.vmcontrol.rf.power.resources.ResourceUtils;
import com.ibm.vmcontrol.rf.power.rperf.RPerf;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;
import com.ibm.vmcontrol.rf.power.utilities.MessageUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

@Copyright(
		"\n\nLicensed Materials - Property of Example Corp.\n\n" +
		"(C) Copyright Example Corp. 2011, 2013 All Rights Reserved.\n\n" +
		"US Government Users Restricted Rights - Use, duplication or\n" +
		"disclosure restricted by GSA ADP Schedule Contract with\n" +
		"Example Corp.\n\n\n"
)
public abstract class PowerVirtualUtilitiesExtensionCommon implements IVirtualUtilities2
{
	/**
	 * Names the shared logger and is passed as the source class in every logp, entering and
	 * exiting call, so subclass calls into these methods are traced under this class.
	 */
	private static String CLASSNAME = PowerVirtualUtilitiesExtensionCommon.class.getName();
	
	/**
	 * One logger serves every method here. Each trace line is built only after an isLoggable
	 * check, so the string concatenation costs nothing when FINER or FINEST is off.
	 */
	private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");
	
	abstract public String getId();
	
	
    protected static final int FIND_RPERF_PHYP = 2;
    protected static final int FIND_DEFAULT_RPERF_PHYP = 3;

    protected static final String TIMEOUT = "TimeOut";
    protected static final String OPTICALPATH = "OpticalPath";
    protected static final String OPTICALFILENAME = "OpticalFileName";
    protected static final String OPTICALFILECONTENTS = "OpticalFileContents";
    protected static final String ISVIOSNEXTGEN = "IsVIOSNextgen";
    protected static final String ISREMOTERESTART = "IsRemoteRestart";
    protected static final String OPTICALTIMEOUT = "OpticalTimeOut";
    
    protected static final String POWEROPERATION = "PowerOperation";
    protected static final String BOOTOPENFIRMWARE = "bootopenfirmware";
    protected static final String BOOTNORMAL = "bootnormal";
    protected static final String BOOTNORMALWITHKEYLOCKANDIPLTYPE = "bootnormalwithkeylockandipltype";
    protected static final String SHUTDOWN = "shutdown";
    protected static final String SHUTDOWN_IMMED = "shutdown_immediate";
    protected static final String OSSHUTDOWN = "osshutdown";
    protected static final String WAITFORSTATE = "waitforstate";
    protected static final String DESIREDSTATE = "DesiredState";
    protected static final String REACHEDSTATE = "ReachedState";
    protected static final String KEYLOCKPOSITION = "KeylockPosition";
    protected static final String IPLTYPE = "IPLType";
    protected static final String IGNORERRDEVFAILURE = "ignorerrdevupdatefailure";
    
    /** PowerVM server operation name */
    public static final String PHYP_POWEROP_GET_CURRENT_STATE = "getcurrentstate";
    
    /** PowerVM result keys */
    protected static String PHYP_POWEROP_CURRENT_STATE = "CurrentState";
    
    /** PowerVM power states */
    public static String PHYP_POWEROP_DESIRED_STATE_SUSPENDED = "Suspended";
    public static String PHYP_POWEROP_DESIRED_STATE_SUSPENDING = "Suspending";
    public static String PHYP_POWEROP_DESIRED_STATE_RESUMING = "Resuming";
    public static String PHYP_POWEROP_DESIRED_STATE_MIGRATING_NOT_ACTIVE = "Migrating Not Active";
    public static String PHYP_POWEROP_DESIRED_STATE_MIGRATING_RUNNING = "Migrating Running";
    public static String PHYP_POWEROP_DESIRED_STATE_HARDWARE_DISCOVERY = "Hardware Discovery"; 
    
    /**
     * Message id used by getStoragePathCount and findRperf when the caller's parameters or target
     * do not fit the command.
     */
    protected static final String ERROR_087 = "087";
    protected static final String CALLER_PASSED_OID_MSG = "Caller passed in OID ";
    protected static final String PROP_IS_0_MSG = "Property is {0}";
    protected static final String TYPE_HMC_MSG = " is of type HMC: ";
    protected static final String DEVICE_ID = "deviceId ";
    protected static final String PLEASE_UPDATE_MSG = "Please update platform manager to HMC 7.3.4.0 SP2 (or later) or IVM 2.1.2.0 (or greater).";
    protected static final String DEVICE = "Device ";
    protected static final String UNKNOWN_TYPE = "Unknown type ";
    
    /**
     * Prefix for the not-found message in getServerOID; the OID text is appended to it.
     */
    protected static final String TARGET_NOT_FOUND_MSG = "Target MEP not found, oid= ";
    protected static final String RUN_INVENTORY = "). Try running extended inventory on this host.";
    protected static final String UNABLE_TO_RETRIEVE_SAMPLE_RATE = "Unable to retrieve metrics sample rate for host (OID:";

    protected static String UTILIZATION_DATA_MSG = "Utilization data collection is not enabled for host, oid=";
    protected static String METRIC_UNAVAILABLE_MSG = "Metric unavailable, oid:metric=";
    protected static final String MSGTEXT_UNAVAILABLE = "Message text for this message ID is not available.";
    
	/**
	 * Resolves the OID to an endpoint and returns the object IDs of its children. With role ALL,
	 * the endpoint's own type picks the branch; PLATFORM_MANAGER or HOST forces one. A role that
	 * matches neither branch yields an empty array. Any exception, including a null role or a
	 * failed lookup, is logged at SEVERE and the method returns null instead of throwing, so
	 * callers must allow for a null result.
	 */
	public long[] getChildren(long deviceOID, String role, boolean deepSearch, Locale locale)
	throws VSMException
{
	String METHODNAME = "getChildren";
	if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, METHODNAME);
	
	long[] oids = null;

	LogUtils.setLocale(locale);
	List<IManageableComponent> children = new ArrayList<IManageableComponent>();
	
	try
	{
		// Get the target MEP (HMC, IVM, host).
		IManageableEndpoint targetMEP = MEUtils.getTargetMEP(deviceOID);

		// && binds tighter than ||, so this reads (ALL and a platform manager) or
		// PLATFORM_MANAGER. An explicit PLATFORM_MANAGER role takes this branch whatever the
		// endpoint's type.
		if (role.equals("ALL") && MEUtils.isPlatformManager(targetMEP)
				|| role.equals("PLATFORM_MANAGER"))
		{
			children.addAll(PlatformManager.getHostsOffPM(targetMEP));

			// If we're doing a deep search
			// then append the LPAR children of all of the host children.
			if (deepSearch)
			{
				// The size is captured before any LPARs are appended, so the loop visits only the
				// original host entries. For example, 2 hosts with 3 LPARs each end with 8
				// entries, yet the loop still runs only twice.
				int numHosts = children.size();
				for (int i = 0; i < numHosts; i++)
				{
					// If its a host (not a blade).
					if (children.get(i) instanceof IManageableEndpoint)
					{
						// Only endpoint children get their LPARs appended; other component
						// children stay in the list with nothing added after them.
						children.addAll(Host.getLpars((IManageableEndpoint) children.get(i)));
					}
				}
			}
		}

		else if (role.equals("ALL") && MEUtils.isHost(targetMEP)
				|| role.equals("HOST"))
		{
			// Same precedence as above: (ALL and a host) or HOST. Because this is an else-if, an
			// ALL role on an endpoint that is neither a manager nor a host skips both branches.
			children.addAll(Host.getLpars(targetMEP));
		}

		// Populate the OIDs of the child endpoints.
		oids = new long[children.size()];
		// Array order follows list order: hosts first, then each host's LPARs in host order.
		for (int i = 0; i < oids.length; i++)
		{
			oids[i] = children.get(i).getObjectID();
		}

	}
	catch (Exception e)
	{
		// Swallowed here, so the null assigned to oids above is what the caller receives.
		logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Exception", e);
	}

	if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, METHODNAME);
	return oids;
}
	   
    
    /**
     * Use the common properties, plus the target MEP,
     * to query more properties from the Platform Manager, Host or LPAR.
     */
    protected ParameterList
            getExtendedProperties( IManageableEndpoint targetMEP, ParameterList commonProperties, Locale locale, QueryServerProperties queryServerProperties)
                    throws VSMException {
        String METHODNAME = "getExtendedProperties";
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME);
        LogUtils.setLocale(locale);

        ParameterList virtualParms = null;
        // A new properties helper is made on each call; nothing from it is kept between calls.
        PowerVirtualizationProperties virtualProps = new PowerVirtualizationProperties();

        if (logger.isLoggable(Level.FINEST))
            logger.finest("targetName=" + MEUtils.getMEName(targetMEP));
        
        try {
        	// Role checks run in the order manager, host, LPAR. The host query is the only one not
        	// given queryServerProperties. Any other role throws the -20 exception below.
        	if (MEUtils.isPlatformManager(targetMEP)) {
                virtualParms = virtualProps.getPlatformManagerProperties(targetMEP, commonProperties, queryServerProperties);
            } else if (MEUtils.isHost(targetMEP)) {
                virtualParms = virtualProps.getHostProperties(targetMEP, commonProperties);
            } else if (MEUtils.isLPAR(targetMEP)) {
                virtualParms = virtualProps.getLparProperties(targetMEP, commonProperties, queryServerProperties);
            } else {
            	String subs[] = {MEUtils.getMEName(targetMEP)};
        		String dft = "MEP "+subs[0]+"does not perform expected SystemRole";
        		throw new VSMException(LogUtils.pMsgE("005", subs, dft, CLASSNAME, METHODNAME), -20);
            }
        }
        catch (Exception e) {
        	logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Exception", e);
        	// Every failure inside the try, including the role exception above, is logged and
        	// replaced by a new VSMException built only from the localized message, so the -20
        	// code is not passed on to the caller.
        	throw new VSMException(e.getLocalizedMessage());
        }
        
        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, METHODNAME);
        return virtualParms;
    }
    
    /**
     * OID form for subclasses; the protected overload above takes an already resolved endpoint and
     * does the role dispatch.
     */
    public abstract ParameterList
            getExtendedProperties( long deviceOID, ParameterList commonProperties, Locale locale)
                    throws VSMException;
    
    abstract public Property
    getMetricData( long deviceOID, String metricName, int sampleType, boolean forceRefresh, Locale locale)
    throws VSMException;
    
    abstract public List<String>
    getSupportedMetrics( long deviceOID, List<String> metrics, Locale locale)
    throws VSMException;
    
    abstract public boolean isCompatibleTarget( long deviceOID, int commandID);
    
    abstract public List<Property> runCommand(int commandID, long serverOID, List<Property> params, IActivationContext ac, Locale locale) throws VSMException;
    
    
	/**
	 * Validate the user's input.
	 */
	public void
    validate( long serverOID, Capability capability, Locale locale)
            throws VSMException
	{
		String METHODNAME = "validate";
		if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, METHODNAME);
		
		CapabilityUtils.logCapabilityParameters(capability, "validate");
		
		ParameterList parmList = capability.getKnownParameterList();

		// Save the type of validation, to distinguish between a full page or
		// an individual field.
		String validationType = "null";
		// Parameters 285 and 286 carry the validation type and the requesting page. When either is
		// absent, its variable keeps the literal text "null", so the equals checks below run
		// without a null check and simply match no branch.
		ParameterText validationTypeParm = (ParameterText) parmList.getParameter(285);
		if (validationTypeParm != null)
		{
			validationType = validationTypeParm.getValue();
		}

		// Save the name of the page from which the validation was called.
		String requestingPage = "null";
		ParameterText requestingPageParm = (ParameterText) parmList.getParameter(286);
		if (requestingPageParm != null)
		{
			requestingPage = requestingPageParm.getValue();
		}
		
		if (logger.isLoggable(Level.FINEST))
		{
			logger.finest("validationType=" + validationType + ", requestingPage=" + requestingPage);
		}

		// If we're validating only the LPAR name.
		if (validationType.equals("FIELD")
				&& requestingPage.equals("NAME_PAGE"))
		{
			// Get the LPAR name the user entered.
			// Clean up the user's input, by trimming the leading and trailing whitespace.
			ParameterText lparName = (ParameterText) parmList.getParameter(15);
			// The trimmed text is written back before validation, so the capability keeps exactly
			// what was checked; for example, " lpar1 " is stored and validated as "lpar1". A
			// missing parameter 15 throws a NullPointerException, which this method does not
			// catch.
			String userInput = lparName.getValue().trim();
			// getServerOID first maps an OperatingSystem OID to its single LPAR, so name
			// validation runs against the server even when the request came from an OS.
			lparName.setValue(userInput);
			
			// Validate the LPAR name.
			LifecycleUtils.validateLPARName(getServerOID(serverOID), userInput);
		}

		// Else if we're validating only Create New Disk name.
		else if (validationType.equals("FIELD")
				&& requestingPage.equals("CREATE_NEW_DISK_PAGE"))
		{
			// Get the Create New Disk name the user entered.
			// Clean up the user's input, by trimming the leading
			// and trailing whitespace.
			ParameterText diskName = (ParameterText) parmList.getParameter(25);
			// Trimmed and stored back for the same reason as the LPAR name above.
			String userInput = diskName.getValue().trim();
			diskName.setValue(userInput);
			
			if (logger.isLoggable(Level.FINEST)) logger.finest("volumeLabel=" + userInput);
			// Get the current volume labels.
			AssignedDisksTable assignedDisksTable = new AssignedDisksTable(capability);
			// Uniqueness is checked against the names already in this capability's assigned disks
			// table. A null context is passed here, whereas validateField passes its activation
			// context.
			List<String> currentNames = assignedDisksTable.getCreateNewDiskNames();
			// Validate the volume label for length, characters, and uniqueness.
			ResourceUtils.validateDiskName(Services.getRCS(), getServerOID(serverOID), userInput,
					currentNames, null);
			
			// If it's a new PV, LU or NPIV volume
			// then validate the label with SVC.
			String diskType = LifecycleUtils.getCreateNewDiskType(diskName.getResourceId());
			// Only new PV, LU or NPIV types go on to the storage-pool check; for any other type
			// the name check above is the whole validation. The type is derived from the disk name
			// parameter's resource id.
			if (diskType.equals(Constants.VOLUME_TYPE_PV_NEW)
				|| diskType.equals(Constants.VOLUME_TYPE_LU_NEW)
				|| diskType.equals(Constants.VOLUME_TYPE_NPIV_NEW))
			{
				if (logger.isLoggable(Level.FINEST)) logger.finest("diskType=" + diskType);
				
				// Try getting the Storage Pools table from the Create New Disk parameters.
				ParameterTable storagePoolsTable = LifecycleUtils.getStoragePoolsTable(parmList);
				// With no pools table, the SVC check is skipped without error.
				if (storagePoolsTable != null)
				{
					if (logger.isLoggable(Level.FINEST))
						logger.finest("storagePoolsTable found, label=" + storagePoolsTable.getLabel());
					
					// Get the selected storage pool row.
					ParameterList selectedPool = storagePoolsTable.getValues();
					// A null table value becomes an empty array, so the single-row test below
					// fails quietly instead of throwing.
					ParameterList[] selectedRow = selectedPool != null ? selectedPool.getNestedParameterLists() : new
							ParameterList[0];
					// The SVC label check runs only when exactly one pool row is selected; zero or
					// several rows skip it.
					if (selectedRow.length == 1)
					{
						// Get the type of the storage pool.
						ParameterText poolTypeParm = (ParameterText) selectedRow[0].getParameter(10);
						String poolType = poolTypeParm.getValue();
						
						if (logger.isLoggable(Level.FINEST)) logger.finest("poolType=" + poolType);
						// Pools of type STORAGE_SYSTEM_POOL skip the SVC check. For every other
						// type, the row must hold the pool OID in parameter 310 as a
						// ParameterLong, or the cast below fails.
						if (!poolType.equals("STORAGE_SYSTEM_POOL"))
						{
							// Get the oid of the storage pool.
			     			ParameterLong poolOidParm = (ParameterLong) selectedRow[0].getParameter(310);
			     			long poolOid =  poolOidParm.getValue();
			     			
			     			if (logger.isLoggable(Level.FINEST)) logger.finest("poolOid=" + poolOid);
			     			// Validate the volume label with SVC.
			     			LifecycleUtils.validateVolumeLabelSVS(poolOid, userInput);
						}
					}
				}
			}
		}
		
		// Else if we're validating the disks page, update the disk status.
		else if (validationType.equals("PAGE")
				&& requestingPage.equals("DISKS_PAGE"))
		{
			// On the disks page, no field is checked: the disk status is set on a table built from
			// this capability, then the table's contents are logged.
			AssignedDisksTable assignedDisksTable = new AssignedDisksTable(capability);
			assignedDisksTable.setDiskStatus();
			assignedDisksTable.logContents();
		}
		
		// Any other pair of validation type and page falls through with nothing validated.
		if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, METHODNAME);
	}
	    
    /**
	 * Validate the user's input.
	 * 
	 * Field level validation of the virtual disk name input field.
	 * 
	 */
	protected void
			validateField( List<Property> params, long serverOID, IActivationContext context)
					throws VSMException 
	{
		String METHODNAME = "validateField";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, "validateField", Long.valueOf(serverOID));
		// params is read by position. Index 0 is the action ID and index 1 the parameter ID, both
		// Integer; index 2 is the entered text, which is trimmed. Index 3, read only in the
		// disk-name case, is a String[] of existing names. Indexes 0 to 2 are read on every call,
		// so a shorter list or a wrong type fails here and is wrapped below.
		try 
		{
			// Get the action ID.
			int actionID = ((Integer) params.get(0).getValueObject()).intValue();
			// Get the parameter ID of the parameter being validated.
			int parameterID = ((Integer) params.get(1).getValueObject()).intValue();
			// Get the value of the input field
			String userInput = params.get(2).getValue().trim();
			
			// If the action is ACTION_MODIFY_HOST, and the name of the disk is being validated
			if (actionID == 6 && parameterID == 25)
			{
				// Reached only for action 6 with parameter 25, which the trace names
				// ACTION_MODIFY_HOST and PARAM_DISK_VIRTUAL_DISK_NAME; every other pair returns
				// with nothing checked.
				if (logger.isLoggable(Level.FINEST))
					logger.finest("actionId=" + "ACTION_MODIFY_HOST" + ", parameterId=" + "PARAM_DISK_VIRTUAL_DISK_NAME");
				
				// Get the current volume labels.
				String[] currentDiskNames = (String[]) params.get(3).getValueObject();
				// The array is copied into a list because validateDiskName takes a List. A null
				// array fails on its length and ends up in the catch below.
				List<String> currentNames = new ArrayList<String>();
				for (int i = 0; i < currentDiskNames.length; i++)
				{
					currentNames.add(currentDiskNames[i]);
				}
				
				// Validate the volume label for length, characters, and uniqueness.
				ResourceUtils.validateDiskName(Services.getRCS(), serverOID, userInput, currentNames, context);
			}
		}
		catch (Exception e) 
		{
			// Any failure, including one from validateDiskName, is rethrown as a VSMException
			// whose text comes from LogUtils.getValidErrorMsg.
			throw new VSMException(LogUtils.getValidErrorMsg(e.getLocalizedMessage(), CLASSNAME, METHODNAME, e));
		}
		if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, "validateField");
	}
    
	/**
     * Get the OID of the target Server.
     */
    protected static long getServerOID(long mepOID) throws VSMException
    {
    	String METHODNAME = "getServerOID";
    	if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, METHODNAME, Long.valueOf(mepOID));

    	// Get the ME from the oid.
    	List <Long> oids = new ArrayList <Long>(1);
		// getByID takes a list, so the single OID is wrapped in a one-element list.
		oids.add(new Long(mepOID));
		// The result is used only if it holds exactly one non-null element; anything else falls
		// through to the not-found exception at the end.
		List <IManageableElement> meList = UsmiService.ManageableElement.getByID(oids);
		
		// If the MEP is a component, i.e. an aggregate,
		// then return the oid of the component
		if (meList != null && meList.size() == 1 && meList.get(0) != null)
		{
			// A component OID is returned unchanged without further lookup.
			if (meList.get(0) instanceof IManageableComponent)
			{
				return mepOID;
			}
		
			// Else if the MEP is a MEP.
			else if (meList.get(0) instanceof IManageableEndpoint)
			{
				// Convert the input OID into a MEP.
				IManageableEndpoint targetMEP = (IManageableEndpoint) meList.get(0);
				
				// If the MEP is an OS,
				// navigate from the OS to its corresponding LPAR MEP.
				if (targetMEP.getResourceType().equalsIgnoreCase("OperatingSystem"))
				{
					// An OperatingSystem endpoint is followed along its runsOn relationship to
					// Server components to reach its LPAR.
					List<String> relTypes = new ArrayList<String>(1);
					relTypes.add("runsOn");
					List<String> rscTypes = new ArrayList<String>(1);
					rscTypes.add("Server");
					List<IManageableComponent> lpars = targetMEP.getRelatedComponents(relTypes, rscTypes);
					// The OS must have exactly one related Server, and that Server must be an
					// endpoint. Zero, two or more, or a non-endpoint match all lead to the
					// exception below.
					if (lpars != null && lpars.size() == 1
							&& lpars.get(0) instanceof IManageableEndpoint)
					{
						IManageableEndpoint lparMEP = (IManageableEndpoint) lpars.get(0);
						
						return lparMEP.getObjectID();
					}
					else
					{
						// The message id 005 and code -20 match the unknown-role case in
						// getExtendedProperties.
						String dft = "The OperatingSystem " + MEUtils.getMEName(targetMEP) + 
								"does not have a runson relationship to exactly 1 Server";
						String subs[] = {MEUtils.getMEName(targetMEP)};
						
						if (logger.isLoggable(Level.SEVERE))
						{
							logger.severe(dft);
						}
						throw new VSMException(LogUtils.pMsgE("005", subs, dft), -20);
					}
				}
				else
				{
					// Any non-OS endpoint, such as a host or an LPAR, yields its own object ID.
					return targetMEP.getObjectID();
				}
			}
		}
		
		// The target MEP wasn't found.
		String subs[] = {Long.toString(mepOID)};

		// Both throws use message 001 with the same text; the log-level check only decides whether
		// class and method names are passed to pMsgE.
		if (logger.isLoggable(Level.SEVERE))
		{
			throw new VSMException(LogUtils.pMsgE("001", subs, TARGET_NOT_FOUND_MSG + subs[0], CLASSNAME, "getTargetMEP"));
		}

		throw new VSMException(LogUtils.pMsgE("001", subs, TARGET_NOT_FOUND_MSG + subs[0]));
    }
	
	
	
	/**
	 * Get the count of active storage paths for a host's storage pool or for an LPAR.
	 */
	protected void getStoragePathCount(int commandID, long deviceID, List<Property> params) throws VSMException {
		String METHODNAME = "getStoragePathCount";
    	if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, METHODNAME, new Object[] {Integer.valueOf(commandID), Long.valueOf(deviceID), params});
    	
    	// params is both input and output: on success its contents are replaced by the result.
    	try {
	    	int pathCount = 0;

	    	// Get the target MEP.
			IManageableEndpoint targetMEP = MEUtils.getTargetMEP(deviceID);
			if (MEUtils.isHost(targetMEP)) {
				
				// Get the storage pool OID out of the params
				if (params.size() != 2) {
					// A host target needs exactly 2 entries, with the storage pool OID at index 1
					// as a Long; index 0 is not read.
					throw new VSMException(LogUtils.pMsgE(ERROR_087, null, 
				            "Caller passed in host OID " + deviceID 
			            + " to runCommand, but the pool OID parameter is missing" 
			            + ", command id = " + commandID, CLASSNAME, METHODNAME));			
				}
				long poolOID = ((Long)params.get(1).getValueObject()).longValue();
				// For a host, the count is for the given pool; for an LPAR, it is for the LPAR as
				// a whole.
				pathCount = StorageInfo.getActivePathCountForStoragePool(deviceID, poolOID);				
			} else if (MEUtils.isLPAR(targetMEP)) {
				// Get the lpar's path count
				pathCount = StorageInfo.getActivePathCountForLpar(deviceID);				
			} else {
				// Targets that are neither host nor LPAR are rejected with the command id in the
				// message.
				throw new VSMException(LogUtils.pMsgE(ERROR_087, null, CALLER_PASSED_OID_MSG + deviceID 
						+ ", which is not a host or lpar, to runCommand, command id = " + commandID, CLASSNAME, METHODNAME));
			}
			
			// Clear the Params list and add a single property returning the pathCount.
			params.clear();
    	 	// The single result property is VIOSPathCount holding an Integer. For example, 4
    	 	// active paths leave the list as exactly one entry of value 4.
    	 	params.add(new Property("VIOSPathCount", Integer.valueOf(pathCount), 7));
		} catch (Exception e) {
			 // The VSMExceptions thrown above also pass through here and are wrapped again through
			 // getValidErrorMsg.
			 throw new VSMException(LogUtils.getValidErrorMsg(e.getLocalizedMessage(), CLASSNAME, METHODNAME, e));
		}
    	if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME,METHODNAME);
	}
	
	/**
	 * This method calls RPerf service findRPerf () function to find the rperf value for the current machine
	 * 
	 */

	protected void findRperf(List<Property> params) throws VSMException {

		String METHODNAME="findRperf";
		
		if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, "findRperf", params);
		try {
			// A one-element array serves as an out-parameter, so findRPerf can report whether it
			// found a match as well as return the value.
			boolean[] rperfFound = {false};
			String rperf = null;
            // Exactly 5 entries are required. Indexes 1 to 4 are read as Strings (model, machine
            // type, processor feature, core count); index 0 is not read.
            if (params.size() != 5) {
            	throw new VSMException(LogUtils.pMsgE 
                    (ERROR_087, 
                    null, 
                    "Caller didn't pass all the required parameters to find RPERF", 
                    CLASSNAME, METHODNAME));
            }

            String model = (String) params.get(1).getValueObject();
            String machineType = (String) params.get(2).getValueObject();
            String processorFeature = (String) params.get(3).getValueObject();
            String coreNumber = (String) params.get(4).getValueObject();
			
            if (logger.isLoggable(Level.FINEST))
                logger.logp(Level.FINEST, CLASSNAME, METHODNAME,"Model: "+model+" MachineType: "+machineType+"Proc Feature: "+processorFeature+" Core Number: "+coreNumber);

         // call findRPerf for getting the rperf factor
            rperf = RPerf.findRPerf(model, machineType, processorFeature, coreNumber, rperfFound);
            
            // A miss is only logged. The returned text is still converted and returned as the
            // result.
            if (!rperfFound[0]) {
            	logger.log(Level.FINER, " RPerf not found, so default_rperf has been returned ");
            }
	        // Clear the Params list and add the properties returning the rperf value.
				params.clear();
	        // create a double value from rperf
	            Double doubleRperf = Double.valueOf(rperf);  
		// Double.valueOf throws if the returned text is null or not numeric, and that exception is
		// wrapped in the catch below. The list was already cleared by then, so the caller's inputs
		// are gone.
		params.add(new Property("RPerf", doubleRperf, 14));
		// Carries the flag that findRPerf set, as a Boolean.
		params.add(new Property("RPerfDefault", Boolean.valueOf(rperfFound[0]), 15));
    		
		}catch (Exception e) {
			 throw new VSMException(LogUtils.getValidErrorMsg(e.getLocalizedMessage(), CLASSNAME, METHODNAME, e));
		}
    	if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME,"findRperf");
	
	}
	/**
	 * This method calls RPerf service getDefaultRPerf () function to find the default rperf value for the current machine
	 * 
	 */

	protected void findDefaultRperf(List<Property> params) throws VSMException {

		String METHODNAME="findDefaultRperf";
		
		if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, "findDefaultRperf", params);
		try {
			 if (logger.isLoggable(Level.FINEST))
		            logger.logp(Level.FINEST, CLASSNAME, METHODNAME,"Calling default rperf");

         // call getDefaultRPerf for getting the default rperf factor
            String rperf = RPerf.getDefaultRPerf();
            
	        // Clear the Params list and add a single property returning the rperf value.
		params.clear();
	        // create a double value from rperf
	            Double doubleRperf = Double.valueOf(rperf);  
		// The list is cleared and refilled with just this one property holding the default value
		// as a Double.
		params.add(new Property(" RPerf", doubleRperf, 14));
    		
		}
		catch (Exception e) {
			 // A non-numeric default fails in Double.valueOf and is wrapped here like any other
			 // exception.
			 throw new VSMException(LogUtils.getValidErrorMsg(e.getLocalizedMessage(), CLASSNAME, METHODNAME, e));
		}
    	if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME,"findDefaultRperf");
	
	}	
	
	
	/**
     * Method to construct VIOS end-to-end table for a given host.
     */
	protected ParameterTable getE2ETable(long deviceID,List<Property> params)  throws VSMException {
		final String METHODNAME = "getE2ETableVIOS";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME);
		ParameterTable E2ETable = null;
		
		try {
			// Get the RCS instance.
			ResourceCachingService rcs = Services.getRCS();
			// The empty table is created first because each ColumnHeading is an inner-class
			// instance that needs it. For action IDs other than 25 and 26, it is returned with no
			// headings or rows.
			E2ETable = new ParameterTable(0, null, null, 0L, 0L);
			List <ParameterTable.ColumnHeading> viosViewE2EHeadings;
			List <ParameterTable.ColumnHeading> clientViewE2EHeadings;
			ArrayList<ParameterList> allE2ERows = new ArrayList<ParameterList>();
			// Index 0 of params must be an Integer action ID; a wrong type or an empty list fails
			// and is wrapped below.
			final int actionID = ((Integer) params.get(0).getValueObject()).intValue();
			IManageableEndpoint hostMEP  = MEUtils.getTargetMEP(deviceID);
			
			
			// Action 25, traced as VIOS_VIEW, lists every storage volume of every VIOS on the
			// host.
			if(actionID == 25){
				if (logger.isLoggable(Level.FINER))
					logger.logp(Level.FINER, CLASSNAME, METHODNAME,"action is VIOS_VIEW");
				//Constructing column headings		
				viosViewE2EHeadings = new ArrayList<ParameterTable.ColumnHeading>();
				// Twelve text columns, each label loaded by message key with an English fallback.
				// Rows from StorageMap must supply values in this column order.
				viosViewE2EHeadings.add(0, E2ETable.new ColumnHeading(MessageUtils.loadMessage("E2E_VIOS_LABEL", null, "VIOS Server"), null, ParameterTable.ColumnType.TEXT));
				viosViewE2EHeadings.add(1, E2ETable.new ColumnHeading(MessageUtils.loadMessage("E2E_CLIENT_SERVER_LABEL", null, "Client Server"), null, ParameterTable.ColumnType.TEXT));
				viosViewE2EHeadings.add(2, E2ETable.new ColumnHeading(MessageUtils.loadMessage("E2E_VIOS_PORT_ADAPTER_LABEL", null, "VIOS Port Adapter"), null, ParameterTable.ColumnType.TEXT));
				viosViewE2EHeadings.add(3, E2ETable.new ColumnHeading(MessageUtils.loadMessage("E2E_BACKING_DEVICE_LABEL", null, "Backing Device"), null, ParameterTable.ColumnType.TEXT));
				viosViewE2EHeadings.add(4, E2ETable.new ColumnHeading(MessageUtils.loadMessage("E2E_PYSICAL_ADAPTER_LABEL", null, "Physical Adapter"), null, ParameterTable.ColumnType.TEXT));
				viosViewE2EHeadings.add(5, E2ETable.new ColumnHeading(MessageUtils.loadMessage("E2E_CLIENT_PORT_ADAPTER_LABEL", null, "Client Port Adapter"), null, ParameterTable.ColumnType.TEXT));
				viosViewE2EHeadings.add(6, E2ETable.new ColumnHeading(MessageUtils.loadMessage("E2E_CLIENT_VOLUME_LABEL", null, "Client Volume"), null, ParameterTable.ColumnType.TEXT));
				viosViewE2EHeadings.add(7, E2ETable.new ColumnHeading(MessageUtils.loadMessage("E2E_VIOS_STORAGE_POOL_LABEL", null, "VIOS Storage Pool"), null, ParameterTable.ColumnType.TEXT));
				viosViewE2EHeadings.add(8, E2ETable.new ColumnHeading(MessageUtils.loadMessage("E2E_FC_SWITCH_LABEL", null, "FC Switch"), null, ParameterTable.ColumnType.TEXT));
				viosViewE2EHeadings.add(9, E2ETable.new ColumnHeading(MessageUtils.loadMessage("E2E_SAN_VOLUME_LABEL", null, "SAN Volume"), null, ParameterTable.ColumnType.TEXT));
				viosViewE2EHeadings.add(10, E2ETable.new ColumnHeading(MessageUtils.loadMessage("E2E_SAN_POOL_LABEL", null, "SAN Pool"), null, ParameterTable.ColumnType.TEXT));
				viosViewE2EHeadings.add(11, E2ETable.new ColumnHeading(MessageUtils.loadMessage("E2E_STORAGE_SUBSYSTEM_LABEL", null, "Storage Subsystem"), null, ParameterTable.ColumnType.TEXT));
				
				List<IManageableEndpoint> viosMEPs = MEUtils.getVIOSServers(hostMEP);
			    for (IManageableEndpoint viosMEP: viosMEPs) {
					List<ResourceReference> SVs = ResourceUtils.getStorageVolumeRefsForVIOS(rcs,viosMEP);
					for (ResourceReference sv : SVs) {
						// The VIOS reference is rebuilt for each volume from the same endpoint, so
						// every StorageMap gets its own copy.
						ResourceReference viosRef = new ResourceReference(MEUtils.getMEName(viosMEP),viosMEP.getGUID(),viosMEP.getResourceType());
						StorageMap svMap = new StorageMap(sv, viosRef);
						// One volume can yield several rows, so all of them are appended.
						allE2ERows.addAll(svMap.getVIOSPerspectiveTableRows()); // inserts into the list all table rows for SV
						
					}
				}
				// Min 0 and max 1 are set the same way for both views, with constant visibility.
				E2ETable.setColumnHeadingList(viosViewE2EHeadings);
				E2ETable.setMin(0L);
				E2ETable.setMax(1L);
				E2ETable.setPropertyName("");
				E2ETable.setOptions(new ParameterList(allE2ERows.toArray(new ParameterList[allE2ERows.size()])));
				E2ETable.setVisibility(Parameter.Visible.CONSTANT);
			}//End if for VIOS_VIEW
			
			// Action 26, traced as CLIENT_VIEW, uses the same columns as the VIOS view except that
			// the first two, client server and VIOS server, swap places.
			if(actionID == 26){
				if (logger.isLoggable(Level.FINER))
					logger.logp(Level.FINER, CLASSNAME, METHODNAME,"action is CLIENT_VIEW");
				
				//Constructing column headings
				clientViewE2EHeadings = new ArrayList<ParameterTable.ColumnHeading>();
				clientViewE2EHeadings.add(0, E2ETable.new ColumnHeading(MessageUtils.loadMessage("E2E_CLIENT_SERVER_LABEL", null, "Client Server"), null, ParameterTable.ColumnType.TEXT));
				clientViewE2EHeadings.add(1, E2ETable.new ColumnHeading(MessageUtils.loadMessage("E2E_VIOS_LABEL", null, "VIOS Server"), null, ParameterTable.ColumnType.TEXT));
				clientViewE2EHeadings.add(2, E2ETable.new ColumnHeading(MessageUtils.loadMessage("E2E_VIOS_PORT_ADAPTER_LABEL", null, "VIOS Port Adapter"), null, ParameterTable.ColumnType.TEXT));
				clientViewE2EHeadings.add(3, E2ETable.new ColumnHeading(MessageUtils.loadMessage("E2E_BACKING_DEVICE_LABEL", null, "Backing Device"), null, ParameterTable.ColumnType.TEXT));
				clientViewE2EHeadings.add(4, E2ETable.new ColumnHeading(MessageUtils.loadMessage("E2E_PYSICAL_ADAPTER_LABEL", null, "Physical Adapter"), null, ParameterTable.ColumnType.TEXT));
				clientViewE2EHeadings.add(5, E2ETable.new ColumnHeading(MessageUtils.loadMessage("E2E_CLIENT_PORT_ADAPTER_LABEL", null, "Client Port Adapter"), null, ParameterTable.ColumnType.TEXT));
				clientViewE2EHeadings.add(6, E2ETable.new ColumnHeading(MessageUtils.loadMessage("E2E_CLIENT_VOLUME_LABEL", null, "Client Volume"), null, ParameterTable.ColumnType.TEXT));
				clientViewE2EHeadings.add(7, E2ETable.new ColumnHeading(MessageUtils.loadMessage("E2E_VIOS_STORAGE_POOL_LABEL", null, "VIOS Storage Pool"), null, ParameterTable.ColumnType.TEXT));
				clientViewE2EHeadings.add(8, E2ETable.new ColumnHeading(MessageUtils.loadMessage("E2E_FC_SWITCH_LABEL", null, "FC Switch"), null, ParameterTable.ColumnType.TEXT));
				clientViewE2EHeadings.add(9, E2ETable.new ColumnHeading(MessageUtils.loadMessage("E2E_SAN_VOLUME_LABEL", null, "SAN Volume"), null, ParameterTable.ColumnType.TEXT));
				clientViewE2EHeadings.add(10, E2ETable.new ColumnHeading(MessageUtils.loadMessage("E2E_SAN_POOL_LABEL", null, "SAN Pool"), null, ParameterTable.ColumnType.TEXT));
				clientViewE2EHeadings.add(11, E2ETable.new ColumnHeading(MessageUtils.loadMessage("E2E_STORAGE_SUBSYSTEM_LABEL", null, "Storage Subsystem"), null, ParameterTable.ColumnType.TEXT));
                
				List<IManageableEndpoint> viosMEPs = MEUtils.getVIOSServers(hostMEP);
				for (IManageableEndpoint viosMEP: viosMEPs) {
					List<ResourceReference> SVs = ResourceUtils.getStorageVolumeRefsForVIOS(rcs,viosMEP);
					for (ResourceReference sv : SVs) {
						ResourceReference viosRef = new ResourceReference(MEUtils.getMEName(viosMEP),viosMEP.getGUID(),viosMEP.getResourceType());
						StorageMap svMap = new StorageMap(sv, viosRef);
						// Volumes with no client LPARs give no rows in this view, though the VIOS
						// view above lists them.
						if(svMap.getLpars()!=null){//if its not an orphan volume
							allE2ERows.addAll(svMap.getClientPerspectiveTableRows());
						}
						
					}
				   
				   
				}
				E2ETable.setColumnHeadingList(clientViewE2EHeadings);
				E2ETable.setMin(0L);
				E2ETable.setMax(1L);
				E2ETable.setPropertyName("");
				E2ETable.setOptions(new ParameterList(allE2ERows.toArray(new ParameterList[allE2ERows.size()])));
				E2ETable.setVisibility(Parameter.Visible.CONSTANT);
			}//End if for CLIENT_VIEW
		}//End try
		catch(Exception e){
			 // Any failure while reading or building rows discards the partly built table and
			 // throws.
			 throw new VSMException(LogUtils.getValidErrorMsg(e.getLocalizedMessage(), CLASSNAME, METHODNAME, e));
		}

		if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, "getE2ETableVIOS");
		return E2ETable;
	}
	
	/**
	 * Method to group the memory parameters of runCommand in order to validate memory for each device.
	 * 
	 * @param params List of memory parameters. 
	 * 
	 * @return Map of deviceID to List<Property> of memory parameters belonging to that device,
	 *         or null if the first parameter has no deviceID.
	 */
	protected Map<String, List<Property>> groupParamsByDeviceID(List<Property> params)
			throws VSMException {

		String METHODNAME = "groupParamsByDeviceID";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME,
					"groupParamsByDeviceID", params);

		// A null or empty params list returns this map empty.
		Map<String, List<Property>> deviceIDToParamsMap = new HashMap<String, List<Property>>();
		List<Property> paramList = null;

		// Check if the params list is empty.
		if (params != null && params.size() > 0) {

			// Check if deviceID is present.
			for (Property param : params) {
				// The first enum value of each property is taken as its device ID. For example, A
				// and C tagged d1 and B tagged d2 give {d1:[A,C], d2:[B]}; HashMap does not keep
				// device order.
				String[] enumValues = param.getEnumValues();
				if (enumValues != null && enumValues.length > 0) {
					paramList = deviceIDToParamsMap.get(enumValues[0]);
					if (paramList == null) {
						paramList = new ArrayList<Property>();
					}
					paramList.add(param);
					// Putting the list back is harmless when it was already in the map, and
					// required when it was just created.
					deviceIDToParamsMap.put(enumValues[0], paramList);
				} 
				else 
				{
					// A property without a device ID throws if any earlier property had one. If it
					// comes first, the method returns null at once, even when later properties
					// carry IDs.
					if (!deviceIDToParamsMap.isEmpty()) 
					{
						throw new VSMException(
							"Validate memory action failed due to the missing deviceID in "
							+ param.getName() + " memory parameter property.");
					} 
					else 
					{
						return null;
					}
				}
			}
		}

		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME,
					"groupParamsByDeviceID");
		return deviceIDToParamsMap;
	}
	
	
	 // No paged parameter tables supported for PowerVM, so we only need stub methods.
    public ParameterTableEvent getPagedParameterTable(Map<String, Property> map, Locale locale, IParameterTableListener iParameterTableListener )
    	throws VSMException {
    	// Always returns null; no paged tables are built for Power.
    	return null;
    }


}
