package com.ibm.vmcontrol.rf.power.lifecycle.extension;

import com.ibm.director.services.storage.virtualization.SVSException;
import com.ibm.director.services.storage.virtualization.StorageVirtualizerServices;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterBoolean;
import com.ibm.director.vsm.common.capabilities.ParameterFloat;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterLong;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.director.vsm.services.extensions.IVirtualHostI;
import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceReference;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.kernel.utils.perf.TimeDeltaLogger;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.Constants;
import com.ibm.vmcontrol.rf.power.Services;
import com.ibm.vmcontrol.rf.power.resources.NGResourceUtils;
import com.ibm.vmcontrol.rf.power.resources.NPIVStorageResourceUtils;
import com.ibm.vmcontrol.rf.power.resources.PhysicalVolume;
import com.ibm.vmcontrol.rf.power.resources.ResourceUtils;
import com.ibm.vmcontrol.rf.power.resources.StorageResourceUtils;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;
import com.ibm.vmcontrol.rf.power.utilities.MessageUtils;
import com.ibm.vmcontrol.rf.power.utilities.RscUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Shared base for the Power virtual host extensions, holding the deploy existing volume table
 * logic.
 */
@Copyright("\n\nLicensed Materials - Property of Example Vendor\n\n(C) Copyright Example Vendor 2011, 2013 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Vendor.\n\n\n")
public abstract class PowerVirtualHostExtensionCommon implements IVirtualHostI
{

	/**
	 * Serves both as the logger name and as the TimeDeltaLogger key.
	 */
	private static String CLASSNAME = PowerVirtualHostExtensionCommon.class.getName();

	private static final CommonLogger logger = new CommonLogger(Logger
			.getLogger( CLASSNAME), "Power");

	public static final String TIME_DELTA_LOGGER = CLASSNAME;

	/**
	 * Shared by all instances. False shows existing PVs in the PV view.
	 */
	protected static boolean deployVASANVolumeView = false;

	// Builds the rows that list existing volumes for a deployment, from the
	// VIOS and SAN resources found on a host.
	private List<ParameterList> buildDeployExistingVolumeRowsFull( IManageableEndpoint hostMEP,
			List<IManageableEndpoint> viosMEPs,
			HashMap<String, String[]> sanPoolDescriptionsMap) throws VSMException
	{
		// Returns one row per descriptor that is not ignored. Row order follows HashMap iteration
		// and is unspecified. sanPoolDescriptionsMap is read and filled in place, so descriptions
		// cached by one call are reused by later calls that pass the same map.
		String METHODNAME = "buildDeployExistingVolumeRowsFull";
		if (logger.isLoggable(Level.FINER))
		{
			logger.entering(CLASSNAME, "buildDeployExistingVolumeRowsFull");
		}
		String hostName = MEUtils.getMEName(hostMEP);

		ResourceCachingService rcs = Services.getRCS();
		StorageVirtualizerServices svs = Services.getStgVirtualizerService();
		// gather together all the volume descriptors 
		HashMap<String, VolumeDescriptor> volDescMap = new HashMap<String, VolumeDescriptor>(
			200);
		/** Unreserved SAN volumes of the host, by resource id */
		HashMap<String, ResourceInstance> unreservedSANVolumeMap = new HashMap<String, ResourceInstance>(
			200);
		if(TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER))
		{
			TimeDeltaLogger.reset( TIME_DELTA_LOGGER ) ;
			TimeDeltaLogger.log( TIME_DELTA_LOGGER , "1" ) ;
		}
		/** Getting Server SANVolumes */
		ResourceInstance[] unreservedSANVolRIs = StorageResourceUtils
				.getAllUnreservedSANVolumeForHost( hostMEP );

		// Logging before each reset makes every label measure only the step since the previous
		// reset.
		if(TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER))
		{
			TimeDeltaLogger.log( TIME_DELTA_LOGGER , "1" ) ;
			TimeDeltaLogger.reset( TIME_DELTA_LOGGER ) ;
		}
		/** Storing Server SANVolumes in Hashmap */
		for (ResourceInstance unreservedSANVolRI : unreservedSANVolRIs)
		{
			if (logger.isLoggable(Level.FINEST))
			{
				logger.finest("Putting unreserved SAN volume: "
						+ unreservedSANVolRI.getResourceReference());
			}
			unreservedSANVolumeMap.put(
				unreservedSANVolRI.getResourceId(), unreservedSANVolRI);
		}
		if(TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER))
		{
			TimeDeltaLogger.log( TIME_DELTA_LOGGER , "2" ) ;
			TimeDeltaLogger.reset( TIME_DELTA_LOGGER ) ;
		}
		/** Creating Hashmap for PV */
		HashMap<String, List<ResourceInstance>> pvsByUniqID = new HashMap<String, List<ResourceInstance>>();
		HashMap<String, List<ResourceInstance>> pvsByIEEEVolName = new HashMap<String, List<ResourceInstance>>();
		StorageResourceUtils.getPhysicalVolumesByUniqueIDs( pvsByUniqID,
				pvsByIEEEVolName);
		if(TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER))
		{
			TimeDeltaLogger.log( TIME_DELTA_LOGGER , "After getPhysicalVolumesByUniqueIDs" ) ;
			TimeDeltaLogger.reset(TIME_DELTA_LOGGER);
		}

		Vector<ResourceInstance> matchingPVs = new Vector<ResourceInstance>();

		// clients of each storage volume, cached so they are fetched only once
		// for physical volumes that are potential matches.
		HashMap<String, List<ResourceReference>> clientsForPV = 
			new HashMap<String, List<ResourceReference>>();

		for (IManageableEndpoint viosMEP : viosMEPs)
		{
			if (logger.isLoggable(Level.FINEST))
			{
				logger.finest("Existing vols VIOS MEP: " + viosMEP);
			}
			// key prefix for physical volumes that have no ID properties
			String viosKey = viosMEP.getGUID() + "-";

			// get unused storage volumes for the VIOS, and add the unused physical volumes to the map
			HashMap<String, ResourceReference> unusedVIOSStgVolMap = new HashMap<String, ResourceReference>(200);

			/** Getting unused storage volumes of the VIOS */
			ResourceReference unusedStgVolRefs[] = StorageResourceUtils
					.getUnusedStorageVolumeRefsForVIOS(viosMEP);

			if( TimeDeltaLogger.isEnabled( TIME_DELTA_LOGGER))
			{
				TimeDeltaLogger.log(TIME_DELTA_LOGGER, "3");
				TimeDeltaLogger.reset(TIME_DELTA_LOGGER);
			}
			/** Storing unused storage volumes by name */
			for (ResourceReference unusedStgVolRef : unusedStgVolRefs)
			{
				if (logger.isLoggable(Level.FINEST))
				{
					logger.finest("Existing unused stg vol is PV: " + unusedStgVolRef);
				}
				unusedVIOSStgVolMap.put(unusedStgVolRef.getResourceName(), 
					unusedStgVolRef);
			}
			if( TimeDeltaLogger.isEnabled( TIME_DELTA_LOGGER))
			{
				TimeDeltaLogger.log(TIME_DELTA_LOGGER, "4");
				TimeDeltaLogger.reset(TIME_DELTA_LOGGER);
			}
			/**
			 * Get the physical volumes for the VIOS and put each one into a
			 * volume descriptor, marking it ignored when it is mapped, when a
			 * matching physical volume is in use, when its backing SAN volume
			 * is reserved or when it backs a VIOS storage pool.
			 */
			ResourceReference viosRef = new ResourceReference(null,
				viosMEP.getGUID(), "Server");
			ResourceInstance physVolRIs[] = StorageResourceUtils
					.getPhysicalVolumesForVIOS(viosRef);
			if( TimeDeltaLogger.isEnabled( TIME_DELTA_LOGGER))
			{
				TimeDeltaLogger.log(TIME_DELTA_LOGGER, "5");
				TimeDeltaLogger.reset(TIME_DELTA_LOGGER);
			}
			for (ResourceInstance physVolRI : physVolRIs)
			{
				if (logger.isLoggable(Level.FINEST))
				{
					logger.finest("Existing phys vol: "
							+ physVolRI.getResourceReference());
				}

				/** Skipping physical volumes that are not from the Power RF inventory */
				if (!PhysicalVolume
						.isPhysicalVolumeFromPowerRF(physVolRI)) {
					logger.logp(Level.WARNING, CLASSNAME,
							"buildDeployExistingVolumeRowsFull",
							"Physical Volume : "
									+ physVolRI.getResourceName()
									+ "Does not Belong to Power RF Inventerory");
					continue;
				}

				/****************************
				 * Ignore physical volumes that are mapped.
				 */
				boolean isMapped = false;

				Property mappedProp = physVolRI.getProperty( "Mapped" ) ;
				// Mapped equal to "1", in any case, marks the PV as in use; any other value or a
				// missing property leaves it eligible.
				if (mappedProp != null && "1".equalsIgnoreCase(mappedProp.getValue()))
				{
					if (logger.isLoggable(Level.FINEST))
					{
						logger.finest("Is mapped");
					}
					isMapped = true;
				}

				if (!isMapped)
				{
					// list of PV with same UID and/or same IEEE name
					StorageResourceUtils.getMatchingPhysicalVolumes(
						matchingPVs, physVolRI, pvsByUniqID, pvsByIEEEVolName);
					if (matchingPVs != null)
					{
						for (ResourceInstance matchingPV : matchingPVs)
						{
							if (logger.isLoggable(Level.FINEST))
							{
								logger.finest("matching PV to existing phys vol:"
										+ matchingPV.getResourceReference());
							}
							// make sure not to compare PV to itself
							if (!matchingPV.getResourceId().equals(physVolRI
									.getResourceId()))
							{
								mappedProp = matchingPV.getProperty( "Mapped" ) ;
								if (logger.isLoggable(Level.FINEST))
								{
									logger.finest("Matching PV Mapped property = "
											+ mappedProp);
								}

								// if a matching PV is mapped, indicate it as ineligible. 
								if (mappedProp != null
										&& "1".equalsIgnoreCase(mappedProp
												.getValue()))
								{
									if (logger.isLoggable(Level.FINEST))
									{
										logger.finest("Matching PV is mapped:"
												+ matchingPV);
									}
									isMapped = true;
									break;
								}
								// a mapped value of 0 or undefined does not make it ineligible
								if (mappedProp != null
										&& ("0".equalsIgnoreCase(mappedProp
												.getValue()) || "?"
												.equalsIgnoreCase(mappedProp
														.getValue())))
								{
									continue;
								}
								// the matching PV is ineligible when it is in a VIOS
								// storage pool or its storage volume has any client
								ResourceReference svref = null;
								try
								{
									svref = StorageResourceUtils
										.getStorageVolumeForPhysicalVolume( 
											matchingPV.getResourceReference());
								} catch (VSMException e)
								{
									logger.logp(Level.WARNING, CLASSNAME,
											"buildDeployExistingVolumeRowsFull",
											"PhysicalVolume : "
													+ matchingPV.getResourceName()
													+ " not associated with StoragePool, ignore volume");
									// Failing to resolve the storage volume skips only this
									// matching PV, not the PV being examined.
									continue;
								}

								if (svref == null)
								{
									// The matching PV is in a VIOS storage pool
									// on another server.
									if (logger.isLoggable(Level.FINEST))
									{
										logger.finest("Matching PV is in VIOS storage pool on another CEC"
												+ matchingPV);
									}
									// No storage volume for the matching PV means it sits in a
									// VIOS storage pool, so this PV is treated as in use.
									isMapped = true;
									break;
								}
								// The client list is cached by storage volume ID for the whole
								// call, across all VIOS. Each storage volume is then queried once
								// even when many PVs match it.
								List<ResourceReference> clients = clientsForPV
										.get( svref.getResourceId());
								if (clients == null)
								{
									// get the client LPARs off the SV
									clients = ResourceUtils
											.getClientsForVolume(rcs, svref);
									clientsForPV.put( svref.getResourceId(),
										clients);
								}
								if (!clients.isEmpty())
								{
									// The matching PV has a client LPAR
									if (logger.isLoggable(Level.FINEST))
									{
										logger.finest("Matching PV has client LPAR:"
												+ matchingPV);
									}
									isMapped = true;
									break;
								}

							}

						}
					}

				}

				ResourceReference backingSANVolRef = null;
				try
				{
					backingSANVolRef = StorageResourceUtils.getSANVolumeForPhysicalVolume( rcs, physVolRI.getResourceReference()) ;
				} catch (VSMException e)
				{
					logger.logp(Level.WARNING, CLASSNAME,
							"buildDeployExistingVolumeRowsFull",
							"PhysicalVolume : " + physVolRI.getResourceName()
									+ " associated with more than 1 SAN Volume, ignore volume");
					// More than one backing SAN volume drops this PV for this VIOS entirely. No
					// descriptor is created or updated for it.
					continue;
				}
				boolean backingSANVolumeReserved = false;
				ResourceInstance unreservedSANVolRI = null;

				if (logger.isLoggable(Level.FINEST))
				{
					logger.finest("Backing san vol: " + backingSANVolRef);
				}
				if (backingSANVolRef != null)
				{
					unreservedSANVolRI = unreservedSANVolumeMap.get(backingSANVolRef.getResourceId() ) ;
					// A backing SAN volume that is absent from the host's unreserved map counts as
					// reserved. A PV with no backing SAN volume at all is never marked reserved by
					// this check.
					if (unreservedSANVolRI == null)
					{
						// if the SV is not in the unreserved collection, it is reserved
						if (logger.isLoggable(Level.FINEST))
						{
							logger.finest("Is reserved");
						}
						backingSANVolumeReserved = true;
					}
				}
				Property uniqIDProp = physVolRI.getProperty( "ExternalUniqueID" ) ;
				Property ieeeProp = physVolRI.getProperty( "IEEEVolumeName" ) ;
				StringBuffer pvKeyBuf = new StringBuffer();
				// Only a non-empty String value counts as an ID. Any other value type falls
				// through to the next key choice.
				if (uniqIDProp != null
						&& uniqIDProp.getValueObject() instanceof String
						&& uniqIDProp.getValue().length() > 0)
				{
					pvKeyBuf.append("ExternalUniqueID").append(
						uniqIDProp.getValue());
				} else if (ieeeProp != null
						&& ieeeProp.getValueObject() instanceof String
						&& ieeeProp.getValue().length() > 0)
				{
					pvKeyBuf.append("IEEEVolumeName")
						.append(ieeeProp.getValue());
				}
				else {
					// the physical disk has no ID properties, so is not
					// potentially the same as any other VIOS, assume that
					// VIOS name/PV name combination is unique
					pvKeyBuf.append(viosKey).append(
						physVolRI.getResourceName());
				}

				String pvKey = pvKeyBuf.toString();

				// Descriptors are keyed by ExternalUniqueID, else by IEEEVolumeName, else by VIOS
				// GUID plus PV name. The same disk seen through several VIOS therefore lands in
				// one descriptor and collects each VIOS. The text prefixes keep the three key
				// kinds from colliding, e.g. "ExternalUniqueID" followed by the ID value.
				VolumeDescriptor pvVolDesc = volDescMap.get( pvKey ) ;
				if (pvVolDesc == null)
				{
					pvVolDesc = new VolumeDescriptor(physVolRI,
						ResourceUtils.VolumeType.VIOS_PV_EXISTING);
					volDescMap.put( pvKey, pvVolDesc ) ;
				} else
				{
					// it is a multi-VIOS PV
					pvVolDesc.addVIOSVol(physVolRI);
				}
				pvVolDesc.addVIOS(viosMEP);
				if (unreservedSANVolRI != null)
				{
					pvVolDesc.setSANVol(unreservedSANVolRI);
				}
				// Only setIgnored(true) is ever called here, so once any VIOS path marks a shared
				// PV as ignored it stays ignored. Its path through another VIOS cannot clear the
				// flag.
				if (backingSANVolumeReserved || isMapped)
				{
					pvVolDesc.setIgnored(true);
				}

				ResourceReference unusedVIOSStgVolRef = unusedVIOSStgVolMap
						.get( physVolRI.getResourceName()) ;
				if (unusedVIOSStgVolRef != null)
				{
					if (logger.isLoggable(Level.FINEST))
					{
						logger.finest("Existing unused stg vol ref: "
								+ unusedVIOSStgVolRef);
					}
					// PV is not backing a VIOS storage pool VD
					unusedVIOSStgVolMap.remove( physVolRI.getResourceName()) ;
				}
				else {
					if (logger.isLoggable(Level.FINEST))
					{
						logger.finest("PV is backing a VIOS storage pool");
					}
					// A PV missing from the unused storage volume list is taken as backing a VIOS
					// storage pool, so it is ignored.
					pvVolDesc.setIgnored( true ) ;
				}
			}

			if( TimeDeltaLogger.isEnabled( TIME_DELTA_LOGGER))
			{
				TimeDeltaLogger.log(TIME_DELTA_LOGGER, "6");
				TimeDeltaLogger.reset(TIME_DELTA_LOGGER);
			}
			// Process the Logical Volume.
			// for the remaining unused storage volumes, put them in volume descriptors
			for (Map.Entry<String, ResourceReference> entry : unusedVIOSStgVolMap
					.entrySet())
			{
				ResourceInstance unusedLV = ResourceUtils.getResource(rcs,
					entry.getValue());
				if (unusedLV == null)
				{
					logger.logp(Level.WARNING, CLASSNAME,
							"buildDeployExistingVolumeRowsFull",
							"StorageVolume : " + entry.getValue()
									+ " no longer exits, ignore volume");
					continue;
				}
				VolumeDescriptor lvVolDesc = new VolumeDescriptor(unusedLV,
					ResourceUtils.VolumeType.VIOS_LV_EXISTING);
				lvVolDesc.addVIOS(viosMEP);
				// LVs are keyed by their resource ID and get a descriptor per entry. Each LV is
				// tied only to the VIOS that reported it.
				volDescMap.put( unusedLV.getResourceId(), lvVolDesc);
			}

			if( TimeDeltaLogger.isEnabled( TIME_DELTA_LOGGER))
			{
				TimeDeltaLogger.log(TIME_DELTA_LOGGER, "7");
				TimeDeltaLogger.reset(TIME_DELTA_LOGGER);
			}


			// Process unused LU
			ResourceInstance[] unusedLUVolRIs = StorageResourceUtils
					.getUnusedLUsForVIOS(viosMEP);
			if( TimeDeltaLogger.isEnabled( TIME_DELTA_LOGGER))
			{
				TimeDeltaLogger.log(TIME_DELTA_LOGGER, "8");
				TimeDeltaLogger.reset(TIME_DELTA_LOGGER);
			}
			for (ResourceInstance unusedLUVolRI : unusedLUVolRIs)
			{
				// ignore non-Disk LU's 
				if (NGResourceUtils.getLUType(unusedLUVolRI) != NGResourceUtils.LUType.DISK)
				{
					if (logger.isLoggable(Level.FINEST))
					{
						logger.finest("Ignore non-disk LU, name="
								+ unusedLUVolRI.getResourceName());
					}
					continue;
				}
				// ignore LinkedLU
				else if (NGResourceUtils.isVolumeLinkedLU(unusedLUVolRI
						.getResourceReference()))
				{
					if (logger.isLoggable(Level.FINEST))
					{
						logger.finest("Ignore linked LU, name="
								+ unusedLUVolRI.getResourceName());
					}
					continue;
				}
				// LUs are keyed by resource ID, so an LU reported by several VIOS shares one
				// descriptor and gains each VIOS.
				VolumeDescriptor luVolDesc = volDescMap.get( unusedLUVolRI.getResourceId()) ;
				if (luVolDesc == null)
				{
					luVolDesc = new VolumeDescriptor(unusedLUVolRI,
						ResourceUtils.VolumeType.VIOS_LU_EXISTING);
					volDescMap.put( unusedLUVolRI.getResourceId(), luVolDesc) ;
				}
				luVolDesc.addVIOS( viosMEP ) ;
				if (logger.isLoggable(Level.FINEST))
				{
					logger.finest("Existing LU desc: " + luVolDesc.toString());
				}

			}

			if( TimeDeltaLogger.isEnabled( TIME_DELTA_LOGGER))
			{
				TimeDeltaLogger.log(TIME_DELTA_LOGGER, "9");
				TimeDeltaLogger.reset(TIME_DELTA_LOGGER);
			}

			// process unused SAN volume(s)
			ResourceInstance viosRI = RscUtils.getResource( viosMEP );
			ResourceInstance[] ports = NPIVStorageResourceUtils
					.getNPIVEnabledPorts( viosMEP.getObjectID());

			// no ports mean no NPIV-visible SAN volume
			if (ports != null && ports.length > 0)
			{
				// process unused SAN volume(s)
				List<ResourceInstance> unusedSANVolRIs = NPIVStorageResourceUtils
						.getAvailableNpivVolumesByHost(viosRI);
				if( TimeDeltaLogger.isEnabled( TIME_DELTA_LOGGER))
				{
					TimeDeltaLogger.log(TIME_DELTA_LOGGER, "10");
					TimeDeltaLogger.reset(TIME_DELTA_LOGGER);
				}
				for (ResourceInstance unusedSANVolRI : unusedSANVolRIs)
				{
					// ignore reserved volumes
					if (StorageResourceUtils.isSANVolumeReserved(unusedSANVolRI
							.getResourceReference()))
					{
						continue;
					}
					VolumeDescriptor sanVolDesc = volDescMap.get( unusedSANVolRI
							.getResourceId()) ;
					if (sanVolDesc == null)
					{
						sanVolDesc = new VolumeDescriptor(
								unusedSANVolRI,
								ResourceUtils.VolumeType.SAN_VOLUME_EXISTING);
						volDescMap.put( unusedSANVolRI.getResourceId(),
							sanVolDesc);
					}
					sanVolDesc.addVIOS(viosMEP);
					if (logger.isLoggable(Level.FINEST))
					{
						logger.finest("Existing SAN desc: "
								+ sanVolDesc.toString());
					}

				}
				if( TimeDeltaLogger.isEnabled( TIME_DELTA_LOGGER))
				{
					TimeDeltaLogger.log(TIME_DELTA_LOGGER, "11");
					TimeDeltaLogger.reset(TIME_DELTA_LOGGER);
				}
			}
		}

		if( TimeDeltaLogger.isEnabled( TIME_DELTA_LOGGER))
		{
			// Timing is cleaned before rows are built.
			TimeDeltaLogger.clean(TIME_DELTA_LOGGER);
		}

		// Process Volume Descriptors into table rows
		ArrayList<ParameterList> allExistingVolumeRows = new ArrayList<ParameterList>();

		// get resource strings
		// if LV
		String lvDesc = MessageUtils.loadMessage("CREATEVS_VIOS_LV_DESC", null,
			"-VIOS logical volume.  VS cannot be relocated.");
		String lvType = MessageUtils.loadMessage("CREATEVS_VIOS_LV_TYPE", null,
			"-VIOS logical volume");
		// if PV
		String pvDesc = MessageUtils.loadMessage("CREATEVS_VIOS_PV_DESC", null,
			"-VIOS physical volume.");
		String pvType = MessageUtils.loadMessage("CREATEVS_VIOS_PV_TYPE", null,
			"-VIOS physical volume");
		// if SAN
		String sanVolDesc = MessageUtils.loadMessage(
			"CREATEVS_SAN_CLASSIC_VOL_DESC", null, "-SAN volume.");
		String sanVolType = MessageUtils.loadMessage(
			"CREATEVS_SAN_CLASSIC_VOL_TYPE", null, "-SAN volume.");
		// if LU
		String luDesc = MessageUtils.loadMessage("CREATEVS_NG_LU_VOL_DESC",
			null, "-Cluster VIOS logical volume.");
		String luType = MessageUtils.loadMessage("CREATEVS_NG_LU_VOL_TYPE",
			null, "-Cluster VIOS LU.");

		// get common strings
		String naLabel = MessageUtils.loadMessage("NA_LABEL", null, "-Not Applicable");

		String pvNameFmt = "{0}({1})";

		// buffers for reuse - gets long, first time. After that, setlength to 0.
		StringBuffer nameBuf = new StringBuffer();
		StringBuffer rscNameBuf = new StringBuffer();
		StringBuffer rscIDBuf = new StringBuffer();
		StringBuffer svrBuf = new StringBuffer();
		StringBuffer svrHiddenBuf = new StringBuffer();

		// Scratch array reused by every buildDeployStrings call.
		Object[] subs = new Object[2];

		// row data
		ResourceInstance volRI, sanVolRI;
		String name, svr, pool, type, typeHidden, descr, poolType;
		ResourceReference poolRef;

		int pcount;
		long sizeBytes;
		Float sizeGB;
		Long volOid;

		// values
		long mb = 1048576;
		// gb is 1073741824 bytes, a binary gigabyte.
		long gb = mb * 1024;

		long consBlks, blkSize;
		// Ignored descriptors still reach this loop and are dropped here, so they never produce a
		// row.
		for (Map.Entry<String, VolumeDescriptor> entry : volDescMap.entrySet())
		{
			VolumeDescriptor volDesc = entry.getValue();
			if (logger.isLoggable(Level.FINEST))
			{
				logger.finest("Final vol desc: " + volDesc.toString());
			}
			if (volDesc.isIgnored())
				continue;

			//-------------------------------//
			// reset values for each instance
			//-------------------------------//
			volRI = sanVolRI = null;
			// Defaults describe an LV row; each volume type branch below overwrites what differs.
			name = svr = pool = type = descr = poolType = null;
			poolRef = null;
			pool = null;
			typeHidden = null;
			descr = lvDesc;
			type = lvType;
			// poolType is reset to the LV value for each row; PV, LU and SAN branches replace it.
			poolType = "VIOS_POOL";
			pcount = 1;
			sizeBytes = 0;
			sizeGB = null;

			nameBuf.setLength(0);
			rscNameBuf.setLength(0);
			rscIDBuf.setLength(0);
			svrBuf.setLength(0);
			svrHiddenBuf.setLength(0);

			// Volume Descriptor for VIOS Logical Volume 
			if (volDesc.getVolType() == ResourceUtils.VolumeType.VIOS_LV_EXISTING)
			{
				volRI = volDesc.getVIOSVol1();
				name = RscUtils.getPropertyString( MEUtils.getMEName( hostMEP ), volRI, "DisplayName" ) ;
				IManageableEndpoint vios = volDesc.getViosMEP1();
				svr = MEUtils.getMEName(vios);
				svrHiddenBuf.append(MEUtils.getProgrammaticMEName(vios));

				// volume pool
				 poolRef = ResourceUtils.getStoragePoolRefForStorageVolume( vios, 
							volRI.getResourceReference(), rcs);
				 // The pool name is reduced to its device name before display.
				 pool = poolRef.getResourceName() ;
				pool = ResourceUtils.parseDeviceName( pool) ;
				if (logger.isLoggable(Level.FINEST))
				{
					logger.finest("VIOS stg pool: " + pool);
				}
				type = lvType;
				poolType = "VIOS_POOL";
				typeHidden = Constants.VOLUME_TYPE_LV_EXISTING;
				consBlks = (Long) RscUtils.getPropertyObject( hostName, volRI, "ConsumableBlocks" ) ;
				blkSize = (Long) RscUtils.getPropertyObject( hostName, volRI, "BlockSize" ) ;
				// For example, 2048 blocks of 512 bytes give 1048576 bytes.
				sizeBytes = consBlks * blkSize;
			}
			else if (volDesc.getVolType() == ResourceUtils.VolumeType.VIOS_PV_EXISTING
					|| volDesc.getVolType() == ResourceUtils.VolumeType.VIOS_LU_EXISTING
					|| volDesc.getVolType() == ResourceUtils.VolumeType.SAN_VOLUME_EXISTING)
			{
				if (volDesc.getVolType() == ResourceUtils.VolumeType.VIOS_PV_EXISTING)
				{
					// A PV row uses its backing SAN volume, which may be null; LU and SAN rows use
					// the volume itself.
					sanVolRI = volDesc.getSANVol();
				} else
				{
					sanVolRI = volDesc.getVIOSVol1();
				}

				// one or two VIOS
				if (volDesc.getVIOSCount() <= 2)
				{
					if (volDesc.getVIOSVol2() == null)
					{
						buildServerHiddenBuf( MEUtils.getProgrammaticMEName( volDesc.getViosMEP1() ), svrHiddenBuf, false );
					}
					else // valid VIOS2 available
					{
						buildServerHiddenBuf( MEUtils.getProgrammaticMEName( volDesc.getViosMEP1() ), svrHiddenBuf, true );
						buildServerHiddenBuf( MEUtils.getProgrammaticMEName( volDesc.getViosMEP2() ), svrHiddenBuf, false );
					}
				}
				else // more than two VIOS
				{
					for (int i = 0; i < volDesc.getVIOSCount(); i++)
					{
						if (i < volDesc.getVIOSCount() - 1)
						{
							buildServerHiddenBuf( MEUtils.getProgrammaticMEName( (IManageableElement) (volDesc.getViosMEPs().get(i))), svrHiddenBuf, true) ;
						} else
						{
							buildServerHiddenBuf( MEUtils.getProgrammaticMEName( (IManageableElement) (volDesc.getViosMEPs().get(i))), svrHiddenBuf, false) ;
						}
					}
				}
				/** Getting StorageServer and StoragePool for SANVolume */
				String[] stgDesc = null;
				// When sanVolRI is null, stgDesc stays null and poolRef keeps its reset value of
				// null, so the pool OID column becomes 0.
				if (sanVolRI != null)
				{
					try
					{
						poolRef = StorageResourceUtils.getSANPoolForSANVolume( sanVolRI.getResourceReference());
					} catch (VSMException e)
					{
						logger.logp(Level.WARNING, CLASSNAME,
								"buildDeployExistingVolumeRowsFull",
								"SAN StorageVolume : "
										+ sanVolRI.getResourceName()
										+ " not associated with SAN StoragePool, ignore volume");
						// A SAN volume without a SAN pool yields no row; the loop moves on to the
						// next descriptor.
						continue;
					}
					//Cache the Descriptions for once per description queries
					try
					{
						// stgDesc[0] is used as the storage server and stgDesc[1] as the pool name
						// in the rows below.
						stgDesc = sanPoolDescriptionsMap.get( poolRef
								.getResourceId());
						if (stgDesc == null)
						{
							stgDesc = svs
									.getStorageDescription( ResourceUtils
											.getResource( rcs, poolRef));
							sanPoolDescriptionsMap.put( poolRef
									.getResourceId(), stgDesc);
						}
					} catch (SVSException svse)
					{
						logger.logp(Level.SEVERE, CLASSNAME,
								"buildDeployExistingVolumeRowsFull", svse
										.getMessage(), svse);
						// A storage description failure aborts the whole build, unlike the
						// per-volume skips above.
						throw new VSMException(LogUtils.pMsgE("146",
								new String[] { svse.getLocalizedMessage() },
								svse.getLocalizedMessage(), CLASSNAME,
								"buildDeployExistingVolumeRowsFull"));

					}
				}

				// Go process the Physical Volumes
				if (volDesc.getVolType() == ResourceUtils.VolumeType.VIOS_PV_EXISTING)
				{
					/// code for SAN Volume View instead of PV view
					if (deployVASANVolumeView && sanVolRI != null)
					{
						volRI = sanVolRI;
						type = sanVolType;
						typeHidden = Constants.VOLUME_TYPE_SAN_EXISTING;
						poolType = "STORAGE_POOL";
						descr = sanVolDesc;
						name = RscUtils.getPropertyString( MEUtils.getMEName( hostMEP ), volRI, "DisplayName" ) ;
						svr = stgDesc[0];
						pool = stgDesc[1];
						pcount = volDesc.getVIOSCount();
						sizeBytes = (Long) RscUtils.getPropertyObject( MEUtils.getMEName( hostMEP ), volRI, "Capacity" ) ;
					} else
					{
						if (volDesc.getVIOSCount() == 1)
						{
							nameBuf.append( RscUtils.getPropertyString( hostName, volDesc.getVIOSVol1(), "DisplayName" )) ;
							rscNameBuf.append(volDesc.getVIOSVol1().getResourceName());
							rscIDBuf.append(volDesc.getVIOSVol1().getResourceId());
							svrBuf.append(MEUtils.getMEName( volDesc.getViosMEP1()));
						} else if (volDesc.getVIOSCount() == 2)
						{
							buildDeployStrings( volDesc.getVIOSVol1(),
								hostName, MEUtils.getMEName( volDesc.getViosMEP1()),
								pvNameFmt, nameBuf, rscNameBuf, rscIDBuf, svrBuf,
								subs, true);
							buildDeployStrings( volDesc.getVIOSVol2(),
								hostName, MEUtils.getMEName( volDesc.getViosMEP2()),
								pvNameFmt, nameBuf, rscNameBuf, rscIDBuf, svrBuf,
								subs, false);

						} else // more than two VIOS
						{
							for (int i = 0; i < volDesc.getVIOSCount(); i++)
							{
								if (i < volDesc.getVIOSCount() - 1)
								{
									buildDeployStrings( 
										(ResourceInstance) volDesc.getVIOSVolumes().get(i), hostName,
										MEUtils.getMEName( (IManageableElement) volDesc.getViosMEPs().get(i)),
										pvNameFmt, nameBuf, rscNameBuf,
										rscIDBuf, svrBuf, subs, true);

								} else
								{
									buildDeployStrings( 
										(ResourceInstance) volDesc.getVIOSVolumes().get(i), hostName,
										MEUtils.getMEName( (IManageableElement) volDesc.getViosMEPs().get(i)),
										pvNameFmt, nameBuf, rscNameBuf,
										rscIDBuf, svrBuf, subs, false);
								}
							}

						}
						name = nameBuf.toString();
						svr = svrBuf.toString();
						type = pvType;
						// convert blocks to bytes
						consBlks = (Long) RscUtils.getPropertyObject( hostName, volDesc.getVIOSVol1(), "ConsumableBlocks" ) ;
						blkSize = (Long) RscUtils.getPropertyObject( hostName, volDesc.getVIOSVol1(), "BlockSize" ) ;
						sizeBytes = consBlks * blkSize;
						poolType = "STORAGE_POOL";
						descr = pvDesc;
						pcount = volDesc.getVIOSCount();

						if (sanVolRI == null)
						{
							volRI = volDesc.getVIOSVol1();
							typeHidden = Constants.VOLUME_TYPE_PV_EXISTING;
							pool = naLabel;
							// The descriptor's first PV instance is renamed in place to the
							// combined names and IDs. The hidden columns below then carry these
							// combined strings as the resource name and ID.
							volRI.setResourceName(rscNameBuf.toString());
							volRI.setResourceId(rscIDBuf.toString());
						} else
						{
							volRI = sanVolRI;
							typeHidden = Constants.VOLUME_TYPE_SAN_EXISTING;
							pool = naLabel;
						}
					}
				}

				// Go process the Logical Unit
				else if (volDesc.getVolType() == ResourceUtils.VolumeType.VIOS_LU_EXISTING)
				{
					volRI = sanVolRI;
					// Set up data the same as for similar SAN Volume
					type = luType;
					typeHidden = Constants.VOLUME_TYPE_LU_EXISTING;
					poolType = "NG_POOL";
					descr = luDesc;
					name = RscUtils.getPropertyString( MEUtils.getMEName( hostMEP ), volRI, "DisplayName" ) ;
					svr = stgDesc[0];
					pool = stgDesc[1];
					pcount = volDesc.getVIOSCount();
					sizeBytes = (Long) RscUtils.getPropertyObject( MEUtils.getMEName( hostMEP ), volRI, "Capacity" ) ;
				}

				//code for SAN Volume
				else if (volDesc.getVolType() == ResourceUtils.VolumeType.SAN_VOLUME_EXISTING)
				{
					// The shared block above already filled svrHiddenBuf for this type, so it is
					// cleared first. Without this the VIOS names would appear twice.
					svrHiddenBuf.setLength(0);
					if (volDesc.getVIOSCount() == 1)
					{
						buildServerHiddenBuf( MEUtils.getProgrammaticMEName( volDesc.getViosMEP1() ), svrHiddenBuf, false) ;
					}
					else if (volDesc.getVIOSCount() == 2)
					{
						buildServerHiddenBuf( MEUtils.getProgrammaticMEName( volDesc.getViosMEP1() ), svrHiddenBuf, true) ;
						buildServerHiddenBuf( MEUtils.getProgrammaticMEName( volDesc.getViosMEP2() ), svrHiddenBuf, false) ;
					}
					else // more than two VIOS
					{
						for (int i = 0; i < volDesc.getVIOSCount(); i++)
						{
							if (i < volDesc.getVIOSCount() - 1)
							{
								buildServerHiddenBuf( MEUtils.getProgrammaticMEName( (IManageableElement) ( volDesc.getViosMEPs().get(i) ) ), svrHiddenBuf, true) ;
							}
							else
							{
								buildServerHiddenBuf( MEUtils.getProgrammaticMEName( (IManageableElement) ( volDesc.getViosMEPs().get(i) ) ), svrHiddenBuf, false) ;
							}
						}
					}

					volRI = sanVolRI;
					//Set up data the same as for similar SAN Volume
					type = sanVolType;
					typeHidden = Constants.VOLUME_TYPE_SAN_EXISTING;
					poolType = "STORAGE_POOL";
					descr = sanVolDesc;
					name = RscUtils.getPropertyString( MEUtils.getMEName( hostMEP ), volRI, "DisplayName" ) ;
					svr = stgDesc[0];
					pool = stgDesc[1];
					pcount = volDesc.getVIOSCount();
					sizeBytes = (Long) RscUtils.getPropertyObject( MEUtils.getMEName( hostMEP ), volRI, "Capacity" );				}

			}

			// Rounds to four decimal places. For example, 1000000000 bytes / 1073741824 =
			// 0.93132..., times 10000 rounds to 9313, giving 0.9313.
			sizeGB = (float) Math.round((float) sizeBytes / gb * 10000) / 10000;
			volOid = (Long) RscUtils.getPropertyObject( MEUtils.getMEName( hostMEP ), volRI, "OID" );

			//-------------------------------//
			// set up row
			//-------------------------------//
			ParameterText volName = new ParameterText(0, "", "");
			ParameterText stgSvr = new ParameterText(1, "", "");
			ParameterText poolName = new ParameterText(2, "", "");
			ParameterText volType = new ParameterText(3, "", "");
			ParameterLong pathCount = new ParameterLong(4, "", "");
			ParameterFloat volSizeGB = new ParameterFloat(5, "", "");
			ParameterText desc = new ParameterText(6, "", "");
			// hidden params
			ParameterText storageServersHidden = new ParameterText(7, "", "");
			ParameterLong volSizeBytesHidden = new ParameterLong(8, "", "");
			ParameterLong volOIDHidden = new ParameterLong(9, "", "");
			ParameterText volTypeHidden = new ParameterText(10, "", "");
			ParameterLong poolOIDHidden = new ParameterLong(11, "", "");
			ParameterText poolTypeHidden = new ParameterText(12, "", "");
			ParameterLong rowIndex = new ParameterLong(13, "", "");
			ParameterBoolean nPIV = new ParameterBoolean(14, "", "");

			//set parameter values
			volName.setValue( name);
			volName.setVisibility(Parameter.Visible.CONSTANT);

			stgSvr.setValue( svr);
			stgSvr.setVisibility(Parameter.Visible.CONSTANT);

			poolName.setValue( pool);
			poolName.setVisibility(Parameter.Visible.CONSTANT);

			volType.setValue( type);
			volType.setVisibility(Parameter.Visible.CONSTANT);

			pathCount.setValue( pcount);
			pathCount.setVisibility(Parameter.Visible.CONSTANT);

			volSizeGB.setValue( sizeGB);
			volSizeGB.setVisibility(Parameter.Visible.CONSTANT);

			desc.setValue( descr);
			desc.setVisibility(Parameter.Visible.CONSTANT);

			// hidden params 
			storageServersHidden.setValue( svrHiddenBuf.toString());
			storageServersHidden.setPropertyName( "StorageServer");
			storageServersHidden.setPropertyType(1);
			storageServersHidden.setResourceId( volRI.getResourceId());
			storageServersHidden.setResourceInstanceType( "StorageVolume");
			storageServersHidden.setResourceInstanceName( volRI.getResourceName());
			storageServersHidden.setVisibility(Parameter.Visible.HIDDEN);

			volSizeBytesHidden.setValue( sizeBytes);
			volSizeBytesHidden.setVisibility(Parameter.Visible.HIDDEN);

			volOIDHidden.setValue( volOid);
			volOIDHidden.setPropertyName( "OID");
			volOIDHidden.setPropertyType(8);
			volOIDHidden.setResourceId( volRI.getResourceId());
			volOIDHidden.setResourceInstanceType( "StorageVolume");
			volOIDHidden.setResourceInstanceName( volRI.getResourceName());
			volOIDHidden.setVisibility(Parameter.Visible.HIDDEN);

			volTypeHidden.setValue( typeHidden);
			volTypeHidden.setPropertyName( "VolumeType");
			volTypeHidden.setPropertyType(1);
			volTypeHidden.setResourceId( volRI.getResourceId());
			volTypeHidden.setResourceInstanceType( "StorageVolume");
			volTypeHidden.setResourceInstanceName( volRI.getResourceName());
			volTypeHidden.setVisibility(Parameter.Visible.HIDDEN);

			// Rows without a pool reference get a pool OID of 0.
			poolOIDHidden.setValue((poolRef != null ? poolRef.getInternalId().longValue() : 0));
			poolOIDHidden.setVisibility(Parameter.Visible.HIDDEN);

			poolTypeHidden.setValue( poolType);
			poolTypeHidden.setVisibility(Parameter.Visible.HIDDEN);

			// Only SAN volumes reached through NPIV are flagged NPIVCapable.
			if (volDesc.getVolType() == ResourceUtils.VolumeType.SAN_VOLUME_EXISTING )
			{
				nPIV.setValue( true);
			}else
			{
				nPIV.setValue( false);
			}

			nPIV.setPropertyName( "NPIVCapable") ;
			nPIV.setPropertyType( 15) ;

			nPIV.setResourceId( volRI.getResourceId()) ;
			nPIV.setResourceInstanceType( "StorageVolume");
			nPIV.setResourceInstanceName (volRI.getResourceName());
			nPIV.setVisibility( Parameter.Visible.HIDDEN);

			// The row index is the volume OID, not a position in the list.
			rowIndex.setValue( volOid);
			rowIndex.setVisibility(Parameter.Visible.HIDDEN);
			// Parameter order here matches the indices 0 to 14 given at construction. Columns 7 to
			// 14 are hidden.
			ParameterList row = new ParameterList(new Parameter[] { volName,
					stgSvr, poolName, volType, pathCount, volSizeGB, desc,
					storageServersHidden, volSizeBytesHidden, volOIDHidden,
					volTypeHidden, poolOIDHidden,
					poolTypeHidden, rowIndex, nPIV });
			allExistingVolumeRows.add( row);

		}

		if( TimeDeltaLogger.isEnabled( TIME_DELTA_LOGGER))
		{
			TimeDeltaLogger.log(TIME_DELTA_LOGGER, "Done");
			TimeDeltaLogger.clean(TIME_DELTA_LOGGER);
		}
		if (logger.isLoggable(Level.FINER))
		{
			logger.exiting(CLASSNAME, "buildDeployExistingVolumeRowsFull");
		}
		return allExistingVolumeRows;
	}

}
