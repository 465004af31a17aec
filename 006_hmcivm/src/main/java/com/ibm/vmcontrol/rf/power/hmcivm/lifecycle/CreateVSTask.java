/*
 * Creates a new partition (virtual server) on a managed host through the platform manager's
 * command line, and rolls the work back if any step fails. createVS drives the flow:
 * processCreateVSResources checks the requested processor, memory, storage, network, slot and
 * restart settings and stores them. createVS then builds a mksyscfg attribute record, runs it and
 * reads back the new LPAR ID. It gets the new endpoint OID from the MEP listener or a search, then
 * sets up storage, adapters and profiles. Static synchronized maps keyed by the partition name
 * joined with the host MTMS share the pending OIDs and the extended-discovery status with the MEP
 * listener.
 */
package com.ibm.vmcontrol.rf.power.hmcivm.lifecycle;

import com.ibm.director.services.storage.virtualization.StorageVirtualizerServices;
import com.ibm.director.services.storage.virtualization.parameter.SVSAttachVMDSemanticsObject;
import com.ibm.director.services.storage.virtualization.parameter.SVSDeployVMDSemanticsObject;
import com.ibm.director.services.storage.virtualization.parameter.SVSDetachVMDSemanticsObject;
import com.ibm.director.services.storage.virtualization.parameter.SVSExecutionContext;
import com.ibm.director.vsm.common.VSMActivationContext;
import com.ibm.director.vsm.services.logging.CommonLogger;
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
import com.ibm.sysmgt.power.accesspoint.cim.CIMEventProcessor;
import com.ibm.sysmgt.vsm.common.core.DeviceLabels;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageablecomponent.IManageableComponent;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.usmi.services.task.IActivationContext;
import com.ibm.vmcontrol.rf.power.Constants;
import com.ibm.vmcontrol.rf.power.Services;
import com.ibm.vmcontrol.rf.power.VSMProperty;
import com.ibm.vmcontrol.rf.power.discovery.DiscoveryUtils;
import com.ibm.vmcontrol.rf.power.endpoint.Host;
import com.ibm.vmcontrol.rf.power.endpoint.VIOSSynchronizer;
import com.ibm.vmcontrol.rf.power.endpoint.data.MapBean;
import com.ibm.vmcontrol.rf.power.hmcivm.Activator;
import com.ibm.vmcontrol.rf.power.hmcivm.common.CommandContext;
import com.ibm.vmcontrol.rf.power.hmcivm.common.Utils;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.beans.MapBeanList;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.beans.PhysicalSlotViewBean;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.beans.PhysicalSlotViewBeanList;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.beans.VirtualScsiBean;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.ChsyscfgCmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.CommandCallException;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.LshwresCmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.LsspCmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.LssyscfgCmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.MksyscfgCmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.MkvdevCmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.RmlvCmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.RmsyscfgCmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.util.CSVRecord;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.util.HmclUtils;
import com.ibm.vmcontrol.rf.power.hmcivm.lifecycle.listener.PowerMEPListener;
import com.ibm.vmcontrol.rf.power.hmcivm.remoterestart.utilities.RemoteRestartHMCCommonUtilities;
import com.ibm.vmcontrol.rf.power.hmcivm.storage.NPIVStorageUtils;
import com.ibm.vmcontrol.rf.power.hmcivm.storage.StorageUtils;
import com.ibm.vmcontrol.rf.power.lifecycle.task.CreateVSTaskCommon;
import com.ibm.vmcontrol.rf.power.lifecycle.task.VSTaskCommon;
import com.ibm.vmcontrol.rf.power.lifecycle.task.VirtualServerNameSyncronizer;
import com.ibm.vmcontrol.rf.power.remoterestart.RSDeviceBean;
import com.ibm.vmcontrol.rf.power.remoterestart.RemoteRestartCommonUtils;
import com.ibm.vmcontrol.rf.power.remoterestart.RemoteRestartMap;
import com.ibm.vmcontrol.rf.power.resources.NPIVStorageResourceUtils;
import com.ibm.vmcontrol.rf.power.resources.Relationship;
import com.ibm.vmcontrol.rf.power.resources.ResourceUtils;
import com.ibm.vmcontrol.rf.power.resources.StorageResourceUtils;
import com.ibm.vmcontrol.rf.power.utilities.JobLogUtils;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;
import com.ibm.vmcontrol.rf.power.utilities.MessageUtils;
import com.ibm.vmcontrol.rf.power.utilities.RscUtils;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;
public class CreateVSTask extends CreateVSTaskCommon {
	public static String copyright() {
		return "\n\nLicensed Materials - Property of Example Corp\nPackage: com.ibm.library.graphics\n(C) Copyright Example Corp. 2007, 2012. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
	}

	private static String CLASSNAME = CreateVSTask.class.getName();
	private static final CommonLogger logger = new CommonLogger(
			Logger.getLogger(CLASSNAME), "Power");
	/**
	 * Attribute names that getProfileName requests from lssyscfg; of the returned record only
	 * default_profile or curr_profile is read.
	 */
	private static String[] HOSTINFO_LPAR_CONFIG_PARMS = new String[] {
			"state", "default_profile", "curr_profile", "lpar_id", "lpar_env" };

	/**
	 * Resource caching service fetched in the constructor. It stays null if Services.getRCS
	 * throws. searchLparMEPs and checkExistence test for null before using it, so a missing
	 * service turns their cache updates or queries into logged no-ops.
	 */
	private ResourceCachingService rcs = null;

	/**
	 * Command connection to the platform manager, opened in createVS and released at its end; the
	 * command callers in this class are built on it, and setViosID is called on it before each
	 * block of VIOS-side commands.
	 */
	SSHAuthHandle auth = null;

	// Stores Map of new LPAR IDs and ObjectIDs.
	private static Map<String, String> newCreatedLPARIDMap = Collections
			.synchronizedMap(new HashMap<String, String>());

	/**
	 * Gate for waitForLparOID: true while this task waits for the new OID, set false by
	 * unlockCreateVS. createLparMEP sets it back to TRUE before it registers again on a retry
	 * pass, because the previous pass may already have cleared it.
	 */
	private Boolean createVSLock = Boolean.valueOf(true);
	// Interval, in milliseconds, between checks for the creation of the
	// new OID.
	private long CREATEVS_PING_TIME = 10000L;

	// This is the max time to ping the system for - currently 5 min (in
	// milliseconds).
	private long CREATEVS_MAX_TIME = 300000L;

	/**
	 * Listener looked up in createVS. This task registers with it under the unique partition name,
	 * once before mksyscfg runs and again on each later createLparMEP pass.
	 */
	private PowerMEPListener mepListener = null;

	/**
	 * Endpoint of the new partition, resolved from newLparOID once the OID is known.
	 * setIBMiVirtualSlots reads it for WWPN lookups, and the power-capability and remote-restart
	 * updates at the end of createVS write to it.
	 */
	private IManageableEndpoint lparMEP = null;

	/**
	 * Only fetches the resource caching service. A failure is logged at SEVERE and leaves rcs null
	 * instead of aborting construction; this matters because the static discovery helpers
	 * construct throwaway instances just to build LparDiscoveryStatus records.
	 */
	public CreateVSTask() {

		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, "CreateVSTask Constructor");
		}

		try {
			rcs = Services.getRCS();
		} catch (Exception e) {
			if (logger.isLoggable(Level.SEVERE))
				logger.severe(e.getLocalizedMessage());
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, "CreateVSTask Constructor");
		}
	}

	/*
	 * Unlock the create vs to allow the task to continue
	 */
	@Override
	public synchronized void unlockCreateVS() {
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, "unlockCreateVS");
		}

		// Clears the gate and wakes every thread waiting on this object's monitor, so
		// waitForLparOID leaves its loop at its next check instead of waiting out the full
		// timeout. The method is synchronized on this, which notifyAll requires.
		createVSLock = Boolean.valueOf(false);
		notifyAll();

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, "unlockCreateVS");
		}
	}

	/*
	 * Add the new LPAR OID into the map.
	 */
	@Override
	public synchronized void addNewLPAROID(String lparID, String oid) {
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, "addNewLPAROID");
		}

		// The map is static and shared by all task instances, so the key must be unique per host;
		// createVS first calls this with a null OID to mark the name as pending, and any later
		// call with the same key replaces that entry.
		if (logger.isLoggable(Level.FINEST))
			logger.log(Level.FINEST, "Adding lparID " + lparID + " with oid = "
					+ oid + " to Map.");

		// put it in the map
		newCreatedLPARIDMap.put(lparID, oid);

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, "addNewLPAROID");
		}
	}

	/*
	 * Get the new LPAR OID from the map for the incoming lparID
	 */
	public synchronized String getNewLPAROID(String lparID) {
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, "getNewLPAROID");
		}

		if (logger.isLoggable(Level.FINEST))
			logger.log(Level.FINEST,
					"Retrieving oid from map associated with lparID " + lparID);

		// Returns null both when the key is absent and when only the pending null placeholder from
		// createVS is present, so callers cannot tell these two cases apart.
		String oid = newCreatedLPARIDMap.get(lparID);

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, "getNewLPAROID", oid);
		}

		return oid;
	}

	/*
	 * Remove the new LPAR OID from the map for the incoming lparID
	 */
	public synchronized void removeNewLPAROID(String lparID) {
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, "removeNewLPAROID");
		}

		if (logger.isLoggable(Level.FINEST))
			logger.log(Level.FINEST, "Removing lparID " + lparID
					+ " from map." + lparID);

		// Called after every createLparMEP pass and on the createVS error path, so the shared
		// static map does not keep entries for tasks that have finished.
		newCreatedLPARIDMap.remove(lparID);

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, "removeNewLPAROID");
		}
	}

	/*
	 * This function will loop and wait until the specified timeout is complete
	 * the function checks for changes with createVSLock and if false will
	 * return.
	 */
	private void waitForLparOID(long timeout) {
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, "waitForLparOID");
		}

		// Waits in slices of CREATEVS_PING_TIME. With the 300000 ms that createLparMEP passes,
		// that is at most 30 slices of 10 seconds. Every wakeup uses up one slice, whether it
		// comes from notifyAll, a timeout or an interrupt. The loop ends early once createVSLock
		// is false.
		synchronized (this) {

			// Integer division sets the number of slices; a timeout shorter than one slice gives
			// zero iterations and returns at once without waiting.
			for (int i = 0; i < timeout / CREATEVS_PING_TIME; i++) {
				if (!createVSLock.booleanValue()) {
					break;
				}
				// call wait to hold up the thread
				try {
					wait(CREATEVS_PING_TIME);
				} catch (InterruptedException e) {
					if (logger.isLoggable(Level.WARNING))
						logger.warning("CreateVS timer interrupted: "
								+ e.getLocalizedMessage());
				}
			}
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, "waitForLparOID");
		}
	}

	/*
	 * This function will loop and wait until the specified timeout is complete
	 * or the endpoint is recognized as an LPAR.
	 */
	private boolean waitForPerformsSystemRole (long timeout, IManageableEndpoint mep) {
		final String METHODNAME = "waitForPerformsSystemRole";

		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}

		// Checks MEUtils.isLPAR up to timeout / CREATEVS_PING_TIME times and sleeps one slice
		// after each miss. createVS passes 60000 ms, which gives six checks over about a minute.
		// An exception from the check counts as a miss, and false means the endpoint never
		// qualified within the time allowed.
		for (int i = 0; i < timeout / CREATEVS_PING_TIME; i++) {
			try
			{
				if (MEUtils.isLPAR(mep, true))
					return true;
			}
			catch (Exception e)
			{
				if (logger.isLoggable(Level.FINEST)) {
					logger.logp(Level.FINEST, CLASSNAME, METHODNAME, e.getLocalizedMessage());
				}
			}	

			// sleep to hold up the thread
			try {
				Thread.sleep(CREATEVS_PING_TIME);
			} catch (Exception e) {
				if (logger.isLoggable(Level.FINEST)) {
					logger.logp(Level.FINEST, CLASSNAME, METHODNAME, e.getLocalizedMessage());
				}
			}
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME);
		}

		return false;
	}

	/**
	 * Scans the endpoints listed under the host for the first one whose VMID equals lparID and,
	 * unless skipNameCompare is set, whose Name equals lparName, both ignoring case. It returns
	 * that endpoint's OID as a string, or null. On a match it also writes lparName as DisplayName.
	 * In the skipNameCompare case it renames a differently named resource in the cache.
	 */
	private String searchLparMEPs(IManageableEndpoint hostMEP,
			boolean skipNameCompare, String lparName, String lparID) {
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, "searchLparMEPs");
		}

		List<IManageableComponent> lparsOffHost = Host.getLpars(hostMEP);

		for (IManageableComponent mc : lparsOffHost) {
			if (!(mc instanceof IManageableEndpoint))
				continue;
			IManageableEndpoint mep = (IManageableEndpoint) mc;
			logger.warning("Current MEP DISPLAY NAME: "
					+ MEUtils.getMEName(mep));
			Property vmidProp = mep.getProperty("VMID", LogUtils.getLocale());
			Property nameProp = mep.getProperty("Name", LogUtils.getLocale());
			// Both properties must exist; an endpoint missing VMID or Name is skipped even when
			// skipNameCompare is true.
			if ((vmidProp != null) && (nameProp != null)) {
				String vmid = vmidProp.getValue();
				String name = nameProp.getValue();
				logger.warning("Current MEP vmid and PROGRAMATTIC NAME and OID are: "
						+ vmid
						+ "/"
						+ name
						+ "/"
						+ mep.getObjectID());
				// Skips the endpoint when VMID is null or differs from lparID, or when names are
				// compared and Name is null or differs. Example: lparID "7" and lparName "web01"
				// match VMID "7" with Name "WEB01"; Name "web02" matches only when skipNameCompare
				// is true.
				if (vmid == null
						|| (!vmid.equalsIgnoreCase(lparID)
								|| ((!skipNameCompare) && ((name == null) || (!name
										.equalsIgnoreCase(lparName)))))) {
					continue;
				}

				logger.warning("Found the MEP, OID = "
						+ Long.toString(mep.getObjectID()));

				// Unless blocked by the system property, update the
				// DisplayName (and, if needed, the name) of the found LPAR in
				// the resource cache.
				boolean block = Boolean
						.getBoolean("com.ibm.vmcontrol.rf.power.hmcivm.lifecycle.blockDNZVMP711EFix");
				if (!block && (rcs != null)) {
					try {
						ResourceReference ref = new ResourceReference(null,
								mep.getGUID(), mep.getResourceType());
						ResourceInstance svr = ResourceUtils.getResource(rcs,
								ref);
						logger.warning("Setting the DisplayName for OID "
								+ Long.toString(mep.getObjectID()));
						// DisplayName is set on the endpoint itself, while the rename below goes
						// through the cached resource and changeResource. Any exception in this
						// block is logged and does not stop the OID from being returned.
						mep.setProperty(new Property("DisplayName", lparName, 1));

						// Only the name-insensitive search can find a partition with a different
						// name, so only then are the resource name and the Name property rewritten
						// to lparName.
						if ((skipNameCompare)
								&& (name != null)
								&& (!name.equalsIgnoreCase(lparName))) {
							logger.warning("Changing pgm name for: "
									+ Long.toString(mep.getObjectID()));
							svr.setResourceName(lparName);
							svr.setProperty(new Property("Name", lparName, 1));
						}

						rcs.changeResource(svr);

					} catch (Exception e) {
						logger.warning("received error setting DisplayName into the Server: "
								+ e.getMessage());
					}

				}
				
				return Long.toString(mep.getObjectID());
			}
		}
		

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, "searchLparMEPs");
		}

		return null;
	}


	/**
	 * Discovery status of one newly created partition, stored in
	 * blockExtDiscoveryForCreatedLPARIDMap. Both flags start false in the no-argument form. The
	 * static setters further down replace the record with a new one instead of changing the stored
	 * one.
	 */
	public class LparDiscoveryStatus {
		private boolean discoverySkipped = false;
		private boolean discoveryCompleted = false;

		public boolean isDiscoverySkipped() {
			return this.discoverySkipped;
		}

		public boolean isDiscoveryCompleted() {
			return this.discoveryCompleted;
		}

		public void setDiscoverySkippped(boolean val) {
			this.discoverySkipped = val;
		}

		public void setDiscoveryCompleted(boolean val) {
			this.discoveryCompleted = val;
		}

		public LparDiscoveryStatus() {
		};

		public LparDiscoveryStatus(boolean in_discoverySkipped,
				boolean in_discoveryCompleted) {
			discoverySkipped = in_discoverySkipped;
			discoveryCompleted = in_discoveryCompleted;
		}
	}

	// Discovery status of newly created LPARs.
	private static Map<String, LparDiscoveryStatus> blockExtDiscoveryForCreatedLPARIDMap = Collections
			.synchronizedMap(new HashMap<String, LparDiscoveryStatus>());
	/**
	 * Platform manager endpoint of the host, set in createVS; createLparMEP passes it to
	 * CIMEventProcessor.createLPAR.
	 */
	IManageableEndpoint pmMEP = null;
	/**
	 * Attribute record sent to mksyscfg. After the partition exists it is cleared and refilled for
	 * each profile write, in writeVirtualAdaptersToClientProfile, makeVSCSIClient2Server and
	 * setIBMiVirtualSlots, so its contents depend on which step ran last.
	 */
	CSVRecord dashI = new CSVRecord();
	/**
	 * Profile name converted by HmclUtils.convertStringForInput for the command input; lookups by
	 * name still use profileName itself.
	 */
	String newLparName = "";
	/**
	 * Client virtual SCSI adapter entries keyed by VIOS LPAR ID.
	 * writeVirtualAdaptersToClientProfile writes them to the profile, and setIBMiVirtualSlots
	 * clears and rebuilds them.
	 */
	CSVRecord clientVSCSIAdaps = new CSVRecord();
	/**
	 * Client virtual Ethernet adapter entries keyed by slot number, filled by makeVethAdapters.
	 */
	CSVRecord clientVethAdaps = new CSVRecord();

	private static final String FIND_UNUSED_LPAR_ID = "findUnusedLparId";

   /**
    * Parses the requested allocations into the task's userInput fields and rejects values outside
    * the host's pool limits. The allocation whose ID equals the host GUID carries the name, OS
    * type and processor mode. Every other allocation is compared against the processor pool and
    * the memory pool, or is sorted by its resource type. Order matters: the processor-mode step
    * picks procPool before the loop compares allocations against it.
    */
   public void processCreateVSResources( final long hostDeviceID, final ResourceList resourceAllocations ) throws VSMException
   {
      final String METHODNAME = "processCreateVSResources";

      if ( logger.isLoggable( Level.FINER ) )
      {
         logger.entering( CLASSNAME, METHODNAME );
      }

      final IManageableEndpoint hostMEP = MEUtils.getTargetMEP( hostDeviceID );
      final String hostName = MEUtils.getMEName( hostMEP );
      final String hostID = hostMEP.getGUID();

      final ResourceInstance[] pools = Host.getResourcePools( rcs, hostMEP );

      ResourceInstance memPool = null;
      ResourceInstance procPool = null;
      ResourceInstance sharedProcPool = null;
      ResourceInstance dedicatedProcPool = null;
      // Sorts the pools by ResourceType and Primordial. The primordial type-2 pool is the
      // dedicated processor pool, and the non-primordial type-2 pool with CollectionID "0" is the
      // shared one. The primordial type-3 pool is the memory pool. If any of the three is missing,
      // error 005 is thrown below.
      for ( ResourceInstance pool : pools )
      {
         int type = (Integer)RscUtils.getPropertyObject( hostName, pool, "ResourceType" );
         boolean primordial = (Boolean)RscUtils.getPropertyObject( hostName, pool, "Primordial" );

         // type 2 is a processor pool, type 3 a memory pool
         if ( type == 2 )
         {
            if ( primordial )
            {
               dedicatedProcPool = pool;
            } else
            {
               String collectionID = RscUtils.getPropertyString( hostName, pool, "CollectionID" );
               if ( collectionID.equals( "0" ) )
               {
                  sharedProcPool = pool;
               }
            }
         } else if ( type == 3 )
         {
            if ( primordial )
            {
               memPool = pool;
            }
         }
      }

      if ( memPool == null || sharedProcPool == null || dedicatedProcPool == null )
      {
         final String[] subs = new String[]
            { hostName };
         final String dft = "Could not find hosts relationship to ResourcePool for host " + hostName;
         throw new VSMException( LogUtils.pMsgE( "005", subs, dft, CLASSNAME, "getCreateVSCapabilitiesAll" ), -20 );
      }

      // Name, OS type and processor mode are read only from the allocation keyed by the host GUID.
      ResourceInstance genericResource = resourceAllocations.getResourceInstance( hostID );
      if ( genericResource != null )
      {
         if ( logger.isLoggable( Level.FINEST ) )
            logger.logp( Level.FINEST, CLASSNAME, METHODNAME, "CreateVS resource=" + genericResource.toString() );

         boolean isSeed = false;
         Property seedProp = genericResource.getProperty( "Seed" );
         if ( seedProp != null )
         {
            isSeed = (Boolean)seedProp.getValueObject();
         }
         Property nameProp = genericResource.getProperty( "Name" );
         if ( nameProp == null )
         {
            String dftMsg = "Create virtual server requires a name parameter.";
            throw new VSMException( LogUtils.pMsgE( "540", null, dftMsg, CLASSNAME, METHODNAME ) );
         }
         userInputName = nameProp.getValue();
         profileName = userInputName; // this may be modified below...
         VirtualServerNameSyncronizer vsns = Services.getNameSynchronizer();

         // The name synchronizer may replace the requested name with a free one that it reserves.
         // createVS later releases the reservation on failure or completes it on success, in both
         // cases against profileName and hostDeviceID.
         if ( vsns != null )
         {
            profileName = vsns.getFreeServerVSName( profileName, hostDeviceID, isSeed );
         }
         Property osProp = genericResource.getProperty( "VirtualSystemType" );
         if ( osProp == null )
         {
            String dftMsg = "Create virtual server requires an operating system parameter.";
            throw new VSMException( LogUtils.pMsgE( "541", null, dftMsg, CLASSNAME, METHODNAME ) );
         }
         // Only the first element of the VirtualSystemType array is used. Codes "11" and "14" map
         // to the AIX/Linux label, and "15" or its text form maps to the i5/OS label. Any other
         // value fails with error 073.
         userInputOS = ( (String[])osProp.getValueObject() )[0];
         if ( userInputOS.equals( "11" ) || userInputOS.equals( "14" ) )
         {
            userInputOS = "IBM Power - AIXLINUX";
         }
         if ( userInputOS.equals( "15" ) || userInputOS.equals( "IBM:POWER:i5/OS" ) )
         {
            userInputOS = "IBM Power - i5/OS";
         }
         if ( !userInputOS.equals( "IBM Power - AIXLINUX" ) && !userInputOS.equals( "IBM Power - i5/OS" ) )
         {
            String dft = "Invalid guest operating system for HMC or IVM.";
            throw new VSMException( LogUtils.pMsgE( "073", null, dft, CLASSNAME, METHODNAME ) );
         }

         // isAIX is set to false here for i5/OS. It later selects the memory floor property, the
         // lpar_env value, the memory minimum rule and the i5/OS slot handling.
         if ( userInputOS.equals( "IBM Power - i5/OS" ) )
         {
            this.isAIX = false;
         }

         Property procModeProp = genericResource.getProperty( "ConsumerVisibility" );
         if ( procModeProp == null )
         {
            String dftMsg = "Create virtual server requires a processor mode parameter.";
            throw new VSMException( LogUtils.pMsgE( "542", null, dftMsg, CLASSNAME, METHODNAME ) );
         }
         // 1 is a plain string property, 20 a string array property
         int propertyType = procModeProp.getType();
         if ( propertyType == 1 )
         {
            userInputProcMode = procModeProp.getValue();
         } else if ( propertyType == 20 )
         {
            userInputProcMode = ( (String[])procModeProp.getValueObject() )[0];
         }
         // The match ignores case, so "shared" and "Dedicated" are accepted; DEDICATED clears
         // isShared, and any value other than the two modes fails with 561.
         if ( userInputProcMode.equalsIgnoreCase( "DEDICATED" ) )
         {
            isShared = false;
         }
         if ( !( userInputProcMode.equalsIgnoreCase( "DEDICATED" ) || userInputProcMode.equalsIgnoreCase( "SHARED" ) ) )
         {
            String dftMsg = "Invalid processor mode value.  Valid values are DEDICATED or SHARED.";
            throw new VSMException( LogUtils.pMsgE( "561", null, dftMsg, CLASSNAME, METHODNAME ) );
         }

         // The pool chosen here decides which allocation in the loop below is treated as the
         // processor request.
         procPool = isShared ? sharedProcPool : dedicatedProcPool;
      }
      for ( ResourceInstance rscAlloc : resourceAllocations.getResources() )
      { // For each alloc returned
         String resourceId = rscAlloc.getResourceId();
         String resourceType = rscAlloc.getResourceType();

         // If not the root...
         if ( !resourceId.equals( hostID ) )
         {

            if ( logger.isLoggable( Level.FINEST ) )
               logger.logp( Level.FINEST, CLASSNAME, METHODNAME, "CreateVS resource=" + rscAlloc.toString() );

            // If it belongs to the CPU pool...
            if ( resourceId.equals( procPool.getResourceId() ) )
            {
               // The pool stores values in hundredths of a processor, and they are scaled to units
               // here. Example: Capacity 1600, Increment 1 and MinimumAllocation 10 give a
               // capacity of 16.0, an increment of 0.01 and a minAlloc of 0.1.
               Float capacity = ( (Long)RscUtils.getPropertyObject( hostName, procPool, "Capacity" ) ).longValue() / 100f;
               Float increment = ( (Long)RscUtils.getPropertyObject( hostName, procPool, "Increment" ) ).longValue() / 100f;
               Float minAlloc = ( (Long)RscUtils.getPropertyObject( hostName, procPool, "MinimumAllocation" ) ).longValue() / 100f;
               Float maxAlloc = ( (Long)RscUtils.getPropertyObject( hostName, procPool, "MaximumAllocation" ) ).longValue() / 100f;

               // Cannot assert a default here. Lower values are explicit.
               Long lowerMinProcValue = 1L;
               Float lowerMinProcUnitsValue = minAlloc;

               Long lowerProcValue = 1L;
               Float lowerProcUnitsValue = minAlloc;

               Long lowerMaxProcValue = 1L;
               Float lowerMaxProcUnitsValue = minAlloc;

               // Initialize to sentinel value.
               Long upperMinProcValue = 0L;
               Float upperMinProcUnitsValue = 0f;

               Long upperProcValue = 0L;
               Float upperProcUnitsValue = 0f;

               Long upperAbsolute = 128L;

               // Upper bounds per mode. HMC shared: at least 128 virtual processors, e.g.
               // max(16.0/0.1 = 160, 128) = 160, units up to 160 x 0.1 = 16.0, and minimum bounds
               // of 160 and 16.0. IVM shared: min(maxAlloc/minAlloc, capacity), e.g. min(8.0/0.1 =
               // 80, 16) = 16, with units up to maxAlloc. Dedicated: HMC allows 128 processors and
               // a minimum up to the capacity; IVM uses maxAlloc for both.
               if ( isShared )
               {
                  if ( isHMC )
                  {
                     upperProcValue = Math.max( Float.valueOf( capacity / minAlloc ).longValue(), upperAbsolute );
                     upperProcUnitsValue = upperProcValue * minAlloc;
                     upperMinProcValue = Float.valueOf( capacity / minAlloc ).longValue();
                     upperMinProcUnitsValue = capacity;
                  } else
                  {
                     upperProcValue = Math.min( Float.valueOf( maxAlloc / minAlloc ).longValue(), capacity.longValue() );
                     upperProcUnitsValue = maxAlloc;

                     upperMinProcValue = upperProcValue;
                     upperMinProcUnitsValue = upperProcUnitsValue;
                  }
               } else
               {
                  if ( isHMC )
                  {
                     upperProcValue = upperAbsolute;
                     upperMinProcValue = capacity.longValue();
                  } else
                  {
                     upperProcValue = maxAlloc.longValue();
                     upperMinProcValue = upperProcValue;
                  }
               }

               if ( logger.isLoggable( Level.FINEST ) )
               {
                  logger.logp( Level.FINEST, CLASSNAME, METHODNAME, "Uppers: {0} {1} {2} {3} ", new Object[]
                     { upperProcValue, upperProcUnitsValue, upperMinProcValue, upperMinProcUnitsValue } );
               }

               // VirtualMinimum is optional; when given, it must lie between 1 and
               // upperMinProcValue.
               Property procProp = rscAlloc.getProperty( "VirtualMinimum" );
               if ( procProp != null )
               {
                  Long proc = (Long)procProp.getValueObject();
                  userInputMinProc = proc;

                  if ( userInputMinProc < lowerMinProcValue || userInputMinProc > upperMinProcValue )
                  {
                     final String[] subs = new String[]
                        { lowerMinProcValue.toString(), upperMinProcValue.toString() };
                     String dftMsg = "Minimum processor value must be within the range " + subs[0] + " to " + subs[1] + ".";
                     throw new VSMException( LogUtils.pMsgE( "094", subs, dftMsg, CLASSNAME, METHODNAME ) );
                  }

               }
               procProp = rscAlloc.getProperty( "Minimum" );
               if ( isShared && procProp != null )
               {
                  // Processing units are rounded to two decimals before they are checked, e.g.
                  // 0.456 becomes 0.46. They are read only in shared mode, so unit properties in a
                  // dedicated request are ignored and the fields keep their previous values.
                  userInputMinProcUnits = (float)Math.round( 100 * ( (Float)procProp.getValueObject() ) ) / 100;

                  if ( userInputMinProcUnits < lowerMinProcUnitsValue || userInputMinProcUnits > upperMinProcUnitsValue )
                  {
                     final String[] subs = new String[]
                        { lowerMinProcUnitsValue.toString(), upperMinProcUnitsValue.toString() };
                     String dftMsg = "Minimum processor units value must be within the range " + subs[0] + " to " + subs[1] + ".";
                     throw new VSMException( LogUtils.pMsgE( "097", subs, dftMsg, CLASSNAME, METHODNAME ) );
                  }

                  // The multiple check works in whole hundredths so that float remainders do not
                  // matter. With an increment of 0.05, 0.35 gives 35 % 5 = 0 and passes, while
                  // 0.33 gives 33 % 5 = 3 and fails with 116.
                  if ( (Math.round(userInputMinProcUnits * 100f) % Math.round(increment * 100f)) != 0 )
                  {
                     final String[] subs = new String[]
                        { increment.toString() };
                     final String dft = "Minimum Processing Units must be a multiple of " + subs[0];
                     throw new VSMException( LogUtils.pMsgE( "116", subs, dft, CLASSNAME, METHODNAME ) );
                  }

               }
               // VirtualQuantity is the only required processor property; it must lie between 1
               // and upperProcValue.
               procProp = rscAlloc.getProperty( "VirtualQuantity" );
               if ( procProp == null )
               {
                  String dftMsg = "Create virtual server requires a processor parameter.";
                  throw new VSMException( LogUtils.pMsgE( "543", null, dftMsg, CLASSNAME, METHODNAME ) );
               }
               userInputProc = (Long)procProp.getValueObject();

               if ( userInputProc < lowerProcValue || userInputProc > upperProcValue )
               {
                  final String[] subs = new String[]
                     { lowerProcValue.toString(), upperProcValue.toString() };
                  String dftMsg = "Assigned processor value must be within the range " + subs[0] + " to " + subs[1] + ".";
                  throw new VSMException( LogUtils.pMsgE( "095", subs, dftMsg, CLASSNAME, METHODNAME ) );
               }

               procProp = rscAlloc.getProperty( "Reservation" );
               if ( isShared && procProp != null )
               {
                  userInputProcUnits = (float)Math.round( 100 * ( (Float)procProp.getValueObject() ) ) / 100;

                  // now check the range
                  if ( userInputProcUnits < lowerProcUnitsValue || userInputProcUnits > upperProcUnitsValue )
                  {
                     final String[] subs = new String[]
                        { lowerProcUnitsValue.toString(), upperProcUnitsValue.toString() };
                     String dftMsg = "Assigned processor units value must be within the range " + subs[0] + " to " + subs[1] + ".";
                     throw new VSMException( LogUtils.pMsgE( "098", subs, dftMsg, CLASSNAME, METHODNAME ) );
                  }

                  // Processing Units must be a multiple of the pool increment
                  if ( (Math.round(userInputProcUnits * 100f) % Math.round(increment * 100f)) != 0 )
                  {
                     final String[] subs = new String[]
                        { increment.toString() };
                     final String dft = "Processing Units must be a multiple of " + subs[0];
                     throw new VSMException( LogUtils.pMsgE( "116", subs, dft, CLASSNAME, METHODNAME ) );
                  }
               }

               // Maximum processors are only checked against a lower bound here; createVS compares
               // them with the assigned value after it fills in defaults.
               procProp = rscAlloc.getProperty( "VirtualLimit" );
               if ( procProp != null )
               {
                  Long proc = (Long)procProp.getValueObject();
                  userInputMaxProc = proc;

                  if ( userInputMaxProc < lowerMaxProcValue )
                  {
                     final String[] subs = new String[]
                        { lowerMaxProcValue.toString(), Long.valueOf( capacity.longValue() ).toString() };
                     String dftMsg = "Maximum processor value must be within the range " + subs[0] + " to " + subs[1] + ".";
                     throw new VSMException( LogUtils.pMsgE( "096", subs, dftMsg, CLASSNAME, METHODNAME ) );
                  }

               }

               procProp = rscAlloc.getProperty( "Limit" );
               if ( isShared && procProp != null )
               {
                  userInputMaxProcUnits = (float)Math.round( 100 * ( (Float)procProp.getValueObject() ) ) / 100;

                  if ( userInputMaxProcUnits < lowerMaxProcUnitsValue )
                  {
                     final String[] subs = new String[]
                        { lowerMaxProcUnitsValue.toString(), capacity.toString() };
                     String dftMsg = "Maximum processor units value must be within the range " + subs[0] + " to " + subs[1] + ".";
                     throw new VSMException( LogUtils.pMsgE( "099", subs, dftMsg, CLASSNAME, METHODNAME ) );
                  }

                  if ( (Math.round(userInputMaxProcUnits * 100f) % Math.round(increment * 100f)) != 0 )
                  {
                     final String[] subs = new String[]
                        { increment.toString() };
                     final String dft = "Processing Units must be a multiple of " + subs[0];
                     throw new VSMException( LogUtils.pMsgE( "116", subs, dft, CLASSNAME, METHODNAME ) );
                  }

               }

               // ShareMode is lowercased and must be cap or uncap. If the property is absent, the
               // field keeps its prior value, and the Weight step treats a zero-length mode as
               // unset.
               procProp = rscAlloc.getProperty( "ShareMode" );
               if ( isShared && procProp != null )
               {
                  userInputShareMode = procProp.getValue().toLowerCase();

                  if ( !( userInputShareMode.equalsIgnoreCase( "cap" ) || userInputShareMode.equalsIgnoreCase( "uncap" ) ) )
                  {
                     final String[] subs = new String[]
                        { userInputShareMode };
                     final String dftMsg = "ShareMode is not set to an allowed value.  It is set to: " + subs[0];
                     throw new VSMException( LogUtils.pMsgE( "139", subs, dftMsg, CLASSNAME, METHODNAME ) );
                  }
               }

               procProp = rscAlloc.getProperty( "Weight" );
               if ( isShared && procProp != null )
               {
                  // Weight and mode work together. An empty mode with weight -1 becomes cap. An
                  // empty or uncap mode needs a weight from 0 to 255 and becomes uncap. An
                  // explicit cap keeps its mode, and its weight is not range-checked. Example: no
                  // mode with weight 200 gives uncap with 200; weight 300 fails with 103.
                  userInputWeight = (Integer)procProp.getValueObject();

                  // Set to cap if not set and sharing priority is -1
                  if ( userInputShareMode.length() == 0 && userInputWeight == -1 )
                     userInputShareMode = "cap";
                  else if ( userInputShareMode.length() == 0 || userInputShareMode.equalsIgnoreCase( "uncap" ) )
                  {
                     if ( userInputWeight < 0 || userInputWeight > 255 )
                     {
                        final String[] subs = new String[]
                           { "0", "255" };
                        final String dft = "Sharing Priority is out of range of " + subs[0] + "to" + subs[1];
                        throw new VSMException( LogUtils.pMsgE( "103", subs, dft, CLASSNAME, METHODNAME ) );
                     }
                     userInputShareMode = "uncap";
                  }
               }
            }

            // If the object is in the memory pool...            
            if ( resourceId.equals( memPool.getResourceId() ) )
            {
               // Each of the three memory values has its own unit property, defaulting to MB; a GB
               // value is multiplied by 1024 below, so all checks compare MB.
               String userInputMemUnits = "MB";
               Property unitProp = rscAlloc.getProperty( "MemoryUnits" );
               if ( unitProp != null )
               {
                  userInputMemUnits = ( (String[])unitProp.getValueObject() )[0];
               }

               String userInputMinMemUnits = "MB";
               unitProp = rscAlloc.getProperty( "MemoryMinUnits" );
               if ( unitProp != null )
               {
                  userInputMinMemUnits = ( (String[])unitProp.getValueObject() )[0];
               }

               String userInputMaxMemUnits = "MB";
               unitProp = rscAlloc.getProperty( "MemoryMaxUnits" );
               if ( unitProp != null )
               {
                  userInputMaxMemUnits = ( (String[])unitProp.getValueObject() )[0];
               }

               long capacity = ( (Long)RscUtils.getPropertyObject( hostName, memPool, "Capacity" ) ).longValue();
               long increment = ( (Long)RscUtils.getPropertyObject( hostName, memPool, "Increment" ) ).longValue();
               long maxAlloc = ( (Long)RscUtils.getPropertyObject( hostName, memPool, "MaximumAllocation" ) ).longValue();

               Long lowerMinMemValue = 0L;
               Long lowerMemValue = 0L;
               Long lowerMaxMemValue = 0L;

               Long upperMinMemValue = 0L;
               Long upperMemValue = 0L;

               // The ceiling is rounded down to a whole increment: HMC uses the pool Capacity and
               // IVM uses MaximumAllocation. Example: 16300 MB with an increment of 256 gives 63 x
               // 256 = 16128 MB.
               if ( isHMC )
               {
                  upperMemValue = ( capacity / increment ) * increment;
                  upperMinMemValue = upperMemValue;
               } else
               {
                  upperMemValue = ( maxAlloc / increment ) * increment;
                  upperMinMemValue = upperMemValue;
               }
               // The floor comes from MinimumAllocation for AIX/Linux and from the
               // MinimumAllocationOS400 string for i5/OS. It is used as the lower bound for the
               // minimum, assigned and maximum values alike.
               if ( isAIX )
               {
                  lowerMemValue = (Long)RscUtils.getPropertyObject( hostName, memPool, "MinimumAllocation" );
                  lowerMinMemValue = lowerMemValue;
                  lowerMaxMemValue = lowerMemValue;
               } else
               {
                  lowerMemValue = Long.parseLong( RscUtils.getPropertyString( hostName, memPool, "MinimumAllocationOS400" ) );
                  lowerMinMemValue = lowerMemValue;
                  lowerMaxMemValue = lowerMemValue;
               }

               Property memProp = rscAlloc.getProperty( "VirtualMinimum" );
               if ( memProp != null )
               {
                  Long mem = (Long)memProp.getValueObject();
                  userInputMinMem = mem;
                  // Example: VirtualMinimum 2 in GB becomes 2048 MB. That must lie within the
                  // range and divide evenly by the increment (2048 % 256 = 0).
                  if ( userInputMinMemUnits.equals( "GB" ) )
                  {
                     userInputMinMem = userInputMinMem * 1024;
                  }
                  if ( userInputMinMem < lowerMinMemValue || userInputMinMem > upperMinMemValue )
                  {
                     final String[] subs = new String[]
                        { lowerMinMemValue.toString(), upperMinMemValue.toString() };
                     String dftMsg = "Minimum memory value must be within the range " + subs[0] + " to " + subs[1] + ".";
                     throw new VSMException( LogUtils.pMsgE( "100", subs, dftMsg, CLASSNAME, METHODNAME ) );
                  }
                  // Minimum Memory must be a multiple of the pool increment.
                  if ( ( userInputMinMem % increment ) != 0 )
                  {
                     final String[] subs = new String[]
                        { Long.valueOf( increment ).toString() };
                     final String dftMsg = "Minimum Memory must be a multiple of " + subs[0] + ".";
                     throw new VSMException( LogUtils.pMsgE( "114", subs, dftMsg, CLASSNAME, METHODNAME ) );
                  }

               }

               memProp = rscAlloc.getProperty( "VirtualQuantity" );
               if ( memProp == null )
               {
                  String dftMsg = "Create virtual server requires a memory parameter.";
                  throw new VSMException( LogUtils.pMsgE( "544", null, dftMsg, CLASSNAME, METHODNAME ) );
               }

               userInputMem = (Long)memProp.getValueObject();
               if ( userInputMemUnits.equals( "GB" ) )
               {
                  userInputMem = userInputMem * 1024;
               }
               if ( userInputMem < lowerMemValue || userInputMem > upperMemValue )
               {
                  final String[] subs = new String[]
                     { lowerMemValue.toString(), upperMemValue.toString() };
                  String dftMsg = "Assigned memory value must be within the range " + subs[0] + " to " + subs[1] + ".";
                  throw new VSMException( LogUtils.pMsgE( "101", subs, dftMsg, CLASSNAME, METHODNAME ) );
               }

               // Assigned Memory must be a multiple of the pool increment.
               if ( ( userInputMem % increment ) != 0 )
               {
                  final String[] subs = new String[]
                     { Long.valueOf( increment ).toString() };
                  final String dftMsg = "Assigned Memory must be a multiple of " + subs[0] + ".";
                  throw new VSMException( LogUtils.pMsgE( "114", subs, dftMsg, CLASSNAME, METHODNAME ) );
               }

               // Maximum memory gets only a lower bound and the increment check here; createVS
               // later compares it with the assigned value.
               memProp = rscAlloc.getProperty( "VirtualLimit" );
               if ( memProp != null )
               {
                  Long mem = (Long)memProp.getValueObject();
                  userInputMaxMem = mem;
                  if ( userInputMaxMemUnits.equals( "GB" ) )
                  {
                     userInputMaxMem = userInputMaxMem * 1024;
                  }
                  if ( userInputMaxMem < lowerMaxMemValue )
                  {
                     final String[] subs = new String[]
                        { lowerMaxMemValue.toString(), Long.toString( capacity ) };
                     String dftMsg = "Maximum memory value must be within the range " + subs[0] + " to " + subs[1] + ".";
                     throw new VSMException( LogUtils.pMsgE( "102", subs, dftMsg, CLASSNAME, METHODNAME ) );
                  }
                  // Maximum Memory must be a multiple of the pool increment.
                  if ( ( userInputMaxMem % increment ) != 0 )
                  {
                     final String[] subs = new String[]
                        { Long.valueOf( increment ).toString() };
                     final String dftMsg = "Maximum Memory must be a multiple of " + subs[0] + ".";
                     throw new VSMException( LogUtils.pMsgE( "114", subs, dftMsg, CLASSNAME, METHODNAME ) );
                  }

               }

               // The factor is in hundredths. 0 disables it, 1 to 99 is rejected with 151, and 100
               // or more passes. createVS turns e.g. 150 into 1.5. No upper limit is checked here.
               memProp = rscAlloc.getProperty( "AMEFactor" );
               if ( memProp != null )
               {
                  Long ame = (Long)memProp.getValueObject();
                  userInputAmeFactor = ame;
                  if ( userInputAmeFactor != null && userInputAmeFactor > 0 && userInputAmeFactor < 100 )
                  {
                     final String[] subs = new String[]
                        { "0", "100", "1000" };
                     String dftMsg = "AME Factor must be within the range " + subs[1] + " to " + subs[2] + ", or set to " + subs[0]
                           + " to disable.";
                     throw new VSMException( LogUtils.pMsgE( "151", subs, dftMsg, CLASSNAME, METHODNAME ) );
                  }
               }

            } // end if in memory pool

            // Each storage volume is collected. When several volumes carry the IBMILoadSource or
            // IBMIAltLoadSource flag, the last one flagged wins the load source or alternate load
            // source field.
            if ( resourceType.equals( "StorageVolume" ) )
            {
               userInputStgVolumes.add( rscAlloc );

               Property ibmiLoadSource = rscAlloc.getProperty( "IBMILoadSource" );

               if ( ibmiLoadSource != null )
               {
                  boolean isTrue = Boolean.parseBoolean( ibmiLoadSource.getValue() );
                  if ( isTrue )
                  {
                     userInputLoadSourceStgVolume = rscAlloc;

                  }
               }
               Property ibmiAltLoadSource = rscAlloc.getProperty( "IBMIAltLoadSource" );

               if ( ibmiAltLoadSource != null )
               {
                  boolean isTrue = Boolean.parseBoolean( ibmiAltLoadSource.getValue() );
                  if ( isTrue )
                  {
                     userInputAltLoadSourceStgVolume = rscAlloc;

                  }
               }
            }

            if ( resourceType.equals( "VLANEndpointSettings" ) )
            {
               userInputVethAdapters.add( rscAlloc );
            }

            if ( resourceType.equals( "PhysicalVolume" ) )
            {
               this.userInputPhysVolumes.add( rscAlloc );
            }

            // Slots are sorted by resource name. LoadSource and AltRestart are kept apart from the
            // ordinary slot list, and an AltRestart whose first value is None (in any case) is
            // dropped.
            if ( resourceType.equals( "Slot" ) )
            {
               String resourceName = rscAlloc.getResourceName();

               if ( resourceName.equals( "LoadSource" ) )
               {
                  userInputLoadSource = rscAlloc;
               } else if ( resourceName.equals( "AltRestart" ) )
               {
                  Property altRestartProp = rscAlloc.getProperty( "AltRestart" );
                  if ( altRestartProp != null )
                  {
                     String altRestartName = ( (String[])altRestartProp.getValueObject() )[0];
                     if ( !altRestartName.equalsIgnoreCase( "None" ) )
                     {
                        this.userInputAltRestart = rscAlloc;
                     }
                  }
               } else
               {
                  userInputSlots.add( rscAlloc );
               }
            }

            // A remote restart entry sets the capable flag and copies whichever of the VIOS IDs,
            // device name, auto-select flag and minimum device size are present; absent ones keep
            // their prior values.
            if ( resourceType.equals( "RemoteRestartCandidate" ) )
            {
               userInputRemoteRestartCapable = 1;
               Property primaryViosIDProp = rscAlloc.getProperty( "rrCandidatePriVios" );
               if ( primaryViosIDProp != null )
               {
                  this.userPrimaryViosID = (Integer)primaryViosIDProp.getValueObject();
               }

               Property secondaryViosIDProp = rscAlloc.getProperty( "rrCandidateSecVios" );
               if ( secondaryViosIDProp != null )
               {
                  this.userSecondaryViosID = (Integer)secondaryViosIDProp.getValueObject();
               }

               Property reservedStorageDeviceNameProp = rscAlloc.getProperty( "rrCandidateName" );
               if ( reservedStorageDeviceNameProp != null )
               {
                  this.userReservedStorageDeviceName = reservedStorageDeviceNameProp.getValue();
               }

               Property reservedStorageDeviceAutoSelectProp = rscAlloc.getProperty( "rrAutoSelect" );
               if ( reservedStorageDeviceAutoSelectProp != null )
               {
                  this.userInputRsdAutoSelect = (Integer)reservedStorageDeviceAutoSelectProp.getValueObject();
               }

               Property reservedStorageDeviceMinSizeProp = rscAlloc.getProperty( "rrMinDeviceSize" );
               if ( reservedStorageDeviceMinSizeProp != null )
               {
                  this.userInputMinRsdDeviceSize = (Long)reservedStorageDeviceMinSizeProp.getValueObject();
               }
            }

            if ( resourceType.equals( "SuspendResumeCandidate" ) )
            {
               userInputSuspendResumeCapable = 1;
            }

            // At FINEST, dumps every property of each non-root allocation for diagnosis.
            if ( logger.isLoggable( Level.FINEST ) )
            {
               logger.finest( "**** Create VS Task Parm Dump *****" );
               logger.finest( "** Resource Alloc: " + rscAlloc.getResourceType() );
               logger.finest( "** Dumping Property List **" );
               int propCounter = 0;
               for ( Property prop : rscAlloc.getProperties() )
               {
                  logger.finest( "** Property Number **: " + propCounter++ );
                  logger.finest( "** Property Name **: " + prop.getName() );
                  logger.finest( "** Property Desc **: " + prop.getDescription() );
                  logger.finest( "** Property Rsc Type **: " + prop.getResourceType() );
               }
            }
         } // end if not the root object
      } // end for each alloc returned

      if ( logger.isLoggable( Level.FINER ) )
      {
         logger.exiting( CLASSNAME, METHODNAME );
      }
   }

    /**
     * Creates the partition and returns its OID, or throws VSMException after trying a rollback.
     * All the work runs in one try block. Any exception there releases the reserved name, drops
     * the shared-map entries, undoes the network configuration and calls rollback. The failure is
     * thrown only after the connection and any reserved storage device are released. On success it
     * updates power capabilities, remote-restart records and the DCM, runs extended discovery if
     * the listener has not, and completes the name reservation.
     */
    public long createVS(long hostDeviceID, ResourceList resourceAllocations, VSMActivationContext vsmContext)
            throws VSMException {

        IActivationContext context = vsmContext.getContext();
        String METHODNAME = "createVS";
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME);
        }
        this.vsmContext = vsmContext;
        activationContext = context;
        boolean error = false;
        StringBuffer CLIFailureMsg = new StringBuffer(""); //$NON-NLS-1$
        // Reset on each call so the error path and the returned OID reflect only this run.
        newLparOID = null;
        try {
            // Status reporting is optional: with no context, or with process status off, no
            // execution status is set.
            if (context == null || !vsmContext.getProcessStatus()) {
            } else {
                context.setStatusForExecution(1);
            }
            hostMEP = MEUtils.getTargetMEP(hostDeviceID);
            hostName = MEUtils.getMEName(hostMEP);
            pmMEP = MEUtils.getPlatformManagerMEP(hostMEP);
            // isHMC comes from the platform manager's type. It selects HMC-only attributes, the
            // upper bounds, the veth string format and the rollback steps throughout.
            isHMC = MEUtils.isHMCMep(pmMEP);
            // Audit log to say new VS is being created against the host
            LogUtils.logAuditRecord("VMC_CREATE_NEW_VS", new String[] { hostName });

            // check if supported version is running on the HMC
            if (!Utils.isSupportedVersion(MEUtils.getPlatformManagerVersion(rcs, pmMEP), isHMC)) {
                throw new VSMException(LogUtils.pMsgE("004", null, "Unsupported HMC or IVM version"));
            }

            if (context != null && vsmContext.getWriteLogs()) {
                String[] subsStart = { hostName };
                String dftMsgStart = "Create VS started for system " + subsStart[0];
                String trnsMsgStart = LogUtils.pMsgI("508", subsStart, dftMsgStart, CLASSNAME, METHODNAME);
                context.logMessage(trnsMsgStart, 50, hostMEP);
            }

            // Must run before any attribute is built, since it fills the userInput fields and may
            // change profileName.
            processCreateVSResources(hostDeviceID, resourceAllocations);

            processNetworkInput_config(userInputVethAdapters, vNicTable, vNicTable1);
            ArrayList<ResourceReference> currentSlotRefs = new ArrayList<ResourceReference>();
            
            List<ResourceReference> hostSlots = ResourceUtils.getSlotRefsForHost(rcs, hostMEP);
            
            // Collect the device labels for the network adapters and the slots
            DeviceLabels deviceLabels = new DeviceLabels();
            // These labels drive appendSlotsandI5, makeVethAdapters and the network steps. The
            // slot labels include the load source and alternate restart slots besides the ordinary
            // ones.
            deviceLabels = ResourceUtils.addNetworkDeviceLabels(deviceLabels, userInputVethAdapters, hostMEP);
            deviceLabels = ResourceUtils.addSlotDeviceLabels(rcs, deviceLabels, currentSlotRefs, userInputSlots, hostSlots,
                userInputLoadSource, userInputAltRestart, hostMEP);

            // Get the MTMS, HostName, and IP information only from the PlatformManager
            CommandContext cmdContext = Utils.getCommandContext(hostMEP, MEUtils.getPlatformManagerMEP(hostMEP));
            auth = Utils.getAuthHandle(MEUtils.getPlatformManagerMEP(hostMEP), Activator.getBundleContext(),
                context);
            auth.setMtms(cmdContext.getMtms());
            hostMTMS = cmdContext.getMtms();
            auth.setHMC(isHMC);
            // Client virtual slots are handed out upward from the first unreserved slot;
            // makeVethAdapters and the VSCSI steps advance nextClientSlot as they claim slots.
            nextClientSlot = LparContext.getFirstUnreservedVSlot(auth.isHMC());
            preProcessStorageDevices();

            newLparName = HmclUtils.convertStringForInput(profileName);
            // Key shared with the MEP listener and the discovery map. For example, profile web01
            // on a host whose MTMS is M gives "web01*M". Adding the MTMS keeps equal names on
            // different hosts apart in the static maps.
            uniqueLparName = profileName + "*" + hostMTMS;//$NON-NLS-1$
            CSVRecord.append(dashI, "name", newLparName, true);//$NON-NLS-1$
            if (isAIX) {
                CSVRecord.append(dashI, "lpar_env", "aixlinux", true); //$NON-NLS-1$ //$NON-NLS-2$
            } else {
                CSVRecord.append(dashI, "lpar_env", "os400", true);//$NON-NLS-1$ //$NON-NLS-2$
            }
            if ( 1 == userInputRemoteRestartCapable ) {
            	CSVRecord.append(dashI, "auto_start", "0", true); //New VS cannot be auto started for remote restart.
            }
            else {
            	CSVRecord.append(dashI, "auto_start", "1", true); //$NON-NLS-1$ //$NON-NLS-2$
            }
            CSVRecord.append(dashI, "profile_name", newLparName, true);//$NON-NLS-1$
            if (auth.isHMC()) {
                // HMC profiles are created with max_virtual_slots 20.
                CSVRecord.append(dashI, "max_virtual_slots", "20", true); //$NON-NLS-1$ //$NON-NLS-2$
            }
            if (isShared) {
                // Shared mode reads the pools again, taking index 0 as the shared pool and index 1
                // as the dedicated pool.
                ResourceInstance pools[] = Host.getMemProcPoolsOffHost(rcs, hostMEP);
                // Get shared pool data
                ResourceInstance sharedProcPool = pools[0];
                float minPerFloat = ((Long)RscUtils.getPropertyObject(hostName, sharedProcPool, "MinimumAllocation")).longValue() / 100.0f; //$NON-NLS-1$
                String minPer = Float.toString(minPerFloat);
                // Default assigned units are the virtual processors times the minimum per
                // processor, e.g. 2 x 0.1 = 0.2.
                float desiredPU = userInputProc * minPerFloat;
                // Get dedicated pool data
                ResourceInstance dedicatedProcPool = pools[1];
                // The dedicated pool's Limit, in hundredths, becomes the default maximum for both
                // processors and units, e.g. 1600 gives 16.0.
                float maxProcs = ((Long)RscUtils.getPropertyObject(hostName, dedicatedProcPool, "Limit")).longValue() / 100.0f; //$NON-NLS-1$


                // set defaults for anything not passed in
                if (userInputMinProc == 0) {
                    // Zero means not supplied, and each missing value is defaulted before the
                    // cross-checks. Example with minPer 0.1, 4 assigned processors and Limit 1600:
                    // min 1, max 16, min units 0.1, assigned units 0.4, max units 16.0, mode
                    // uncap, weight 128.
                    userInputMinProc = 1;
                }
                if (userInputMaxProc == 0) {
                    userInputMaxProc = (int) maxProcs;
                }
                if (userInputMinProcUnits == 0) {
                    userInputMinProcUnits = minPerFloat;
                }
                if (userInputProcUnits == 0) {
                    userInputProcUnits = desiredPU;
                }
                if (userInputMaxProcUnits == 0) {
                    userInputMaxProcUnits = maxProcs;
                }
                if (userInputShareMode.length() == 0) {
                    userInputShareMode = "uncap";
                }
                if (userInputWeight == -1 && userInputShareMode.equalsIgnoreCase("uncap")) {
                    userInputWeight = 128;
                }

                // Validate input values before issuing mksyscfg
                if (userInputMinProc > userInputProc) {
                    String dft = "Minimum Processors is greater than Assigned";
                    String[] subs = new String[2];
                    subs[0] = Long.toString(userInputMinProc);
                    subs[1] = Long.toString(userInputProc);
                    throw new VSMException(LogUtils.pMsgE("106", subs, dft, CLASSNAME, METHODNAME));
                }
                if (userInputProc > userInputMaxProc) {
                    String dft = "Assigned Processors is greater than Maximum";
                    String[] subs = new String[2];
                    subs[0] = Long.toString(userInputProc);
                    subs[1] = Long.toString(userInputMaxProc);
                    throw new VSMException(LogUtils.pMsgE("107", subs, dft, CLASSNAME, METHODNAME));
                }
                if (userInputMinProcUnits > userInputProcUnits) {
                    String dft = "Minimum Processing Units is greater than Assigned";
                    String[] subs = new String[2];
                    subs[0] = Float.toString(userInputMinProcUnits);
                    subs[1] = Float.toString(userInputProcUnits);
                    throw new VSMException(LogUtils.pMsgE("124", subs, dft, CLASSNAME, METHODNAME));
                }
                if (userInputProcUnits > userInputMaxProcUnits) {
                    String dft = "AssignedProcessing Units is greater than Maximum";
                    String[] subs = new String[2];
                    subs[0] = Float.toString(userInputProcUnits);
                    subs[1] = Float.toString(userInputMaxProcUnits);
                    throw new VSMException(LogUtils.pMsgE("125", subs, dft, CLASSNAME, METHODNAME));
                }
                // Within each of min, assigned and max, the units must lie between processors x
                // minPer and the processor count. Example: 4 assigned processors with 0.3 units
                // fails 109 because 4 x 0.1 = 0.4 > 0.3; 1 minimum processor with 1.5 minimum
                // units fails 111.
                if (userInputMinProc * minPerFloat > userInputMinProcUnits) {
                    String[] subs = new String[3];
                    subs[0] = Long.toString(userInputMinProc);
                    subs[1] = minPer;
                    subs[2] = Float.toString(userInputMinProcUnits);
                    String dft = "Minimum Processors times " + subs[1]
                                 + " cannot be greater than Minimum Processing Units.";
                    throw new VSMException(LogUtils.pMsgE("108", subs, dft, CLASSNAME, METHODNAME));
                }
                if (userInputMinProc < userInputMinProcUnits) {
                    String[] subs = new String[2];
                    subs[0] = Long.toString(userInputMinProc);
                    subs[1] = Float.toString(userInputMinProcUnits);
                    String dft = "Minimum Processors cannot be less than Minimum Processing Units.";
                    throw new VSMException(LogUtils.pMsgE("111", subs, dft, CLASSNAME, METHODNAME));
                }
                if (userInputProc * minPerFloat > userInputProcUnits) {
                    String[] subs = new String[3];
                    subs[0] = Long.toString(userInputProc);
                    subs[1] = minPer;
                    subs[2] = Float.toString(userInputProcUnits);
                    String dft = "Assigned Processors times " + subs[1]
                                 + " cannot be greater than Assigned Processing Units.";
                    throw new VSMException(LogUtils.pMsgE("109", subs, dft, CLASSNAME, METHODNAME));
                }
                if (userInputProc < userInputProcUnits) {
                    String[] subs = new String[2];
                    subs[0] = Long.toString(userInputProc);
                    subs[1] = Float.toString(userInputProcUnits);
                    String dft = "Assigned Processors cannot be less than Assigned Processing Units.";
                    throw new VSMException(LogUtils.pMsgE("112", subs, dft, CLASSNAME, METHODNAME));
                }
                if (userInputMaxProc * minPerFloat > userInputMaxProcUnits) {
                    String[] subs = new String[3];
                    subs[0] = Long.toString(userInputMaxProc);
                    subs[1] = minPer;
                    subs[2] = Float.toString(userInputMaxProcUnits);
                    String dft = "Maximum Processors times " + subs[1]
                                 + " cannot be greater than Maximium Processing Units.";
                    throw new VSMException(LogUtils.pMsgE("110", subs, dft, CLASSNAME, METHODNAME));
                }
                if (userInputMaxProc < userInputMaxProcUnits) {
                    String[] subs = new String[2];
                    subs[0] = Long.toString(userInputMaxProc);
                    subs[1] = Float.toString(userInputMaxProcUnits);
                    String dft = "Maximum Processors cannot be less than Maximum Processing Units.";
                    throw new VSMException(LogUtils.pMsgE("113", subs, dft, CLASSNAME, METHODNAME));
                }
                // Everything looks ok.use these values to create VS
                CSVRecord.append(dashI, "proc_mode", "shared", true);//$NON-NLS-1$
                CSVRecord.append(dashI, "min_procs", Long.toString(userInputMinProc), true); //$NON-NLS-1$
                CSVRecord.append(dashI, "min_proc_units", Float.toString(userInputMinProcUnits), true); //$NON-NLS-1$
                CSVRecord.append(dashI, "desired_procs", Long.toString(userInputProc), true); //$NON-NLS-1$
                CSVRecord.append(dashI, "desired_proc_units", Float.toString(userInputProcUnits), true); //$NON-NLS-1$
                CSVRecord.append(dashI, "max_procs", Integer.toString((int) userInputMaxProc), true); //$NON-NLS-1$
                CSVRecord.append(dashI, "max_proc_units", Float.toString(userInputMaxProcUnits), true); //$NON-NLS-1$
                CSVRecord.append(dashI, "sharing_mode", userInputShareMode, true); //$NON-NLS-1$
                if (userInputShareMode.equalsIgnoreCase("uncap")) {
                    CSVRecord.append(dashI, "uncap_weight", Integer.toString(userInputWeight), true); //$NON-NLS-1$
                }
            }
            else {
                // Set min and max values to desired if they were not entered by user.
                if (userInputMinProc == 0) {
                    // Dedicated mode defaults min and max to the assigned count, so 4 assigned
                    // processors with nothing else gives 4/4/4.
                    userInputMinProc = userInputProc;
                }
                if (userInputMaxProc == 0) {
                    userInputMaxProc = userInputProc;
                }
                // Validate input values before issuing mksyscfg
                if (userInputMinProc > userInputProc) {
                    String dft = "Minimum Processors is greater than Assigned";
                    String[] subs = new String[2];
                    subs[0] = Long.toString(userInputMinProc);
                    subs[1] = Long.toString(userInputProc);
                    throw new VSMException(LogUtils.pMsgE("106", subs, dft, CLASSNAME, METHODNAME));
                }
                if (userInputProc > userInputMaxProc) {
                    String dft = "Assigned Processors is greater than Maximum";
                    String[] subs = new String[2];
                    subs[0] = Long.toString(userInputProc);
                    subs[1] = Long.toString(userInputMaxProc);
                    throw new VSMException(LogUtils.pMsgE("107", subs, dft, CLASSNAME, METHODNAME));
                }
                // validation against dedicated pool
                CSVRecord.append(dashI, "proc_mode", "ded", true);//$NON-NLS-1$
                CSVRecord.append(dashI, "sharing_mode", "share_idle_procs", true);//$NON-NLS-1$//$NON-NLS-2$
                CSVRecord.append(dashI, "min_procs", Long.toString(userInputMinProc), true); //$NON-NLS-1$
                CSVRecord.append(dashI, "desired_procs", Long.toString(userInputProc), true); //$NON-NLS-1$
                CSVRecord.append(dashI, "max_procs", Long.toString(userInputMaxProc), true); //$NON-NLS-1$
            }

            // A failure to read the compatibility mode is logged and does not stop creation; the
            // attribute is sent only for a mode other than default.
            try {
                // If processor compatibility mode is available, use mksyscfg argument lpar_proc_compat_mode.
                getProcCompatibility(hostMEP);
                if (!userInputProcCompatMode.equals("default")) {//$NON-NLS-1$
                    CSVRecord.append(dashI, "lpar_proc_compat_mode", userInputProcCompatMode, true); //$NON-NLS-1$
                }
            } catch (Exception e) {
                if (logger.isLoggable(Level.FINEST))
                    logger.finest("ERROR in getProcCompatibility.  " + e);
            }
            

            // Missing max memory defaults to assigned. The minimum is then raised to what
            // HmclUtils requires for that maximum, so a user minimum below it is increased
            // silently before the min <= assigned <= max checks.
            if (userInputMaxMem == 0)
                userInputMaxMem = userInputMem;
            long minmem;
            if (!isAIX) {
                minmem = HmclUtils.getRequiredMinMemForMax(userInputMaxMem, false, auth);
            } else {
                minmem = HmclUtils.getRequiredMinMemForMax(userInputMaxMem, true, auth);
            }
            if (userInputMinMem < minmem) {
                userInputMinMem = minmem;
            }
            // Validate input values before issuing mksyscfg
            if (userInputMinMem > userInputMem) {
                String dft = "Minimum Memory is greater than Assigned";
                String[] subs = new String[2];
                subs[0] = Long.toString(userInputMinMem);
                subs[1] = Long.toString(userInputMem);
                throw new VSMException(LogUtils.pMsgE("104", subs, dft, CLASSNAME, METHODNAME));
            }
            if (userInputMem > userInputMaxMem) {
                String dft = "Assigned Memory is greater than Maximum";
                String[] subs = new String[2];
                subs[0] = Long.toString(userInputMem);
                subs[1] = Long.toString(userInputMaxMem);
                throw new VSMException(LogUtils.pMsgE("105", subs, dft, CLASSNAME, METHODNAME));
            }

            CSVRecord.append(dashI, "min_mem", Long.toString(userInputMinMem), true); //$NON-NLS-1$
            CSVRecord.append(dashI, "desired_mem", Long.toString(userInputMem), true); //$NON-NLS-1$
            CSVRecord.append(dashI, "max_mem", Long.toString(userInputMaxMem), true); //$NON-NLS-1$
            // for AME support
            if (userInputAmeFactor != null && isAIX && isHMC) {
                // Sent only for AIX/Linux on HMC, converted from hundredths, e.g. 200 becomes
                // "2.0".
                float formattedAmeFactor = (userInputAmeFactor.longValue() / 100.0f);
                if (logger.isLoggable(Level.FINEST))
                    logger.finest("AME Factor is: " + formattedAmeFactor);
                CSVRecord.append(dashI, "mem_expansion", String.valueOf(formattedAmeFactor), true);
            }

            // Adds the io_slots and the i5/OS console, load source and alternate restart
            // attributes to the same record.
            appendSlotsandI5(deviceLabels, auth);
            
          
            
            if ( 1 == userInputRemoteRestartCapable ) {

	            //Ensure Remote Restart Capable information is properly constructed
	            if ( userInputRsdAutoSelect == 1 ) {
	             //User requested automatic assignment.
	             boolean requireRedundantVios = false;
	             // A secondary VIOS ID other than -1 in the request asks autoSelectUniqueRsd for a
	             // device usable by two VIOSes.
	             if ( userSecondaryViosID != -1 ) {
	             requireRedundantVios = true;
	             }
	              RSDeviceBean selectedRsd = null;
	              // Selecting and blocking under one class-wide lock keeps concurrent tasks from
	              // picking the same device. The UUID is unblocked after the task ends, whether it
	              // succeeded or failed.
	              synchronized (CreateVSTaskCommon.class) {
	            	 selectedRsd = RemoteRestartCommonUtils.autoSelectUniqueRsd(hostMEP, userInputMinRsdDeviceSize, requireRedundantVios, blockReservedStorageDeviceMap);
	            	 userReservedStorageDeviceUuid = selectedRsd.getPhysicalVolumeUuid();
	            	 blockReservedStorageDeviceUuid(selectedRsd.getPhysicalVolumeUuid());
	              }
	              //Now populate user input
	              userReservedStorageDeviceName = selectedRsd.getDeviceName();
	              userPrimaryViosID = Integer.valueOf(selectedRsd.getPrimaryViosId());
	              // The secondary VIOS ID is replaced only for two-VIOS devices; otherwise the
	              // value from the request stays.
	              if ( selectedRsd.hasTwoVios() ) {
	              userSecondaryViosID = Integer.valueOf(selectedRsd.getSecondaryViosId());
	              }
	              // A device found on another host is first moved to this host; the device name
	              // and VIOS IDs returned by the move replace the selected ones.
	              if ( !MEUtils.getMEName(hostMEP).equalsIgnoreCase(selectedRsd.getHostName()) ) {
	            	  //Need to move the RSD over to this host.
	            	  List<Property> moveList = new ArrayList<Property>();
	            	  moveList.add( new Property("RSD_DEVICE_UUID", selectedRsd.getPhysicalVolumeUuid(), 1) );
	            	  moveList.add( new Property("TARGET_HOST", String.valueOf(hostMEP.getObjectID()), 1) );
	            	  IManageableEndpoint sourceHostMep = RemoteRestartCommonUtils.getHostMepByName(selectedRsd.getHostName());
 
	            	  List<Property> newViosInformation = RemoteRestartHMCCommonUtilities.moveReservedStorageDevice( sourceHostMep.getObjectID(), moveList, null, null);
	            	  for( Iterator<Property> i = newViosInformation.iterator(); i.hasNext(); ) {
	            		  Property property = i.next();
	            		  String propertyName = property.getName();
	            		  if ( propertyName.equalsIgnoreCase("DEVICE_NAME") ) {
	            			  userReservedStorageDeviceName = property.getValue();
	            		      continue;
	            		  }
	            		  else if ( propertyName.equalsIgnoreCase("PRIMARY_VIOS_ID") ) {
	            			  userPrimaryViosID = Integer.valueOf(property.getValue()).intValue();
	            			  continue;
	            		  }
	            		  else if ( propertyName.equalsIgnoreCase("SECONDARY_VIOS_ID") ) {
	            			  userSecondaryViosID = Integer.valueOf(property.getValue()).intValue();
	            		  }
	            	  }
	              }
	            
	            }
            	// secondary_rs_vios_id is left out when the ID is -1.
            	CSVRecord.append(dashI, "remote_restart_capable", Long.toString(userInputRemoteRestartCapable), true);
               	CSVRecord.append(dashI, "rs_device_name", userReservedStorageDeviceName, true);
            	CSVRecord.append(dashI, "primary_rs_vios_id", Long.toString(userPrimaryViosID), true);
            	if ( -1 != userSecondaryViosID ) {
               	CSVRecord.append(dashI, "secondary_rs_vios_id", Long.toString(userSecondaryViosID), true);
            	}
            }
            if ( 1 == userInputSuspendResumeCapable ) {
                CSVRecord.append(dashI, "suspend_capable", Long.toString(userInputSuspendResumeCapable), true);
            }
      
            // use the uniqueLparName instead of the shorter one which could match
            addNewLPAROID(uniqueLparName, null);
            // Block extended discovery for this LPAR ID until we are done with processing this create VS action.
            blockExtendedDiscoveryForLPARID(uniqueLparName);
           
            if (logger.isLoggable(Level.FINEST))
                logger.finest("Just blocked extended discovery in MEP Listener for uniqueLparID = " + //$NON-NLS-1$                              
                              uniqueLparName + "."); //$NON-NLS-1$
                     
            // Registration happens before mksyscfg runs, after the name was marked pending with a
            // null OID and extended discovery was blocked for it.
            mepListener = (PowerMEPListener)Services.getHmcIvmMEPListener();
            mepListener.registerCreateVSTaskForSynchronizationByName(uniqueLparName, this);

            if (logger.isLoggable(Level.FINEST))
                logger.finest("** Running mksyscfg command: " + dashI); //$NON-NLS-1$
            MksyscfgCmdCaller mksyscfg = new MksyscfgCmdCaller(auth);
            List mk = mksyscfg.createLpar(dashI);
            if (mksyscfg.getExitValue() != 0)
                Utils.handleCLIErrorRC(mksyscfg.toString(), mk, 225L);            
            setNewLparID(auth);
            // lparCreated is set only after mksyscfg and setNewLparID succeed; rollback runs
            // rmsyscfg only when it is true.
            lparCreated = true;

            /*
             * Before we end, we want to ensure that the LPAR MEP is created and the performs relation between the
             * LPAR MEP and SystemRole is established at the Association level. Otherwise, we fail the creation
             * process.
             */            
            if (logger.isLoggable(Level.FINEST))
                logger.finest("Just before call to CIMEventProcessor.createLPAR()");

            // A first search by exact name and VMID. When it finds the endpoint, createLparMEP
            // binds power tasks instead of waiting on the listener.
            newLparOID = searchLparMEPs(hostMEP, false, profileName, newLparId);
            if (context == null || !vsmContext.getProgressIndicator()) {
            } else {
                context.updateProgress("PROGRESSCATEGORYOVERALL", 10L);
            }
            
            createLparMEP();

            // If we still don't have a new object ID, throw an exception
            if (newLparOID == null) {
                String hostMepName = MEUtils.getMEName(hostMEP);
                String dft =
                             "Unable to find a virtual server with name " + profileName + " and VMID " + newLparId
                                 + " on host " + hostMepName;
                logger.severe(dft);
                String[] subs = { profileName, LogUtils.getProductName(true), newLparId, hostMepName };
                throw new VSMException(MessageUtils.loadMessageByNum("711E", subs, dft));
            }

            //Check to see if the MEP Listener has created the MEP and performs relationship to System Role.
            lparMEP = MEUtils.getTargetMEP(Long.parseLong(newLparOID));
            // Six checks ten seconds apart; failure throws 016, which leads to rollback.
            boolean foundRel = waitForPerformsSystemRole(60000L, lparMEP);                        
            if (foundRel == false){
                String dft = "The performs relationship to the SystemRole was not created at the ME " +
                             "layer in 60 seconds.  " +
                             "Remove the LPAR MEP and retry.";
                throw new VSMException(LogUtils.pMsgE("016", null, dft, CLASSNAME, METHODNAME));
            }
            
            // Order after the endpoint exists: storage devices, then Ethernet adapter strings,
            // then the profile write that uses both, then i5/OS slot marking, which may rewrite
            // the profile again.
            setStorageDevices();
            makeVethAdapters(deviceLabels); 
            writeVirtualAdaptersToClientProfile();
            
            //Set extra configuration if client is an IBMi partition.
            setIBMi();
            
            // update the storage pool DCM
            try {
            	 // A failed pool free-space update is only logged.
            	 updateStoragePoolsDCM(hostMEP, auth);
	        } catch (Exception e) {
	            logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Exception on updateStoragePoolsDCM - ignored", e);
	        }	        
                    
            if (context == null || !vsmContext.getProgressIndicator()) {
            } else {
                context.updateProgress("PROGRESSCATEGORYOVERALL", 100L);
            }
            /* Set wantToUnitTestRollback to true to force an exception here
             * and exercise the rollback code.
             */
            boolean wantToUnitTestRollback = false;
            if (logger.isLoggable(Level.FINEST)) {
                String msg = "this.newLparOID = [" + this.newLparOID + "] wantToUnitTestRollback = ["
                                + wantToUnitTestRollback + "] ";
                if (wantToUnitTestRollback) {
                    msg = msg
                                    + "We are throwing an exception to test the rollback scenario.";
                } else {
                    msg = msg
                                    + "We are choosing not to test the rollback scenario.";
                }
                logger.logp(Level.FINEST, CLASSNAME, METHODNAME, msg);
            }
            if (wantToUnitTestRollback) {
                Exception ex = new Exception("Throwing an exception in CreateVSTask.createVS() to test the rollback code.  "
                                             + "this.newLparOID = [" + this.newLparOID + "]");
                throw ex;
            }

            processNetworkInput_addToVS(newLparOID, newLparName, deviceLabels, vNicTable1);

        } catch (Exception e) {

            if (logger.isLoggable(Level.SEVERE)) {
                logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, e.getLocalizedMessage(), e);
                logger.severe("Exception caught during create vs : " + e);
            }

            // To be safe we will try to release the reserved name
            VirtualServerNameSyncronizer vsns = Services.getNameSynchronizer();
            // Releases the name reserved in processCreateVSResources; the failure branch after
            // cleanup releases it again.
            if ( vsns != null ) {
                vsns.releaseUnusedReservedName(profileName, hostDeviceID);
            }                	
            // Drops this task's entries from both static maps keyed by the unique name.
            if (uniqueLparName != null) {
                removeNewLPAROID(uniqueLparName);
                unblockExtendedDiscoveryForLPARID(uniqueLparName);
            }

            processNetworkInput_configErr(vNicTable);
            // With no activation context, messages go into CLIFailureMsg for the final exception
            // text instead of the job log.
            if (context != null) {
                if (vsmContext.getWriteLogs()) {
                    JobLogUtils.jobLogTaskError(context, null, e.getLocalizedMessage(), hostMEP, 3);
                }
            } else {
                if (e.getLocalizedMessage() == null) {
                    logger.severe("Exception caught issue trying to parse Exception for Localized message : " + e);
                    CLIFailureMsg.append(Constants.NEWLINE).append(e);
                } else {
                    CLIFailureMsg.append(Constants.NEWLINE).append(e.getLocalizedMessage());
                }
            }
            // Rollback needs both the host and a connection, so a failure before the auth handle
            // exists skips it. A rollback failure is logged and appended to the messages, but it
            // does not replace the original error.
            if (hostMEP != null && auth != null) {
                StringBuffer CLIRollbackMsgs = new StringBuffer(""); //$NON-NLS-1$
                String trnsMsg =
                                 LogUtils.pMsgI("547", new String[] { LogUtils.getProductName(true) },
                                     "Director is attempting to roll back changes to the host.");
                logger.warning(trnsMsg);
                if (vsmContext.getWriteLogs() && context != null) {
                    context.logMessage(trnsMsg, 50, hostMEP);
                }
                CLIRollbackMsgs.append(Constants.NEWLINE).append(trnsMsg);
                try {
                    rollback(hostMEP, newLparId, vsmContext, context);
                    trnsMsg = LogUtils.pMsgI("548", null, "Roll back succeeded");
                    logger.warning(trnsMsg);
                    if (vsmContext.getWriteLogs() && context != null) {
                        context.logMessage(trnsMsg, 50, hostMEP);
                    }
                    CLIRollbackMsgs.append(Constants.NEWLINE).append(trnsMsg);
                } catch (Exception re) {
                    logger.severe("ROLLBACK ERROR SUMMARY: Received the following error(s): " + re.getMessage());
                    String errorMsg = LogUtils.pMsgE("555", null, "Roll back failed");
                    CLIRollbackMsgs.append(Constants.NEWLINE).append(errorMsg);
                    if (vsmContext.getWriteLogs() && context != null) {
                        context.logMessage(errorMsg, 50);
                    }
                }
                if (context == null) {
                    CLIFailureMsg.append(CLIRollbackMsgs.toString());
                }
            }
            error = true;
        }

        // done, cleanup
        if (auth != null) {
            // Reached on both success and failure, because the catch block does not rethrow.
            Utils.releaseConnection(auth);
        }

        // Frees the remote restart device blocked during auto-select, if there was one.
        if (!userReservedStorageDeviceUuid.equals("")) {
            unblockReservedStorageDeviceUuid(userReservedStorageDeviceUuid);
        }

        // Success logs the end message and, with process status on, sets target status 2. Failure
        // throws the translated 510 message when logs are written to a context, and otherwise the
        // collected CLIFailureMsg text.
        if (error == false && context != null) {
            if (vsmContext.getWriteLogs()) {
                String[] subsEnd = { MEUtils.getMEName(hostMEP), LogUtils.getProductName(true) };
                String dftMsgEnd = "Create VS ended for system " + subsEnd[0];
                String trnsMsgEnd = LogUtils.pMsgI("509", subsEnd, dftMsgEnd, CLASSNAME, METHODNAME);
                context.logMessage(trnsMsgEnd, 50, hostMEP);
            }
            if (vsmContext.getProcessStatus()) {
                context.setStatusForTarget(hostMEP, 2);
            }
        } else if (error) {
            String[] subsEnd = { MEUtils.getMEName(hostMEP) };
            String dftMsgEnd = "Create VS failed for system " + subsEnd[0];
            String trnsMsgEnd = LogUtils.pMsgE("510", subsEnd, dftMsgEnd, CLASSNAME, METHODNAME);
            if (context != null && vsmContext.getWriteLogs()) {
                if (hostMEP != null)
                    context.logMessage(trnsMsgEnd, 50, hostMEP);
                else
                    context.logMessage(trnsMsgEnd, 50);
                VirtualServerNameSyncronizer vsns = Services.getNameSynchronizer();
                if ( vsns != null ) {
                    vsns.releaseUnusedReservedName(profileName, hostDeviceID);
                }
                throw new VSMException(trnsMsgEnd, 1);
            } else {
                CLIFailureMsg.append(Constants.NEWLINE).append(trnsMsgEnd);
                VirtualServerNameSyncronizer vsns = Services.getNameSynchronizer();
                if ( vsns != null ) {
                    vsns.releaseUnusedReservedName(profileName, hostDeviceID);
                }
                throw new VSMException(CLIFailureMsg.toString(), 1);
            }
        }

        long OID = 0;
        // The post-creation updates run only when an OID exists. DCM failures are logged so that
        // the created partition is kept.
        if ( newLparOID != null ) {
        	OID = Long.parseLong(newLparOID);
            // Ensure that MEs for this object have the correct REMOTE_RESTART_CAPABLE
            // and SUSPEND_CAPABLE property.
            updateVSPowerMgmtCapabilities(lparMEP, userInputRemoteRestartCapable, userInputSuspendResumeCapable);
            if( 1 == userInputRemoteRestartCapable ) {
            	//Record that the virtual server uses the reserved storage device
        		RemoteRestartMap.setLparUsesRsd(lparMEP.getObjectID(),userReservedStorageDeviceName);
            	//Create LparUsesPhysicalVolume relationship
        		setLparUsesPhysicalVolumeRelationship(lparMEP);
            }
            // update the memory, proc, scsi, and virtualadapters DCM
            // If an exception occurs when updating the DCM, log the exception and ignore it.
            // It is better to have a VS created than not because we cannot update the memory, 
            // proc, scsi, and virtualadapter DCM
            try {
                 updateMemProcDCM(OID);
                 updateVSCSIClientServerDCM(OID, hostMEP);
            } catch (Exception e){
                 logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Exception on updateDCM - ignored", e);
            }
        }
        
        /*
         * If extended discovery has not been completed for the new LPAR, run it on the host
         * when classic inventory is in use. Then unblock extended discovery.
         */
        if (!isExtDiscoveryCompletedForLPARID(uniqueLparName)) {
	        // Reached when the listener has not marked discovery complete for the unique name; the
	        // host's extended discovery then runs here only under classic inventory. The entry is
	        // removed in either case.
	        if (DiscoveryUtils.isClassicInventory()) {
	        	if (logger.isLoggable(Level.FINEST))
	        		logger.finest("Extended discovery was not done by VMCMEPListener, so do extended discovery for MEP: " +
	        				MEUtils.getMEName(hostMEP));
	                Utils.executeExtendedDiscovery(hostMEP);
	        } else {
	        	if (logger.isLoggable(Level.FINEST))
	        		logger.logp(Level.FINER, CLASSNAME, METHODNAME, "Skipping CEC inventory.");
	        }
        }
        if (logger.isLoggable(Level.FINEST))
            logger.finest("Before unblock listBlockExtDiscoveryForCreatedLPARIDMap(): "+listBlockExtDiscoveryForCreatedLPARIDMap());
        unblockExtendedDiscoveryForLPARID(uniqueLparName);
        if (logger.isLoggable(Level.FINEST))
            logger.finest("After unblock listBlockExtDiscoveryForCreatedLPARIDMap(): "+listBlockExtDiscoveryForCreatedLPARIDMap());
        // return the LPAR id...only if we succeeded
        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, METHODNAME, newLparOID);
        
        // The reservation is completed only on success, since the failure branch has already
        // thrown.
        VirtualServerNameSyncronizer vsns = Services.getNameSynchronizer();
        if ( vsns != null ) {
            vsns.completeReservedName(profileName, hostDeviceID);
        }
        
        return OID;
    }

	/**
	 * Create Lpar MEP - that creates the new Lpar on the HMC.
	 * @throws VSMException
	 */
	private void createLparMEP() throws VSMException {
		// Triggers creation of the endpoint with CIMEventProcessor.createLPAR and then obtains
		// newLparOID: from the listener first, then by a search that ignores names. While no OID
		// is found, the pass repeats up to the CreateVSMEPRetryCount system property more times
		// (default 1), so the default gives two passes. A null result is only logged here;
		// createVS checks it.
		final String METHODNAME = "createLparMEP";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, "createLparMEP");

		// Retry if you can't find the lparOID using the
		// new LPAR's name.
		int createMEPRetryCount = Integer.getInteger("com.ibm.vmcontrol.rf.power.hmcivm.lifecycle.CreateVSMEPRetryCount", 1);
		//Find the MEP for the new LPAR
		int count = 0;	// This will keep track if this is the first time into this do loop.
		do {
			// Passes after the first re-arm the gate and register again, because the previous pass
			// removed the map entry and the gate may already be cleared.
			if(count>0)
			{
				// Register again with the listener to wait for the new LPAR OID.
				createVSLock = Boolean.TRUE;
				mepListener.registerCreateVSTaskForSynchronizationByName(uniqueLparName, this);
			}
			// The host resource is read from the cache again on each pass and passed with
			// newLparId.
			CIMEventProcessor.createLPAR(pmMEP, ResourceUtils.getResource(rcs, new ResourceReference(null, hostMEP.getGUID(), hostMEP.getResourceType())), newLparId);

			if (logger.isLoggable(Level.FINEST)) logger.finest("Just after call to CIMEventProcessor.createLPAR()");

			// Get the MEP for the new LPAR using the listener.
			if(newLparOID==null){
				// Wait for CIMEventProcessor to call the listener. It might never call the listener,
				// hence the timeout.
				waitForLparOID(CREATEVS_MAX_TIME);

				// Get the new LPAR OID reported by the listener
				newLparOID = getNewLPAROID(uniqueLparName);
			}else{
				// An OID already found by the exact search skips the listener wait, and power
				// tasks are bound instead.
				logger.warning("MEP already existed, binding power mgmt tasks");
				bindPowerMgtTasks(Long.parseLong(newLparOID));
			}
			// The pending entry is removed after each pass, whether or not it was filled.
			removeNewLPAROID(uniqueLparName);
			// If no OID was reported, try doing the search for it.
			if (newLparOID==null) {
				logger.warning("Didn't get the OID from the MEP Listener");
				// Fall back to searching the MEPs for user name + uvmid
				logger.warning("Searching MEPs for user name and user vmid: "+profileName+" "+newLparId);
				logger.log(new VSMException("Starting DNZVMP711E avoidance for " + hostMTMS), this, 10000,
						new String[] { hostMTMS, newLparId, profileName} );
				// The fallback matches by VMID only and renames the found partition to
				// profileName.
				newLparOID = searchLparMEPs(hostMEP, true, profileName, newLparId);
				if (newLparOID!=null)
					bindPowerMgtTasks(Long.parseLong(newLparOID));
			}
		} while (newLparOID==null&&count++<createMEPRetryCount);

		if (newLparOID==null){
			logger.log(new VSMException("Could not find LPAR MEP.  DNZVMP711E " + hostMTMS), this, 10001,
					new String[] { hostMTMS, newLparId, profileName} );
		}
		if (logger.isLoggable(Level.FINEST)) logger.finest("MEPListener woke up createVS thread at: " + System.currentTimeMillis());

		logger.warning("New LPAR OID is: " + newLparOID);

		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, "createLparMEP");
	}

	/**
	 * Query the HMC for the new LPAR ID
	 * @param auth SSHAuthHandle
	 * @throws VSMException
	 */
	private void setNewLparID(final SSHAuthHandle auth) throws VSMException{
		// Looks up the new partition by profileName and stores its lpar_id in newLparId, and
		// newLparId + "*" + MTMS in uniqueLparID. Exactly one record is required. Any exception,
		// including that one, is wrapped in a DPSM error message.
		final String METHODNAME = "setNewLparID";
		if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, METHODNAME, profileName);

		try {

			// Set this cmd caller up
			LssyscfgCmdCaller lssyscfg = new LssyscfgCmdCaller(auth);

			// Set up the filter map
			String [] filter = new String[1];
			filter[0] = "lpar_id";

			//Make the call
			List results = lssyscfg.getLparInfoByName(filter,profileName);

			// Check the return code
			if ((lssyscfg.getExitValue()!=0)
				||(results==null)||(results.size()!=1))
				Utils.handleCLIErrorRC(lssyscfg.toString(),results, 0xe1);

			@SuppressWarnings("unchecked")
			Hashtable<String, String> lssyscfgData = (Hashtable<String, String>) results.get(0);

			newLparId = lssyscfgData.get("lpar_id");

			uniqueLparID = newLparId + "*" + hostMTMS;

		} catch (Exception e) {
			throw new VSMException(LogUtils.loadDPSMErrorWrapperMessage(hostMEP, e.getLocalizedMessage(), null, CLASSNAME, METHODNAME, e));
		}
		if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, METHODNAME, newLparId);
	}

	/**
	 * Construct veth adapter strings
	 * @param deviceLabels
	 * @throws VSMException
	 */
	protected void makeVethAdapters(DeviceLabels deviceLabels) throws VSMException {
		// For each network_adapter label, claims the next client slot, writes it into the label
		// record and appends a client Ethernet adapter string keyed by that slot. The capability
		// query runs once per adapter. When custom MAC or QoS support is reported, the record's
		// QoSMacAddr is passed; otherwise null is passed. A missing or non-numeric QoSPriority
		// stays -1.
		final String METHODNAME = "makeVethAdapters";
		if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, METHODNAME);
		if (deviceLabels != null) {
			@SuppressWarnings("unchecked")
			List devices = deviceLabels.getList();
			ListIterator li = devices.listIterator();
			while (li.hasNext()) {
				Hashtable record = (Hashtable) li.next();
				String type = getRequiredField(record, "type");
				if (type.equalsIgnoreCase("network_adapter")) {
					if (logger.isLoggable(Level.FINER)) logger.finer(CLASSNAME + "." + METHODNAME + " " + "nextClientSlot entering veth creation "+nextClientSlot);

					// Post-increment: this adapter uses the current value and the next one gets
					// the following number, e.g. 2 then 3.
					String slot = Integer.toString(nextClientSlot++);

					record.put("slot", slot);
					String pvid = getRequiredField(record,"network_adapter_port_vlan_id");
					// A missing or non-numeric QoS priority leaves the default of -1
					String qosPriority = (String)record.get("QoSPriority");
					int priorityVal = -1;
					try {
						priorityVal = Integer.parseInt(qosPriority);
					}catch (java.lang.NumberFormatException e1) {
						// We should just ignore the qos priority ...
					}
					String vswitch = (String)record.get("VSwitchName");
					//			we need to track the adapters with the correct slot id
					if (logger.isLoggable(Level.FINER)) logger.finer(CLASSNAME + "." + METHODNAME + " " + "nextClientSlot before createVethAdapterString "+nextClientSlot);
					String macAddr = (String)record.get("QoSMacAddr");
					macAddr = macAddr==null ? "" : (String)record.get("QoSMacAddr");

					//check the system capabilities
					//check wether the current system can support customize mac address
					LssyscfgCmdCaller lssyscfg = new LssyscfgCmdCaller(auth);
					//		check system capability
					boolean custMAC_QoS = false;
					List output = lssyscfg.getSystemInfo(new String[] { "capabilities" } );
					if ((lssyscfg.getExitValue()!=0) || (output == null)){
						if (logger.isLoggable(Level.SEVERE)) logger.logp(Level.SEVERE, CLASSNAME, METHODNAME,
								"Unable to extract system capabilities");
						Utils.handleCLIErrorRC(lssyscfg.toString(),output, 0xdd);//can't get system capabilities.
					}
					else
					{
						@SuppressWarnings("unchecked")
						List<Hashtable> capabilities = (List<Hashtable>)output;
						if(capabilities.size()>0)
						{
							// check whether the current system supports customized MAC and QoS priority settings
							@SuppressWarnings("unchecked")
							Iterator capIter = output.iterator();
							while (capIter.hasNext()) {
								@SuppressWarnings("unchecked")
								Hashtable<String, String> capRet = (Hashtable<String, String>) capIter.next();
								if (capRet.containsKey("capabilities")) {
									String retCapsStr = capRet.get("capabilities");
									if (logger.isLoggable(Level.FINEST))
										logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "system caps = " + retCapsStr);
									// Either capability is enough, and only the first record
									// carrying a capabilities key is examined.
									if (retCapsStr.contains("custom_mac_addr_capable")||retCapsStr.contains("virtual_eth_qos_capable")) {
										if (logger.isLoggable(Level.FINEST))
											logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "suport customize mac & qos");
										custMAC_QoS = true;
									}
									break;
								}
							}
						}
						else{
							if (logger.isLoggable(Level.FINEST))
								logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "The system is NOT capable of restricted IO");
						}
					}
					if (custMAC_QoS) {
						// Adapters are added untrunked, with trunk priority 0, and required. On
						// HMC, slot 3, PVID 10, switch ETHERNET0, no MAC and priority 4 give
						// "3/0/10//0/1/ETHERNET0//all/4".
						CSVRecord.append(clientVethAdaps, slot, createVethAdapterString(slot, pvid,
								(String)record.get("network_adapter_additional_vlans"), false, 0, true,vswitch, macAddr, null, priorityVal, isHMC), false);

					}else {
						CSVRecord.append(clientVethAdaps, slot,createVethAdapterString(slot, pvid, (String)record.get("network_adapter_additional_vlans"), false, 0, true,vswitch, null, null,priorityVal, isHMC), false);
					}
				}
			}
		}
		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, METHODNAME);
	}

	/**
	 * Construct physical slot strings.
	 * @param deviceLabels
	 * @param auth
	 * @throws VSMException
	 */
	private void appendSlotsandI5(DeviceLabels deviceLabels, final SSHAuthHandle auth) throws VSMException {
		// Turns the physical slot labels into io_slots entries and adds the i5/OS slot attributes.
		// For i5/OS, a slot tagged as load source is marked required and becomes load_source_slot,
		// and one tagged as alternate restart becomes alt_restart_device_slot. Nothing is added
		// when deviceLabels is null.
		final String METHODNAME = "appendSlotsandI5";
		if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, METHODNAME);
		if (deviceLabels != null) {
			CSVRecord physSlots = new CSVRecord();
			@SuppressWarnings("unchecked")
			List devices = deviceLabels.getList();
			String i5LoadSource = "";
			String i5AltRestartDevice = "";
			ListIterator li = devices.listIterator();
			while (li.hasNext()) {
				boolean slotRequired = false;
				Hashtable record = (Hashtable) li.next();
				String type = getRequiredField(record, "type");
				if (type.equalsIgnoreCase("physicalslot")) {
					getRequiredField(record, "action");
					String drcIndex = (String)record.get("physicalslot_drc_index");
					String drcName = (String)record.get("phys_location");
					// A missing DRC index is resolved from the physical location by
					// lookupDRCIndex, which throws when the location is empty or unknown.
					if (drcIndex == null || drcIndex.length() == 0)
						drcIndex = lookupDRCIndex(drcName, auth);
					if (!isAIX) {
						String tag = (String)record.get("i5os_load_source");
						if (tag != null && tag.equalsIgnoreCase("true")) {
							i5LoadSource = drcIndex;
							slotRequired = true;
						}
						tag = (String)record.get("i5os_alt_restart_device");
						if (tag != null && tag.equalsIgnoreCase("true")) {
							i5AltRestartDevice = drcIndex;
						}
					}
					// Example: index D1 tagged as load source gives "D1//1"; any other slot gives
					// "D1//0".
					CSVRecord.append(physSlots, drcIndex, createPhysSlotString(drcIndex, null, slotRequired), false);
				}
			}
			// With no physical slots, an i5/OS partition instead gets os400_restricted_io_mode 1
			// if the system reports that capability.
			if (physSlots.size() != 0){
				CSVRecord.append(dashI, "io_slots", physSlots.toString(), true); //overwrite a previous I/O slot description, if present
			}else if(!isAIX){
				LssyscfgCmdCaller lssyscfg = new LssyscfgCmdCaller(auth);
				//		check system capability
				List output = lssyscfg.getSystemInfo(new String[] { "capabilities" } );
				if ((lssyscfg.getExitValue()!=0) || (output == null)){
					if (logger.isLoggable(Level.SEVERE)) logger.logp(Level.SEVERE, CLASSNAME, METHODNAME,
							"Unable to extract system capabilities");
					Utils.handleCLIErrorRC(lssyscfg.toString(),output, 0xdd);//can't get system capabilities.
				}
				else
				{
					@SuppressWarnings("unchecked")
					List<Hashtable> capabilities = (List<Hashtable>)output;
					if(capabilities.size()>0)
					{
						// if the current system can support os400 restrictedio, we turning on the restricted IO by default
						@SuppressWarnings("unchecked")
						Iterator capIter = output.iterator();
						while (capIter.hasNext()) {
							@SuppressWarnings("unchecked")
							Hashtable<String, String> capRet = (Hashtable<String, String>) capIter.next();
							if (capRet.containsKey("capabilities")) {
								String retCapsStr = capRet.get("capabilities");
								if (logger.isLoggable(Level.FINEST))
									logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "system caps = " + retCapsStr);
								if (retCapsStr.contains("os400_restricted_io_mode_capable")) {
									if (logger.isLoggable(Level.FINEST))
										logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "enable restricted io");
									CSVRecord.append(dashI, "os400_restricted_io_mode", 1, true);
								}
								break;
							}
						}
					}
					else{
						if (logger.isLoggable(Level.FINEST))
							logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "The system is NOT capable of restricted IO");
					}
				}
			}
			if (!isAIX) {
				// an HMC profile uses the HMC console, otherwise slot 1 is the console slot
				if (isHMC)
					CSVRecord.append(dashI, "console_slot", "hmc", true);
				else
					CSVRecord.append(dashI, "console_slot", "1", true);
			}
			// Without a tagged slot, i5/OS on IVM defaults the load source to slot 1. HMC leaves
			// it unset here, and setIBMiVirtualSlots may set it later from virtual adapters.
			if (i5LoadSource.length() > 0)
				CSVRecord.append(dashI, "load_source_slot", i5LoadSource, true);
			else
				if (!isHMC && !isAIX)
					CSVRecord.append(dashI, "load_source_slot", "1", true);
			if (i5AltRestartDevice.length() > 0)
				CSVRecord.append(dashI, "alt_restart_device_slot", i5AltRestartDevice, true);
		}

		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, METHODNAME);
	}

	/**
	 * Write the virtual SCSI and Eth adapters to the client profile
	 * @throws VSMException
	 */
	private void writeVirtualAdaptersToClientProfile() throws VSMException {
		// Rewrites the new partition's profile with the collected client VSCSI and Ethernet
		// adapter lists. dashI is cleared first so the mksyscfg attributes are not sent again.
		// Nothing happens when both lists are empty.
		final String METHODNAME = "writeVirtualAdaptersToClientProfile";
		if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, METHODNAME);

		logger.finest("client vscsi adapters = " + clientVSCSIAdaps);
		logger.finest("client veth adapters = " + clientVethAdaps);
		if (clientVSCSIAdaps.size() != 0 || clientVethAdaps.size() != 0){
			dashI.clear();
			if (clientVSCSIAdaps.size() != 0)
				CSVRecord.append(dashI, "virtual_scsi_adapters", clientVSCSIAdaps.toString(), true);
			if (clientVethAdaps.size() != 0){
				CSVRecord.append(dashI, "virtual_eth_adapters", clientVethAdaps.toString(true, false), true);
			}

			dashI.setChuckHack();
			LparContext.writeProfile(Long.parseLong(newLparId), profileName, dashI, auth);
		}
		if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, METHODNAME);
	}

	/**
	 * Add client adapter to I/O slot profile rec
	 * @param slotPairs
	 * @param viosMEP
	 * @param parms
	 */
	private void addVSCSIClientAdapterProfileRecord(List<StorageResourceUtils.VSCSISlotPair> slotPairs, IManageableEndpoint viosMEP, VSTaskCommon.DeployParms parms) throws VSMException {
		// Adds a client adapter entry for this VIOS only when the deploy parameters already name a
		// client slot for it, using the server slot of the pair that has that client slot. Without
		// a predetermined slot the pairs are ignored.
		final String METHODNAME = "addVSCSIClientAdapterProfileRecord";
		if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, METHODNAME, parms);
		String predeterminedClientSlot = parms.getClientSlotForVIOS(viosMEP);
		if (predeterminedClientSlot != null){
			String viosID = ResourceUtils.getLparIDForLpar(viosMEP);
			for (StorageResourceUtils.VSCSISlotPair slotPair : slotPairs) {
				if (logger.isLoggable(Level.FINEST)) logger.logp(Level.FINEST, CLASSNAME, METHODNAME, slotPair.toString());
				if(slotPair.getClientSlot().equals(predeterminedClientSlot)){
					String serverSlot = slotPair.getServerSlot();
					CSVRecord.append(clientVSCSIAdaps, viosID,
							LparContext.createVSCSIAdapterString(predeterminedClientSlot, "client", viosID, serverSlot, false), false);
				}
			}
		}
		if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, METHODNAME);
	}

    /**
     * makeVSCSIClient2Server uses the deployRequests map (keyed by Vdisk id to DeployParms) to find the
     * information used to create the client adapters. Changes made to a DeployParms semantic object after
     * this method is called do not affect the client adapter setup, so consider it the last step before
     * the semantic object is used.
     * 
     * Exceptions from the SVS path are translated to VSMException using getLocalizedMessage.
     * 
     * (1) No SVS (HMC): create a server adapter on the VIOS and add the client adapter to the -i profile.
     * (2) SVS: deploy the virtual multi disk, then read the slot pairs for the new client and save the
     *     slot information on the parameters.
     */

    protected void makeVSCSIClient2Server(IManageableEndpoint hostMEP, IActivationContext context, VSMActivationContext vsmContext) throws VSMException
    {
        // Only VSCSI requests are processed. serverAdapsCreated and viosConnectionsCreated let
        // repeated requests against one VIOS reuse the first adapter pair; later requests only
        // copy the stored client slot onto their parameters.
        String METHODNAME = "makeVSCSIClient2Server";
        if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, METHODNAME);

        // The storage service is required even for the non-SVS path; without it the method fails
        // with 142.
        StorageVirtualizerServices svs = Services.getStgVirtualizerService();
        if (svs == null)
        {
            String dft = "StorageManager service is not running.";
            throw new VSMException(LogUtils.pMsgE("142", null, dft, CLASSNAME, METHODNAME));
        }

        // This string has Client Adapters FOR ALL VIOS CONNECTIONS that will need to go into the -i profile at the end.
        CSVRecord clientAdapsForNonSVS = new CSVRecord();
        for (Map.Entry<String, VSTaskCommon.DeployParms> entry : deployRequests.entrySet())
        {
            VSTaskCommon.DeployParms parms = entry.getValue();
            if (parms.getStorageConnectionType() != ResourceUtils.StorageConnectionType.VSCSI)
                continue;

            if (logger.isLoggable(Level.FINEST)) logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "DeployParms: " + parms.toString());

            // Non-SVS on HMC: only the first VIOS of the request is used, and each VIOS gets one
            // server adapter for this partition. Example: with nextClientSlot 5, the VIOS gets a
            // server adapter for client slot 5, the pair is cached and nextClientSlot becomes 6.
            if (!parms.useSVS() && auth.isHMC())
            {
                // Only the first VIOS is used; a server adapter is created once per VIOS
                IManageableEndpoint viosMEP = parms.getViosMEPS().get(0);
                String viosID = ResourceUtils.getLparIDForLpar(viosMEP);
                auth.setViosID(viosID);

                // this is used by HMC when creating the profiles.
                String viosProf = getProfileName(viosID, false, auth);

                logger.finest("Deploy Parms = " + parms);

                // A cached server slot means the pair already exists. The client slot is then read
                // back from viosConnectionsCreated under the server-slot and VIOS key.
                String adap = serverAdapsCreated.get(viosID);
                if (adap == null)
                {
                    logger.finest("server adapter = " + adap);

                    // create a server adapter on a vios for the new client adapter
                    String serverSlot = LparContext.addVIOSServerAdapter(viosID, newLparId, Integer.toString(nextClientSlot), viosProf, viosMEP, auth);
                    viosServerAdapterCreated = true;

                    if (logger.isLoggable(Level.FINEST)) logger.finest("serverSlot: " + serverSlot);

                    // Create a client slot and know which server a client is attached to
                    String cSlot = Integer.toString(nextClientSlot);

                    // cache the vios added to this lpar along with the vios_mep_lpar_id and slotID it added
                    serverAdapsCreated.put(viosID, serverSlot);

                    // Put the client adapters in a list for all the connections created. These would go in the -i profile.
                    String key = createKeyForVIOSConnectionsCreated(serverSlot,viosMEP);
                    viosConnectionsCreated.put(key,
                            new Client2VIOSConnection(cSlot, serverSlot, viosMEP));

                    // set the individual clientslot on the deploy parms
                    // we can figure out if this vios has multiple paths with using the key to find an item in the viosConnectionsCreated map.
                    parms.setIBMiClientSlot(cSlot);

                    // Add this client adapter to the list that will go into the -i profile.
                    // viosID is the lparID of the vios, not the vios itself.
                    CSVRecord.append(clientAdapsForNonSVS, viosID, LparContext.createVSCSIAdapterString(cSlot, "client", viosID, serverSlot, false), false);

                    // Increment our client slot.
                    nextClientSlot++;
                }else{
                    logger.finest("server adapter not null");
                    // there was a server adapter on this vios
                    // set the client slot on the vios
                    String key = createKeyForVIOSConnectionsCreated(adap,viosMEP);
                    parms.setIBMiClientSlot( viosConnectionsCreated.get(key).getClientSlot() );
                }
                
            }
            else if (parms.useSVS()) 
            {
            	// SVS path: the deploy creates the adapters. On HMC the flag still makes rollback
            	// clean up the VIOS mappings.
            	logger.finest("parms use svs");
            	if (auth.isHMC()) {
            		viosServerAdapterCreated = true;
            	}
            	
                ResourceInstance diskGroup = null;
                try
                {
                    SVSDeployVMDSemanticsObject semObject = parms.getSemObject();
                    // The deploy is asynchronous; get waits up to 3600 seconds, and a timeout or
                    // task failure ends up in the catch below as a VSMException.
                    Future<ResourceInstance> deployDiskTask =
                        svs.deployVirtualMultiDisk(semObject, new SVSExecutionContext(vsmContext.getWriteLogs() ? vsmContext.getContext() : null, LogUtils.getLocale()));
                    // Wait for an hour
                    diskGroup = deployDiskTask.get(3600L, TimeUnit.SECONDS);
                    if (diskGroup == null)
                        throw new VSMException(LogUtils.pMsgE("016", null, "Deploy virtual multi disk failed.", CLASSNAME, METHODNAME));

                    // get the slot pairs for the new client on each vios
                    for (IManageableEndpoint viosMEP : parms.getViosMEPS())
                    {
                        String viosID = ResourceUtils.getLparIDForLpar(viosMEP);

                        List<StorageResourceUtils.VSCSISlotPair> slotPairs = StorageResourceUtils.getVSCSISlotPairsForClient(newLparId, viosMEP, true);

                        // record the client adapter slot information in the profile
                        addVSCSIClientAdapterProfileRecord(slotPairs, viosMEP, parms);

                        // check to see if a 'Server Adapter' has been created for this clients partition 
                        // And if it needs to created or if it already exists.
                        String adap = serverAdapsCreated.get(viosID);
                        
                        // if adapter wasn't created previously
                        if (adap == null)
                        {
                            // There must be exactly one slot pair, for the newly created client adapter.
                            if (slotPairs.size() != 1)
                                throw new VSMException(LogUtils.pMsgE("016", null, "Could not find server slot for lpar id on VIOS: " + newLparId + " " +viosMEP, CLASSNAME,
                                        METHODNAME));
                            // cache the vios added to this lpar along with the server slot it uses
                            serverAdapsCreated.put(viosID, slotPairs.get(0).getServerSlot());
                            // When the VIOS has no adapter yet, exactly one pair must exist.
                            // Unless a client slot was preset, nextClientSlot moves past both its
                            // own value and the deployed slot: next 5 with slot 8 gives 9, and
                            // next 10 with slot 3 gives 11.
                            String cSlot = slotPairs.get(0).getClientSlot();
                            String key =  createKeyForVIOSConnectionsCreated(slotPairs.get(0).getServerSlot(),viosMEP);
                            // Put the client adapters in a list for all the connections created.
                            viosConnectionsCreated.put(key, new Client2VIOSConnection(
                                                                                 cSlot,
                                                                                 slotPairs.get(0).getServerSlot(),
                                                                                 viosMEP) );
                            // we can figure out if this vios has multiple paths with using the key to find an item in the viosConnectionsCreated map.
                            parms.setIBMiClientSlot(cSlot);

                            // Increment our client slot allocator, unless a client adapter for this vios
                            // has already been added.
                            if (parms.getClientSlotForVIOS(viosMEP) == null)
                                nextClientSlot = Math.max(nextClientSlot + 1, Integer.parseInt(cSlot) + 1); 
                        }
                        else
                        {
                            // there was a server adapter on this vios
                            // set the client slot on the vios
                            String key = createKeyForVIOSConnectionsCreated(adap,viosMEP);
                            parms.setIBMiClientSlot( viosConnectionsCreated.get(key).getClientSlot() );
                        }
                    }
                }
                catch (Exception e)
                {
                	
                    // translate the exception to a VSMException
                    logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Error from DeployVMD", e);
                    throw new VSMException(e.getLocalizedMessage());
                }
            } // useSVS
        } // for loop

        logger.finest("client adapters for non SVS = " + clientAdapsForNonSVS);
        // write the client adapters of the non-SVS connections to the -i profile
        if (clientAdapsForNonSVS.size() != 0)
        {
            // Only non-SVS adapters are written here; SVS adapters were recorded in
            // clientVSCSIAdaps by addVSCSIClientAdapterProfileRecord.
            dashI.clear();
            CSVRecord.append(dashI, "virtual_scsi_adapters", clientAdapsForNonSVS.toString(), true);
            dashI.setChuckHack();
            LparContext.writeProfile(Long.parseLong(newLparId), profileName ,  dashI, auth);
        }

        if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, METHODNAME);
    } // makeVSCSIClient2Server

    /**
     * For each NPIV request, turns the deploy semantics into an attach request, waits up to an
     * hour for it, and records the created server adapter through setCreatedVFCServerAdapter. Any
     * failure becomes a VSMException carrying the localized message.
     */
    protected void makeVFCClient2Server(IManageableEndpoint hostMEP, IActivationContext activationContext, VSMActivationContext vsmContext) throws VSMException
    {
        String METHODNAME = "makeVFCClient2Server";
        if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, METHODNAME);
        logger.finest("inside makeVFCClient2Server");

        StorageVirtualizerServices svs = Services.getStgVirtualizerService();
        if (svs == null)
        {
            String dft = "StorageManager service is not running.";
            throw new VSMException(LogUtils.pMsgE("142", null, dft, CLASSNAME, METHODNAME));
        }

        // For every NPIV request
        for (Map.Entry<String, VSTaskCommon.DeployParms> entry : deployRequests.entrySet())
        {
            VSTaskCommon.DeployParms parms = entry.getValue();
            if (parms.getStorageConnectionType() != ResourceUtils.StorageConnectionType.NPIV)
                continue;

            if (auth.isHMC())
            {
                // On HMC this flag makes rollback clean up the VIOS mappings.
                viosServerAdapterCreated = true;
            }
            SVSDeployVMDSemanticsObject semObject = parms.getSemObject(); // Semantic object for VM using Vdisk
            SVSAttachVMDSemanticsObject npivSemObj = NPIVStorageResourceUtils.convertDeploySemObjforNPIV(semObject);
            
            logger.finest("npivSemObj=" + npivSemObj);
            
            ResourceInstance diskGroup = null;
            try
            {
                Future<ResourceInstance> attachDiskTask =
                    svs.attachVirtualMultiDisk(npivSemObj, new SVSExecutionContext(vsmContext.getWriteLogs() ? vsmContext.getContext() : null, LogUtils.getLocale()));
                // Wait for an hour
                diskGroup = attachDiskTask.get(3600L, TimeUnit.SECONDS);

                if (diskGroup == null)
                    throw new VSMException(LogUtils.pMsgE("016", null, "Deploy virtual multi disk failed.", CLASSNAME, METHODNAME));
               
                setCreatedVFCServerAdapter(parms);
            }
            catch (Exception e)
            {
                // translate the exception to a VSMException
                logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Error from AttachVMD (NPIV)", e);
                throw new VSMException(e.getLocalizedMessage());
            }
        }
    }

    /**
     * Invoke mkvdev to create virtual target devices within the virtual server mapping
     */
    protected void makeVSCSIVirtualTarget(IManageableEndpoint hostMEP) throws VSMException
    {
        // Maps each volume of a non-SVS VSCSI request to the vhost on the request's first VIOS.
        // The vhost comes from the cache that findVhost fills; findVhost is called when the cache
        // has none and may return "".
        String METHODNAME = "makeVSCSIVirtualTarget";
        if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, METHODNAME);

        MkvdevCmdCaller mkvdev = new MkvdevCmdCaller(auth);

        for (Map.Entry<String, VSTaskCommon.DeployParms> entry : deployRequests.entrySet())
        {
            VSTaskCommon.DeployParms parms = entry.getValue();

            if (parms.getStorageConnectionType() != ResourceUtils.StorageConnectionType.VSCSI)
                continue;

            // don't define virtual targets for SVS disks
            if (!parms.useSVS())
            {
                IManageableEndpoint viosMEP = parms.getViosMEPS().get(0); // only the first VIOS is used
                String viosLparId = ResourceUtils.getLparIDForLpar(viosMEP);
                auth.setViosID(viosLparId);

                String vhost = vhostsCreated.get(viosLparId);
                if (vhost == null)
                {
                    vhost = findVhost(auth, viosMEP, hostMEP);
                }

                List<ResourceInstance> vols = parms.getVolumes();
                for (ResourceInstance vol : vols)
                {
                    String name = RscUtils.getPropertyString(MEUtils.getMEName(viosMEP), vol, "DisplayName");
                    if (logger.isLoggable(Level.FINEST))
                    {
                        logger.finest("vol = "+ vol.toString());
                        logger.finest("mkvdev " + name + " " + vhost + " " +viosMEP);
                    }
                    // If the reserve policy is single_path, set the reserve on the physical volume to none 
                    Property reservePolicyProp = vol.getProperty("ReservePolicy");
                    // A ReservePolicy of type 6 with value 1 sets the physical volume's reserve to
                    // none before mapping.
                    if (reservePolicyProp != null && reservePolicyProp.getType() == 6)
                    {
                        int reservePolicy = Integer.parseInt(reservePolicyProp.getValue());
                        if (reservePolicy == 1)
                        {
                            if (logger.isLoggable(Level.FINEST)) logger.finest("setting to no_reserve");
                            StorageUtils.setPhysicalVolumeNoReserve(auth, vol);
                        }
                    }
                    List res = mkvdev.mapScsi(name, vhost);
                    if (mkvdev.getExitValue() != 0)
                        Utils.handleCLIErrorRC( mkvdev.toString(),   res, 226L);

                    // parse the virtual target device from the output
                    String vtd = mkvdev.parseMapScsiOutput(res);
                    // look up the lun ID for the device
                    String lunId = StorageUtils.getLunIdForVtd(auth, vtd);
                    // vhostsLunIds is keyed by VIOS ID, so the LUN of the last volume mapped on a
                    // VIOS replaces earlier ones.
                    if (lunId != null)
                    {
                        // save the lun ID for this target mapping
                        vhostsLunIds.put(viosLparId,lunId);
                    }
                }
            }
        }

        if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, METHODNAME);
    };

	/**
	 * Finds the vhost which has been mapped to the new virtual server on this
	 * VIOS and records the related server slot, client slot, vhost, DRC name
	 * and LUN id for the VIOS.
	 * 
	 * @param auth
	 *            The handle used for the commands
	 * @param viosMEP
	 *            The mep of the vios to be searched
	 * @param hostMEP
	 *            The mep of the host (either VIOS or HMC)
	 * @return The vhost mapped to this vios or "" if none
	 */
	private String findVhost(SSHAuthHandle auth, IManageableEndpoint viosMEP,
			IManageableEndpoint hostMEP) throws VSMException {
		// Builds the map beans of the VIOS and finds the new partition's vhost: on HMC by the
		// cached server slot, on IVM by remote LPAR ID. Up to three passes run. IVM stops after
		// one pass, while HMC sleeps two minutes after each miss and reloads the preloads, so
		// three misses cost about six minutes. On a match the client slot, vhost, DRC name, LUN
		// and, on IVM, the server slot are cached by VIOS ID.
		String METHODNAME = "findVhost";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}

		final int MAX_RETRIES = 2;
		final long SLEEP_DURATION = 120000;
		String vhost = "";
		MapBeanList.MapBeanListPreload mapPreload = null;
		long newLpar = Long.parseLong(newLparId);
		String viosID = ResourceUtils.getLparIDForLpar(viosMEP);
		auth.setViosID(viosID);
		String serverSlot = serverAdapsCreated.get(viosID);
		// On HMC the server slot must already be cached by makeVSCSIClient2Server; without it
		// there is nothing to match, and "" is returned.
		if (serverSlot == null) {
			if (auth.isHMC())
				return "";
		}
		try {
			// Preloads and SCSI generation are serialized on the host endpoint object.
			synchronized (hostMEP) {
				mapPreload = MapBeanList.getMapPreLoads(auth);
			}
		} catch (CommandCallException cce) {
			String[] subs = { cce.getLocalizedMessage(),
					cce.getCommandCaller().toString() };
			throw new VSMException(LogUtils.pMsgE("050", subs, cce
					.getLocalizedMessage(), CLASSNAME, METHODNAME));
		}

		/* We retry since it may happen the backing device is not found */
		for (int retries = 0; retries <= MAX_RETRIES; ++retries) {

			if (retries > 0) {
				try {
					synchronized (hostMEP) {
						mapPreload = MapBeanList.getMapPreLoads(auth);
					}
				} catch (CommandCallException cce) {
					String[] subs = { cce.getLocalizedMessage(),
							cce.getCommandCaller().toString() };
					throw new VSMException(LogUtils.pMsgE("050", subs, cce
							.getLocalizedMessage(), CLASSNAME, METHODNAME));
				}
			}

			MapBeanList mapBeanList = MapBeanList.getMapBeanList(mapPreload,
					auth);
			mapBeanList.disableRemoteAnyLookup();
			mapBeanList.disableSCSIConsolidation();

			/*
			 * In order to generate oids, we need to generate the scsi names
			 */
			synchronized (hostMEP) {
				try {
					mapBeanList.generateSCSI(Integer.parseInt(viosID));
				} catch (CommandCallException cce) {

					String[] subs = { cce.getLocalizedMessage(),
							cce.getCommandCaller().toString() };
					throw new VSMException(LogUtils.pMsgE("050", subs, cce
							.getLocalizedMessage(), CLASSNAME, METHODNAME));
				}
			}

			/* At the finest trace level, we print the mapbeans */
			if (logger.isLoggable(Level.FINEST)) {
				MapBean[] beans = mapBeanList.getAllMapBeans();
				if (beans != null) {
					for (MapBean bean : beans) {
						logger.finest(bean.toString());
					}
				}
			}

			Vector mapBeans = new Vector();

			// HMC considers all beans of the VIOS; IVM asks only for the beans of the new
			// partition.
			if (auth.isHMC()) {
				MapBean[] beans = mapBeanList.getAllMapBeans();
				if (beans != null) {
					for (int j = 0; j < beans.length; j++) {
						mapBeans.add(beans[j]);
					}
				}
			} else {
				mapBeans = mapBeanList.getMapBeansForLpar(newLpar);
			}
			int i = 0;

			while (i < mapBeans.size()) {

				/* If remote virtual server */
				MapBean mapBean = (MapBean) mapBeans.elementAt(i);
				if ((!auth.isHMC() && mapBean.getRemoteLparId() == newLpar)
						|| (auth.isHMC() && mapBean.getServerSlot().equals(
								serverSlot))) {

					vhost = mapBean.getHostName();

					if (!auth.isHMC())
						serverAdapsCreated
								.put(viosID, mapBean.getServerSlot());

					// getClientSlot reads the client's profile and gives -1 when no adapter
					// matches; updateVSCSIClientServerDCM skips that value.
					clientAdapsCreated.put(viosID, Integer
							.toString(getClientSlot(newLparId, viosID,
									mapBean, auth)));

					vhostsCreated.put(viosID, mapBean.getHostName());

					vhostsCreatedDrcNames.put(viosID, mapBean.getDrcName());

					vhostsLunIds.put(viosID, mapBean.getLunID());

					break;
				}
				i++;

			}

			if (vhost.length() != 0) {
				break;
			} else {
				if (logger.isLoggable(Level.WARNING)) {
					logger
							.logp(Level.WARNING, CLASSNAME, METHODNAME,
									"Did not map the backing device on VIOS: "
											+ viosMEP);
					for (Object o : mapBeans) {
						MapBean mBean = (MapBean) o;
						logger.logp(Level.WARNING, CLASSNAME, METHODNAME, mBean
								.toString());
					}
				}
				/* We don't retry for IVM setup */
				if (!auth.isHMC())
					break;

				/*
				 * For an HMC setup, sleep for two minutes to let slot
				 * allocation be completed
				 */
				try {
					Thread.sleep(SLEEP_DURATION);
				} catch (Exception e) {
					if (logger.isLoggable(Level.FINEST))
						logger.logp(Level.FINEST, CLASSNAME, METHODNAME, e
								.getLocalizedMessage());
				}
			}
		}// for each retry

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME, vhost);
		}

		return vhost;
	}

	/**
	 * Determine if a field in a record has been defined. If so, return it.
	 * Otherwise, throw an error since undefined labels are not acceptable here.
	 * 
	 * @param record
	 *            Hashtable of labels and values
	 * @param field
	 *            Label to be found
	 */
	private static String getRequiredField(Hashtable record, String field)
			throws VSMException {
		// Throws 072 instead of returning null, so callers use the value directly.
		String res = (String) record.get(field);
		if (res == null) {
			String dft = "Internal Error: required label field missing: "
					+ field;
			throw new VSMException(LogUtils.pMsgE("072", null, dft, CLASSNAME,
					"getRequiredField"));
		}
		return res;
	}
	
	protected void createNewLV(IManageableEndpoint viosMEP, String name,
			String vg, long size, String units) throws VSMException {
		StorageUtils.createNewLV(auth, viosMEP, name, vg, size, units);
	}

	protected String findUnusedLV(IManageableEndpoint viosMEP, String viosID)
			throws VSMException {
		/* Get prefix */
		String prefix = "";
		// Prefix example: newLparId 7 gives "lp7vd"; with no ID, VIOS 1 gives "vios1vd".
		if (newLparId != null && newLparId.length() != 0)
			prefix = "lp" + newLparId + "vd";
		else
			prefix = "vios" + viosID + "vd";
		return StorageUtils.findUnusedLV(auth, viosID, prefix);
	}


	/**
	 * Returns the partition's current profile name, or its default profile when getDefault is
	 * true, taken from the first lssyscfg record. A non-zero exit or an empty result is passed to
	 * handleCLIErrorRC with code 221.
	 */
	private static String getProfileName(String lparId, boolean getDefault, 
			SSHAuthHandle auth) throws VSMException {
		if (logger.isLoggable(Level.FINER)) 
			logger.entering(CLASSNAME, "getProfileName", lparId);
		LssyscfgCmdCaller lssyscfg = new LssyscfgCmdCaller(auth);
		List cfg = lssyscfg.getLparInfo(HOSTINFO_LPAR_CONFIG_PARMS, 
				new int[]{Integer.parseInt(lparId)});
		if (lssyscfg.getExitValue() != 0 || cfg.size() == 0)
			Utils.handleCLIErrorRC(lssyscfg.toString(), cfg, 
					221L);
		Hashtable record = (Hashtable) cfg.get(0);
		String prof;
		if (getDefault) 
			prof = (String) record.get("default_profile");
		else 
			prof = (String) record.get("curr_profile");
		if (logger.isLoggable(Level.FINER)) 
			logger.exiting(CLASSNAME, "getProfileName", prof);
		return prof;
	}
	
	/**
	 * lookupDRCIndex -- 
	 * Validate the drcName, then convert it into the
	 * DRC Index (which is required for lpar_io commands). Since the user
	 * may have specified an incorrect or non-existent drcName, 
	 * this method checks the validity of drcName.
	 * 
	 * @param drcName the physical location of the slot
	 * @return the DRC Index of the slot
	 * 
     */
	private static String lookupDRCIndex(String drcName, SSHAuthHandle auth) 
			throws VSMException {
		if (logger.isLoggable(Level.FINER)) 
			logger.entering(CLASSNAME, "lookupDRCIndexFromName"); 		
		// Compares phys_location ignoring case and takes the first match; an empty location or no
		// match throws 064.
		String result = "";
		if (drcName != null && drcName.length() != 0) {
			ArrayList slots = new ArrayList(1);
			slots = getPhysicalSlots(slots, false, null, false, 0, auth);
			ListIterator li = slots.listIterator();
			while(li.hasNext()) {
				Hashtable slotRecord = (Hashtable)li.next();
				String slotName = (String)slotRecord.get("phys_location");
				String slotIndex = (String)slotRecord.get("physicalslot_drc_index");
				if (slotName != null && slotName.equalsIgnoreCase(drcName)) {
					result = slotIndex;
					break; }
			}
			if (result == null || result.length() == 0) {
				String dft = 
						"Could not find the DRC Index for the slot physical location " +
						drcName + " specified.";
				throw new VSMException(LogUtils.pMsgE("064", null, dft, CLASSNAME,
						"lookupDRCIndex")); 
			}// if 
			else {
				if (logger.isLoggable(Level.FINER)) 
					logger.exiting(CLASSNAME, "lookupDRCIndexFromName", 
							new Object[] { drcName, result });
				return result;
			}
		}// if drcName is not a zero-length string
		else {
			String dft = 
					"Must specify a Physical Location (DRC Name) if a DRC Index is not specified.";
			throw new VSMException(LogUtils.pMsgE("064", null, dft, CLASSNAME,
					"lookupDRCIndex")); 			
		}
	} // lookupDRCIndex()
	
	/**
	 * Builds one label hashtable per physical slot, with type, location, DRC index, bus ID,
	 * description and an action. With useLssyscfgResults, the owner comes from inactiveIOSlots by
	 * DRC index. Otherwise the owner ID is kept only for the slot owned by lpar_id when filterLpar
	 * is set, and every other slot gets 0 and therefore the unassign action. lookupDRCIndex passes
	 * false for both flags.
	 */
	private static ArrayList getPhysicalSlots(ArrayList devices, 
			boolean useLssyscfgResults, Hashtable inactiveIOSlots, 
			boolean filterLpar, long lpar_id,
			SSHAuthHandle auth) {
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, "getPhysicalSlots");
		
		PhysicalSlotViewBeanList slotBeanList = new PhysicalSlotViewBeanList(auth);
		PhysicalSlotViewBean[] slotBeans = slotBeanList.getSlots();
		for (int i=0; i < slotBeans.length; i++) {
			Hashtable dev = new Hashtable(1);
			long devLparId; String devLparName;
			if (useLssyscfgResults) {
				PhysicalSlotViewBean inactiveIOSlot = (PhysicalSlotViewBean)inactiveIOSlots.get(slotBeans[i].getDrcIndex());
				if (inactiveIOSlot != null) {
					devLparId = inactiveIOSlot.getLparId();
					devLparName = inactiveIOSlot.getLparName(); }
				else {
					devLparId = 0;
					devLparName = slotBeans[i].getLparName(); } }
			else {
				devLparId = slotBeans[i].getLparId();
				if( devLparId == -1L) {
					devLparId = 0;
				}
				if (filterLpar && (devLparId == lpar_id)) {
					devLparId = lpar_id; }
				else {
					devLparId = 0; }
				devLparName = slotBeans[i].getLparName(); }
				dev.put("type", "physicalslot");
				dev.put("phys_location", slotBeans[i].getDrcName());
				dev.put("physicalslot_drc_index", slotBeans[i].getDrcIndex());
				dev.put("physicalslot_bus_id", Long.toString(slotBeans[i].getBusId()));
				dev.put("description", slotBeans[i].getDescription());
				dev = setDeviceAction(dev, devLparId, devLparName, (long[][])null);
			devices.add(dev);
		} // for
		if (logger.isLoggable(Level.FINER)) 
			logger.exiting(CLASSNAME, "getPhysicalSlots"); 
		return devices;
	} // getPhysicalSlots()
	
	/**
	 * Owner 0 means unassign, and any other owner means assign with a sharing name. Positive IDs
	 * other than 65535 use the partition name, 65535 uses a fixed text, and negative IDs use
	 * Unknown. Rows of lpar2OidMap are [lparId, oid]; a matching row adds the oid.
	 */
	private static Hashtable setDeviceAction(Hashtable dev, 
			long devLparId, String devLparName, long[][] lpar2OidMap) {
		if (devLparId == 0)
			dev.put("action", "unassign");
		else {
			dev.put("action", "assign");
			if (devLparId > 0 && devLparId != 65535L) {
				dev.put("sharing_virtual_server_names", devLparName);
				if(lpar2OidMap != null) {
					for(int i =0; i< lpar2OidMap.length; i++) {
						if(lpar2OidMap[i][0] == devLparId)
							dev.put("oid", Long.toString(lpar2OidMap[i][1])); 
					}
				}
			}
			else if (devLparId == 65535L) {
				dev.put("sharing_virtual_server_names", "Assigned to unknown virtual server."); 
			}
			else {
				dev.put("sharing_virtual_server_names", "Unknown"); 
			} 
		} 
		return dev;
	}

	/**
	 * Formats "drcIndex/pool/required", where the pool is written only when non-empty and not
	 * none. Examples: "D1", "3", true gives "D1/3/1"; "D1", null, false gives "D1//0".
	 */
	private static String createPhysSlotString(
			String drcIndex,String poolID,boolean isRequired) {
		if (logger.isLoggable(Level.FINER)) 
			logger.entering(CLASSNAME, "createPhysSlotString", new Object[] {drcIndex,poolID}); 
		StringBuffer adapBfr = new StringBuffer("");
        adapBfr.append(drcIndex);
        adapBfr.append('/');
		if (poolID != null) {
			if ( (poolID.length() > 0) && !"none".equalsIgnoreCase(poolID)) {
	        	adapBfr.append(poolID);
	        }
		}
        adapBfr.append('/');
        if (isRequired) {
        	adapBfr.append("1");
        }
        else {
        	adapBfr.append("0");
        }

		if (logger.isLoggable(Level.FINER)) 
			logger.exiting(CLASSNAME, "createPhysSlotString"); 		
		return new String(adapBfr);
	}// createPhysSlotString

	/**
	 * Formats slot, VLAN flag, PVID, additional VLANs, trunk priority and required, with the VLAN
	 * flag 1 only when additional VLANs are given. On HMC a non-blank switch follows, cut at
	 * "-IBM". Example: slot 2, PVID 1, no VLANs, not trunk, required, switch ETHERNET0-IBM gives
	 * "2/0/1//0/1/ETHERNET0".
	 */
	private static String createVethAdapterString(
			String slot,String pvid,String addl,
			boolean isTrunk, int trunkPriority,
			boolean isRequired, String vSwitch,
			boolean isHMC) {
		if (logger.isLoggable(Level.FINER)) 
			logger.entering(CLASSNAME, "createVethAdapterString", new Object[] {slot, pvid, addl}); 
		StringBuffer adapBfr = new StringBuffer("");
        adapBfr.append(slot);
        adapBfr.append('/');
        if ((addl != null) && (addl.length() > 0)) {
        	 adapBfr.append("1");
        }
        else {
        	adapBfr.append("0");
        }
        adapBfr.append('/');
        adapBfr.append(pvid);
        adapBfr.append('/');
        if ((addl != null) && (addl.length() > 0)) {
        	adapBfr.append(addl);
        }
        adapBfr.append('/');
        if (isTrunk) {
        	adapBfr.append(Integer.toString(trunkPriority));
        }
        else {
        	adapBfr.append("0");
        }
        adapBfr.append('/');
        if (isRequired) {
        	adapBfr.append("1");
        }
        else {
        	adapBfr.append("0");
        }
        if (isHMC && (vSwitch != null) && (vSwitch.trim().length() > 0)) {
            adapBfr.append('/');
            // Strip "-IBM" and what follows it from the virtual switch name
            if(vSwitch.contains("-IBM"))
            	vSwitch=vSwitch.substring(0, vSwitch.indexOf("-IBM"));
        	adapBfr.append(vSwitch);
         } 
		if (logger.isLoggable(Level.FINER)) 
			logger.exiting(CLASSNAME, "createVethAdapterString", adapBfr); 		
		return new String(adapBfr);
	}// createVethAdapterString
	
	

	/**
	 * Delegates unchanged to the eleven-argument formatter.
	 */
	public static String helperCreateVethAdapter(
			String slot,String pvid,String addl,
			boolean isTrunk, int trunkPriority,
			boolean isRequired,String vSwitch,
			String macAddr, String allowedOSMacAddrs,
			int qosPriority,boolean isHMC) {
		/* addl is the addlvlans value in labels/getprofile 
		 elements of command lines for adding and changing virtual adapters */
		String result = createVethAdapterString(
				slot,pvid,addl,isTrunk,trunkPriority,isRequired,
				vSwitch,macAddr,allowedOSMacAddrs,qosPriority,isHMC);
		return result;
	}// helperCreateVethAdapter
		
	/**
	 * Same six leading fields. On HMC the switch field is always written, possibly empty, and
	 * mac/maca/qos follow when a MAC or a priority other than -1 is given; maca defaults to all
	 * and qos to none. Examples: slot 5, PVID 1, no switch, blank MAC and -1 give "5/0/1//0/1/";
	 * MAC M and -1 give "5/0/1//0/1//M/all/none". IVM stops after the required field.
	 */
	private static String createVethAdapterString(
			String slot,String pvid,String addl,
			boolean isTrunk, int trunkPriority,
			boolean isRequired,String vSwitch,
			String macAddr, String allowedOSMacAddrs,
			int qosPriority,boolean isHMC) {
		if (logger.isLoggable(Level.FINER)) 
			logger.entering(CLASSNAME, "createVethAdapterString", new Object[] {slot, pvid, addl}); 
		StringBuffer adapBfr = new StringBuffer("");
        adapBfr.append(slot);
        adapBfr.append('/');
        if ((addl != null) && (addl.length() > 0)) {
        	 adapBfr.append("1");
        }
        else {
        	adapBfr.append("0");
        }
        adapBfr.append('/');
        adapBfr.append(pvid);
        adapBfr.append('/');
        if ((addl != null) && (addl.length() > 0)) {
        	adapBfr.append(addl);
        }
        adapBfr.append('/');
        if (isTrunk) {
        	adapBfr.append(Integer.toString(trunkPriority));
        }
        else {
        	adapBfr.append("0");
        }
        adapBfr.append('/');
        if (isRequired) {
        	adapBfr.append("1");
        }
        else {
        	adapBfr.append("0");
        }
        if (isHMC) {
        	 if((vSwitch != null) && (vSwitch.trim().length() > 0)) {
                 adapBfr.append('/');
             	adapBfr.append(vSwitch);
             } else {
            	 adapBfr.append('/'); 
             }
        	 /* The optional mac/maca/qos fields (MAC address, allowed OS MAC
        	  * addresses and QoS priority) are appended only when a MAC
        	  * address or a QoS priority is given.
        	  */
        	 if((qosPriority != -1 || (macAddr != null && macAddr.trim().length() > 0))) { 
                 adapBfr.append('/');//mac
         		if((macAddr != null) && (macAddr.trim().length() > 0)) {
         			adapBfr.append(macAddr.trim());
         		}
                 adapBfr.append('/');//maca
         		if((allowedOSMacAddrs != null) && (allowedOSMacAddrs.trim().length() > 0)) {
         			adapBfr.append(allowedOSMacAddrs.trim());
         		} else {
         			// default to 'all'
         			adapBfr.append("all");
         		}
                 adapBfr.append('/');//qos
        		if(qosPriority != -1) {
        			adapBfr.append(qosPriority);
        		} else {
        			adapBfr.append("none");
        		}
        	 }// if qosPriority or macAddr given
         } // if isHMC
		if (logger.isLoggable(Level.FINER)) 
			logger.exiting(CLASSNAME, "createVethAdapterString", adapBfr); 		
		return new String(adapBfr);
	}


	/**
	 * Overload with the common signature; supplies this task's connection.
	 */
	protected void rollback(IManageableEndpoint hostMEP, String newLparId,
			VSMActivationContext vsmContext, IActivationContext context) throws VSMException
	{
		
		rollback(hostMEP, newLparId, auth, vsmContext, context);
		
	}

	/**
	 * Undoes the creation step by step, collecting errors instead of stopping. For each VIOS it
	 * removes the VIOS-side mappings, only on HMC when adapters were created and the VIOS is
	 * active, and then the logical volumes recorded as created. Next it deletes the partition and
	 * its endpoint if lparCreated, and finally runs rollbackCommon. Any failure sets rollbackOK
	 * false, and the combined messages are thrown at the end.
	 */
	private void rollback(IManageableEndpoint hostMEP, String newLparId,
			SSHAuthHandle auth, VSMActivationContext vsmContext,
			IActivationContext context) throws VSMException
	{
		final String METHODNAME = "rollback";
		
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME);
		

		boolean rollbackOK = true;
		StringBuffer errorMsgs = new StringBuffer("");

		logger.warning("ROLLBACK: Starting roll back of Create VS on host " + MEUtils.getMEName(hostMEP) + ", lpar id " + newLparId);
		
		Hashtable volList = new Hashtable();
		List<IManageableEndpoint> viosMEPs = MEUtils.getVIOSServers(hostMEP);
		for (IManageableEndpoint viosMEP :viosMEPs)
		{
			logger.warning("ROLLBACK: Processing VIOS  " + MEUtils.getMEName(viosMEP));

			String viosID = ResourceUtils.getLparIDForLpar(viosMEP);
			auth.setViosID(viosID);
			MapBeanList mapBeanList = new MapBeanList(auth);



			try {

				// remove the vscsi mappings from the vios
				if (auth.isHMC() && this.viosServerAdapterCreated) {
					logger.warning("ROLLBACK: Attempting to delete the client's vtds, vhosts, and vscsi adapters on VIOS " + MEUtils.getMEName(viosMEP) );

					
					// a powered-off VIOS is skipped
					if (!Utils.isMEPActive(viosMEP)) {
						logger.warning("ROLLBACK: VIOS is powered off, no need to do rollback.");
					}
					
					else {
						// ********
						// If the new LPAR uses NPIV, remove its virtual Fibre Channel
						// mappings on this VIOS: detach its storage volumes when there
						// are any, otherwise update the NPIV enabled FC ports.
						// ********
						
						
						if (newLparOID != null && !newLparOID.equals("") && NPIVStorageResourceUtils.isLparUsingNPIV(Long.valueOf(newLparOID).longValue(), false)){
							ResourceReference[] npivStgVolRefs = NPIVStorageResourceUtils.getStgVolsForLpar(viosMEP, true);
							
							//Retreive the endpoint from resource
							List<Long> lparId = new ArrayList<Long>();
							lparId.add(Long.valueOf(newLparOID));
							List<IManageableElement> rscList = Services.getMEService().getByID(lparId);

							IManageableEndpoint mep = (IManageableEndpoint)rscList.get(0);							
							
							
							if (npivStgVolRefs != null && npivStgVolRefs.length > 0) {
								// detach the primary disk group from the new LPAR
								
								 
								logger.warning("ROLLBACK: Attempting to detach SAN disk group: " + primaryDG.getResourceName() );
								
								ResourceInstance[] npivStgVols = Services.getRCS().getResources(npivStgVolRefs);
								
								SVSDetachVMDSemanticsObject detachSemObj = null;
								
								
								logger.warning("ROLLBACK: Attempting to NPIV detach: " + primaryDG.getResourceName());
								
								ResourceInstance lparRsc = ResourceUtils.getResource(Services.getRCS(), new ResourceReference(null, mep.getGUID(), mep.getResourceType()));
								ResourceInstance[] lparRscs = { lparRsc };
								detachSemObj = new SVSDetachVMDSemanticsObject(
												lparRscs, primaryDG, npivStgVols);
								
								
								if (detachSemObj != null) {
									SVSExecutionContext svsContext = new SVSExecutionContext(activationContext,LogUtils.getLocale());
									Future<ResourceInstance> detachDiskTask = Services.getStgVirtualizerService().detachVirtualMultiDisk(detachSemObj, svsContext);
									detachDiskTask.get(3600, TimeUnit.SECONDS);
									
									logger.warning("ROLLBACK: Completed detach SAN disk group: " + primaryDG.getResourceName() );
								}
							}
							else {
								ResourceInstance[] fcPorts = NPIVStorageResourceUtils
								.getNPIVEnabledPorts(viosMEP.getObjectID());
								if(fcPorts != null) {
									logger.logp(
											Level.WARNING, 
											CLASSNAME, METHODNAME,
											 "ROLLBACK: Attempting to delete FC ports.");
									for(ResourceInstance fcPortRI : fcPorts) {
										String fcPortName = RscUtils.getPropertyString(null,
												fcPortRI, "PortName");
										SVSExecutionContext svsContext = new SVSExecutionContext(activationContext,LogUtils.getLocale());
										NPIVStorageUtils
										.updateVIOSForClientDetach(mep, viosMEP,
												fcPortName, true, svsContext);
									}
								}
							}

						}

						

						// The whole-VIOS lock is taken with the long command wait, ignoring
						// errors, and released in finally only if it was obtained.
						boolean gotVIOSLock =
							VIOSSynchronizer.lockWholeVIOSIgnoreError(viosMEP, true, VSMProperty.getLongCmdLockingWait());
						try {


							// Get the current VSCSI slots of the partitions.
							LshwresCmdCaller lshwres = new LshwresCmdCaller(auth);
							// Current VSCSI and virtual slot data are preloaded into the
							// MapBeanList that cleanupVIOSForClient uses.
							List vscsiAdaps = lshwres.getLparVSCSISlotInfo(
									MapBeanList.RECOMMENDED_SCSI_SLOT_LPAR_ATTRIBUTES,null);
							if ((lshwres.getExitValue() != 0) || (vscsiAdaps == null)){
								Utils.handleCLIErrorRC(lshwres.toString(),
										vscsiAdaps, 221L);
							}

							// Get the current virtual slots.
							List virtSlots = lshwres.getGeneralSlotInfo(
									MapBeanList.RECOMMENDED_DRC_ATTRIBUTES, null);
							if ((lshwres.getExitValue() != 0)
									|| (virtSlots == null)){
								Utils.
								handleCLIErrorRC(lshwres.toString(),
										virtSlots, 221L);
							}

							mapBeanList.setVscsiPreload(vscsiAdaps);
							mapBeanList.setDRCPreload(virtSlots);
							mapBeanList.setPlatformVersion((isHMC) ?
									MapBeanList.VERSION_UNKNOWN : MapBeanList.IVM);
							mapBeanList.disableSCSIConsolidation();
							mapBeanList.disableRemoteAnyLookup();
							mapBeanList.generateSCSI(Integer.parseInt(viosID));
							if (mapBeanList.getAllMapBeans() != null) {
								for (MapBean bean : mapBeanList.getAllMapBeans()) {
									logger.warning("ROLLBACK: " + bean.toString());
								}
							}
							String viosProf = getProfileName(viosID, false, auth);
							LparContext.cleanupVIOSForClient(viosID, newLparId,
									viosProf, mapBeanList, vscsiAdaps, auth);

							// The cached resource model for the client is cleaned up after the
							// VIOS commands.
							ResourceUtils.cleanupVIOSForClient(rcs, newLparId, viosMEP, false);

							logger.warning("ROLLBACK: The client's vtds, vhosts, and vscsi adapters were deleted on VIOS " + MEUtils.getMEName(viosMEP) );


						}
						finally {
							if (gotVIOSLock)
								VIOSSynchronizer.unlockWholeVIOS(viosMEP);
						}
					}
				}

			} catch (Exception e) {
				rollbackOK = false;
				String trnsMsg = LogUtils.pMsgE(
						"550",
						new String[]{MEUtils.getMEName(viosMEP), newLparId}, "Failed to delete VIOS VSCSI",
						CLASSNAME, METHODNAME);
				if(vsmContext.getWriteLogs() && context != null) {
					context.logMessage(e.getLocalizedMessage(), 50, hostMEP);
					context.logMessage(trnsMsg, 50, hostMEP);
				}
				errorMsgs.append(Constants.NEWLINE)
				.append(e.getLocalizedMessage())
				.append(Constants.NEWLINE
						).append(trnsMsg);

				logger.log(
						Level.WARNING,
						"ROLLBACK: Unable to delete the client's VIOS vtd, vhost, or vscsi adapter.  "
						+ "Error: " + e.getMessage(), e);

				logger.log(e, this, 3484,
						new Object[] { MEUtils.getMEName(viosMEP),
						mapBeanList, newLparId, errorMsgs.toString() });

			} // end try catch vios


			

			// Volumes and their pools are parallel lists indexed by q; each removal is attempted
			// on its own, so one failure does not skip the rest.
			ArrayList<String> volsCreated = logicalVolumesCreated.get(viosID);
			ArrayList<String> volsCreatedPools = logicalVolumesCreatedPools.get(viosID);

			if ((volsCreated != null) && (volsCreatedPools != null)) {
				boolean gotVIOSLock = VIOSSynchronizer.lockWholeVIOSIgnoreError(viosMEP, true, VSMProperty.getLongCmdLockingWait());

				try {

					RmlvCmdCaller rmlv = new RmlvCmdCaller(auth);

					for (int q=0; q<volsCreated.size(); q++) {
						String volCreated = volsCreated.get(q);
						String poolName = volsCreatedPools.get(q);

						try {
							logger.warning("ROLLBACK: Attempting to delete logical volume: " + volCreated );

							List result = rmlv.removeDevice(volCreated);

							if (rmlv.getExitValue() != 0) {
								Utils.handleCLIErrorRC(rmlv.toString(), result,
										228L);
							}

							ResourceUtils.removeVIOSStorageVolume(rcs, viosMEP, volCreated, poolName);

							logger.warning("ROLLBACK: Deleted logical volume: " + volCreated );
						}

						catch (Exception e) {
							rollbackOK = false;
							String trnsMsg = LogUtils.pMsgE(
									"551",
									new String[]{volCreated, MEUtils.getMEName(viosMEP)}, "Failed to delete logical volume",
									CLASSNAME, METHODNAME);
							if(vsmContext.getWriteLogs() && context != null) {
								context.logMessage(e.getLocalizedMessage(), 50, hostMEP);
								context.logMessage(trnsMsg, 50, hostMEP);
							}
							errorMsgs.append(Constants.NEWLINE)
							.append(e.getLocalizedMessage())
							.append(Constants.NEWLINE
									).append(trnsMsg);

							logger.log(Level.WARNING,
									"ROLLBACK: Unable to delete the client's logical volume " + 
									volCreated + ".  Error: " + e.getMessage(), e);

							logger.log(e, this, 3519,
									new Object[] { MEUtils.getMEName(viosMEP),
									newLparId, volCreated, errorMsgs.toString() });
						}
					}
				}
				finally {
					if (gotVIOSLock)
						VIOSSynchronizer.unlockWholeVIOS(viosMEP);
				}
			}

		}



		// attempt to remove the LPAR
		if (lparCreated) {
			// rmsyscfg deletes the partition by newLparId, and then the endpoint is deleted if an
			// OID was known; a failure to fetch the endpoint is only logged.
			try {
				RmsyscfgCmdCaller rmsyscfg = new RmsyscfgCmdCaller(auth);
				List res = rmsyscfg.deleteLpar(Long.parseLong(newLparId));
				if (rmsyscfg.getExitValue() != 0) {
					Utils.handleCLIErrorRC(rmsyscfg.toString(), res,
							234L);
				}

				logger.warning("ROLLBACK: LPAR was deleted." );

				if (newLparOID != null) {
					IManageableEndpoint endpoint = null;
					// Get the lpar mep to delete it
					try{
						logger.warning("ROLLBACK: Retreiving the MEP for deletion, OID = " + newLparOID);
						endpoint = MEUtils.getTargetMEP(Long.parseLong(newLparOID));
					} catch (Exception e) {
						logger.logp(
								Level.WARNING, 
								CLASSNAME, METHODNAME,
								 "Error retreiving the MEP in rollback");	
					}

					if (endpoint != null) {			
						logger.logp(
								Level.FINEST, 
								CLASSNAME, METHODNAME,
								"Before MEP deleted in rollback");

						endpoint.delete();

						logger.warning("ROLLBACK: MEP was deleted, OID = " + newLparOID);				

					} else {
						logger.logp(
								Level.WARNING, 
								CLASSNAME, METHODNAME,
								 "null for MEP in rollback");	
					}
				}

			} catch (Exception e) {
				rollbackOK = false;
				String trnsMsg = LogUtils.pMsgE(
						"549",
						new String[]{profileName}, "Failed to delete the LPAR",
						CLASSNAME, METHODNAME);
				if(vsmContext.getWriteLogs() && context != null) {
					context.logMessage(e.getLocalizedMessage(), 50, hostMEP);
					context.logMessage(trnsMsg, 50, hostMEP);
				}
				errorMsgs.append(Constants.NEWLINE)
				.append(e.getLocalizedMessage())
				.append(Constants.NEWLINE
						).append(trnsMsg);

				logger.log(Level.WARNING, "ROLLBACK: Unable to delete the LPAR."
						+ "  Error: " + e.getMessage(), e);

				logger.log(e, this, 3572,
						new Object[] { newLparId, errorMsgs.toString() }); 

			}
		}

		//common
		rollbackOK &= rollbackCommon(errorMsgs);
		
		if (!rollbackOK)
			throw new VSMException(errorMsgs.toString());

		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, METHODNAME);
	}
	
	
	
	
	
	
	/**
	 * This method updates free space on storage pools that have been used by
	 * this task.
	 */
	private void updateStoragePoolsDCM(IManageableEndpoint hostMEP, SSHAuthHandle auth) throws VSMException {
		// Refreshes pool free space in the resource model, but only on VIOSes where this task
		// recorded created volume pools. An lssp failure is skipped without error, and each
		// pool/free pair with both values present is stored.
		final String METHODNAME = "updateStoragePools";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME );

		List<IManageableEndpoint> viosMEPs = MEUtils.getVIOSServers(hostMEP);
		ResourceCachingService rcs = Services.getRCS();

		for (IManageableEndpoint viosMEP :viosMEPs) {

			String viosID = ResourceUtils.getLparIDForLpar(viosMEP);
			auth.setViosID(viosID);


			if (!(logicalVolumesCreatedPools.containsKey(viosID) &&
					!((ArrayList)logicalVolumesCreatedPools.get(viosID)).isEmpty()))
				continue; //there are not logical volumes pools here



			//
			// update the free space of the logical volume pools
			//

			LsspCmdCaller lssp = new LsspCmdCaller(auth);
			List listPools = lssp.getAllLVPools(
					new String[]{"pool", "free"});
			if ((lssp.getExitValue() == 0) && (listPools != null)) {
				for (Hashtable<String, String> record : (List<Hashtable<String, String>>) listPools) {
					String poolName = record.get("pool");
					String poolFree = record.get("free");

					if ((poolName != null) && (poolName.length() > 0)
							&& (poolFree != null) && (poolFree.length() > 0)) {
						if(logger.isLoggable(Level.FINEST)){
							logger.finest("LVPOOL =" + poolName);
							logger.finest("Free =" + poolFree);
						}

						ResourceUtils.setStoragePoolFreeSpace(rcs, 
								viosMEP,  //vios
								poolName,  //pool name
								Long.parseLong(poolFree)); //free

					}
				}
			}

		}

		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, METHODNAME );
	}

    /**
     * For non-SVS VSCSI requests, records client-to-VIOS relations in the resource model using the
     * slots, vhost, DRC name and LUN that findVhost cached for the first VIOS. A physical volume
     * that belongs to a storage pool is replaced by its storage volume. A volume is skipped when
     * any cached value is missing or the client slot is "-1".
     */
    private void updateVSCSIClientServerDCM(Long lparOID, IManageableEndpoint hostMEP) throws VSMException {
        final String METHODNAME = "updateVSCSIClientServerDCM";
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME);
        }
        ResourceCachingService rcs = Services.getRCS();
        IManageableEndpoint lparMEP = MEUtils.getTargetMEP(lparOID.longValue());
        if (logger.isLoggable(Level.WARNING))
            logger.logp(Level.WARNING, CLASSNAME, METHODNAME, lparMEP.toString());
        if (logger.isLoggable(Level.WARNING))
            logger.logp(Level.WARNING, CLASSNAME, METHODNAME, hostMEP.toString());
        String sysName = MEUtils.getMEName(hostMEP);
        /* The client adapter and vhost were saved earlier and are looked up by VIOS ID
         * in the corresponding data structures.
         */

        // loop through all deployRequests and find the client slot value
        for (Map.Entry<String, VSTaskCommon.DeployParms> entry : deployRequests.entrySet()) {
            VSTaskCommon.DeployParms parms = entry.getValue();
            if (parms.getStorageConnectionType() != ResourceUtils.StorageConnectionType.VSCSI)
                continue; // skip if storage is not VSCSI

            if (logger.isLoggable(Level.FINEST))
                logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "DeployParms: " + parms.toString());

            // only handled when SVS is not used
            if (!parms.useSVS()) {
                List viosMEPS = parms.getViosMEPS();
                IManageableEndpoint viosMEP = (IManageableEndpoint) viosMEPS.get(0);
                String viosID = ResourceUtils.getLparIDForLpar(viosMEP);
                String cSlot = clientAdapsCreated.get(viosID);
                String sSlot = serverAdapsCreated.get(viosID);
                String vhost = vhostsCreated.get(viosID);
                String vhostDRCName = vhostsCreatedDrcNames.get(viosID);
                String lunId = vhostsLunIds.get(viosID);

                List<ResourceInstance> vols = parms.getVolumes();
                for (ResourceInstance vol : vols) {
                    if (logger.isLoggable(Level.FINEST)) {
                        logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "volume, client slot, server slot, vhost, drcName, lunId: {0} {1} {2} {3} {4} {5}", new Object[] { vol, cSlot, sSlot, vhost, vhostDRCName, lunId });
                    }
                    String volName = RscUtils.getPropertyString(sysName, vol, "DisplayName");
                    ResourceInstance targetVol = vol;
                    if (vol.getResourceType().equalsIgnoreCase("PhysicalVolume")) {
                        List<ResourceReference> sps = ResourceUtils.getRelatedSourceResources(rcs, vol.getResourceReference(), "StoragePool", "contains");
                        if (!sps.isEmpty()) {
                            targetVol = ResourceUtils.getResource(rcs, StorageResourceUtils.getStorageVolumeForPhysicalVolume(vol.getResourceReference()));
                        }
                    }
                    if (logger.isLoggable(Level.FINEST))
                        logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "targetVol is {0}", targetVol);
                    if (targetVol != null && volName != null && cSlot != null && !cSlot.equals("-1") && sSlot != null && vhost != null) {
                        if (targetVol.getResourceType().equalsIgnoreCase("StorageVolume")) {
                            StorageResourceUtils.makeClientToVIOS(rcs, viosMEP, lparMEP, volName, "StorageVolume", vhost, cSlot, sSlot, vhostDRCName,
                                    lunId, false, true);
                        }
                        else if (targetVol.getResourceType().equalsIgnoreCase("PhysicalVolume")) {
                            StorageResourceUtils.makeClientToVIOS(rcs, viosMEP, lparMEP, volName, "PhysicalVolume", vhost, cSlot, sSlot, vhostDRCName,
                                    lunId, false, true);
                        }
                    }
                }
            }
        }
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME);
        }
        return;
    }

    /**
     * This task is to perform the bind to power management tasks.
     * @throws VSMException if the new LPAR endpoint cannot be updated.
     * @param oid The OID, used for tracing.
     */

    public void bindPowerMgtTasks(final long oid) throws VSMException {
        // Sets OperatingState of the endpoint for newLparOID to 0, then restores the saved
        // property; the oid argument is only traced. A failure on the first set is logged, while a
        // failure while restoring propagates.
        final String METHODNAME = "bindPowerMgtTasks";
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME, oid);
        }
        IManageableEndpoint lparMEP = MEUtils.getTargetMEP(Long.parseLong(newLparOID));
        Property opState = lparMEP.getProperty("OperatingState", Locale.getDefault());
        // briefly set the state to UNKNOWN, then restore the original value
        logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Setting OperatingState = UNKNOWN, original state is" + opState);
        try {
            lparMEP.setProperty(new Property("OperatingState", Integer.valueOf(0), 10));
        }
        catch (ResourceCollectionException rce) {
            logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Error setting OperatingState", rce);
        }
        logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Restoring OperatingState");

        lparMEP.setProperty(opState);

        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME, oid);
        }
    }

    /**
     * Get client slot for a new client lpar, or -1 if none matches.
     */

    public int getClientSlot(String clientLparID, String viosLparID, MapBean bean, SSHAuthHandle auth) throws VSMException {
        // Splits the client profile's virtual_scsi_adapters on commas, then each entry on slashes
        // into a VirtualScsiBean. Returns the slot of the first client adapter whose remote LPAR
        // is this VIOS and whose remote slot equals the bean's server slot. Returns -1 when the
        // value is missing or none, or when nothing matches.
        final String METHODNAME = "getClientSlot";
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME, new Object[] { viosLparID, bean.toString() });
        }

        long viosID = Long.parseLong(viosLparID);

        String[] profParms = { "virtual_scsi_adapters" };
        LssyscfgCmdCaller lssyscfg = new LssyscfgCmdCaller(auth);

        List profResults = lssyscfg.getProfileInfo(profParms, Integer.parseInt(clientLparID), null);
        if ((lssyscfg.getExitValue() != 0) || profResults.size() == 0) {
            Utils.handleCLIErrorRC(lssyscfg.toString(), profResults, 221L);
        }
        Hashtable<String, String> profRecord = (Hashtable) profResults.get(0);

        String vscsiAdaps = profRecord.get("virtual_scsi_adapters");

        if (logger.isLoggable(Level.FINEST)) {
            logger.logp(Level.FINEST, CLASSNAME, METHODNAME, vscsiAdaps);
        }

        if ((vscsiAdaps == null) || "none".equalsIgnoreCase(vscsiAdaps)) {
            if (logger.isLoggable(Level.FINER)) {
                logger.exiting(CLASSNAME, METHODNAME, -1);
            }
            return -1;
        }

        CSVRecord vscsiCSVs = new CSVRecord(vscsiAdaps, true, ",");
        Object[] vscsiStrs = vscsiCSVs.toArray();

        for (int i = 0; i < vscsiStrs.length; i++) {
            CSVRecord adapCSV = new CSVRecord((String) vscsiStrs[i], true, "/");
            VirtualScsiBean scsiBean = null;
            try {
                scsiBean = new VirtualScsiBean(Long.parseLong(clientLparID), adapCSV);
            }
            catch (Exception e) {
                logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Exception", e);
                throw new VSMException(e.getLocalizedMessage());
            }
            if (scsiBean.getAdapterType().equalsIgnoreCase("client") && scsiBean.getRemoteLparId() == viosID && scsiBean.getRemoteSlotNum() == Integer.parseInt(bean.getServerSlot())) {
                if (logger.isLoggable(Level.FINER)) {
                    logger.exiting(CLASSNAME, METHODNAME, scsiBean.getSlotNum());
                }
                return scsiBean.getSlotNum();
            }
        }
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME, -1);
        }
        return -1;
    }

    /**
     * Adds the partition to the 'block extended discovery' Map unless it is
     * already present.
     *
     * @param lparID
     */
    public static void blockExtendedDiscoveryForLPARID(String lparID) {
        // An inner-class instance needs an enclosing object, so a throwaway CreateVSTask is built
        // here. An existing entry keeps its status.
        synchronized (blockExtDiscoveryForCreatedLPARIDMap) {
            CreateVSTask temp = new CreateVSTask();
            if (!blockExtDiscoveryForCreatedLPARIDMap.containsKey(lparID)) {
                blockExtDiscoveryForCreatedLPARIDMap.put(lparID, temp.new LparDiscoveryStatus());
            }
        }
    }

    /**
     * Remove the partition from the 'block extended discovery' Map and return
     * whether extended discovery was skipped for it. The entry is removed
     * regardless of its status.
     *
     * @param lparID
     * @return true if extended discovery was marked as skipped for this LPAR,
     *         false otherwise
     */
    public static boolean unblockExtendedDiscoveryForLPARID(String lparID) {
        boolean returnValue = false;
        LparDiscoveryStatus theValue = null;

        // Note that entry is removed from the Map here.
        synchronized (blockExtDiscoveryForCreatedLPARIDMap) {
            // Removes the entry and returns its skipped flag in one step; the return value is
            // false when there was no entry.
            theValue = blockExtDiscoveryForCreatedLPARIDMap.remove(lparID);
        }

        if (null != theValue) {
            returnValue = theValue.isDiscoverySkipped();
        }

        return returnValue;
    }

    /**
     * The mere presence of an entry means blocked; the status flags are not consulted.
     */
    public static boolean isBlockedExtendedDiscoveryForLPARID(String lparID) {
        boolean returnValue = false;

        synchronized (blockExtDiscoveryForCreatedLPARIDMap) {
            //	Check the Map to determine if the specified LPAR is to have extended discovery skipped. The
            //	Map entry is not removed here.
            returnValue = blockExtDiscoveryForCreatedLPARIDMap.containsKey(lparID);
        }

        return returnValue;
    }

    /**
     * Replaces or adds the entry with skipped true and completed false;
     * setExtDiscoveryCompletedForLPARID does the reverse, so these setters do not set both flags.
     */
    public static void setExtDiscoverySkippedForLPARID(String lparID) {
        synchronized (blockExtDiscoveryForCreatedLPARIDMap) {
            CreateVSTask temp = new CreateVSTask();
            blockExtDiscoveryForCreatedLPARIDMap.put(lparID, temp.new LparDiscoveryStatus(true, false));
        }
    }

    public static boolean isExtDiscoverySkippedForLPARID(String lparID) {
        boolean returnValue = false;
        LparDiscoveryStatus theStatus = null;
        synchronized (blockExtDiscoveryForCreatedLPARIDMap) {
            theStatus = blockExtDiscoveryForCreatedLPARIDMap.get(lparID);
        }
        if (null != theStatus) {
            returnValue = theStatus.isDiscoverySkipped();
        }
        return returnValue;
    }

    public static void setExtDiscoveryCompletedForLPARID(String lparID) {
        synchronized (blockExtDiscoveryForCreatedLPARIDMap) {
            CreateVSTask temp = new CreateVSTask();
            blockExtDiscoveryForCreatedLPARIDMap.put(lparID, temp.new LparDiscoveryStatus(false, true));
        }
    }

    /**
     * False both when there is no entry and when the entry is only blocked; createVS uses this to
     * decide whether to run extended discovery itself.
     */
    public static boolean isExtDiscoveryCompletedForLPARID(String lparID) {
        boolean returnValue = false;
        LparDiscoveryStatus theStatus = null;
        synchronized (blockExtDiscoveryForCreatedLPARIDMap) {
            theStatus = blockExtDiscoveryForCreatedLPARIDMap.get(lparID);
        }
        if (null != theStatus) {
            returnValue = theStatus.isDiscoveryCompleted();
        }
        return returnValue;
    }

    public static String listBlockExtDiscoveryForCreatedLPARIDMap() {
        String returnValue = "Contents of blockExtDiscoveryForCreatedLPARIDMap are: \n";
        Set<Map.Entry<String, LparDiscoveryStatus>> entries = null;
        synchronized (blockExtDiscoveryForCreatedLPARIDMap) {
            entries = blockExtDiscoveryForCreatedLPARIDMap.entrySet();
        }

        if (0 == entries.size()) {
            returnValue += "Map is empty.";
        }
        else {
            for (Iterator<Map.Entry<String, LparDiscoveryStatus>> e = entries.iterator(); e.hasNext();) {
                Map.Entry<String, LparDiscoveryStatus> next = e.next();
                returnValue += " LPARid = " + next.getKey();
                returnValue += " Discovery completed = " + next.getValue().isDiscoveryCompleted();
                returnValue += " Discovery skipped = " + next.getValue().isDiscoverySkipped() + "\n";
            }
        }

        return returnValue;
    }

    /**
     * Queries the cache for Server resources that equal all five values, using a built query
     * string. Returns null when the cache is missing or the query throws; otherwise returns the
     * array, which may be empty.
     */
    protected ResourceInstance[] checkExistence(String manufacturer, String machineType, String model, String serialNumber, String lparId) {
        final String METHODNAME = "checkExistence";
        if (logger.isLoggable(Level.FINEST)) {
            logger.entering(CLASSNAME, METHODNAME, new Object[] { manufacturer, machineType, model, serialNumber, lparId });
        }
        ResourceInstance[] servers = null;

        if (this.rcs == null) {
            logger.log(Level.WARNING, "ResourceCachingService is null");
        }
        else {
            String queryStr = "Manufacturer == '" + manufacturer + "' && " + "MachineType == '" + machineType + "' && " + "Model == '" + model + "' && " + "SerialNumber == '" + serialNumber + "'" + " && " + "VMID == '" + lparId + "'";
            if (logger.isLoggable(Level.FINEST)) {
                logger.finest("QueryString is " + queryStr);
            }

            ResourceListCriteria serverCriteria = new ResourceListCriteria("Server", null, queryStr);
            try {
                servers = this.rcs.getResources(serverCriteria);
                if ((servers != null) && (servers.length > 0)) {
                    if (logger.isLoggable(Level.WARNING)) {
                        logger.warning("Found Server is " + servers[0].getResourceReference());
                    }
                }
            }
            catch (ResourceCachingException e) {
                logger.severe("Received error in checkExistence: " + e.getMessage());
            }
        }

        if (logger.isLoggable(Level.FINEST)) {
            logger.exiting(CLASSNAME, METHODNAME);
        }
        return servers;
    }

    /**
     * Sets the IBM i virtual slots when the partition is not AIX.
     *
     * @throws Exception Indicates that an error occurred when setting the virtual slots.
     */
    protected void setIBMi() throws Exception {
        final String METHODNAME = "setIBMi";
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME);
        }
        // Only i5/OS partitions get virtual slot marking.
        if (!isAIX) {
            setIBMiVirtualSlots(hostMEP, this.vsmContext);
        }

        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME);
        }
    }
    
    /**
     * When no physical load source or alternate restart slot was given, picks the deploy request
     * flagged as load source (or the only request) and the one flagged as alternate load source.
     * It then rebuilds the client VSCSI and VFC entries from viosConnectionsCreated, marking the
     * adapters at those slots as required. Each adapter type is written to the profile only if it
     * contains a required adapter.
     */
    protected void setIBMiVirtualSlots(IManageableEndpoint hostMEP, VSMActivationContext vsmContext) 
    throws Exception {
        String METHODNAME = "setIBMiVirtualSlots";
        if ( logger.isLoggable( Level.FINER) ) logger.entering(CLASSNAME, METHODNAME, viosConnectionsCreated );
        
        //  Find the deploy parameters for the load source and the alternate restart device
        VSTaskCommon.DeployParms loadSourceParm = null;
        if ( userInputLoadSource == null ) {
            Iterator<VSTaskCommon.DeployParms> deployRequestsIter = deployRequests.values().iterator();
            while ( deployRequestsIter.hasNext() ) {
                VSTaskCommon.DeployParms parms = deployRequestsIter.next();
                if ( parms.isLoadSource() ) {
                    loadSourceParm = parms;    
                }
            }
            if ( loadSourceParm == null ) {
                Collection<VSTaskCommon.DeployParms> parms = deployRequests.values();
                if ( parms != null && parms.size() == 1 ) {
                    loadSourceParm = parms.iterator().next();    
                }
            }
        }

        VSTaskCommon.DeployParms altRestartParm = null;
        if ( userInputAltRestart == null ) {
            Iterator<VSTaskCommon.DeployParms> deployRequestsIter = deployRequests.values().iterator();
            while ( deployRequestsIter.hasNext() ) {
                VSTaskCommon.DeployParms parms = deployRequestsIter.next();
                if ( parms.isAltLoadSource() ) {
                    altRestartParm = parms;
                }
            }
        }
        
        if ( loadSourceParm != null || altRestartParm != null ) {
            String loadSourceClientSlot = (loadSourceParm != null)? loadSourceParm.getIBMiClientSlot(): ""; 
            String altRestartClientSlot = (altRestartParm != null)? altRestartParm.getIBMiClientSlot(): "";
            
            // Record virtual adapter slot information for all adapters in the LPAR
            clientVSCSIAdaps.clear();
            
            CSVRecord clientVFCAdaps = new CSVRecord();
            boolean writeVFC = false, writeVSCSI = false;
            
            Iterator<Map.Entry<String, CreateVSTaskCommon.Client2VIOSConnection>> iter
                = viosConnectionsCreated.entrySet().iterator();
            while ( iter.hasNext() ) {
                Map.Entry<String, Client2VIOSConnection> entry = iter.next();
                Client2VIOSConnection c2v = entry.getValue();
                String clientSlot = c2v.getClientSlot();
                String serverSlot = c2v.getServerSlot();
                String viosID = ResourceUtils.getLparIDForLpar(c2v.getViosMEP());
                if ( c2v.isNPIV() ) {
                    String wwpns = NPIVStorageResourceUtils.getWWPNsForVFCAdapter(
                            lparMEP.getObjectID(), clientSlot);
                    if ( logger.isLoggable(Level.FINEST ) )
                        logger.finest("clientslot ="+clientSlot
                                +" serverslot ="+serverSlot
                                +"viosID ="+viosID
                                +" wwpns ="+wwpns);
                    // An adapter is required when its client slot is the load source or the
                    // alternate restart slot; e.g. load source slot "5" marks only the adapter at
                    // slot 5.
                    if ( clientSlot.equals(loadSourceClientSlot) 
                            || clientSlot.equals(altRestartClientSlot) ) {
                        CSVRecord.append(clientVFCAdaps, viosID, 
                                LparContext.createVFCAdapterString(
                                        clientSlot, "client", viosID, serverSlot, wwpns, true), false);
                        writeVFC = true;
                    } else {
                        CSVRecord.append(clientVFCAdaps, viosID, 
                                LparContext.createVFCAdapterString(
                                        clientSlot, "client", viosID, serverSlot, wwpns, false), false);
                    }
                } else {
                    if ( clientSlot.equals(loadSourceClientSlot) 
                            || clientSlot.equals(altRestartClientSlot) ) {
                        CSVRecord.append(clientVSCSIAdaps, viosID, 
                                LparContext.createVSCSIAdapterString(
                                        clientSlot, "client", viosID, serverSlot, true), false);
                        writeVSCSI = true;
                    } else {
                        CSVRecord.append(clientVSCSIAdaps, viosID, 
                                LparContext.createVSCSIAdapterString(
                                        clientSlot, "client", viosID, serverSlot, false), false);
                    }
                }
            }

            if ( clientVSCSIAdaps.size() != 0 && writeVSCSI) {
                dashI.clear();
                if ( ! loadSourceClientSlot.isEmpty()) 
                    CSVRecord.append( dashI, "load_source_slot", loadSourceClientSlot, true);
                if ( ! altRestartClientSlot.isEmpty()) 
                    CSVRecord.append( dashI, "alt_restart_device_slot", altRestartClientSlot, true);
                CSVRecord.append(dashI, "virtual_scsi_adapters", clientVSCSIAdaps.toString(), true);
                dashI.setChuckHack();
                LparContext.writeProfile(Long.parseLong(newLparId), profileName, dashI, auth);
            }
            if ( clientVFCAdaps.size() != 0 && writeVFC) {
                dashI.clear();
                
                if ( ! loadSourceClientSlot.isEmpty()) {
                    CSVRecord.append( dashI, "load_source_slot", loadSourceClientSlot, true);
                }
                if ( ! altRestartClientSlot.isEmpty()) {
                    CSVRecord.append( dashI, "alt_restart_device_slot", altRestartClientSlot, true);
                }
                        
                CSVRecord.append(dashI, "virtual_fc_adapters", clientVFCAdaps.toString(), true);
                dashI.setChuckHack();
                LparContext.writeProfile(Long.parseLong(newLparId), profileName, dashI, auth);
            }
        }
        if ( logger.isLoggable(  Level.FINEST ) ) logger.exiting(CLASSNAME, METHODNAME);
    }

    /**
     * Sets the load source slot in the client profile when the load source is a virtual disk.
     * The client slot is found from the VIOS mapping of the physical volume backing the disk.
     */
    protected void setIBMiLoadSourceFromVirtualDisk(IManageableEndpoint hostMEP,
            VSMActivationContext vsmContext) throws Exception {
        // Finds the VIOS mapping of the load source volume's physical volume, marks that client
        // adapter required in the client's profile and sets load_source_slot. Only the first
        // volume is used, and the first VIOS with a mapping wins. Missing volumes, adapters or
        // mappings throw 150, 148 and 149, and 147 is thrown when there is no load source request.
        String METHODNAME = "setIBMiLoadSourceFromVirtualDisk";
        if ( logger.isLoggable( Level.FINER ) ) logger.entering(CLASSNAME, METHODNAME);
        
        if ( userInputLoadSource != null ) {
            if ( logger.isLoggable( Level.FINER ) ) 
                logger.exiting(CLASSNAME, METHODNAME, "No action taken, physical load source slot was specified");
            return;
        }
        
        VSTaskCommon.DeployParms loadSourceParm = null;
        Iterator<VSTaskCommon.DeployParms> deployRequestsIter = deployRequests.values().iterator();
        while ( deployRequestsIter.hasNext() ) {
            VSTaskCommon.DeployParms parms = deployRequestsIter.next();
            if ( parms.isLoadSource() ) {
                loadSourceParm = parms;    
            }
        }
        if ( loadSourceParm == null ) {
            Collection<VSTaskCommon.DeployParms> parms = deployRequests.values();
            if ( parms != null && parms.size() == 1 ) {
                loadSourceParm = parms.iterator().next();    
            }
        }
        
        if ( loadSourceParm != null ) {
            List< IManageableEndpoint > viosServers = MEUtils.getVIOSServers(hostMEP);
            String originalViosID = auth.getViosID();
            
            List<ResourceInstance> vols = loadSourceParm.getVolumes();
            
            boolean mappingFound = false;
            if ( vols.size() > 0 ) {
                ResourceInstance vol = vols.get(0);
                List<ResourceReference> physVolRefs = new ArrayList<ResourceReference>();
                
                // Existing physical volumes resolve through their storage volume, SAN volumes
                // through the SAN lookup, and a PhysicalVolume is used directly.
                if ( vol.getResourceType().equals("StorageVolume")) {
                    if (vol.getProperty("VolumeType") != null && 
                          Constants.VOLUME_TYPE_PV_EXISTING.equals(
                                  vol.getProperty("VolumeType").getValue()))
                      {
                        ResourceReference physVolRef = StorageResourceUtils
                                .getPhysicalVolumeForStorageVolume( Services.getRCS(),
                                        vol.getResourceReference() );
                        if ( physVolRef != null ) physVolRefs.add( physVolRef );
                    } else {
                        physVolRefs = StorageResourceUtils.getPhysicalVolumesForSANVolume(
                            vol.getResourceReference() );    
                    }
                } else if ( vol.getResourceType().equals("PhysicalVolume")) {
                    physVolRefs.add(vol.getResourceReference());
                }
                
                if ( physVolRefs == null || physVolRefs.size() == 0) {
                    String  dftMsg   = "There were no physical volumes for " + vol.getResourceName();
                    String  trnsMsg  = LogUtils.pMsgE("150", new Object[] { vol.getResourceName() }, dftMsg, CLASSNAME, METHODNAME); 
                    if ( vsmContext.getWriteLogs() && vsmContext.getContext() != null ) {
                        vsmContext.getContext().logMessage(trnsMsg,90,hostMEP);
                    }
                    logger.log( Level.SEVERE, dftMsg );                        
                    throw new VSMException( trnsMsg );
                }
                for ( ResourceReference physVolRef : physVolRefs ) {
                    for ( IManageableEndpoint viosServer : viosServers ) {
                        String viosID = ResourceUtils.getLparIDForLpar(viosServer);
                        auth.setViosID(viosID);
                        MapBeanList.MapBeanListPreload preload = MapBeanList.getMapPreLoads(auth);
                        MapBeanList mapBeanList = MapBeanList.getMapBeanList(preload, auth);
                        mapBeanList.generateSCSI();
                        MapBean mapBean = mapBeanList.getMapBeanForDevice( physVolRef.getResourceName() );
                        if ( mapBean != null ) {
                            mappingFound = true;    
                        } else {
                            continue;
                        }
                        
                        String clientLparID = Long.toString( mapBean.getRemoteLparId() );
                        int clientSlot = getClientSlot( clientLparID, viosID, mapBean, auth );
                        String profParms[] = {"virtual_scsi_adapters", "name"};
                        LssyscfgCmdCaller lssyscfg = new LssyscfgCmdCaller(auth);
                        List profResults = lssyscfg.getProfileInfo(profParms, 
                              Integer.parseInt(clientLparID), null);
                        if (lssyscfg.getExitValue() != 0 || profResults.size() == 0) {
                            Utils.handleCLIErrorRC(lssyscfg.toString(), 
                                  profResults, 221L);
                        }
                        Hashtable profResult = (Hashtable)profResults.get(0);
                        String lparProfileName = (String)profResult.get("name");
                        String vscsiAdaps = (String)profResult.get("virtual_scsi_adapters");
                        boolean needToChangeVScsiAdapters = false;
                        List<String> correctVScsiAdapsList = new ArrayList<String>();
                        
                        if ( vscsiAdaps == null || 
                                "none".equalsIgnoreCase(vscsiAdaps)) {
                            String  dftMsg   = "There were no virtual SCSI adapters found for profile " + lparProfileName;
                            String  trnsMsg  = LogUtils.pMsgE("148", new Object[] { lparProfileName }, dftMsg, CLASSNAME, METHODNAME); 
                            if ( vsmContext.getWriteLogs() && vsmContext.getContext() != null ) {
                                vsmContext.getContext().logMessage(trnsMsg,90,hostMEP);
                            }
                            logger.log( Level.SEVERE, dftMsg );                        
                            throw new VSMException( trnsMsg );
                        }
                        
                        CSVRecord vscsiCSVs = new CSVRecord(vscsiAdaps, true, ",");
                        Object vscsiStrs[] = vscsiCSVs.toArray();
                        for ( int i = 0; i < vscsiStrs.length; i++ ) {
                            CSVRecord adapCSV = new CSVRecord((String)vscsiStrs[i], true, "/");
                            VirtualScsiBean vScsiBean = new VirtualScsiBean( Long.parseLong(clientLparID), adapCSV); 
                            if ( vScsiBean.getSlotNum() == clientSlot ) {
                                if ( ! vScsiBean.isRequired() ) {
                                    // Mark the adapter as required
                                    needToChangeVScsiAdapters = true;
                                    String vscsiStr = (String)vscsiStrs[i];
                                    // Replaces the last two characters with "/1", so an entry
                                    // ending "/0" then ends "/1". An entry that is already
                                    // required is not re-added, but in that case the list is not
                                    // written.
                                    vscsiStr = vscsiStr.substring(0,vscsiStr.length()-2) + "/1";
                                    correctVScsiAdapsList.add(vscsiStr);
                                }
                            } else {
                                correctVScsiAdapsList.add( (String)vscsiStrs[i]);
                            }
                        }
                        CSVRecord dashI = new CSVRecord();
                        CSVRecord.append( dashI, "lpar_id", clientLparID, true);
                        CSVRecord.append( dashI, "name", lparProfileName, true);
                        
                        if ( needToChangeVScsiAdapters ) {
                            StringBuilder sb = new StringBuilder();
                            for ( int i = 0; i < correctVScsiAdapsList.size(); i++ ) {
                                sb.append(correctVScsiAdapsList.get(i));
                                if ( i !=  (correctVScsiAdapsList.size()-1) ) {
                                    sb.append(",");
                                }
                            }
                            CSVRecord.append( dashI, "virtual_scsi_adapters", sb.toString(), true);
                        }
                        CSVRecord.append( dashI, "load_source_slot", clientSlot, true);
                        
                        ChsyscfgCmdCaller chsyscfgcmd = new ChsyscfgCmdCaller(auth);               
                        List results = chsyscfgcmd.setProfileInfo(dashI);   
                        if (chsyscfgcmd.getExitValue() != 0) {
                            Utils.handleCLIErrorRC(chsyscfgcmd.toString(), 
                                  results, 233L);            
                        }
                        
                        if ( mappingFound ) {
                            break;    
                        }
                    }                
                    if ( mappingFound ) {
                        break;    
                    }
                }
                
                
                // Restores the VIOS selection before any error is thrown below.
                auth.setViosID(originalViosID);
                if ( ! mappingFound ) {
                    StringBuffer  names = new StringBuffer();
                    for ( int i = 0; i < physVolRefs.size(); i++ ) {
                        names.append(physVolRefs.get(i).getResourceName());
                        if ( i != (physVolRefs.size()-1)) {
                            names.append(",");
                        }
                    }
                    String  dftMsg   = "There were no client adapters backed by " + names;
                    String  trnsMsg  = LogUtils.pMsgE("149", new Object[] { names }, dftMsg, CLASSNAME, METHODNAME); 
                    if ( vsmContext.getWriteLogs() && vsmContext.getContext() != null ) {
                        vsmContext.getContext().logMessage(trnsMsg,90,hostMEP);
                    }
                    logger.log( Level.SEVERE, dftMsg );                        
                    throw new VSMException( trnsMsg );
                }
            }        
        } else {
            String  dftMsg   = "Cannot set the IBM i load source.  No physical slots "
                + "or virtual disks were selected as the load source.";
            String  trnsMsg  = LogUtils.pMsgE("147", null, dftMsg, CLASSNAME, METHODNAME); 
            if ( vsmContext.getWriteLogs() && vsmContext.getContext() != null ) {
                vsmContext.getContext().logMessage(trnsMsg,90,hostMEP);
            }
            logger.log( Level.SEVERE, dftMsg );                        
            throw new VSMException( trnsMsg );
        }
    }


	/**
	 * Sets the alternate restart device slot of the client LPAR profile to the client adapter
	 * backed by the alternate load source volume, unless a physical load source slot was specified.
	 * @param hostMEP
	 * @param vsmContext
	 * @throws Exception
	 */
	protected void setIBMiAltRestartFromVirtualDisk(IManageableEndpoint hostMEP, VSMActivationContext vsmContext)
		throws Exception {
		// Same procedure as the load source variant, for the last request flagged as alternate
		// load source, setting alt_restart_device_slot. It does nothing when no such request or no
		// volume exists.
		String METHODNAME = "setIBMiAltLoadSourceFromVirtualDisk";
        if( logger.isLoggable(Level.FINER) )
            logger.entering(CLASSNAME, METHODNAME);

		if (userInputAltRestart!=null) {
			if( logger.isLoggable(Level.FINER) )
				logger.exiting(CLASSNAME, METHODNAME, "No action taken, physical load source slot was specified");
			return;
		}
		
		VSTaskCommon.DeployParms altRestartParm = null;
		Iterator<VSTaskCommon.DeployParms> deployRequestsIter = deployRequests.values().iterator();
		
		while (deployRequestsIter.hasNext()) {
			VSTaskCommon.DeployParms parms = deployRequestsIter.next();
			if (parms.isAltLoadSource())
				altRestartParm = parms;
		}
		
		if (altRestartParm!=null) {

			List<IManageableEndpoint> viosServers = MEUtils.getVIOSServers(hostMEP);
			
			String originalViosID = auth.getViosID();
			
			List<ResourceInstance> vols = altRestartParm.getVolumes();						
			
			// tracks whether a client mapping was found
			boolean mappingFound = false;
			if (vols.size() > 0) {
				ResourceInstance vol = vols.get(0);
				List<ResourceReference> physVolRefs = new ArrayList<ResourceReference>();
				// For existing physical volumes, get the PhysicalVolume of the StorageVolume.
				// For SAN volumes, get the actual PhysicalVolume from StorageVolume/SPV association.
				if (vol.getResourceType().equals("StorageVolume")) {
					if (vol.getProperty("VolumeType")!=null &&
							Constants.VOLUME_TYPE_PV_EXISTING.equals(vol.getProperty("VolumeType").getValue())) {
						ResourceReference physVolRef = StorageResourceUtils.getPhysicalVolumeForStorageVolume(Services.getRCS(), vol.getResourceReference());
					if (physVolRef!=null) {
							physVolRefs.add(physVolRef);
						}
					} else {
						physVolRefs = StorageResourceUtils.getPhysicalVolumesForSANVolume(vol.getResourceReference());
					}
				} else if (vol.getResourceType().equals("PhysicalVolume")) {
					physVolRefs.add(vol.getResourceReference());
				} 
				
				if (physVolRefs!=null && physVolRefs.size()!=0) {
			 		for (ResourceReference physVolRef : physVolRefs) {
			 			// Loop through all the VIOS servers
			 			for (IManageableEndpoint viosServer : viosServers) {
			 				// Get viosID
			 				String viosID = ResourceUtils.getLparIDForLpar(viosServer);
			 				
			 				auth.setViosID(viosID);
			 				
			 			 	// Get mapBeans for VIOS
			 	     		MapBeanList.MapBeanListPreload preload = MapBeanList.getMapPreLoads(auth);
			 	     		MapBeanList mapBeanList = MapBeanList.getMapBeanList(preload, auth); 
			 	     		// Generate mappings from vscsi_adapter1 to vhostN for each mapping for this ViosID
			 	     		mapBeanList.generateSCSI();
			 	     		String resourceName = physVolRef.getResourceName();
			 	     		// Get mapBean for internal device
			 	     		MapBean mapBean = mapBeanList.getMapBeanForDevice(resourceName);
			 	     		if (mapBean == null) {
			 	     			continue;
			 	     		}
			 	     		// Got a map bean for the physical volume, indicate success
			 	     		mappingFound = true;
			 	            
			 	     		// Get the LPAR ID of the client to which this device is attached.
			 	     		String clientLparID = Long.toString(mapBean.getRemoteLparId());
			 	     		// Get the slot number for the client
			 	     		int clientSlot = getClientSlot(clientLparID, viosID, mapBean, auth);
			 		        // Get the profile name and virtual SCSI adapters for the lparID
			 	     		String[] profParms = new String[] {
			 	     			"virtual_scsi_adapters", 
			 	     			"name"			    			
			 	     		};
			 	     		LssyscfgCmdCaller lssyscfg = new LssyscfgCmdCaller(auth);
			 				List profResults = lssyscfg.getProfileInfo(profParms, Integer.parseInt(clientLparID), null);
							if (lssyscfg.getExitValue() != 0 || profResults.size() == 0) {
								Utils.handleCLIErrorRC(lssyscfg.toString(), profResults, 221L);
							}						
							Hashtable profResult = (Hashtable) profResults.get(0);
							String lparProfileName = (String) profResult.get("name");
							String vscsiAdaps = (String) profResult.get("virtual_scsi_adapters");
							// 0=100/clientid/serverid/clienttype/redundant/accpath/vioslpario/0,0/0,0/0
							boolean needToChangeVScsiAdapters = false;
							List<String> correctVScsiAdapsList = new ArrayList<String>();
							if (vscsiAdaps == null || "none".equalsIgnoreCase(vscsiAdaps)) {
								String dftMsg = "There were no virtual SCSI adapters found for profile " + lparProfileName;
								String trnsMsg = LogUtils.pMsgE("148", new Object[] { lparProfileName }, dftMsg, CLASSNAME, METHODNAME);
								if (vsmContext.getWriteLogs() && vsmContext.getContext()!=null)
									vsmContext.getContext().logMessage(trnsMsg, 90, hostMEP);
								logger.log(Level.SEVERE, dftMsg);
								throw new VSMException(trnsMsg);
							}
			 		        CSVRecord vscsiCSVs = new CSVRecord(vscsiAdaps, true, ",");
							Object [] vscsiStrs = vscsiCSVs.toArray();
							for (int i = 0; i < vscsiStrs.length; i++) {
			 		            CSVRecord adapCSV = new CSVRecord((String)vscsiStrs[i], true, "/");				 		            
				 		        VirtualScsiBean vScsiBean = new VirtualScsiBean(Long.parseLong(clientLparID), adapCSV);
				 		        if (vScsiBean.getSlotNum() == clientSlot) {
				 		        	// found the adapter for the client slot, determine if it is set up as 'required'
				 		        	if (!vScsiBean.isRequired()) {
					 		        	// found an adapter which is not set as required, so construct new one
					 		        	needToChangeVScsiAdapters = true;
					 		        	String vscsiStr = (String)vscsiStrs[i];
					 		        	vscsiStr = vscsiStr.substring(0, vscsiStr.length() - 2);
					 		        	vscsiStr = vscsiStr + "/1";
					 		        	correctVScsiAdapsList.add(vscsiStr); 		        					 		        							 		        
				 		        	} // end if not required
				 		        } else { // not adapter for current client slot
				 		        	// just store this adapter to be rebuilt
				 		        	correctVScsiAdapsList.add((String)vscsiStrs[i]);
				 		        }
							} // of for each vscsi adap
							// If all adapters are already required, the adapter list is left unchanged
														
							// set the properties for the lpar profile
							CSVRecord dashI = new CSVRecord();
							CSVRecord.append(dashI, "lpar_id", clientLparID, true);
							CSVRecord.append(dashI, "name", lparProfileName, true);
							if (needToChangeVScsiAdapters) {
								StringBuilder sb = new StringBuilder();
								for (int i = 0; i < correctVScsiAdapsList.size(); i++) {	
									sb.append(correctVScsiAdapsList.get(i));
									if (i != correctVScsiAdapsList.size() - 1)
										sb.append(",");
								}
								CSVRecord.append(dashI, "virtual_scsi_adapters", sb.toString(), true);		
							}
							// The slot of the matched adapter is used even if that adapter was
							// already required.
							CSVRecord.append(dashI, "alt_restart_device_slot", Integer.valueOf(clientSlot), true);
							ChsyscfgCmdCaller chsyscfgcmd = new ChsyscfgCmdCaller(auth);
							List results = chsyscfgcmd.setProfileInfo(dashI);
							if (chsyscfgcmd.getExitValue() != 0) {
								Utils.handleCLIErrorRC(chsyscfgcmd.toString(), results, 233L);
							}
							// Setting altrestartdevice slot succeeded, just break out of physical volume loop, 
							// and clean up for virtual IO server.
			 	     		if (mappingFound) {
			 	     			break;
			 	     		}    
			 			 } // end for virtual IO servers
			 		 	if (mappingFound) {
			 		 		break;
			 		 	}
			 		}
			 		
			 		// set the viosID back
			 		auth.setViosID(originalViosID);
			 		
		     		// Check if mapping was found.
		     		if (!mappingFound) {
		     			StringBuffer names = new StringBuffer();
		     			for (int i = 0; i < physVolRefs.size(); i++ ) {
		     				names.append(physVolRefs.get(i).getResourceName());
		     				if (i != physVolRefs.size() - 1)
		     					names.append(",");
		     			}
		     			String dftMsg = "There were no client adapters backed by " + names;
						String trnsMsg = LogUtils.pMsgE("149" , new Object[] { names }, dftMsg, CLASSNAME, METHODNAME);
						if (vsmContext.getWriteLogs() && vsmContext.getContext()!=null)
							vsmContext.getContext().logMessage(trnsMsg, 90, hostMEP);
						logger.log(Level.SEVERE, dftMsg);
						throw new VSMException(trnsMsg);		     					     							     	    				
		    		}
				} else {
					String dftMsg = "There were no physical volumes for " + vol.getResourceName();
					String trnsMsg = LogUtils.pMsgE("150" , new Object[] { vol.getResourceName() }, dftMsg, CLASSNAME, METHODNAME);
					if (vsmContext.getWriteLogs() && vsmContext.getContext()!=null)
						vsmContext.getContext().logMessage(trnsMsg, 90, hostMEP);
					logger.log(Level.SEVERE, dftMsg);
					throw new VSMException(trnsMsg);
				}
			}
		}
	}
	
	
	/**
	  * Updates the virtual server power management capabilities property.  A capability bit is
	  * turned on when its flag is 1 and off otherwise; the property is only set when at least
	  * one flag is 1.
	  * @param lparMEP The virtual server for which the property is being updated
	  * @param RRCapable	A flag indicating if the virtual server can Restart Resources or not
	  * @param SRCapable	A flag indicating if the virtual server can suspend/resume
	  */
	 private void updateVSPowerMgmtCapabilities(IManageableEndpoint lparMEP, int RRCapable, int SRCapable) throws VSMException {
		 String METHODNAME = "updateVSPowerMgmtCapabilities";
		 String parameters = "lparOId = " + lparMEP.getObjectID() + ", RRCapable = " + RRCapable + ", SRCapable = " + SRCapable;
		 if (logger.isLoggable(Level.FINER)) 
			logger.entering(CLASSNAME, "updateVSPowerMgmtCapabilities", parameters);
		 
		 // Update property to indicate RR and SR capabilities
		 BitMask bitmask = new BitMask();
		 // Example: RRCapable 1 with SRCapable 0 sets bit 3 only, and SRCapable 1 turns on bits 4
		 // and 5. With both flags 0 nothing is written, so the existing property stays.
		 boolean havePowerMgmtCapabilitiesData = false; 

		 // We're expecting values 1 or 0 from HMC for the capabilities
		 if (SRCapable == 1) { 
			 bitmask.turnOnBit(4);
			 bitmask.turnOnBit(5);
			 havePowerMgmtCapabilitiesData = true;
		 } else {
			 bitmask.turnOffBit(4);			 
			 bitmask.turnOffBit(5);
		 }
		 if (RRCapable == 1) {
			 bitmask.turnOnBit(3);
			 havePowerMgmtCapabilitiesData = true;
		 } else
			 bitmask.turnOffBit(3);

		 // should only update if had valid RR and/or SR data.
		 if ( havePowerMgmtCapabilitiesData) {
			 if( logger.isLoggable(Level.FINEST) )
				 logger.logp(Level.FINEST, CLASSNAME, "updateVSPowerMgmtCapabilities", "Setting PowerMgmtCapabilities to: " + bitmask);
			 try {
				 lparMEP.setProperty(new Property("PowerMgmtCapabilities", bitmask, 19));
			 } catch (ResourceCollectionException e) {
				 logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, e.getLocalizedMessage(), e);
				 throw new VSMException(e);
			 }
		 }
		
		 if (logger.isLoggable(Level.FINER))
			 logger.exiting(CLASSNAME, METHODNAME, "lparMEP:" + lparMEP);
	 }
	 
	 /**
	  * Adds a uses relation from the partition to each physical volume returned by the HMC lookup,
	  * marks each one with IsReservedStorageDevice, and saves them all in one changeResources
	  * call. Errors are logged at FINEST and not rethrown, so createVS goes on.
	  */
	 private void setLparUsesPhysicalVolumeRelationship(IManageableEndpoint lparMEP) {
		 String METHODNAME = "setLparUsesPhysicalVolumeRelationship";
		 String parameters = "lparOId = " + lparMEP.getObjectID();
		 if (logger.isLoggable(Level.FINER))
			 logger.entering(CLASSNAME, "setLparUsesPhysicalVolumeRelationship", parameters);
		 
		 ResourceCachingService rcs = Services.getRCS(); 
		 
		 try {
			// For each physical volume, have the LPAR "uses" it.
			// Set the 'IsReservedStorageDevice' property for the physical volumes to true
			ResourceInstance[] instances = RemoteRestartHMCCommonUtilities.getPhysicalVolumesFromHMCAPILookup(lparMEP, null);
			
			// Add a relation to each physical volume that this lpar is using
            for( ResourceInstance instance : instances ) {
            	RelationshipInstance usesInst = Relationship.create(RscUtils.getResource(lparMEP), 
            			"uses", instance);
            	rcs.addRelationship(usesInst);            	
            	instance.setProperty(new Property("IsReservedStorageDevice", Boolean.valueOf(true), 15));		
            }		
            rcs.changeResources( instances );
		 } catch (VSMException ex) {
				logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Unable to determine if the LPAR is using a reserved storage device.", ex);
		 } catch (ResourceCachingException ex) {
			 	logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Unable to create the LPAR uses reserved storage device relationship.", ex);
		 } catch (ResourceCollectionException e) {
			 logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Unable to set the 'IsReservedStorageDevice' property on the physical volume.", e);
		 }							
		 
		 if (logger.isLoggable(Level.FINER))
			 logger.exiting(CLASSNAME, "setLparUsesPhysicalVolumeRelationship", parameters);		 
	 }// createVethAdapterString
}
