package com.ibm.vmcontrol.rf.power.lifecycle.task;

import com.ibm.director.services.storage.virtualization.parameter.SVSExecutionContext;
import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sdnm.nvm.resources.PhypVSHandle;
import com.ibm.sdnm.nvm.resources.VirtualNicInfo;
import com.ibm.sysmgmt.resource.caching.ResourceCachingException;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceReference;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgt.vsm.common.core.DeviceLabels;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.Services;
import com.ibm.vmcontrol.rf.power.endpoint.ViosNG;
import com.ibm.vmcontrol.rf.power.endpoint.data.MapBean;
import com.ibm.vmcontrol.rf.power.network.NVMUtils;
import com.ibm.vmcontrol.rf.power.resources.ResourceUtils;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Rollback class used in the MOdifyVS workflow. This class tries to rollback the changes if the resource creation fails
 * 
 */
@Copyright("\n\nLicensed Materials - Property of Example Systems\n\n(C) Copyright Example Systems 2012, 2013 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Systems.\n\n\n")
public class ModifyVSTaskRollbackCommon {

	private static String CLASSNAME = ModifyVSTaskRollbackCommon.class.getName();

	private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");

	/**
	 * Kept newest-first. insertStorageRollback prepends, so iteration gives LIFO order. For
	 * example, inserting A, B, C yields [C, B, A].
	 */
	private List<StorageRollback> stgRollbacks = new ArrayList<StorageRollback>();

	private List<NetworkRollback> ethRollbacks = new ArrayList<NetworkRollback>();

	/**
	 * Constructor
	 * 
	 */
	public ModifyVSTaskRollbackCommon() {
	}

	/**
	 * @param rb
	 *            rollback object
	 */
	public void insertStorageRollback(StorageRollback rb) {
		// We always want to do the rollback in reverse order of how things were
		// created. we will simply insert the rollbacks
		// and do them in LIFO order
		stgRollbacks.add(0, rb);
	}

	/**
	 * @param rb
	 *            rollback object
	 */
	public void insertNetworkRollback(NetworkRollback rb) {
		// We always want to do the rollback in reverse order of how things were
		// created. we will simply insert the rollbacks
		// and do them in LIFO order
		ethRollbacks.add(0, rb);
	}

	/**
	 * @return List of storage rollbacks
	 */
	public List<StorageRollback> getStgRollbacks() {
		// Returns the live list. Changes made by a caller change what executeRollbacks runs.
		return stgRollbacks;
	}

	/**
	 * Method that executes all the storage rollbacks and then all the network rollbacks, each in reverse order of
	 * insertion. A failing rollback is logged and the next one is still tried.
	 * 
	 */
	public void executeRollbacks() {
		String METHODNAME = "executeRollbacks";

		// STORAGE rollbacks.
		// loop through all storage rollbacks that need to be cleared if
		// necessary
		for (StorageRollback rb : stgRollbacks) {
			// Catching per item means one failing rollback does not stop the ones after it.
			try {
				rb.rollback();
			}
			catch (Exception e) {
				// rollback has errors
				if (logger.isLoggable(Level.SEVERE)) {
					logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "ROLLBACK failed for Modify VS: " + stgRollbacks.toString(), e);
				}
			}
		}

		// NETWORK rollbacks.
		// loop through all network rollbacks that need to be cleared if
		// necessary
		for (NetworkRollback rb : ethRollbacks) {
			// Same per-item catch as the storage loop. A NetworkRollback may throw VSMException or
			// unchecked exceptions, and both are caught here.
			try {
				rb.rollback();
			}
			catch (Exception e) {
				// rollback has errors
				if (logger.isLoggable(Level.SEVERE)) {
					logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "ROLLBACK failed for Modify VS: " + ethRollbacks.toString(), e);
				}
			}
		}
	}

	/*
	 * Implementation of Storage rollback class that removes a VTD from a VIOS's mapping to the LPAR
	 * 
	 */
	public static abstract class StorageVIOSVTDRollback extends StorageRollback {
		/** VIOS HMC MEP **/
		protected IManageableEndpoint viosMEP;

		/** LPAR HMC MEP **/
		protected IManageableEndpoint lparMEP;

		/** Target VHOST for the VIOS that is being rolledback **/
		protected String vhost;

		/** Volume (disk name or LU UDID) used **/
		protected String volumeName;

		/** Type of volume **/
		protected String volumeType;

		/** If this volume is an LU **/
		protected boolean isLU;

		/** VTD name **/
		private String vtd = null;

		/** BEanlist from before mapping in case it needs to be used for an LU rollback **/
		protected List<MapBean> beans;

		/** SVS Execution Context for the SVS api calls **/
		protected SVSExecutionContext svsContext;

		/** The drc used for removing the volume **/
		protected String drc;

		/**
		 * Constructor for the StorageVIOSVTDRollback rollback
		 * 
		 * @param viosMEP
		 * @param lparMEP
		 * @param vhost
		 * @param volumeName
		 * @param isLU
		 * @param volumeType
		 * @param drc
		 * @param vtd
		 * @param svsContext
		 * @param add
		 */
		public StorageVIOSVTDRollback(IManageableEndpoint viosMEP, IManageableEndpoint lparMEP, String vhost, String volumeName,
		                              boolean isLU, String volumeType, String drc, String vtd, SVSExecutionContext svsContext, boolean add) {
			// Only this class sets the device type to VTD; every other storage rollback uses
			// OTHER.
			super(add, ROLLBACK_DEVICE_TYPE.VTD);
			this.viosMEP = viosMEP;
			this.lparMEP = lparMEP;
			this.vhost = vhost;
			this.volumeName = volumeName;
			this.volumeType = volumeType;
			this.isLU = isLU;
			this.drc = drc;
			this.vtd = vtd;
			this.svsContext = svsContext;
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see com.ibm.vmcontrol.rf.power.lifecycle.task.ModifyVSTaskRollbackCommon.StorageRollback#getRollbackMep()
		 */
		@Override
		public IManageableEndpoint getRollbackMep() {
			return viosMEP;
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see com.ibm.vmcontrol.rf.power.lifecycle.task.ModifyVSTaskRollbackCommon.StorageRollback#getRollbackDeviceName()
		 */
		@Override
		public String getRollbackDeviceName() {
			return volumeName;
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see com.ibm.vmcontrol.rf.power.lifecycle.task.ModifyVSTaskRollbackCommon.StorageRollback#rollback()
		 */
		@Override
		public void rollback() {
			String METHODNAME = "rollback";
			if (logger.isLoggable(Level.FINE)) {
				logger.entering(CLASSNAME, METHODNAME);
			}
			// Every exception is caught and logged here, so executeRollbacks never sees a failure
			// from this class; callers must read isSuccess and isValid instead.
			try {
				// ensure that this rollback has not been cleared
				if (isValid) {
					// check if this volume was added previously. If so, we do
					// not want
					// to clear it because we want the add to be rolled back
					// properly
					if (!rollbackIsAdd) {
						if (logger.isLoggable(Level.FINEST)) {
							logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Calling to remove from VIOS " + toString());
						}
						// we have a removal of volume from VIOS mapping. We
						// will do the following:
						// -- if LU is being rollback, do SVS call for unmapping
						// LU by invoking (unmapLU)
						// -- if vtd is being rolledback, remove it from the
						// vios
						// -- Lastly, remove the resource in the database

						boolean isGoodRollback = false;
						if (!isLU) {
							// rollback vtd removal
							isGoodRollback = rollbackRemoveVTD();
						}
						else {
							// if SVS is being used, do the unmapping.
							unmapLU();
							// The LU path counts as good once unmapLU returns without throwing;
							// there is no separate check like the VTD path has.
							isGoodRollback = true;
						}
						// handles any problem that occured with removing the vtd
						if (!isGoodRollback) {
							// remove the volume from the vios resources
							ResourceUtils.removeVIOSClient(isLU, Services.getRCS(), lparMEP, viosMEP, volumeName, volumeType, false);
							// The database record is removed before throwing, so a VTD that could
							// not be removed still loses its resource entry. The exception is
							// caught below, so isValid stays true, isSuccess stays false and a
							// later call retries the whole removal.
							throw new VSMException("Could not find the vtd for vhost " + vhost + " and volume " + volumeName + " on VIOS "
									+ MEUtils.getMEName(viosMEP));
						}

						if (logger.isLoggable(Level.FINEST)) {
							logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Calling to remove from database " + toString());
						}
						// remove the resource in the database
						ResourceUtils.removeVIOSClient(isLU, Services.getRCS(), lparMEP, viosMEP, volumeName, volumeType, false);

						isSuccess = true;
					}

					// mark this rollback as done
					isValid = false;
				}
			}
			catch (Exception e) {
				if (logger.isLoggable(Level.SEVERE)) {
					logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "ROLLBACK failed for Modify VS." + toString(), e);
				}
			}
			if (logger.isLoggable(Level.FINE)) {
				logger.exiting(CLASSNAME, METHODNAME);
			}
		}

		/**
		 * Remove the vtd from a vios reference
		 * 
		 * @return whether the vtd was removed
		 * @throws VSMException
		 */
		abstract protected boolean rollbackRemoveVTD() throws VSMException;

		/**
		 * Re-add the vtd to a vios reference
		 * 
		 * @throws VSMException
		 */
		abstract protected void rollbackAddVTD() throws VSMException;

		/**
		 * Rollback the addition of the LU with SVS
		 * 
		 * @throws VSMException
		 */
		protected void unmapLU() throws VSMException {
			String METHODNAME = "unmapLU";
			if (logger.isLoggable(Level.FINE)) {
				logger.entering(CLASSNAME, METHODNAME);
			}
			ResourceCachingService rcs = Services.getRCS();
			// The device is looked up in the resource cache by VIOS, name, type and the LU flag
			// before the unmap, so the unmap acts on the cached instance.
			ResourceReference volumeRef = ResourceUtils.findVIOSStorageDevice(rcs, viosMEP, volumeName, volumeType, isLU);
			ResourceInstance volume = ResourceUtils.getResource(rcs, volumeRef);
			if (logger.isLoggable(Level.FINEST)) {
				logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "rollback VIOSNG volume is " + volume);
			}

			ViosNG viosNG = new ViosNG(viosMEP);
			// Uses the vtd and drc given to the constructor. vtd may be null when the caller
			// passed none.
			viosNG.unmapLU(volume, vtd, drc, svsContext);

			if (logger.isLoggable(Level.FINE)) {
				logger.exiting(CLASSNAME, METHODNAME);
			}
		}

		/**
		 * Search list of beans for the vtd that the current volume is mapped to
		 * 
		 * @param beans
		 *            list to search
		 * @return VTD device name corresponding to current volume
		 */
		protected String searchBeans(List<MapBean> beans) {
			String METHODNAME = "searchBeans";
			if (logger.isLoggable(Level.FINE)) {
				logger.entering(CLASSNAME, METHODNAME, beans);
			}

			// This local shadows the vtd field, so the field is not changed by the search.
			String vtd = null;

			for (MapBean bean : beans) {
				// Case-insensitive match on the device name; the first match wins. Returns null
				// when nothing matches. A null beans list or volumeName throws
				// NullPointerException.
				if (volumeName.equalsIgnoreCase(bean.getDeviceName())) {
					vtd = bean.getVirtualDeviceName();
					break;
				}
			}

			if (logger.isLoggable(Level.FINE)) {
				logger.exiting(CLASSNAME, METHODNAME, vtd);
			}

			return vtd;

		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see java.lang.Object#toString()
		 */
		@SuppressWarnings("nls")
		@Override
		public String toString() {
			StringBuilder builder = new StringBuilder();
			builder.append("StorageVIOSVTDRollback [viosMEP=").append(viosMEP);
			builder.append(", lparMEP=").append(lparMEP);
			builder.append(", vhost=").append(vhost);
			builder.append(", volumeName=").append(volumeName);
			builder.append(", volumeType=").append(volumeType);
			builder.append(", isLU=").append(isLU);
			builder.append(", vtd=").append(vtd);
			builder.append(", beans=").append(beans);
			builder.append(", svsContext=").append(svsContext);
			builder.append(", drc=").append(drc);
			// Appends the base flags, so the output shows whether the rollback is an add, still
			// valid and successful.
			builder.append(", toString()=").append(super.toString());
			builder.append("]");
			return builder.toString();
		}

	}

	/**
	 * StorageVIOSVhostRollback is the rollback class for a vhost for attaching a vio volume. Its rollback operation
	 * does nothing.
	 */
	public static class StorageVIOSVhostRollback extends StorageRollback {

		/**
		 * VIOS to remove host from
		 */
		IManageableEndpoint viosMEP;

		/**
		 * VHOST to remove from the VIOS
		 */
		String vhost;

		/**
		 * Constructor to remove a VHOST on VIOS
		 * 
		 * @param viosMEP
		 * @param vhost
		 * @param add
		 *            whehther it was an addition or not
		 */
		public StorageVIOSVhostRollback(IManageableEndpoint viosMEP, String vhost, boolean add) {
			// rollback is empty, so instances stay valid and never report success.
			super(add, ROLLBACK_DEVICE_TYPE.OTHER);
			this.viosMEP = viosMEP;
			this.vhost = vhost;
		}

		/**
		 * @return the viosMEP
		 */
		@Override
		public IManageableEndpoint getRollbackMep() {
			return viosMEP;
		}

		/**
		 * @return the vhost
		 */
		@Override
		public String getRollbackDeviceName() {
			return vhost;
		}

		/**
		 * Rollback method that will execute the rollback operation on the vhost at the time the rollback class is used
		 * 
		 */
		@Override
		public void rollback() {
			// not implemented yet
		}

	}

	/**
	 * Client DLPAR rollback for a vhost VSCSI slot
	 * 
	 */
	public static class StorageClientDLPARRollback extends StorageRollback {

		/**
		 * Virtual slot of the client
		 */
		String vslot;

		/**
		 * ID of the client LPAR
		 */
		long clientID;

		/**
		 * Constructor for the DLPAR rollback of a client slot
		 * 
		 * @param clientID
		 * @param vslot
		 * @param add
		 *            whehther it was an addition or not
		 */
		public StorageClientDLPARRollback(long clientID, String vslot, boolean add) {
			super(add, ROLLBACK_DEVICE_TYPE.OTHER);
			this.clientID = clientID;
			this.vslot = vslot;
		}

		/**
		 * @return the mep
		 */
		@Override
		public IManageableEndpoint getRollbackMep() {
			// Null for this rollback, so callers reading the endpoint or device name of any
			// StorageRollback must handle null.
			return null;
		}

		/**
		 * @return the vhost
		 */
		@Override
		public String getRollbackDeviceName() {
			return null;
		}

		/**
		 * Rollback method for removing dlpar of a vhost VSCSI slot
		 * 
		 */
		@Override
		public void rollback() {
			// not implemented yet
		}

	}

	/**
	 * Client Profile rollback for lpar removal
	 * 
	 */
	public static class StorageClientProfileRollback extends StorageRollback {

		/**
		 * Virtual slot of the client
		 */
		String vslot;

		/**
		 * ID of the LPAR
		 */
		long lparID;

		/**
		 * Constructor for the client profile rollback of a slot
		 * 
		 * @param lparID
		 * @param vslot
		 * @param add
		 *            whehther it was an addition or not
		 */
		public StorageClientProfileRollback(long lparID, String vslot, boolean add) {
			super(add, ROLLBACK_DEVICE_TYPE.OTHER);
			this.lparID = lparID;
			this.vslot = vslot;
		}

		/**
		 * @return the mep
		 */
		@Override
		public IManageableEndpoint getRollbackMep() {
			return null;
		}

		/**
		 * @return the vhost
		 */
		@Override
		public String getRollbackDeviceName() {
			return null;
		}

		/**
		 * Rollback method for removing client profile of a vhost
		 * 
		 */
		@Override
		public void rollback() {
			// not implemented yet
		}

	}

	/*
	 * Generic rollback class for storage
	 */
	public static abstract class StorageRollback {

		/**
		 * Lets callers tell VTD rollbacks apart without checking the subclass.
		 */
		public enum ROLLBACK_DEVICE_TYPE {
			VTD, OTHER
		}

		/**
		 * Whether this rollback is an add
		 */
		protected boolean rollbackIsAdd = false;

		/**
		 * Whether this is a valid rollback or not
		 */
		protected boolean isValid = true;

		/**
		 * Whether is successful
		 */
		protected boolean isSuccess = false;

		/**
		 * Device type for the rollback
		 */
		protected ROLLBACK_DEVICE_TYPE devType = ROLLBACK_DEVICE_TYPE.OTHER;

		/**
		 * Rollback method for a VIOS where the volume is being rollback
		 * 
		 */
		public abstract void rollback();

		/**
		 * Get the MEP being rolledback
		 * 
		 */
		public abstract IManageableEndpoint getRollbackMep();

		/**
		 * Get the device name for the volume being rolledback
		 * 
		 */
		public abstract String getRollbackDeviceName();

		/**
		 * @param add
		 * @param devType
		 */
		protected StorageRollback(boolean add, ROLLBACK_DEVICE_TYPE devType) {
			this.rollbackIsAdd = add;
			this.devType = devType;
		}

		/**
		 * @return the rollbackIsAdd
		 */
		public boolean isRollbackAdd() {
			return rollbackIsAdd;
		}

		/**
		 * @return the isValid
		 */
		public boolean isValid() {
			return isValid;
		}

		/**
		 * @return whether the rollback was successful or not
		 */
		public boolean isSuccess() {
			return isSuccess;
		}

		/**
		 * @return the devType
		 */
		public ROLLBACK_DEVICE_TYPE getDevType() {
			return devType;
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see java.lang.Object#toString()
		 */
		@SuppressWarnings("nls")
		@Override
		public String toString() {
			StringBuilder builder = new StringBuilder();
			builder.append("StorageRollback [rollbackIsAdd=").append(rollbackIsAdd).append(", isValid=").append(isValid).append(", isSuccess=")
			        .append(isSuccess).append(", devType=").append(devType).append("]");
			return builder.toString();
		}

	}

	/**
	 * Network rollback class that will rollback changes made to the network setup.
	 */
	public static abstract class NetworkRollback {

		/**
		 * Whether this rollback is an add
		 */
		protected boolean rollbackIsAdd = false;

		/**
		 * Whether this rollback is no longer to be executed
		 */
		protected boolean invalid = false;

		/**
		 * Rollback method for the network changes.
		 * 
		 * This execute allows a VSMException to be thrown. Failing one rollback call must not stop the other
		 * rollbacks.
		 * 
		 */
		public abstract void rollback() throws VSMException;

		/**
		 * @param add
		 */
		protected NetworkRollback(boolean add) {
			this.rollbackIsAdd = add;
		}

		/**
		 * Set this rollback to be invalid
		 */
		public void setInvalid() {
			invalid = true;
		}
	}

	/*
	 * Implementation of Network rollback class that updates the network data of an LPAR or removes network resources
	 * 
	 */
	public static class NetworkDCMRollback extends NetworkRollback {

		/**
		 * Shadows the outer CLASSNAME and logger, so log records from this class are attributed to
		 * NetworkDCMRollback.
		 */
		private static String CLASSNAME = NetworkDCMRollback.class.getName();

		private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");

		HashMap<String, VirtualNicInfo> lparVnicTable = null;

		// List of key,value pair of net label to remove during rollback
		List<Hashtable<String, String>> netLabelAdded = new ArrayList<Hashtable<String, String>>();

		// List of network resources that need to be removed during rollback
		ArrayList<ResourceReference> netResToRemove = new ArrayList<ResourceReference>();

		IManageableEndpoint lparMEP = null;

		/**
		 * Constructor for creating a rollback object that updates the Logical Network associated with each VEth
		 * object on an LPAR.
		 * 
		 * @param targetMep
		 * @param vnicTable
		 * @param add
		 */
		public NetworkDCMRollback(IManageableEndpoint targetMep, HashMap<String, VirtualNicInfo> vnicTable, boolean add) {
			super(add);
			lparVnicTable = vnicTable;
			lparMEP = targetMep;
		}

		/**
		 * Constructor to create a rollback object for deleting network resources that were created during modify
		 * operation.
		 * 
		 * @param targetMep
		 * @param resToRemove
		 */
		public NetworkDCMRollback(IManageableEndpoint targetMep, ArrayList<ResourceReference> resToRemove) {
			// Always false, so rollback takes the resource-removal branch. The first constructor
			// with add set to false also takes that branch, but with the empty default list, so it
			// removes nothing.
			super(false);
			// Replaces the default list with the caller's list without copying it. Later
			// addNetResourcesToRemove calls append to the caller's list.
			netResToRemove = resToRemove;
			lparMEP = targetMep;
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see com.ibm.vmcontrol.rf.power.lifecycle.task.ModifyVSTaskRollbackCommon.NetworkRollback#rollback()
		 */
		@SuppressWarnings("boxing")
		@Override
		public void rollback() throws VSMException {
			String METHODNAME = "rollback"; //$NON-NLS-1$
			if (logger.isLoggable(Level.FINER)) {
				logger.entering(CLASSNAME, METHODNAME, invalid);
			}
			if (!invalid) {
				if (rollbackIsAdd) {
					// Returns before invalid is set and before the exit trace. A later call reruns
					// this check, and labels recorded in between are then applied.
					if (null == netLabelAdded || netLabelAdded.size() <= 0) {
						return;
					}
					// Used only to supply the host name for the logical network update.
					IManageableEndpoint hostMEP = MEUtils.getHostMEP(lparMEP);
					DeviceLabels deviceLabels = new DeviceLabels();
					// The recorded labels are passed under the "network_adapter" type.
					deviceLabels.setListByType("network_adapter", netLabelAdded); //$NON-NLS-1$ 
					List<Object[]> lanEPLookup = NVMUtils.updateVethsInDCM(lparMEP, deviceLabels, lparVnicTable);
					if (logger.isLoggable(Level.FINEST)) {
						logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "lanEPLookup = " + lanEPLookup); //$NON-NLS-1$ 
					}
					ResourceReference lanRef = null;
					// Iterate through the LAN endpoint name and vnic pairs
					for (Object[] lanEPInfo : lanEPLookup) {
						// Each entry from updateVethsInDCM is read as a pair: index 0 is the LAN
						// endpoint name and index 1 is its VirtualNicInfo. Any other shape fails
						// with ClassCastException.
						String rName = (String) lanEPInfo[0];
						VirtualNicInfo vnic = (VirtualNicInfo) lanEPInfo[1];
						if (logger.isLoggable(Level.FINEST)) {
							logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "rName = " + rName); //$NON-NLS-1$ 
						}
						// Find the lan ep based on the name
						lanRef = NVMUtils.findLANEPWithName(rName, lparMEP);
						// An endpoint name with no matching LAN endpoint is skipped without
						// logging.
						if (lanRef != null) {
							// The PVID is parsed as a decimal int. A non-numeric value throws
							// NumberFormatException, which ends the loop with the remaining
							// endpoints not updated and invalid still false.
							NVMUtils.updateLogicalNetworkForVS(lanRef.getInternalId(), Integer.parseInt(((PhypVSHandle) vnic.getHandle())
									.getPvid()), vnic, MEUtils.getMEName(lparMEP), MEUtils.getMEName(hostMEP));
						}
					}
				}
				else {
					// The zero-length array only fixes the element type for toArray.
					ResourceReference[] tmp = new ResourceReference[] {};
					try {
						logger.logp(Level.FINER, CLASSNAME, METHODNAME, "netResToRemove = " + netResToRemove); //$NON-NLS-1$
						// A null or empty list skips the removal but still marks the rollback
						// done.
						if (netResToRemove != null && netResToRemove.size() > 0)
							Services.getRCS().removeResources(netResToRemove.toArray(tmp));
					}
					catch (ResourceCachingException rce) {
						// Build the message object to pass it as a string to
						// the Exception class
						throw new VSMException(LogUtils.pMsgE("016", //$NON-NLS-1$
								null, rce.getLocalizedMessage(), CLASSNAME, "updateVethAdapterForLpar")); //$NON-NLS-1$
					}
				}
				// Set only after the chosen branch completes, so any failure above leaves the
				// rollback able to run again.
				invalid = true;
			}
			if (logger.isLoggable(Level.FINER)) {
				logger.exiting(CLASSNAME, METHODNAME);
			}
		}

		/**
		 * Record a net label that was added successfully
		 * 
		 * @param label
		 */
		public void addSuccessNetLabel(Hashtable<String, String> label) {
			netLabelAdded.add(label);
		}

		/**
		 * Record a network resource to remove during rollback
		 * 
		 * @param ref
		 */
		public void addNetResourcesToRemove(ResourceReference ref) {
			netResToRemove.add(ref);
		}

	}
}
