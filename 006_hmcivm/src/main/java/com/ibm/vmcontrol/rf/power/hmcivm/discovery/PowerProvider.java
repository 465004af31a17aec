/*
 * Answers UIM enumeration requests for a POWER host by running SSH command-line discovery once per
 * UIMContext and turning the gathered data into named instances of the requested class.
 * enumerateInstances caches each stage in the context: manager version, HMC flag, CLIData,
 * VIOSCLIData, FCCLIData, relocation flag, server instances and failure flag. The first call in a
 * context does the scans, and later calls for other classes only convert. A cached failure flag
 * makes each later call in that context throw at once. The static
 * ResourceUtils.hmcivmInventoriesInProgress map holds the host's MTMS and scan start time, and
 * failure paths that abandon the host remove it. initialize must run first, because the server
 * listing and every relationship conversion go through the stored provider operations.
 */
package com.ibm.vmcontrol.rf.power.hmcivm.discovery;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.uim.provider.utils.NamedInstanceEnumerator;
import com.ibm.tivoli.uim.enums.UIMNamedInstanceEnumerator;
import com.ibm.tivoli.uim.model.UIMAccessDeniedException;
import com.ibm.tivoli.uim.model.UIMClass;
import com.ibm.tivoli.uim.model.UIMContext;
import com.ibm.tivoli.uim.model.UIMFailedException;
import com.ibm.tivoli.uim.model.UIMInvalidParameterException;
import com.ibm.tivoli.uim.model.UIMNamedInstance;
import com.ibm.tivoli.uim.model.UIMNotSupportedException;
import com.ibm.tivoli.uim.model.UIMTimedOutException;
import com.ibm.tivoli.uim.operations.UIMProviderOperations;
import com.ibm.tivoli.uim.provider.UIMInstanceProviderAdapter;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.Services;
import com.ibm.vmcontrol.rf.power.discovery.DiscoveryUtils;
import com.ibm.vmcontrol.rf.power.hmcivm.common.Utils;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;
import com.ibm.vmcontrol.rf.power.resources.ResourceUtils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;
import com.ibm.vmcontrol.rf.power.utilities.MessageUtils;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class PowerProvider extends UIMInstanceProviderAdapter
{

	/**
	 * Returns a constant notice text; discovery does not depend on it.
	 */
	public static String copyright()
	{ 
		return "\n\nLicensed Materials - Property of IBM\nPackage: com.ibm.library.graphics\n(C) Copyright IBM Corp. 2007, 2012. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n"; 
	} 

	/**
	 * Set by initialize and cleared by terminate. enumerateInstances uses it to list servers and
	 * to build every relationship instance, so it is null if enumeration reaches those steps
	 * before initialize or after terminate.
	 */
	private UIMProviderOperations operations = null;

	private static final String CLASSNAME = PowerProvider.class.getName();
	private static final String LOGGER = CLASSNAME;
	/**
	 * Static logger shared by all provider instances, named after this class and given the "Power"
	 * label that is passed to CommonLogger.
	 */
	private static final CommonLogger logger = new CommonLogger(Logger
			.getLogger(CLASSNAME), "Power");

	/**
	 * Stores the provider operations used for later enumerations.
	 * 
	 * @param providerOperations
	 * @param providerInstance
	 */
	public void initialize(UIMProviderOperations providerOperations,
			UIMNamedInstance providerInstance) throws UIMAccessDeniedException,
			UIMFailedException
	{
		logger.entering(CLASSNAME, "initialize");
		// Only keeps the reference. No connection is opened here; scanning waits until the first
		// enumeration in a context.
		this.operations = providerOperations;
		logger.exiting(CLASSNAME, "initialize");
	}

	/**
	 * Releases the provider operations.
	 */
	public void terminate() throws UIMFailedException
	{
		logger.entering(CLASSNAME, "terminate");
		// After this, any enumeration that reaches the server listing or a relationship finds
		// operations null.
		this.operations = null;
		logger.exiting(CLASSNAME, "terminate");
	}

	/**
	 * An enumeration of instances that the provider is hosting. A single bootstrap instance class can have one or more UIMNamedInstance of one
	 * or more class types. Some of the UIMNamedInstance provided by bootstrap instance may
	 * be having relationships.
	 * 
	 * @param uimClass
	 * @param deepProperties
	 * @param includeQualifiers
	 * @param includeClassOrigin
	 * @param propertyList
	 * @param context
	 * @return the instances of the requested class
	 */
	@SuppressWarnings("unchecked")
	public UIMNamedInstanceEnumerator enumerateInstances(
			final UIMClass uimClass, boolean deepProperties,
			boolean includeQualifiers, boolean includeClassOrigin,
			String[] propertyList, final UIMContext context)
			throws UIMAccessDeniedException, UIMNotSupportedException,
			UIMInvalidParameterException, UIMTimedOutException,
			UIMFailedException
	{

		// Only classic inventory mode is served. In any other mode each request is refused before
		// context data is read or a connection is made.
		if (!DiscoveryUtils.isClassicInventory())
			throw new UIMNotSupportedException(
					"CCE provider no longer supported.");
		final String METHODNAME = "enumerateInstances";
		
		// Each of these starts empty and may be replaced from the context below, so null later
		// means that stage has not run yet in this context. The flags are Boolean objects, so a
		// key missing from the context reads back as null rather than false.
		VIOSCLIData viosCliInfo = null;
		CLIData cliInfo = null;
		FCCLIData fcCliInfo = null;
		UIMNamedInstanceEnumerator enumer = null;
		ArrayList<UIMNamedInstance> csClassInfoArray = null;
		SSHAuthHandle auth = null;
		String version = null;
		Boolean isHMC = false;
		Boolean isRelocating = false;
		Boolean isFailed = false;
		String mtms = null;


		logger.entering(CLASSNAME, METHODNAME);

		if (context != null)
		{
			// Read the discovery data already cached in the context.
			cliInfo = (CLIData) context.getValue("cliPowerInformation");
			if (cliInfo != null)
			{
				// The MTMS of an already scanned host is taken from the cached CLIData. The
				// failure paths below need it to drop the host's in-progress entry even when this
				// call opens no SSH handle.
				mtms = cliInfo.getMTMS();
			}
			viosCliInfo = (VIOSCLIData) context
					.getValue("viosCliPowerInformation");
			fcCliInfo = (FCCLIData) context
					.getValue("fcCliPowerInformation");
			csClassInfoArray = (ArrayList<UIMNamedInstance>) context
					.getValue("ComputerSystemPowerInformation");
			version = (String) context.getValue("cliPowerVersion");
			isHMC = (Boolean) context.getValue("cliPowerIsHMC");
			isRelocating = (Boolean) context
					.getValue("cliPowerIsRelocating");
			isFailed = (Boolean) context.getValue("cliPowerIsFailed");
			// A failure cached by an earlier call in this context ends this call before any
			// connection is made. The host's in-progress entry is removed if its MTMS is known.
			if (isFailed != null && isFailed)
			{
				if (mtms != null)
					ResourceUtils.hmcivmInventoriesInProgress.remove(mtms);
				throw new UIMFailedException();
			}
			// A relationship is refused until a resource call in this context has cached CLIData.
			// Supported resource classes and relationships fall through to the scans. Any other
			// class gets an empty enumerator here, without connecting or touching the in-progress
			// map.
			if (cliInfo == null && Utilities.isRelationship(uimClass))
			{
				throw new UIMNotSupportedException("Relationship "
						+ uimClass.getClassName()
						+ " not valid without a resource.");
			}
			else if (Utilities.isRelationship(uimClass)
					|| Utilities.isSupportedClass(uimClass))
			{
			}
			else
			{
				if (logger.isLoggable(Level.FINEST))
					logger.finest("Unsupported class: "
							+ uimClass.getClassName());
				enumer = new NamedInstanceEnumerator(
						new UIMNamedInstance[] {});
				return enumer;
			}

		}

		// A null version means this context has not yet looked up the platform manager. The lookup
		// also records whether the manager is an HMC, and both results are cached, so it runs once
		// per context.
		if (version == null)
		{
			IManageableEndpoint tgt;
			try
			{
				tgt = Utilities.getTargetMEP(context);
				IManageableEndpoint hmc = MEUtils.getPlatformManagerMEP(tgt);
				version = MEUtils.getPlatformManagerVersion(Services.getRCS(),
						hmc);
				// A missing version is stored as an empty string so the cached value is non-null
				// and later calls skip this lookup.
				if (version == null)
					version = ""; //$NON-NLS-1$
				context.putKeyValue("cliPowerVersion", version);

				// Both branches cache the flag, so after a successful lookup the supported-version
				// check below always sees a non-null isHMC.
				if (MEUtils.isHMCMep(hmc))
				{
					isHMC = true;
					context.putKeyValue("cliPowerIsHMC", isHMC);
				}
				else
				{
					isHMC = false;
					context.putKeyValue("cliPowerIsHMC", isHMC);
				}
			}
			catch (Throwable e)
			{
				// Any Throwable from resolving the target endpoint, the manager or its version
				// lands here. The message is appended to the ATKSRVMessages list, which the
				// context must already hold as an ArrayList. The context is then marked failed,
				// both through Utilities and through the cached flag, so later calls stop early.
				if (logger.isLoggable(Level.WARNING))
					logger.warning("Caught an Exception trying to get the version " + e);
				String msg = MessageUtils.loadMessage("ERROR_LOOKUP_VERSION_EXCEPTION",
						new Object[]
						{ e.getLocalizedMessage() },
						"Power Extended Discovery version lookup failure "
								+ e.getLocalizedMessage());
				((ArrayList<String>) context.getValue("ATKSRVMessages")).add(msg);
				Utilities.setContextFailure(context, "Server");
				isFailed =true;
				context.putKeyValue("cliPowerIsFailed", isFailed);
				if (mtms != null)
					ResourceUtils.hmcivmInventoriesInProgress.remove(mtms);
				throw new UIMNotSupportedException("");
			}
		}

		// Scanning proceeds only for a version that Utils.isSupportedVersion accepts for this
		// manager type. A null isHMC, which can occur when the version came from the context
		// without the flag, goes to the unsupported branch at the end.
		if ((isHMC != null) && Utils.isSupportedVersion(version, isHMC))
		{

			// Get CLIData Map
			Long timeStarted = System.currentTimeMillis();
			// CLIData is the base scan. The VIOS and FC scans below read its root table and LPAR
			// IDs, so it must be present, either from the context or from this block, before they
			// run.
			if (cliInfo == null && context != null)
			{
				try
				{
					if (auth == null)
					{
						// The handle is opened on first need and shared by all three scans in this
						// call. If getAuthHandle throws, auth stays null, and the catch reports
						// the SSH access info instead of an MTMS.
						auth = getAuthHandle(context);
						mtms = auth.getMtms();
					}
					// Registers the host as being inventoried, keyed by the MTMS read from the
					// handle, before the base scan starts.
					ResourceUtils.hmcivmInventoriesInProgress.put(mtms,timeStarted);
					cliInfo = scan(auth, version, context);
					// The base scan has run, but discovery continues only when the host reports
					// the state "Operating". For any other state, a message naming the host and
					// its state goes to ATKSRVMessages, and the context is marked failed both
					// ways.
					if (cliInfo != null
							&& !"Operating".equals(cliInfo.getHostState()))
					{

						logger.warning("Unable to perform extended discovery on POWER system "
								+ auth.getMtms()
								+ ": Host is not in appropriate state. ("
								+ cliInfo.getHostState() + ")");
						((ArrayList<String>) context.getValue("ATKSRVMessages")).add("Unable to perform extended discovery on POWER system "
								+ auth.getMtms()
								+ ": Host is not in appropriate state. (" + cliInfo.getHostState() + ")");
						Utilities.setContextFailure(context, "Server");        
						isFailed =true;
						context.putKeyValue("cliPowerIsFailed", isFailed);
						if (mtms != null)
							ResourceUtils.hmcivmInventoriesInProgress.remove(mtms);
						// This throw sits inside the try, so the catch below also handles it: it
						// logs again, releases the handle, sets the flag and throws a new
						// UIMFailedException.
						throw new UIMFailedException();
					}
				}
				catch (Exception e)
				{

					// With a handle, the failure came from scanning, and the warning names the
					// host MTMS. Without one, opening or filling the handle failed, and the
					// message names the SSH access info when the context holds it as a String.
					if (auth != null)
					{
						logger.warning("Unable to perform extended discovery on POWER system "
								+ auth.getMtms() + ": " + e.getMessage());
					}
					else
					{
						if ((context.getValue("AccessInfo.SSH") != null)
								&& 
								(context.getValue("AccessInfo.SSH") instanceof String))
						{
							((ArrayList<String>) context
									.getValue("ATKSRVMessages")).add("Unable to connect with the access info to "
									+ (String) context.getValue("AccessInfo.SSH") 
											+ ", error is: " + e.getMessage());
							Utilities.setContextFailure(context, "Server");
						}
						else
						{
							logger.warning("Unable to connect with access info.  It is null.");
						}
					}

					logger.logp(Level.SEVERE, CLASSNAME, METHODNAME,
							"Unable to perform extended discovery on POWER system ", e);

					// The connection is released on this fatal path because the handle is local to
					// this call and would otherwise stay open.
					if (auth != null)
					{
						Utils.releaseConnection(auth);
					}
					isFailed =true;
					context.putKeyValue("cliPowerIsFailed", isFailed);
					if (mtms != null)
						ResourceUtils.hmcivmInventoriesInProgress.remove(mtms);
					throw new UIMFailedException();
				}
				logger.info("POWER Extended Discovery - START");
				// Caching CLIData lets later calls in this context skip the base scan, and lets
				// relationship classes pass the check near the top.
				context.putKeyValue("cliPowerInformation", cliInfo);
			}

			if (viosCliInfo == null && context != null)
			{
				// cliInfo is non-null here, either cached or just built by scan, because a failed
				// base scan throws before this point.
				Hashtable<String, List<?>> hTable = cliInfo.getRootTable();
				try
				{
					if (auth == null)
					{

						auth = getAuthHandle(context);
						mtms = auth.getMtms();

					}
					// Re-registering the same MTMS overwrites the entry with the same start time.
					ResourceUtils.hmcivmInventoriesInProgress.put(mtms,timeStarted);
					viosCliInfo = scanVIOS(version, auth, cliInfo, hTable, context);

				}
				catch (Exception e)
				{
					// Unlike the base and FC scans, a VIOS failure is not fatal. The handle stays
					// open for the FC scan, and neither the failure flag nor the in-progress
					// removal is applied.
					if (auth != null)
					{
						logger.warning("Unable to perform extended discovery on POWER system "
								+ auth.getMtms() + ": " + e.getMessage());
					}
					else
					{
						if ((context.getValue("AccessInfo.SSH") != null)
								&&
								(context.getValue("AccessInfo.SSH") instanceof String))
						{

							((ArrayList<String>) context
									.getValue("ATKSRVMessages")).add("Unable to connect with access info"
									+ (String) context.getValue("AccessInfo.SSH") 
											+ ", error is: " + e.getMessage());
							Utilities.setContextFailure(context, "Server");

							logger.warning("Unable to connect to the ip "
									+ (String) context.getValue("AccessInfo.SSH") 
									+ ", error is: failed authentication");

						}
						else
						{
							logger.warning("Unable to connect with access info.  It is null.");
						}
					}

					logger.logp(Level.SEVERE, CLASSNAME, METHODNAME,
							"Unable to perform extended discovery on POWER system ", e);
					// Continue so that the remaining classes can still be populated.

					// Toss an empty CLIData to allow relations
					// with other Correct Data to continue on
					viosCliInfo = new VIOSCLIData();
				}
				// After a failure, an empty VIOSCLIData is cached here, so later calls in this
				// context do not retry the VIOS scan.
				context.putKeyValue("viosCliPowerInformation", viosCliInfo);

			}
			
			// A failed FC scan, unlike the VIOS scan, releases the handle, sets the cached failure
			// flag and throws, so each later call in this context fails too.
			if (fcCliInfo == null && context != null)
			{
				
				try
				{
					if (auth == null)
					{

						auth = getAuthHandle(context);
						mtms = auth.getMtms();

					}
					ResourceUtils.hmcivmInventoriesInProgress.put(mtms,timeStarted);
					fcCliInfo = fcScan(auth, cliInfo, context);

				}
				catch (Exception e)
				{
					// The raw cause is logged at fine level first; the warnings below add the host
					// or access-info context.
					logger.fine("Unable to connect "+e.getMessage());
					if (auth != null)
					{
						logger.warning("Unable to perform extended discovery on POWER system "
								+ auth.getMtms() + ": " + e.getMessage());
					}
					else
					{
						if ((context.getValue("AccessInfo.SSH") != null)
								&&
								(context.getValue("AccessInfo.SSH") instanceof String))
						{

							((ArrayList<String>) context
									.getValue("ATKSRVMessages")).add("Unable to connect with access info"
									+ (String) context.getValue("AccessInfo.SSH") 
											+ ", error is: " + e.getMessage());
							Utilities.setContextFailure(context, "Server");

							logger.warning("Unable to connect with access info "
									+ (String) context.getValue("AccessInfo.SSH") 
									+ ", error is: " + e.getMessage());

						}
						else
						{
							logger.warning("Unable to connect with access info.  It is null.");
						}
					}

					logger.logp(Level.SEVERE, CLASSNAME, METHODNAME,
							"Unable to perform extended discovery on POWER system ", e);

					if (auth != null)
					{
						Utils.releaseConnection(auth);
					}
					isFailed =true;
					context.putKeyValue("cliPowerIsFailed", isFailed);
					if (mtms != null)
						ResourceUtils.hmcivmInventoriesInProgress.remove(mtms);
					throw new UIMFailedException();
				}
				logger.info("POWER Extended Discovery - START");
				context.putKeyValue("fcCliPowerInformation", fcCliInfo);

			}


			if (isRelocating == null)
			{
				// A null flag means relocation has not been checked in this context. The
				// separators '-' and '*' in the MTMS become '.', so 8233-E8B*10ABCDE is looked up
				// as 8233.E8B.10ABCDE.
				String hostMtms = auth.getMtms().replace('-', '.').replace('*', '.');
				
				isRelocating = Services.getRelocatingCachingService()
						.checkRelocating(hostMtms);
				context.putKeyValue("cliPowerIsRelocating",
						isRelocating);
				// A relocating host is reported once, in ATKSRVMessages and the log, and marked
				// failed through Utilities.setContextFailure. The cached failure flag is not set,
				// but the cached true relocation flag stops later calls below.
				if (isRelocating)
				{
					((ArrayList<String>) context
							.getValue("ATKSRVMessages")).add("Unable to perform extended discovery on POWER system "
							+ auth.getMtms()
							+ ".  Discovery not allowed on host during relocation processing.");
					Utilities.setContextFailure(context, "Server");

					logger.warning("Unable to perform extended discovery on POWER system "
							+ auth.getMtms()
							+ ".  Discovery not allowed on host during relocation processing.");

				}
			}

			// Stop discovery on this HMC/Box if we are relocating. 
			if (isRelocating)
			{
				// Because the true flag stays cached, each later call in this context that gets
				// this far also ends here with UIMNotSupportedException, after releasing any
				// handle it opened.
				if (auth != null)
				{
					Utils.releaseConnection(auth);
				}
				if (mtms != null)
					ResourceUtils.hmcivmInventoriesInProgress.remove(mtms);
				throw new UIMNotSupportedException("");
			}

			// Release the connection once the CLI data has been collected.
			if (auth != null)
			{
				Utils.releaseConnection(auth);
			}

			// The source enumerator is kept outside the try so it can be closed after its
			// instances are copied.
			UIMNamedInstanceEnumerator csClassInfo = null;
			// Servers are listed once per context through the provider operations, for
			// Utilities.SERVER_CP. If the call itself throws, null is cached and the next call
			// tries again. A failure partway through iteration caches the instances read so far.
			if (csClassInfoArray == null && context != null)
			{
				try
				{
					csClassInfo = operations.enumerateInstances(
							Utilities.SERVER_CP, true, true, false, false,
							null, context);
					csClassInfoArray = new ArrayList<UIMNamedInstance>();
					UIMNamedInstance sourceInst = csClassInfo
							.getNextUIMNamedInstance();

					while (sourceInst != null)
					{

						csClassInfoArray.add(sourceInst);
						sourceInst = csClassInfo.getNextUIMNamedInstance();

					}
				}
				catch (Exception e)
				{
					logger.finest("Unable to enumerateInstances "+e.getMessage());
				}
				context.putKeyValue("ComputerSystemPowerInformation",
						csClassInfoArray);
				// Closed only after all instances have been copied into the list, and skipped when
				// the listing threw before returning.
				if (csClassInfo != null)
					csClassInfo.close();

			}

			if (logger.isLoggable(Level.FINEST))
				logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Classname is "+uimClass.getClassName());
			try
			{
				// The requested class is matched case-insensitively. It is compared first with
				// resource class constants, whose converters read the cached scan data, then with
				// fixed relationship names that are built through Utilities.convertRelationship
				// and the provider operations. The first match wins.
				if (uimClass.getClassName().equalsIgnoreCase(
						Utilities.RSC_POOL_CP.getClassName()))
				{
					ArrayList<UIMNamedInstance> list = new ArrayList<UIMNamedInstance>();
					// One resource pool class holds both kinds: memory pools are added first, then
					// processor pools, in a single enumerator.
					list.addAll(Utilities.convertMemoryPool(cliInfo, uimClass,
							context));
					list.addAll(Utilities.convertProcessorPool(cliInfo,
							uimClass, context));
					enumer = Utilities.getNamedInstanceEnumerator(list);
				}
				else if (uimClass.getClassName().equalsIgnoreCase(
						Utilities.VIRT_SYS_SET_CP.getClassName()))
				{
					enumer = Utilities.convertVirtualSystemSettings(cliInfo,
							uimClass, context);
				}
				else if (uimClass.getClassName().equalsIgnoreCase(
						Utilities.FILESYSTEM_CP.getClassName()))
				{
					ArrayList<UIMNamedInstance> list = new ArrayList<UIMNamedInstance>();
					// File systems and files are built from file-backed storage in the VIOS data.
					// File systems also take the base data.
					list
							.addAll(Utilities
									.convertFileSystemForFileBackedStorage(
											viosCliInfo, cliInfo, uimClass,
											context));
					enumer = Utilities.getNamedInstanceEnumerator(list);
				}
				else if (uimClass.getClassName().equalsIgnoreCase(
						Utilities.FILE_CP.getClassName()))
				{
					ArrayList<UIMNamedInstance> list = new ArrayList<UIMNamedInstance>();
					list.addAll(Utilities.convertFileForFileBackedStorage(
							viosCliInfo, uimClass, context));
					enumer = Utilities.getNamedInstanceEnumerator(list);
				}
				else if (uimClass.getClassName().equalsIgnoreCase(
						Utilities.RSC_ALLOC_SET_CP.getClassName()))
				{
					enumer = Utilities.convertResourceAllocationSettings(
							cliInfo, uimClass, context);
				}
				else if (uimClass.getClassName().equalsIgnoreCase(
						Utilities.SLOT_CP.getClassName()))
				{
					enumer = Utilities.convertSlot(cliInfo, uimClass, context);
				}
				else if (uimClass.getClassName().equalsIgnoreCase(
						Utilities.VLAN_EP_CP.getClassName()))
				{
					enumer = Utilities.convertVLANEndpoint(cliInfo, uimClass,
							context);
				}
				else if (uimClass.getClassName().equalsIgnoreCase(
						Utilities.VLAN_EPSD_CP.getClassName()))
				{
					enumer = Utilities.convertVLANEndpointSettingsData(cliInfo,
							uimClass, context);
				}
				else if (uimClass.getClassName().equalsIgnoreCase(
						Utilities.NET_VLAN_CP.getClassName()))
				{
					enumer = Utilities.convertNetworkVLAN(cliInfo, uimClass,
							context);
				}
				else if (uimClass.getClassName().equalsIgnoreCase(
						Utilities.SERVICE_CP.getClassName()))
				{
					// The service class is built only from the VIOS data, so after a failed VIOS
					// scan it comes from the empty VIOSCLIData cached above.
					enumer = Utilities.convertServiceForSEA(viosCliInfo,
							uimClass, context);
				}

				else if (uimClass.getClassName().equalsIgnoreCase(
						Utilities.LAN_ENDPOINT_CP.getClassName()))
				{
					ArrayList<UIMNamedInstance> list = new ArrayList<UIMNamedInstance>();
					// LAN endpoints merge virtual Ethernet endpoints, built from both base and
					// VIOS data, with physical endpoints for the same VIOS data.
					list.addAll(Utilities.convertVethLANEndpoint(cliInfo,
							viosCliInfo, uimClass, context));
					list.addAll(Utilities.convertPhysLANEndpointForSEA(
							viosCliInfo, uimClass, context));
					enumer = Utilities.getNamedInstanceEnumerator(list);
				}
				else if (uimClass.getClassName().equalsIgnoreCase(
						Utilities.ETHERNET_PORT_CP.getClassName()))
				{
					enumer = Utilities.convertVethPort(cliInfo, viosCliInfo,
							uimClass, context);
				}
				else if (uimClass.getClassName().equalsIgnoreCase(
						Utilities.STORAGE_VOLUME_CP.getClassName()))
				{
					enumer = Utilities.createStorageVolumeInstances(
							viosCliInfo, cliInfo, uimClass, context);
				}
				else if (uimClass.getClassName().equalsIgnoreCase(
						Utilities.PHYSICAL_VOLUME_CP.getClassName()))
				{
					// Physical volumes also take the FC scan data. Note the argument order differs
					// from logical volumes: VIOS, FC, base here, against VIOS, base, FC below.
					enumer = Utilities.createPhysicalVolumeInstances(
							viosCliInfo, fcCliInfo, cliInfo, uimClass, context);
				}
				else if (uimClass.getClassName().equalsIgnoreCase(
						Utilities.LOGICAL_VOLUME_CP.getClassName()))
				{
					enumer = Utilities.createLogicalVolumeInstances(
							viosCliInfo, cliInfo, fcCliInfo,uimClass, context);
				}
				else if (uimClass.getClassName().equalsIgnoreCase(
						Utilities.STORAGE_POOL_CP.getClassName()))
				{
					enumer = Utilities.createStoragePoolInstances(viosCliInfo,
							uimClass, context);
				}
				else if (uimClass.getClassName().equalsIgnoreCase(
						Utilities.SPI_PORT_CP.getClassName()))
				{
					enumer = Utilities.convertSPIPort(cliInfo, viosCliInfo,
							uimClass, context);
				}
				else if (uimClass.getClassName().equalsIgnoreCase(
						Utilities.SCSI_PROTOCOL_ENDPOINT_CP.getClassName()))
				{
					enumer = Utilities.convertScsiProtocolEndpoint(cliInfo,
							viosCliInfo, uimClass, context);
				}
				else if (uimClass.getClassName().equalsIgnoreCase(
						Utilities.PARALLEL_CONTROLLER_CP.getClassName()))
				{
					enumer = Utilities.convertParallelController(cliInfo,
							viosCliInfo, uimClass, context);
				}
				else if (uimClass.getClassName().equalsIgnoreCase(
						Utilities.FCPORT_CP.getClassName()))
				{
					// The FC port, port controller and physical port converters all take the base,
					// VIOS and FC data in the same order.
					enumer = Utilities.convertFCPort(cliInfo,viosCliInfo,fcCliInfo, uimClass, context);
				}
				else if (uimClass.getClassName().equalsIgnoreCase(
						Utilities.PORT_CONTROLLER_CP.getClassName()))
				{
					enumer = Utilities.convertPortController(cliInfo,viosCliInfo,fcCliInfo, uimClass, context);
				}
				else if (uimClass.getClassName().equalsIgnoreCase(
						Utilities.PHYSICAL_PORT_CP.getClassName()))
				{
					enumer = Utilities.convertPhysicalPort(cliInfo,viosCliInfo,fcCliInfo, uimClass, context);
				}
				else if (uimClass.getClassName().equalsIgnoreCase(
						Utilities.CAPABILITY_CP.getClassName()))
				{
					enumer = Utilities.convertCapability(cliInfo, uimClass,
							context);
				}

				else if (uimClass.getClassName().equalsIgnoreCase(
						"ComputerSystemHostsResourcePool"))
				{
					ArrayList<UIMNamedInstance> list = new ArrayList<UIMNamedInstance>();
					// Each convertRelationship call names a source class, a target class and a key
					// constant. Where one association covers several class pairs, the results of
					// the pairs are concatenated into one list before wrapping.
					list.addAll(Utilities.convertRelationship(operations,
							uimClass, Utilities.CS_CP, Utilities.RSC_POOL_CP,
							Utilities.HOST_POOL, context));
					list.addAll(Utilities.convertRelationship(operations,
							uimClass, Utilities.CS_CP,
							Utilities.STORAGE_POOL_CP,
							Utilities.DEVICE_ON_SERVER, context));
					enumer = Utilities.getNamedInstanceEnumerator(list);
				}

				else if (uimClass.getClassName().equalsIgnoreCase(
						"ServerDefinedUsingVirtualSystemSettings"))
				{
					enumer = Utilities.getNamedInstanceEnumerator(Utilities
							.convertRelationship(operations, uimClass,
									Utilities.SERVER_CP,
									Utilities.VIRT_SYS_SET_CP,
									Utilities.SERVER, context));
				}

				else if (uimClass.getClassName().equalsIgnoreCase(
						"VirtualSystemSettingsContainsResourceAllocationSettings"))
				{
					enumer = Utilities.getNamedInstanceEnumerator(Utilities
							.convertRelationship(operations, uimClass,
									Utilities.VIRT_SYS_SET_CP,
									Utilities.RSC_ALLOC_SET_CP,
									Utilities.SYSTEM, context));
				}

				else if (uimClass.getClassName().equalsIgnoreCase(
						"ResourceAllocationSettingsAllocatedFromResourcePool"))
				{
					ArrayList<UIMNamedInstance> list = new ArrayList<UIMNamedInstance>();
					// Allocation settings link to the same pool class under four keys: current and
					// dedicated memory, then current and dedicated processors.
					list.addAll(Utilities.convertRelationship(operations,
							uimClass, Utilities.RSC_ALLOC_SET_CP,
							Utilities.RSC_POOL_CP, Utilities.MEM_CURRENT,
							context));
					list.addAll(Utilities.convertRelationship(operations,
							uimClass, Utilities.RSC_ALLOC_SET_CP,
							Utilities.RSC_POOL_CP, Utilities.MEM_DEDICATED,
							context));
					list.addAll(Utilities.convertRelationship(operations,
							uimClass, Utilities.RSC_ALLOC_SET_CP,
							Utilities.RSC_POOL_CP, Utilities.PROC_CURRENT,
							context));
					list.addAll(Utilities.convertRelationship(operations,
							uimClass, Utilities.RSC_ALLOC_SET_CP,
							Utilities.RSC_POOL_CP, Utilities.PROC_DEDICATED,
							context));
					enumer = Utilities.getNamedInstanceEnumerator(list);
				}

				else if (uimClass.getClassName().equalsIgnoreCase(
						"ResourcePoolAllocatedFromResourcePool"))
				{
					ArrayList<UIMNamedInstance> list = new ArrayList<UIMNamedInstance>();
					// Pools derive from pools, so source and target class match, with separate
					// keys for memory and processors.
					list.addAll(Utilities.convertRelationship(operations,
							uimClass, Utilities.RSC_POOL_CP,
							Utilities.RSC_POOL_CP, Utilities.MEM_CONCRETE,
							context));
					list.addAll(Utilities.convertRelationship(operations,
							uimClass, Utilities.RSC_POOL_CP,
							Utilities.RSC_POOL_CP, Utilities.PROC_CONCRETE,
							context));
					enumer = Utilities.getNamedInstanceEnumerator(list);
				}

				else if (uimClass.getClassName().equalsIgnoreCase(
						"LogicalDeviceAllocatedFromResourcePool"))
				{
					enumer = Utilities.getNamedInstanceEnumerator(Utilities
							.convertRelationship(operations, uimClass,
									Utilities.STORAGE_VOLUME_CP,
									Utilities.STORAGE_POOL_CP,
									Utilities.STGVOL, context));
				}

				else if (uimClass.getClassName().equalsIgnoreCase(
						"PhysicalElementAssignedToComputerSystem"))
				{
					enumer = Utilities.getNamedInstanceEnumerator(Utilities
							.convertRelationship(operations, uimClass,
									Utilities.SLOT_CP, Utilities.CS_CP,
									Utilities.SERVER_SLOT, context));
				}

				else if (uimClass.getClassName().equalsIgnoreCase(
						"ComputerSystemContainsPhysicalElement"))
				{
					ArrayList<UIMNamedInstance> list = new ArrayList<UIMNamedInstance>();
					// Hosts are linked to slots and to physical ports under the same HOST key.
					list.addAll(Utilities.convertRelationship(operations,
							uimClass, Utilities.CS_CP, Utilities.SLOT_CP,
							Utilities.HOST, context));
					list.addAll(Utilities.convertRelationship(operations,
							uimClass, Utilities.CS_CP,
							Utilities.PHYSICAL_PORT_CP, Utilities.HOST,
							context));
					enumer = Utilities.getNamedInstanceEnumerator(list);
				}
				else if (uimClass.getClassName().equalsIgnoreCase(
						"PhysicalElementRealizesLogicalDevice"))
				{
					enumer = Utilities.getNamedInstanceEnumerator(Utilities
							.convertRelationship(operations, uimClass,
									Utilities.PHYSICAL_PORT_CP,
									Utilities.ETHERNET_PORT_CP,
									Utilities.REALIZES, context));
				}

				else if (uimClass.getClassName().equalsIgnoreCase(
						"ComputerSystemContainsLogicalDevice"))
				{
					ArrayList<UIMNamedInstance> list = new ArrayList<UIMNamedInstance>();
					// Eight device classes are attached to the computer system under the
					// DEVICE_ON_SERVER key.
					list.addAll(Utilities.convertRelationship(operations,
							uimClass, Utilities.CS_CP,
							Utilities.PARALLEL_CONTROLLER_CP,
							Utilities.DEVICE_ON_SERVER, context));
					list.addAll(Utilities.convertRelationship(operations,
							uimClass, Utilities.CS_CP,
							Utilities.STORAGE_VOLUME_CP,
							Utilities.DEVICE_ON_SERVER, context));
					list.addAll(Utilities.convertRelationship(operations,
							uimClass, Utilities.CS_CP,
							Utilities.PHYSICAL_VOLUME_CP,
							Utilities.DEVICE_ON_SERVER, context));
					list.addAll(Utilities.convertRelationship(operations,
							uimClass, Utilities.CS_CP,
							Utilities.LOGICAL_VOLUME_CP,
							Utilities.DEVICE_ON_SERVER, context));
					list.addAll(Utilities.convertRelationship(operations,
							uimClass, Utilities.CS_CP,
							Utilities.ETHERNET_PORT_CP,
							Utilities.DEVICE_ON_SERVER, context));
					list.addAll(Utilities.convertRelationship(operations,
							uimClass, Utilities.CS_CP,
							Utilities.SPI_PORT_CP, Utilities.DEVICE_ON_SERVER,
							context));
					list.addAll(Utilities.convertRelationship(operations,
							uimClass, Utilities.CS_CP,
							Utilities.PORT_CONTROLLER_CP,
							Utilities.DEVICE_ON_SERVER, context));
					list.addAll(Utilities.convertRelationship(operations,
							uimClass, Utilities.CS_CP, Utilities.FCPORT_CP,
							Utilities.DEVICE_ON_SERVER, context));
					enumer = Utilities.getNamedInstanceEnumerator(list);
				}

				else if (uimClass.getClassName().equalsIgnoreCase(
						"ComputerSystemUsesLogicalDevice"))
				{
					ArrayList<UIMNamedInstance> list = new ArrayList<UIMNamedInstance>();
					// Storage and physical volumes use the DEVICE_CLIENT key here, while the FC
					// port pair keeps DEVICE_ON_SERVER.
					list.addAll(Utilities.convertRelationship(operations,
							uimClass, Utilities.CS_CP,
							Utilities.STORAGE_VOLUME_CP,
							Utilities.DEVICE_CLIENT, context));
					list.addAll(Utilities.convertRelationship(operations,
							uimClass, Utilities.CS_CP,
							Utilities.PHYSICAL_VOLUME_CP,
							Utilities.DEVICE_CLIENT, context));
					list.addAll(Utilities.convertRelationship(operations,
							uimClass, Utilities.CS_CP,
							Utilities.FCPORT_CP, Utilities.DEVICE_ON_SERVER,
							context));
					enumer = Utilities.getNamedInstanceEnumerator(list);
				}

				else if (uimClass.getClassName().equalsIgnoreCase(
						"SystemHostsProtocolEndpoint"))
				{
					ArrayList<UIMNamedInstance> list = new ArrayList<UIMNamedInstance>();
					list.addAll(Utilities.convertRelationship(operations,
							uimClass, Utilities.CS_CP,
							Utilities.LAN_ENDPOINT_CP,
							Utilities.DEVICE_ON_SERVER, context));
					list.addAll(Utilities.convertRelationship(operations,
							uimClass, Utilities.CS_CP, Utilities.VLAN_EP_CP,
							Utilities.DEVICE_ON_SERVER, context));
					list.addAll(Utilities.convertRelationship(operations,
							uimClass, Utilities.CS_CP,
							Utilities.SCSI_PROTOCOL_ENDPOINT_CP,
							Utilities.DEVICE_ON_SERVER, context));
					enumer = Utilities.getNamedInstanceEnumerator(list);
				}
				else if (uimClass.getClassName().equalsIgnoreCase(
						"LogicalDeviceAccessedViaServiceAccessPoint"))
				{
					ArrayList<UIMNamedInstance> list = new ArrayList<UIMNamedInstance>();
					// Ethernet ports pair with LAN endpoints under VETH. SPI ports and FC ports
					// both pair with SCSI protocol endpoints under VSCSI.
					list.addAll(Utilities.convertRelationship(operations,
							uimClass, Utilities.ETHERNET_PORT_CP,
							Utilities.LAN_ENDPOINT_CP, Utilities.VETH, context));
					list.addAll(Utilities.convertRelationship(operations,
							uimClass, Utilities.SPI_PORT_CP,
							Utilities.SCSI_PROTOCOL_ENDPOINT_CP,
							Utilities.VSCSI, context));
					list.addAll(Utilities.convertRelationship(operations,
							uimClass, Utilities.FCPORT_CP,
							Utilities.SCSI_PROTOCOL_ENDPOINT_CP,
							Utilities.VSCSI, context));
					enumer = Utilities.getNamedInstanceEnumerator(list);
				}

				else if (uimClass.getClassName().equalsIgnoreCase(
						"ResourcePoolContainsLogicalDevice"))
				{
					enumer = Utilities.getNamedInstanceEnumerator(Utilities
							.convertRelationship(operations, uimClass,
									Utilities.STORAGE_POOL_CP,
									Utilities.PHYSICAL_VOLUME_CP,
									Utilities.PHYSVOL, context));
				}

				else if (uimClass.getClassName().equalsIgnoreCase(
						"ProtocolEndpointBindsToProtocolEndpoint"))
				{
					enumer = Utilities.getNamedInstanceEnumerator(Utilities
							.convertRelationship(operations, uimClass,
									Utilities.LAN_ENDPOINT_CP,
									Utilities.VLAN_EP_CP, Utilities.LPAR_SLOT,
									context));
				}

				else if (uimClass.getClassName().equalsIgnoreCase(
						"VLANEndpointDefinedUsingVLANEndpointSettings"))
				{
					enumer = Utilities.getNamedInstanceEnumerator(Utilities
							.convertRelationship(operations, uimClass,
									Utilities.VLAN_EP_CP,
									Utilities.VLAN_EPSD_CP,
									Utilities.LPAR_SLOT, context));
				}

				else if (uimClass.getClassName().equalsIgnoreCase(
						"VLANEndpointMemberOfNetworkVLAN"))
				{
					enumer = Utilities.getNamedInstanceEnumerator(Utilities
							.convertRelationship(operations, uimClass,
									Utilities.VLAN_EP_CP, Utilities.NET_VLAN_CP,
									Utilities.VLAN, context));
				}

				else if (uimClass.getClassName().equalsIgnoreCase(
						"SystemProvidesService"))
				{
					enumer = Utilities.getNamedInstanceEnumerator(Utilities
							.convertRelationship(operations, uimClass,
									Utilities.SYSTEM_CP, Utilities.SERVICE_CP,
									Utilities.DEVICE_ON_SERVER, context));
				}

				else if (uimClass.getClassName().equalsIgnoreCase(
						"ServiceAccessedViaServiceAccessPoint"))
				{
					enumer = Utilities.getNamedInstanceEnumerator(Utilities
							.convertRelationship(operations, uimClass,
									Utilities.SERVICE_CP,
									Utilities.LAN_ENDPOINT_CP, Utilities.SEA,
									context));
				}

				else if (uimClass.getClassName().equalsIgnoreCase(
						"ProtocolEndpointConnectedToProtocolEndpoint"))
				{
					// Both ends are SCSI protocol endpoints, paired under the VIOSCLIENT key.
					enumer = Utilities.getNamedInstanceEnumerator(Utilities
							.convertRelationship(operations, uimClass,
									Utilities.SCSI_PROTOCOL_ENDPOINT_CP,
									Utilities.SCSI_PROTOCOL_ENDPOINT_CP,
									Utilities.VIOSCLIENT, context));
				}
				else if (uimClass.getClassName().equalsIgnoreCase(
						"LogicalDeviceControlledByController"))
				{
					// Nine pairs are combined. The key depends on the pair: for example, storage
					// and physical volumes under the parallel controller use SCSIPORTCONTROLLER,
					// and logical volumes under it use PORTCONTROL.
					ArrayList<UIMNamedInstance> list = new ArrayList<UIMNamedInstance>();
					list.addAll(Utilities.convertRelationship(operations,
							uimClass, Utilities.SPI_PORT_CP,
							Utilities.PARALLEL_CONTROLLER_CP,
							Utilities.LPAR_SLOT, context));
					list.addAll(Utilities.convertRelationship(operations,
							uimClass, Utilities.SPI_PORT_CP,
							Utilities.PORT_CONTROLLER_CP, Utilities.LPAR_SLOT,
							context));
					list.addAll(Utilities.convertRelationship(operations,
							uimClass, Utilities.STORAGE_VOLUME_CP,
							Utilities.PARALLEL_CONTROLLER_CP,
							Utilities.SCSIPORTCONTROLLER, context));
					list.addAll(Utilities.convertRelationship(operations,
							uimClass, Utilities.PHYSICAL_VOLUME_CP,
							Utilities.PARALLEL_CONTROLLER_CP,
							Utilities.SCSIPORTCONTROLLER, context));
					list.addAll(Utilities.convertRelationship(operations,
							uimClass, Utilities.PHYSICAL_VOLUME_CP,
							Utilities.PORT_CONTROLLER_CP,
							Utilities.PORTCONTROL, context));
					list.addAll(Utilities.convertRelationship(operations,
							uimClass, Utilities.LOGICAL_VOLUME_CP,
							Utilities.PORT_CONTROLLER_CP,
							Utilities.PORTCONTROL, context));
					list.addAll(Utilities.convertRelationship(operations,
							uimClass, Utilities.LOGICAL_VOLUME_CP,
							Utilities.PARALLEL_CONTROLLER_CP,
							Utilities.PORTCONTROL, context));
					list.addAll(Utilities.convertRelationship(operations,
							uimClass, Utilities.FCPORT_CP,
							Utilities.PORT_CONTROLLER_CP,
							Utilities.PORTCONTROL, context));
					list.addAll(Utilities.convertRelationship(operations,
							uimClass, Utilities.ETHERNET_PORT_CP,
							Utilities.PORT_CONTROLLER_CP,
							Utilities.HEAPORTCONTROL, context));
					enumer = Utilities.getNamedInstanceEnumerator(list);
				}
				else if (uimClass.getClassName().equalsIgnoreCase(
						"SystemAdvertisesCapability"))
				{
					ArrayList<UIMNamedInstance> list = new ArrayList<UIMNamedInstance>();
					list.addAll(Utilities.convertRelationship(operations,
							uimClass, Utilities.CS_CP,
							Utilities.CAPABILITY_CP, Utilities.CAP, context));
					enumer = Utilities.getNamedInstanceEnumerator(list);
				}
				else if (uimClass.getClassName().equalsIgnoreCase(
						"ComputerSystemReliesOnComputerSystem"))
				{
					ArrayList<UIMNamedInstance> list = new ArrayList<UIMNamedInstance>();
					// Computer systems relate to other computer systems, so source and target
					// class are both CS_CP.
					list.addAll(Utilities.convertRelationship(operations,
							uimClass, Utilities.CS_CP, Utilities.CS_CP,
							Utilities.RELIES_ON, context));
					enumer = Utilities.getNamedInstanceEnumerator(list);
				}
				else if (uimClass.getClassName().equalsIgnoreCase(
						"StorageExtentBasedOnStorageExtent"))
				{
					ArrayList<UIMNamedInstance> list = new ArrayList<UIMNamedInstance>();
					// Logical volumes are based on storage volumes and on physical volumes, both
					// under BASED_ON.
					list.addAll(Utilities.convertRelationship(operations,
							uimClass, Utilities.LOGICAL_VOLUME_CP,
							Utilities.STORAGE_VOLUME_CP, Utilities.BASED_ON,
							context));
					list.addAll(Utilities.convertRelationship(operations,
							uimClass, Utilities.LOGICAL_VOLUME_CP,
							Utilities.PHYSICAL_VOLUME_CP, Utilities.BASED_ON,
							context));
					enumer = Utilities.getNamedInstanceEnumerator(list);
				}

				else if (uimClass.getClassName().equalsIgnoreCase(
						"StorageExtentBasedOnFile"))
				{
					ArrayList<UIMNamedInstance> list = new ArrayList<UIMNamedInstance>();
					list.addAll(Utilities.convertRelationship(operations,
							uimClass, Utilities.LOGICAL_VOLUME_CP,
							Utilities.FILE_CP, Utilities.BASED_ON, context));
					enumer = Utilities.getNamedInstanceEnumerator(list);
				}

				else if (uimClass.getClassName().equalsIgnoreCase(
						"ComputerSystemContainsFileSystem"))
				{
					ArrayList<UIMNamedInstance> list = new ArrayList<UIMNamedInstance>();
					list.addAll(Utilities.convertRelationship(operations,
							uimClass, Utilities.CS_CP,
							Utilities.FILESYSTEM_CP, Utilities.DEVICE_ON_SERVER,
							context));
					enumer = Utilities.getNamedInstanceEnumerator(list);
				}
				else if (uimClass.getClassName().equalsIgnoreCase(
						"FileSystemResidesOnStorageVolume"))
				{
					ArrayList<UIMNamedInstance> list = new ArrayList<UIMNamedInstance>();
					list.addAll(Utilities.convertRelationship(operations,
							uimClass, Utilities.FILESYSTEM_CP,
							Utilities.STORAGE_VOLUME_CP, Utilities.LPAR_NAME,
							context));
					enumer = Utilities.getNamedInstanceEnumerator(list);
				}
				else if (uimClass.getClassName().equalsIgnoreCase(
						"ComputerSystemContainsFile"))
				{
					ArrayList<UIMNamedInstance> list = new ArrayList<UIMNamedInstance>();
					list.addAll(Utilities.convertRelationship(operations,
							uimClass, Utilities.CS_CP, Utilities.FILE_CP,
							Utilities.DEVICE_ON_SERVER, context));
					enumer = Utilities.getNamedInstanceEnumerator(list);
				}

				else if (uimClass.getClassName().equalsIgnoreCase(
						"FileSystemContainsFile"))
				{
					ArrayList<UIMNamedInstance> list = new ArrayList<UIMNamedInstance>();
					list.addAll(Utilities.convertRelationship(operations,
							uimClass, Utilities.FILESYSTEM_CP,
							Utilities.FILE_CP, Utilities.PHYSVOL, context));
					enumer = Utilities.getNamedInstanceEnumerator(list);
				}
				else
				{
					// An unrecognised name reaching this point yields an empty enumerator rather
					// than an error, after the scans have already run.
					logger.finest("Invalid Class "+uimClass.getClassName());
					enumer = new NamedInstanceEnumerator(
							new UIMNamedInstance[] {});
				}
			}
			catch (Exception e)
			{
				// Any conversion failure drops the host's in-progress entry. A UIMFailedException
				// passes through unchanged; anything else is logged and wrapped, so callers see
				// only UIMFailedException from this step. The cached failure flag is not set, so a
				// later call in the same context can still convert another class.
				if (mtms != null)
					ResourceUtils.hmcivmInventoriesInProgress.remove(mtms);
				if (e instanceof UIMFailedException)
					throw (UIMFailedException) e;
				UIMFailedException ex = new UIMFailedException(
						"Unexpected exception", e);
				logger.logp(Level.WARNING, CLASSNAME, METHODNAME,
						"Unexpected exception", e);
				throw ex;
			}
			logger.exiting(CLASSNAME, METHODNAME);
			return enumer;

		}

		else
		{
			// Reached for a version Utils.isSupportedVersion rejects, or for a null isHMC. Only
			// the first case is reported in ATKSRVMessages, but both cache the failure flag so
			// later calls in this context stop early.
			if (isHMC != null)
			{
				((ArrayList<String>) context
						.getValue("ATKSRVMessages")).add("Power Extended Discovery version unsupported" + version);
				Utilities.setContextFailure(context, "Server");
				logger
						.fine("Power Extended Discovery version unsupported" + version);
			}
			isFailed =true;
			context.putKeyValue("cliPowerIsFailed", isFailed);
			if (mtms != null)
				ResourceUtils.hmcivmInventoriesInProgress.remove(mtms);
			throw new UIMNotSupportedException("");
		}
	}

	/**
	 * Gets an SSH Handle and fills it with info given to the context
	 * 
	 * @param context
	 * @return SSHAuthHandle
	 * @throws Exception
	 */
	private SSHAuthHandle getAuthHandle(UIMContext context) throws Exception
	{

		// If fillAuthHandle throws, the connection is released before rethrowing. The caller never
		// receives the handle, so its own catch cannot release it.
		SSHAuthHandle auth = null;
		auth = Utilities.getAuthHandle(context);
		try {
			Utilities.fillAuthHandle(auth, context);
		}catch (Exception e){
			Utils.releaseConnection(auth);
			throw e;
		}
		return auth;
	}

	/**
	 * Collects the CLI data for this HMC/Server.
	 * 
	 * @param auth
	 * @param version
	 * @param context
	 * @return CLIData
	 * @throws Exception
	 */
	private CLIData scan(SSHAuthHandle auth, String version,UIMContext context)
			throws Exception
	{
		// All base command-line collection happens in the CLIData constructor. Any exception it
		// throws reaches the caller's catch block and ends the call as a scan failure.
		return new CLIData(auth, version, context);
	}
	
	private FCCLIData fcScan(SSHAuthHandle auth, CLIData cliInfo,UIMContext context)
	{
		// Reads the base scan's root table, so cliInfo must be non-null. It reuses the caller's
		// open handle rather than opening its own.
		return new FCCLIData(auth, true,cliInfo.getRootTable(),context);
	}

	/**
	 * This method is used to obtain vios details on this HMC/Server.
	 * 
	 * @param version
	 * @param auth
	 * @param cliInfo
	 * @param hTable
	 * @param context
	 * @return VIOSCLIData
	 * @throws Exception
	 */
	private VIOSCLIData scanVIOS(String version, SSHAuthHandle auth,
			CLIData cliInfo, Hashtable<String, List<?>> hTable,
			UIMContext context) throws Exception
	{
		// Each LPAR ID maps to the same handle, switched to VIOS pass-through on each pass. For
		// IDs "1" and "2", both keys point to auth. With a null ID list the map stays empty. List
		// elements must be Strings, or the cast fails and the VIOS scan is treated as failed.
		Hashtable<String, SSHAuthHandle> viosAuths = new Hashtable<String, SSHAuthHandle>();
		List<?> lparList = cliInfo.getLparIDs();
		if (lparList != null)
		{
			Iterator<?> lparLi = lparList.iterator();
			while (lparLi.hasNext())
			{
				String lparID = (String) lparLi.next();
				auth.setVIOSPassThru(true);
				viosAuths.put(lparID, auth);
			}
		}
		// For an HMC handle, the version string is converted by Utils.getHMCVersion and passed on.
		// For any other handle, a null version array is passed and the fourth argument is false.
		if (auth.isHMC())
		{
			return new VIOSCLIData(viosAuths, true, hTable, true, Utils
					.getHMCVersion(version), context);
		}
		else
		{
			return new VIOSCLIData(viosAuths, true, hTable, false,
					(int[][]) null, context);
		}
	}
}
