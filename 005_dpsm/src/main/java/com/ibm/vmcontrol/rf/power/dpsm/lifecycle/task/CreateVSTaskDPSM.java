/*
 * Builds partition and profile property sets from the task's inherited user input, creates the
 * partition through CECManagement, then waits for a listener callback to report the new server's
 * object ID through a static map keyed by partition name and a wait/notify lock. Once the ID is
 * known it polls until the server's endpoint carries its identity properties, then writes VSCSI,
 * virtual FC, virtual Ethernet, physical slot and tagged I/O records into the profile. Instance
 * fields carry state between these steps, so createVS must call the builders in its fixed order.
 * rollback undoes VIOS mappings, logical volumes and the partition, gathering every failure into
 * one exception.
 */
package com.ibm.vmcontrol.rf.power.dpsm.lifecycle.task;

import com.ibm.director.services.storage.virtualization.StorageVirtualizerServices;
import com.ibm.director.services.storage.virtualization.parameter.SVSAttachVMDSemanticsObject;
import com.ibm.director.services.storage.virtualization.parameter.SVSDeployVMDSemanticsObject;
import com.ibm.director.services.storage.virtualization.parameter.SVSDetachVMDSemanticsObject;
import com.ibm.director.services.storage.virtualization.parameter.SVSExecutionContext;
import com.ibm.director.services.storage.virtualization.parameter.SVSVirtualizationTarget;
import com.ibm.director.vsm.common.VSMActivationContext;
import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.dpsm.api.data.ElementID;
import com.ibm.dpsm.api.data.ElementType;
import com.ibm.dpsm.api.data.LPARProfileType;
import com.ibm.dpsm.api.data.MemoryMode;
import com.ibm.dpsm.api.data.OsType;
import com.ibm.dpsm.api.data.PartitionDefinitionState;
import com.ibm.dpsm.api.data.ProcSharingMode;
import com.ibm.dpsm.api.data.ProcessorType;
import com.ibm.dpsm.api.data.PropertySet;
import com.ibm.dpsm.api.data.VIOSlscmdFields;
import com.ibm.dpsm.api.data.VirtualServerBootMode;
import com.ibm.dpsm.api.data.VirtualServerProcCompatMode;
import com.ibm.dpsm.api.keys.CECProperty;
import com.ibm.dpsm.api.keys.LPARProfileProperty;
import com.ibm.dpsm.api.keys.LPARProperty;
import com.ibm.dpsm.api.keys.ProfileIOSlotProperty;
import com.ibm.dpsm.api.keys.VIOSProperty;
import com.ibm.dpsm.api.keys.VirtualFCProperty;
import com.ibm.dpsm.api.keys.VirtualSCSIProperty;
import com.ibm.dpsm.api.ops.CECManagement;
import com.ibm.sysmgmt.resource.caching.ResourceCachingException;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.sysmgmt.resource.collection.BitMask;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.RelationshipInstance;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceList;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.resource.collection.ResourceReference;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgt.vsm.common.core.DeviceLabels;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageablecomponent.IManageableComponent;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.usmi.services.task.IActivationContext;
import com.ibm.vmcontrol.rf.power.Constants;
import com.ibm.vmcontrol.rf.power.Services;
import com.ibm.vmcontrol.rf.power.VSMProperty;
import com.ibm.vmcontrol.rf.power.dpsm.endpoint.DPSMHost;
import com.ibm.vmcontrol.rf.power.dpsm.endpoint.DPSMLpar;
import com.ibm.vmcontrol.rf.power.dpsm.endpoint.LparContextDPSM;
import com.ibm.vmcontrol.rf.power.dpsm.endpoint.command.ViosCommandImplementationFactory;
import com.ibm.vmcontrol.rf.power.dpsm.remoterestart.utilities.RemoteRestartDPSMCommonUtilities;
import com.ibm.vmcontrol.rf.power.dpsm.storage.NPIVStorageUtilsDPSM;
import com.ibm.vmcontrol.rf.power.dpsm.storage.PowerStorageVirtualizerExtensionDPSM;
import com.ibm.vmcontrol.rf.power.dpsm.storage.StorageUtilsDPSM;
import com.ibm.vmcontrol.rf.power.dpsm.utilities.DPSMUtils;
import com.ibm.vmcontrol.rf.power.endpoint.EndpointUtils;
import com.ibm.vmcontrol.rf.power.endpoint.Host;
import com.ibm.vmcontrol.rf.power.endpoint.VIOSSynchronizer;
import com.ibm.vmcontrol.rf.power.endpoint.command.interfaces.IViosCommand;
import com.ibm.vmcontrol.rf.power.endpoint.data.MapBean;
import com.ibm.vmcontrol.rf.power.endpoint.data.MapBeanList;
import com.ibm.vmcontrol.rf.power.lifecycle.listener.PowerMEPListenerCommon;
import com.ibm.vmcontrol.rf.power.lifecycle.task.CreateVSTaskCommon;
import com.ibm.vmcontrol.rf.power.lifecycle.task.VSTaskCommon;
import com.ibm.vmcontrol.rf.power.lifecycle.task.VirtualServerNameSyncronizer;
import com.ibm.vmcontrol.rf.power.remoterestart.RSDeviceBean;
import com.ibm.vmcontrol.rf.power.remoterestart.RemoteRestartCommonUtils;
import com.ibm.vmcontrol.rf.power.remoterestart.RemoteRestartMap;
import com.ibm.vmcontrol.rf.power.resources.NPIVStorageResourceUtils;
import com.ibm.vmcontrol.rf.power.resources.Relationship;
import com.ibm.vmcontrol.rf.power.resources.ResourceUtils;
import com.ibm.vmcontrol.rf.power.utilities.JobLogUtils;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;
import com.ibm.vmcontrol.rf.power.utilities.MessageUtils;
import com.ibm.vmcontrol.rf.power.utilities.RscUtils;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2011, 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class CreateVSTaskDPSM
extends CreateVSTaskCommon
{
    private static String CLASSNAME = com.ibm.vmcontrol.rf.power.dpsm.lifecycle.task.CreateVSTaskDPSM.class.getName();
    private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");
	/**
	 * Message number passed to LogUtils.pMsgE when a storage virtualizer deploy or attach returns
	 * no disk group.
	 */
	public static final String NUM_016 = "016";
	public static final String INTERNAL_ERROR_API_MSG = "Internal error.  API is not supported";
	/**
	 * The CEC manager and the host element ID are null until createVS sets them;
	 * setLparProperties, createLpar and setNewLparID all dereference them, so none of those may
	 * run first.
	 */
	CECManagement psmCECMgr = null;
	ElementID cecElementID = null;
	/**
	 * Per-task caches keyed by VIOS object ID, so each VIOS gets one command object and one loaded
	 * profile context for the life of this task; both are plain HashMaps.
	 */
	HashMap<Long,IViosCommand> viosCmdMap = new HashMap<Long,IViosCommand>();
	HashMap<Long,LparContextDPSM> viosLparContextMap= new HashMap<Long,LparContextDPSM>();
	static String[] cecKeys = { CECProperty.PHYP_MIN_PROCESSORS_PER_VIRTUAL_PROCESSOR.toString() };
	/**
	 * Partition and profile property sets, recreated empty on each createVS call and filled by the
	 * set*Properties builders before createPartition consumes them.
	 */
	PropertySet<LPARProperty> lparProperty = null; 
	PropertySet<LPARProfileProperty> profileProps = null;
	/**
	 * Filled during rollback with the VSCSI mappings read from each VIOS, keyed by the VIOS
	 * partition ID.
	 */
	Hashtable<String,MapBeanList> viosMaps = new Hashtable<String,MapBeanList>();
	/**
	 * DRC index values that setSlotsandIBMi compares against each physical slot; while they are
	 * null, no physical slot is marked as load source or alternate restart.
	 */
	String loadSourceDrcName = null;
	String loadSourceDrcIndex = null;
	String altRestartDrcName = null;
	String altRestartDrcIndex = null;
	/**
	 * Wait step and ceiling for waitForLparOID in milliseconds: 300000 / 10000 gives at most 30
	 * waits of up to 10 seconds each.
	 */
	private long CREATEVS_PING_TIME = 10000;
	private long CREATEVS_MAX_TIME = 300000;
	/**
	 * TRUE while createLpar may still be waiting for the listener; unlockCreateVS sets it FALSE
	 * and waitForLparOID reads it, both under this object's monitor.
	 */
	private Boolean createVSLock = Boolean.TRUE;
	/**
	 * Static and shared by every task instance in the process: maps a uniqueLparName to the object
	 * ID string reported for it. createLpar removes its entry before and after use so no stale ID
	 * reaches a later create of the same name.
	 */
	private static Map<String, String> newCreatedLPARIDMap = Collections.synchronizedMap( new HashMap<String,String>());

	/**
	 * Creates the specified virtual server. Creates the partition definition, VIOS, and VSCSI
	 * storage.
	 * 
	 * @param hostDeviceID Long - deviceID of host on which to create the VS.
	 * @param resourceAllocations ResourceList - list of content objects which define :
	 *			-VS
	 *			-NICs
	 *			-Storage volumes, rpool locations
	 *			-redundant config options, 
	 *			-Load source and load source capable storage volumes. 
	 *			and whether VS is auto-started upon creation. 
	 * @param vsmContext VSMActivationContext
	 * @param locale Locale
	 * @return VS_OID long object id of created VS
	 */
	public long createVS(long hostDeviceID, ResourceList resourceAllocations, VSMActivationContext vsmContext, Locale locale)
	throws VSMException
	{
		final String METHODNAME = "createVS"; //$NON-NLS-1$
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}
		// Starts the task with the host, context and locale; the outcome is later reported through
		// endTaskWithException or endTaskSuccess.
		beginTask(hostDeviceID, vsmContext, locale);
		
		// Stays 0 unless the try block reaches the parse of newLparOID.
		long OID = 0;
		DeviceLabels deviceLabels = new DeviceLabels();
		try {
			// Parses the allocations for this host; the builders below read the inherited
			// userInput fields, so this must come first.
			processCreateVSResources(hostDeviceID, resourceAllocations);
			
			// The same DeviceLabels object built here is later passed to
			// writeClientAdaptersToProfile, which stamps slot numbers into its records, and then
			// to processNetworkInput_addToVS.
			processNetworkInput_config(userInputVethAdapters, vNicTable, vNicTable1);
			deviceLabels = ResourceUtils.addNetworkDeviceLabels(deviceLabels, userInputVethAdapters, hostMEP);	

			// The CEC manager and element ID must exist before the builders, because
			// setLparProperties queries CEC properties and uses the element ID in the internal
			// name.
			psmCECMgr = (CECManagement)DPSMUtils.getManager(userName, null, hostMEP, CECManagement.class);
			cecElementID = EndpointUtils.generateElementID(hostMEP, ElementType.TYPE_PHYSICAL_SERVER);
		
			profileProps = new PropertySet<LPARProfileProperty>();
			lparProperty = new PropertySet<LPARProperty>();
			// Virtual Ethernet adapters take client slots starting here; makeVethAdapters advances
			// the counter once per network adapter.
			nextClientSlot = LparContextDPSM.getFirstUnreservedVSlotNonVIOS();
		
			// Build the partition and profile properties
			setBaseLparProfileProperties();
			// Runs after setBaseLparProfileProperties, which fixes uniqueLparName;
			// setLparProperties may auto-select and block a reserved storage device, which the
			// finally block below releases.
			setLparProperties();
			// The processor and memory builders each process their user input first and then add
			// profile properties only.
			setProcLparProfileProperties();
			setMemLparProfileProperties();
		
			// Storage devices must be prepared before the LPAR is created.
			preProcessStorageDevices();
	
			// createLpar leaves newLparOID null when neither the listener nor the name lookup
			// yields an object ID.
			createLpar();
			// Recovery path: tries once more after removing whatever the first attempt left
			// behind; any failure inside is only logged, and the null check that follows decides
			// the outcome.
			if (newLparOID == null)
			{
				// The new LPAR was not reported: unregister, delete the partition
				// and any stale records, then create it again.
				try
				{
					String msg = "Starting DNZVMP711E avoidance for " + hostMTMS; 
					logger.log( 
							new VSMException(msg),this,10000,
							new String[]{
											hostMTMS,
											newLparId,
											uniqueLparName
										});
					
					PowerMEPListenerCommon mepListener = (PowerMEPListenerCommon) Services.getHmcIvmMEPListener();
					// Unregistering first stops the listener routing this name to the task while
					// the partition is deleted; createLpar registers again before recreating it.
					mepListener.unRegisterCreateVSTaskForSynchronizationByName(uniqueLparName, this);
					
					removeNewLPAROID(uniqueLparName);
					
					/*
					 * Set the lock back so that waitForLparOID blocks again until
					 * unlockCreateVS is called for the recreated VS.
					 */
					createVSLock = Boolean.TRUE;
					
					DPSMHost hostPower = new DPSMHost(hostMEP,userName,userLocale);
					
					ElementID lparElementId = new ElementID(hostMTMS, newLparId, null, ElementType.TYPE_VIRTUAL_SERVER);
					// Deletes by MTMS and the partition ID that setNewLparID obtained; if this
					// throws, lparCreated stays true and the catch below only logs.
					hostPower.deleteLpar(lparElementId);//delete Lpar in case if it exists in H/w
					// Cleared so rollback does not try to delete a partition this block already
					// removed.
					lparCreated = false;
					
					// Two fixed 60-second pauses frame the stale endpoint and resource cleanup, so
					// this path adds at least two minutes before the partition is created again.
					Thread.sleep(60000);
					removeStaleMEPAndRI(hostMEP, false);	//Delete stale Virtual Server and MEP if any in internal DB
					Thread.sleep(60000);
					
					createLpar();
					
				}
				catch(Exception e)
				{
					// Any exception here, including one from the second createLpar, is only
					// logged; newLparOID decides what happens next.
					logger.log( e,this,10001,
							new String[]{
											hostMTMS,
											newLparId,
											uniqueLparName		
										});
				}
			}
			// Still no object ID after the retry, so the create fails with message 711E and the
			// catch below performs cleanup.
			if (newLparOID == null)
			{
				String dft = "Unable to find a virtual server with name " + 
                profileName + " and VMID " + newLparId +
                " on host " + hostName;
				logger.severe(dft);
				Services.getNameSynchronizer();
				String[] subs = new String[] {
						profileName,
						LogUtils.getProductName(true),
						newLparId,
						hostName};
				throw new VSMException(
						MessageUtils.loadMessageByNum("711E", subs, dft));
			}
			// newLparOID is a decimal string, so parseLong gives the object ID returned to the
			// caller.
			OID = Long.parseLong(newLparOID);
			// The new server MEP may not be fully populated yet, so poll for it
			// before continuing.
			IManageableEndpoint lparMEP = null;
			boolean logErrorsAndFail = false;
			// Up to 21 attempts 5 seconds apart, about 100 seconds of sleeping before the last
			// one; only the last attempt lets getTargetMEP and verifyMEP report problems by
			// throwing.
			for(int i=0;i<=20; i++)
			{
				if(i == 20)
				{
					//Last attempt, this time if we fail
					//then do all the action required and then 
					//throw the exception.
					logErrorsAndFail = true;
				}
				if(lparMEP == null)
				{
					try
					{
						// Once an endpoint is found it is kept, and later passes only re-run
						// verifyMEP on that same object.
						lparMEP = MEUtils.getTargetMEP(OID, logErrorsAndFail);
					}
					catch(VSMException vse)
					{
						// Lookup failures before the last attempt are ignored so the loop keeps
						// polling.
						if(logErrorsAndFail)
							throw new VSMException(vse);
					}
				}
					
				if(lparMEP != null)
				{
					// Leaves the loop as soon as VMID, SerialNumber, MachineType and Model are all
					// present on the endpoint.
					if(verifyMEP(lparMEP, logErrorsAndFail))
						break;
				}
				Thread.sleep(5 * 1000);
			}
			
			// Writes the capability bit mask to the endpoint only when at least one of the two
			// capabilities is 1.
			updateVSPowerMgmtCapabilities(lparMEP,userInputRemoteRestartCapable,userInputSuspendResumeCapable);
			if (userInputRemoteRestartCapable == 1) {
				// For a remote restart capable server, links it to its physical volumes and
				// records the reserved storage device name chosen or given in setLparProperties.
				setLparUsesPhysicalVolumeRelationship(lparMEP);				
				RemoteRestartMap.setLparUsesRsd(lparMEP.getObjectID(), userReservedStorageDeviceName);
			}

			updateMemProcDCM(OID);
	
			// Possible attach disk to IBMi, if applicable, and update resourceBag with new
			// object ids.
			setStorageDevices();
	
			// Write the VSCSI client adapter slots records.
	        writeClientAdaptersToProfile(lparMEP, deviceLabels);
	        
	        // create virtual network properties for the new virtual server.
	        processNetworkInput_addToVS(newLparOID, profileName, deviceLabels, vNicTable1);
	
			// Runs after writeClientAdaptersToProfile and reloads the profile itself, so it adds
			// to those adapter records rather than writing over a stale copy.
			setSlotsandIBMi();		
			
		} catch (Exception e) {
			//setting of log level to warning rather than severe is by design as the error
			//is getting logged during the rollback for the detailed stacktrace.
			if (logger.isLoggable(Level.WARNING)) {
				logger.logp(Level.WARNING,CLASSNAME,METHODNAME,"Exception in CreateVS",e);
			}
			// clean up
			VirtualServerNameSyncronizer vsns = Services.getNameSynchronizer();
			if (vsns != null) {
				// Releases the name reserved for this create; the success path below commits it
				// instead with completeReservedName.
				vsns.releaseUnusedReservedName(profileName, hostDeviceID);
			}
			// Reverses the network configuration and drops any object ID still mapped under this
			// name.
			processNetworkInput_configErr(vNicTable);
			removeNewLPAROID(uniqueLparName);
			endTaskWithException(e.getLocalizedMessage());
		}  // end of catch
		
		finally
		{
			//commit storage changes by removing uuid from hashmap
			if (!userReservedStorageDeviceUuid.equals(""))
			{
				// Runs on both paths, so an auto-selected reserved storage device stays blocked
				// from other creates only until here. Because equals is called on it, the UUID
				// field must not be null when this block runs.
				unblockReservedStorageDeviceUuid(userReservedStorageDeviceUuid);
			}
		}
		
		// Marks the task successful and then commits the reserved name for this host.
		endTaskSuccess();
		VirtualServerNameSyncronizer vsns = Services.getNameSynchronizer();
		if (vsns != null) {
			vsns.completeReservedName(profileName, hostDeviceID);
		}
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME, Long.valueOf(OID));
		}
		return OID;
	} 

	 
	/**
	 * Creates the partition and resolves its object ID into newLparOID. It registers with the
	 * listener, calls createPartition, reads the new partition ID, then checks the shared map; if
	 * that is empty it waits for unlockCreateVS and checks again, and as a last resort finds the
	 * server by uniqueLparID among the host's partitions. The map entry is removed before
	 * returning, and newLparOID may still be null.
	 */
	private void createLpar()
			throws VSMException, Exception {

		final String METHODNAME = "createLpar";

		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}
		// Clears any entry left under this name so an earlier create cannot satisfy the lookup
		// below.
		removeNewLPAROID(uniqueLparName);
		// Register with the MEP listener so it reports the OID of the new LPAR.
		PowerMEPListenerCommon mepListener = (PowerMEPListenerCommon) Services.getHmcIvmMEPListener();
		// Registered before createPartition, so the listener already knows this task when the
		// partition appears.
		mepListener.registerCreateVSTaskForSynchronizationByName(uniqueLparName, this);
		
		if (logger.isLoggable(Level.FINEST)) {
			String theMsg = "Parameters for call to createPartition API: " +
				"cecElementID = " + cecElementID.toString() +
				" lparProperties = " +
				getLparPropertySetToString(lparProperty);

			logger.logp(Level.FINEST,CLASSNAME,METHODNAME,theMsg);
		}// end of FINEST logger check
		
		// Both property sets go in one call; any failure propagates to createVS and its cleanup.
		psmCECMgr.createPartition(cecElementID, lparProperty, profileProps);
		// The new partition ID is looked up by profile name, so this can only happen after
		// creation.
		setNewLparID();
		// From here on rollback will delete the partition.
		lparCreated = true;
		
		if(setActivationStatus)
		{
			JobLogUtils.updateProgress(activationContext,"PROGRESSCATEGORYOVERALL",10);
		}
		
		// The listener may already have stored the ID through addNewLPAROID.
		newLparOID = getNewLPAROID(uniqueLparName);
		if (newLparOID == null) {
			// Blocks until unlockCreateVS is called or about CREATEVS_MAX_TIME passes, then reads
			// the map again.
			waitForLparOID(CREATEVS_MAX_TIME);
			newLparOID = getNewLPAROID(uniqueLparName);
			if (newLparOID == null) {
				if (logger.isLoggable(Level.FINER)) {
					logger.finer("Lpar OID not found in " +
							"getNewLPAROID, looking it up with " +
							"uniqueLparName " + uniqueLparName);
				}
				// Fallback lookup by uniqueLparID, the partition ID joined to hostMTMS; the match
				// is accepted only if its object ID belongs to one of this host's partitions.
				IManageableEndpoint newLpar = MEUtils.getLparByName(uniqueLparID);
				if (newLpar != null) {
					List<IManageableComponent> lpars = Host.getLpars(hostMEP);
					if (lpars != null) {
						for (IManageableComponent lpar : lpars) {
							if (lpar != null) {
								if (newLpar.getObjectID() == lpar.getObjectID()) {
									newLparOID =
										Long.toString(newLpar.getObjectID());
								}
							}
						}
					}
				}
			}
			logger.finest("value of new lpar oid = " + newLparOID);
		} else {
			// Reached when the map already held an ID before any waiting.
			logger.warning("MEP already existed");
		}
		
		// Removes the entry so the shared static map does not keep it after this task.
		removeNewLPAROID(uniqueLparName);
		
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME);
		}
	} 

	/**
	 * Builds the FINEST log text for createLpar: the name always, and the remote restart fields
	 * only under the same conditions setLparProperties adds them, so the text lists only
	 * properties that were set. A null set yields " is null".
	 */
	private String getLparPropertySetToString(
			PropertySet<LPARProperty> lparPropertySetIn) {
		String returnValue = "";
		String COMMA_SPACE = ", ";

		if (null == lparPropertySetIn) {
			returnValue = " is null";
		} else {

			returnValue = returnValue + getStringForLPARProperty(
					lparPropertySetIn, LPARProperty.NAME);
			// Only do the following properties if RR is true
			if (1 == userInputRemoteRestartCapable) {
				returnValue = returnValue + COMMA_SPACE +
				getStringForBooleanLPARProperty(lparPropertySetIn, LPARProperty.REMOTE_RESTART_CAPABLE);
				returnValue = returnValue + COMMA_SPACE +
				getStringForLPARProperty(lparPropertySetIn, LPARProperty.RESERVED_STORAGE_DEVICE);
				returnValue = returnValue + COMMA_SPACE +
				getStringForIntegerLPARProperty(lparPropertySetIn, LPARProperty.PRIMARY_PSP_ID);
				if (userSecondaryViosID > -1) {
					returnValue = returnValue + COMMA_SPACE +
					getStringForIntegerLPARProperty(lparPropertySetIn, LPARProperty.SECONDARY_PSP_ID);
				}
			}
		}
		return returnValue;
	}


	/**
	 * Formats one property as "<key> = <value>" or "<key> is null"; the cast throws
	 * ClassCastException if the stored value is not a Boolean.
	 */
	private static String getStringForBooleanLPARProperty(
			PropertySet<LPARProperty> lparPropertySetIn, LPARProperty theProp) {
		String returnValue = theProp.toString();
		Boolean theValue;

		theValue = (Boolean) lparPropertySetIn.getValue(theProp);
		if (null == theValue) {
			returnValue = returnValue + " is null";
		} else {
			returnValue = returnValue + " = " + theValue.toString();
		}

		return returnValue;
	}

	/**
	 * Same format for a String-valued property; a value of another type makes the cast throw
	 * ClassCastException.
	 */
	private static String getStringForLPARProperty(
			PropertySet<LPARProperty> lparPropertySetIn, LPARProperty theProp) {
		String returnValue = theProp.toString();
		String theValue;

		theValue = (String) lparPropertySetIn.getValue(theProp);
		if (null == theValue) {
			returnValue = returnValue + " is null";
		} else {
			returnValue = returnValue + " = " + theValue.toString();
		}

		return returnValue;
	}

	/**
	 * Same format for an Integer-valued property; a value of another type makes the cast throw
	 * ClassCastException.
	 */
	private static String getStringForIntegerLPARProperty(
			PropertySet<LPARProperty> lparPropertySetIn, LPARProperty theProp) {
		String returnValue = theProp.toString();
		Integer theValue;

		theValue = (Integer) lparPropertySetIn.getValue(theProp);
		if (null == theValue) {
			returnValue = returnValue + " is null";
		} else {
			returnValue = returnValue + " = " + theValue.toString();
		}

		return returnValue;
	}

	/**
	 * Fills lparProperty: name and internal name, then environment, OS400 flag and definition
	 * state chosen by isAIX, then AME, remote restart, hibernation and restricted I/O. For remote
	 * restart with auto-select it also picks, blocks and possibly moves a reserved storage device,
	 * overwriting the user's device name and VIOS IDs.
	 */
	private void setLparProperties()
	throws VSMException
	{

		final String METHODNAME = "setLparProperties"; //$NON-NLS-1$

		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}

		lparProperty.add(LPARProperty.NAME, profileName);
		
		// Uses the CEC element's object ID, so cecElementID must already be set.
		lparProperty.add(LPARProperty.INTERNAL_NAME, "65535*" + cecElementID.getObjectID());
		
		// Pick aixlinux or os400 to set 
		if (isAIX)
		{
			lparProperty.add(LPARProperty.PARTITION_ENVIRONMENT, "aixlinux");
		}
		else
		{
			lparProperty.add(LPARProperty.PARTITION_ENVIRONMENT, "os400");
		}


		//AIX/Linux is false for this value and IBMi is true
		if (isAIX)
		{
			lparProperty.add(LPARProperty.IS_TYPE_OS400, false);
		}
		else
		{
			lparProperty.add(LPARProperty.IS_TYPE_OS400, true);
		}
		
		// Pick RPA_LPAR_NOT_BOOTABLE or OS400_LPAR_NOT_BOOTABLE to set 
		if (isAIX)
		{
			lparProperty.add(LPARProperty.DEFINITION_STATE, PartitionDefinitionState.RPA_LPAR_NOT_BOOTABLE);
		}
		else
		{
			lparProperty.add(LPARProperty.DEFINITION_STATE, PartitionDefinitionState.OS400_LPAR_NOT_BOOTABLE);
		}

		/**************  Handle Properties from CreateVS xml  **********************/
        if (null != userInputAmeFactor)
       {
            // The factor is stored as a string; a factor of 0 is still recorded, but
            // IS_AME_ENABLED is added only when it is greater than 0.
            lparProperty.add(LPARProperty.AME_FACTOR, String.valueOf(userInputAmeFactor));
            if (0 < userInputAmeFactor)
            {
                lparProperty.add(LPARProperty.IS_AME_ENABLED, true);
            }
        }
		
        /**************  Handle Advanced Properties from CreateVS xml  **********************/
        if (1 == userInputRemoteRestartCapable) {
			if (1 == userInputRsdAutoSelect) {
				/*
				 * Use the reservedStorageDeviceAutoSelect function to get the
				 * rsdDeviceName and vios Id's
				 */
				/*
				 * See if user has selected a redundantVios or not. If so reset
				 * userInputPrimaryVIOSId and userInputSecondaryVIOSId
				 */
				boolean requireRedundantVios = false;
				// -1 in userSecondaryViosID means no second VIOS was requested.
				if (userSecondaryViosID != -1) {
					// User has selected redundantVios
					requireRedundantVios = true;
				}

				RSDeviceBean selectedRsd = null;
				// Get a unique RSD
				synchronized (CreateVSTaskCommon.class) {
					selectedRsd =
						RemoteRestartCommonUtils.autoSelectUniqueRsd(hostMEP, userInputMinRsdDeviceSize,
										requireRedundantVios,
										blockReservedStorageDeviceMap);
					// block this RSD
					userReservedStorageDeviceUuid = selectedRsd.getPhysicalVolumeUuid();
					blockReservedStorageDeviceUuid(selectedRsd.getPhysicalVolumeUuid());
				}

				userReservedStorageDeviceName = selectedRsd.getDeviceName();
				userPrimaryViosID = Integer.valueOf(selectedRsd.getPrimaryViosId());
				// The user's secondary VIOS ID is kept unless the selected device is reachable
				// through two VIOS.
				if (selectedRsd.hasTwoVios()) {
					// RSD can be accessed via two Vios
					userSecondaryViosID = Integer.valueOf(selectedRsd.getSecondaryViosId());
				}

				// A device found on another host (names compared ignoring case) is moved to this
				// host, and the move's results replace the device name and VIOS IDs.
				if (!MEUtils.getMEName(hostMEP).equalsIgnoreCase(selectedRsd.getHostName())) {
					/*
					 * The selected RSD is on a target host which is different
					 * from where the VS is being activated so move the RSD now
					 */
					try {
						List<Property> moveList =
							new ArrayList<Property>();
						moveList.add(new Property("RSD_DEVICE_UUID", selectedRsd.getPhysicalVolumeUuid(),
									1));
						moveList.add(new Property("TARGET_HOST", String.valueOf(hostMEP.getObjectID()),
									1));

						IManageableEndpoint sourceHostMep = 
							RemoteRestartCommonUtils.getHostMepByName(selectedRsd.getHostName());
						List<Property> newViosInformation = 
							RemoteRestartDPSMCommonUtilities.moveReservedStorageDevice(sourceHostMep.getObjectID(),
									moveList, null, null);

						// The newViosInfo will later be used to update the userInput values
						for (Property property : newViosInformation) {
							String propertyName = property.getName();
							if (propertyName.equalsIgnoreCase("DEVICE_NAME")) {
								userReservedStorageDeviceName = property.getValue();
							} else if (propertyName.equalsIgnoreCase("PRIMARY_VIOS_ID")) {
								userPrimaryViosID = Integer.valueOf(property.getValue());
							} else if (propertyName.equalsIgnoreCase("SECONDARY_VIOS_ID")) {
								userSecondaryViosID = Integer.valueOf(property.getValue());
							}
						}
					}
					catch (ResourceCollectionException e) {
						if (logger.isLoggable(Level.SEVERE)) {
							logger.logp(Level.SEVERE, CLASSNAME,
									METHODNAME,
									"unable to create resource collection list");
						}
						throw new VSMException(LogUtils.loadDPSMErrorWrapperMessage(hostMEP,
								e.getLocalizedMessage(), null, CLASSNAME,
								METHODNAME, e));
					}
				}
			}
			// These use the final device name and VIOS IDs, whether given by the user,
			// auto-selected or returned by the move.
			lparProperty.add(LPARProperty.REMOTE_RESTART_CAPABLE, Boolean.TRUE);
			lparProperty.add(LPARProperty.RESERVED_STORAGE_DEVICE, userReservedStorageDeviceName);
			lparProperty.add(LPARProperty.PRIMARY_PSP_ID, Integer.valueOf(userPrimaryViosID));
			if (userSecondaryViosID > -1) {
				lparProperty.add(LPARProperty.SECONDARY_PSP_ID,
						Integer.valueOf(userSecondaryViosID));
			}
		}
		
		if (1 == userInputSuspendResumeCapable) {
			lparProperty.add(LPARProperty.HIBERNATION_CAPABLE, Boolean.TRUE);
		}

		// Applies only when isAIX is false and no physical slots were requested.
		if ((0 >= userInputSlots.size()) && (!isAIX))
		{
			/*
			 * If there are no phys slots and the OS is IBMi and the CEC
			 * supports it, turn on Restricted I/O
			 */
			Boolean capabilities =  null;
			try {
				PropertySet<CECProperty> props = 
					psmCECMgr.getCecProperties(cecElementID);

				if (null != props) {
					capabilities = (Boolean) props.getValue(CECProperty
							.PHYP_OS400_REST_IO_MODE_SUPPORTED);
					
					if (logger.isLoggable(Level.FINEST)) {
						logger.logp(Level.FINEST,
								CLASSNAME,
								METHODNAME,
								"system capabilities" + capabilities);
					}
					// The null check guards the unboxing; restricted I/O mode is added only when
					// the CEC reports it supported.
					if ((null != capabilities) && (capabilities)) {
						lparProperty.add(LPARProperty.OS400_RESTRICTED_IO_MODE, Short.valueOf("1"));
					}
				}
			} catch (Exception e) {
				if (logger.isLoggable(Level.SEVERE)) {
					logger.logp(Level.SEVERE,CLASSNAME,METHODNAME,"unable to extract the restricted io capabilities");
				}
				throw new VSMException( LogUtils.loadDPSMErrorWrapperMessage(
						hostMEP, e.getLocalizedMessage(), null,
						CLASSNAME, METHODNAME,e));
			}
		}


		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME, lparProperty.toString());
		}

	}


	/**
	 * Sets the profile properties shared by both OS types, adds the tagged I/O defaults when isAIX
	 * is false, and computes uniqueLparName.
	 */
	private void setBaseLparProfileProperties() throws VSMException {

		final String METHODNAME = "setBaseLparProfileProperties"; //$NON-NLS-1$

		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, "setBaseLparProfileProperties");
		}

		// Common to IBMi and AIX
		uniqueLparName = profileName + "*" + hostMTMS;
		profileProps.add(LPARProfileProperty.PARTITION_NAME, profileName);
		profileProps.add(LPARProfileProperty.PROFILE_TYPE, LPARProfileType.REG_LPAR_PROFILE_TYPE);
		
		if (isAIX)
		{
			// AIX/Linux
			profileProps.add(LPARProfileProperty.OS_TYPE, OsType.PARTITION_TYPE_RPA);
		}
		else	
		{
			// IBMi
			profileProps.add(LPARProfileProperty.OS_TYPE, OsType.PARTITION_TYPE_OS400);
			// Initial tagged I/O flags; setSlotsandIBMi later writes a recomputed array into the
			// stored profile.
			Boolean[] taggedIOInfo = {true,true,true,false,false,false};
	        profileProps.add(LPARProfileProperty.TAGGED_IO_INFO, taggedIOInfo);	        
	        profileProps.add(LPARProfileProperty.CONSOLE_DRC_INDEX, "1");
	        profileProps.add(LPARProfileProperty.LS_DRC_INDEX, "0");
	        profileProps.add(LPARProfileProperty.ALT_LS_DRC_INDEX, "0");
		}

		profileProps.add(LPARProfileProperty.AUTO_IPL, Boolean.FALSE);
		profileProps.add(LPARProfileProperty.NAME, profileName);
		profileProps.add(LPARProfileProperty.MAX_VIRT_SLOTS, "20");
		profileProps.add(LPARProfileProperty.BOOT_MODE, VirtualServerBootMode.BOOT_MODE_NORMAL);
		if (userInputAmeFactor != null) {
			// Added only when an AME factor was given, and stored as the raw factor rather than as
			// a string.
			profileProps.add(LPARProfileProperty.MEM_EXPANSION, userInputAmeFactor);	
		}	
		
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, "setBaseLparProfileProperties");
		}
	}

	/**
	 * Sets the processor properties of the LPAR profile from the user input
	 * and the host's processor pools.
	 * @throws VSMException 
	 */
	private void setProcLparProfileProperties() throws VSMException {

		final String METHODNAME = "setProcLparProfileProperties"; //$NON-NLS-1$

		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, "setProcLparProfileProperties");
		}

		// Pools are taken by position: index 0 is read as the shared pool and index 1 as the
		// dedicated pool, so the array must hold at least two entries.
		ResourceInstance[] pools = Host.getMemProcPoolsOffHost(Services.getRCS(), hostMEP);
		ResourceInstance sharedProcPool = pools[0];
		// Pool values are in hundredths: a MinimumAllocation of 10 gives 0.1 units, and a Limit of
		// 1600 gives the string "16.0".
		float minPerFloat = ((Long) RscUtils.getPropertyObject(hostName,
						sharedProcPool, "MinimumAllocation"))
						.longValue()/100F;
		ResourceInstance dedicatedProcPool = pools[1];
		Float instPU = ((Long) RscUtils.getPropertyObject(hostName,
						dedicatedProcPool, "Limit")).longValue()/100F;
		// Must run before the branch below, which reads isShared and the userInput processor
		// fields.
		processProcessorInput(minPerFloat, instPU.toString());
		
		if (isShared) {
			// processor type is shared
			profileProps.add(LPARProfileProperty.PROC_TYPE, ProcessorType.PROC_TYPE_SHARED);
			profileProps.add(LPARProfileProperty.SHARED_PROC_POOL_ID, "0");
			profileProps.add(LPARProfileProperty.MIN_CPU, new Integer( (int) userInputMinProc));
			// Processing units are sent back in hundredths and truncated by the long cast: 0.5
			// becomes 50 and 1.25 becomes 125.
			profileProps.add(
					LPARProfileProperty.MIN_PROC_UNIT,
					Long.valueOf( (long) (userInputMinProcUnits * 100)));
			profileProps.add(LPARProfileProperty.DESIRED_CPU, new Integer( (int) userInputProc));
			profileProps.add(
					LPARProfileProperty.DESIRED_PROC_UNIT,
					Long.valueOf( (long) (userInputProcUnits * 100)));
			profileProps.add(LPARProfileProperty.MAX_CPU, new Integer( (int) userInputMaxProc));
			profileProps.add(
					LPARProfileProperty.MAX_PROC_UNIT,
					Long.valueOf( (long) (userInputMaxProcUnits * 100)));
			// Only the text "uncap", in any case, selects uncapped mode and adds a weight; every
			// other value is capped without a weight.
			if (userInputShareMode.equalsIgnoreCase("uncap")) {
				profileProps.add(
						LPARProfileProperty.SHARING_MODE, 
						ProcSharingMode.PROC_SHARING_MODE_UNCAPPED);
				profileProps.add(
						LPARProfileProperty.UNCAPPED_WEIGHT, 
						new Integer(userInputWeight));
			} else {
				profileProps.add(
						LPARProfileProperty.SHARING_MODE, 
						ProcSharingMode.PROC_SHARING_MODE_CAPPED);
			}
		} else {
			//processor type is dedicated...
			
			profileProps.add(LPARProfileProperty.PROC_TYPE, ProcessorType.PROC_TYPE_DEDICATED);
			// Dedicated mode sends whole processor counts only; no processing units or pool ID are
			// added.
			profileProps.add(
					LPARProfileProperty.SHARING_MODE, 
					ProcSharingMode.PROC_SHARING_MODE_DEDICATED_NORMAL);
			profileProps.add(LPARProfileProperty.MIN_CPU, new Integer( (int) userInputMinProc));
			profileProps.add(LPARProfileProperty.DESIRED_CPU, new Integer( (int) userInputProc));
			profileProps.add(LPARProfileProperty.MAX_CPU, new Integer( (int) userInputMaxProc));
		}
		// Errors from reading compatibility or converting the mode are logged at FINEST only, and
		// the partition is then created without an explicit compatibility mode.
		try {
			//setProcCompatibility property in the API.
			getProcCompatibility(hostMEP);
			
			if( !userInputProcCompatMode.equals("default")){
	           /* 
	            * Input for the processor mode in CreateVS is "default" to denote, it is not explicitly set by the user
	            * So in case of default, do not explicitly send this property. 
	            */
				VirtualServerProcCompatMode procCompatModeDPSM = VirtualServerProcCompatMode.legacyToNew(userInputProcCompatMode);
				// legacyToNew converts the user's legacy mode text into the API's enum value.
				profileProps.add(LPARProfileProperty.LPAR_PROC_COMPAT_MODE, procCompatModeDPSM);
				}//end of if userInputProcCompatMode
		} 
		catch (Exception e) {
			if (logger.isLoggable(Level.FINEST)) {
				logger.finest("ERROR in setProcCompatibility.  " + e);
			}
		}//end of setting ProcCompatibility
				
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, "setProcLparProfileProperties");
		}
	}

	/**
	 * Sets the memory properties of the LPAR profile from the user input.
	 */
	private void setMemLparProfileProperties() throws VSMException {

		final String METHODNAME = "setMemLparProfileProperties"; //$NON-NLS-1$

		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, "setMemLparProfileProperties");
		}

		// 256 is passed to processMemoryInput as minmem; the three memory fields read afterwards
		// are sent as Long values.
		long minmem = 256;
		processMemoryInput(minmem);
		profileProps.add(LPARProfileProperty.MIN_MEM, new Long(userInputMinMem));
		profileProps.add(LPARProfileProperty.DESIRED_MEM, new Long(userInputMem));
		profileProps.add(LPARProfileProperty.MAX_MEM, new Long(userInputMaxMem));
		// Memory mode is always dedicated for servers created here.
		profileProps.add(LPARProfileProperty.MEM_MODE, MemoryMode.MEM_TYPE_DEDICATED);

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, "setMemLparProfileProperties");
		}
	}
	/**
	 * Gets the newly create LparID once the LPAR is created
	 * 
	 */
	private void setNewLparID()
	throws VSMException
	{
		final String METHODNAME = "setNewLparID"; //$NON-NLS-1$

		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, "setNewLparID", profileName);
		}

		try
		{
			// The ID is looked up on the CEC by profile name; uniqueLparID joins it with hostMTMS
			// for the fallback lookup in createLpar. Any failure is wrapped as a VSMException.
			newLparId = psmCECMgr.getLPARID(cecElementID, profileName);
			uniqueLparID = newLparId + "*" + hostMTMS;
		}
		catch(Exception e)
		{
			throw new VSMException(LogUtils.loadDPSMErrorWrapperMessage(hostMEP,
					e.getLocalizedMessage(), null, CLASSNAME, "setNewLparID",e));
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, "setNewLparID", newLparId);
		}

		return;
	}
	
	/**
	 * this method unlocks the CreateVS lock after the VS is created. 
	 */
	public synchronized void unlockCreateVS()
	{
		if (logger.isLoggable(Level.FINER))
		{
			logger.entering(CLASSNAME, "unlockCreateVS");
		}
		// The flag is cleared before notifyAll so a woken waitForLparOID loop sees it FALSE and
		// exits; both run under this object's monitor.
		createVSLock = Boolean.FALSE;
		notifyAll();
		
		if (logger.isLoggable(Level.FINER))
		{
			logger.exiting(CLASSNAME, "unlockCreateVS");
		}		
	}
	
	/**
	 * @param lparID lparID of the newly created VS
	 * @param oid  Manageable element id of the newly created VS
	 */
	public synchronized void addNewLPAROID(String lparID,
			String oid) {
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, "addNewLPAROID");
		}
		if (logger.isLoggable(Level.FINEST)) {
			logger.log(Level.FINEST,"Adding lparID " + lparID+ " with oid = " + oid + " to Map.");
		}
		// createLpar looks entries up by uniqueLparName, so that value must be the key for the
		// waiting task to find it. The map is static, so the entry is visible to every task
		// instance.
		newCreatedLPARIDMap.put(lparID, oid);
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, "addNewLPAROID");
		}
	}

	/**
	 * @param lparID lparID of the newly created VS
	 * @return newly created VS oid
	 */
	private synchronized String getNewLPAROID(String lparID) {
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, "getNewLPAROID");
		}
		String oid = null;
		if (logger.isLoggable(Level.FINEST)) {
			logger.log(Level.FINEST,"Retrieving oid from map associated with lparID " + lparID);
		}
		// Returns null when nothing has been reported for the name.
		oid = newCreatedLPARIDMap.get(lparID);
		
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, "getNewLPAROID", oid);
		}
		return oid;
	}
	/**
	 * Removes the entry for the name; removing an absent name has no effect. createLpar calls it
	 * before registering and before returning, and createVS calls it again on failure.
	 */
	private synchronized void removeNewLPAROID(String lparID) {
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, "removeNewLPAROID");
		}
		if (logger.isLoggable(Level.FINEST)) {
			logger.log(Level.FINEST,"Removing lparID " + lparID + " from map." + lparID);
		}
		newCreatedLPARIDMap.remove(lparID);
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, "removeNewLPAROID");
		}
	}
	/**
	 * Wait for a while till the time LPAR OID gets generated
	 * Because of asynchronous nature of MEP listener
	 * @param timeout
	 */
	private void waitForLparOID(long timeout)
	{
		if (logger.isLoggable(Level.FINER))
		{
			logger.entering(CLASSNAME, "waitForLparOID");
		}
		// unlockCreateVS clears the lock and wakes this wait
		synchronized (this)
		{
			// Counts at most timeout / CREATEVS_PING_TIME waits, 30 for the default 300000 ms, and
			// stops once createVSLock is FALSE; if unlockCreateVS already ran, no wait happens at
			// all.
			for (int i = 0; i < (timeout/CREATEVS_PING_TIME)  && createVSLock; i++)
			{
				try
				{
					
					// wait releases the monitor so unlockCreateVS can enter and clear the flag.
					wait(CREATEVS_PING_TIME);
				}
				catch(InterruptedException e)
				{
					// An interrupt is logged and the loop continues, using up one of the counted
					// waits.
					if (logger.isLoggable(Level.WARNING))
					{
						logger.warning("CreateVS timer interrupted: "+ e.getLocalizedMessage());	
					}
				}
			}
		}

		if (logger.isLoggable(Level.FINER))
		{
			logger.exiting(CLASSNAME, "waitForLparOID");
		}	
	}
	
	
	/**
	 * Undoes a failed create. For each VIOS it detaches NPIV storage or updates FC ports, removes
	 * the client's VSCSI mappings under a whole-VIOS lock and deletes logical volumes created for
	 * the client; then it deletes the partition if created and runs rollbackCommon. Failures are
	 * collected and processing continues, and one VSMException with all messages is thrown at the
	 * end.
	 */
	protected void rollback(IManageableEndpoint hostMEP,
			String newLparId,
			VSMActivationContext vsmContext,
			IActivationContext context)
	throws VSMException
	{
		final String METHODNAME = "rollback"; //$NON-NLS-1$
		
		if (logger.isLoggable(Level.FINER))
		{
			logger.entering(CLASSNAME, "rollback");
		}

		// Becomes false on any failed step; the remaining steps still run.
		boolean rollbackOK = true;
		StringBuffer errorMsgs = new StringBuffer("");
		
		logger.warning(
				"ROLLBACK: Starting roll back of Create VS on host " + 
				MEUtils.getMEName(hostMEP) + 
				", lpar id " + 
				newLparId);
		DPSMHost host = new DPSMHost(hostMEP, userName, userLocale);
		List<IManageableEndpoint> viosMEPs = MEUtils.getVIOSServers(hostMEP);
		
		for(IManageableEndpoint viosMEP: viosMEPs)
		{			
			logger.warning("ROLLBACK: Processing VIOS  " + MEUtils.getMEName(viosMEP));
			// The VIOS partition ID keys the created-volume lists and viosMaps.
			String viosID  =  ResourceUtils.getLparIDForLpar(viosMEP);
			MapBeanList mapBeanList = new MapBeanList();
			try
			{	
				// VIOS cleanup runs only if a server adapter deploy or attach was started in this
				// task.
				if(viosServerAdapterCreated)
				{
					// The NPIV branch needs the object ID and is skipped when createVS never
					// obtained one.
					if (newLparOID  != null && !newLparOID.equals("") && 
							NPIVStorageResourceUtils.isLparUsingNPIV(Long.valueOf(newLparOID), false))			
					{
						ResourceReference npivStgVolRefs[] = NPIVStorageResourceUtils.getStgVolsForLpar(viosMEP, true);
						List<Long> lparId = new ArrayList<Long>();
						lparId.add(Long.valueOf(newLparOID));
						List<IManageableElement> rscList = Services.getMEService().getByID(lparId);
						// Takes the first element returned by getByID as the client's endpoint.
						IManageableEndpoint mep = (IManageableEndpoint)rscList.get(0);
						// If volumes are found for this VIOS they are detached as one group;
						// otherwise each NPIV-enabled FC port on the VIOS is updated for client
						// detach.
						if (npivStgVolRefs != null && npivStgVolRefs.length > 0 )
						{
				            logger.warning("ROLLBACK: Attempting to detach SAN "
				            		+ "disk group: " +
				            		primaryDG.getResourceName());
							// get resourceInstance from resourceReference
				            ResourceInstance[] npivStgVols = Services.getRCS().getResources(npivStgVolRefs);
							// do the NPIV detach
							SVSDetachVMDSemanticsObject detachSemObj = null;
							
							logger.warning("ROLLBACK: Attempting to NPIV detach: " +
									primaryDG.getResourceName());
						
							ResourceInstance lparRsc =  ResourceUtils.getResource(Services.getRCS(), 
					 												new ResourceReference(null,mep.getGUID(), mep.getResourceType()));
							ResourceInstance[] lparRscs = {lparRsc};
							detachSemObj = new SVSDetachVMDSemanticsObject(lparRscs, primaryDG, npivStgVols);
				            if( detachSemObj != null )
				            {
				            	SVSExecutionContext svsContext = new SVSExecutionContext(activationContext, 
									 									LogUtils.getLocale());
				            	Future<ResourceInstance> detachDiskTask = Services.getStgVirtualizerService().detachVirtualMultiDisk(detachSemObj, svsContext);
				            	// Waits up to an hour; a timeout or failure goes to the catch
				            	// below and marks the rollback failed.
				            	detachDiskTask.get(3600L, TimeUnit.SECONDS );	            	        	
				            	 
				            	logger.warning("ROLLBACK: Completed detach SAN "
											+ "disk group: " +
											primaryDG.getResourceName());
				             }
						}
						else
						{
							//delete the virtual FC Ports
							ResourceInstance[] fcPorts = NPIVStorageResourceUtils.getNPIVEnabledPorts(viosMEP.getObjectID());
							
							if (fcPorts != null)
							{
								logger.logp(Level.WARNING,CLASSNAME, "rollback",
									"ROLLBACK: Attempting to delete FC ports.");
								for ( ResourceInstance fcPortRI: fcPorts)
								{
									SVSExecutionContext svsContext = new SVSExecutionContext(activationContext, 
																				LogUtils.getLocale());
									NPIVStorageUtilsDPSM.updateVIOSForClientDetach(mep, viosMEP, fcPortRI, null, true, svsContext);
								}
							}
						}
					}
					
					// The lock is taken ignoring errors, and it is released only if it was
					// actually obtained.
					boolean gotVIOSLock = VIOSSynchronizer.lockWholeVIOSIgnoreError(viosMEP, true, VSMProperty.getLongCmdLockingWait() );
					try
					{
						// Mappings are read fresh from the VIOS and kept in viosMaps before
						// cleanup.
						List<MapBean> mapBeans = getViosCommand(viosMEP).getVirtualSCSIProperties(true);
						for(MapBean mapBean:mapBeans)
						{
							if(logger.isLoggable(Level.WARNING))
							{
								logger.logp(
										Level.WARNING,
										CLASSNAME, 
										"rollback",
										"ROLLBACK: MapBean before cleanupVIOS for vios lpar id {0} = {1}: ", 
										new Object[] { viosID, mapBean});
							}
							mapBeanList.add(mapBean);
						}
						viosMaps.put(viosID, mapBeanList);
						// Passing true discards any cached VIOS context, so cleanup works from
						// freshly loaded profiles.
						LparContextDPSM.cleanupVIOSForClient(
								getViosLparContext(viosMEP, true),
								getViosCommand(viosMEP),
								newLparId, 
								mapBeanList, 
								userName, 
								userLocale);
						// The matching resource-cache cleanup for the client follows the VIOS
						// cleanup.
						ResourceUtils.cleanupVIOSForClient(Services.getRCS(),newLparId, viosMEP, false);
						
					}
					finally
					{
						if (gotVIOSLock)
						{
							VIOSSynchronizer.unlockWholeVIOS(viosMEP);
						}
					}
				}
			}
			catch(Exception e)
			{
				// A failure on one VIOS does not stop cleanup of its logical volumes or of other
				// VIOS.
				rollbackOK = false;

				String trnsMsg = LogUtils.pMsgE("550", new String[]{MEUtils.getMEName(viosMEP), newLparId}, "Failed to delete VIOS VSCSI", CLASSNAME, "rollback");
				
				// Messages go to the job log only when logging is enabled and a context was given;
				// errorMsgs collects them regardless.
				if (vsmContext.getWriteLogs() && (context != null))
				{
					context.logMessage(e.getLocalizedMessage(), 50, hostMEP);
					context.logMessage(trnsMsg, 50, hostMEP);
				}
				errorMsgs.append(Constants.NEWLINE).append(e.getLocalizedMessage()).append(Constants.NEWLINE).append(trnsMsg);

				logger.log(Level.WARNING,"ROLLBACK: Unable to delete the client's VIOS vtd, vhost, or vscsi adapter.  Error: " + e.getMessage(),e);
				logger.log(e,this,1067,new Object[]
				                          {
				                            		MEUtils.getMEName(viosMEP),
				                            		newLparId,
				                            		mapBeanList,
				                            		errorMsgs.toString()
				                          });


			}

			
			// The two lists are parallel: entry q of one is the volume name and entry q of the
			// other its pool. A VIOS with either list missing is skipped.
			ArrayList<String> volsCreated = logicalVolumesCreated.get(viosID);
			ArrayList<String> volsCreatedPools = logicalVolumesCreatedPools.get(viosID);
			if (volsCreated == null || volsCreatedPools == null)
			{
				continue;
			}
			boolean gotVIOSLock = VIOSSynchronizer.lockWholeVIOSIgnoreError(viosMEP, true, VSMProperty.getLongCmdLockingWait() );
			try
			{
				for (int q = 0 ; q < volsCreated.size() ; q++)
				{
					String volCreated = volsCreated.get(q);
					String poolName = volsCreatedPools.get(q);
					// Each volume is deleted in its own try, so one failure does not stop the
					// rest.
					try
					{
						logger.warning("ROLLBACK: Attempting to delete logical volume: " + volCreated);
						// The volume is removed from the VIOS first, then from the resource cache.
						getViosCommand(viosMEP).removeLogicalVolume(volCreated);
						ResourceUtils.removeVIOSStorageVolume(Services.getRCS(), viosMEP,
								volCreated, poolName);
						logger.warning("ROLLBACK: Deleted logical volume: " + volCreated);
					}
					catch(Exception e)
					{
						rollbackOK = false;

						String trnsMsg = LogUtils.pMsgE("551", new String[]{volCreated, MEUtils.getMEName(viosMEP)}, "Failed to delete logical volume", CLASSNAME, "rollback");
						
						if (vsmContext.getWriteLogs() && (context != null))
						{
							context.logMessage(e.getLocalizedMessage(), 50, hostMEP);
							context.logMessage(trnsMsg, 50, hostMEP);
						}
						errorMsgs.append(Constants.NEWLINE).append(e.getLocalizedMessage()).append(Constants.NEWLINE).append(trnsMsg);

						logger.log(Level.WARNING,"ROLLBACK: Unable to delete the client's logical volume " + volCreated + ".  Error: " + e.getMessage(),e);
						logger.log(e,this,1100,new Object[]
						                          {
						                            MEUtils.getMEName(viosMEP),
						                            newLparId,
						                            volCreated,
						                            errorMsgs.toString()
						                          });

					}
				}
			}
			finally
			{
				if (gotVIOSLock)
				{
					VIOSSynchronizer.unlockWholeVIOS(viosMEP);
				}	
			}
		}

		// The partition is deleted after its VIOS resources, and only while lparCreated is true.
		if (lparCreated)
		{
			try
			{
				ElementID elementID  =  new ElementID(hostMTMS, newLparId, null, ElementType.TYPE_VIRTUAL_SERVER);
				host.deleteLpar(elementID);
				logger.warning("ROLLBACK: LPAR was deleted.");
			}
			catch(Exception e)
			{
				rollbackOK = false;

				String trnsMsg = LogUtils.pMsgE("549", new String[]{profileName}, "Failed to delete the LPAR", CLASSNAME, "rollback");
				
				if (vsmContext.getWriteLogs() && (context != null))
				{
					context.logMessage(e.getLocalizedMessage(), 50, hostMEP);
					context.logMessage(trnsMsg, 50, hostMEP);
				}
				errorMsgs.append(Constants.NEWLINE).append(e.getLocalizedMessage()).append(Constants.NEWLINE).append(trnsMsg);

				logger.log(Level.WARNING,"ROLLBACK: Unable to delete the LPAR.  Error: " + e.getMessage(),e);
				logger.log(e,this,1129,new Object[]
				                          {
				                            newLparId,
				                            errorMsgs.toString()
				                          });

			}
		}
		
		// Common rollback steps always run, and their failure also fails the rollback.
		rollbackOK &= rollbackCommon(errorMsgs);
		
		if (!rollbackOK)
		{
			// Thrown only after every step was attempted, carrying all collected messages.
			throw new VSMException(errorMsgs.toString());
		}

		if (logger.isLoggable(Level.FINER))
		{
			logger.exiting(CLASSNAME, "rollback");
		}

	}
	
	/**
	 * Picks an unused logical volume name with a prefix built from the new partition ID, or from
	 * the VIOS ID before one is known: partition "12" gives "lp12vd", VIOS "2" gives "vios2vd".
	 */
	protected String findUnusedLV(IManageableEndpoint viosMEP, String viosID)
	throws VSMException
	{
		IViosCommand viosCmd = getViosCommand(viosMEP);

		String prefix = "";
		if (newLparId != null && !newLparId.isEmpty())
		{
			// if newLparId exists, use it, otherwise fall back to vios id
			prefix = "lp" + newLparId + "vd";
		}else
			prefix = "vios"+ viosID + "vd";
		return StorageUtilsDPSM.findUnusedLV(viosCmd, prefix);
	}
	
	/**
	 * Creates the logical volume through this task's cached command object for that VIOS.
	 */
	protected void createNewLV(IManageableEndpoint viosMEP, String name, String vg, long size, String units)
	throws VSMException
	{
		IViosCommand viosCmd = getViosCommand(viosMEP);
		StorageUtilsDPSM.createNewLV(viosCmd, name, vg, size, units);
	}
	/**
	 * Connects the new VS to its VIOS servers over VSCSI for each VSCSI deploy request.
	 * 
	 * @throws VSMException
	 */
	protected void makeVSCSIClient2Server(IManageableEndpoint hostMEP, IActivationContext activationContext, 
			VSMActivationContext vsmContext)
			throws VSMException {
		final String METHODNAME = "makeVSCSIClient2Server"; //$NON-NLS-1$

		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, "makeVSCSIClient2Server");
		}
		
		StorageVirtualizerServices svs = Services.getStgVirtualizerService();
		for (Map.Entry<String, VSTaskCommon.DeployParms> entry : deployRequests.entrySet()) {
			VSTaskCommon.DeployParms parms = entry.getValue();
			// Only VSCSI requests are handled here; NPIV requests go through makeVFCClient2Server.
			if (parms.getStorageConnectionType() != ResourceUtils.StorageConnectionType.VSCSI) {
				continue;
			}
			if (logger.isLoggable(Level.FINEST)) {
				logger.logp(Level.FINEST, CLASSNAME,
						"makeVSCSIClient2Server", "DeployParms: " +
						parms.toString());
			}
			
			// Check parms to determine API path (SVS or DirectPath)
			if(!parms.useSVS())
			{
		        // use directPath
				PowerStorageVirtualizerExtensionDPSM ext = new PowerStorageVirtualizerExtensionDPSM();
	        	SVSExecutionContext context = new SVSExecutionContext(activationContext, userLocale);
	        	List<ResourceInstance> vols = parms.getVolumes();
	        	try
	        	{
	        		// Set before deploying so rollback cleans VIOS state even if the deploy fails
	        		// partway.
	        		viosServerAdapterCreated = true;
	        		
	        		// Default every volume to reserve, except those whose reserve policy is no_reserve.
	        		for (ResourceInstance vol : vols){
	        			// Every volume starts with SetNoReserve false; only a ReservePolicy of the
	        			// expected type whose value parses to 1 turns it true. A non-numeric value
	        			// throws NumberFormatException, which becomes a VSMException below.
	        			vol.setProperty(new Property("SetNoReserve", Boolean.valueOf(false),
										15));
	        			Property reservePolicyProp = vol.getProperty("ReservePolicy");
	                    if (reservePolicyProp != null && reservePolicyProp.getType() == 6)
	                    {
	                        int reservePolicy = Integer.parseInt(reservePolicyProp.getValue());
	                        
	                        // If reservePolicy is no_reserve it is retained.
	                        if (reservePolicy == 1) {
								if (logger.isLoggable(Level.FINEST)) {
									logger.finest("setting to no_reserve");
								}
								vol.setProperty(new Property("SetNoReserve", Boolean.valueOf(true), 15));
	                        }
	                    }
	        		}
	        		
	        		// The new server's endpoint fills both client arguments of the target, and
	        		// only the first VIOS in the request is passed.
	        		IManageableEndpoint targetMEP = MEUtils.getTargetMEP(Long.parseLong(newLparOID));
	        		SVSVirtualizationTarget targetData = new SVSVirtualizationTarget(parms.getViosMEPS().get(0), targetMEP, targetMEP);
		        	// Pass the volumes, the adapters slot, vios ids, and vios devices to servers.
		        	ext.deployVirtualDisks(
		        			targetData,
		        			vols.toArray(new ResourceInstance[vols.size()]), 
		        			context);
	        	} 
	        	catch (Exception e)
	        	{
					logger.logp(Level.SEVERE,
							CLASSNAME,
							"makeVSCSIClient2Server",
							"", e);
					// Reports the underlying cause's message when there is one.
					Throwable cause = (e.getCause() != null) ? e.getCause() : e;
	        		throw new VSMException(cause
							.getLocalizedMessage());
	        	}
			}else{
			// Storage virtualizer path; the flag is also set before deploying, for rollback.
			viosServerAdapterCreated = true;
			SVSDeployVMDSemanticsObject semObject = 
				parms.getSemObject();
			ResourceInstance diskGroup = null;
			try {
				Future<ResourceInstance> deployDiskTask = svs.deployVirtualMultiDisk(semObject, new SVSExecutionContext(activationContext, userLocale));
				// Waits at most an hour; a null disk group counts as failure, and the catch
				// rewraps that error keeping only its message.
				diskGroup = deployDiskTask.get(3600L, TimeUnit.SECONDS );
				if (diskGroup == null) {
					throw new VSMException(LogUtils.pMsgE(
							NUM_016, null,
							"Deploy virtual multi disk failed.",
							CLASSNAME, METHODNAME));
				}
			} catch (Exception e) {
				logger.logp(Level.SEVERE, CLASSNAME,
						"makeVSCSIClient2Server",
						"Error from DeployVMD", e);
				throw new VSMException(e.getLocalizedMessage());
			}
			}
			// Records the server adapter for this request after either path succeeds.
			setCreatedVSCSIServerAdapter(parms);
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, "makeVSCSIClient2Server");
		}
	}

	protected void makeVSCSIVirtualTarget(IManageableEndpoint hostMEP) throws VSMException {

		final String METHODNAME = "makeVSCSIVirtualTarget"; //$NON-NLS-1$

		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, "makeVSCSIVirtualTarget");
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, "makeVSCSIVirtualTarget");
		}
	}
	

	/**
	 * Writes the physical IO slots, the tagged IO and the load source adapters
	 * to the profile of the new VS.
	 */
	protected void setSlotsandIBMi()
	throws VSMException
	{

		final String METHODNAME = "setSlotsandIBMi"; //$NON-NLS-1$

		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}
		
		boolean haveTaggedIO = false;
		boolean needToUpdateProfile = false;
		VSTaskCommon.DeployParms virtualLoadSourceParm = null;
		VSTaskCommon.DeployParms virtualAltRestartParm = null;
		String loadSourceClientSlot = null;
		String altRestartClientSlot = null;
		// When isAIX is true no tagged I/O is written and the profile is updated only if physical
		// slots exist; otherwise the profile is always updated.
		if (isAIX)
		{
			haveTaggedIO = false;
		}
		else
		{
			if (logger.isLoggable(Level.FINEST)){
				logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "{0} {1}", 
						new Object[] {userInputLoadSource, userInputAltRestart});
			}
			haveTaggedIO = true;
			needToUpdateProfile = true;
			// Without a user-chosen load source, the last deploy request flagged as load source is
			// used.
			if (userInputLoadSource == null){ 
				Iterator<VSTaskCommon.DeployParms> deployRequestsIter = deployRequests.values().iterator();
				while(deployRequestsIter.hasNext())
				{
					VSTaskCommon.DeployParms parms = deployRequestsIter.next();
					if(parms.isLoadSource()) {
						if (logger.isLoggable(Level.FINEST)){
							logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "virt LS: {0}", parms.toString());
						}
						virtualLoadSourceParm = parms;
					}
				}
				if (virtualLoadSourceParm == null) // the default case: the only disk is load source
				{
					Collection<VSTaskCommon.DeployParms> parms = deployRequests.values();
					if(parms != null && parms.size() == 1)
					{
						if (logger.isLoggable(Level.FINEST)){
							logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "virt LS (default case): {0}", parms.toString());
						}
						virtualLoadSourceParm = parms.iterator().next();
					}
					// An empty request map sets the load source slot to an empty string, which the
					// isEmpty check later skips.
					if(parms != null && parms.isEmpty())
					{
						loadSourceClientSlot = ""; //$NON-NLS-1$
					}
				}
			}
			// Alternate restart uses the same search but has no single-request default.
			if( userInputAltRestart == null){
				Iterator<VSTaskCommon.DeployParms> deployRequestsIter = deployRequests.values().iterator();
				while(deployRequestsIter.hasNext())
				{
					VSTaskCommon.DeployParms parms = deployRequestsIter.next();
					if (parms.isAltLoadSource())
					{
						if (logger.isLoggable(Level.FINEST)){
							logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "virt ARS: {0}", parms.toString());
						}
						virtualAltRestartParm = parms;
					}
				}
				if(deployRequests.isEmpty())
				{
					altRestartClientSlot = "";
				}
			}
			
		}
				
		Boolean[] taggedIOInfo = null;
		if (haveTaggedIO) 
		{
			// Recomputed flags: positions 0 and 1 are set only when a virtual load source or
			// alternate restart request was found; position 2 is always set.
			taggedIOInfo = new Boolean[]{false,false,true,false,false,false};
			if (virtualLoadSourceParm!=null)
			{
				taggedIOInfo[0] = true;
			}
			if (virtualAltRestartParm!=null)
			{
				taggedIOInfo[1] = true;			
			}
		}
		
		
		//there are IO physical slots, Create the ProfileIOSlot property sets
		
		List<PropertySet<ProfileIOSlotProperty>> physIOSlots = new ArrayList<PropertySet<ProfileIOSlotProperty>>();
		
		String drcIndex;
		// Every physical slot is written with this I/O pool ID.
		String poolID = Long.toString(65535L);
		
		for (ResourceInstance physIOSlotRI: userInputSlots) 
		{
			// Uses the slot's own Index when it has the expected type, otherwise reads Index from
			// the cached resource.
			Property prop = physIOSlotRI.getProperty("Index");
			if (prop != null && prop.getType() == 1)
			{
				drcIndex = prop.getValue();
			}
			else
			{
				drcIndex = RscUtils.getPropertyString(hostName,
						ResourceUtils.getResource(Services.getRCS(),physIOSlotRI.getResourceReference()),
								"Index");
			}
			if (logger.isLoggable(Level.FINEST))
			{
				logger.logp(Level.FINEST,CLASSNAME, METHODNAME,"drcIndex: {0}", drcIndex);
			}

			PropertySet<ProfileIOSlotProperty> profIOSlot = new PropertySet<ProfileIOSlotProperty>();
			profIOSlot.add(ProfileIOSlotProperty.IO_SLOT_DRC_INDEX.toString(), drcIndex);
			profIOSlot.add(ProfileIOSlotProperty.IO_SLOT_IOPOOL.toString(), poolID);
			//AIX boxes do not make use of load source and tagged IO and required.
			if (!isAIX)
			{
				
				// Only the slot matching loadSourceDrcIndex is required; a slot matching
				// altRestartDrcIndex is recorded but stays optional.
				if (loadSourceDrcIndex != null && drcIndex .equalsIgnoreCase( loadSourceDrcIndex ))
				{
					profIOSlot.add(ProfileIOSlotProperty.IO_SLOT_REQUIRED.toString(), Boolean.TRUE);
					loadSourceClientSlot = drcIndex;
				}
				else 
				{	
					if((altRestartDrcIndex!= null && drcIndex.equalsIgnoreCase(altRestartDrcIndex)))
					{
						altRestartClientSlot = drcIndex;
					}
					profIOSlot.add(ProfileIOSlotProperty.IO_SLOT_REQUIRED.toString(), Boolean.FALSE);
				}
			}
			physIOSlots.add(profIOSlot);
		}
		
		if (logger.isLoggable(Level.FINEST))
		{
			logger.logp(Level.FINEST,CLASSNAME, METHODNAME,"tagged IO after phys processing: {0}", new Object[]{loadSourceClientSlot, altRestartClientSlot});
		}
		
		// Any physical slot forces a profile write even when isAIX is true.
		needToUpdateProfile |= !physIOSlots.isEmpty();
		
		//Create list of virtual adapters... 
		List<PropertySet<VirtualSCSIProperty>> vscsiAdaps = new ArrayList<PropertySet<VirtualSCSIProperty>>();
		List<PropertySet<VirtualFCProperty>> vfcAdaps = new ArrayList<PropertySet<VirtualFCProperty>>();
		boolean writeVFC = false;
		boolean writeVSCSI = false;
		// When either virtual request exists both slot strings are replaced, with an empty string
		// for the one not found, so slot choices from the physical loop are discarded.
		if( virtualLoadSourceParm != null || virtualAltRestartParm != null)
		{
			loadSourceClientSlot = (virtualLoadSourceParm != null ? virtualLoadSourceParm.getIBMiClientSlot() : "");
			altRestartClientSlot = (virtualAltRestartParm != null ? virtualAltRestartParm.getIBMiClientSlot() : "");
		
			// Each recorded client-to-VIOS connection becomes a virtual FC or VSCSI adapter
			// record.
			for(Map.Entry<String,CreateVSTaskCommon.Client2VIOSConnection> entry: viosConnectionsCreated.entrySet())
			{
				CreateVSTaskCommon.Client2VIOSConnection c2v = entry.getValue();
				
				String clientSlot 	= c2v.getClientSlot();
				String serverSlot  	= c2v.getServerSlot();
				
				String viosID = ResourceUtils.getLparIDForLpar(c2v.getViosMEP());
				if(logger.isLoggable(Level.FINEST))
				{
					logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "client2VIOS", c2v.toString());
				}
				
				if(c2v.isNPIV())
				{
					// get the wwpns of the client's virtual FC adapter
					String wwpns = NPIVStorageResourceUtils.getWWPNsForVFCAdapter(Long.parseLong(newLparOID), clientSlot);
					String[] wwpn = wwpns.split(",");
					if (wwpn.length == 2)
					{						
						BigInteger wwpn1 = new BigInteger(wwpn[0],16); 
						BigInteger wwpn2 = new BigInteger(wwpn[1],16);
						if (logger.isLoggable(Level.FINEST))
						{
							logger.finest("wwpns=" + wwpns);
						}
						// Set value for a virtual FC adapter
						if (!clientSlot.equals(loadSourceClientSlot) && 
								!clientSlot.equals(altRestartClientSlot))
						{
							// Adapters in the load source or alternate restart slot are required
							// and set writeVFC; others are optional. The list is written only if
							// writeVFC is set, and then it includes the optional entries too.
							PropertySet<VirtualFCProperty> propSet = new PropertySet<VirtualFCProperty>();
							propSet.add (VirtualFCProperty.DEVICE_ATTRIBUTES.toString            (), Short.valueOf((short) 0));
							propSet.add (VirtualFCProperty.SLOT_NUMBER.toString                (), Integer.valueOf(clientSlot));
							propSet.add (VirtualFCProperty.REMOTE_PARTITION_ID.toString        (), Integer.valueOf(Integer.parseInt(viosID)));
							propSet.add (VirtualFCProperty.REMOTE_SLOT_NUMBER.toString         (), Integer.valueOf(serverSlot));
							propSet.add (VirtualFCProperty.WWPN1, wwpn1);
							propSet.add (VirtualFCProperty.WWPN2, wwpn2);
							propSet.add (VirtualFCProperty.WWPNS.toString        (), wwpns);
							propSet.add (VirtualFCProperty.IS_REQUIRED.toString (), Boolean.FALSE);

							vfcAdaps.add(propSet);
							}
						else 
						{
							PropertySet<VirtualFCProperty> propSet = new PropertySet<VirtualFCProperty>();
							propSet.add (VirtualFCProperty.DEVICE_ATTRIBUTES.toString            (), Short.valueOf((short) 0));
							propSet.add (VirtualFCProperty.SLOT_NUMBER.toString                (), Integer.valueOf(clientSlot));
							propSet.add (VirtualFCProperty.REMOTE_PARTITION_ID.toString        (), Integer.valueOf(Integer.parseInt(viosID)));
							propSet.add (VirtualFCProperty.REMOTE_SLOT_NUMBER.toString         (), Integer.valueOf(serverSlot));
							propSet.add (VirtualFCProperty.WWPN1, wwpn1);
							propSet.add (VirtualFCProperty.WWPN2, wwpn2);
							propSet.add (VirtualFCProperty.WWPNS.toString        (), wwpns);
							propSet.add (VirtualFCProperty.IS_REQUIRED.toString (), Boolean.TRUE);

							vfcAdaps.add(propSet);
							writeVFC = true;
						}
					}
				}
				else
				{
					// Same rule for VSCSI: load source and alternate restart slots are required
					// and set writeVSCSI, and only then is the whole list written.
					if (!clientSlot.equals(loadSourceClientSlot) && 
							!clientSlot.equals(altRestartClientSlot))
						{
		                    PropertySet<VirtualSCSIProperty> propSet = new PropertySet<VirtualSCSIProperty>();
							propSet.add (VirtualSCSIProperty.DEVICE_ATTRIBUTES.toString            (), Short.valueOf((short) 0));
							propSet.add (VirtualSCSIProperty.SLOT_NUMBER.toString                (), Integer.valueOf(clientSlot));
							propSet.add (VirtualSCSIProperty.SERVER_PARTITION_ID.toString        (), Integer.valueOf(Integer.parseInt(viosID)));
							propSet.add (VirtualSCSIProperty.SERVER_SLOT_NUMBER.toString         (), Integer.valueOf(serverSlot));
							propSet.add (VirtualSCSIProperty.IS_REQUIRED.toString                (), Boolean.FALSE);
	
							vscsiAdaps.add(propSet);
							}
					else 
					{
	                    PropertySet<VirtualSCSIProperty> propSet = new PropertySet<VirtualSCSIProperty>();
						propSet.add (VirtualSCSIProperty.DEVICE_ATTRIBUTES.toString            (), Short.valueOf((short) 0));
						propSet.add (VirtualSCSIProperty.SLOT_NUMBER.toString                (), Integer.valueOf(clientSlot));
						propSet.add (VirtualSCSIProperty.SERVER_PARTITION_ID.toString        (), Integer.valueOf(Integer.parseInt(viosID)));
						propSet.add (VirtualSCSIProperty.SERVER_SLOT_NUMBER.toString         (), Integer.valueOf(serverSlot));
						propSet.add (VirtualSCSIProperty.IS_REQUIRED.toString 				 (), Boolean.TRUE);

						vscsiAdaps.add(propSet);
						writeVSCSI = true;
					}
				}
			}
		}
		
		if (logger.isLoggable(Level.FINEST))
		{
			logger.logp(Level.FINEST,CLASSNAME, METHODNAME,"tagged IO after virtual processing: {0}", new Object[]{loadSourceClientSlot, altRestartClientSlot});
		}
		
		if(needToUpdateProfile)
		{
		//Create data object for prof IOSlotList
			IManageableEndpoint lparMEP = MEUtils.getTargetMEP(Long.parseLong(newLparOID));
			LparContextDPSM lparCtx = new LparContextDPSM(lparMEP, userName, userLocale);
			lparCtx.initializeContext(lparMEP);
			// The profile is loaded fresh for the new partition, so the adapter records written
			// earlier are kept.
			lparCtx.loadProfiles();
			PropertySet<LPARProfileProperty> prof = lparCtx.getProfRecord(Long.parseLong(newLparId));
			
			if(!vscsiAdaps.isEmpty() && writeVSCSI)
			{
				@SuppressWarnings("unchecked")
				PropertySet<VirtualSCSIProperty> [] profAdapsArr = 
					(PropertySet<VirtualSCSIProperty> [])vscsiAdaps.toArray(new PropertySet[vscsiAdaps.size()]);
				prof.add(LPARProfileProperty.VIRTUAL_SCSI_ADAPTERS,profAdapsArr);
			}
			if(!vfcAdaps.isEmpty() && writeVFC)
			{
				
				@SuppressWarnings("unchecked")
				PropertySet<VirtualFCProperty> [] profAdapsArr = 
					(PropertySet<VirtualFCProperty> [])vfcAdaps.toArray(new PropertySet[vfcAdaps.size()]);
				prof.add(LPARProfileProperty.VIRTUAL_FC_ADAPTERS,profAdapsArr);
			}
			if( !physIOSlots.isEmpty()){
				@SuppressWarnings("unchecked")
				PropertySet<ProfileIOSlotProperty>[] physIOSlotsArr = 
					(PropertySet<ProfileIOSlotProperty>[]) physIOSlots.toArray(new PropertySet[physIOSlots.size()]);
				prof.add(LPARProfileProperty.IO_SLOTS,physIOSlotsArr);
			}
			//hashtable of tagged IO
			Hashtable<String,String> taggedIO = new Hashtable<String,String>();			
			if (haveTaggedIO) 
			{
				// Replaces the tagged I/O flags set in setBaseLparProfileProperties.
				prof.add(LPARProfileProperty.TAGGED_IO_INFO,taggedIOInfo);
				if(loadSourceClientSlot != null && !loadSourceClientSlot.isEmpty())
				{
					// Slot strings go through Long.valueOf, so an empty slot is skipped by the
					// check above and a non-numeric one throws NumberFormatException.
					prof.add(LPARProfileProperty.LS_DRC_INDEX, Long.valueOf(loadSourceClientSlot));
					taggedIO.put("LOADSOURCE", loadSourceClientSlot);
				}
				if(altRestartClientSlot != null && !altRestartClientSlot.isEmpty())
				{
					prof.add(LPARProfileProperty.ALT_LS_DRC_INDEX, Long.valueOf(altRestartClientSlot));
					taggedIO.put("LOADSOURCE", altRestartClientSlot);
				}
	
		}
			//Write out to the profile.
			DPSMLpar lpar = new DPSMLpar(MEUtils.getTargetMEP(Long.parseLong(newLparOID)), 
											userName, 
											userLocale);
			// All adapter, slot and tagged I/O changes are stored in one profile write.
			lpar.writeProfile(prof);
			
			// Records the same slot and tagged I/O choices in the resource model.
			ResourceUtils.makeSlotsAndIBMiForLpar(lparMEP, 
					!isAIX, 
					userInputSlots, 
					loadSourceClientSlot, 
					altRestartClientSlot);
		}
		if (logger.isLoggable(Level.FINEST))
		{
			logger.exiting(CLASSNAME, METHODNAME);
		}
	}
	
	/**
	 * This is called to add client adapter slot records for records captured during
	 * create of VS. 
	 * @param lparMEP endpoint of VM.
	 */
	protected void writeClientAdaptersToProfile(IManageableEndpoint lparMEP, DeviceLabels deviceLabels)
	throws VSMException {
		final String METHODNAME = "addVSCSIClientAdapterProfileRecords"; //$NON-NLS-1$

		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME, lparMEP);
		}
		DPSMLpar lpar = new DPSMLpar(lparMEP, userName, userLocale);
		// Loads the new server's profiles fresh before changing them.
		LparContextDPSM lparCtx = new LparContextDPSM(lparMEP);
		lparCtx.initializeContext(lparMEP);
		lparCtx.loadProfiles();
		// Assuming new records are on same host.
		PropertySet <LPARProfileProperty> clientProfToUpdate = lparCtx.getProfRecord(Long.parseLong(newLparId));
		// VSCSI records are added first, then virtual Ethernet adapters; neither call writes, so
		// one writeProfile stores both.
		addVSCSIClientAdapterProfileRecords(clientProfToUpdate);
        
        makeVethAdapters(clientProfToUpdate, deviceLabels);
        
        // Write all the processed elements.
		lpar.writeProfile(clientProfToUpdate);
			
		if (logger.isLoggable(Level.FINEST)) {
			logger.exiting(CLASSNAME, METHODNAME);
		}
	}

	/**
	 * add records for this VSCSI client adapter to profile 
	 * associated with the new VS.
	 */
	protected void addVSCSIClientAdapterProfileRecords(PropertySet<LPARProfileProperty> clientProfToUpdate)
	throws VSMException {
		final String METHODNAME = "addVSCSIClientAdapterProfileRecord"; //$NON-NLS-1$

		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);			
		}
		DPSMLpar lpar = new DPSMLpar(MEUtils.getTargetMEP(Long.parseLong(newLparOID)), userName, userLocale);
		for (Map.Entry<String, VSTaskCommon.DeployParms> entry : deployRequests.entrySet()) {
			VSTaskCommon.DeployParms parms = entry.getValue();
			if (parms.getStorageConnectionType() != ResourceUtils.StorageConnectionType.VSCSI) { 
				continue;
			}
			if (logger.isLoggable(Level.FINEST))
			{
				logger.logp(Level.FINEST,CLASSNAME, METHODNAME, "DeployParms: " + parms.toString());
			}
			// An adapter record is added only for a VIOS with a predetermined client slot; its
			// partition ID and server slot must parse as integers.
			for( IManageableEndpoint viosMEP: parms.getViosMEPS()){

				String preDeterminedClientSlot = parms.getClientSlotForVIOS(viosMEP);
				if (preDeterminedClientSlot != null) {
					String viosID = ResourceUtils.getLparIDForLpar(viosMEP);
					String serverSlot  = parms.getServerSlotForVIOS(viosMEP);
					lpar.createProfileVirtualSCSIAdapterNoWrite(
							clientProfToUpdate,
							(short) 0,
							Integer.parseInt(preDeterminedClientSlot),
							Integer.parseInt(viosID),
							Integer.parseInt(serverSlot));
				}
			}
		}
		if (logger.isLoggable(Level.FINEST)) {
			logger.exiting(CLASSNAME, METHODNAME);
		}
	}
	
	/**
	 * Make veth adapters for the given deviceLabels and place them to the clientProfileUpdate propertySet 
	 * @param clientProfToUpdate PropertySet object representing the clientProfile
	 * @param deviceLabels DeviceLabels object that contains the Network Adapter information in Hashtable format
	 * @throws VSMException
	 */
	protected void makeVethAdapters(PropertySet<LPARProfileProperty> clientProfToUpdate, DeviceLabels deviceLabels)
	throws VSMException
	{
		final String METHODNAME = "makeVethAdapters";
		if (logger.isLoggable(Level.FINER))
		{
			logger.entering(CLASSNAME, METHODNAME);
		}
		
		if (deviceLabels != null)
		{
			// The list holds raw Hashtable records; only those of type network_adapter get an
			// adapter.
			List devices = deviceLabels.getList();
			DPSMLpar lpar = new DPSMLpar(
					MEUtils.getTargetMEP(
							Long.parseLong(newLparOID)), 
							userName, 
							userLocale);
			for(ListIterator li = devices.listIterator(); li.hasNext();)
			{
				Hashtable record = (Hashtable)li.next();
				String type = (record.get("type")).toString();
				int slot = 0;
				if (type.equalsIgnoreCase("network_adapter"))
				{
					// Post-increment: with nextClientSlot at 10 the first adapter gets slot 10 and
					// the next 11. The slot is written back into the record, which createVS later
					// passes to processNetworkInput_addToVS.
					slot = nextClientSlot++;
					record.put("slot", Integer.toString(slot));
					// The port VLAN ID must be present and numeric, or parseInt throws.
					String pvid = (String)(record.get("network_adapter_port_vlan_id"));
					
					// QosPriority & VSIManagerid
					int priorityVal = -1; // DO not add the default priority value to the createProfileVirtualEthernet call
					String qosPriority = (String)(record.get("QoSPriority"));
					if (qosPriority != null) // Only set value if it is specified
					{
						try
						{
							priorityVal = Integer.parseInt(qosPriority);
						}
						catch (NumberFormatException e)
						{
							// do nothing if it is not a proper number value (i.e. invalid)
						}
					}
					
					String vsiManagerId = (String)(record.get("VSIManagerID"));
							
					// Adds the adapter to the profile set without writing, passing the additional
					// VLANs and the whole record.
					DPSMLpar.createProfileVirtualEthernetAdapterNoWrite
					(
						clientProfToUpdate,
						slot,
						Integer.parseInt(pvid), 
						(String)(record.get("network_adapter_additional_vlans")), 
						record,
						lpar
						);
					}
			}
		}
		if (logger.isLoggable(Level.FINER))
		{
			logger.exiting(CLASSNAME, METHODNAME);
		}
	}
	/**
	 * Returns the command object for a VIOS, creating it once per VIOS object ID and reusing it
	 * for the rest of this task.
	 */
	private IViosCommand getViosCommand(IManageableEndpoint viosMEP)
	{
		final String METHODNAME = "getViosCommand"; //$NON-NLS-1$
		
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, "getViosCommand", viosMEP);
		}
		Long oidL = Long.valueOf(viosMEP.getObjectID());
		IViosCommand rtn = viosCmdMap.get(oidL);
		if(rtn == null) {
			rtn = ViosCommandImplementationFactory.getIViosCommand(viosMEP, userName, userLocale);
			viosCmdMap.put(oidL,rtn);
		}
	
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, "getViosCommand");
		}
		return rtn;
	}
	
	/**
	 * Returns a VIOS context with profiles loaded, built once per VIOS object ID; the two-argument
	 * overload can force a rebuild.
	 */
	private LparContextDPSM getViosLparContext(IManageableEndpoint viosMEP) throws VSMException
	{
		final String METHODNAME = "getViosLparContext"; //$NON-NLS-1$
		
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, "getViosLparContext", viosMEP);
		}
		Long oidL = Long.valueOf(viosMEP.getObjectID());
		LparContextDPSM rtn = viosLparContextMap.get(oidL);
		if(rtn == null) {
			rtn = new LparContextDPSM( viosMEP, userName, userLocale);
	        rtn.initializeContext( viosMEP);
	        rtn.loadProfiles(); 
			viosLparContextMap.put(oidL, rtn);
		}
		
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, "getViosLparContext");
		}
		return rtn;
	}
	
	/**
	 * Attaches storage over NPIV for each NPIV deploy request. The VSCSI semantics object is
	 * converted for NPIV, the attach is awaited up to an hour, and setCreatedVFCServerAdapter
	 * records the request only after a non-null disk group. The job context is passed only when
	 * logs are written; any failure is rethrown as a VSMException with its message.
	 */
	protected void makeVFCClient2Server(IManageableEndpoint hostMEP, 
			IActivationContext activationContext, VSMActivationContext vsmContext)
	throws VSMException
	{
		final String METHODNAME = "makeVFCClient2Server"; //$NON-NLS-1$

		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}

		StorageVirtualizerServices svs = Services.getStgVirtualizerService();
		// Fails before any request is touched if the storage virtualizer service is absent.
		if (null == svs) {
			String dft = "StorageManager service is not running.";
			throw new VSMException(LogUtils.pMsgE("142", null, dft, 
					CLASSNAME, METHODNAME));
		}
		
		for (Map.Entry<String, VSTaskCommon.DeployParms> entry : deployRequests.entrySet()) {
			VSTaskCommon.DeployParms parms = entry.getValue();
			if (parms.getStorageConnectionType() != ResourceUtils.StorageConnectionType.NPIV) {
				continue;
			}
			// Set before attaching so rollback cleans VIOS state even if the attach fails.
			viosServerAdapterCreated = true;
			SVSDeployVMDSemanticsObject semObject = parms.getSemObject();

			// Need to convert semObject used for VSCSI to an appropriate format 
			// for NPIV
			SVSAttachVMDSemanticsObject npivSemObj = NPIVStorageResourceUtils.convertDeploySemObjforNPIV(semObject);
			logger.finest("npivSemObj=" + npivSemObj);
			ResourceInstance diskGroup = null;
			try {
				Future<ResourceInstance> attachDiskTask = 
					svs.attachVirtualMultiDisk(npivSemObj, 
							new SVSExecutionContext((vsmContext.getWriteLogs() ? vsmContext.getContext() : null), 
															LogUtils.getLocale()));
	            diskGroup = attachDiskTask.get(3600L, TimeUnit.SECONDS );
				if (diskGroup == null) {
					throw new VSMException(LogUtils.pMsgE(
							NUM_016, null,
							"Deploy virtual multi disk failed.",
							CLASSNAME, METHODNAME));
				}
				setCreatedVFCServerAdapter(parms);
			} catch (Exception e) {
				logger.logp(Level.SEVERE, CLASSNAME, METHODNAME,
						"Error from AttachVMD (NPIV)", e);
				throw new VSMException(e.getLocalizedMessage());
			}
		}
	}
	
	/**
	 * With getNew true the cached context for that VIOS is dropped, so the call below builds and
	 * loads a fresh one; with false the cached one is returned.
	 */
	private LparContextDPSM getViosLparContext(IManageableEndpoint viosMEP, boolean getNew)
	throws VSMException
	{
		final String METHODNAME = "getViosLparContext(viosMEP,getNew)"; //$NON-NLS-1$
		
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, "getViosLparContext(viosMEP,getNew)", viosMEP);
		}
		
		if(getNew)
		{
			Long oidL = Long.valueOf(viosMEP.getObjectID());
			viosLparContextMap.remove(oidL);
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, "getViosLparContext(viosMEP,getNew)");
		}
		return getViosLparContext(viosMEP);
	}
	
	
	/**
	 * Checks VMID, SerialNumber, MachineType and Model in that order and stops at the first
	 * missing or null value. Returns false, or with failOnNull throws message 713E naming it; a
	 * missing SerialNumber, for example, skips the last two checks and is the name reported.
	 */
	private boolean verifyMEP(IManageableEndpoint mep, boolean failOnNull) throws VSMException
	{
		final String METHODNAME = "verifyMEP"; //$NON-NLS-1$
		
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, "verifyMEP", mep);
		}
		boolean result = true;
		String missingPropName = "";
		
		// Check for MEP property "VMID"
		Property prop = MEUtils.getMEProperty(mep, "VMID", false);
		if( prop == null || prop.getValueObject() == null) {
			if (logger.isLoggable(Level.WARNING)) {
				logger.logp(Level.WARNING, CLASSNAME, "verifyMEP", 
						"MEP is not fully populated - missing: " + "VMID");
			}
			missingPropName = "VMID";
			result = false;
		}
		// Check for MEP property "SerialNumber"
		if( result ) {
			prop = MEUtils.getMEProperty(mep, "SerialNumber", false);
			if( prop == null || prop.getValueObject() == null){
				if (logger.isLoggable(Level.WARNING)) {
					logger.logp(Level.WARNING, CLASSNAME, "verifyMEP", 
							"MEP is not fully populated - missing: " + "SerialNumber");
				}
				missingPropName = "SerialNumber";
				result = false;				
			}
		}
		// Check for MEP property "MachineType"
		if( result ) {
			prop = MEUtils.getMEProperty(mep, "MachineType", false);
			if( prop == null || prop.getValueObject() == null ){
				if (logger.isLoggable(Level.WARNING)) {
					logger.logp(Level.WARNING, CLASSNAME, "verifyMEP", 
							"MEP is not fully populated - missing: " + "MachineType");
				}
				missingPropName = "MachineType";
				result = false;							
			}
		}
		// Check for MEP property "Model"
		if( result ) {
			prop = MEUtils.getMEProperty(mep, "Model", false);
			if( prop == null || prop.getValueObject() == null ){
				if (logger.isLoggable(Level.WARNING)) {
					logger.logp(Level.WARNING, CLASSNAME, "verifyMEP", 
							"MEP is not fully populated - missing: " + "Model");
				}
				missingPropName = "Model";
				result = false;							
			}
		}
		
		if( !result && failOnNull ){
			String[] subs = new String[3];
			subs[0] = profileName;
			subs[1] = hostName;
			subs[2] = missingPropName;
			String dft = "LPAR MEP is missing property: " + missingPropName;
			throw new VSMException(MessageUtils.loadMessageByNum(
					"713E", subs, dft));
		}
		
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, "verifyMEP", Boolean.valueOf(result));
		}
		return result;
	}
	
	
	/**
	 * For each VIOS that received logical volumes in this task, re-reads its volume groups and
	 * stores each pool's free space in the resource cache; the FREE value must parse as a long.
	 */
	private void updateStoragePoolsDCM(IManageableEndpoint hostMEP)
	throws VSMException
	{
		final String METHODNAME = "updateStoragePoolsDCM"; //$NON-NLS-1$
		
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, "updateStoragePoolsDCM");
		}
		List<IManageableEndpoint> viosMEPs = MEUtils.getVIOSServers(hostMEP);
		ResourceCachingService rcs = Services.getRCS();
		
		for(IManageableEndpoint viosMEP:viosMEPs)
		{
			String viosID  =  ResourceUtils.getLparIDForLpar(viosMEP);
			if( logicalVolumesCreatedPools.containsKey(viosID) && ! logicalVolumesCreatedPools.get(viosID).isEmpty())
			{
				IViosCommand viosCmd = getViosCommand(viosMEP);
				List<PropertySet<VIOSProperty>> lsVGResults = viosCmd.getVolumeGroups();
				for(PropertySet<VIOSProperty> vgRecord: lsVGResults)
				{
					@SuppressWarnings("unchecked")
					PropertySet<VIOSlscmdFields.FIELD_LSSP> fields =
						((PropertySet<VIOSlscmdFields.FIELD_LSSP>)vgRecord.getValue(VIOSProperty.VIOSSLSFieldsProperty));
					String name = (String)fields.getValue(VIOSlscmdFields.FIELD_LSSP.POOL);
					String free = (String)fields.getValue(VIOSlscmdFields.FIELD_LSSP.FREE);
					ResourceUtils.setStoragePoolFreeSpace(rcs, viosMEP, name, Long.valueOf(free));
				}
			}
		}
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, "updateStoragePoolsDCM");
		}
		return;
	}
	
	/**
	 * 
	 * @param lparMEP mep of VS whose properties have changed.
	 * @param RRCapable new value of RRCapable to be setProperty on lparMEP.
	 * @param SRCapable new value of SRCapable to be setProperty on lparMEP.
	 * @throws VSMException
	 */
	private void updateVSPowerMgmtCapabilities(IManageableEndpoint lparMEP,
											int RRCapable,
											int SRCapable) 
	throws VSMException
	{
		final String METHODNAME = "updateVSPowerMgmtCapabilities"; //$NON-NLS-1$
		final String parameters = "lparOId = " + lparMEP.getObjectID() + ", " +
									"RRCapable = " + RRCapable + ", " +
									"SRCapable = " + SRCapable;
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, "updateVSPowerMgmtCapabilities", parameters);
		}

		// Only execute code if there is data to process.
		// Since we are "setting" properties, we are not
		// changing anything if there is nothing to change.
		BitMask bitmask = new BitMask();
		// Stays false unless an input is 1, and then the property is not written at all. For
		// RRCapable 1 and SRCapable 0 the mask has bit 3 on and bits 4 and 5 off, and is written.
		boolean havePowerMgmtCapabilitiesData = false;
		
		// bits 4 and 5: suspend and resume capable
		if (SRCapable == 1)
		{
			bitmask.turnOnBit(4);
			bitmask.turnOnBit(5);
			havePowerMgmtCapabilitiesData = true;
		}
		else
		{
			bitmask.turnOffBit(4);
			bitmask.turnOffBit(5);
		}
		
		// bit 3: remote restart capable
		if (RRCapable == 1)
		{
			bitmask.turnOnBit(3);
			havePowerMgmtCapabilitiesData = true;
		}
		else
		{
			bitmask.turnOffBit(3);
		}
		
		if (havePowerMgmtCapabilitiesData)
		{
			if (logger.isLoggable(Level.FINEST)){
				logger.logp(Level.FINEST, CLASSNAME, "updateVSPowerMgmtCapabilities", "Setting PowerMgmtCapabilities to: " + bitmask);
			}
			try {
				lparMEP.setProperty(new Property(
						"PowerMgmtCapabilities", 
						bitmask,
						19));
			} catch (ResourceCollectionException e)
			{
				logger.logp(Level.SEVERE, CLASSNAME, "updateVSPowerMgmtCapabilities", e.getLocalizedMessage(), e);
				// A write failure is logged and rethrown as a VSMException.
				throw new VSMException( e);
			}
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, "updateVSPowerMgmtCapabilities", "lparMEP:" + lparMEP);
		}
	}
	
	/** If LPAR is RR Capable (RRCapable ==1) then get the physical volume for the newly
	 * created LPAR and create associations between the new LPAR and the physical volumes as this association
	 * cannot be automatically deduced.
	 * @param lparMEP lparMEP
	 */
	private void setLparUsesPhysicalVolumeRelationship(IManageableEndpoint lparMEP)
	{		
		final String METHODNAME = "setLparUsesPhysicalVolumeRelationship"; //$NON-NLS-1$
		final String parameters = "lparOId = " + lparMEP.getObjectID();
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, "setLparUsesPhysicalVolumeRelationship", parameters);
		}
		ResourceCachingService rcs = Services.getRCS();
      
		try
		{
            // Each physical volume found gets a "uses" relationship from the server and the
            // IsReservedStorageDevice flag; the changed volumes are saved together after the loop.
            ResourceInstance[] instances = 
            	RemoteRestartDPSMCommonUtilities.getPhysicalVolumesFromDPSMAPILookup(lparMEP, null);
            
            for (ResourceInstance instance:instances )
            {
            		RelationshipInstance usesInst = Relationship.create(RscUtils
                    						.getResource(lparMEP), "uses", instance);
            		rcs.addRelationship(usesInst);
            		//Set IsReservedStorageDevice on the PV resource to True
            		instance.setProperty(new Property("IsReservedStorageDevice",Boolean.valueOf(true),15));
            	
			}
            Services.getRCS().changeResources(instances);
		} 
		catch(VSMException ex)
		{
			// All three failure kinds are only logged, so createVS continues; a failure midway
			// leaves earlier relationships in place and skips the final save.
			logger.logp(Level.WARNING,CLASSNAME,"setLparUsesPhysicalVolumeRelationship",
					"Unable to determine if the LPAR is using a reserved storage device.");
		}
		catch (ResourceCachingException ex) 
        {
			logger.logp(Level.WARNING,CLASSNAME,"setLparUsesPhysicalVolumeRelationship",
					"Unable to create the LPAR uses reserved storage device relationship.");
        }
		catch (ResourceCollectionException e)
		{	
			logger.logp(Level.WARNING,CLASSNAME,"setLparUsesPhysicalVolumeRelationship",
					"Unable to set lpar > uses > physical volume on the resource.");
		}
	
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, "setLparUsesPhysicalVolumeRelationship", parameters);
		}
	}
	
	/**
	 * This method gets the server RI's from the rcs
	 * @param manufacturer
	 * @param machineType
	 * @param model
	 * @param serialNumber
	 * @param lparId
	 * @return the matching virtual server RIs, or null if none could be read
	 */
	protected ResourceInstance[] checkExistence(String manufacturer,
			String machineType, String model, String serialNumber, String lparId )
	{
		final String METHODNAME = "checkExistence"; //$NON-NLS-1$

		if (logger.isLoggable(Level.FINEST)) {
			logger.entering(CLASSNAME, METHODNAME, new Object[]{manufacturer, machineType, model, serialNumber, lparId});
		}

		ResourceInstance[] servers = null;
		
		ResourceCachingService rcs = Services.getRCS();
		// Returns null without a query when the resource caching service is unavailable.
		if (rcs == null)
		{
			logger.log(Level.WARNING,"ResourceCachingService is null");
		}
		else
		{
			//Construct query string
			StringBuffer buf = new StringBuffer();
			// Matches virtual servers by composed name: lparId "5", machineType "T", model "M" and
			// serial "S" give Name='5*T-M*S'.
			buf.append("Virtual='true' && ");
			buf.append("Name='");
			buf.append(lparId).append("*").append(machineType).append("-").append(model).
			append("*").append(serialNumber);
			buf.append("'"); //$NON-NLS-1$
			String queryStr = buf.toString();
			if (logger.isLoggable(Level.FINEST))
			{
				logger.finest("QueryString is " + queryStr);
			}

			// Check for existing Server RI
			ResourceListCriteria serverCriteria =
				new ResourceListCriteria("Server", null, queryStr);
			
			try
			{
				servers = rcs.getResources(serverCriteria);
				// Matches are logged as stale and returned; a query failure is logged and leaves
				// the result null.
				if (servers != null && servers.length > 0)
				{
					logger.log(
							new VSMException("Found stale RIs for " + hostMTMS),
							this,
							10000,
							new String[]{
											queryStr,
											Arrays.toString(servers)
								});
				}
			}
			catch(ResourceCachingException e)
			{
				logger.log(e, this, 10001,
						new String[]
						           {
										serverCriteria.toString()
								});		
			}
		}
		if (logger.isLoggable(Level.FINEST)) {
			logger.exiting(CLASSNAME, METHODNAME);
		}
		return servers;
	}	
}
