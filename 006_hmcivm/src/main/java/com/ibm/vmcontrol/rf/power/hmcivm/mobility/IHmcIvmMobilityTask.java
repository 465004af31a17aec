package com.ibm.vmcontrol.rf.power.hmcivm.mobility;

import com.ibm.sysmgmt.resource.collection.ResourceCollection;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.vmcontrol.rf.power.mobility.IMobilityTask;

/**
 * Mobility task run through an HMC or IVM. HmcIvmMobilityHost.collectInventory() uses it to drop
 * the source MEP before its inventory query. It then has each task not yet initiated start
 * inventory, and only the first of those is asked to include CEC and VIOS inventory.
 * removeSourceMEP() must be called while synchronized.
 */
@Copyright("\n\nLicensed Materials - Property of Example\n\n(C) Copyright Example Corp. 2012, 2013 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Corp.\n\n\n")
public interface IHmcIvmMobilityTask extends IMobilityTask
{
    /**
     * Removes the source host ManageableEndpoint from the VSM system.
     * Method must be called in synchronized context.
     */
    void removeSourceMEP();
    
    /**
     * Answers whether the source host ManageableEndpoint has been 
     * removed from the VSM system.
     * @return true if source MEP has been removed from the VSM system
     */
    boolean isSourceMepRemoved();
    
    /**
     * Initiates inventory for this task.
     * @param inventoryCECsVIOSs whether CEC and VIOS inventory is to be collected as well
     */
    void initiateInventory(boolean inventoryCECsVIOSs);
    
    /**
     * Answers whether inventory has been initiated.
     * @return true if inventory has been initiated
     */
    boolean isInventoryInitiated();
    
    /**
     * Answer if VSA/OSA records need to be restored for the related VIOS ResourceInstance.
     * @param viosInstance the related VIOS ResourceInstance
     * @return true if VS and OSASs must be restored
     */
    boolean mustRestoreVsAndOs(ResourceInstance viosInstance);
    
    /**
     * Restores VSA/OSA records under a related VIOS ResourceInstance in the RadSet.
     * @param resourceCollection the ResourceCollection
     * @param viosInstance the related VIOS ResourceInstance
     */
    void restoreVsAndOs(ResourceCollection resourceCollection, ResourceInstance viosInstance);
}
