package com.ibm.vmcontrol.rf.powericp;

import com.ibm.director.im.common.IMEnvironment;
import com.ibm.director.im.common.dcm.ResCachingWrapper;
import com.ibm.director.im.common.dcm.ResourceManager;
import com.ibm.director.im.common.exceptions.DeployException;
import com.ibm.director.im.common.exceptions.IMException;
import com.ibm.director.im.common.exceptions.PropertyNotFoundException;
import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.vsm.services.IVirtualizationService;
import com.ibm.sysmgmt.resource.caching.ResourceCachingException;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.vmcontrol.rf.power.remoterestart.RemoteRestartCommonUtils;
import com.ibm.vmcontrol.rf.power.remoterestart.RemoteRestartMap;
import java.util.List;
import java.util.Vector;
import java.util.logging.Level;

import javax.management.relation.RelationNotFoundException;

/**
 * Base for partition power and optical operations. Every operation calls through vsm, which starts
 * as null, so a subclass must set it before any method here is used.
 */
public abstract class PowerRFAdapter implements CommonCodeExtender {

	private static String CLASSNAME = PowerRFAdapter.class.getName();
	private static java.util.logging.Logger logger = Logger.getLogger();
	protected IVirtualizationService vsm = null;
	
	public void bootPartitionToNormal(ResourceInstance server, IMEnvironment env) throws DeployException {
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, "bootPartitionToNormal", new String[]{server.toString()});
		}
		
		// get the environment type for this lpar (ibmsc/os400)
		int lparType = 1;
		ResourceCachingService rcs = ResCachingWrapper.getResCachingService();
		// Lookup failures are only logged; lparType then keeps its default of 1 and the partition
		// gets the plain "bootnormal" operation.
		try {
			lparType = LPARUtils.getLparEnvironment(rcs, server.getResourceReference());  // returns 0 (OS400) or 1 (IBMSC)
		} 
		catch(RelationNotFoundException e) { 
			logger.throwing(CLASSNAME, "bootPartitionToNormal", e);
		} 
		catch(PropertyNotFoundException e) { 
			logger.throwing(CLASSNAME, "bootPartitionToNormal", e);
		} 
		catch(ResourceCachingException e) { 
			logger.throwing(CLASSNAME, "bootPartitionToNormal", e);
		}
		
		// The OID property value must parse as a long; otherwise Long.valueOf throws an unchecked
		// NumberFormatException that none of the catch clauses in this method handle.
		boolean isRemoteRestartable = RemoteRestartMap.isLparUsingRsd(Long.valueOf(server.getProperty("OID").getValue()));
		
		if (isRemoteRestartable) {
			MessageUtil msgUtil = MessageUtil.getInstance(env.getLocale());
			String rrDeviceName = RemoteRestartMap.getRsdForLpar(Long.valueOf(server.getProperty("OID").getValue()));
			if (logger.isLoggable(Level.FINEST))
				logger.logp(Level.FINEST, CLASSNAME, "bootPartitionToNormal", "** RR ** -------- Remote restart dev is: " + rrDeviceName);
			env.postStatusMessage (msgUtil.getMessage("RR_DEVICE_CONFIGURED", server.getResourceName(), rrDeviceName));
		} 
		else {
			if (logger.isLoggable(Level.FINEST)) 
				logger.logp(Level.FINEST, CLASSNAME, "bootPartitionToNormal", "** RR ** ------ server IS NOT remote restartable ------ ");
		}
		
		try {
			long serverOID = ResourceManager.getOid(server);
			Vector<Property> props = new Vector<Property>();
			// Every command 101 call in this class begins with this unnamed property: 2 for the
			// power operations, 1 for writing the optical media, 3 for deleting it.
			props.add(new Property("", Integer.valueOf(2), 7)); 
			if (lparType == 1) { 
				// ibmsc managed lpar
				props.add(new Property("PowerOperation", "bootnormal", 1));
			}
			else if (lparType == 0) {
				// os400 managed lpar
				props.add(new Property("PowerOperation", "bootnormalwithkeylockandipltype", 1));
				// The OS400 operation needs IPLType and KeylockPosition sent alongside it; the
				// IBMSC operation sends neither.
				props.add(new Property("IPLType", "b", 1));
				props.add(new Property("KeylockPosition", "norm", 1));
			}
			// Carries the remote-restart flag found above into the command, for both partition
			// types.
			props.add(new Property("ignorerrdevupdatefailure", Boolean.valueOf(isRemoteRestartable), 15));
			props.add(new Property("TimeOut", CommonOverrideParameters.getBootTimeoutSeconds(), 8)); 
			String displayName = ResourceManager.getDisplayableName(server);
			MessageUtil msgUtil = MessageUtil.getInstance(env.getLocale());
			env.postStatusMessage(msgUtil.getMessage("STARTING_SERVER", displayName));
			List<Property> retProps = vsm.runCommand(101, serverOID, props, null, env.getLocale(), 0);
			// A null result is accepted as success; only a returned list must carry a ReachedState
			// property.
			if (retProps != null) {
				boolean expectedReturnValueFound = false;
				for (Property prop: retProps) {
					// Only the first ReachedState entry decides the outcome; its value must be a
					// Boolean, and null counts as failure.
					if (prop.getName().equals("ReachedState")) {
						Boolean success = (Boolean)prop.getValueObject();
						if (success == null || !success) {
							String msg = msgUtil.getMessage("TIMEOUT_ERROR_STARTING_LPAR", displayName);
							env.postStatusMessage(msg);
							DeployException de = new DeployException(msg);
							// The numeric argument after the method name tags the call site in the
							// ffdc record; each throw point within a method uses its own value.
							Utils.ffdcLog(de, this, getClass().getName(), "bootPartitionToNormal", 10, 1, server, serverOID, displayName, env, env.getLocale(), props, retProps, prop, CommonOverrideParameters.getBootTimeoutSeconds());
							throw de;
						} else {
							expectedReturnValueFound = true;
							break;
						}
					}
				}
				if (!expectedReturnValueFound) { // If you can't find the return value, this is a programming error
					String msg = msgUtil.getMessage("INTERNAL_ERROR");
					logger.warning("The boot to normal call did not have a return value as expected.");
					DeployException de = new DeployException(msg);
					Utils.ffdcLog(de, this, getClass().getName(), "bootPartitionToNormal", 20, 1, server, serverOID, displayName, env, env.getLocale(), props, retProps);
					throw de;
				}
			}
		} catch (VSMException e) {
			logger.logp(Level.SEVERE, CLASSNAME, "bootPartitionToNormal", "Failing on exception", e);
			// Only the message is carried over, not the cause; the original trace is copied onto
			// the new exception so logs still point at the failing call.
			DeployException de = new DeployException(e.getLocalizedMessage());
			de.setStackTrace(e.getStackTrace());
			Utils.ffdcLog(e, this, getClass().getName(), "bootPartitionToNormal", 30, 1, server, env, env.getLocale());
			throw de;
		} catch (ResourceCollectionException e) {
			logger.logp(Level.SEVERE, CLASSNAME, "bootPartitionToNormal", "Failing on exception", e);
			MessageUtil msgUtil = MessageUtil.getInstance(env.getLocale());
			DeployException de = new DeployException(msgUtil.getMessage("INTERNAL_ERROR"), e);
			Utils.ffdcLog(e, this, getClass().getName(), "bootPartitionToNormal", 40, 1, server, env, env.getLocale());
			throw de;
		}
		
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, "bootPartitionToNormal");
		}
	}

	public void shutdownPartitionImmediately(ResourceInstance server, IMEnvironment env) throws DeployException {
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, "shutdownPartitionImmediately", server.toString());
		}

		try {
			long serverOID = ResourceManager.getOid(server);
			Vector<Property> props = new Vector<Property>();
			props.add(new Property("", Integer.valueOf(2), 7));
			props.add(new Property("PowerOperation", "shutdown_immediate", 1));
			// Shutdown waits with the same boot timeout value used by the boot operations.
			props.add(new Property("TimeOut", CommonOverrideParameters.getBootTimeoutSeconds(), 8)); 
			String displayName = ResourceManager.getDisplayableName(server);
			MessageUtil msgUtil = MessageUtil.getInstance(env.getLocale());
			env.postStatusMessage(msgUtil.getMessage("STOPPING_SERVER", displayName));
			List<Property> retProps = vsm.runCommand(101, serverOID, props, null, env.getLocale(), 0);
			if (retProps != null) {
				boolean expectedReturnValueFound = false;
				for (Property prop: retProps) {
					if (prop.getName().equals("ReachedState")) {
						Boolean success = (Boolean)prop.getValueObject();
						if (success == null || !success) {
							msgUtil = MessageUtil.getInstance(env.getLocale());
							String msg = msgUtil.getMessage("TIMEOUT_ERROR_SHUTTINGDOWN_LPAR", displayName);
							env.postStatusMessage(msg);
							DeployException de = new DeployException(msg);
							Utils.ffdcLog(de, this, getClass().getName(), "shutdownPartitionImmediately", 50, 1, server, serverOID, displayName, env, env.getLocale(), props, retProps, prop, CommonOverrideParameters.getBootTimeoutSeconds());
							throw de;
						} else {
							expectedReturnValueFound = true;
							break;
						}
					}
				}
				if (!expectedReturnValueFound) { // If you can't find the return value, this is a programming error
					msgUtil = MessageUtil.getInstance(env.getLocale());
					String msg = msgUtil.getMessage("INTERNAL_ERROR");
					env.postStatusMessage(msg);
					logger.warning("The shutdown_immediate call did not have a return value as expected.");
					DeployException de = new DeployException(msg);
					Utils.ffdcLog(de, this, getClass().getName(), "shutdownPartitionImmediately", 60, 1, server, serverOID, displayName, env, env.getLocale(), props, retProps);
					throw de;
				}
			}
		} catch (VSMException e) {
			logger.logp(Level.SEVERE, CLASSNAME, "shutdownPartitionImmediately", "Failing on exception", e);
			// Here the cause is attached as well as the copied trace.
			DeployException de = new DeployException(e.getLocalizedMessage(), e);
			de.setStackTrace(e.getStackTrace());
			env.postStatusMessage(de.getMessage());
			Utils.ffdcLog(e, this, getClass().getName(), "shutdownPartitionImmediately", 70, 1, server, env, env.getLocale());
			throw de;
		} catch (ResourceCollectionException e) {
			logger.logp(Level.SEVERE, CLASSNAME, "shutdownPartitionImmediately", "Failing on exception", e);
			MessageUtil msgUtil = MessageUtil.getInstance(env.getLocale());
			DeployException de = new DeployException(msgUtil.getMessage("INTERNAL_ERROR"), e);
			env.postStatusMessage(de.getMessage());
			Utils.ffdcLog(e, this, getClass().getName(), "shutdownPartitionImmediately", 80, 1, server, env, env.getLocale());
			throw de;
		}
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, "shutdownPartitionImmediately");
		}
	}
	
	public void bootPartitionToOpenFirmware(ResourceInstance server, IMEnvironment env) throws DeployException {
		
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, "bootPartitionToOpenFirmware", server.toString());
		}
		
		try {
			long serverOID = ResourceManager.getOid(server);
			String displayName = ResourceManager.getDisplayableName(server);
			String lparState = getCurrentPartitionState(serverOID, env);
			// A partition already at Open Firmware or Running is left alone; no command is sent
			// and the method returns early.
			if (lparState.equals("Open Firmware") || lparState.equals("Running")) {
				logger.info("The partition " + displayName + " is already in " + lparState + " state.  No need to boot to open firmware.");
				if (logger.isLoggable(Level.FINER)) {
					logger.exiting(CLASSNAME, "bootPartitionToOpenFirmware");
				}
				return;
			}
			Vector<Property> props = new Vector<Property>();
			props.add(new Property("", Integer.valueOf(2), 7));
			props.add(new Property("PowerOperation", "bootopenfirmware", 1));
			props.add(new Property("TimeOut", CommonOverrideParameters.getBootTimeoutSeconds(), 8)); 
			MessageUtil msgUtil = MessageUtil.getInstance(env.getLocale());
			env.postStatusMessage(msgUtil.getMessage("BOOTING_TO_OPEN_FIRMWARE", displayName));
			List<Property> retProps = vsm.runCommand(101, serverOID, props, null, env.getLocale(), 0);
			if (retProps != null) {
				boolean expectedReturnValueFound = false;
				for (Property prop: retProps) {
					if (prop.getName().equals("ReachedState")) {
						Boolean success = (Boolean)prop.getValueObject();
						if (success == null || !success) {
							String msg = msgUtil.getMessage("TIMEOUT_ERROR_BOOTING_LPAR", displayName);
							env.postStatusMessage(msg);
							DeployException de = new DeployException(msg);
							Utils.ffdcLog(de, this, getClass().getName(), "bootPartitionToOpenFirmware", 90, 1, server, serverOID, displayName, env, env.getLocale(), props, retProps, prop, CommonOverrideParameters.getBootTimeoutSeconds());
							throw de;
						} else {
							expectedReturnValueFound = true;
							break;
						}
					}
				}
				if (!expectedReturnValueFound) { // If you can't find the return value, this is a programming error
					String msg = msgUtil.getMessage("INTERNAL_ERROR");
					env.postStatusMessage(msg);
					logger.warning("The bootopenfirmware call did not have a return value as expected.");
					DeployException de = new DeployException(msg);
					Utils.ffdcLog(de, this, getClass().getName(), "bootPartitionToOpenFirmware", 100, 1, server, serverOID, displayName, env, env.getLocale(), props, retProps);
					throw de;
				}
			} 
		} catch (VSMException e) {
			logger.logp(Level.SEVERE, CLASSNAME, "bootPartitionToOpenFirmware", "Caught exception", e);
			boolean SDMCDEBUG = false;
			if (!SDMCDEBUG) {
				DeployException de = new DeployException(e.getLocalizedMessage());
				env.postStatusMessage(de.getMessage());
				de.setStackTrace(e.getStackTrace());
				Utils.ffdcLog(e, this, getClass().getName(), "bootPartitionToOpenFirmware", 110, 1, server, env, env.getLocale());
				throw de;
			}
			else {
				logger.warning("SDMC DEBUG:  Ignoring VSMException: " + e.toString());

			}
			
		} catch (ResourceCollectionException e) {
			logger.logp(Level.SEVERE, CLASSNAME, "bootPartitionToOpenFirmware", "Failing on exception", e);
			MessageUtil msgUtil = MessageUtil.getInstance(env.getLocale());
			DeployException de = new DeployException(msgUtil.getMessage("INTERNAL_ERROR"), e);
			Utils.ffdcLog(e, this, getClass().getName(), "bootPartitionToOpenFirmware", 120, 1, server, env, env.getLocale());
			throw de;
		} catch (IMException e) {
			logger.logp(Level.SEVERE, CLASSNAME, "bootPartitionToOpenFirmware", "Failing on exception", e);
			logger.warning("Could not obtain the current state of the partition");
			throw new DeployException(e);
		}
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, "bootPartitionToOpenFirmware");
		}
	}
/*
 * This method is used to write the customization spec file into virtual optical media
 * */	
	public void createVirtualOptical(ResourceInstance server, String customizationContent, String fileName, boolean isVIOSNG, IMEnvironment env, long timerValue) throws DeployException {
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, "createVirtualOptical");
		}
		
		try {
			String displayName = ResourceManager.getDisplayableName(server);
			MessageUtil msgUtil = MessageUtil.getInstance(env.getLocale());
			env.postStatusMessage(msgUtil.getMessage("DELIVERING_CUSTOMIZATION", displayName));
			
			// get remote restart state for lpar
			boolean isRemoteRestartable = RemoteRestartCommonUtils.isLparRemoteRestartable(Long.valueOf(server.getProperty("OID").getValue()));
			if (logger.isLoggable(Level.FINEST))
				logger.logp(Level.FINEST, CLASSNAME, "createVirtualOptical", "** RR ** Remote restart state is: " + isRemoteRestartable);
			
			long serverOID = ResourceManager.getOid(server);
			Vector<Property> props = new Vector<Property>();
			props.add(new Property("", Integer.valueOf(1), 7));
			props.add(new Property("OpticalFileContents", customizationContent, 1));
			props.add(new Property("OpticalFileName", fileName, 1));
			props.add(new Property("OpticalPath", "/", 1));
			props.add(new Property("IsVIOSNextgen", Boolean.valueOf(isVIOSNG), 15));
			// Optical writes use the caller's timerValue rather than the boot timeout.
			props.add(new Property("OpticalTimeOut", java.lang.Long.valueOf(timerValue), 8));
			props.add(new Property("IsRemoteRestart", Boolean.valueOf(isRemoteRestartable), 15));
			
			// remote restart checks
			if (isRemoteRestartable) {// mark the remote restart status as invalid
				// The status is marked invalid before the command runs, so it stays invalid even
				// when runCommand throws.
				RemoteRestartMap.setRemoteRestartStatus(serverOID,  RemoteRestartMap.STATUS_REMOTE_RESTART_INVALID);
			} 
			// The returned properties are not inspected here; a VSMException is the only failure
			// this method sees.
			vsm.runCommand(101, serverOID, props, null, env.getLocale(), 0);
		} catch (VSMException e) {
			logger.logp(Level.SEVERE, CLASSNAME, "createVirtualOptical", "Failing on exception", e);
			String msg = e.getLocalizedMessage();
			DeployException de = new DeployException(msg);
			env.postStatusMessage(msg);
			de.setStackTrace(e.getStackTrace());
			Utils.ffdcLog(e, this, getClass().getName(), "createVirtualOptical", 130, 1, server, env, env.getLocale());
			throw de;
		} catch (ResourceCollectionException e) {
			logger.logp(Level.SEVERE, CLASSNAME, "createVirtualOptical", "Failing on exception", e);
			MessageUtil msgUtil = MessageUtil.getInstance(env.getLocale());
			DeployException de = new DeployException(msgUtil.getMessage("INTERNAL_ERROR"), e);
			Utils.ffdcLog(e, this, getClass().getName(), "createVirtualOptical", 140, 1, server, env, env.getLocale());
			throw de;
		}
		
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, "createVirtualOptical");
		}
	}
	
/*
 * This method is used to delete the customization spec file from the virtual optical media
 * */	
	public void deleteVirtualOptical(ResourceInstance server, IMEnvironment env) throws IMException {
	String methodName = "deleteVirtualOptical";
	if (logger.isLoggable(Level.FINER)) {
		logger.entering(CLASSNAME,methodName);
	}
	
    try {
    	long serverOID = ResourceManager.getOid(server);
      	Vector<Property> props = new Vector<Property>();
      	// Only the operation selector is sent; no file name or path, unlike createVirtualOptical.
      	props.add(new Property("", Integer.valueOf(3), 7)); 
		vsm.runCommand(101, serverOID, props, null, env.getLocale(), 0);
	} catch (VSMException e) {
		logger.logp(Level.SEVERE, CLASSNAME, methodName, "Failing on exception", e);
		String msg = e.getLocalizedMessage();
		IMException de = new DeployException(msg, e);
		env.postStatusMessage(msg);
		de.setStackTrace(e.getStackTrace());
		Utils.ffdcLog(e, this, getClass().getName(), methodName, 130, 1, server, env, env.getLocale());
		throw de;
	} catch (ResourceCollectionException e) {
		logger.logp(Level.SEVERE, CLASSNAME, methodName, "Failing on exception", e);
		MessageUtil msgUtil = MessageUtil.getInstance(env.getLocale());
		IMException de = new DeployException(msgUtil.getMessage("INTERNAL_ERROR"), e);
		Utils.ffdcLog(e, this, getClass().getName(), methodName, 140, 1, server, env, env.getLocale());
		throw de;
	}
    if (logger.isLoggable(Level.FINER)) {
		logger.exiting(CLASSNAME, "deleteVirtualOptical");
	}
}

	public void ensurePartitionIsStopped(Long serverOID, IMEnvironment env) throws IMException {
		checkPartitionState(serverOID, "Not Activated", env);
	}
	
	public void ensurePartitionIsStarted(Long serverOID, IMEnvironment env) throws IMException {
		checkPartitionState(serverOID, "Running", env);
	}
	
}
