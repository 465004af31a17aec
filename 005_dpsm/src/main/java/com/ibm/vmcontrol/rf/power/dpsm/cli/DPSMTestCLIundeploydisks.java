/*
 * Undeploys the virtual disks of one managed endpoint from the command line, either through the
 * storage virtualizer service or directly against the host's VIOS servers. undeploy resolves the
 * endpoint from -o, picks the path (the service unless -s is given) and a timeout in seconds (600
 * unless -t is given), then calls runCommand. The service path waits on an asynchronous task. The
 * direct path walks each VIOS, collects the storage volumes mapped to the endpoint through its
 * VSCSI slot pairs, and undeploys them with the DPSM storage extension. Failures from either path
 * are logged and rethrown as VSMException.
 */
package com.ibm.vmcontrol.rf.power.dpsm.cli;

import com.ibm.director.services.storage.virtualization.StorageVirtualizerServices;
import com.ibm.director.services.storage.virtualization.parameter.SVSExecutionContext;
import com.ibm.director.services.storage.virtualization.parameter.SVSUndeployVMDSemanticsObject;
import com.ibm.director.services.storage.virtualization.parameter.SVSVirtualizationTarget;
import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceReference;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgmt.utils.ThreadContextService;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.Services;
import com.ibm.vmcontrol.rf.power.cli.ReturnCodeException;
import com.ibm.vmcontrol.rf.power.cli.VsmCLI;
import com.ibm.vmcontrol.rf.power.dpsm.storage.PowerStorageVirtualizerExtensionDPSM;
import com.ibm.vmcontrol.rf.power.resources.ResourceUtils;
import com.ibm.vmcontrol.rf.power.resources.StorageResourceUtils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

@Copyright(""
		+ "\n\n"
		+ "Licensed Materials - Property of IBM\n\n"
		+ "(C) Copyright IBM Corp. 2011, 2012 All Rights Reserved.\n\n"
		+ "US Government Users Restricted Rights - Use, duplication or\n"
		+ "disclosure restricted by GSA ADP Schedule Contract with\n"
		+ "IBM Corp.\n\n\n")
public class DPSMTestCLIundeploydisks extends DPSMTestCLI {
	private static String CLASSNAME = DPSMTestCLIundeploydisks.class.getName();
	private static final CommonLogger logger = new CommonLogger(
			Logger.getLogger(CLASSNAME), "Power");

	public void undeploy(VsmCLI.VsmCLI_data m, String[] args, String[] fileBuffers)
			throws IOException, ReturnCodeException,
			NumberFormatException, VSMException {
		final String METHODNAME = "undeploy";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}
		String[] usage = { "h|?", "help", "o|oid=", "s|southboundonly", "t|timeout=", "v|verbose" };

		m.m_Util.getOpt_n_Arguments(m, usage, args, METHODNAME);
		boolean done = m.m_Util.commonOptions(m, METHODNAME);

		if (!done) {
			String oid = m.m_Util.getOpt("o|oid", m, METHODNAME);

			// A non-numeric OID throws NumberFormatException out of this method before any
			// undeploy starts.
			IManageableEndpoint targetMep = MEUtils.getTargetMEP(Long.parseLong(oid));
			
			boolean useSANInventory = !m.m_Util.testOpt("s|southboundonly", m, METHODNAME);
			long timeout = 600L;
			if (m.m_Util.testOpt("t|timeout", m, METHODNAME)) {
				// The timeout is in whole seconds, so -t 30 makes the service path below wait at
				// most 30 seconds for the undeploy task; it has no effect on the -s path.
				timeout = Long.parseLong(m.m_Util.getOpt("t|timeout", m, METHODNAME));
			}
			runCommand(m, targetMep, useSANInventory, timeout);
		}
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME);
		}
	}

	private void runCommand(VsmCLI.VsmCLI_data m, IManageableEndpoint targetMep, boolean useSANInventory, long timeoutSecs) throws VSMException {
		final String METHODNAME = "runCommand";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME, MEUtils.getMEName(targetMep));
		}
		ResourceCachingService rcs = Services.getRCS();

		Locale locale = ThreadContextService.getLocale();
		if (locale == null) {
			locale = Locale.getDefault();
		}
		SVSExecutionContext context = new SVSExecutionContext(null, locale);

		if (useSANInventory) {
			StorageVirtualizerServices svs = Services.getStgVirtualizerService();			
			// The virtualizer works on the cached resource instance of the endpoint, looked up by
			// its GUID and resource type, not on the endpoint object itself.
			ResourceInstance lparRsc = ResourceUtils.getResource(rcs, new ResourceReference(null, targetMep.getGUID(), targetMep.getResourceType()));
			SVSUndeployVMDSemanticsObject sem = new SVSUndeployVMDSemanticsObject(lparRsc);
			
			try {
				Future<ResourceInstance> undeployTask = svs.unDeployVirtualMultiDisk(sem, context);
				// get blocks until the task finishes or timeoutSecs passes, and throws either on
				// timeout or when the task itself failed.
				undeployTask.get(timeoutSecs, TimeUnit.SECONDS);
			} catch (Exception e) {
				logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "", e);
				// a timeout or other unwrapped exception has no cause
				Throwable cause = e.getCause() != null ? e.getCause() : e;
				// A task failure arrives wrapped in an ExecutionException, so the cause's message
				// is the one the user sees.
				throw new VSMException(cause.getLocalizedMessage());
			}
		} else {
			PowerStorageVirtualizerExtensionDPSM ext = new PowerStorageVirtualizerExtensionDPSM();
			// Every VIOS on the endpoint's host is visited, even one with no slot pairs to this
			// endpoint; its volume list is then empty, and undeployVirtualDisks is still called
			// with an empty array.
			List<IManageableEndpoint> viosMEPs = MEUtils.getVIOSServers(MEUtils.getHostMEP(targetMep));
			for (IManageableEndpoint viosMEP : viosMEPs) {
				List<StorageResourceUtils.VSCSISlotPair> slotPairs = StorageResourceUtils.getVSCSISlotPairsFromClient2VIOS(targetMep, viosMEP);
				List<ResourceReference> stgVolRefs = new ArrayList<ResourceReference>();
				for (StorageResourceUtils.VSCSISlotPair slotPair : slotPairs) {
					// Volumes are gathered per server-side port of each slot pair, so one VIOS
					// with two pairs contributes the volumes of both vhosts.
					stgVolRefs.addAll(StorageResourceUtils.getStorageVolumesForVhost(slotPair.getServerSPIPort(), viosMEP));
				}
				
				List<ResourceInstance> stgVols = new ArrayList<ResourceInstance>();
				for (ResourceReference stgVolRef : stgVolRefs) {
					stgVols.add(ResourceUtils.getResource(rcs, stgVolRef));
				}

				try {
					SVSVirtualizationTarget targetData = new SVSVirtualizationTarget(viosMEP, targetMep, targetMep);
					ext.undeployVirtualDisks(targetData, stgVols.toArray(new ResourceInstance[stgVols.size()]), context);
				} catch (Exception e) {
					logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "", e);
					// The first failing VIOS stops the loop, and the VIOSes handled before it stay
					// undeployed.
					Throwable cause = e.getCause() != null ? e.getCause() : e;
					throw new VSMException(cause.getLocalizedMessage());
				}
			}
		}
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME);
		}
	}

}
