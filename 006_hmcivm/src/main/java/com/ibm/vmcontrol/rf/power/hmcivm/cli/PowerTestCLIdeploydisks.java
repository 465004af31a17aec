/*
 * Parses the options of the deploy command, which deploys physical volumes of one VIOS to a target
 * endpoint. deploy checks the option combinations before any work starts: a disk name list and a
 * disk group GUID cannot both be given, and a GUID cannot be combined with -s. runCommand then
 * lists the VIOS's physical volumes and takes one of two paths. By default it resolves a single
 * SAN DiskGroup and submits an asynchronous multi-disk deploy, waiting up to the timeout. With -s
 * it picks the named volumes itself and passes them to
 * PowerStorageVirtualizerExtension.deployVirtualDisks. Failures in either deploy call are logged
 * and rethrown as VSMException.
 */
package com.ibm.vmcontrol.rf.power.hmcivm.cli;

import com.ibm.director.services.storage.virtualization.StorageVirtualizerServices;
import com.ibm.director.services.storage.virtualization.parameter.SVSDeployVMDSemanticsObject;
import com.ibm.director.services.storage.virtualization.parameter.SVSExecutionContext;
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
import com.ibm.vmcontrol.rf.power.hmcivm.storage.PowerStorageVirtualizerExtension;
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

@Copyright(
			"\n\n"+
			"Licensed Materials - Property of IBM\n\n" +
			"(C) Copyright IBM Corp. 2013 All Rights Reserved.\n\n" +
			"US Government Users Restricted Rights - Use, duplication or\n" +
			"disclosure restricted by GSA ADP Schedule Contract with\n" +
			"IBM Corp.\n\n\n")

/**
 *
 * Resource function for PowerVM
 */
public class PowerTestCLIdeploydisks extends PowerTestCLI {
	private static String  CLASSNAME = PowerTestCLIlookupdisk.class.getName();
	private static final CommonLogger logger = new CommonLogger(Logger
			.getLogger(CLASSNAME), "Power");
	

	// method to test a specific TOC RfC.

    public void deploy(VsmCLI.VsmCLI_data data, String[] args,
		            String[] fileBuffers) throws IOException, ReturnCodeException, NumberFormatException, VSMException {
		            final String METHODNAME = "deploy";
		            
		        	if (logger.isLoggable (Level.FINER)) {
		        		logger.entering(CLASSNAME,METHODNAME);
		        	}
		        
		            String[] usage = {
		              	"h|?", "help",
		              	"o|oid=",
		              	"i|ioserveroid=",
		              	"d|disknamelist=",
		              	"g|diskgroupguid=",
		              	"s|southboundonly",
		              	"t|timeout=",
		              	"v|verbose"
		              	};
		
		            data.m_Util.getOpt_n_Arguments(data, usage, args, METHODNAME);
		
		            boolean done = data.m_Util.commonOptions(data, METHODNAME);
		
		            if (!done) {
		            	// Both endpoint oids are required. A missing or non-numeric value makes
		            	// Long.parseLong throw NumberFormatException, which propagates out of
		            	// deploy.
		            	String oid = data.m_Util.getOpt("o|oid", data, METHODNAME);
						IManageableEndpoint targetMep = MEUtils.getTargetMEP(Long.parseLong(oid));
		
		            	String vios_oid = data.m_Util.getOpt("i|ioserveroid", data, METHODNAME);
		            	IManageableEndpoint viosMep = MEUtils.getTargetMEP(Long.parseLong(vios_oid));
						
						String diskNameList = null;
		            	if(data.m_Util.testOpt("d|disknamelist", data, METHODNAME)) {
		            		diskNameList = data.m_Util.getOpt("d|disknamelist", data, METHODNAME);
		            	}
		            	
		            	String diskGroupGUID = null;
		            	if(data.m_Util.testOpt("g|diskgroupguid", data, METHODNAME)) {
		            		diskGroupGUID = data.m_Util.getOpt("g|diskgroupguid", data, METHODNAME);
		            	}
		            	
		            	// Checked before anything is looked up or deployed, so a bad option
		            	// combination fails fast with no side effects.
		            	if(diskNameList != null && diskGroupGUID != null) {
		            		throw new VSMException("Cannot specify a disk group GUID and disk name list at the same time");
		            	}
		            	
		            	// The SAN inventory path is the default, and only -s switches to the
		            	// southbound path.
		            	boolean useSANInventory = !data.m_Util.testOpt("s|southboundonly", data, METHODNAME);
		            	
		            	if (!useSANInventory && diskGroupGUID != null) {
		            		throw new VSMException("Cannot specify a disk group GUID and -s at the same time");
		            	}
		            	
		            	// Defaults to 600 secs if not set
		            	long timeout = 600l;
		            	if(data.m_Util.testOpt("t|timeout", data, METHODNAME)) {
		            		// The value is in seconds, and a non-numeric value throws
		            		// NumberFormatException. The timeout is only used by the SAN path when
		            		// it waits on the deploy task.
		            		timeout = Long.parseLong(data.m_Util.getOpt("t|timeout", data, METHODNAME));
		            	}
		            	
		                this.runCommand(data, targetMep, viosMep, diskNameList, diskGroupGUID, useSANInventory, timeout);
		            	
		            }
		        	if (logger.isLoggable (Level.FINER)) {
		        		logger.exiting(CLASSNAME,METHODNAME);
		        	}
		            }
    
    /**
     * Case-insensitive linear search. For example, names {"hdisk1","HDISK2"} with name "hdisk2"
     * returns true, and an empty names array always returns false.
     */
    private static boolean nameInList(String[] names, String name) {
    	for(String n : names) {
    		if(n.equalsIgnoreCase(name)) {
    			return true;
    		}
    	}
    	return false;
    }

    /**
     * Run the command.
     * @param data
     * @throws VSMException
     */
    private void runCommand(VsmCLI.VsmCLI_data data, IManageableEndpoint targetMep, IManageableEndpoint viosMEP, String diskNameList, String diskGroupGUID, boolean useSANInventory, long timeoutSecs) throws VSMException {
        final String METHODNAME = "runCommand";

    	if (logger.isLoggable (Level.FINER)) {
    		logger.entering(CLASSNAME, METHODNAME, new Object[] {MEUtils.getMEName(targetMep), MEUtils.getMEName(viosMEP), diskNameList, diskGroupGUID});
    	}

    	ResourceCachingService rcs = Services.getRCS();
    	
        Locale locale = ThreadContextService.getLocale();
        if ( locale == null )
            locale = Locale.getDefault();
        
        SVSExecutionContext context = new SVSExecutionContext(null, locale);
        
    	// No disk name list is given when a disk group GUID is used
    	String[] pvNames = diskNameList != null ? diskNameList.split("/") : new String[0];
    	
    	// The volumes are fetched once and used by both paths: the SAN path uses them to infer a
    	// DiskGroup, and the southbound path uses them as the pool the named disks are picked
    	// from.
    	ResourceInstance[] pvs = StorageResourceUtils.getPhysicalVolumesForVIOS(new ResourceReference(null, viosMEP.getGUID(), viosMEP.getResourceType()));
    	
    	if(useSANInventory) {
    		StorageVirtualizerServices svs = Services.getStgVirtualizerService();
    		ResourceInstance foundDiskGroup = null;
    		// With an explicit GUID, the DiskGroup is looked up directly and the VIOS volumes are
    		// not checked against it.
    		if(diskGroupGUID != null) {
    			foundDiskGroup = ResourceUtils.getResource(rcs, new ResourceReference(null, diskGroupGUID, "DiskGroup"));
    		}
    		else {
	    		// When a name list is given, only the named volumes are considered (case-insensitively);
	    		// otherwise every physical volume of the VIOS is. Each considered volume
	    		// must belong to exactly one DiskGroup, and all must share it; one volume with
	    		// zero or several groups fails the whole deploy. With no volumes considered,
	    		// foundDiskGroup stays null.
	    		for(ResourceInstance pv : pvs) {
	    			if(diskNameList != null && !nameInList(pvNames, pv.getResourceName())) {
	    				continue;
	    			}
	    			List<ResourceInstance> dgs = StorageResourceUtils.getSANDiskGroupForPhysicalVolume(rcs, pv.getResourceReference());
	    			
	    			if(dgs != null && dgs.size() == 1) {
	    				// Groups are compared by resource id. For example, if the first volume is
	    				// in group A and so is the second, foundDiskGroup stays A; a third volume
	    				// in group B throws.
	    				if(foundDiskGroup != null && !foundDiskGroup.getResourceId().equals(dgs.get(0).getResourceId())) {
	    					throw new VSMException("The following PhysicalVolume is not the same DiskGroup as the others: " + pv.getResourceReference());
	    				}
	    				else {
	    					foundDiskGroup = dgs.get(0);
	    				}
	    			}
	    			else {
	    				throw new VSMException("Not exactly 1 DiskGroup for PhysicalVolume " + pv.getResourceReference());
	    			}
	    		}
	    		
    		}

    		
    		// foundDiskGroup is still null here if no volume was considered. Only the one VIOS
    		// GUID is passed as the set of I/O servers.
    		SVSDeployVMDSemanticsObject sem = new SVSDeployVMDSemanticsObject(foundDiskGroup, new String[] {viosMEP.getGUID()}, targetMep.getGUID());
    		sem.setCreateClientAdapter(true);
    		
    		try {
    			Future<ResourceInstance> deployTask = svs.deployVirtualMultiDisk(sem, context);
    			
    			// get blocks for at most timeoutSecs. A timeout, an interruption or a failure of
    			// the task itself all land in the catch below.
    			deployTask.get(timeoutSecs, TimeUnit.SECONDS);
    		}
    		catch(Exception e) {
    			logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "", e);
    			// Only the localized message of the caught exception is carried into the
    			// VSMException. The full stack trace is in the SEVERE log entry written just
    			// before.
    			throw new VSMException(e.getLocalizedMessage());
    		}
    		
    	}
    	else {
    		PowerStorageVirtualizerExtension ext = new PowerStorageVirtualizerExtension();    	
    		List<ResourceInstance> pvsToSouthbound = new ArrayList<ResourceInstance>();
    		// A volume is added once for each name that matches it, so "hdisk1/HDISK1" adds the
    		// same volume twice. Without -d, pvNames is empty and an empty array is deployed.
    		for(ResourceInstance pv : pvs) {
    			for(String pvName : pvNames) {
    				if(pvName.equalsIgnoreCase(pv.getResourceName())) {
    					pvsToSouthbound.add(pv);
    				}
    			}
    		}
			
			try {
				SVSVirtualizationTarget targetData = new SVSVirtualizationTarget(viosMEP, targetMep, targetMep);
				
				ext.deployVirtualDisks(targetData, pvsToSouthbound.toArray(new ResourceInstance[pvsToSouthbound.size()]), context);
			}
			catch(Exception e) {
    			logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "", e);
    			throw new VSMException(e.getLocalizedMessage());
			}

    	}
    	
    	if (logger.isLoggable (Level.FINER)) {
    		logger.exiting(CLASSNAME,METHODNAME);
    	}
       
    }



}
