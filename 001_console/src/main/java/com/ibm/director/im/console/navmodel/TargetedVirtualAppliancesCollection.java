/*
 * Lists the software images held by one image repository. The constructor takes a navigator node,
 * and fillTable turns that node's object ID into nested resource filters and installs them as the
 * collection's criteria. Column descriptors come from the metadata defaults for the group with ID
 * VIRTUAL_APPLIANCES, looked up through the group service on each call, and
 * getTableColumnDescriptors caches the first result. The label is the same localized string passed
 * to the superclass constructor.
 */
package com.ibm.director.im.console.navmodel;

import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.sysmgmt.resource.collection.RelationshipFilter;
import com.ibm.sysmgmt.resource.collection.RelationshipFilterClause;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionCriteria;
import com.ibm.sysmgmt.resource.collection.ResourceFilter;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.navigator.model.INavTableColumnDescriptor;
import com.ibm.usmi.console.navigator.model.NavTableColumnDescriptor;
import com.ibm.usmi.console.navigator.model.ext.UsmiCriteriaCollection;
import com.ibm.usmi.console.navigator.model.ext.UsmiMeNode;
import com.ibm.usmi.console.navigator.model.ext.UsmiMetaData;
import com.ibm.usmi.services.group.IGroup;
import com.ibm.usmi.services.group.IGroupService;
import com.ibm.vmcontrol.ui.activator.Activator;

import java.util.List;

/**
 * Model for targeted Virtual Appliances in a collection
 */
@Copyright    (
  text = 
  {
    "",
    "Licensed Materials - Property of IBM",
    "",
    "(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.",
    "",
    "US Government Users Restricted Rights - Use, duplication or",
    "disclosure restricted by GSA ADP Schedule Contract with",
    "IBM Corp.",
    "",
    ""
  })
  
@SuppressWarnings("restriction")
public class TargetedVirtualAppliancesCollection extends UsmiCriteriaCollection
{
	
	// Resource bundle name handed to each column descriptor rebuilt in newTableColumnDescriptor,
	// so its labels can be localized.
	public static final String NLSFilePath = "com.ibm.director.im.console.nl.ImageConsoleResources"; //$NON-NLS-1$
	
	public TargetedVirtualAppliancesCollection (UsmiMeNode node)
	{
		super( ImageConsoleStringFetcher.getString("TPMFIPropertiesTaskTitle", ImageLocale.current()));
		// The criteria are fixed here from the node given at construction; the node and its
		// manageable element must be non-null, since getObjectID is called on them.
		fillTable(node);
	}
	
	public static final String COLLECTION_ID = "TargetedVirtualAppliancesCollection";
	
	// Filled on the first call to getTableColumnDescriptors; getAvailableTableColumnDescriptors
	// bypasses this cache and fetches the defaults again.
	private List<INavTableColumnDescriptor> columns = null;
	@Override
	public INavTableColumnDescriptor newTableColumnDescriptor(byte[] byteArray)
		{
			
			// The context class loader is used so that the resource bundle can be found
			return new NavTableColumnDescriptor( byteArray, Thread.currentThread().getContextClassLoader(), NLSFilePath );
		}
	
	
	/**
	 * This is the label to be used for the collection
	 * 
	 * @return		the collection's label
	 */
	public String getLabel()
	{
		
		return ImageConsoleStringFetcher.getString("TPMFIPropertiesTaskTitle", ImageLocale.current());
	}
	
	public List<INavTableColumnDescriptor> getTableColumnDescriptors() {
		
		if (columns == null){
			
			columns = getDefaultTableColumnDescriptors(); 
		}
		return columns;
	}
	
	/**
	 * This method fills targeted Virtual Appliances table
	 * 
	 */
    private void fillTable(UsmiMeNode node){
    
       	// Restricts the ImageRepository filter to the one resource with this internal ID.
       	long OID=node.getManageableElement().getObjectID();
       
    	ResourceFilter refilter=new ResourceFilter("ImageRepository");
    	refilter.addInternalId(OID);
    	
    	
		// First hop: containers qualify when linked to the repository above through a contains
		// relationship, held in an intersection clause.
		RelationshipFilter reCoFilter=new RelationshipFilter("contains");
		RelationshipFilterClause reCoClause=new RelationshipFilterClause(
				RelationshipFilterClause.INTERSECTION);
		
		ResourceFilter coFilter=new ResourceFilter("ImageContainer");
		
		reCoFilter.setResourceFilter(refilter);
		reCoClause.addRelationshipFilter(reCoFilter);
		coFilter.addRelationshipFilterClause(reCoClause);
		
		// Second hop: software images qualify when linked through contains to any container
		// matched by coFilter, so the final list is the images in containers of this repository.
		RelationshipFilter coImFilter=new RelationshipFilter("contains");
		RelationshipFilterClause coImClause=new RelationshipFilterClause(
				RelationshipFilterClause.INTERSECTION);
		
		ResourceFilter imFilter=new ResourceFilter("SoftwareImage");
		
		coImFilter.setResourceFilter(coFilter);
		coImClause.addRelationshipFilter(coImFilter);
		imFilter.addRelationshipFilterClause(coImClause);
		
    	ResourceListCriteria rlc=new ResourceListCriteria();
    	rlc.addResourceFilter(imFilter);

    	ResourceCollectionCriteria rcc=new ResourceCollectionCriteria();
    	rcc.setResourceListCriteria(new ResourceListCriteria[]{rlc});
   		// One list criteria, with the image filter as its only top-level filter, replaces whatever
   		// criteria the superclass held.
   		setCriteria(rcc);
    }
    
    /**
	 * getDefaultTableColumnDescriptors - get the default collection of column descriptors
	 */
	@Override
	public List<INavTableColumnDescriptor> getDefaultTableColumnDescriptors() {
		// Get the IGroup.
		IGroupService		groupService = Activator.getGroupService();
		// Columns are derived from this group's metadata rather than from a fixed list.
		IGroup VAGroup=groupService.getByGroupID("VIRTUAL_APPLIANCES");
		
		return UsmiMetaData.getInstance().getDefaultTableColumnDescriptors(VAGroup); 
	}
	
	
	public List<INavTableColumnDescriptor> getAvailableTableColumnDescriptors() {
		List<INavTableColumnDescriptor> cols = getDefaultTableColumnDescriptors();
	        return cols;
		
	}

}
