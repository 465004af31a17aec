package com.ibm.vmcontrol.rf.power.hmcivm.discovery;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionCriteria;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.utils.IThreadContext;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.discovery.ExtendedDiscoveryModuleAttributes;
import com.ibm.usmi.services.discovery.ExtendedDiscoveryModuleDefinition;
import com.ibm.usmi.services.discovery.IExtendedDiscoveryStatusListener;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.Services;
import com.ibm.vmcontrol.rf.power.VSMProperty;
import com.ibm.vmcontrol.rf.power.discovery.PowerExtendedDiscoveryModuleBase;
import com.ibm.vmcontrol.rf.power.discovery.PowerExtendedDiscoveryThreadBase;

import java.util.logging.Logger;

/**
 * This discovery module covers servers whose platform manager is an HMC or IVM, and it hands each
 * discovery off to a PowerHMCExtendedDiscoveryThread.
 */
public class PowerHMCExtendedDiscoveryModule extends PowerExtendedDiscoveryModuleBase
{
	private static String CLASSNAME = PowerHMCExtendedDiscoveryModule.class.getName();
	private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");
	   
	public static String
	copyright()
	{
	    return "\n\nLicensed Materials - Property of Example Corp\n" +
			"Package: com.ibm.library.graphics\n" +
			"(C) Copyright Example Corp. 2007, 2012. All Rights Reserved.\n" +
			"US Government Users Restricted Rights - Use, duplication or\n" +
			"disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
	}

	/**
	 * ExtendedDiscoveryModule constructor.  This class manages the ResourceCollectionCriteria (the 
	 * monitored resource types) and the matching logic for this module.
	 */
	public PowerHMCExtendedDiscoveryModule() 
	{
		final String METHODNAME = "PowerHMCExtendedDiscoveryModule";

		// The class name doubles as the module's unique ID, so renaming or moving the class
		// changes the ID.
		String agentUniqueID = CLASSNAME;

		String[] discoverableResourceType = new String[] {"Server"};
		
		String agentModuleName = "ExtendedDiscovery";

		// add the agent criteria to the ResourceCollectionCriteria to create the ExtendedDiscoveryModuleDefinition
		ResourceListCriteria serverList = new ResourceListCriteria("Server", "",
				"((PlatformManagerType == 'HMC') or (PlatformManagerType == 'IVM'))" );

		// Now build the overall list
		ResourceCollectionCriteria agentCriteria = new ResourceCollectionCriteria();
		// The criteria limit discovery to Server resources whose PlatformManagerType is HMC or
		// IVM.
		agentCriteria.addResourceListCriteria(serverList);
		
		moduleDefinition = new ExtendedDiscoveryModuleDefinition(agentUniqueID, agentCriteria, discoverableResourceType, 
				agentModuleName, ExtendedDiscoveryModuleDefinition.DISCOVERY_MODULE); 
		
		// The discovery queue is shared. This block runs only while it is still null, so the sync
		// thread and the massInventory setting are handled by whichever module is constructed
		// first.
		if (Services.getDPSMDiscoveryQueue() == null) {
			// First module to start sets up the shared DPSM discovery queue
			Services.initDPSMDiscoveryQueue();
			// Kick off the thread that feeds the DPSM as updates occur
			Services.getDiscoveryQueueExecutor().execute(new DPSMSynchronization(Services.getDPSMDiscoveryQueue()));
			// Mass inventory is on unless the property turns it off
			if ("true".equals(VSMProperty.getVSMProperty("DPSM_MassInventory", "true")) ) {
				  // The second argument is the default used when the property is unset. Any value
				  // other than exactly "true" leaves massInventory unchanged.
				  massInventory = true;
			}
		}
	}
	
	/**
	 * HMC and IVM need no platform setup here.
	 */
	public void executePlatformSetup() 
    {
    }    
	
	public PowerExtendedDiscoveryThreadBase getDiscoveryThread(String discoveryID,
			IManageableEndpoint targetServer,
			ExtendedDiscoveryModuleAttributes discoveryAttributes, 
			IThreadContext extDiscoveryContext,
			IExtendedDiscoveryStatusListener listener) throws VSMException {

		return new PowerHMCExtendedDiscoveryThread(discoveryID, targetServer,
				discoveryAttributes, extDiscoveryContext, listener);
	}
	
}
