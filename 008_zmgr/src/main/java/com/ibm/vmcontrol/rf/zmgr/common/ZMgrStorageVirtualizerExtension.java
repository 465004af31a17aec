/*
 * Implements the storage virtualizer interface for zMgr-managed hosts. It turns SAN storage
 * volumes into storage resources on a virtualization host, then into virtual disks on a virtual
 * server, and it can also remove, reorder and resize them. Each public operation finds the host
 * endpoint, takes the zMgrCollection lock, loads the zmodel objects it needs (retrying once after
 * a wait), does its work, and returns the lock token in a finally block. Failures are logged and
 * rethrown as SVSException. Multi-step creates keep a rollback list that is cleared only on
 * success, so finally deletes whatever was partly built. Resource records in the resource caching
 * service are read to build FCP paths from fabric zoning, and record removals are batched in a
 * ResCollectionWrapper that is submitted once.
 */
package com.ibm.vmcontrol.rf.zmgr.common;

import com.ibm.director.im.common.dcm.ResCollectionWrapper;
import com.ibm.director.im.common.dcm.ResourceManager;
import com.ibm.director.im.common.exceptions.AddResourceException;
import com.ibm.director.im.common.exceptions.ResourceNotFoundException;
import com.ibm.director.services.storage.virtualization.IStorageVirtualizer;
import com.ibm.director.services.storage.virtualization.SVSException;
import com.ibm.director.services.storage.virtualization.SVSUnsupportedException;
import com.ibm.director.services.storage.virtualization.parameter.SVSDeviceDetails;
import com.ibm.director.services.storage.virtualization.parameter.SVSExecutionContext;
import com.ibm.director.services.storage.virtualization.parameter.SVSSetVMDOrderSemanticsObject;
import com.ibm.director.services.storage.virtualization.parameter.SVSVirtualAdapterSemanticsObject;
import com.ibm.director.services.storage.virtualization.parameter.SVSVirtualDiskSemantics;
import com.ibm.director.services.storage.virtualization.parameter.SVSVirtualMultidiskReq;
import com.ibm.director.services.storage.virtualization.parameter.SVSVirtualizationTarget;
import com.ibm.director.systemz.zmgr.discovery.ZMgrDiscoveryBladeVirtStorage;
import com.ibm.director.systemz.zmgr.zmodel.StoragePath;
import com.ibm.director.systemz.zmgr.zmodel.ZMgrFailedRequestException;
import com.ibm.director.systemz.zmgr.zmodel.ZMgrUnexpectedResultsException;
import com.ibm.director.systemz.zmgr.zmodel.ZMgrUnknownErrorException;
import com.ibm.director.systemz.zmgr.zmodel.ZMgrUnreachableException;
import com.ibm.director.systemz.zmgr.zmodel.ibmz_Ensemble;
import com.ibm.director.systemz.zmgr.zmodel.ibmz_ManagedObject;
import com.ibm.director.systemz.zmgr.zmodel.ibmz_StorageResource;
import com.ibm.director.systemz.zmgr.zmodel.ibmz_VHStorageResource;
import com.ibm.director.systemz.zmgr.zmodel.ibmz_VirtualDisk;
import com.ibm.director.systemz.zmgr.zmodel.ibmz_VirtualServer;
import com.ibm.director.systemz.zmgr.zmodel.ibmz_VirtualizationHost;
import com.ibm.director.systemz.zmgr.zmodel.zMgrCollection;
import com.ibm.sysmgmt.resource.caching.ResourceCachingException;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;

/**
 * The class holds no instance state, only two constants. Each operation works on locals and
 * serializes access to a host's zmodel through the collection lock it takes and releases itself.
 */
@Copyright(
"\n" +
"\n" +
"Licensed Materials - Property of Northwind Labs\n" +
"\n" +
"(C) Copyright Northwind Labs 2012 All Rights Reserved.\n" +
"\n" +
"US Government Users Restricted Rights - Use, duplication or\n" +
"disclosure restricted by GSA ADP Schedule Contract with\n" +
"Northwind Labs.\n" +
"\n" +
"\n"
)
public class ZMgrStorageVirtualizerExtension implements IStorageVirtualizer {

	private final static String CLASSNAME = ZMgrStorageVirtualizerExtension.class.getName();

	/**
	 * System property read by getPaths through Integer.getInteger. When it is unset, not a number,
	 * zero or negative, the number of paths is unlimited.
	 */
	private static final String MAX_PATH_COUNT_PROP = "com.ibm.vmcontrol.rf.zmgr.common.ZMgrStorageVirtualizerExtension.maxPathCount";


	/**
	 * Answers whether the endpoint's resource record is a zMgr host platform or a zMgr virtual
	 * container, as decided by ZMgrRCSUtils. A record that is missing, either returned as null or
	 * raised as ResourceNotFoundException, yields false instead of an exception.
	 */
	public boolean isCompatibleTarget(IManageableEndpoint target)
	{
		final String methodName = "isCompatibleTarget";
		if (Log.logger.isLoggable(Level.FINER))
		{
			Log.logger.entering(CLASSNAME, "isCompatibleTarget");
		}

		boolean compatible = false;

		try
		{

			// The endpoint's object ID, boxed as a Long, is the key for the resource record
			// lookup.
			ResourceInstance objRI = ResourceManager.getResource(
					Long.valueOf(target.getObjectID()));

			if (objRI != null)
			{
				if (ZMgrRCSUtils.isZMgrHostPlatform(objRI))
				{
					compatible = true;
				}
				else if (ZMgrRCSUtils.isZMgrVirtualContainer(objRI))
				{
					compatible = true;
				}
				else
				{
					compatible = false;
				}
			}

			// We return false if RI is not found.

		}
		catch (ResourceNotFoundException rnfe)
		{
			if (Log.logger.isLoggable(Level.SEVERE))
			{
				Log.logger.logp(Level.SEVERE, CLASSNAME, methodName, "unexpected exception:", rnfe);
			}
			// The not-found case is recorded for diagnostics but still falls through to return
			// false, so callers never see it as an error.
			ZMgrUtils.ffdcLog(rnfe, ZMgrStorageVirtualizerExtension.class.getClass(), CLASSNAME, methodName, 10, 1, target);
		}


		if (Log.logger.isLoggable(Level.FINER))
		{
			Log.logger.exiting(CLASSNAME, "isCompatibleTarget", Boolean.valueOf(compatible));
		}

		return compatible;
	}


	/**
	 * Creates a host storage resource for each SAN volume in images and returns the new physical
	 * volume records in the same order as images. The host comes from targetData, or from the
	 * target server's record when targetData names no host.
	 */
	public ResourceInstance[] createVirtualDisks(SVSVirtualizationTarget targetData, SVSVirtualDiskSemantics semantics,
			ResourceInstance[] images, String[] Labels, SVSExecutionContext context) throws SVSException, SVSUnsupportedException
	{
		final String methodName = "createVirtualDisks";

		if (Log.logger.isLoggable(Level.FINER))
		{
			Log.logger.entering(CLASSNAME, "createVirtualDisks");
		}

		// before stays 0 unless FINE logging is on, and the elapsed time at the end is only
		// computed under the same check.
		long before = 0L;
		if (Log.logger.isLoggable(Level.FINE))
		{
			Log.logger.logp(Level.FINE, CLASSNAME, methodName,
					"***** calling svs southbound attachVirtualDisks");
			before = System.currentTimeMillis();
		}
		ResourceInstance[] pvArray = null;
		String hostName = null;
		zMgrCollection zMgrC = null;
		Object lock = null;
		try
		{
			// Get the host based on the vs
			IManageableEndpoint hostMEP = getHost(targetData, context);
			hostName = ZMgrUtils.getDisplayName(hostMEP);
			if (Log.logger.isLoggable(Level.FINE))
			{
				Log.logger.logp(Level.FINE, CLASSNAME, methodName,
						"***** svs southbound attachVirtualDisks for host=" + hostName + " diskCount=" + images.length);
			}

			zMgrC = ZMgrZModelUtils.getZMgrCollection(hostMEP, context.getLocale());
			// The token from lockCollection must be passed back to unlockCollection. The finally
			// block does so only once the collection was obtained, so a failure in getHost or
			// getZMgrCollection unlocks nothing.
			lock = zMgrC.lockCollection();

			// The host is fetched in loaded form while the lock is held, so attachStorageResources
			// works against it without other callers interleaving through the same collection.
			ibmz_VirtualizationHost vh = ZMgrZModelUtils.getLoadedVirtHost(zMgrC, hostMEP, context.getLocale());
			pvArray = attachStorageResources(zMgrC, hostMEP, vh, images, context.getLocale());
		}
		catch (VSMException vsme)
		{
			if (Log.logger.isLoggable(Level.SEVERE))
			{
				Log.logger.logp(Level.SEVERE, CLASSNAME, methodName, "***** unexpected exception:", vsme);
			}
			ZMgrUtils.ffdcLog(vsme, ZMgrStorageVirtualizerExtension.class.getClass(), CLASSNAME, methodName, 10, 1, (Object[])images, Labels);
			// A VSMException is recorded together with the images and labels for diagnostics, then
			// rethrown as SVSException; the lock is still released by finally.
			throw ZMgrExceptionUtils.convertToSVSException(vsme);
		}
		finally
		{
			if (zMgrC != null)
			{
				zMgrC.unlockCollection(lock);
			}
		}
		if (Log.logger.isLoggable(Level.FINE))
		{
			long millis = System.currentTimeMillis() - before;
			Log.logger.logp(Level.FINE, CLASSNAME, methodName,
					"***** svs southbound attachVirtualDisks for host=" + hostName + " diskCount=" + images.length + " took sec=" + ((float) millis) / 1000);
		}
		if (Log.logger.isLoggable(Level.FINER))
		{
			Log.logger.exiting(CLASSNAME, "createVirtualDisks");
		}

		// Returning a physical volumes for the vhsr we created
		return pvArray;

	}

	/**
	 * This variant has no device details to supply emulation modes, so it is refused outright.
	 */
	public ResourceInstance[] deployVirtualDisks(SVSVirtualizationTarget targetData, ResourceInstance[] vmDisks,
			SVSExecutionContext context) throws SVSException, SVSUnsupportedException {
		// Not implemented
		throw new SVSUnsupportedException("unsupported operation");
	}


	/**
	 * Turns each physical volume in vmDisks into a virtual disk on the target server and returns
	 * the storage volume records found for them afterwards, in vmDisks order. The server is looked
	 * up in the zmodel by its name, not its display name.
	 */
	public ResourceInstance[] deployVirtualDisks(SVSVirtualizationTarget targetData, SVSDeviceDetails deviceDetails,
			ResourceInstance[] vmDisks, Object hypervisorSpecificParams,
			SVSExecutionContext context) throws SVSException, SVSUnsupportedException {

		final String methodName = "deployVirtualDisks";

		if (Log.logger.isLoggable(Level.FINER))
		{
			Log.logger.entering(CLASSNAME, "deployVirtualDisks");
		}

		long before = 0L;
		if (Log.logger.isLoggable(Level.FINE))
		{
			Log.logger.logp(Level.FINE, CLASSNAME, methodName,
					"***** calling svs southbound deployVirtualDisks");
			before = System.currentTimeMillis();
		}
		ResourceInstance[] svArray = null;
		String hostName = null;
		String vsName = null;
		zMgrCollection zMgrC = null;
		Object lock = null;
		try
		{
			// Get the host based on the vs
			IManageableEndpoint hostMEP = getHost(targetData, context);
			hostName = ZMgrUtils.getDisplayName(hostMEP);
			zMgrC = ZMgrZModelUtils.getZMgrCollection(hostMEP, context.getLocale());
			lock = zMgrC.lockCollection();
			IManageableEndpoint vsMEP = targetData.getTarget();
			vsName = ZMgrUtils.getDisplayName(vsMEP);
			// getName gives the zmodel lookup key, while vsName from getDisplayName is only used
			// in log text.
			String zmodelVsName = ZMgrUtils.getName(vsMEP);


			ibmz_VirtualizationHost vh = ZMgrZModelUtils.getLoadedVirtHost(zMgrC, hostMEP, context.getLocale());

			ibmz_VirtualServer vs = vh.getVirtualServerByName(zmodelVsName);
			// The server must be loaded before disks are created on it. load retries once after a
			// wait and then throws SVSException.
			load(vs, context.getLocale());

			if (Log.logger.isLoggable(Level.FINE))
			{
				Log.logger.logp(Level.FINE, CLASSNAME, methodName,
						"***** svs southbound deployVirtualDisks for host=" + hostName +
						" vs=" + vsName + " diskCount=" + vmDisks.length);
			}

			// deviceDetails must not be null. Its getbusType() array supplies emulation modes that
			// are matched to vmDisks by position.
			svArray = deployVirtualDisks(hostMEP, vh, vs, vmDisks, deviceDetails.getbusType(), context.getLocale());
		}
		catch (VSMException vsme)
		{
			if (Log.logger.isLoggable(Level.SEVERE))
			{
				Log.logger.logp(Level.SEVERE, CLASSNAME, methodName, "***** unexpected exception:", vsme);
			}
			ZMgrUtils.ffdcLog(vsme, ZMgrStorageVirtualizerExtension.class.getClass(), CLASSNAME, methodName, 10, 1);
			throw ZMgrExceptionUtils.convertToSVSException(vsme);
		}
		finally
		{
			if (zMgrC != null)
			{
				zMgrC.unlockCollection(lock);
			}
		}
		if (Log.logger.isLoggable(Level.FINE))
		{
			long millis = System.currentTimeMillis() - before;
			Log.logger.logp(Level.FINE, CLASSNAME, methodName,
					"***** svs southbound deployVirtualDisks for host=" + hostName + " vs=" + vsName +
					" diskCount=" + vmDisks.length + " took sec=" + ((float) millis) / 1000);
		}
		if (Log.logger.isLoggable(Level.FINER))
		{
			Log.logger.exiting(CLASSNAME, "deployVirtualDisks");
		}

		return svArray;
	}


	/**
	 * Removes each storage volume in vmDisks from the target server. It deletes the server's
	 * virtual disk, queues removal of the storage volume record together with its logical volume
	 * and that volume's allocation settings, and sends all removals in one submit. Returns the
	 * physical volume behind each storage volume, slot for slot with vmDisks; host storage
	 * resources are not touched here.
	 */
	public ResourceInstance[] undeployVirtualDisks(SVSVirtualizationTarget targetData, ResourceInstance[] vmDisks,
			SVSExecutionContext context) throws SVSException, SVSUnsupportedException {

		// This is similar to deploy virtual disks in that it takes an instance of
		// virtualization target, an array of resources

		final String methodName = "undeployVitualDisks";

		if (Log.logger.isLoggable(Level.FINER))
		{
			Log.logger.entering(CLASSNAME, "undeployVitualDisks");
		}

		long before = 0L;
		if (Log.logger.isLoggable(Level.FINE))
		{
			Log.logger.logp(Level.FINE, CLASSNAME, methodName,
					"***** calling svs southbound undeployVirtualDisks");
			before = System.currentTimeMillis();
		}
		// Sized to vmDisks up front, and each loop pass fills the next slot through index.
		ResourceInstance[] pvArray = new ResourceInstance[vmDisks.length];
		String hostName = null;
		String vsName = null;
		zMgrCollection zMgrC = null;
		Object lock = null;
		try
		{
			// Get the host based on the vs
			IManageableEndpoint hostMEP = getHost(targetData, context);
			hostName = ZMgrUtils.getDisplayName(hostMEP);
			zMgrC = ZMgrZModelUtils.getZMgrCollection(hostMEP, context.getLocale());
			lock = zMgrC.lockCollection();
			IManageableEndpoint vsMEP = targetData.getTarget();
			vsName = ZMgrUtils.getDisplayName(vsMEP);
			String zmodelVsName = ZMgrUtils.getName(vsMEP);


			ibmz_VirtualizationHost vh = ZMgrZModelUtils.getLoadedVirtHost(zMgrC, hostMEP, context.getLocale());

			ibmz_VirtualServer vs = vh.getVirtualServerByName(zmodelVsName);
			load(vs, context.getLocale());

			if (Log.logger.isLoggable(Level.FINE))
			{
				Log.logger.logp(Level.FINE, CLASSNAME, methodName,
						"***** svs southbound undeployVirtualDisks for host=" + hostName +
						" vs=" + vsName + " diskCount=" + vmDisks.length);
			}

			// The caching service is needed to walk relationships from each storage volume to its
			// logical volume and then to that volume's settings.
			ResourceCachingService rcs = ZMgrServices.getRCS();
			ResCollectionWrapper collection = new ResCollectionWrapper();

			// get the physical volumes for each vmDisk, delete from the z as a group
			int index = 0;

			for (ResourceInstance sv : vmDisks)
			{
				// Delete the virtual disk from the virtual server.
				String deviceId = ZMgrUtils.getPropertyString(sv, "DeviceID");
				// The virtual disk ID is the DeviceID text before the first colon, so 0100:abc
				// gives 0100. A DeviceID without a colon makes substring throw
				// StringIndexOutOfBoundsException.
				String virtualDiskId = deviceId.substring(0, deviceId.indexOf(':'));
				ibmz_VirtualDisk virtualDisk = vs.getVirtualDisk(virtualDiskId);
				// A disk already gone from the server is skipped, so the record cleanup for it
				// still runs.
				if ( virtualDisk != null )
				{
					// This zMgr delete takes effect at once, while the record removals are only
					// queued until submit. If a later step throws, disks deleted in earlier passes
					// stay deleted and no record removal is sent.
					virtualDisk.deleteVirtualDisk();
				}

				// Next cleanup the physical volume for this storage volume.
				ResourceInstance pv = ZMgrRCSUtils.getPhysicalVolume(sv);
				// The physical volume is looked up from the storage volume before that volume's
				// record is queued for removal.
				pvArray[index++] = pv;

				// XXX If for some reason we have already removed this LV from the SV
				// we will not cleanup the LV or any of the resAllocation settings.
				List<ResourceInstance> lvList = ZMgrRCSUtils.getRelatedSourceInstances(rcs,
						"LogicalVolume", sv, "basedOn");
				// Only the first LogicalVolume based on the volume is removed, and only the first
				// settings record defining that logical volume.
				if ( lvList != null && !lvList.isEmpty() )
				{
					// cleanup the LV.
					ResourceInstance lv = lvList.get(0);
					collection.removeResourceAndRelationships(lv);

					List<ResourceInstance> rasList = ZMgrRCSUtils.getRelatedSourceInstances(rcs,
							"ResourceAllocationSettings", lv, "definedUsing");
					if ( rasList != null && !rasList.isEmpty() )
					{
						// Cleanup the LV Allocation settings.
						collection.removeResourceAndRelationships(rasList.get(0));
					}
				}

				// The storage volume record is queued for removal whether or not a logical volume
				// was found.
				collection.removeResourceAndRelationships(sv);

			}

			// Submit the delete operations to the RCS
			collection.submit();
		}
		catch (VSMException vsme)
		{
			if (Log.logger.isLoggable(Level.SEVERE))
			{
				Log.logger.logp(Level.SEVERE, CLASSNAME, methodName, "***** unexpected exception:", vsme);
			}
			ZMgrUtils.ffdcLog(vsme, ZMgrStorageVirtualizerExtension.class.getClass(), CLASSNAME, methodName, 10, 1, (Object[])vmDisks);
			throw ZMgrExceptionUtils.convertToSVSException(vsme);
		}
		catch (ResourceCachingException rce)
		{
			if (Log.logger.isLoggable(Level.SEVERE))
			{
				Log.logger.logp(Level.SEVERE, CLASSNAME, methodName, "***** unexpected exception:", rce);
			}
			ZMgrUtils.ffdcLog(rce, ZMgrStorageVirtualizerExtension.class.getClass(), CLASSNAME, methodName, 20, 1, (Object[])vmDisks);
			throw ZMgrExceptionUtils.convertToSVSException(rce);
		}
		catch (ResourceNotFoundException rnfe)
		{
			if (Log.logger.isLoggable(Level.SEVERE))
			{
				Log.logger.logp(Level.SEVERE, CLASSNAME, methodName, "***** unexpected exception:", rnfe);
			}
			ZMgrUtils.ffdcLog(rnfe, ZMgrStorageVirtualizerExtension.class.getClass(), CLASSNAME, methodName, 30, 1, (Object[])vmDisks);
			throw ZMgrExceptionUtils.convertToSVSException(rnfe);
		}
		catch (AddResourceException are)
		{
			if (Log.logger.isLoggable(Level.SEVERE))
			{
				Log.logger.logp(Level.SEVERE, CLASSNAME, methodName, "unexpected exception:", are);
			}
			ZMgrUtils.ffdcLog(are, ZMgrStorageVirtualizerExtension.class.getClass(), CLASSNAME, methodName, 40, 1, (Object[])vmDisks);
			throw ZMgrExceptionUtils.convertToSVSException(are);
		}
		catch (ZMgrUnreachableException zue)
		{
			if (Log.logger.isLoggable(Level.SEVERE))
			{
				Log.logger.logp(Level.SEVERE, CLASSNAME, methodName, "***** unexpected exception:", zue);
			}
			// Unreachable errors are rethrown without a diagnostic record, unlike the other cases
			// in this method.
			throw ZMgrExceptionUtils.convertToSVSException(zue);
		}
		catch (ZMgrFailedRequestException zfre)
		{
			if (Log.logger.isLoggable(Level.SEVERE))
			{
				Log.logger.logp(Level.SEVERE, CLASSNAME, methodName, "***** unexpected exception:", zfre);
			}
			ZMgrUtils.ffdcLog(zfre, ZMgrStorageVirtualizerExtension.class.getClass(), CLASSNAME, methodName, 50, 1, (Object[])vmDisks);
			throw ZMgrExceptionUtils.convertToSVSException(zfre);
		}
		catch (ZMgrUnexpectedResultsException zure)
		{
			if (Log.logger.isLoggable(Level.SEVERE))
			{
				Log.logger.logp(Level.SEVERE, CLASSNAME, methodName, "***** unexpected exception:", zure);
			}
			ZMgrUtils.ffdcLog(zure, ZMgrStorageVirtualizerExtension.class.getClass(), CLASSNAME, methodName, 60, 1, (Object[])vmDisks);
			throw ZMgrExceptionUtils.convertToSVSException(zure);
		}
		catch (ZMgrUnknownErrorException zuee)
		{
			if (Log.logger.isLoggable(Level.SEVERE))
			{
				Log.logger.logp(Level.SEVERE, CLASSNAME, methodName, "***** unexpected exception:", zuee);
			}
			ZMgrUtils.ffdcLog(zuee, ZMgrStorageVirtualizerExtension.class.getClass(), CLASSNAME, methodName, 70, 1, (Object[])vmDisks);
			throw ZMgrExceptionUtils.convertToSVSException(zuee);
		}
		catch (IllegalStateException ise)
		{
			if (Log.logger.isLoggable(Level.SEVERE))
			{
				Log.logger.logp(Level.SEVERE, CLASSNAME, methodName, "***** unexpected exception:", ise);
			}
			ZMgrUtils.ffdcLog(ise, ZMgrStorageVirtualizerExtension.class.getClass(), CLASSNAME, methodName, 80, 1, (Object[])vmDisks);
			throw ZMgrExceptionUtils.convertToSVSException(ise);
		}
		finally
		{
			if (zMgrC != null)
			{
				zMgrC.unlockCollection(lock);
			}
		}
		if (Log.logger.isLoggable(Level.FINE))
		{
			long millis = System.currentTimeMillis() - before;
			Log.logger.logp(Level.FINE, CLASSNAME, methodName,
					"***** svs southbound undeployVirtualDisks for host=" + hostName +
					" vs=" + vsName + " diskCount=" + vmDisks.length +
					" took sec=" + ((float) millis) / 1000);
		}
		if (Log.logger.isLoggable(Level.FINER))
		{
			Log.logger.exiting(CLASSNAME, "undeployVitualDisks");
		}
		return pvArray;
	}



	/**
	 * For each physical volume in disks, deletes the host storage resource whose unique device ID
	 * equals the volume's ExternalUniqueID ignoring case, together with its paired storage
	 * resource. It then queues removal of the volume record and submits all removals together.
	 * Returns true only after the submit; every failure throws instead of returning false.
	 */
	public boolean deleteVirtualDisk(IManageableEndpoint host, ResourceInstance[] disks,
			SVSExecutionContext context) throws SVSException, SVSUnsupportedException
	{
		final String methodName = "deleteVirtualDisk";

		if (Log.logger.isLoggable(Level.FINER))
		{
			Log.logger.entering(CLASSNAME, "deleteVirtualDisk");
		}

		boolean rc = false;

		String hostName = ZMgrUtils.getDisplayName(host);

		zMgrCollection zMgrC = null;
		Object lock = null;

		long before = 0L;
		if (Log.logger.isLoggable(Level.FINE))
		{
			Log.logger.logp(Level.FINE, CLASSNAME, methodName,
					"***** calling svs southbound detachVirtualDisks for host=" + hostName +
					" diskCount=" + disks.length);
			before = System.currentTimeMillis();
		}

		try
		{
			zMgrC = ZMgrZModelUtils.getZMgrCollection(host, context.getLocale());
			lock = zMgrC.lockCollection();

			ibmz_VirtualizationHost vh = ZMgrZModelUtils.getLoadedVirtHost(zMgrC, host, context.getLocale());

			ResCollectionWrapper collection = new ResCollectionWrapper();

			for (ResourceInstance pv : disks)
			{
				// Get the ExternalUniqueID so we can find the right vhsr
				String externalUniqueId = ZMgrUtils.getPropertyString(pv, "ExternalUniqueID");

				// Manually walk the vhsrs
				List<ibmz_VHStorageResource> vhsrList = vh.getStorageResources();

				// Each storage resource is loaded before its ID is read, so a pass can issue one
				// load per resource until the first match ends the walk. A volume with no match is
				// not an error, and its record is still removed.
				for ( ibmz_VHStorageResource vhsr : vhsrList )
				{
					load(vhsr, context.getLocale());
					String uniqueId = vhsr.getUniqueDeviceID();
					if (uniqueId != null && externalUniqueId.equalsIgnoreCase(uniqueId))
					{
						// we found the vhsr we are looking for.
						deleteStorageResource(vhsr, context.getLocale());
						break;
					}
				}

				// Now that we deleted the underlying storage resource we can delete the RIs
				// for the disk

				collection.removeResourceAndRelationships(pv);
			}
			// A single submit sends every queued record removal. If an earlier pass threw, no
			// records are removed, although storage resources deleted in earlier passes stay
			// deleted.
			collection.submit();

			rc = true;
		}
		catch (VSMException vsme)
		{
			if (Log.logger.isLoggable(Level.SEVERE))
			{
				Log.logger.logp(Level.SEVERE, CLASSNAME, methodName, "***** unexpected exception:", vsme);
			}
			ZMgrUtils.ffdcLog(vsme, ZMgrStorageVirtualizerExtension.class.getClass(), CLASSNAME, methodName, 10, 1, host, (Object[])disks);
			throw ZMgrExceptionUtils.convertToSVSException(vsme);
		}
		catch (ResourceNotFoundException rnfe)
		{
			if (Log.logger.isLoggable(Level.SEVERE))
			{
				Log.logger.logp(Level.SEVERE, CLASSNAME, methodName, "***** unexpected exception:", rnfe);
			}
			ZMgrUtils.ffdcLog(rnfe, ZMgrStorageVirtualizerExtension.class.getClass(), CLASSNAME, methodName, 20, 1, host, (Object[])disks);
			throw ZMgrExceptionUtils.convertToSVSException(rnfe);
		}
		catch (AddResourceException are)
		{
			if (Log.logger.isLoggable(Level.SEVERE))
			{
				Log.logger.logp(Level.SEVERE, CLASSNAME, methodName, "***** unexpected exception:", are);
			}
			ZMgrUtils.ffdcLog(are, ZMgrStorageVirtualizerExtension.class.getClass(), CLASSNAME, methodName, 30, 1, host, (Object[])disks);
			throw ZMgrExceptionUtils.convertToSVSException(are);
		}
		finally
		{
			if (zMgrC != null)
			{
				zMgrC.unlockCollection(lock);
			}
		}
		if (Log.logger.isLoggable(Level.FINE))
		{
			long millis = System.currentTimeMillis() - before;
			Log.logger.logp(Level.FINE, CLASSNAME, methodName,
					"***** svs southbound detachVirtualDisks for host=" + hostName +
					" diskCount=" + disks.length + " took sec=" + ((float) millis) / 1000);
		}
		if (Log.logger.isLoggable(Level.FINER))
		{
			Log.logger.exiting(CLASSNAME, "deleteVirtualDisk", Boolean.valueOf(rc));
		}

		return rc;
	}


	/**
	 * Reorders storageVolumeRIs to match the order of the server's virtual disks. Each volume goes
	 * in the slot equal to the position of the disk whose backing storage resource has a unique ID
	 * containing the volume's DeviceID. For disks [A, B] and volumes [vB, vA], vB lands in slot 1
	 * and vA in slot 0, giving [vA, vB]. ZMgrUtils.getLocale() is used throughout because no
	 * execution context is passed.
	 */
	public ResourceInstance[] getVSDiskOrder(ResourceInstance serverRI,
			ResourceInstance[] storageVolumeRIs) throws SVSException,
			SVSUnsupportedException {
		final String methodName = "getVSDiskOrder";

		if (Log.logger.isLoggable(Level.FINER))
		{
			Log.logger.entering(CLASSNAME, "getVSDiskOrder");
		}

		long before = 0L;
		if (Log.logger.isLoggable(Level.FINE))
		{
			Log.logger.logp(Level.FINE, CLASSNAME, methodName,
					"***** calling svs southbound getVSDiskOrder");
			before = System.currentTimeMillis();
		}

		// A single volume needs no lookup. The same array is returned without taking the lock.
		if (storageVolumeRIs.length == 1)
		{
			// There is only a single volume so it is ordered already.
			if (Log.logger.isLoggable(Level.FINE))
			{
				Log.logger.logp(Level.FINE, CLASSNAME, methodName,
						"***** svs southbound getVSDiskOrder only 1 volume in disk group.");
			}

			if (Log.logger.isLoggable(Level.FINER))
			{
				Log.logger.exiting(CLASSNAME, "getVSDiskOrder");
			}

			return storageVolumeRIs;
		}

		ResourceInstance[] svArray = new ResourceInstance[storageVolumeRIs.length];

		String hostName = null;
		String vsName = null;
		zMgrCollection zMgrC = null;
		Object lock = null;
		try
		{
			// The host record is the one related to serverRI's record, and its endpoint is what
			// the collection is keyed on.
			ResourceInstance host = ZMgrRCSUtils.getHost(serverRI);
			IManageableEndpoint hostMEP = ResourceManager.getManageableEndpoint(host);
			zMgrC = ZMgrZModelUtils.getZMgrCollection(hostMEP, ZMgrUtils.getLocale());
			lock = zMgrC.lockCollection();
			hostName = ZMgrUtils.getDisplayName(host);
			vsName = ZMgrUtils.getDisplayName(serverRI);

			String zmodelVsName = ZMgrUtils.getName(serverRI);

			// Now query & find the order of the VD in order to return the svArray with correct disk order
			ibmz_VirtualizationHost vh = ZMgrZModelUtils.getLoadedVirtHost(zMgrC, hostMEP, ZMgrUtils.getLocale());
			ibmz_VirtualServer vs = vh.getVirtualServerByName(zmodelVsName);
			load(vs, ZMgrUtils.getLocale());
			if (Log.logger.isLoggable(Level.FINE))
			{
				Log.logger.logp(Level.FINE, CLASSNAME, methodName,
						"***** svs southbound getVSDiskOrder for host=" + hostName +
						" vs=" + vsName + " diskCount=" + storageVolumeRIs.length);
			}
			List<ibmz_VirtualDisk> virtualDisks = vs.getVirtualDisks();
			for (ResourceInstance sansv : storageVolumeRIs)
			{
				// Both DeviceID and the unique ID are upper-cased before the contains test, so the
				// match ignores case. It is a substring test, not an equality test.
				String deviceId = ZMgrUtils.getPropertyString(sansv, "DeviceID").toUpperCase();
				//
				//  find the virtual disk whose backing resource unique id
				//  contains the sansv DeviceID
				//
				boolean found = false;
				// index counts the disks visited so far, so at a match it holds that disk's
				// position in the server's list.
				int index = 0;

				for ( ibmz_VirtualDisk virtualDisk : virtualDisks )
				{
					// Each disk's backing resource is fetched from the host by ID and loaded
					// before its unique ID is read.
					ibmz_VHStorageResource vhsr = vh.getStorageResource(virtualDisk.getBackingResourceId());
					load(vhsr, ZMgrUtils.getLocale());
					String uniqueId = vhsr.getUniqueDeviceID();
					if (uniqueId != null &&
							uniqueId.toUpperCase().contains(deviceId))
					{
						svArray[index] = sansv;
						found = true;
						break;
					}
					index++;
				}

				// A volume with no matching disk aborts the whole call with a message naming that
				// volume.
				if ( !found )
				{
					String svName = ZMgrUtils.getDisplayName(sansv);
					throw new SVSException(ZMgrStringFetcher.getString(
							"ZMGR_VIRTUAL_DISK_NOT_FOUND_ERR_MSG",
							ZMgrUtils.getLocale(), new String[]{svName}));
				}

			}
		}
		catch (VSMException vsme)
		{
			if (Log.logger.isLoggable(Level.SEVERE))
			{
				Log.logger.logp(Level.SEVERE, CLASSNAME, methodName, "***** unexpected exception:", vsme);
			}
			ZMgrUtils.ffdcLog(vsme, ZMgrStorageVirtualizerExtension.class.getClass(), CLASSNAME, methodName, 10, 1, serverRI, (Object[])storageVolumeRIs);
			throw ZMgrExceptionUtils.convertToSVSException(vsme);
		}
		catch (ResourceNotFoundException rnfe)
		{
			if (Log.logger.isLoggable(Level.SEVERE))
			{
				Log.logger.logp(Level.SEVERE, CLASSNAME, methodName, "***** unexpected exception:", rnfe);
			}
			ZMgrUtils.ffdcLog(rnfe, ZMgrStorageVirtualizerExtension.class.getClass(), CLASSNAME, methodName, 20, 1, serverRI, (Object[])storageVolumeRIs);
			throw ZMgrExceptionUtils.convertToSVSException(rnfe);
		}
		catch (ResourceCachingException rce)
		{
			if (Log.logger.isLoggable(Level.SEVERE))
			{
				Log.logger.logp(Level.SEVERE, CLASSNAME, methodName, "***** unexpected exception:", rce);
			}
			ZMgrUtils.ffdcLog(rce, ZMgrStorageVirtualizerExtension.class.getClass(), CLASSNAME, methodName, 30, 1, serverRI, (Object[])storageVolumeRIs);
			throw ZMgrExceptionUtils.convertToSVSException(rce);
		}
		finally
		{
			if (zMgrC != null)
			{
				zMgrC.unlockCollection(lock);
			}
		}
		if (Log.logger.isLoggable(Level.FINE))
		{
			long millis = System.currentTimeMillis() - before;
			Log.logger.logp(Level.FINE, CLASSNAME, methodName,
					"***** svs southbound getVSDiskOrder for host=" + hostName +
					" vs=" + vsName + " diskCount=" + storageVolumeRIs.length +
					" took sec=" + ((float) millis) / 1000);
		}
		if (Log.logger.isLoggable(Level.FINER))
		{
			Log.logger.exiting(CLASSNAME, "getVSDiskOrder");
		}
		return svArray;

	}


	/**
	 * Rewrites the disk order of a virtual server to follow the order of the volumes in the
	 * semantics object. It builds a list of the server's disks in that order and passes it to
	 * reorderVirtualDisks. Returns true on success; every failure throws.
	 */
	public boolean setVirtualMultiDiskOrder(SVSSetVMDOrderSemanticsObject setVMDOrderSemObj,
			SVSExecutionContext context) throws SVSException, SVSUnsupportedException {

		final String methodName = "setVirtualMultiDiskOrder";

		if (Log.logger.isLoggable(Level.FINER))
		{
			Log.logger.entering(CLASSNAME, "setVirtualMultiDiskOrder");
		}

		long before = 0L;
		if (Log.logger.isLoggable(Level.FINE))
		{
			Log.logger.logp(Level.FINE, CLASSNAME, methodName,
					"***** calling svs southbound setVSDiskOrder");
			before = System.currentTimeMillis();
		}


		// With one volume there is nothing to reorder, so true is returned with no host lookup and
		// no lock.
		if (setVMDOrderSemObj.getVolumes().length == 1)
		{
			// There is only a single volume so it is ordered already.
			if (Log.logger.isLoggable(Level.FINE))
			{
				Log.logger.logp(Level.FINE, CLASSNAME, methodName,
						"***** svs southbound setVSDiskOrder only 1 volume in disk group.");
			}

			if (Log.logger.isLoggable(Level.FINER))
			{
				Log.logger.exiting(CLASSNAME, "setVirtualMultiDiskOrder");
			}

			return true;
		}

		boolean rc = false;
		String hostName = null;
		String vsName = null;
		zMgrCollection zMgrC = null;
		Object lock = null;

		try
		{
			ResourceInstance [] hostArray = setVMDOrderSemObj.getHosts();
			ResourceInstance [] vsArray = setVMDOrderSemObj.getGuests();
			ResourceInstance [] sansvArray = setVMDOrderSemObj.getVolumes();


			// Hosts and guests must both be non-empty and of equal length. After this check only
			// element 0 of each is used.
			if (hostArray == null || hostArray.length == 0 ||
					vsArray == null || vsArray.length == 0 ||
					hostArray.length != vsArray.length)
			{
				throw new SVSException(ZMgrStringFetcher.getString(
						"ZMGR_DEPLOY_UNEXPECTED_ERR_MSG",
						context.getLocale()));
			}

			// All the volumes will be on the same host & server
			IManageableEndpoint hostMEP = ResourceManager.getManageableEndpoint(hostArray[0]);
			zMgrC = ZMgrZModelUtils.getZMgrCollection(hostMEP, context.getLocale());
			lock = zMgrC.lockCollection();
			hostName = ZMgrUtils.getDisplayName(hostMEP);
			vsName = ZMgrUtils.getDisplayName(vsArray[0]);
			String zmodelVsName = ZMgrUtils.getName(vsArray[0]);


			ibmz_VirtualizationHost vh = ZMgrZModelUtils.getLoadedVirtHost(zMgrC, hostMEP, context.getLocale());
			ibmz_VirtualServer vs = vh.getVirtualServerByName(zmodelVsName);
			load(vs, context.getLocale());
			if (Log.logger.isLoggable(Level.FINE))
			{
				Log.logger.logp(Level.FINE, CLASSNAME, methodName,
						"***** svs southbound setVSDiskOrder for host=" + hostName +
						" vs=" + vsName + " diskCount=" + sansvArray.length);
			}
			List<ibmz_VirtualDisk> currentOrder = vs.getVirtualDisks();
			// newOrder holds only the disks that matched a volume. For server disks [A, B, C] and
			// volumes [vC, vA], it becomes [C, A].
			List<ibmz_VirtualDisk> newOrder = new ArrayList<ibmz_VirtualDisk>(currentOrder.size());
			for (ResourceInstance sansv : sansvArray)
			{
				String deviceId = ZMgrUtils.getPropertyString(sansv, "DeviceID").toUpperCase();
				//
				//  find the virtual disk whose backing resource unique id
				//  contains the sansv DeviceID
				//
				boolean found = false;

				for ( ibmz_VirtualDisk virtualDisk : currentOrder )
				{
					ibmz_VHStorageResource vhsr = vh.getStorageResource(virtualDisk.getBackingResourceId());
					load(vhsr, context.getLocale());
					String uniqueId = vhsr.getUniqueDeviceID();

					// Same case-blind substring test as getVSDiskOrder. The first disk that
					// matches wins, so a DeviceID contained in two unique IDs picks the earlier
					// disk.
					if (uniqueId != null && uniqueId.toUpperCase().contains(deviceId))
					{
						newOrder.add(virtualDisk);
						found = true;
						break;
					}
				}

				if ( !found )
				{
					String svName = ZMgrUtils.getDisplayName(sansv);
					throw new SVSException(ZMgrStringFetcher.getString(
							"ZMGR_VIRTUAL_DISK_NOT_FOUND_ERR_MSG",
							context.getLocale(), new String[]{svName}));

				}
			}

			// Only reached when every volume matched a disk, because any miss has already thrown.
			vs.reorderVirtualDisks(newOrder);
			rc = true;
		}
		catch (VSMException vsme)
		{
			if (Log.logger.isLoggable(Level.SEVERE))
			{
				Log.logger.logp(Level.SEVERE, CLASSNAME, methodName, "***** unexpected exception:", vsme);
			}
			throw ZMgrExceptionUtils.convertToSVSException(vsme);
		}
		catch (ResourceNotFoundException rnfe)
		{
			if (Log.logger.isLoggable(Level.SEVERE))
			{
				Log.logger.logp(Level.SEVERE, CLASSNAME, methodName, "***** unexpected exception:", rnfe);
			}
			throw ZMgrExceptionUtils.convertToSVSException(rnfe);
		}
		catch (ZMgrUnreachableException zue)
		{
			if (Log.logger.isLoggable(Level.SEVERE))
			{
				Log.logger.logp(Level.SEVERE, CLASSNAME, methodName, "***** unexpected exception:", zue);
			}
			throw ZMgrExceptionUtils.convertToSVSException(zue);
		}
		catch (ZMgrFailedRequestException zfre)
		{
			if (Log.logger.isLoggable(Level.SEVERE))
			{
				Log.logger.logp(Level.SEVERE, CLASSNAME, methodName, "***** unexpected exception:", zfre);
			}
			ZMgrUtils.ffdcLog(zfre, ZMgrStorageVirtualizerExtension.class.getClass(), CLASSNAME, methodName, 10, 1);
			throw ZMgrExceptionUtils.convertToSVSException(zfre);
		}
		catch (ZMgrUnexpectedResultsException zure)
		{
			if (Log.logger.isLoggable(Level.SEVERE))
			{
				Log.logger.logp(Level.SEVERE, CLASSNAME, methodName, "unexpected exception:", zure);
			}
			ZMgrUtils.ffdcLog(zure, ZMgrStorageVirtualizerExtension.class.getClass(), CLASSNAME, methodName, 20, 1);
			throw ZMgrExceptionUtils.convertToSVSException(zure);
		}
		catch (ZMgrUnknownErrorException zuee)
		{
			if (Log.logger.isLoggable(Level.SEVERE))
			{
				Log.logger.logp(Level.SEVERE, CLASSNAME, methodName, "***** unexpected exception:", zuee);
			}
			ZMgrUtils.ffdcLog(zuee, ZMgrStorageVirtualizerExtension.class.getClass(), CLASSNAME, methodName, 30, 1);
			throw ZMgrExceptionUtils.convertToSVSException(zuee);
		}
		catch (IllegalStateException ise)
		{
			if (Log.logger.isLoggable(Level.SEVERE))
			{
				Log.logger.logp(Level.SEVERE, CLASSNAME, methodName, "***** unexpected exception:", ise);
			}
			ZMgrUtils.ffdcLog(ise, ZMgrStorageVirtualizerExtension.class.getClass(), CLASSNAME, methodName, 40, 1);
			throw ZMgrExceptionUtils.convertToSVSException(ise);
		}
		finally
		{
			if (zMgrC != null)
			{
				zMgrC.unlockCollection(lock);
			}
		}

		if (Log.logger.isLoggable(Level.FINE))
		{
			long millis = System.currentTimeMillis() - before;
			Log.logger.logp(Level.FINE, CLASSNAME, methodName,
					"***** svs southbound setVSDiskOrder for host=" + hostName +
					" vs=" + vsName + " took sec=" + ((float) millis) / 1000);
		}
		if (Log.logger.isLoggable(Level.FINER))
		{
			Log.logger.exiting(CLASSNAME, "setVirtualMultiDiskOrder", Boolean.valueOf(rc));
		}

		return rc;
	}

	/**
	 * Sets a new size on the storage resource behind storageVolume and returns the physical volume
	 * element for that volume. The physical volume is resolved before locking, and the host
	 * storage resource is then matched on its ExternalUniqueID. When the volume belongs to a
	 * server, the server is force-reloaded and passed to inventoryVS.
	 */
	public IManageableElement resizeVirtualDisk(SVSVirtualizationTarget target, IManageableElement storageVolume,
			long size, SVSExecutionContext context) throws SVSException, SVSUnsupportedException {

		final String methodName = "resizeVirtualDisk";

		if (Log.logger.isLoggable(Level.FINER))
		{
			Log.logger.entering(CLASSNAME, "resizeVirtualDisk");
		}

		long before = 0L;
		if (Log.logger.isLoggable(Level.FINE))
		{
			Log.logger.logp(Level.FINE, CLASSNAME, methodName,
					"***** calling svs southbound resizeVirtualDisk");
			before = System.currentTimeMillis();
		}


		// The locale is read once and reused for every load and message in this call.
		Locale locale = context.getLocale();

		IManageableElement pvME = null;
		String hostName = null;
		String svName = null;
		zMgrCollection zMgrC = null;
		Object lock = null;
		try
		{
			// The storage volume could be a SAN raw volume or a SV related to
			// a LV inside a VG

			ResourceInstance sansv = ResourceManager.getResource(Long.valueOf(storageVolume.getObjectID()));

			// Get the pv for this storage volume
			ResourceInstance pv = ZMgrRCSUtils.getPhysicalVolumeFromSANStorageVolume(sansv);

			// This is the physical volume for this storage volume, and is returned
			pvME = ResourceManager.getManageableElement(pv);

			// The host is found only after the physical volume, so a missing record fails before
			// the lock is taken.
			IManageableEndpoint hostMEP = getHost(target, context);
			zMgrC = ZMgrZModelUtils.getZMgrCollection(hostMEP, locale);
			lock = zMgrC.lockCollection();

			ibmz_VirtualizationHost vh = ZMgrZModelUtils.getLoadedVirtHost(zMgrC, hostMEP, locale);

			hostName = ZMgrUtils.getDisplayName(hostMEP);
			svName = ZMgrUtils.getDisplayName(sansv);
			if (Log.logger.isLoggable(Level.FINE))
			{
				Log.logger.logp(Level.FINE, CLASSNAME, methodName,
						"***** svs southbound resizeVirtualDisk for host=" + hostName +
						" sansv=" + svName + " size=" + size);
			}

			// get all the VHStorageResource instances for this host
			List<ibmz_VHStorageResource> resources = vh.getStorageResources();

			// Get the resource and resize

			ibmz_VHStorageResource vhsr = getVHStorageResource(vh, resources, pv, locale);

			// This is the storage resource paired with the host storage resource;
			// getVHStorageResource has already loaded it.
			ibmz_StorageResource sr = vhsr.getStorageResource();
			// The update is a fresh object from GetNewForCreateOrUpdate carrying only the new
			// size, instead of a modified copy of sr.
			ibmz_StorageResource newValues = (ibmz_StorageResource) ibmz_StorageResource.GetNewForCreateOrUpdate(ibmz_StorageResource.class);
			newValues.setSize(size);

			sr.updateStorageResource(newValues);

			// If there is a VS with this pv then we need to re-inventory..

			ResourceInstance vsRI = ZMgrRCSUtils.getServerFromSANStorageVolume(sansv);
			if ( vsRI != null )
			{
				// Get the vs.
				String zmodelVsName = ZMgrUtils.getName(vsRI);
				ibmz_VirtualServer vs = vh.getVirtualServerByName(zmodelVsName);

				// force=true is passed through to the zmodel load, unlike the other loads in this
				// class, which pass false.
				load(vs, true, locale);
				ZMgrZModelUtils.inventoryVS(hostMEP, vh, vs);
			}

		}
		catch (VSMException vsme)
		{
			if (Log.logger.isLoggable(Level.SEVERE))
			{
				Log.logger.logp(Level.SEVERE, CLASSNAME, methodName, "***** unexpected exception:", vsme);
			}
			ZMgrUtils.ffdcLog(vsme, ZMgrStorageVirtualizerExtension.class.getClass(), CLASSNAME, methodName, 10, 1, storageVolume, size);
			throw ZMgrExceptionUtils.convertToSVSException(vsme);
		}
		catch (ResourceNotFoundException rnfe)
		{
			if (Log.logger.isLoggable(Level.SEVERE))
			{
				Log.logger.logp(Level.SEVERE, CLASSNAME, methodName, "***** unexpected exception:", rnfe);
			}
			ZMgrUtils.ffdcLog(rnfe, ZMgrStorageVirtualizerExtension.class.getClass(), CLASSNAME, methodName, 20, 1, storageVolume, size);
			throw ZMgrExceptionUtils.convertToSVSException(rnfe);
		}
		catch (ZMgrUnreachableException zue)
		{
			if (Log.logger.isLoggable(Level.SEVERE))
			{
				Log.logger.logp(Level.SEVERE, CLASSNAME, methodName, "***** unexpected exception:", zue);
			}
			throw ZMgrExceptionUtils.convertToSVSException(zue);
		}
		catch (ZMgrFailedRequestException zfre)
		{
			if (Log.logger.isLoggable(Level.SEVERE))
			{
				Log.logger.logp(Level.SEVERE, CLASSNAME, methodName, "***** unexpected exception:", zfre);
			}
			ZMgrUtils.ffdcLog(zfre, ZMgrStorageVirtualizerExtension.class.getClass(), CLASSNAME, methodName, 30, 1);
			throw ZMgrExceptionUtils.convertToSVSException(zfre);
		}
		catch (ZMgrUnexpectedResultsException zure)
		{
			if (Log.logger.isLoggable(Level.SEVERE))
			{
				Log.logger.logp(Level.SEVERE, CLASSNAME, methodName, "unexpected exception:", zure);
			}
			ZMgrUtils.ffdcLog(zure, ZMgrStorageVirtualizerExtension.class.getClass(), CLASSNAME, methodName, 40, 1);
			throw ZMgrExceptionUtils.convertToSVSException(zure);
		}
		catch (ZMgrUnknownErrorException zuee)
		{
			if (Log.logger.isLoggable(Level.SEVERE))
			{
				Log.logger.logp(Level.SEVERE, CLASSNAME, methodName, "***** unexpected exception:", zuee);
			}
			ZMgrUtils.ffdcLog(zuee, ZMgrStorageVirtualizerExtension.class.getClass(), CLASSNAME, methodName, 50, 1);
			throw ZMgrExceptionUtils.convertToSVSException(zuee);
		}
		catch (IllegalStateException ise)
		{
			if (Log.logger.isLoggable(Level.SEVERE))
			{
				Log.logger.logp(Level.SEVERE, CLASSNAME, methodName, "***** unexpected exception:", ise);
			}
			ZMgrUtils.ffdcLog(ise, ZMgrStorageVirtualizerExtension.class.getClass(), CLASSNAME, methodName, 60, 1);
			throw ZMgrExceptionUtils.convertToSVSException(ise);
		}
		finally
		{
			if (zMgrC != null)
			{
				zMgrC.unlockCollection(lock);
			}
		}
		if (Log.logger.isLoggable(Level.FINE))
		{
			long millis = System.currentTimeMillis() - before;
			Log.logger.logp(Level.FINE, CLASSNAME, methodName,
					"***** svs southbound resizeVirtualDisk for host=" + hostName +
					" sansv=" + svName + " size=" + size + " took sec=" + ((float) millis) / 1000);
		}
		if (Log.logger.isLoggable(Level.FINER))
		{
			Log.logger.exiting(CLASSNAME, "resizeVirtualDisk");
		}

		// XXX - should this return the backing resource or the
		// the PV resource we passed in.
		return pvME;
	}


	/**
	 * Disk copy is refused for every input.
	 */
	public void copyVirtualDisk(SVSVirtualizationTarget targetData, ResourceInstance sourceDisk,
			ResourceInstance destinationDisk, SVSExecutionContext context) throws SVSException,
			SVSUnsupportedException {

		// Not implemented
		throw new SVSUnsupportedException("unsupported operation");
	}


	/**
	 * File creation is refused for every input.
	 */
	public ResourceInstance createFile(SVSVirtualizationTarget target, SVSVirtualMultidiskReq diskReq,
			ResourceInstance fileSysRI, SVSExecutionContext context) throws SVSException, SVSUnsupportedException {

		// Not used for zmgr
		throw new SVSUnsupportedException("unsupported operation");
	}


	/**
	 * File deletion is refused for every input.
	 */
	public void deleteFile(IManageableEndpoint host, ResourceInstance fileRI,
			SVSExecutionContext context) throws SVSException, SVSUnsupportedException {

		// Not used for zmgr
		throw new SVSUnsupportedException("unsupported operation");
	}


	/**
	 * Virtual adapter creation is refused for every input.
	 */
	public void createVirtualAdapter(SVSVirtualAdapterSemanticsObject target,
			SVSExecutionContext context) throws SVSException, SVSUnsupportedException
			{

		// Not used for zmgr
		throw new SVSUnsupportedException("unsupported operation");
			}


	/**
	 * Virtual adapter deletion is refused for every input.
	 */
	public void deleteVirtualAdapter(SVSVirtualAdapterSemanticsObject target,
			SVSExecutionContext context) throws SVSException, SVSUnsupportedException {

		// Not used for zmgr
		throw new SVSUnsupportedException("unsupported operation");
	}


	/*
	 *
	 * Helpers methods that are needed to converted data passed in
	 * to VSM Api or vice versa or so we can jump around the zmodel and RCS
	 *
	 */


	private IManageableEndpoint getHost(SVSVirtualizationTarget targetData, SVSExecutionContext context)
	throws SVSException
	{
		// Resolves the host endpoint for a target. A host set on the target is used as is;
		// otherwise the host is derived by walking from the target's record to its host record.
		// Lookup failures are reported as the generic deploy error message, not as the underlying
		// exception.
		final String methodName = "getHost";
		if (Log.logger.isLoggable(Level.FINER))
		{
			Log.logger.entering(CLASSNAME, "getHost");
		}

		IManageableEndpoint hostMEP = targetData.getHost();

		// When no host is set, the target is the vs and we find the host from it.
		if ( hostMEP == null )
		{
			try
			{
				IManageableEndpoint vsME = targetData.getTarget();
				ResourceInstance vsRI = ResourceManager.getResource(
						Long.valueOf(vsME.getObjectID()));

				ResourceInstance hostRI = ZMgrRCSUtils.getHost(vsRI);
				hostMEP = ResourceManager.getManageableEndpoint(hostRI);
			}
			catch (ResourceNotFoundException rnfe)
			{
				if (Log.logger.isLoggable(Level.SEVERE))
				{
					Log.logger.logp(Level.SEVERE, CLASSNAME, methodName, "unexpected exception:", rnfe);
				}
				ZMgrUtils.ffdcLog(rnfe, ZMgrStorageVirtualizerExtension.class.getClass(), CLASSNAME, methodName, 10, 1, hostMEP);
				throw new SVSException(ZMgrStringFetcher.getString(
						"ZMGR_DEPLOY_UNEXPECTED_ERR_MSG",
						context.getLocale()));
			}
			catch (ResourceCachingException rce)
			{
				if (Log.logger.isLoggable(Level.SEVERE))
				{
					Log.logger.logp(Level.SEVERE, CLASSNAME, methodName, "unexpected exception:", rce);
				}
				ZMgrUtils.ffdcLog(rce, ZMgrStorageVirtualizerExtension.class.getClass(), CLASSNAME, methodName, 20, 1, hostMEP);
				throw new SVSException(ZMgrStringFetcher.getString(
						"ZMGR_DEPLOY_UNEXPECTED_ERR_MSG",
						context.getLocale()));
			}
		}
		if (Log.logger.isLoggable(Level.FINER))
		{
			Log.logger.exiting(CLASSNAME, "getHost");
		}
		return hostMEP;
	}


	/**
	 * Creates one host storage resource per SAN volume and returns a new physical volume record
	 * for each, in input order. All volumes get the same FCP paths, computed from the first
	 * volume's controller, with each path suffixed by that volume's own LUN. Created resources go
	 * on cleanUp, which is cleared only after the last one, so any throw makes finally delete them
	 * all.
	 */
	private ResourceInstance[] attachStorageResources(zMgrCollection zMgrC,
			IManageableEndpoint hostMEP, ibmz_VirtualizationHost vh,
			ResourceInstance[] sansvArray, Locale locale) throws SVSException {

		final String methodName = "attachStorageResources";

		if (Log.logger.isLoggable(Level.FINER))
		{
			Log.logger.entering(CLASSNAME, "attachStorageResources");
		}
		// Create the RI for the added disk
		ResourceInstance[] pvArray = new ResourceInstance[sansvArray.length];

		List<ibmz_VHStorageResource> cleanUp = new ArrayList<ibmz_VHStorageResource>();
		try
		{
			// Paths come from sansvArray[0] only. The array must therefore be non-empty, and every
			// volume is reached through the first volume's controller ports.
			String[] paths = getPaths(hostMEP, sansvArray[0]);
			int pvIndex = 0;
			for (ResourceInstance sansv : sansvArray)
			{
				String name = ZMgrUtils.getDisplayName(sansv);
				String description = ZMgrUtils.getPropertyString(sansv, "Description");
				String type = "fcp";
				// DeviceID is upper-cased here because createVHStorageResource compares it with
				// upper-cased unique IDs when reusing a leftover resource.
				String deviceId = ZMgrUtils.getPropertyString(sansv, "DeviceID").toUpperCase();
				// Size stays 0 when Capacity is absent or holds null. A present value must be a
				// Long, or the cast throws ClassCastException.
				long size = 0L;
				Property sizeProp = sansv.getProperty("Capacity");
	    		if (sizeProp != null && sizeProp.getValueObject() != null)
	    		{
	    			size = ((Long) sizeProp.getValueObject()).longValue();
	    		}

	    		String lunId = getLUNId(sansv);

	    		// complete paths by adding the lunId as the zMgr can actually
	    		// have multiple paths with different Luns and must have the complete path

	    		String[] completePaths = new String[paths.length];
	    		for (int index = 0; index < paths.length; index++)
	    		{
	    			// Each base path already ends with a comma, so appending the 16-digit LUN
	    			// gives host,controller,lun; for example, h,c, becomes h,c,0001000000000000.
	    			completePaths[index] = paths[index] + lunId;
	    			if (Log.logger.isLoggable(Level.FINE))
					{
						Log.logger.logp(Level.FINE, CLASSNAME, methodName,
								"***** storage path[" + index + "]=" + completePaths[index] +
								" host=" + vh.getName() + " sv=" + name);
					}
	    		}

				ibmz_VHStorageResource vhsr = createVHStorageResource(
						zMgrC, vh, name, type, description, size, completePaths, deviceId, locale);

				// Success - add to cleanup list
				String uniqueId = vhsr.getUniqueDeviceID();
				// Later lookups match on this unique ID, so an empty one counts as failure. This
				// resource is not yet on cleanUp, so only those created in earlier passes are
				// rolled back.
				if (uniqueId == null || uniqueId.length() == 0)
				{
					String hostName = ZMgrUtils.getDisplayName(hostMEP);

					if (Log.logger.isLoggable(Level.SEVERE))
					{
						Log.logger.logp(Level.SEVERE, CLASSNAME, methodName,
								"***** No uniqueId was returned for storage resource=" + vhsr.getName() +
								" host=" + hostName);

					}

					throw new SVSException(ZMgrStringFetcher.getString(
							"ZMGR_HMC_STORAGE_RESOURCE_ERR_MSG", ZMgrUtils.getLocale(),
							new String[]{hostName}));
				}

				// The resource is added before its physical volume is built, so a failure in
				// getPhysicalVolume also rolls it back.
				cleanUp.add(vhsr);

				// Build the physical volume for the new vhsr
				pvArray[pvIndex++] = getPhysicalVolume(hostMEP, vhsr);

			}

			// Clearing the list marks success, and finally then finds nothing to delete.
			cleanUp.clear();

		}
		catch (IllegalStateException ise)
		{
			if (Log.logger.isLoggable(Level.SEVERE))
			{
				Log.logger.logp(Level.SEVERE, CLASSNAME, methodName, "***** unexpected exception:", ise);
			}
			ZMgrUtils.ffdcLog(ise, ZMgrStorageVirtualizerExtension.class.getClass(), CLASSNAME, methodName, 40, 1, hostMEP, vh, sansvArray, locale);
			throw ZMgrExceptionUtils.convertToSVSException(ise);
		}
		finally
		{
			// Rollback errors are logged and swallowed, so the original exception keeps
			// propagating and the remaining resources are still tried.
			if (!cleanUp.isEmpty())
			{
				// roll back the vhsrs that worked.
				for ( ibmz_VHStorageResource vhsr : cleanUp)
				{
					try
					{
						deleteStorageResource(vhsr, locale);
					}
					catch (SVSException svse)
					{
						if (Log.logger.isLoggable(Level.SEVERE))
						{
							Log.logger.logp(Level.SEVERE, CLASSNAME, methodName, "***** unexpected exception:", svse);
						}
						// eat this one, we are on a cleanup path.
					}
				}
			}
		}
		if (Log.logger.isLoggable(Level.FINER))
		{
			Log.logger.exiting(CLASSNAME, "attachStorageResources");
		}
		return pvArray;
	}


	/**
	 * Deletes a host storage resource and then the storage resource it was paired with. The paired
	 * resource is read before the host side is deleted, because it is reached through the host
	 * storage resource. A 409 with reason code 0x8f, which is 143, on either delete is taken to
	 * mean resources are still attached, and the method returns quietly; other failures become
	 * SVSException.
	 */
	private void deleteStorageResource(ibmz_VHStorageResource vhsr,
			Locale locale) throws SVSException {

		final String methodName = "deleteStorageResource";

		if (Log.logger.isLoggable(Level.FINER))
		{
			Log.logger.entering(CLASSNAME, "deleteStorageResource");
		}

		try
		{
			// the VHSR might have been deleted by another piece of code when we
			// deployed, so we have to make sure it is loaded

			load(vhsr, locale);

			ibmz_StorageResource sr = vhsr.getStorageResource();

			vhsr.deleteVHStorageResource();

			// not sure we really need to deal with the sr or not... safer this way
			if (sr != null)
			{
				// The paired resource gets its own load before deletion, since loading the host
				// side is not assumed to load it.
				load(sr, locale);
				sr.deleteStorageResource();
			}
		}

		catch (ZMgrFailedRequestException zfre)
		{
			// XXX
			// PC will handle the case where a VG is deleted and it has attached vhsrs...
			// this is a bit weak as there may be other reasons to get a 409 with rc=143

			if (zfre.getHTTPStatus() == 409 &&
					zfre.getReasonCode() == 0x8f)
			{
				// resources still attached which is ok in this case, we can not delete.
				if (Log.logger.isLoggable(Level.FINE))
				{
					Log.logger.logp(Level.FINE, CLASSNAME, methodName, "***** can not delete storage " +
							"resource because VHSR resources are still attached");
				}
				return;
			}
			if (Log.logger.isLoggable(Level.SEVERE))
			{
				Log.logger.logp(Level.SEVERE, CLASSNAME, methodName, "***** unexpected exception:", zfre);
			}
			ZMgrUtils.ffdcLog(zfre, ZMgrStorageVirtualizerExtension.class.getClass(), CLASSNAME, methodName, 10, 1, vhsr);
			throw ZMgrExceptionUtils.convertToSVSException(zfre);
		}
		catch (ZMgrUnreachableException zue)
		{
			if (Log.logger.isLoggable(Level.SEVERE))
			{
				Log.logger.logp(Level.SEVERE, CLASSNAME, methodName, "***** unexpected exception:", zue);
			}
			throw ZMgrExceptionUtils.convertToSVSException(zue);
		}
		catch (ZMgrUnexpectedResultsException zure)
		{
			if (Log.logger.isLoggable(Level.SEVERE))
			{
				Log.logger.logp(Level.SEVERE, CLASSNAME, methodName, "***** unexpected exception:", zure);
			}
			ZMgrUtils.ffdcLog(zure, ZMgrStorageVirtualizerExtension.class.getClass(), CLASSNAME, methodName, 20, 1, vhsr);
			throw ZMgrExceptionUtils.convertToSVSException(zure);
		}
		catch (ZMgrUnknownErrorException zuee)
		{
			if (Log.logger.isLoggable(Level.SEVERE))
			{
				Log.logger.logp(Level.SEVERE, CLASSNAME, methodName, "***** unexpected exception:", zuee);
			}
			ZMgrUtils.ffdcLog(zuee, ZMgrStorageVirtualizerExtension.class.getClass(), CLASSNAME, methodName, 30, 1, vhsr);
			throw ZMgrExceptionUtils.convertToSVSException(zuee);
		}
		catch (IllegalStateException ise)
		{
			if (Log.logger.isLoggable(Level.SEVERE))
			{
				Log.logger.logp(Level.SEVERE, CLASSNAME, methodName, "***** unexpected exception:", ise);
			}
			ZMgrUtils.ffdcLog(ise, ZMgrStorageVirtualizerExtension.class.getClass(), CLASSNAME, methodName, 40, 1, vhsr);
			throw ZMgrExceptionUtils.convertToSVSException(ise);
		}
		if (Log.logger.isLoggable(Level.FINER))
		{
			Log.logger.exiting(CLASSNAME, "deleteStorageResource");
		}

	}


	/**
	 * Finds in resources the host storage resource whose unique device ID equals pv's
	 * ExternalUniqueID ignoring case, loads it and its paired storage resource, and returns it.
	 * IDs are compared before loading, so they come from whatever state the list entries already
	 * hold. When nothing matches it throws, naming the lower-cased ID and the host.
	 */
	private ibmz_VHStorageResource getVHStorageResource(ibmz_VirtualizationHost vh,
			List<ibmz_VHStorageResource> resources, ResourceInstance pv, Locale locale)
			throws SVSException
			{

		final String methodName = "getVHStorageResource";
		if (Log.logger.isLoggable(Level.FINER))
		{
			Log.logger.entering(CLASSNAME, "getVHStorageResource");
		}

		// Get the ExternalUniqueID so we can find the right vhsr
		String externalUniqueId = ZMgrUtils.getPropertyString(pv, "ExternalUniqueID");

		for ( ibmz_VHStorageResource vhsr : resources )
		{
			// UniqueDeviceId is really the unique_id of storage resource. XXX;
			String uniqueId = vhsr.getUniqueDeviceID();
			// Entries with a null unique ID are skipped instead of compared.
			if (uniqueId != null && uniqueId.equalsIgnoreCase(externalUniqueId))
			{
				load(vhsr, locale);
				// the VHSR might have been deleted by another piece of code when we
				// deployed, so we have to make sure the pair is loaded
				load(vhsr.getStorageResource(), locale);
				if (Log.logger.isLoggable(Level.FINER))
				{
					Log.logger.exiting(CLASSNAME, "getVHStorageResource");
				}
				return vhsr;
			}
		}

		throw new SVSException(ZMgrStringFetcher.getString(
				"ZMGR_STORAGE_RESOURCE_DOES_NOT_EXIST_ERR_MSG", locale,
				new String[]{externalUniqueId.toLowerCase(), vh.getName()}));
			}


	/**
	 * Creates a storage resource and its host-side pair in one call and loads both. If creation
	 * fails with HTTP 400 and reason code 8, it looks on the ensemble for a leftover storage
	 * resource with the same name and a unique ID containing deviceId. If one is found, it
	 * attaches that resource to the host with the given paths instead. Any other failure, or no
	 * leftover, is rethrown as SVSException.
	 */
	private ibmz_VHStorageResource createVHStorageResource(zMgrCollection zMgrC,
			ibmz_VirtualizationHost vh, String name, String type, String description,
			long size, String[] paths, String deviceId, Locale locale) throws SVSException
			{

		final String methodName = "createVHStorageResource";
		if (Log.logger.isLoggable(Level.FINER))
		{
			Log.logger.entering(CLASSNAME, "createVHStorageResource");
		}

		ibmz_VHStorageResource vhsr = null;

		try
		{
			vhsr = vh.createStorageResourcePair(name, type, size, description, paths);
			load(vhsr, locale);
			load(vhsr.getStorageResource(), locale);
		}
		catch (ZMgrFailedRequestException zfre)
		{
			/*
			 * If there is a residual storage resource on the HMC it is still
			 * on the ensemble, so we look it up and reuse it.
			 */

			if (zfre.getHTTPStatus() != 400 ||
					zfre.getReasonCode() != 8)
			{
				// Only the 400 with reason 8 case goes on to the reuse search; everything else is
				// recorded and rethrown here.
				if (Log.logger.isLoggable(Level.SEVERE))
				{
					Log.logger.logp(Level.SEVERE, CLASSNAME, methodName, "***** unexpected exception:", zfre);
				}
				ZMgrUtils.ffdcLog(zfre, ZMgrStorageVirtualizerExtension.class.getClass(), CLASSNAME, methodName, 10, 1, name, type, description, size, paths, locale);
				throw ZMgrExceptionUtils.convertToSVSException(zfre);
			}


			if (Log.logger.isLoggable(Level.FINE))
			{
				Log.logger.logp(Level.FINE, CLASSNAME, methodName,
						"***** storage resource with same name exists; checking if it looks like it is for same storage volume");
			}

			// So for the default name there is a chance someone could get a conflict with their own resource
			// but we are willing to live with this small chance in order to be able to retry if we do a half
			// completion in deploy

			// Search for a matching storage resource on the ensemble
			ibmz_Ensemble ensemble = zMgrC.getEnsemble();
			// The ensemble is loaded first so its storage resource list can be walked.
			load(ensemble, locale);
			List<ibmz_StorageResource> srList = ensemble.getStorageResources();
			ibmz_StorageResource sr = null;

			for (ibmz_StorageResource s : srList)
			{
				load(s, locale);
				// deviceId arrives upper-cased, so upper-casing the unique ID makes the contains
				// test ignore case. The name, by contrast, must match exactly.
				String uniqueId = s.getUniqueDeviceID().toUpperCase();
				//
				//  match on the name and on the unique id containing the deviceId
				if (s.getName().equals(name) &&
						uniqueId.contains(deviceId))
				{
					if (Log.logger.isLoggable(Level.FINE))
					{
						Log.logger.logp(Level.FINE, CLASSNAME, methodName,
								"***** found existing storage resource; name=" + name + " uniqueId=" +
								uniqueId + " deviceId=" +  deviceId);
					}
					sr = s;
					break;
				}
			}

			if ( sr != null )
			{
				try
				{
					// A blank host storage resource is pointed at the found storage resource and
					// given one FCP path parsed from each path string, which has the
					// host,controller,lun form built in attachStorageResources.
					ibmz_VHStorageResource newVhsr = (ibmz_VHStorageResource) ibmz_VHStorageResource.GetNewForCreateOrUpdate(ibmz_VHStorageResource.class);
					newVhsr.setStorageResource(sr);
					for (String path : paths)
					{
						newVhsr.addPath(StoragePath.FCP_Path.parsePath(path));
					}

					// Create the vhsr for this storage resource.

					vhsr = vh.createVHStorageResource(newVhsr);

					load(vhsr, locale);
					load(vhsr.getStorageResource(), locale);
					// Returns from inside the catch block, after loading both halves as on the
					// normal create path.
					return vhsr;
				}
				catch (ZMgrFailedRequestException zfre2)
				{
					if (Log.logger.isLoggable(Level.SEVERE))
					{
						Log.logger.logp(Level.SEVERE, CLASSNAME, methodName, "***** unexpected exception:", zfre2);
					}
					throw ZMgrExceptionUtils.convertToSVSException(zfre2);
				}
				catch (ZMgrUnreachableException zue)
				{
					if (Log.logger.isLoggable(Level.SEVERE))
					{
						Log.logger.logp(Level.SEVERE, CLASSNAME, methodName, "***** unexpected exception:", zue);
					}
					throw ZMgrExceptionUtils.convertToSVSException(zue);
				}
				catch (ZMgrUnexpectedResultsException zure)
				{
					if (Log.logger.isLoggable(Level.SEVERE))
					{
						Log.logger.logp(Level.SEVERE, CLASSNAME, methodName, "***** unexpected exception:", zure);
					}
					ZMgrUtils.ffdcLog(zure, ZMgrStorageVirtualizerExtension.class.getClass(), CLASSNAME, methodName, 1, 1, name, type, description, size, paths, locale);
					throw ZMgrExceptionUtils.convertToSVSException(zure);
				}
				catch (ZMgrUnknownErrorException zuee)
				{
					if (Log.logger.isLoggable(Level.SEVERE))
					{
						Log.logger.logp(Level.SEVERE, CLASSNAME, methodName, "***** unexpected exception:", zuee);
					}
					ZMgrUtils.ffdcLog(zuee, ZMgrStorageVirtualizerExtension.class.getClass(), CLASSNAME, methodName, 2, 1, name, type, description, size, paths, locale);
					throw ZMgrExceptionUtils.convertToSVSException(zuee);
				}
			}
			// With no reusable resource, the original 400 with reason 8 failure is what gets
			// reported.
			throw ZMgrExceptionUtils.convertToSVSException(zfre);
		}
		catch (ZMgrUnreachableException zue)
		{
			if (Log.logger.isLoggable(Level.SEVERE))
			{
				Log.logger.logp(Level.SEVERE, CLASSNAME, methodName, "***** unexpected exception:", zue);
			}
			throw ZMgrExceptionUtils.convertToSVSException(zue);
		}
		catch (ZMgrUnexpectedResultsException zure)
		{
			if (Log.logger.isLoggable(Level.SEVERE))
			{
				Log.logger.logp(Level.SEVERE, CLASSNAME, methodName, "***** unexpected exception:", zure);
			}
			ZMgrUtils.ffdcLog(zure, ZMgrStorageVirtualizerExtension.class.getClass(), CLASSNAME, methodName, 20, 1, name, type, description, size, paths, locale);
			throw ZMgrExceptionUtils.convertToSVSException(zure);
		}
		catch (ZMgrUnknownErrorException zuee)
		{
			if (Log.logger.isLoggable(Level.SEVERE))
			{
				Log.logger.logp(Level.SEVERE, CLASSNAME, methodName, "***** unexpected exception:", zuee);
			}
			ZMgrUtils.ffdcLog(zuee, ZMgrStorageVirtualizerExtension.class.getClass(), CLASSNAME, methodName, 30, 1, name, type, description, size, paths, locale);
			throw ZMgrExceptionUtils.convertToSVSException(zuee);
		}

		if (Log.logger.isLoggable(Level.FINER))
		{
			Log.logger.exiting(CLASSNAME, "createVHStorageResource");
		}
		return vhsr;
			}


	/**
	 * Creates one full-pack virtual disk on vs for each physical volume in pvArray, backed by the
	 * host storage resource matched on that volume's ExternalUniqueID. It then inventories the
	 * server and returns the storage volume records based on those physical volumes. Created disks
	 * go on cleanUp, which is cleared only after the storage volumes are found, so any failure
	 * deletes every disk made so far.
	 */
	private ResourceInstance[] deployVirtualDisks(IManageableEndpoint hostMEP,
			ibmz_VirtualizationHost vh, ibmz_VirtualServer vs,
			ResourceInstance[] pvArray, String[] emulationModes, Locale locale) throws SVSException
	{
		final String methodName = "deployVirtualDisks";
		if (Log.logger.isLoggable(Level.FINER))
		{
			Log.logger.entering(CLASSNAME, "deployVirtualDisks");
		}

		ResourceInstance[] svArray = null;

		List<ibmz_VirtualDisk> cleanUp = new ArrayList<ibmz_VirtualDisk>();
		try
		{
			// get all the VHStorageResource instances for this host
			List<ibmz_VHStorageResource> resources = vh.getStorageResources();

			int pvIndex = 0;
			for (ResourceInstance pv : pvArray)
			{
				ibmz_VHStorageResource vhsr = getVHStorageResource(vh, resources, pv, locale);

				// A storage resource that is not free aborts the call, and disks created earlier
				// in this call are then rolled back by finally.
				if ( !vhsr.isFree() )
				{
					String msg = ZMgrStringFetcher.getString(
							"ZMGR_EXISTING_VOLUME_COMPATIBLE_ERR_MSG",
							locale, new String[]{vhsr.getName(), vhsr.getName()});

					throw new SVSException(msg);
				}

				// Create the virtual disk for this back resource, and attach.
		         ibmz_VirtualDisk virtualDisk = (ibmz_VirtualDisk)(Object)ibmz_VirtualDisk.GetNewForCreateOrUpdate(ibmz_VirtualDisk.class);

				// Need to fill in the virtual disk stuff with the vhsr
				virtualDisk.setBackingResource(vhsr);
				// The disk takes its name and description from the storage resource backing it.
				virtualDisk.setName(vhsr.getName());
				virtualDisk.setDescription(vhsr.getDescription());
				virtualDisk.setType("fullpack");

				// only set emulation mode for systemx guests...
				if ( vs.isSystemX() )
				{
					// for systemx servers we have to set the emulation modes.
					if ( emulationModes != null && pvIndex < emulationModes.length )
					{
						// pvIndex pairs each mode with the volume at the same position. For a
						// system-x guest, modes [m0] with three volumes sets m0 on the first disk
						// only; other guests never get a mode.
						virtualDisk.setEmulationMode(emulationModes[pvIndex]);
					}
				}

				// The returned disk replaces the request object, because the created disk is the
				// one that must be deleted on rollback.
				virtualDisk = vs.createVirtualDisk(virtualDisk);

				cleanUp.add(virtualDisk);

				pvIndex++;
			}

			// The server is reloaded only after all its new disks exist, then handed to
			// getStorageVolumes for inventory.
			load(vs, locale);
			// Get the storage volumes
			svArray = getStorageVolumes(hostMEP, vh, vs, pvArray, locale);

			// success clear the cleanup list...
			cleanUp.clear();
		}
		catch (ZMgrUnreachableException zue)
		{
			if (Log.logger.isLoggable(Level.SEVERE))
			{
				Log.logger.logp(Level.SEVERE, CLASSNAME, methodName, "***** unexpected exception:", zue);
			}
			throw ZMgrExceptionUtils.convertToSVSException(zue);
		}
		catch (ZMgrFailedRequestException zfre)
		{
			if (Log.logger.isLoggable(Level.SEVERE))
			{
				Log.logger.logp(Level.SEVERE, CLASSNAME, methodName, "***** unexpected exception:", zfre);
			}
			ZMgrUtils.ffdcLog(zfre, ZMgrStorageVirtualizerExtension.class.getClass(), CLASSNAME, methodName, 10, 1, hostMEP, vh, vs, pvArray, emulationModes, locale);
			throw ZMgrExceptionUtils.convertToSVSException(zfre);
		}
		catch (ZMgrUnexpectedResultsException zure)
		{
			if (Log.logger.isLoggable(Level.SEVERE))
			{
				Log.logger.logp(Level.SEVERE, CLASSNAME, methodName, "***** unexpected exception:", zure);
			}
			ZMgrUtils.ffdcLog(zure, ZMgrStorageVirtualizerExtension.class.getClass(), CLASSNAME, methodName, 20, 1, hostMEP, vh, vs, pvArray, emulationModes, locale);
			throw ZMgrExceptionUtils.convertToSVSException(zure);
		}
		catch (ZMgrUnknownErrorException zuee)
		{
			if (Log.logger.isLoggable(Level.SEVERE))
			{
				Log.logger.logp(Level.SEVERE, CLASSNAME, methodName, "***** unexpected exception:", zuee);
			}
			ZMgrUtils.ffdcLog(zuee, ZMgrStorageVirtualizerExtension.class.getClass(), CLASSNAME, methodName, 30, 1, hostMEP, vh, vs, pvArray, emulationModes, locale);
			throw ZMgrExceptionUtils.convertToSVSException(zuee);
		}
		catch (IllegalStateException ise)
		{
			if (Log.logger.isLoggable(Level.SEVERE))
			{
				Log.logger.logp(Level.SEVERE, CLASSNAME, methodName, "***** unexpected exception:", ise);
			}
			ZMgrUtils.ffdcLog(ise, ZMgrStorageVirtualizerExtension.class.getClass(), CLASSNAME, methodName, 40, 1, hostMEP, vh, vs, pvArray, emulationModes, locale);
			throw ZMgrExceptionUtils.convertToSVSException(ise);
		}
		finally
		{
			if (!cleanUp.isEmpty())
			{
				// roll back the virtual resources that worked.
				for ( ibmz_VirtualDisk virtualDisk : cleanUp )
				{
					try
					{
						deleteVirtualDisk(virtualDisk);
					}
					catch (SVSException svse)
					{
						if (Log.logger.isLoggable(Level.SEVERE))
						{
							Log.logger.logp(Level.SEVERE, CLASSNAME, methodName, "***** unexpected exception:", svse);
						}
						// eat this one, we are on a cleanup path.
					}
				}
			}
		}
		if (Log.logger.isLoggable(Level.FINER))
		{
			Log.logger.exiting(CLASSNAME, "deployVirtualDisks");
		}
		return svArray;
	}


	/**
	 * Deletes one virtual disk and maps each zMgr exception type to SVSException.
	 * deployVirtualDisks uses it for rollback and swallows what it throws.
	 */
	private void deleteVirtualDisk(ibmz_VirtualDisk virtualDisk) throws SVSException
	{
		final String methodName = "deleteVirtualDisk";
		if (Log.logger.isLoggable(Level.FINER))
		{
			Log.logger.entering(CLASSNAME, "deleteVirtualDisk");
		}

		try
		{
			virtualDisk.deleteVirtualDisk();
		}
		catch (ZMgrUnreachableException zue)
		{
			if (Log.logger.isLoggable(Level.SEVERE))
			{
				Log.logger.logp(Level.SEVERE, CLASSNAME, methodName, "***** unexpected exception:", zue);
			}
			throw ZMgrExceptionUtils.convertToSVSException(zue);
		}
		catch (ZMgrFailedRequestException zfre)
		{
			if (Log.logger.isLoggable(Level.SEVERE))
			{
				Log.logger.logp(Level.SEVERE, CLASSNAME, methodName, "***** unexpected exception:", zfre);
			}
			ZMgrUtils.ffdcLog(zfre, ZMgrStorageVirtualizerExtension.class.getClass(), CLASSNAME, methodName, 10, 1, virtualDisk);
			throw ZMgrExceptionUtils.convertToSVSException(zfre);
		}
		catch (ZMgrUnexpectedResultsException zure)
		{
			if (Log.logger.isLoggable(Level.SEVERE))
			{
				Log.logger.logp(Level.SEVERE, CLASSNAME, methodName, "***** unexpected exception:", zure);
			}
			ZMgrUtils.ffdcLog(zure, ZMgrStorageVirtualizerExtension.class.getClass(), CLASSNAME, methodName, 20, 1, virtualDisk);
			throw ZMgrExceptionUtils.convertToSVSException(zure);
		}
		catch (ZMgrUnknownErrorException zuee)
		{
			if (Log.logger.isLoggable(Level.SEVERE))
			{
				Log.logger.logp(Level.SEVERE, CLASSNAME, methodName, "***** unexpected exception:", zuee);
			}
			ZMgrUtils.ffdcLog(zuee, ZMgrStorageVirtualizerExtension.class.getClass(), CLASSNAME, methodName, 30, 1, virtualDisk);
			throw ZMgrExceptionUtils.convertToSVSException(zuee);
		}
		catch (IllegalStateException ise)
		{
			if (Log.logger.isLoggable(Level.SEVERE))
			{
				Log.logger.logp(Level.SEVERE, CLASSNAME, methodName, "***** unexpected exception:", ise);
			}
			ZMgrUtils.ffdcLog(ise, ZMgrStorageVirtualizerExtension.class.getClass(), CLASSNAME, methodName, 40, 1, virtualDisk);
			throw ZMgrExceptionUtils.convertToSVSException(ise);
		}
		if (Log.logger.isLoggable(Level.FINER))
		{
			Log.logger.exiting(CLASSNAME, "deleteVirtualDisk");
		}

	}


	/**
	 * Looks up the host record and has ZMgrDiscoveryBladeVirtStorage build a physical volume
	 * record for the storage resource paired with vhsr, related to that host.
	 */
	private ResourceInstance getPhysicalVolume(IManageableEndpoint hostMEP,
			ibmz_VHStorageResource vhsr) throws SVSException {

		final String methodName = "getPhysicalVolume";
		if (Log.logger.isLoggable(Level.FINER))
		{
			Log.logger.entering(CLASSNAME, "getPhysicalVolume");
		}

		ResourceInstance pv = null;
		try
		{
			ResourceInstance host = ResourceManager.getResource(
					Long.valueOf(hostMEP.getObjectID()));

			pv = ZMgrDiscoveryBladeVirtStorage.buildSinglePhysicalVolumeHostRel(
					host, vhsr.getStorageResource());
		}
		catch (ResourceNotFoundException rnfe)
		{
			if (Log.logger.isLoggable(Level.SEVERE))
			{
				Log.logger.logp(Level.SEVERE, CLASSNAME, methodName, "***** unexpected exception:", rnfe);
			}
			ZMgrUtils.ffdcLog(rnfe, ZMgrStorageVirtualizerExtension.class.getClass(), CLASSNAME, methodName, 10, 1, hostMEP);
			throw ZMgrExceptionUtils.convertToSVSException(rnfe);
		}
		catch (ResourceCollectionException rce)
		{
			if (Log.logger.isLoggable(Level.SEVERE))
			{
				Log.logger.logp(Level.SEVERE, CLASSNAME, methodName, "***** unexpected exception:", rce);
			}
			ZMgrUtils.ffdcLog(rce, ZMgrStorageVirtualizerExtension.class.getClass(), CLASSNAME, methodName, 20, 1, hostMEP);
			throw ZMgrExceptionUtils.convertToSVSException(rce);
		}
		if (Log.logger.isLoggable(Level.FINER))
		{
			Log.logger.exiting(CLASSNAME, "getPhysicalVolume");
		}
		return pv;
	}


	/**
	 * Runs inventoryVS on the server, then for each physical volume takes the first StorageVolume
	 * record based on it, keeping pvArray's order. A physical volume with no such record fails the
	 * whole call with the generic deploy error.
	 */
	private ResourceInstance[] getStorageVolumes(IManageableEndpoint hostMEP,
			ibmz_VirtualizationHost vh, ibmz_VirtualServer vs,
			ResourceInstance[] pvArray, Locale locale) throws SVSException {

		final String methodName = "getStorageVolumes";
		if (Log.logger.isLoggable(Level.FINER))
		{
			Log.logger.entering(CLASSNAME, "getStorageVolumes");
		}

		ResourceInstance[] svArray = new ResourceInstance[pvArray.length];
		// Inventory runs before any lookup, because every physical volume is expected to have a
		// StorageVolume record by the time the loop reads them.
		ZMgrZModelUtils.inventoryVS(hostMEP, vh, vs);

		try
		{
			ResourceCachingService rcs = ZMgrServices.getRCS();

			int svIndex = 0;
			for (ResourceInstance pv : pvArray)
			{
				List<ResourceInstance> svList = ZMgrRCSUtils.getRelatedSourceInstances(rcs,
						"StorageVolume", pv, "basedOn");
				if (svList == null || svList.isEmpty())
				{
					// This should not happen so we will invalidate this request
					throw new SVSException(ZMgrStringFetcher.getString(
							"ZMGR_DEPLOY_UNEXPECTED_ERR_MSG",
							locale));
				}

				svArray[svIndex++] = svList.get(0);
			}
		}
		catch (ResourceCachingException rce)
		{
			if (Log.logger.isLoggable(Level.SEVERE))
			{
				Log.logger.logp(Level.SEVERE, CLASSNAME, methodName, "***** unexpected exception:", rce);
			}
			ZMgrUtils.ffdcLog(rce, ZMgrStorageVirtualizerExtension.class.getClass(), CLASSNAME, methodName, 10, 1, hostMEP, vh, vs, pvArray, locale);
			throw ZMgrExceptionUtils.convertToSVSException(rce);
		}
		if (Log.logger.isLoggable(Level.FINER))
		{
			Log.logger.exiting(CLASSNAME, "getStorageVolumes");
		}
		return svArray;
	}


	/**
	 * Joins the host map, keyed by port with a list of zones, to the controller map, keyed by zone
	 * with a list of ports. For host port h1 in zones Z1 and Z2, where Z1 holds c1 and c2 and Z2
	 * holds c1, the set receives h1,c1, and h1,c2, once each. Each path keeps its trailing comma
	 * for the LUN.
	 */
	private String[] getPaths(IManageableEndpoint hostMEP, ResourceInstance sansv) throws SVSException
	{
		// Build every host wwpn / controller wwpn pair that share a zone,
		// up to the configured maximum path count.

		Set<String> pathSet = new HashSet<String>();

		// Integer.getInteger returns the default when the property is unset or unparsable, so by
		// default there is no limit.
		int maxPathCount =
			Integer.getInteger(MAX_PATH_COUNT_PROP, Integer.MAX_VALUE).intValue();

		// This property can not be negative, or zero.
		if ( maxPathCount <= 0 )
		{
			// Set to max integer.
			maxPathCount = Integer.MAX_VALUE;
		}

		// Caution two different wwpns from host will talk to the same
		// controller port due to zoning so double check they are unique.

		// Get the set of host wwpns and check zoning for each controller wwpn

		Map<String, List<String>> hostMap = getHostWWPNMap(hostMEP);

		// Get the set of wwpns for the controller.
		Map<String, List<String>> controllerMap = getControllerWWPNMap(sansv);

		for ( String hostWWPN : hostMap.keySet() )
		{
			List<String> hostZones = hostMap.get(hostWWPN);

			for ( String hostZone : hostZones )
			{
				List<String> controllerWWPNs = controllerMap.get(hostZone);
				if ( controllerWWPNs == null )
				{
					// no controller port in this zone
					continue;
				}
				for ( String controllerWWPN : controllerWWPNs )
				{
					// build the path with a trailing comma, the lunId is appended later
					String path = hostWWPN + "," + controllerWWPN + ",";

					// The set drops a pair already reached through another shared zone, so
					// duplicates never count toward the limit.
					pathSet.add(path);

					// The set grows by at most one per add, so these equality checks cannot skip
					// past the limit, and the three checks together end all three loops.
					if ( pathSet.size() == maxPathCount )
					{
						break;
					}
				}

				if ( pathSet.size() == maxPathCount )
				{
					break;
				}
			}

			if ( pathSet.size() == maxPathCount )
			{
				break;
			}
		}

		// Reached when the host and controller share no zone, even though both maps had entries.
		if ( pathSet.isEmpty() )
		{
			throw new SVSException(ZMgrStringFetcher.getString(
					"ZMGR_HOST_STORAGE_RESOURCE_PATH_ERR_MSG", ZMgrUtils.getLocale(),
					new String[]{ZMgrUtils.getDisplayName(hostMEP)}));
		}

		// HashSet order is arbitrary, so the order of paths in the array can differ between calls.
		String []paths = new String[pathSet.size()];

		// convert the set to an array.
		return pathSet.toArray(paths);

	}

	/**
	 * Returns true when any SCSI protocol endpoint reached from the FC port through accessedVia
	 * has at least one SwitchPort through connectedTo. The walk stops at the first such endpoint.
	 */
	private boolean isConnectedToSwitch(ResourceInstance fcPort)
	throws SVSException
	{
		boolean connected = false;

		ResourceCachingService rcs = ZMgrServices.getRCS();

		// Get the scsi to see if it is connected to a switch.

		try
		{

			List<ResourceInstance> scsiList = ZMgrRCSUtils.getRelatedTargetInstances(
					rcs, fcPort, "SCSIProtocolEndpoint", "accessedVia");

			if ( scsiList != null && !scsiList.isEmpty() )
			{
				for ( ResourceInstance scsi : scsiList )
				{
					// we only want to return a scsi endpoint that is connect to a switch
					List<ResourceInstance> switchPortList = ZMgrRCSUtils.getRelatedTargetInstances(
							rcs, scsi, "SwitchPort", "connectedTo");

					if ( switchPortList != null && !switchPortList.isEmpty() )
					{
						// only do the first switchPort.
						connected = true;
						break;
					}
					// try to find a switch port on another scsi
				}
			}
		}
		catch (ResourceCachingException rce)
		{
			throw ZMgrExceptionUtils.convertToSVSException(rce);
		}

		return connected;
	}


	/**
	 * Maps each switch-connected FC port of the host, keyed by its lower-cased PermanentAddress,
	 * to the names of the zones that address belongs to. Ports with no zones are left out, and an
	 * empty result throws, so callers always get at least one entry.
	 */
	private Map<String, List<String>> getHostWWPNMap(IManageableEndpoint hostMEP) throws SVSException
	{
		final String methodName = "getHostWWPNMap";
		if (Log.logger.isLoggable(Level.FINER))
		{
			Log.logger.entering(CLASSNAME, "getHostWWPNMap");
		}

		Map<String, List<String>> wwpnMap =
			new HashMap<String, List<String>>();

		ResourceCachingService rcs = ZMgrServices.getRCS();

		try
		{
			ResourceInstance host = ResourceManager.getResource(
						Long.valueOf(hostMEP.getObjectID()));

			List<ResourceInstance> fcPortList = ZMgrRCSUtils.getRelatedTargetInstances(
				rcs, host, "FCPort", "contains");
			if (fcPortList != null && !fcPortList.isEmpty())
			{
				for ( ResourceInstance fcPort : fcPortList )
				{
					if ( isConnectedToSwitch(fcPort) )
					{
						// The zone lookup uses the address as stored; only the map key is
						// lower-cased.
						String wwpn = ZMgrUtils.getPropertyString(fcPort, "PermanentAddress");

						// be defensive for null values.
						List<String> zones = getZones(wwpn);
						if ( zones != null && !zones.isEmpty() )
						{
							// Keys are lower-cased so paths pair them with controller WWPNs that
							// are lower-cased the same way.
							wwpnMap.put(wwpn.toLowerCase(), zones);
						}
					}
				}
			}
		}
		catch (ResourceCachingException rce)
		{
			throw ZMgrExceptionUtils.convertToSVSException(rce);
		}
		catch (ResourceNotFoundException rnfe)
		{
			throw ZMgrExceptionUtils.convertToSVSException(rnfe);
		}

		if ( wwpnMap.isEmpty() )
		{
			throw new SVSException(ZMgrStringFetcher.getString(
					"ZMGR_HOST_STORAGE_RESOURCE_PATH_ERR_MSG", ZMgrUtils.getLocale(),
					new String[]{ZMgrUtils.getDisplayName(hostMEP)}));
		}

		return wwpnMap;
	}

	/**
	 * Builds zone name to lower-cased WWPNs of the volume's switch-connected controller FC ports
	 * in that zone. The controller is the first StorageSubsystem hosting the first StoragePool the
	 * volume is allocated from. Any missing link yields an empty map instead of an exception, and
	 * getPaths then throws because no path is found.
	 */
	private Map<String, List<String>> getControllerWWPNMap(ResourceInstance sansv)
	throws SVSException
	{
		final String methodName = "getControllerWWPNMap";
		if (Log.logger.isLoggable(Level.FINER))
		{
			Log.logger.entering(CLASSNAME, "getControllerWWPNMap");
		}

		Map<String, List<String>> zoneMap =
			new HashMap<String, List<String>>();

		ResourceCachingService rcs = ZMgrServices.getRCS();

		try
		{
			List<ResourceInstance> spList =
				ZMgrRCSUtils.getRelatedTargetInstances(rcs, sansv,
				"StoragePool", "allocatedFrom");

			if ( spList != null && !spList.isEmpty() )
			{

				// get the controller for the storage resource.

				List<ResourceInstance> subSysList =
					ZMgrRCSUtils.getRelatedSourceInstances(rcs, "StorageSubsystem",
					spList.get(0), "hosts");

				if (subSysList != null && !subSysList.isEmpty())
				{
					List<ResourceInstance> fcPortList = ZMgrRCSUtils.getRelatedTargetInstances(
						rcs, subSysList.get(0), "FCPort", "contains");
					if (fcPortList != null && !fcPortList.isEmpty())
					{
						for ( ResourceInstance fcPort : fcPortList )
						{
							String wwpn = ZMgrUtils.getPropertyString(fcPort, "PermanentAddress");

							if ( isConnectedToSwitch(fcPort) )
							{
								List<String> zones = getZones(wwpn);
								if ( zones != null && !zones.isEmpty() )
								{
									// Add the wwpn to all the zones.
									wwpn = wwpn.toLowerCase();
									for ( String zone : zones )
									{
										List<String> wwpns = zoneMap.get(zone);

										if ( wwpns == null )
										{
											// A zone's list is created the first time any
											// controller port in it is seen.
											wwpns = new ArrayList<String>();

											zoneMap.put(zone, wwpns);
										}
										// Don't add possibly duplicate wwpns when the port is dual connected.
										if ( !wwpns.contains(wwpn) )
										{
											wwpns.add(wwpn);
										}
									}
								}
							}
						}
					}
				}
			}
		}
		catch (ResourceCachingException rce)
		{
			throw ZMgrExceptionUtils.convertToSVSException(rce);
		}
		if (Log.logger.isLoggable(Level.FINER))
		{
			Log.logger.exiting(CLASSNAME, "getControllerWWPNMap");
		}

		return zoneMap;
	}

	/**
	 * Returns the names of every Zone that a ZoneMember named wwpn is memberOf, across all
	 * matching members. The list can hold duplicates, and it is empty, never null, when nothing
	 * matches.
	 */
	private List<String> getZones(String wwpn) throws SVSException
	{
		List<String> zoneNames = new ArrayList<String>();
		ResourceCachingService rcs = ZMgrServices.getRCS();

		try
		{
			// Find the zoneMember(s) -> memberOf -> Zone
			// Zone gives us the name.
			ResourceListCriteria crit = new ResourceListCriteria(
					"ZoneMember", null, "Name = '" + String.valueOf(wwpn).replace("'", "''") + "'");

			ResourceInstance[] zoneMembers = rcs.getResources(crit);

			if (zoneMembers != null )
			{
				for (ResourceInstance zoneMember : zoneMembers)
				{
					// Go relationship walking.
					List<ResourceInstance> zones = ZMgrRCSUtils.getRelatedTargetInstances(
							rcs, zoneMember, "Zone", "memberOf");

					if (  zones != null && !zones.isEmpty() )
					{
						// A zone member can belong to multiple zones
						for ( ResourceInstance zone : zones )
						{
							String zoneName = ZMgrUtils.getPropertyString(zone, "Name");
							zoneNames.add(zoneName);
						}
					}
				}
			}
		}
		catch (ResourceCachingException rce)
		{
			throw ZMgrExceptionUtils.convertToSVSException(rce);
		}

		return zoneNames;
	}


	// Builds the 16 hex digit LUN: the LUN in hex padded to at least 4 digits,
	// followed by trailing zeros.
	private String getLUNId(ResourceInstance sansv)
	{
		String lunDecimal = ZMgrUtils.getPropertyString(sansv, "LUNIdentifier");
		// LUNIdentifier must be decimal text; a non-numeric value throws NumberFormatException,
		// which is not caught here.
		int  lun = Integer.parseInt(lunDecimal);
		String lunId;

		// toHexString gives lower-case digits. For example, 300 becomes 12c, then 012c after the
		// front pad, then 012c000000000000 after the trailing pad. A LUN above 65535 already has
		// five or more digits, so only the trailing pad applies.
		lunId = Integer.toHexString(lun);
		// pad out to 4 digits.
		while ( lunId.length() < 4 )
		{
			lunId = "0" + lunId;
		}

		// pad out to 16 digits
		while ( lunId.length() < 16 )
		{
			lunId = lunId + "0";
		}

		return lunId;
	}


	/**
	 * Plain load with force false.
	 */
	private void load(ibmz_ManagedObject mo, Locale locale) throws SVSException
	{
		load(mo, false, locale);
	}

	/**
	 * Loads a zmodel object and, if the load did not succeed, waits and tries exactly once more. A
	 * second failure throws SVSException naming the object's class and its name, or its object ID
	 * when the name is empty. A retry that works is logged at WARNING so slow loads show up in
	 * logs.
	 */
	private void load(ibmz_ManagedObject mo, boolean force, Locale locale) throws SVSException
	{
		final String methodName = "load";

		if (Log.logger.isLoggable(Level.FINER))
		{
			Log.logger.entering(CLASSNAME, "load");
		}

		mo.load(force);
		if (!mo.hasSuccessfullyLoaded())
		{
			// wait and try again.
			try
			{
				// The wait in seconds comes from a system property and is 10 when unset;
				// Thread.sleep takes 1000 times that, so 10 gives 10000 ms.
				long sec = Long.getLong("com.ibm.vmcontrol.rf.zmgr.loadSleepSec", 10);
				if (Log.logger.isLoggable(Level.WARNING))
				{
					Log.logger.logp(Level.WARNING, CLASSNAME, methodName,
							"***** sleeping for " + sec + " seconds because zmodel load() failed for name=" +
							mo.getName() + " id=" + mo.getObjectId() + " type=" + mo.getClassName());
				}
				Thread.sleep(1000 * sec);
			}
			catch (Exception junk)
			{
				// ignore
			}
			// The retry passes the same force flag as the first attempt.
			mo.load(force);
			if (!mo.hasSuccessfullyLoaded())
			{
				String id = mo.getName();
				if (id == null || id.length() == 0)
				{
					id = mo.getObjectId();
				}

				if (Log.logger.isLoggable(Level.WARNING))
				{
					Log.logger.logp(Level.WARNING, CLASSNAME, methodName,
							"***** zmodel load() failed for name=" +
							mo.getName() + " id=" + mo.getObjectId() + " type=" + mo.getClassName());
				}

				throw new SVSException(ZMgrStringFetcher.getString(
						"ZMGR_ZMODEL_OBJECT_LOAD_ERR_MSG",
						locale, new String[]{mo.getClassName(), id}));
			}
			if (Log.logger.isLoggable(Level.WARNING))
			{
				Log.logger.logp(Level.WARNING, CLASSNAME, methodName,
						"***** zmodel load() worked on retry name=" +
						mo.getName() + " id=" + mo.getObjectId() + " type=" + mo.getClassName());
			}
		}
		if (Log.logger.isLoggable(Level.FINER))
		{
			Log.logger.exiting(CLASSNAME, "load");
		}
	}

	/**
	 * Disk lock removal is refused for every input.
	 */
	public Object removeVirtualDiskLocks(SVSVirtualizationTarget targetData,
			SVSDeviceDetails details, Object hypervisorParams,
			ResourceInstance[] vmDisks, SVSExecutionContext context)
			throws SVSException, SVSUnsupportedException {

		throw new SVSUnsupportedException("Unsupported");

	}

	/**
	 * Disk lock restoration is refused for every input.
	 */
	public Object restoreVirtualDiskLocks(SVSVirtualizationTarget targetData,
			SVSDeviceDetails details, Object hypervisorParms,
			ResourceInstance[] vmDisks, SVSExecutionContext context)
			throws SVSException, SVSUnsupportedException {

		throw new SVSUnsupportedException("Unsupported");

	}

}
