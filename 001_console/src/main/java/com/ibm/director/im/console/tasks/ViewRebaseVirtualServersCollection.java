package com.ibm.director.im.console.tasks;

import com.ibm.director.im.common.dcm.ResourceManager;
import com.ibm.director.im.console.dialog.rebase.RebaseVSsDialog;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.revisioning.ImageLibraryExtender;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionCriteria;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgmt.utils.ThreadContextService;
import com.ibm.usmi.console.navigator.model.INavTableColumnDescriptor;
import com.ibm.usmi.console.navigator.model.INavigationHint;
import com.ibm.usmi.console.navigator.model.ext.UsmiCriteriaCollection;
import com.ibm.usmi.console.navigator.model.ext.UsmiMetaData;
import com.ibm.usmi.services.group.IGroup;
import com.ibm.usmi.services.group.IGroupService;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.vmcontrol.ui.activator.Activator;

import java.util.List;

/**
 * This collection presents the virtual servers that can be re-based to the
 * virtual appliance selected in the re-base dialog.
 */
@Copyright("\n\nLicensed Materials - Property of IBM\n\n"+ "(C) Copyright IBM Corp. 2009, 2012 All Rights Reserved.\n\n"+ 
		"US Government Users Restricted Rights - Use, duplication or\n"+ "disclosure restricted by GSA ADP Schedule Contract with\n"+ 
		"IBM Corp.\n\n\n")
public class ViewRebaseVirtualServersCollection extends UsmiCriteriaCollection 
{
	/**
	 * Read once from the dialog at construction. When it is null, no criteria are set and the
	 * label uses an empty name.
	 */
	private IManageableElement sourceVA;
	
    /**
     * Creates the collection for the source virtual appliance
     * of the re-base dialog.
     */
    public ViewRebaseVirtualServersCollection() 
    {
        // There is no navigation hint. The cast selects the constructor overload for a null
        // argument.
        super((INavigationHint)null);
        
        this.sourceVA = RebaseVSsDialog.getInstance().getSourceVA();
        if(this.sourceVA!=null)
        {
            Long virtualApplianceOID = this.sourceVA.getObjectID();
            // The returned criteria is added as it is, with no null check, unlike the appliance
            // collection.
            ResourceListCriteria virtualServersCriteria = ImageLibraryExtender.getCompatibleVirtualServersCriteriaForRebase(virtualApplianceOID);
                   
            ResourceCollectionCriteria criteria = new ResourceCollectionCriteria();
            criteria.addResourceListCriteria(virtualServersCriteria);
            this.setCriteria(criteria);
        }
    }

    
    /**
     * Check whether there exists virtual machines capable of rebasing to the target virtual appliance
     * @param virtualApplianceOID the object ID of the virtual appliance
     * @return true if at least one compatible virtual server exists
     */
    static public boolean isCompatibleTargetExist(Long virtualApplianceOID)
    {
        ResourceListCriteria rlc = ImageLibraryExtender.getCompatibleVirtualServersCriteriaForRebase(virtualApplianceOID);

        // Both a null array and an empty array mean no virtual server can be re-based to this
        // appliance.
        ResourceInstance[] vss = ResourceManager.getResources(rlc);
        
        return (vss!=null && vss.length>0);
    }
    /**
     * This method gets the label for the model extension's 
     * collection.
     * 
     * @return The label for the collection.
     */
    public String getLabel() 
    {
    	String name ="";
    	// With no source appliance, the label is formatted with an empty name.
    	if(this.sourceVA!=null)
    	    name= this.sourceVA.getProperty("DisplayName",  ThreadContextService.getLocale()).getDisplayValue();
        return ImageConsoleStringFetcher.getString("REBASE_TO_REVISION_VA_LABEL",
            new String[]{ name });
    }
    
	/////////////////////////////////////////////////////////////////////
	// ADAPTER OVERRIDES
	/////////////////////////////////////////////////////////////////////
	/**
	 * The collection's default table column descriptors.
	 * 
	 * @return The collection's default table column descriptors.
	 */
	@Override
	public List<INavTableColumnDescriptor> getDefaultTableColumnDescriptors()
	{
		// Columns follow the default layout of the VIRTUAL_SERVERS group, so they change whenever
		// that group's metadata changes.
		IGroupService groupService = Activator.getGroupService();
		IGroup group = groupService.getByGroupID("VIRTUAL_SERVERS");
		return UsmiMetaData.getInstance().getDefaultTableColumnDescriptors(group);
		
	}

	/**
	 * The collection's available table column descriptors.
	 * 
	 * @return The collection's available table column descriptors.
	 */
	public List<INavTableColumnDescriptor> getAvailableTableColumnDescriptors()
	{
		// Available columns are the same as the default ones.
		List<INavTableColumnDescriptor> cols = this.getDefaultTableColumnDescriptors();
		return cols;
	}

}
