package com.ibm.vmcontrol.rf.power.lifecycle.extension;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterBoolean;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.director.vsm.services.extensions.IVirtualHostI;
import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgt.powermgt.powerinterface.IPowerMgmtActionListener;
import com.ibm.sysmgt.powermgt.powerinterface.PowerMgmtServiceInterface;
import com.ibm.usmi.services.manageablecomponent.IManageableComponent;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.usmi.services.task.IActivationContext;
import com.ibm.vmcontrol.rf.power.Constants;
import com.ibm.vmcontrol.rf.power.Services;
import com.ibm.vmcontrol.rf.power.endpoint.Host;
import com.ibm.vmcontrol.rf.power.resources.ResourceUtils;
import com.ibm.vmcontrol.rf.power.suspendresume.SuspendResumeCommonUtils;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;
import com.tivoli.twg.engine.TWGManagedObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Handles power operations for virtual hosts: builds disk rows for the host
 * view, listens for power action results, tracks volume descriptors, logs,
 * and suspends or resumes the logical partitions of a host.
 */
@Copyright("\n" + "\n" + "Licensed Materials - Property of Example Corp\n" + "\n" + "(C) Copyright Example Corp. 2011, 2013 All Rights Reserved.\n"
		+ "\n" + "US Government Users Restricted Rights - Use, duplication or\n" + "disclosure restricted by GSA ADP Schedule Contract with\n"
		+ "Example Corp.\n" + "\n" + "\n")
public abstract class PowerVirtualHostExtensionCommon implements IVirtualHostI
{

	private static String CLASSNAME = PowerVirtualHostExtensionCommon.class.getName();
	private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");

	// ------------------------------------------------------------------------------------------
	private ParameterList createNewDiskRow(String diskResourceName, String newDiskNameValue, long selectedDiskSize, String selectedDiskPool, String selectedStgSrvName)
	{
		String METHODNAME = "createNewDiskRow";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME, new Object[] { diskResourceName, newDiskNameValue, Long.valueOf(selectedDiskSize), selectedDiskPool, selectedStgSrvName });

		// All six parameters share this ID and diskResourceName, so together they form one row.
		String resourceID = ResourceUtils.getNewRowResourceID();
		ParameterText diskStatus = new ParameterText(386, "diskStatus", "");
		ParameterText diskName = new ParameterText(387, "diskName", "");
		ParameterText diskSize = new ParameterText(388, "diskSize", "");
		ParameterText diskPool = new ParameterText(389, "diskPool", "");
		ParameterText stgSvr = new ParameterText(390, "stgSvr", "");
		ParameterBoolean diskRemovable = new ParameterBoolean(234, "removable", "");

		diskRemovable.setPropertyName("Select");
		diskRemovable.setPropertyType(15);
		diskRemovable.setResourceInstanceType("StorageVolume");
		diskRemovable.setResourceInstanceName(diskResourceName);
		diskRemovable.setResourceId(resourceID);
		// The Select column is hidden but starts out true.
		diskRemovable.setValue(true);
		diskRemovable.setVisibility(Parameter.Visible.HIDDEN);

		diskStatus.setPropertyName("DiskStatus");
		diskStatus.setPropertyType(1);
		diskStatus.setResourceInstanceType("StorageVolume");
		diskStatus.setResourceInstanceName(diskResourceName);
		diskStatus.setResourceId(resourceID);
		diskStatus.setVisibility(Parameter.Visible.CONSTANT);
		// new disks start out as not assigned
		diskStatus.setValue(LogUtils.pMsg("EDITHOST_STATUS_NOT_ASSN_LABEL", null, "Not Assigned"));

		diskName.setValue(newDiskNameValue);
		diskName.setPropertyName("DisplayName");
		diskName.setPropertyType(1);
		diskName.setResourceInstanceType("StorageVolume");
		diskName.setResourceInstanceName(diskResourceName);
		diskName.setResourceId(resourceID);
		diskName.setVisibility(Parameter.Visible.CONSTANT);

		// The size is stored as text after multiplying by 1024. Example: 10 becomes "10240".
		diskSize.setValue(Long.toString(selectedDiskSize * 1024));
		diskSize.setPropertyName("Size");
		diskSize.setPropertyType(1);
		diskSize.setResourceInstanceType("StorageVolume");
		diskSize.setResourceInstanceName(diskResourceName);
		diskSize.setResourceId(resourceID);
		diskSize.setVisibility(Parameter.Visible.CONSTANT);

		diskPool.setValue(selectedDiskPool);
		diskPool.setPropertyName("DiskPool");
		diskPool.setPropertyType(1);
		diskPool.setResourceInstanceType("StorageVolume");
		diskPool.setResourceInstanceName(diskResourceName);
		diskPool.setResourceId(resourceID);
		diskPool.setVisibility(Parameter.Visible.CONSTANT);

		stgSvr.setValue(selectedStgSrvName);
		stgSvr.setPropertyName("StorageServer");
		stgSvr.setPropertyType(1);
		stgSvr.setResourceInstanceType("StorageVolume");
		stgSvr.setResourceInstanceName(diskResourceName);
		stgSvr.setResourceId(resourceID);
		stgSvr.setVisibility(Parameter.Visible.CONSTANT);

		ParameterList newDiskRow = new ParameterList(new Parameter[] { diskStatus, diskName, diskSize, diskPool, stgSvr, diskRemovable });

		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, METHODNAME);

		return newDiskRow;
	}

	// ===============================================================================
	private class powerActionListener implements IPowerMgmtActionListener
	{
		/**
		 * One map is shared by all listeners of a run and keyed by partition object ID. A repeated
		 * callback for the same partition overwrites its entry and does not advance the count.
		 * lparCount is the number of partitions started, so the callback that brings the map to
		 * that size completes the host and wakes the caller.
		 */
		PowerVirtualHostExtensionCommon caller = null;
		IActivationContext context = null;
		IManageableEndpoint hostMEP = null;
		HashMap<Long, Integer> resultMap = null;
		int lparCount = 0;
		String taskType = null;

		public powerActionListener(PowerVirtualHostExtensionCommon caller, IActivationContext context, IManageableEndpoint hostMEP, HashMap<Long, Integer> resultMap, int lparCount,
				String taskType)
		{
			this.caller = caller;
			this.context = context;
			this.hostMEP = hostMEP;
			this.resultMap = resultMap;
			this.lparCount = lparCount;
			this.taskType = taskType;
		}

		/*==============================================================================*
		 |Method: actionResultNofication
		 |Purpose: Call-back method for the power management service
		 *==============================================================================*/
		public void actionResultNofication(IManageableEndpoint managedObject, Object taskID, int result)
		{
			String msgId = null;
			String serverName = MEUtils.getMEName(managedObject);

			boolean isPowerOn = taskType.equals("com.ibm.sysmgt.powermgt.powerservice.PowerOn");
			boolean isPowerOff = taskType.equals("com.ibm.sysmgt.powermgt.powerservice.PowerOffNow");
			boolean isSuspend = taskType.equals("com.ibm.sysmgt.powermgt.powerservice.Suspend");
			boolean isResume = taskType.equals("com.ibm.sysmgt.powermgt.powerservice.Resume");

			String taskTypeStr = null;
			if (isPowerOn)
			{
				taskTypeStr = "Power On";
			}
			else if (isPowerOff)
			{
				taskTypeStr = "Power Off";
			}
			else if (isSuspend)
			{
				taskTypeStr = "Suspend";
			}
			else if (isResume)
			{
				taskTypeStr = "Resume";
			}

			if (logger.isLoggable(Level.FINER))
			{
				// The position is size plus one because this result is not yet in the map.
				String msg = "<<< Received Power Notification for  " + serverName + ", taskID = " + taskID + ", Result = " + result + ", " + (resultMap.size() + 1) + " of " + lparCount
						+ " LPARs,  Type = " + taskType;
				log(msg);
			}

			if (result == 0)
			{
				log(" Result = Success");
				if (isPowerOff)
				{
					msgId = "526";
				}
				else if (isPowerOn)
				{
					msgId = "523";
				}
				else if (isSuspend)
				{
					msgId = "771";
				}
				else if (isResume)
				{
					msgId = "773";
				}
				Object[] subs = new Object[1];
				subs[0] = serverName;
				String msg = LogUtils.pMsgI(msgId, subs, taskTypeStr + " task has completed for " + serverName);

				if (logger.isLoggable(Level.FINER))
				{
					logger.info(msg);
				}

				context.logMessage(msg, 50, hostMEP);
			}
			else
			{
				log(" Result = Error");
				if (isPowerOff)
				{
					msgId = "527";
				}
				else if (isPowerOn)
				{
					msgId = "524";
				}
				else if (isSuspend)
				{
					msgId = "772";
				}
				else if (isResume)
				{
					msgId = "774";
				}

				Object[] subs = new Object[1];
				subs[0] = serverName;
				String msg = LogUtils.pMsgE(msgId, subs, taskTypeStr + " task has failed for " + serverName + " with a error code of: " + result, this.getClass().getName(),
						"actionResultNotification");

				context.logMessage(msg, 50, hostMEP);
			}

			// Add the result for this LPAR to the results map
			resultMap.put(managedObject.getObjectID(), result);

			// See if we have all the callbacks...
			if (resultMap.size() == lparCount)
			{
				// We have all callbacks. Determine if there were any failures.
				int overallStatus = 2;
				// Overall status stays 2 only when every partition returned 0; one nonzero code
				// makes it 3. Example: results 0, 0 and 5 give 3.
				for (Integer rc : resultMap.values())
				{
					if (rc != 0)
					{
						overallStatus = 3;
						break;
					}
				}

				log("<<< Final overall status: " + overallStatus + (overallStatus == 2 ? ": COMPLETE" : ": FAILED"));

				// Tell the world
				context.setStatusForTarget(hostMEP, overallStatus);

				// Release the lock...
				synchronized (caller)
				{
					// notifyAll needs the caller's monitor, and the caller is the object waiting
					// in suspendResumeAllVS.
					caller.notifyAll();
				}

			}

		}
	}

	// =================================================================
	public class VolumeDescriptor
	{
		private boolean ignored = false;
		private ResourceUtils.VolumeType volType = null;
		private ResourceInstance viosVol1 = null;
		private ResourceInstance viosVol2 = null;
		private Vector<ResourceInstance> viosVols = null;

		private IManageableEndpoint viosMEP1 = null;
		private IManageableEndpoint viosMEP2 = null;
		private Vector<IManageableEndpoint> viosMEPs = null;
		short viosCount = 0;

		private ResourceInstance sanVol = null;

		// ---------------------------------------------------------------
		public VolumeDescriptor(ResourceInstance vol, ResourceUtils.VolumeType volType)
		{
			this.viosVol1 = vol;
			this.volType = volType;
		}

		// ---------------------------------------------------------------
		// the first two vols are kept in their own fields; once a third
		// arrives, all of them are also kept in the list.
		// ---------------------------------------------------------------
		public void addVIOSVol(ResourceInstance viosVol)
		{
			// viosVol1 comes from the constructor, so the first call fills viosVol2 and the next
			// builds the list from all three. getVIOSVolumes returns null until then. Example: the
			// constructor plus two calls give the list vol1, vol2, vol3.
			if (viosVol2 != null)
			{
				if (viosVols == null)
				{
					viosVols = new Vector<ResourceInstance>();
					viosVols.add(viosVol1);
					viosVols.add(viosVol2);
				}
				viosVols.add(viosVol);
			}
			else
			{
				viosVol2 = viosVol;
			}
		}

		// ---------------------------------------------------------------
		public ResourceInstance getVIOSVol1()
		{
			return viosVol1;
		}

		// ---------------------------------------------------------------
		public ResourceInstance getVIOSVol2()
		{
			return viosVol2;
		}

		// ---------------------------------------------------------------
		public List<ResourceInstance> getVIOSVolumes()
		{
			return viosVols;
		}

		// ---------------------------------------------------------------
		public boolean isIgnored()
		{
			return ignored;
		}

		// ---------------------------------------------------------------
		public void setIgnored(boolean ignored)
		{
			this.ignored = ignored;
		}

		// ---------------------------------------------------------------
		public ResourceUtils.VolumeType getVolType()
		{
			return volType;
		}

		// ---------------------------------------------------------------
		// the first two VIOS are kept in their own fields; once a third
		// arrives, all of them are also kept in the list.
		// ---------------------------------------------------------------
		public void addVIOS(IManageableEndpoint viosMEP)
		{
			// viosCount counts every call, but the list exists only from the third call on.
			// Example: one call gives count 1 and a null list, while three calls give count 3 and
			// a list of three.
			if (viosMEP1 == null)
			{
				viosMEP1 = viosMEP;
			}
			else if (viosMEP2 == null)
			{
				viosMEP2 = viosMEP;
			}
			else
			{
				if (viosMEPs == null)
				{
					viosMEPs = new Vector<IManageableEndpoint>();
					viosMEPs.add(viosMEP1);
					viosMEPs.add(viosMEP2);
				}
				viosMEPs.add(viosMEP);
			}
			viosCount++;
		}

		// ---------------------------------------------------------------
		public short getVIOSCount()
		{
			return viosCount;
		}

		// ---------------------------------------------------------------
		public IManageableEndpoint getViosMEP1()
		{
			return viosMEP1;
		}

		// ---------------------------------------------------------------
		public IManageableEndpoint getViosMEP2()
		{
			return viosMEP2;
		}

		// ---------------------------------------------------------------
		public Vector<IManageableEndpoint> getViosMEPs()
		{
			return viosMEPs;
		}

		// ---------------------------------------------------------------
		public void setSANVol(ResourceInstance sanVol)
		{
			this.sanVol = sanVol;
		}

		// ---------------------------------------------------------------
		public ResourceInstance getSANVol()
		{
			return sanVol;
		}

		// ---------------------------------------------------------------
		@Override
		public String toString()
		{
			StringBuffer result = new StringBuffer();

			result.append(ignored).append(" ").append(volType);
			result.append(Constants.NEWLINE);
			result.append(viosMEP1).append(" ").append(viosMEP2).append(" ").append(viosMEPs);
			result.append(Constants.NEWLINE);

			// Once the list exists it already holds the first two volumes, so they print twice.
			// With three volumes the line reads vol1, vol2, then vol1 vol2 vol3 with no separator
			// between list entries.
			if (viosVol1 != null)
			{
				result.append(viosVol1.getResourceReference()).append(" ");
			}
			if (viosVol2 != null)
			{
				result.append(viosVol2.getResourceReference()).append(" ");
			}
			if (viosVols != null)
			{
				for (ResourceInstance viosVol : viosVols)
				{
					result.append(viosVol.getResourceReference());
				}
			}
			result.append(Constants.NEWLINE);

			if (sanVol != null)
			{
				result.append(sanVol.getResourceReference());
			}
			return result.toString();
		}
	}

	// ===============================================================================
	private void log(String msg)
	{
		// Messages are written at INFO level, but only when FINER is enabled.
		if (logger.isLoggable(Level.FINER))
		{
			logger.info(msg);
		}

	}

	// ===============================================================================
	/*==============================================================================*
	|Method: suspendResumeAllVS
	|Purpose: SuspendAll / ResumeAll VS given host
	*==============================================================================*/
	protected void suspendResumeAllVS(long hostID, IActivationContext context, String type)
	{
		String METHODNAME = "suspendResumeAllVS";
		// The type is compared exactly. A value that is neither task selects no partition, so the
		// host is completed at once.
		boolean isSuspend = type.equals("com.ibm.sysmgt.powermgt.powerservice.Suspend");
		boolean isResume = type.equals("com.ibm.sysmgt.powermgt.powerservice.Resume");

		PowerMgmtServiceInterface powerMgmtService = Services.getPwrMgmtService();
		// Without the service, the method logs and returns, and the host's status is left unset.
		if (powerMgmtService == null)
		{
			Object[] subs = new Object[1];
			subs[0] = LogUtils.getProductName(true);
			LogUtils.pMsgE("016", subs, "Power Management Service is NULL", this.getClass().getName(), "powerAllVS");
			return;
		}

		IManageableEndpoint hostMEP;
		try
		{
			hostMEP = MEUtils.getTargetMEP(hostID);

			List<IManageableComponent> lpars = Host.getLpars(hostMEP);
			HashMap<Long, Integer> resultMap = new HashMap<Long, Integer>();

			// Make a list of the partitions that can be suspended or resumed
			ArrayList<TWGManagedObject> validLpars = new ArrayList<TWGManagedObject>();
			for (IManageableComponent lpar : lpars)
			{
				Long oid = lpar.getObjectID();
				IManageableEndpoint lparMEP = MEUtils.getTargetMEP(oid.longValue());
				// The cast expects each partition endpoint to be a TWGManagedObject. A
				// ClassCastException goes to the catch below and ends the run with no status set.
				TWGManagedObject managedObject = (TWGManagedObject) lparMEP;

				boolean isActive = MEUtils.isLparActive(lparMEP);
				boolean isSuspended = MEUtils.isMEPSuspended(lparMEP);
				boolean isSuspendResumeCapable = SuspendResumeCommonUtils.doesTargetSupportSuspendResume(lparMEP);

				if (logger.isLoggable(Level.FINER))
				{
					log(managedObject.getName() + " isActive= " + isActive + " isSuspended= " + isSuspended + " isSuspendResumeCapable " + isSuspendResumeCapable);
				}

				// Partitions without suspend/resume support are skipped. Suspend takes only active
				// partitions and resume only suspended ones. Anything left out is also left out of
				// the count the wait depends on.
				if (isSuspendResumeCapable)
				{
					if (isResume && isSuspended)
					{
						validLpars.add(managedObject);
					}
					else if (isSuspend && isActive)
					{
						validLpars.add(managedObject);
					}
				}

			}

			// With no work, the host is completed here. The start loop and the wait below then do
			// nothing.
			if (validLpars.isEmpty())
			{
				// Complete the task for this obj
				context.setStatusForTarget(hostMEP, 2);
			}

			// Now, instruct the power service to
			// perform the requested operation against each valid partition
			for (TWGManagedObject managedObject : validLpars)
			{
				if (logger.isLoggable(Level.FINER))
				{
					String msg = ">>> Initiating " + type + " task for " + managedObject.getName();
					log(msg);
				}

				// Each listener gets the shared map and the full count of valid partitions, not a
				// count of its own.
				powerActionListener callback = new powerActionListener(this, context, hostMEP, resultMap, validLpars.size(), type);
				powerMgmtService.initTask(managedObject, type, callback, null);

				String serverName = managedObject.getName();

				Object[] subs = new Object[1];
				subs[0] = serverName;
				String msgId = null;
				if (isSuspend)
				{
					msgId = "769";
				}
				else if (isResume)
				{
					msgId = "770";
				}

				String msg = LogUtils.pMsgI(msgId, subs, type + " task has started for " + serverName);

				if (logger.isLoggable(Level.FINER))
				{
					log(msg);
				}

				// Tell the world that we have started the task against the VS
				context.logMessage(msg, 50, hostMEP);
			}

			// The listeners call notifyAll on this same object while holding its monitor, so no
			// wakeup is lost between the check and the wait. The size check runs again after every
			// wakeup, so a spurious or early wakeup only waits again. The loop ends once every
			// started partition has reported.
			synchronized (this)
			{
				// Here we wait till we capture all the callbacks
				while (resultMap.size() < validLpars.size())
				{
					log("*** Waiting... ***");
					this.wait();
					log("*** After wait ***");
				}

			}
		}
		catch (Exception e)
		{
			// Any exception, including one raised while waiting, is only logged. No status is set
			// for the host here.
			logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Exception", e);
		}
	}
}
